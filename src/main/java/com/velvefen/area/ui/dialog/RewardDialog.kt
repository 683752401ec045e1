/*
 * Dialog fragment that collects a reward amount for an order and passes it to an IReward callback.
 * initVariables widens the window, reads the serialized order from the arguments and routes typing
 * through CashierInputFilter. The text watcher keeps money in step with the field and enables
 * confirm only for non-empty text. setIReward must be called before confirm is tapped, or the
 * amount is dropped; confirming does not dismiss the dialog.
 */
package com.velvefen.area.ui.dialog

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.velvefen.area.R
import com.velvefen.area.base.BaseDialogFragment
import com.velvefen.area.databinding.RewardDialogBinding
import com.velvefen.area.listener.AfterTextChangedListener
import com.velvefen.area.model.Order
import com.velvefen.area.uitls.CashierInputFilter
import com.velvefen.area.uitls.getPx

class RewardDialog : BaseDialogFragment<RewardDialogBinding>() {
    private val filters = arrayOf<InputFilter>(CashierInputFilter())
    private var listener: IReward? = null
    private var money: String = ""
    private var order: Order? = null

    interface IReward {
        fun onReward(money: String)
    }

    companion object {
        /**
         * The Bundle must hold a Serializable Order under "order", because initVariables casts it
         * with a non-null as Order, which throws when the key is missing.
         */
        fun newInstance(args: Bundle) =
            RewardDialog().apply {
                arguments = args
            }
    }

    override fun fetchData() {
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) = RewardDialogBinding.inflate(inflater,container,false)
    override fun initVariables() {
        dialog?.let {
            it.window?.apply {
                setBackgroundDrawableResource(R.color.transparent)
                // Horizontal padding on the decor view, combined with the MATCH_PARENT width
                // below, leaves an equal margin on both sides of the dialog.
                decorView.setPadding(30.getPx(), 0, 30.getPx(), 0)
                val dialogWindowAttributes = attributes
                dialogWindowAttributes.width = ViewGroup.LayoutParams.MATCH_PARENT
                dialogWindowAttributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // Reassigning attributes pushes the changed layout params to the window, because
                // editing the returned object alone is not guaranteed to take effect.
                attributes = dialogWindowAttributes
            }
        }
        order = arguments?.getSerializable("order") as Order
        binding.etMoney.filters = filters
        binding.etMoney.addTextChangedListener(object : AfterTextChangedListener() {
            override fun onAfterTextChanged(s: Editable?) {
                money = s.toString()
                binding.btnConfirm.isEnabled = !TextUtils.isEmpty(money)
            }
        })
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        binding.btnConfirm.setOnClickListener {
            confirm()
        }
    }

    private fun confirm() {
        // This repeats the button's check, because the button's initial enabled state comes from
        // the layout before the watcher has run.
        if (TextUtils.isEmpty(money)) {
            toast("请输入打赏金额")
            return
        }
        // With no listener set, nothing happens and the dialog stays open.
        listener?.onReward(money)
    }

    fun setIReward(listener: IReward) {
        this.listener = listener
    }
}
