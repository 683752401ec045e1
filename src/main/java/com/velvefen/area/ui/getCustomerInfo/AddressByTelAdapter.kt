/*
 * RecyclerView adapter that lists history addresses, one text row each, and reports a tapped row's
 * address to an IAddressByTel callback. setAddresses replaces the whole list and redraws every
 * row. setIAddressByTel must be called before any row is tapped, because reading the lateinit
 * listener earlier throws UninitializedPropertyAccessException.
 */
package com.velvefen.area.ui.getCustomerInfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvefen.area.base.BaseViewHolder
import com.velvefen.area.databinding.CustomerInfoPopupItemBinding
import com.velvefen.area.model.HistoryAddress

class AddressByTelAdapter : RecyclerView.Adapter<AddressByTelAdapter.ViewHolder>() {
    interface IAddressByTel {
        fun select(address: HistoryAddress)
    }

    private val addresses = ArrayList<HistoryAddress>()
    private lateinit var listener: IAddressByTel
    /**
     * The items are copied into the adapter's own list, so later edits to the caller's list show
     * only after another call, and notifyDataSetChanged rebinds every row.
     */
    fun setAddresses(address: List<HistoryAddress>) {
        addresses.clear()
        addresses.addAll(address)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return addresses.size
    }

    inner class ViewHolder(binding: CustomerInfoPopupItemBinding) : BaseViewHolder<CustomerInfoPopupItemBinding>(binding) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(CustomerInfoPopupItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val address = addresses[position]
        // Both branches set visibility because holders are recycled, so one that was once the last
        // row would otherwise keep its divider hidden.
        if (position == itemCount - 1) {
            holder.binding.viewLine.visibility = View.GONE
        } else {
            holder.binding.viewLine.visibility = View.VISIBLE
        }
        // For example, tel "100", name "N", tag "T" and address "Rd" give "100-N-TRd", since tag
        // and address are joined without a separator.
        holder.binding.tvInfo.text = ("${address.customer_tel}-${address.customer_name}-${address.tag_address}${address.customer_address}")
        holder.binding.tvInfo.setOnClickListener {
            // The click handler captures this bind's address, and rebinding replaces it.
            listener.select(address)
        }
    }

    fun setIAddressByTel(listener: IAddressByTel) {
        this.listener = listener
    }
}
