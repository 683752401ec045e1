package com.velvefen.area.ui.business

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.velvefen.area.R
import com.velvefen.area.base.BaseFragment
import com.velvefen.area.databinding.BusinessFragmentBinding
import com.velvefen.area.global.EventAction
import com.velvefen.area.global.GlobalVariables
import com.velvefen.area.model.BusinessNotice
import com.velvefen.area.model.MessageEvent
import com.velvefen.area.network.RetrofitWrap
import com.velvefen.area.network.exception.NetErrorException
import com.velvefen.area.network.observers.ApiSubscriber
import com.velvefen.area.ui.businessType.BusinessTypeFragmentHelper
import com.velvefen.area.ui.imageOrder.ImageOrderActivity
import com.velvefen.area.ui.notice.NoticeActivity
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BusinessFragment : BaseFragment<BusinessFragmentBinding>() {

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): BusinessFragmentBinding {
        return BusinessFragmentBinding.inflate(inflater, container, false)
    }

    override fun initVariables() {

        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)

        binding.btnNotice.setOnClickListener {
            startActivity(Intent(mActivity, NoticeActivity::class.java))
        }
        binding.btnImageOrder.setOnClickListener {
            startActivity(Intent(mActivity, ImageOrderActivity::class.java))
        }
        // The image order button is shown only when is_customer is exactly "0".
        binding.btnImageOrder.visibility = if (GlobalVariables.user.is_customer == "0") {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun fetchData() {
        locationMyPlace()
        getNoReadNoticeCount()
    }

    private fun locationMyPlace() {
        AndPermission.with(this).runtime().permission(
            Permission.Group.LOCATION
        ).onGranted { permission ->
            //定位我的位置，获取经纬度和城市
            val locationClient = AMapLocationClient(mActivity)
            val locationOption = AMapLocationClientOption()
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            locationOption.isMockEnable = false
            locationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            //获取一次定位结果：
            locationOption.isOnceLocation = true
            //设置是否返回地址信息
            locationOption.isNeedAddress = true
            //给定位客户端对象设置定位参数
            locationClient.setLocationOption(locationOption)
            //设置定位监听
            locationClient.setLocationListener(object : AMapLocationListener {
                override fun onLocationChanged(aMapLocation: AMapLocation) {
                    // A failed fix has no position to look the businesses up by.
                    if (aMapLocation.errorCode != 0) return
                    // Stored as "longitude,latitude", longitude first (e.g. "120.15,30.28");
                    // getOpenBusiness sends this value, so it must be set before that call.
                    GlobalVariables.tag = "" + aMapLocation.longitude + "," + aMapLocation.latitude
                    binding.tvCity.text = aMapLocation.city
                    // Business data loads only after a location fix, so if location permission is
                    // refused the pager is never built.
                    getOpenBusiness()
                }
            })
            locationClient.startLocation()
        }.start()
    }


    private fun getOpenBusiness() {
        RetrofitWrap.getInstance().api.getOpenBusiness(GlobalVariables.tag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ApiSubscriber<JSONObject?>() {
                    override fun onSuccess(data: JSONObject) {
                        GlobalVariables.INSTANCE.apply {
                            // business_auth must be stored before setPager, which reads it to
                            // decide which pages to create.
                            business_auth = data.getString("business_auth")
                            // The notice_config array is serialised and parsed again to get a
                            // typed list of BusinessNotice.
                            businessNotices =  JSON.parseArray(data.getJSONArray("notice_config").toJSONString(), BusinessNotice::class.java)
                        }
                        setPager()
                    }
                }).apply {
                    composite.add(this)
                }
    }

    private fun setPager() {
        // Selects the first tab before the adapter is replaced, because tabs from a previous load
        // may still be present.
        if (binding.tabLayout.tabCount > 0) {
            binding.tabLayout.currentTab = 0
        }
        binding.viewPager.adapter = FragmentPagerItemAdapter(
            childFragmentManager,
            BusinessTypeFragmentHelper.getFragmentPagerCreator(mActivity,GlobalVariables.business_auth).create()
        )
        // Keeps up to four pages on each side of the current one alive when switching tabs.
        binding.viewPager.offscreenPageLimit = 4
        binding.tabLayout.setViewPager(binding.viewPager)
    }

    private fun getNoReadNoticeCount(){
        RetrofitWrap.getInstance().api.getNoReadNoticeCount().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiSubscriber<JSONObject?>() {
                override fun onSuccess(res: JSONObject) {
                    // Any value other than "0", including a missing count, shows the unread icon.
                    if (res.getString("count") == "0") {
                        binding.btnNotice.setImageResource(R.drawable.no_notice)
                    } else {
                        binding.btnNotice.setImageResource(R.drawable.notice)
                    }
                }

                // A failed count request leaves the icon unchanged.
                override fun onFail(error: NetErrorException) {}
            }).apply {
                composite.add(this)
            }
    }

    /**
     * Runs on the main thread because the handler starts a request and then updates the icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun readNotice(event: MessageEvent<Any?>) {
        if (EventAction.NOTICE_UPDATE == event.action) {
            //重新获取消息未读数
            getNoReadNoticeCount()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
