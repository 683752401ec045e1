/*
 * Shows each Coupon of a fixed list as a card with its threshold, validity period, value and
 * remaining count, plus a numbered rules text inside an expandable section. Tapping the rules row
 * toggles that section. The open or closed state is written back onto the Coupon itself, so a
 * rebind restores it.
 */
package com.velvefen.area.ui.merchantReserves

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter
import com.google.common.base.Objects
import com.velvefen.area.base.BaseViewHolder
import com.velvefen.area.databinding.RechargeCouponItemBinding
import com.velvefen.area.model.Coupon
import com.velvefen.area.uitls.AnimUtils
import com.velvefen.area.uitls.CommonUtils

class RechargeCouponAdapter(private val coupons: List<Coupon>): RecyclerView.Adapter<RechargeCouponAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            RechargeCouponItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val coupon = coupons[position]
        // A least value of "0" gets the no-threshold labels. Any other value is shown inside the
        // usage label instead.
        if (coupon.least == "0") {
            holder.binding.tvThreshold.text = "直减券"
            holder.binding.tvThresholdValue.text = "无门槛"
        } else {
            holder.binding.tvThreshold.text = "满减券"
            holder.binding.tvThresholdValue.text = "满${coupon.least}可用"
        }
        holder.binding.tvTime.text = "${coupon.start_time}-${coupon.end_time}"
        // Objects.equal tolerates a null coupon_type. Type "1" shows coupon_money with tvType1,
        // and every other type, null included, shows coupon_rate with tvType2.
        if (Objects.equal(coupon.coupon_type, "1")) {
            //固定金额
            holder.binding.tvValue.text = CommonUtils.subZeroAndDot(coupon.coupon_money.toString())
            holder.binding.tvType1.visibility = View.VISIBLE
            holder.binding.tvType2.visibility = View.GONE
        } else {
            //折扣
            holder.binding.tvValue.text = CommonUtils.subZeroAndDot(coupon.coupon_rate.toString())
            holder.binding.tvType1.visibility = View.GONE
            holder.binding.tvType2.visibility = View.VISIBLE
        }
        holder.binding.tvRemainNum.text = "(${coupon.num}张)"
        // Entries are appended to whatever tvDesc already holds, numbered from 1 and each preceded
        // by a newline. For example, two entries titled a and b add "\n1、a\n2、b".
        for (i in coupon.desc.indices) {
            holder.binding.tvDesc.append("\n${i + 1}、${coupon.desc[i].title}")
        }

        // While this is false, RecyclerView does not reuse this holder for another position.
        holder.setIsRecyclable(false)
        holder.binding.expandableLayout.setInRecyclerView(true)
        // Restores the state from the Coupon before the listener below is attached.
        holder.binding.expandableLayout.isExpanded = coupon.isExpand
        // Before each open or close, the arrow rotates between 0 and 180 degrees and
        // coupon.isExpand is updated. This changes the shared list element.
        holder.binding.expandableLayout.setListener(object: ExpandableLayoutListenerAdapter() {
            override fun onPreOpen() {
                AnimUtils.createRotateAnimator(holder.binding.ivArrow, 0f, 180f).start()
                coupon.isExpand = true
            }

            override fun onPreClose() {
                AnimUtils.createRotateAnimator(holder.binding.ivArrow, 180f, 0f).start()
                coupon.isExpand = false
            }
        })

        holder.binding.llRules.setOnClickListener {
            holder.binding.expandableLayout.toggle()
        }

    }

    override fun getItemCount() = coupons.size

    inner class ViewHolder(binding: RechargeCouponItemBinding): BaseViewHolder<RechargeCouponItemBinding>(binding) {


    }
}
