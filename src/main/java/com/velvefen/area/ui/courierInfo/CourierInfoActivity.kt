/*
 * Shows the courier from the Order passed in the launching intent and lets the user call,
 * blacklist or unblacklist, or tip that courier. The order must be read in initVariables before
 * loadCourierInfo runs, and the blacklist observers change its courier flag and redraw the screen
 * from it. Each request runs on the io scheduler, is observed on the main thread and is stored in
 * composite. Its observer shows a progress dialog in onStart and hides it in onFinish. A tip that
 * fails with code 201 is handed on to OnlinePayActivity.
 */
package com.velvefen.area.ui.courierInfo

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.alibaba.fastjson.JSON
import com.velvefen.area.R
import com.velvefen.area.base.BaseActivity
import com.velvefen.area.databinding.CourierInfoActivityBinding
import com.velvefen.area.image.ImageLoader
import com.velvefen.area.model.EmptyData
import com.velvefen.area.model.Order
import com.velvefen.area.network.RetrofitWrap
import com.velvefen.area.network.exception.NetErrorException
import com.velvefen.area.network.observers.ApiSubscriber
import com.velvefen.area.ui.dialog.RewardDialog
import com.velvefen.area.ui.dialog.SimpleDialog
import com.velvefen.area.ui.onlinePay.OnlinePayActivity
import com.velvefen.area.uitls.CommonUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CourierInfoActivity : BaseActivity<CourierInfoActivityBinding>(), View.OnClickListener {

    companion object{
        /**
         * Intent extra key for the Serializable Order this screen reads in initVariables.
         */
        const val PARAM_ORDER = "order"
    }

    /**
     * Set only in initVariables; reading it before then throws
     * UninitializedPropertyAccessException. The blacklist observers change its
     * courier.blacked_courier in place, so it stays the one source of truth for the blacklist
     * state.
     */
    private lateinit var order: Order

    override fun getViewBinding(): CourierInfoActivityBinding {
        return CourierInfoActivityBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.rlHead.btnBack.setOnClickListener(this)
        binding.btnAddBlackList.setOnClickListener(this)
        binding.btnCall.setOnClickListener(this)
        binding.btnReward0.setOnClickListener(this)
        binding.btnReward1.setOnClickListener(this)
        binding.btnReward2.setOnClickListener(this)
        binding.btnReward3.setOnClickListener(this)
    }

    override fun initVariables() {
        // The cast throws if the extra is missing or is not an Order, so the launcher must always
        // supply it under PARAM_ORDER.
        order = intent?.getSerializableExtra(PARAM_ORDER) as Order
    }

    override fun fetchData() {
        loadCourierInfo()
    }

    /**
     * Redraws every courier field from order and is called again after each blacklist change. Only
     * the exact string "1" counts as blacklisted; any other value, null included, shows the add
     * label.
     */
    private fun loadCourierInfo(){
        ImageLoader.loadImageFromHttp(this, order.courier.photo, R.drawable.avatar_courier, binding.ivAvatar)
        binding.tvName.text = order.courier.courier_name
        binding.tvLevel.text = "v${order.courier.level}"
        binding.tvOnlineTime.text = "本月在线时长：${getTime(order.courier.online_time)}"
        binding.btnAddBlackList.text = if(order.courier.blacked_courier == "1") "取消拉黑" else "拉黑"
    }

    /**
     * Uses the same "1" test as loadCourierInfo, so the action matches the label the button shows.
     */
    private fun blackList(){
        if(order.courier.blacked_courier == "1")
            removeBlackList()
        else
            addBlackList()
    }

    private fun addBlackList(){
        val builder = SimpleDialog.Builder()
        builder.setTitle("匿名拉黑")
        builder.setMessage("拉黑后该骑手将不会看到您发出的订单，骑手也不知道您拉黑了他。")
        builder.setNegativeButton("取消", object : SimpleDialog.OnClickListener{
                override fun onClick(fragment: DialogFragment?) {
                    fragment?.dismiss()
                }
            })
        builder.setPositiveButton("拉黑", object : SimpleDialog.OnClickListener{
                override fun onClick(fragment: DialogFragment?) {
                    // The dialog closes as soon as the request is sent; the outcome arrives later
                    // in AddBlackListObserver.
                    addBlackList(order.courier.courier_id)
                    fragment?.dismiss()
                }
            })
        builder.show(this)
    }

    private fun addBlackList(courierId:String){
        val disposable = RetrofitWrap.getInstance().api.addCourierBlacklist(courierId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(AddBlackListObserver())
        // Kept in composite with this screen's other requests.
        composite.add(disposable)
    }

    /**
     * On success it updates state only on the client; no fresh courier data is fetched from the
     * server.
     */
    private inner class AddBlackListObserver : ApiSubscriber<List<EmptyData>>(){
        override fun onStart() {
            super.onStart()
            showProgressDialog()
        }

        override fun onFinish() {
            super.onFinish()
            dismissProgressDialog()
        }

        override fun onSuccess(t: List<EmptyData>) {
            toast("拉黑成功")
            // Setting the flag and redrawing turns the button into the cancel label, so the next
            // click goes to removeBlackList.
            order.courier.blacked_courier = "1"
            loadCourierInfo()
        }
    }

    private fun removeBlackList(){
        val builder = SimpleDialog.Builder()
        builder.setTitle("取消拉黑")
        builder.setMessage("取消拉黑后该骑手将会看到您发出的订单，并有可能再次为您服务。")
        builder.setNegativeButton("取消", object : SimpleDialog.OnClickListener{
                override fun onClick(fragment: DialogFragment?) {
                    fragment?.dismiss()
                }
            })
        builder.setPositiveButton("取消拉黑", object : SimpleDialog.OnClickListener{
                override fun onClick(fragment: DialogFragment?) {
                    removeBlackList(order.courier.courier_id)
                    fragment?.dismiss()
                }
            })
        builder.show(this)
    }

    /**
     * Mirrors addBlackList(courierId) but calls the cancel endpoint and reports to
     * RemoveBlackListObserver.
     */
    private fun removeBlackList(courierId:String){
        val disposable = RetrofitWrap.getInstance().api.cancelCourierBlacklist(courierId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(RemoveBlackListObserver())
        composite.add(disposable)
    }

    private inner class RemoveBlackListObserver : ApiSubscriber<List<EmptyData>>(){
        override fun onStart() {
            super.onStart()
            showProgressDialog()
        }

        override fun onFinish() {
            super.onFinish()
            dismissProgressDialog()
        }

        override fun onSuccess(t: List<EmptyData>) {
            toast("取消拉黑成功")
            // "0" makes the next click go back to the add flow, since only "1" means blacklisted.
            order.courier.blacked_courier = "0"
            loadCourierInfo()
        }
    }

    /**
     * The amount is sent to the server as the same string the caller passes in, either a preset
     * value or the value from RewardDialog.
     */
    private fun reward(money:String){
        val disposable = RetrofitWrap.getInstance().api
            .addTip(order.order_id, money)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(RewardObserver())
        composite.add(disposable)
    }

    private inner class RewardObserver : ApiSubscriber<List<EmptyData>>(){
        override fun onStart() {
            super.onStart()
            showProgressDialog()
        }

        override fun onFinish() {
            super.onFinish()
            dismissProgressDialog()
        }

        override fun onSuccess(t: List<EmptyData>) {
            toast("打赏成功")
        }

        override fun onFail(error: NetErrorException) {
            // error code 201 carries payment data: continue with online payment
            if(error.getErrorCode() == 201){
                // Parses the raw error body as JSON and passes its "data" object on as a JSON
                // string in the "data" extra for OnlinePayActivity.
                val data = JSON.parseObject(error.response).getJSONObject("data")
                val intent = Intent(this@CourierInfoActivity, OnlinePayActivity::class.java)
                intent.putExtra("data", data.toJSONString())
                startActivity(intent)
            }else{
                toast(error.message)
            }
        }
    }

    /**
     * Whole hours, then the minutes left over; leftover seconds are dropped. Example: 3725 gives h
     * = 1 and m = 2, so "1小时2分钟"; 59 gives h = 0 and m = 0, so "0分钟".
     */
    private fun getTime(sec:Long):String{
        val h = sec / 3600
        val m = sec % 3600 / 60
        return if(h > 0){
            "${h}小时${m}分钟"
        }else{
            "${m}分钟"
        }
    }

    override fun onClick(v: View?) {
        // A null view or an unlisted id matches no branch, and the click does nothing.
        when(v?.id){
            R.id.btn_back -> finish()
            R.id.btn_add_black_list -> blackList()
            R.id.btn_call -> CommonUtils.call(this, order.courier.courier_tel)
            R.id.btn_reward_0 -> reward("1.1")
            R.id.btn_reward_1 -> reward("2.2")
            R.id.btn_reward_2 -> reward("6.6")
            // Custom amount: RewardDialog gets the order under the "order" key. Its callback sends
            // the tip and then closes the dialog, and the result is reported through
            // RewardObserver like the preset amounts.
            R.id.btn_reward_3 -> {
                val bundle = Bundle().apply {
                    putSerializable("order", order)
                }
                val dialog = RewardDialog.newInstance(bundle)
                dialog.setIReward(object : RewardDialog.IReward{
                    override fun onReward(money: String) {
                        reward(money)
                        dialog.dismiss()
                    }
                })
                dialog.show(supportFragmentManager, null)
            }
        }
    }
}
