/*
 * Shows a popup with up to three order actions: cancel, add notes and black-list the courier. Each
 * tap is passed to an IButtons callback and then the popup closes. init sets the content view.
 * onViewCreated then finds the three TextViews and wires the first two. setTypes runs after that,
 * choosing which items are visible and whether the third one blocks or unblocks the courier.
 * setIButtons must be called before any tap.
 */
package com.velvefen.area.ui.orderDetail

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.velvefen.area.R
import com.velvefen.area.model.Order
import razerdp.basepopup.BasePopupWindow

class OrderDetailButtonsPopup(val context: Context) : BasePopupWindow(context) {
    private lateinit var tvCancelOrder: TextView
    private lateinit var tvAddNotes: TextView
    private lateinit var tvAddBlackList: TextView

    init {
        setContentView(onCreateContentView())
    }

    fun onCreateContentView(): View {
        return createPopupById(R.layout.order_detail_buttons_popup)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        tvCancelOrder = contentView.findViewById(R.id.tv_cancel_order)
        tvAddNotes = contentView.findViewById(R.id.tv_add_notes)
        tvAddBlackList = contentView.findViewById(R.id.tv_add_black_list)
        tvCancelOrder.setOnClickListener({
            listener.onCancelOrder()
            dismiss()
        })
        tvAddNotes.setOnClickListener({
            listener.onAddNotes()
            dismiss()
        })
        // This handler is left empty on purpose. setTypes installs the real one based on the
        // courier's current black-list state.
        tvAddBlackList.setOnClickListener({
        })
    }

    /**
     * 传入 types,[0,1,2]
     */
    fun setTypes(types: IntArray, order: Order) {
        // Index 0 is cancel, 1 is notes and 2 is black list. For example, [0,2] shows cancel and
        // black list and hides notes.
        tvCancelOrder.visibility = if (0 in types) View.VISIBLE else View.GONE
        tvAddNotes.visibility = if (1 in types) View.VISIBLE else View.GONE
        tvAddBlackList.visibility = if (2 in types) View.VISIBLE else View.GONE
        // Only the value "1" counts as already blacked, which offers unblocking. Any other value,
        // including null, offers blocking.
        if (TextUtils.equals(order.courier.blacked_courier, "1")) {
            tvAddBlackList.text = "取消拉黑"
            tvAddBlackList.setOnClickListener({
                listener.onRemoveBlackList()
                dismiss()
            })
        } else {
            tvAddBlackList.text = "拉黑骑手"
            tvAddBlackList.setOnClickListener({
                listener.onAddBlackList()
                dismiss()
            })
        }
    }

    /**
     * This field is set only by setIButtons. A tap before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: IButtons

    fun setIButtons(listener: IButtons) {
        this.listener = listener
    }


    /**
     * Each method matches one popup item, and the popup dismisses itself after calling it.
     */
    interface IButtons {
        fun onCancelOrder()
        fun onAddNotes()
        fun onAddBlackList()
        fun onRemoveBlackList()
    }
}
