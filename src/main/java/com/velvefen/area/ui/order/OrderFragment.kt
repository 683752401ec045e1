/*
 * Shows the order screen as a bar of business tabs, each of which opens either a ViewPager of
 * order-list pages or a single drive-order list. The first time the fragment becomes visible it
 * needs GlobalVariables.INSTANCE.business_auth. If that is empty, it asks for location permission,
 * takes one location fix, stores it in GlobalVariables.INSTANCE.tag and fetches the open
 * businesses for it, and a successful fetch builds the tabs in loadPage. setPagerAdapter is the
 * one switch point, used by tab clicks and by SELECT_BUSINESS events. A SELECT_BUSINESS event that
 * arrives before the tabs exist is kept in selectedBusiness and applied by loadPage.
 */
package com.velvefen.area.ui.order

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentTransaction
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.velvefen.area.R
import com.velvefen.area.base.BaseFragment
import com.velvefen.area.databinding.OrderFragmentBinding
import com.velvefen.area.global.EventAction
import com.velvefen.area.global.GlobalVariables
import com.velvefen.area.model.BusinessNotice
import com.velvefen.area.model.MessageEvent
import com.velvefen.area.model.OrdersResult
import com.velvefen.area.network.RetrofitWrap
import com.velvefen.area.network.observers.ApiSubscriber
import com.velvefen.area.ui.orderList.DriveOrderListFragment
import com.velvefen.area.ui.orderList.OrderListFragmentHelper
import com.velvefen.area.ui.searchOrder.SearchOrderActivity
import com.velvefen.area.uitls.fragmentPager.OrderPagerItemAdapter
import com.velvefen.area.view.FlycoTabLayout.listener.OnTabSelectListener
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderFragment : BaseFragment<OrderFragmentBinding>() {


    /**
     * Set only by loadPage once the tabs are really built, so neither the location request nor the
     * tab setup runs twice.
     */
    private var isLoadedPage = false //用于判断页面是否已加载

    /** The page that SELECT_BUSINESS asked for before the pages were built. */
    private var selectedBusiness: String? = null

    /**
     * Created once with the fragment and reused on every switch to the drive tab; setPagerAdapter
     * adds it to fl_drive only the first time.
     */
    private val driveFragment = DriveOrderListFragment.newInstance(null)

    /**
     * Tab labels in the fixed order 1, 2, 4, 8, so a tab position from onTabSelect indexes
     * straight into this list.
     */
    private val businessType: MutableList<String> = ArrayList()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): OrderFragmentBinding {
        return OrderFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * Only the first visible moment does work; later visibility changes return early because
     * isLoadedPage is already true.
     */
    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)

        if (isVisibleToUser) {
            if (!isLoadedPage){
                // An empty business_auth means nothing has been fetched yet, so the location path
                // runs and ends in loadPage through getOpenBusiness.
                if (TextUtils.isEmpty(GlobalVariables.INSTANCE.business_auth)){
                    locationMyPlace() //根据定位获取接口
                }else{
                    loadPage()
                }
            }
        }
    }

    private fun loadPage(){
        if (isLoadedPage) return
        // Returns without setting isLoadedPage, so a later call with a filled business_auth can
        // still build the page; "[]" counts as no business at all.
        if (TextUtils.isEmpty(GlobalVariables.INSTANCE.business_auth) || GlobalVariables.INSTANCE.business_auth == "[]"){
            return
        }

        isLoadedPage = true

        // Each code is found by substring search on the raw string, e.g. "[1,8]" yields the tabs
        // 同城急送 and 同城代驾 in that order.
        if (GlobalVariables.INSTANCE.business_auth.contains("1")){
            businessType.add("同城急送")
        }
        if (GlobalVariables.INSTANCE.business_auth.contains("2")){
            businessType.add("同城帮买")
        }
        if (GlobalVariables.INSTANCE.business_auth.contains("4")){
            businessType.add("万能帮帮")
        }
        if (GlobalVariables.INSTANCE.business_auth.contains("8")){
            businessType.add("同城代驾")
        }
        binding.tabBusiness.setTabData(businessType)
        binding.tabBusiness.currentTab = 0
        binding.tabBusiness.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                setPagerAdapter(businessType[position])
            }

            override fun onTabReselect(position: Int) {}
        })

        // Keeps up to 8 pages on each side of the current one alive, so list pages are not torn
        // down while swiping.
        binding.pager.offscreenPageLimit = 8

        // Loads the page asked for by SELECT_BUSINESS, else the first tab's (currentTab = 0 above).
        setPagerAdapter(selectedBusiness ?: businessType[0])

    }

    private fun locationMyPlace() {
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.LOCATION)
                .onGranted {
                    // Runs only after the location permission group is granted; if it is denied,
                    // no fix is taken and the page stays unbuilt until the next attempt.
                    val amapLocationClient = AMapLocationClient(mActivity)
                    val option = AMapLocationClientOption()
                    option.isMockEnable = false
                    option.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy//设置定位模式为高精度
                    // One-shot mode, so the listener below should fire once per locationMyPlace
                    // call.
                    option.isOnceLocation = true          //设置单次定位
                    option.isNeedAddress = true           //设置返回逆地理地址信息
                    amapLocationClient.setLocationOption(option)
                    //设置定位监听
                    amapLocationClient.setLocationListener { aMapLocation ->
                        // A failed fix has no position to look the businesses up by.
                        if (aMapLocation.errorCode != 0) return@setLocationListener
                        // Stored as "longitude,latitude", e.g. "116.4,39.9", which getOpenBusiness
                        // then sends as its only argument.
                        GlobalVariables.INSTANCE.tag = (aMapLocation.longitude.toString() + "," + aMapLocation.latitude).toString()
                        getOpenBusiness()
                    }
                    amapLocationClient?.startLocation()
                }
                .start()
    }

    /*
     * 获取城市开通业务
     */
    internal fun getOpenBusiness() {

        // The request runs on the IO scheduler and the result is observed on the main thread,
        // which loadPage needs because it touches views.
        val disposable = RetrofitWrap.getInstance().api.getOpenBusiness(GlobalVariables.INSTANCE.tag)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiSubscriber<JSONObject>() {

                override fun onSuccess(data: JSONObject) {
                    // business_auth is saved before loadPage runs, because loadPage reads it from
                    // GlobalVariables rather than from this response.
                    GlobalVariables.INSTANCE.business_auth = data.getString("business_auth")
                    val strArray = data.getJSONArray("notice_config").toJSONString()
                    // The notice_config array is turned back into a JSON string so fastjson can
                    // map it to a list of BusinessNotice.
                    GlobalVariables.INSTANCE.businessNotices = JSON.parseArray(strArray, BusinessNotice::class.java)
                    loadPage()
                }
            })
        // Kept in composite, the fragment's disposable container, rather than dropped.
        composite.add(disposable)
    }


    private fun setPagerAdapter(business_type: String) {

        val tabLayout = binding.tabLayout
        // Moves the sub-tab bar back to its first tab before a new adapter is set, so a switch
        // never keeps the previous business's sub-tab index.
        if (tabLayout!!.tabCount > 0) {
            tabLayout.currentTab = 0
        }

        val transaction: FragmentTransaction
        when(business_type){
            "同城代驾" ->{
                // The drive business uses the fl_drive container instead of the pager, so the
                // pager and its sub-tab bar are hidden.
                binding.flDrive.visibility = View.VISIBLE
                binding.pager.visibility = View.GONE
                binding.tabLayout.visibility = View.GONE
                transaction = childFragmentManager
                    .beginTransaction()

                // Adding an already-added fragment makes FragmentManager throw, so the add happens
                // only on the first visit and later visits just show it.
                if (!driveFragment.isAdded) {
                    transaction.add(R.id.fl_drive, driveFragment)
                }
                transaction.show(driveFragment).commit()
            }

            "同城急送" ->{
                binding.flDrive.visibility = View.GONE
                binding.pager.visibility = View.VISIBLE
                binding.tabLayout.visibility = View.VISIBLE
                //向ViewPager设置适配器
                val mFragmentPagerItemAdapter = OrderPagerItemAdapter(
                    childFragmentManager,
                    OrderListFragmentHelper.getType1FragmentPagerCreator(mActivity).create()
                )
                // Each switch builds a new adapter from the creator for that business type, and
                // setViewPager then ties the sub-tab bar to it.
                binding.pager.adapter = mFragmentPagerItemAdapter
                binding.tabLayout.setViewPager(binding.pager)
            }

            "同城帮买" ->{
                binding.flDrive.visibility = View.GONE
                binding.pager.visibility = View.VISIBLE
                binding.tabLayout.visibility = View.VISIBLE
                //向ViewPager设置适配器
                val mFragmentPagerItemAdapter = OrderPagerItemAdapter(
                    childFragmentManager,
                    OrderListFragmentHelper.getType2FragmentPagerCreator(mActivity).create()
                )
                binding.pager.adapter = mFragmentPagerItemAdapter
                binding.tabLayout.setViewPager(binding.pager)
            }

            "万能帮帮" ->{
                binding.flDrive.visibility = View.GONE
                binding.pager.visibility = View.VISIBLE
                binding.tabLayout.visibility = View.VISIBLE
                //向ViewPager设置适配器4
                val mFragmentPagerItemAdapter = OrderPagerItemAdapter(
                    childFragmentManager,
                    OrderListFragmentHelper.getType4FragmentPagerCreator(mActivity).create()
                )
                binding.pager.adapter = mFragmentPagerItemAdapter
                binding.tabLayout.setViewPager(binding.pager)
            }
            else ->{
                binding.flDrive.visibility = View.GONE
                binding.pager.visibility = View.VISIBLE
                binding.tabLayout.visibility = View.VISIBLE
                //向ViewPager设置适配器1
                val mFragmentPagerItemAdapter = OrderPagerItemAdapter(
                    childFragmentManager,
                    OrderListFragmentHelper.getType1FragmentPagerCreator(mActivity).create()
                )
                binding.pager.adapter = mFragmentPagerItemAdapter
                binding.tabLayout.setViewPager(binding.pager)
            }
        }

    }


    override fun initVariables() {

        binding.llSearch.setOnClickListener {
            startActivity(Intent(mActivity, SearchOrderActivity::class.java))
        }

        // Registering also delivers any pending sticky SELECT_BUSINESS event at once, before or
        // after the tabs exist.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setOrderTabLayoutMsg(event: MessageEvent<OrdersResult.Order_stat>) {
        if (EventAction.ORDER_TAB_LAYOUT_MSG == event.action) {
            OrderListFragmentHelper.tabLayoutMsg(binding.tabLayout, event.value)
        }
    }

    // Sticky: the event is posted before Main shows this tab, which may not have been created yet.
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun selectBusiness(event: MessageEvent<String>) {
        if (EventAction.SELECT_BUSINESS == event.action) {
            // Removing the sticky event keeps it from being handed again to a later registration
            // of this or another subscriber.
            EventBus.getDefault().removeStickyEvent(event)
            if (!isLoadedPage) {
                // Maps the code to its tab label, e.g. "4" gives 万能帮帮; any other code gives null.
                selectedBusiness = mapOf("1" to "同城急送", "2" to "同城帮买", "4" to "万能帮帮", "8" to "同城代驾")[event.value]
                return
            }
            // Once the page is built the switch happens at once; codes other than 1, 2, 4 and 8 do
            // nothing.
            when(event.value){
                "1" ->{setPagerAdapter("同城急送")}
                "2"->setPagerAdapter("同城帮买")
                "4"->setPagerAdapter("万能帮帮")
                "8"->setPagerAdapter("同城代驾")
                else ->{}
            }
        }
    }



    override fun onDestroy() {
        // Pairs with the register call in initVariables so EventBus no longer calls this fragment
        // after it is destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Left empty because loading starts from onVisibleToUserChanged instead.
     */
    override fun fetchData() { }


}
