/*
 * Shows and edits the merchant's two push switches and shows a push status label. fetchData asks
 * TagAliasOperatorHelper for the alias and loads the server config, which loadSwitchStatus maps
 * onto the switches. Tapping either switch shows the progress dialog and, 700 ms later,
 * setPushConfig sends both switch states and then reloads the config. The status label is updated
 * only through EventBus SET_PUSH_STATE events, so the register call in initVariables must stay
 * paired with the unregister in onDestroy.
 */
package com.velvefen.area.ui.msgRingSetting

import android.content.Intent
import android.os.Handler
import com.alibaba.fastjson.JSONObject
import com.velvefen.area.R
import com.velvefen.area.application.VelvefenApplication
import com.velvefen.area.base.BaseActivity
import com.velvefen.area.databinding.MsgRingSettingActivityBinding
import com.velvefen.area.global.EventAction
import com.velvefen.area.model.EmptyData
import com.velvefen.area.model.MessageEvent
import com.velvefen.area.network.RetrofitWrap
import com.velvefen.area.network.observers.ApiSubscriber
import com.velvefen.area.push.jpush.TagAliasOperatorHelper
import com.velvefen.area.ui.pushSetting.PushSettingActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MsgRingSettingActivity : BaseActivity<MsgRingSettingActivityBinding>() {

    override fun getViewBinding() = MsgRingSettingActivityBinding.inflate(layoutInflater)

    override fun initView() {
        binding.rlHead.tvTitle.text = "消息与铃声设置"
        binding.rlHead.btnBack.setOnClickListener {
            finish()
        }
        binding.clPushSetting.setOnClickListener {
            goToPushSetting()
        }
    }

    override fun initVariables() {
        // While registered, setPushState receives matching MessageEvent posts on the main thread.
        EventBus.getDefault().register(this)
        addListeners()
    }

    override fun fetchData() {
        getAlias()
        getPushConfig()
    }

    //获取别名
    private fun getAlias() {
        // The numeric action and the 100 are passed to the helper as they stand; nothing in this
        // class reads a result back from it.
        val tagAliasBean: TagAliasOperatorHelper.TagAliasBean =
            TagAliasOperatorHelper.TagAliasBean()
        tagAliasBean.action = 5
        tagAliasBean.isAliasAction = true
        TagAliasOperatorHelper.getInstance()
            .handleAction(VelvefenApplication.getInstance(), 100, tagAliasBean)
    }

    private fun getPushConfig() {
        // The progress dialog is shown in onStart and dismissed in onFinish; on success the
        // returned object sets both switches.
        val observer =
            RetrofitWrap.getInstance().api.merchantPushConfig.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ApiSubscriber<JSONObject>() {
                    override fun onStart() {
                        super.onStart()
                        showProgressDialog()
                    }

                    override fun onFinish() {
                        super.onFinish()
                        dismissProgressDialog()
                    }

                    override fun onSuccess(t: JSONObject) {
                        loadSwitchStatus(t)
                    }
                })
        composite.add(observer)
    }


    internal fun setPushConfig() {
        // Both switches are sent on every call, whichever one was tapped: e.g. switchM1 on and
        // switchM2m3m4 off gives tp_create_order=1 and order_status_change=0.
        val tpCreateOrderValue = if (binding.switchM1.isChecked) "1" else "0"
        val orderStatusValue = if (binding.switchM2m3m4.isChecked) "1" else "0"
        val params: HashMap<String, String> = HashMap()
        params["tp_create_order"] = tpCreateOrderValue
        params["order_status_change"] = orderStatusValue
        val observer = RetrofitWrap.getInstance().api.setMerchantPushConfig(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiSubscriber<List<EmptyData>>() {
                override fun onFinish() {
                    super.onFinish()
                    // Reloading in onFinish resets the switches to whatever the server returns.
                    // This subscriber never dismisses the dialog that the click showed; the
                    // reload's onFinish does that.
                    getPushConfig()
                }

                override fun onSuccess(t: List<EmptyData>) {
                    toast("修改成功")
                }
            })
        composite.add(observer)
    }

    private fun goToPushSetting() {
        val statusText = binding.tvPushStatus.text.toString()
        // While the status label still contains 检测, a toast is shown instead of opening the push
        // settings screen.
        if (statusText.contains("检测")) {
            toast("正在检测中...")
        } else {
            startActivity(Intent(this, PushSettingActivity::class.java))
        }
    }

    private fun loadSwitchStatus(data: JSONObject) {
        // A switch is checked only for the exact string "1". A missing key makes fastjson's
        // getString return null, which leaves the switch unchecked.
        binding.switchM1.isChecked = data.getString("tp_create_order") == "1"
        binding.switchM2m3m4.isChecked = data.getString("order_status_change") == "1"
    }

    private fun addListeners() {
        binding.switchM1.setOnClickListener {
            showProgressDialog()
            // The switch states are read only when setPushConfig runs, 700 ms after the tap. If
            // the other switch is tapped within that window, its change is included in the first
            // call's values.
            Handler().postDelayed({
                setPushConfig()
            }, 700)
        }
        binding.switchM2m3m4.setOnClickListener {
            showProgressDialog()
            Handler().postDelayed({
                setPushConfig()
            }, 700)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setPushState(e: MessageEvent<Boolean>) {
        // Events with other actions are ignored. A true value shows 正常 in green, and false shows
        // 异常 in red.
        if (e.action == EventAction.SET_PUSH_STATE) {
            if (e.value) {
                binding.tvPushStatus.text = "正常"
                binding.tvPushStatus.setTextColor(resources.getColor(R.color.green_text))
            } else {
                binding.tvPushStatus.text = "异常"
                binding.tvPushStatus.setTextColor(resources.getColor(R.color.red_text))
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
