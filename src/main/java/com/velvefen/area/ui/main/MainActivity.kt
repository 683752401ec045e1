/*
 * Hosts the app's three bottom-navigation tabs and runs startup work for the signed-in user. The
 * tab fragments, the on and off icon lists, and the text and icon views built in switchFragment
 * are parallel lists indexed 0 to 2, and lastShowFragment records which index is visible. Startup
 * registers with two push SDKs, loads the user, and checks for abnormal orders needing payment and
 * for an order in progress, each of which can raise a dialog; every resume also queries new
 * coupons. Each request's Disposable goes into the inherited composite, and the main-thread
 * handler is cleared in onDestroy.
 */
package com.velvefen.area.ui.main

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import cn.jpush.android.api.JPushInterface
import cn.jpush.android.ups.JPushUPSManager
import cn.jpush.android.ups.TokenResult
import cn.jpush.android.ups.UPSRegisterCallBack

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.google.common.base.Objects
import com.gyf.immersionbar.ImmersionBar
import com.velvefen.area.R
import com.velvefen.area.application.VelvefenApplication
import com.velvefen.area.base.BaseActivity
import com.velvefen.area.databinding.MainActivityBinding
import com.velvefen.area.global.GlobalVariables
import com.velvefen.area.model.DriveOrderStatus
import com.velvefen.area.model.LogEvent
import com.velvefen.area.model.NewCoupon
import com.velvefen.area.model.User
import com.velvefen.area.network.RetrofitWrap
import com.velvefen.area.network.exception.NetErrorException
import com.velvefen.area.network.observers.ApiSubscriber
import com.velvefen.area.push.PushHelper
import com.velvefen.area.storage.SharedPreferenceUtil
import com.velvefen.area.ui.business.BusinessFragment
import com.velvefen.area.ui.dialog.CouponDialog
import com.velvefen.area.ui.dialog.SimpleDialog
import com.velvefen.area.ui.driveOrderDetail.DriveOrderNavigation
import com.velvefen.area.ui.mineCenter.MineCenterFragment
import com.velvefen.area.ui.order.OrderFragment
import com.velvefen.area.uitls.CommonUtils
import com.velvefen.area.uitls.LogUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class MainActivity : BaseActivity<MainActivityBinding>(), View.OnClickListener {

    /**
     * The order fixes the tab indices (0 business, 1 order, 2 mine), and onClick, the selected_tab
     * extra and both icon lists rely on these same indices.
     */
    private val fragments: Array<Fragment> =
        arrayOf(BusinessFragment(), OrderFragment(), MineCenterFragment())
    /**
     * Starts at 0 because fetchData adds and shows fragments[0] directly, without going through
     * switchFragment.
     */
    private var lastShowFragment = 0
    /**
     * Selected-state drawables per tab index; the entry at each position must match the fragment
     * at that position.
     */
    private val onIcon: ArrayList<Int> = arrayListOf(
        R.drawable.nav_main_on,
        R.drawable.nav_order_on,
        R.drawable.nav_mine_on,
    )
    private val offIcon: ArrayList<Int> = arrayListOf(
        R.drawable.nav_main_off,
        R.drawable.nav_order_off,
        R.drawable.nav_mine_off,
    )
    /**
     * Time in ms of the last back press that showed the exit toast; starting at 0 makes the first
     * press always fall outside the 2000 ms window.
     */
    private var exitTime: Long = 0
    /**
     * Runs the delayed push tag call; onDestroy removes all its callbacks, so no pending setTag
     * runs after the activity is gone.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    override fun getViewBinding(): MainActivityBinding {
        return MainActivityBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.llNavBusiness.setOnClickListener(this)
        binding.llNavOrder.setOnClickListener(this)
        binding.llNavMine.setOnClickListener(this)
    }

    override fun initVariables() {
        initPush()
    }

    override fun fetchData() {
        // Only the first tab is added here; the other tabs are added the first time switchFragment
        // shows them.
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_content, fragments.get(0))
            .show(fragments.get(0))
            .commitAllowingStateLoss()
        // Uses the same bar styling as tab 0 in switchFragment, since tab 0 is the one shown
        // first.
        ImmersionBar.with(this).statusBarDarkFont(true)
            .statusBarColor(R.color.white).navigationBarDarkIcon(true)
            .navigationBarColor(R.color.white).fitsSystemWindows(true).init()
        // The three requests are started together and none waits for another, so their dialogs can
        // appear in any order.
        getInfo()
        needPayAbnormalOrder()
        checkUserInfo()
    }

    private fun initPush() {
        JPushInterface.resumePush(VelvefenApplication.getInstance())
        JPushInterface.setDebugMode(true)
        JPushUPSManager.registerToken(VelvefenApplication.getInstance(),
            getString(R.string.jpush_key),
            null,
            "",
            object : UPSRegisterCallBack {
                override fun onResult(tokenResult: TokenResult) {
                    // cleanTag runs at once and setTag 10000 ms later, so tags are cleared before
                    // they are set again; the delay is posted on handler so that onDestroy can
                    // cancel it.
                    JPushInterface.requestPermission(this@MainActivity)
                    PushHelper.INSTANCE.cleanTag()
                    handler.postDelayed({
                        PushHelper.INSTANCE.setTag()
                    }, 10000)
                }
            })
        // The second push SDK is registered independently of the first; its success or failure is
        // only logged.
        PushServiceFactory.init(VelvefenApplication.getInstance())
        PushServiceFactory.getCloudPushService()
            .register(VelvefenApplication.getInstance(),
                object : CommonCallback {
                    override fun onSuccess(response: String) {
                        LogUtil.d("init alicloudPush success\t$response")
                    }

                    override fun onFailed(errorCode: String, errorMessage: String) {
                        LogUtil.d("init alicloudPush failed\t$errorCode\t$errorMessage")
                    }
                })
    }

    override fun onResume() {
        super.onResume()
        // Coupons are queried on every resume, so the coupon dialog can appear again each time the
        // activity returns while the server still reports coupons.
        getNewCoupons()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only a non-empty selected_tab extra switches tabs; its text must parse to an index from
        // 0 to 2 to match the fragment and icon lists.
        if (!TextUtils.isEmpty(intent?.getStringExtra("selected_tab"))) {
            val position = intent?.getStringExtra("selected_tab")!!
            switchFragment(position.toInt())

        }
    }

    private fun getInfo() {
        val disposable = RetrofitWrap.getInstance().api.getInfo().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiSubscriber<User>() {
                // Fills GlobalVariables from the cached "user" JSON and "user_tel" before the
                // response arrives, so code reading them in the meantime sees the last saved
                // values.
                override fun onStart() {
                    super.onStart()
                    GlobalVariables.user = JSON.parseObject(SharedPreferenceUtil.getString("user"),User::class.java)
                    GlobalVariables.userTel = SharedPreferenceUtil.getString("user_tel")
                }

                override fun onSuccess(t: User) {
                    // Both the global and the cache are overwritten, so the next launch's onStart
                    // reads this user.
                    GlobalVariables.user = t
                    SharedPreferenceUtil.putString("user",JSON.toJSONString(t))
                    GlobalVariables.userTel = t.tel
                    SharedPreferenceUtil.putString("user_tel",t.tel)
                }
            })
        composite.add(disposable)
    }

    private fun getNewCoupons() {
        val disposable =
            RetrofitWrap.getInstance().api.newCoupon.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ApiSubscriber<NewCoupon>() {
                    override fun onSuccess(t: NewCoupon) {
                        // The dialog is shown only if at least one list is non-empty; each
                        // non-empty list is added under its own category, new-customer coupons
                        // first.
                        if (t.manual_coupons.isNotEmpty() || t.new_coupons.isNotEmpty()) {
                            val dialog: CouponDialog = CouponDialog.newInstance(null)
                            if (t.new_coupons.isNotEmpty()) {
                                dialog.addCoupons(t.new_coupons, dialog.NEW_CUSTOMER)
                            }
                            if (t.manual_coupons.isNotEmpty()) {
                                dialog.addCoupons(t.manual_coupons, dialog.TEAM)
                            }
                            dialog.show(supportFragmentManager, "CouponDialog")
                        }
                    }

                    // Failures are ignored and no dialog is shown.
                    override fun onFail(error: NetErrorException) {}
                })
        composite.add(disposable)
    }

    private fun needPayAbnormalOrder() {
        val disposable: Disposable = RetrofitWrap.getInstance().api.needPayAbnormalOrder()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiSubscriber<JSONObject>() {
                override fun onSuccess(`object`: JSONObject) {
                    // Only need_pay equal to the string "1" shows the prompt; a missing key, "0"
                    // or any other value shows nothing.
                    if (TextUtils.equals(`object`.getString("need_pay"), "1")) {
                        SimpleDialog.Builder()
                            .setTitle("提示")
                            .setMessage("有异常订单待处理，请立即处理")
                            .setPositiveButton("确定",
                                object : SimpleDialog.OnClickListener {
                                    override fun onClick(dialog: DialogFragment) {
                                        dialog.dismiss()
                                    }
                                })
                            .show(this@MainActivity)
                    }
                }

                override fun onFail(error: NetErrorException) {
                }
            })
        composite.add(disposable)
    }

    private fun checkUserInfo() {
        val disposable: Disposable = RetrofitWrap.getInstance().api.checkUserInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiSubscriber<JSONObject>() {

                override fun onSuccess(`object`: JSONObject) {
                    // An order counts as in progress only when driving_order_id is non-empty and
                    // not "0": "" or "0" shows nothing, while "123" shows the dialog.
                    if (!TextUtils.isEmpty(`object`.getString("driving_order_id")) && !Objects.equal(
                            `object`.getString("driving_order_id"),
                            "0"
                        )
                    ) {
                        SimpleDialog.Builder()
                            .setTitle("提示")
                            .setMessage("系统检测到您有正在进行中的订单")
                            .setPositiveButton("立即处理", object : SimpleDialog.OnClickListener {
                                override fun onClick(dialog: DialogFragment) {
                                    // The positive button reads the id again from the captured
                                    // response and fetches that order's status before navigating.
                                    val orderId = `object`.getString("driving_order_id")
                                    getDriveOrderStatus(orderId)
                                    dialog.dismiss()
                                }
                            })
                            .setNegativeButton("稍后处理", object : SimpleDialog.OnClickListener {

                                override fun onClick(dialog: DialogFragment) {
                                    dialog.dismiss()
                                }
                            })
                            .show(this@MainActivity)

                    }
                }

                override fun onFail(error: NetErrorException) {
                }
            })
        composite.add(disposable)
    }

    /**
     * A progress dialog is shown between onStart and onFinish; on success DriveOrderNavigation
     * builds the intent for the order's returned status, and that screen is started.
     */
    fun getDriveOrderStatus(order_id: String) {
        val disposable: Disposable = RetrofitWrap.getInstance().api.getDriveOrderStatus(order_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiSubscriber<DriveOrderStatus>() {
                override fun onStart() {
                    super.onStart()
                    showProgressDialog()
                }

                override fun onFinish() {
                    super.onFinish()
                    dismissProgressDialog()
                }

                override fun onSuccess(t: DriveOrderStatus) {
                    val intent: Intent = DriveOrderNavigation(this@MainActivity).getIntent(t)
                    startActivity(intent)
                }
            })
        composite.add(disposable)
    }

    private fun switchFragment(toShowFragment: Int) {
        // Selecting the tab that is already visible does nothing, so no empty transaction is
        // committed and the bars are not restyled.
        if (lastShowFragment == toShowFragment) {
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.hide(fragments[lastShowFragment])
        // The isAdded check stops the same fragment from being added twice; fragments are hidden
        // rather than replaced, so they are kept across tab switches.
        if (!fragments[toShowFragment].isAdded) {
            transaction.add(
                R.id.fl_content,
                fragments[toShowFragment]
            )
        }
        transaction.show(fragments[toShowFragment])
            .commitAllowingStateLoss()
        // Recorded here so the next switch hides this fragment.
        lastShowFragment = toShowFragment
        val list = arrayListOf(binding.tvNavBusiness, binding.tvNavOrder, binding.tvNavMine)
        val navIcons = arrayListOf(binding.ivNavBusiness, binding.ivNavOrder, binding.ivNavMine)
        // All three tabs are reset to grey text and off icons, then only the chosen index is
        // highlighted, so exactly one tab looks selected.
        list.forEach {
            it.setTextColor(Color.parseColor("#333333"))
        }
        for (i in navIcons.indices) {
            navIcons[i].setImageResource(offIcon[i])
        }
        list[toShowFragment].setTextColor(Color.parseColor("#386FFF"))
        navIcons[toShowFragment].setImageResource(onIcon[toShowFragment])
        // Tab 1 gets a colored status bar with light font, while tabs 0 and 2 get a white bar with
        // dark font; any other index leaves the bars unchanged.
        when (toShowFragment) {
            0 -> {
                ImmersionBar.with(this).statusBarDarkFont(true)
                    .statusBarColor(R.color.white).navigationBarDarkIcon(true)
                    .navigationBarColor(R.color.white).fitsSystemWindows(true).init()
            }
            1 -> {
                ImmersionBar.with(this).statusBarDarkFont(false)
                    .statusBarColor("#386FFF")
                    .navigationBarDarkIcon(true)
                    .navigationBarColor(R.color.white).fitsSystemWindows(true).init()
            }
            2 -> {
                ImmersionBar.with(this).statusBarDarkFont(true)
                    .statusBarColor(R.color.white)
                    .navigationBarDarkIcon(true)
                    .navigationBarColor(R.color.white).fitsSystemWindows(true).init()
            }
            else -> {
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_nav_business -> {
                switchFragment(0)
            }
            R.id.ll_nav_order -> {
                switchFragment(1)
            }
            R.id.ll_nav_mine -> {
                switchFragment(2)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only ACTION_DOWN of the back key is handled. For example, a press at t=10000 shows the
        // toast and stores 10000; a press at 11500 is 1500 ms later, not over 2000, so the
        // activity finishes; a press at 13000 instead would be 3000 ms later and would show the
        // toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                toast("再按一次退出程序")
                exitTime = System.currentTimeMillis()
                return true
            } else {
                // After finish() the press still falls through to super.onKeyDown rather than
                // returning early.
                finish()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // Saves a LogEvent with phone version, app info, user phone, alias and the time, before
        // the handler is cleared and the superclass is destroyed.
        val log = LogEvent()
        log.phoneVersion = CommonUtils.getPhoneVersion()
        log.appInfo = CommonUtils.getAppInfo()
        log.userTel = GlobalVariables.userTel
        log.topics = GlobalVariables.alias
        log.event = "MerchantMainPageActivity onDestroy"
        log.time = CommonUtils.getTime()
        log.date = CommonUtils.getDate()
        log.save()
        // A null token removes every pending callback and message, including the delayed setTag
        // posted in initPush.
        handler.removeCallbacksAndMessages(null)

        super.onDestroy()
    }
}
