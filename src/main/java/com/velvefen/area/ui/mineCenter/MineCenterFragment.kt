/*
 * Shows the signed-in user's own page: a masked phone number, the merchant name, a reserves
 * balance loaded from the network, and a set of entries that differ for customers and merchants.
 * initVariables registers the fragment with EventBus and sends every entry's clicks to onClick,
 * which maps each view id to an activity or a phone call. fetchData requests the balance, and a
 * RECHARGE_RESERVES event requests it again. Profile text and visibility are reread from
 * GlobalVariables.INSTANCE.user each time the fragment becomes visible, so changes to the shared
 * user show on return. The EventBus registration is undone in onDestroy.
 */
package com.velvefen.area.ui.mineCenter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velvefen.area.R
import com.velvefen.area.base.BaseFragment
import com.velvefen.area.databinding.MineCenterFragmentBinding
import com.velvefen.area.global.EventAction
import com.velvefen.area.global.GlobalVariables
import com.velvefen.area.model.MessageEvent
import com.velvefen.area.model.ReservesRule
import com.velvefen.area.network.RetrofitWrap
import com.velvefen.area.network.observers.ApiSubscriber
import com.velvefen.area.ui.becomeMerchant.BecomeMerchantActivity
import com.velvefen.area.ui.coupon.CouponActivity
import com.velvefen.area.ui.historyOrder.HistoryOrderActivity
import com.velvefen.area.ui.partner.PartnerWebActivity
import com.velvefen.area.ui.sendStatistics.SendStatisticsActivity
import com.velvefen.area.ui.setting.SettingActivity
import com.velvefen.area.ui.wallet.WalletActivity
import com.velvefen.area.uitls.CommonUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineCenterFragment : BaseFragment<MineCenterFragmentBinding>(), View.OnClickListener {

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): MineCenterFragmentBinding {
        return MineCenterFragmentBinding.inflate(inflater, container, false)
    }

    override fun initVariables() {
        // This must stay paired with the unregister in onDestroy, or the bus keeps a reference to
        // the fragment after it is gone.
        EventBus.getDefault().register(this)

        binding.btnBecomeMerchant.setOnClickListener(this)
        binding.llWallet.setOnClickListener(this)
        binding.llHistoryOrder.setOnClickListener(this)
        binding.llSendStatistics.setOnClickListener(this)
        binding.llPartner.setOnClickListener(this)
        binding.llCoupon.setOnClickListener(this)
        binding.llContactKf.setOnClickListener(this)
        binding.llSetting.setOnClickListener(this)
    }

    override fun fetchData() {
        getReservesBalance()
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        if (isVisibleToUser) {
            // mask the middle digits of the phone number; fall back to the full number if it is too short
            try {
                // Keeps the first three and the characters from index 7 onward, so "12345678901"
                // shows as "123****8901". A number of exactly 7 characters gives an empty tail,
                // such as "123****".
                binding.tvTel.text = String.format("%s****%s", GlobalVariables.INSTANCE.user.tel.substring(0, 3), GlobalVariables.INSTANCE.user.tel.substring(7))
            } catch (e: Exception) {
                binding.tvTel.text = GlobalVariables.INSTANCE.user.tel
            }

            binding.tvName.text = GlobalVariables.INSTANCE.user.merchant_name
            // The match is against the string "1". Any other value takes the merchant layout,
            // which hides the become-merchant button and coupons and shows wallet, statistics and
            // partner.
            if(GlobalVariables.INSTANCE.user.is_customer == "1") {
                binding.btnBecomeMerchant.visibility = View.VISIBLE
                binding.tvMerchant.visibility = View.GONE
                binding.llWallet.visibility = View.GONE
                binding.llCoupon.visibility = View.VISIBLE
                binding.llSendStatistics.visibility = View.GONE
                binding.llPartner.visibility = View.GONE
            } else {
                binding.btnBecomeMerchant.visibility = View.GONE
                binding.tvMerchant.visibility = View.VISIBLE
                binding.llWallet.visibility = View.VISIBLE
                binding.llCoupon.visibility = View.GONE
                binding.llSendStatistics.visibility = View.VISIBLE
                binding.llPartner.visibility = View.VISIBLE
            }
        }
    }

    private fun getReservesBalance() {
        // The request runs on the io scheduler, and the result is delivered on the main thread
        // because onSuccess writes to a view. Only success is handled here, so failures fall to
        // ApiSubscriber's own handling.
        composite.add(
            RetrofitWrap.getInstance().api.reservesBalance
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ApiSubscriber<ReservesRule>() {
                    override fun onSuccess(t: ReservesRule) {
                        // The balance is prefixed with the yen/yuan sign and is otherwise shown as
                        // its string form.
                        binding.tvBalance.text = "\u00a5${t.balance}"
                    }
                })
        )
    }

    override fun onClick(v: View?) {
        // A null view has a null id and matches no branch, so nothing happens.
        when (v?.id) {
            R.id.ll_wallet -> startActivity(Intent(mActivity, WalletActivity::class.java))
            R.id.ll_history_order -> startActivity(Intent(mActivity, HistoryOrderActivity::class.java))
            R.id.ll_send_statistics -> startActivity(Intent(mActivity, SendStatisticsActivity::class.java))
            R.id.ll_partner -> startActivity(Intent(mActivity, PartnerWebActivity::class.java))
            R.id.ll_coupon -> startActivity(Intent(mActivity, CouponActivity::class.java))
            // Dials the team phone stored on the shared user, not a fixed number.
            R.id.ll_contact_kf -> CommonUtils.call(mActivity, GlobalVariables.INSTANCE.user.team.team_tel)
            R.id.ll_setting -> startActivity(Intent(mActivity, SettingActivity::class.java))
            R.id.btn_become_merchant -> startActivity(Intent(mActivity, BecomeMerchantActivity::class.java))
        }
    }

    /**
     * Runs on the main thread, so the request it starts is subscribed from there and its result
     * still lands on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getReservesBalance(event: MessageEvent<Any?>) {
        // Uses identity (===), so the event only triggers a reload when its action is the very
        // same object as EventAction.RECHARGE_RESERVES. Other actions are ignored.
        if (event.action === EventAction.RECHARGE_RESERVES) {
            getReservesBalance()
        }
    }

    override fun onDestroy() {
        // The unregister comes before super.onDestroy, so no event can reach the fragment while it
        // is being torn down.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

}
