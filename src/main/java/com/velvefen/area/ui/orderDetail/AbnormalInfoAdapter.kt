/*
 * Shows an order's abnormal-info records as RecyclerView rows, one row per record, with the create
 * time, type text and description always filled in. abnormal_type chooses which optional blocks
 * appear. Type "1" shows the address and distance blocks. Type "2" shows the old and new goods.
 * Type "3" shows nothing extra. Any other type compares old and new values and shows only the
 * blocks that changed. Tapping the address block opens AddressChangeActivity with the whole
 * record.
 */
package com.velvefen.area.ui.orderDetail

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.velvefen.area.base.BaseViewHolder
import com.velvefen.area.databinding.AbnormalInfoItemBinding
import com.velvefen.area.model.Order
import com.velvefen.area.ui.addressChange.AddressChangeActivity

/**
 * 异常信息列表
 */
class AbnormalInfoAdapter(
    private val context: Context,
    private val infos: List<Order.AbnormalInfo>
) :
    RecyclerView.Adapter<AbnormalInfoAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            AbnormalInfoItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = infos[position]
        holder.binding.tvCreateTime.text = info.create_time
        holder.binding.tvTypeText.text = info.type_text
        holder.binding.tvDesc.text = info.desc
        // Every optional block is hidden before the type is checked, because a recycled holder may
        // still show blocks from the record it held before.
        holder.binding.llChangeCustomerAddress.visibility = View.GONE
        holder.binding.llChangeDistance.visibility = View.GONE
        holder.binding.llGoodsInfoOld.visibility = View.GONE
        holder.binding.llGoodsInfoNew.visibility = View.GONE

        // 拼接商品信息：名称+重量、首个商品数量、交通工具
        val goodsText =
            { item_name: String, weight: String, goods_num_content: String, transports_name: String ->
                val builder = StringBuilder()
                if (!TextUtils.isEmpty(item_name)) {
                    // Weight and the kg suffix are added only when a name is present. For example,
                    // name "Box" and weight "5" give "Box5kg".
                    builder.append(item_name)
                    builder.append(weight)
                    builder.append("kg")
                }
                if (!TextUtils.isEmpty(goods_num_content)) {
                    // goods_num_content is read as a JSON array and only its first element is
                    // shown. transports_name is then appended with no separator, and that string
                    // is the lambda's result.
                    val array: JSONArray = JSON.parseArray(goods_num_content)
                    if (!array.isEmpty()) {
                        val jsonObject: JSONObject = array.getJSONObject(0)
                        // A tab separates the name part from the first entry's num, type_name and
                        // goods_name, which are joined with no spaces.
                        builder.append("\t")
                        builder.append(jsonObject.getString("num"))
                        builder.append(jsonObject.getString("type_name"))
                        builder.append(jsonObject.getString("goods_name"))
                    }
                }
                builder.append(transports_name).toString()
            }
        // abnormal_type is matched as a string, not a number.
        when (info.abnormal_type){
            "1" -> {
                holder.binding.llChangeCustomerAddress.visibility = View.VISIBLE
                holder.binding.llChangeDistance.visibility = View.VISIBLE
                // The new distance comes first and the old one follows in brackets. For example,
                // new "3.2" and old "2.5" give "3.2km(变更前：2.5km)".
                holder.binding.tvChangeDistance.text =
                    info.new_distance + "km" + "(变更前：" + info.old_distance + "km)"

                // The click listener is set only here and in the matching else branch. On other
                // rows the block is GONE, so a listener left over from an earlier bind cannot be
                // tapped.
                holder.binding.llChangeCustomerAddress.setOnClickListener {
                    val intent = Intent(context, AddressChangeActivity::class.java)
                    // The record is passed whole under the "abnormalInfo" key, so
                    // AddressChangeActivity reads its data from that extra.
                    intent.putExtra("abnormalInfo", info)
                    context.startActivity(intent)
                }
            }
            "2" -> {
                holder.binding.llGoodsInfoOld.visibility = View.VISIBLE
                holder.binding.llGoodsInfoNew.visibility = View.VISIBLE
                // Type "2" shows both goods blocks even when the old and new texts are the same.
                holder.binding.tvGoodsInfoOld.text = goodsText.invoke(
                    info.old_item_name,
                    info.old_weight,
                    info.old_goods_num_content,
                    info.old_transports_name
                )
                holder.binding.tvGoodsInfoNew.text = goodsText.invoke(
                    info.new_item_name,
                    info.new_weight,
                    info.new_goods_num_content,
                    info.new_transports_name
                )
            }
            "3" -> {

            }
            else -> {
                // Old and new goods are built the same way, so comparing the two strings catches
                // any change in name, weight, the first count entry or transport.
                val oldGoods = goodsText.invoke(
                    info.old_item_name,
                    info.old_weight,
                    info.old_goods_num_content,
                    info.old_transports_name
                )
                val newGoods = goodsText.invoke(
                    info.new_item_name,
                    info.new_weight,
                    info.new_goods_num_content,
                    info.new_transports_name
                )
                if (oldGoods != newGoods) {
                    holder.binding.llGoodsInfoOld.visibility = View.VISIBLE
                    holder.binding.llGoodsInfoNew.visibility = View.VISIBLE
                    holder.binding.tvGoodsInfoOld.text = oldGoods
                    holder.binding.tvGoodsInfoNew.text = newGoods
                }
                // A difference in tag, address or detail address reveals the address and distance
                // blocks. The distance values themselves are not compared.
                if (info.old_customer_tag != info.new_customer_tag
                    || info.old_customer_address != info.new_customer_address
                    || info.old_customer_detail_address != info.new_customer_detail_address
                ) {
                    holder.binding.llChangeCustomerAddress.visibility = View.VISIBLE
                    holder.binding.llChangeDistance.visibility = View.VISIBLE
                    holder.binding.tvChangeDistance.text =
                        info.new_distance + "km" + "(变更前：" + info.old_distance + "km)"

                    holder.binding.llChangeCustomerAddress.setOnClickListener {
                        val intent = Intent(context, AddressChangeActivity::class.java)
                        intent.putExtra("abnormalInfo", info)
                        context.startActivity(intent)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // The row count follows infos as given; no method here replaces or changes the list.
        return infos.size
    }

    /**
     * The holder adds no members. Bind code reaches the views through BaseViewHolder's binding
     * property.
     */
    class ViewHolder(binding: AbnormalInfoItemBinding) :
        BaseViewHolder<AbnormalInfoItemBinding>(binding)
}
