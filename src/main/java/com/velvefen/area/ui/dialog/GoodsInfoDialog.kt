/*
 * A full-screen dialog where the user picks either one goods item with a weight, or one "other
 * goods" type, unit and quantity, plus any number of special-transport options, and then hands the
 * result to a listener. `initVariables` loads the starting state from the argument Bundle.
 * `fetchData` then shows each section only when its list is non-empty and sets up its adapter. The
 * inner adapters read and write the dialog's selection fields directly. Picking a goods item calls
 * `clearSelectedOtherGoods`, and picking an other-goods type calls `clearSelectedGoods`. `confirm`
 * checks the choice, builds the result, calls `IGoodsInfoSelect.onConfirm` and dismisses.
 */
package com.velvefen.area.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.velvefen.area.R
import com.velvefen.area.base.BaseDialogFragment
import com.velvefen.area.base.BaseViewHolder
import com.velvefen.area.databinding.GoodsInfoDialogBinding
import com.velvefen.area.databinding.GoodsSpecialTransportItemBinding
import com.velvefen.area.databinding.OtherGoodsItemBinding
import com.velvefen.area.listener.AfterTextChangedListener
import com.velvefen.area.model.SendOrderConfig
import com.velvefen.area.uitls.GridSpaceItemDecoration
import com.velvefen.area.uitls.getPx

/**
 * 物品信息弹窗
 */
class GoodsInfoDialog : BaseDialogFragment<GoodsInfoDialogBinding>(), View.OnClickListener {
    /**
     * Set through `setIGoodsInfo`. If it is never set, `confirm` still dismisses, but the result
     * goes nowhere.
     */
    private var listener: IGoodsInfoSelect? = null

    private lateinit var itemList: ArrayList<SendOrderConfig.ItemConfigBean.ItemListBean>
    private lateinit var numsCalcRules: ArrayList<SendOrderConfig.NumsCalcRule>
    private lateinit var transports: ArrayList<SendOrderConfig.SpecialTransport>
    /**
     * Previously chosen other goods. `loadOtherGoodsSelected` reads only its first element, using
     * the keys `goods_name`, `type_name` and `num`. When it is null, nothing is restored.
     */
    private var goods_num_content: JSONArray? = null

    /**
     * An empty string means no goods item is selected. `GoodsAdapter` highlights the row whose id
     * equals this value, and `confirm` looks the item up by it.
     */
    var selectItemId: String = ""
    /**
     * Whole kilograms as text, kept in step with the slider by its change listener. It is reported
     * only when a goods item is selected.
     */
    private var weight: String = ""
    private var maxWeight: Int = 0

    private var goodsAdapter: GoodsAdapter? = null

    // 其他物品
    private var otherGoodsNum: Int = 0
    /**
     * Tags passed to `OtherGoodsAdapter`: 0 makes the adapter list types, 1 makes it list units.
     */
    var OTHER_GOODS_TYPE = 0
        private set
    val OTHER_GOODS_UNIT = 1

    private var otherGoodsTypeAdapter: OtherGoodsAdapter? = null
    private var otherGoodsUnitAdapter: OtherGoodsAdapter? = null

    /**
     * An index into `numsCalcRules` and an index into that rule's `rule` list. A value of -1 means
     * nothing is selected.
     */
    var selectOtherGoodsTypePosition = -1
    var selectOtherGoodsUnitPosition = -1

    /**
     * Starts from the `transportIds` argument and is toggled by `SpecialTransportAdapter`. This
     * same list object is passed to `onConfirm`.
     */
    val transportIds = ArrayList<String>()

    companion object {
        // The Bundle must hold the keys read in `initVariables`. Most of them are unwrapped with
        // `!!`, so a missing list or string throws a NullPointerException. A missing `maxWeight`
        // reads as 0.
        fun newInstance(args: Bundle): GoodsInfoDialog {
            val goodsInfoDialog = GoodsInfoDialog()
            goodsInfoDialog.arguments = args
            return goodsInfoDialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created, to take effect.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): GoodsInfoDialogBinding {
        return GoodsInfoDialogBinding.inflate(inflater, container, false)
    }

    override fun initVariables() {
        binding.viewEmpty.setOnClickListener(this)
        binding.btnCancel.setOnClickListener(this)
        binding.btnConfirm.setOnClickListener(this)
        binding.btnAdd.setOnClickListener(this)
        binding.btnSub.setOnClickListener(this)

        // This must run before `fetchData`, because the `lateinit` lists are first assigned here.
        selectItemId = arguments?.getString("item_id")!!
        weight = arguments?.getString("weight")!!
        maxWeight = arguments?.getInt("maxWeight")!!
        itemList = arguments?.getParcelableArrayList("itemList")!!
        numsCalcRules = arguments?.getParcelableArrayList("nums_calc_rule")!!
        // Optional. A null value skips restoring the previous other-goods choice.
        goods_num_content = arguments?.getSerializable("goods_num_content") as JSONArray?
        transports = arguments?.getParcelableArrayList<SendOrderConfig.SpecialTransport>("SpecialTransport")!!
        transportIds.addAll(arguments?.getStringArrayList("transportIds")!!)
    }

    /**
     * Each section is loaded only when it has data. An empty list just hides that section, so no
     * adapter is created for it.
     */
    override fun fetchData() {
        // 物品选择
        if (itemList.isEmpty()) {
            binding.llGoods.visibility = View.GONE
        } else {
            binding.llGoods.visibility = View.VISIBLE
            loadGoods()
        }

        // 其他物品选择
        if (numsCalcRules.isEmpty()) {
            binding.llOtherGoods.visibility = View.GONE
        } else {
            binding.llOtherGoods.visibility = View.VISIBLE
            loadOtherGoods()
        }

        // 特殊运输
        if (transports.isEmpty()) {
            binding.rvSpecialTransport.visibility = View.GONE
        } else {
            binding.rvSpecialTransport.visibility = View.VISIBLE
            loadSpecialTransport()
        }
    }

    /**
     * The slider listener is registered before the slider's range and value are set. Setting the
     * starting value therefore already updates `tvWeight`.
     */
    private fun loadGoods() {
        binding.rvGoods.run {
            addItemDecoration(GridSpaceItemDecoration(3, getPx(16), getPx(16)))
        }

        binding.sliderWeight.run {
            addOnChangeListener { slider, value, fromUser ->
                weight = value.toInt().toString()
                // For example, a slider value of 1 shows "<1kg" and 25 shows "25kg". `toInt` drops
                // any fraction, so 12.7 becomes "12".
                if (weight == "1") {
                    binding.tvWeight.text = "<1kg"
                } else {
                    binding.tvWeight.text = "${weight}kg"
                }
            }
            valueFrom = 1f
            // The range runs from 1 to `maxWeight`. A restored `weight` must parse as a number
            // (`toFloat` throws otherwise). An empty value starts the slider at 1.
            valueTo = maxWeight.toFloat()
            if (TextUtils.isEmpty(weight)) {
                value = 1f
                weight = "1"
            } else {
                value = weight.toFloat()
            }
        }

        binding.tvWeightFrom.text = "1kg"
        binding.tvWeightTo.text = "${maxWeight}kg"

        goodsAdapter = GoodsAdapter(itemList)
        binding.rvGoods.adapter = goodsAdapter
    }

    /**
     * The text watcher keeps `otherGoodsNum` equal to the typed text. Empty or non-numeric text
     * counts as 0. `addNum` and `subNum` write through `setText`, so the watcher re-reads the same
     * value.
     */
    private fun loadOtherGoods() {
        binding.etOtherGoodsNum.run {
            addTextChangedListener(object : AfterTextChangedListener() {
                override fun onAfterTextChanged(s: Editable) {
                    otherGoodsNum = s.toString().toIntOrNull() ?: 0
                }
            })
        }

        otherGoodsTypeAdapter = OtherGoodsAdapter(OTHER_GOODS_TYPE)
        otherGoodsUnitAdapter = OtherGoodsAdapter(OTHER_GOODS_UNIT)

        binding.rvType.adapter = otherGoodsTypeAdapter
        binding.rvUnit.adapter = otherGoodsUnitAdapter

        // This must run before the two adapter loads, so the restored positions are highlighted
        // and scrolled to when the lists are first filled.
        loadOtherGoodsSelected()
        loadOtherGoodsTypeAdapter()
        loadOtherGoodsUnitAdapter()
    }

    /**
     * Fills the type list with each rule's `goods_name`, in the same order as `numsCalcRules`, so
     * list positions double as rule indices.
     */
    private fun loadOtherGoodsTypeAdapter() {
        otherGoodsTypeAdapter?.run {
            setNames(numsCalcRules.map { it.goods_name })
        }
        otherGoodsTypeAdapter?.notifyDataSetChanged()
        binding.rvType.scrollToPosition(selectOtherGoodsTypePosition)
    }

    /**
     * The unit list depends on the selected type. For example, with type 2 selected it shows the
     * `type_name` values of `numsCalcRules[2].rule`. With no type selected it is emptied.
     */
    fun loadOtherGoodsUnitAdapter() {
        // 联动选项
        if (selectOtherGoodsTypePosition >= 0) {
            otherGoodsUnitAdapter?.run {
                setNames(numsCalcRules[selectOtherGoodsTypePosition].rule.map { it.type_name })
            }
            otherGoodsUnitAdapter?.notifyDataSetChanged()
            binding.rvUnit.scrollToPosition(selectOtherGoodsUnitPosition)
        } else {
            otherGoodsUnitAdapter?.setNames(emptyList<String>())
            otherGoodsUnitAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Reuses the same row layout as the goods grid, with wider horizontal spacing.
     */
    private fun loadSpecialTransport() {
        binding.rvSpecialTransport.run {
            addItemDecoration(GridSpaceItemDecoration(3, getPx(20), getPx(16)))
        }

        specialTransportAdapter = SpecialTransportAdapter(transports)
        binding.rvSpecialTransport.adapter = specialTransportAdapter
    }

    /**
     * Matches the saved entry first against rule `goods_name`, then against `type_name` within the
     * matched rule. For example, entry {goods_name "A", type_name "box", num "3"} with rules [X,
     * A(box, bag)] gives type 1, unit 0 and quantity 3. It assumes `goods_num_content` has at
     * least one element and that `num` parses as an Int.
     */
    private fun loadOtherGoodsSelected() {
        // 已选择物品
        goods_num_content?.let {
            for (index in 0 until numsCalcRules.size) {
                if (goods_num_content!!.getJSONObject(0).getString("goods_name") == numsCalcRules[index].goods_name) {
                    // 先找到选中类型
                    selectOtherGoodsTypePosition = index
                    break
                }
            }

            if (selectOtherGoodsTypePosition < 0) return@let

            // 根据选中类型，选中规则
            for (index in 0 until numsCalcRules[selectOtherGoodsTypePosition].rule.size) {
                if (goods_num_content!!.getJSONObject(0)
                        .getString("type_name") == numsCalcRules[selectOtherGoodsTypePosition].rule[index].type_name
                ) {
                    selectOtherGoodsUnitPosition = index
                    break
                }
            }
            // A type without a matching unit is dropped, so a half-restored selection is never
            // shown.
            if (selectOtherGoodsUnitPosition < 0) {
                selectOtherGoodsTypePosition = -1
                return@let
            }

            // 已选择数量
            otherGoodsNum = goods_num_content!!.getJSONObject(0).getString("num").toInt()
            // `setText` also fires the text watcher, which parses the same number back into
            // `otherGoodsNum`.
            binding.etOtherGoodsNum.setText(otherGoodsNum.toString())
        }
    }

    /**
     * Called when an other-goods type is clicked. Setting the slider to 1 fires its listener,
     * which resets `weight` to "1".
     */
    fun clearSelectedGoods() {
        selectItemId = ""
        binding.sliderWeight.value = 1f
        goodsAdapter?.notifyDataSetChanged()
    }

    /**
     * Called when a goods item is clicked. `setText("0")` goes through the text watcher, which
     * sets `otherGoodsNum` to 0.
     */
    fun clearSelectedOtherGoods() {
        // 清空选择
        selectOtherGoodsTypePosition = -1
        selectOtherGoodsUnitPosition = -1
        binding.etOtherGoodsNum.setText("0")

        if (numsCalcRules.isEmpty()) {
            binding.llOtherGoods.visibility = View.GONE
        } else {
            loadOtherGoodsTypeAdapter()
            loadOtherGoodsUnitAdapter()
        }
    }

    /**
     * Raises the quantity by one and updates the field. `subNum` below lowers it by one.
     */
    private fun addNum() {
        otherGoodsNum += 1
        binding.etOtherGoodsNum.setText(otherGoodsNum.toString())
    }

    private fun subNum() {
        // The quantity never goes below 0.
        if (otherGoodsNum == 0) return
        otherGoodsNum -= 1
        binding.etOtherGoodsNum.setText(otherGoodsNum.toString())
    }

    private fun confirm() {
        // At least one of a goods item or an other-goods type must be chosen.
        if (TextUtils.isEmpty(selectItemId) && selectOtherGoodsTypePosition == -1) {
            toast("请选择物品信息")
            return
        }

        var selectItem: SendOrderConfig.ItemConfigBean.ItemListBean? = null
        // A linear scan. With duplicate ids, the last match wins. If `selectItemId` matches no
        // item, `selectItem` stays null and the weight is reported as empty.
        for (item in itemList) {
            if (item.id == selectItemId) {
                selectItem = item
            }
        }

        val weightRes = if (selectItem != null) {
            weight
        } else {
            ""
        }

        var other_goods_content: JSONArray? = null
        // The quantity is checked only when an other-goods type is selected. A quantity of 0
        // blocks confirming.
        if (selectOtherGoodsTypePosition >= 0) {
            if (otherGoodsNum == 0) {
                toast("请选择物品数量")
                return
            }

            // Builds a one-element array. For example, type 0, unit 0 and quantity 2 give
            // [{goods_name, type_name, fee of that rule, num "2"}]. The unit index is 0 after any
            // type click, so the first unit is used unless another is picked.
            other_goods_content = JSONArray()
            var content = JSONObject()
            content["goods_name"] = numsCalcRules[selectOtherGoodsTypePosition].goods_name
            content["type_name"] =
                numsCalcRules[selectOtherGoodsTypePosition].rule[selectOtherGoodsUnitPosition].type_name
            content["fee"] =
                numsCalcRules[selectOtherGoodsTypePosition].rule[selectOtherGoodsUnitPosition].fee
            content["num"] = otherGoodsNum.toString()
            other_goods_content.add(content)
        }

        // The listener runs before `dismiss`. It receives the live `transportIds` list, not a
        // copy.
        this.listener?.onConfirm(selectItem, weightRes, other_goods_content, transportIds)
        dismiss()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The empty area around the content dismisses the dialog the same way Cancel does.
            R.id.btn_cancel, R.id.view_empty -> {
                dismiss()
            }

            R.id.btn_confirm -> {
                confirm()
            }

            R.id.btn_add -> {
                addNum()
            }

            R.id.btn_sub -> {
                subNum()
            }
        }
    }

    /**
     * A single-select grid: the row whose id equals `selectItemId` is highlighted. Clicking a row
     * selects it, rebinds every row so the old highlight clears, and resets the other-goods
     * choice, so only one kind of goods is chosen at a time.
     */
    inner class GoodsAdapter(private val goodsList: List<SendOrderConfig.ItemConfigBean.ItemListBean>) :
        RecyclerView.Adapter<GoodsAdapter.ViewHolder>() {
        inner class ViewHolder(binding: GoodsSpecialTransportItemBinding) :
            BaseViewHolder<GoodsSpecialTransportItemBinding>(binding)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = GoodsSpecialTransportItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            return ViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return goodsList.size
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item: SendOrderConfig.ItemConfigBean.ItemListBean = goodsList[position]
            holder.binding.tvName.text = item.item_name
            if (item.id == selectItemId) {
                holder.binding.tvName.setTextColor(resources.getColor(R.color.white))
                holder.binding.tvName.setBackgroundResource(R.drawable.bg_corner_4dp_main)
            } else {
                holder.binding.tvName.setTextColor(resources.getColor(R.color.black_text_main))
                holder.binding.tvName.setBackgroundResource(R.drawable.bg_corner_4dp_05dp_stroke_grey_light)
            }
            holder.binding.tvName.setOnClickListener {
                selectItemId = item.id
                notifyDataSetChanged()

                // 清空选择
                clearSelectedOtherGoods()
            }
        }
    }

    /**
     * `type` decides which shared index the adapter highlights and writes. The dialog keeps one
     * instance for types and one for units.
     */
    inner class OtherGoodsAdapter(val type: Int) :
        RecyclerView.Adapter<OtherGoodsAdapter.ViewHolder>() {
        inner class ViewHolder(binding: OtherGoodsItemBinding) :
            BaseViewHolder<OtherGoodsItemBinding>(binding)

        /**
         * These fields hide the dialog's fields of the same names inside the adapter. They hold
         * the same values, 0 and 1, so the comparisons below behave the same either way.
         */
        var OTHER_GOODS_TYPE = 0
            private set
        val OTHER_GOODS_UNIT = 1

        private val names = mutableListOf<String>()

        @Suppress("NotifyDataSetChanged", "SetTextI18n")
        fun setNames(names: List<String>) {
            this.names.clear()
            this.names.addAll(names)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding =
                OtherGoodsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return names.size
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val name: String = names[position]
            holder.binding.tvName.text = name
            // A row is highlighted when its position equals the shared index matching this
            // adapter's `type`.
            if (type == OTHER_GOODS_TYPE && position == selectOtherGoodsTypePosition ||
                type == OTHER_GOODS_UNIT && position == selectOtherGoodsUnitPosition
            ) {
                holder.binding.tvName.setTextColor(resources.getColor(R.color.white))
                holder.binding.tvName.setBackgroundResource(R.drawable.bg_corner_4dp_main)
            } else {
                holder.binding.tvName.setTextColor(resources.getColor(R.color.black_text_main))
                holder.binding.tvName.setBackgroundResource(R.drawable.bg_corner_4dp_05dp_stroke_grey_light)
            }
            holder.binding.tvName.setOnClickListener {
                // Clicking a new type selects that type's first unit and reloads the unit list.
                // Clicking any type, even the current one, clears the goods-item selection.
                if (type == OTHER_GOODS_TYPE) {
                    // 点击了类型
                    if (selectOtherGoodsTypePosition != position) {
                        selectOtherGoodsTypePosition = position
                        // 清空规则选择
                        selectOtherGoodsUnitPosition = 0
                        loadOtherGoodsUnitAdapter()
                    }
                    notifyDataSetChanged()
                    // 清空选择
                    clearSelectedGoods()
                } else if (type == OTHER_GOODS_UNIT) {
                    // 点击了规则
                    selectOtherGoodsUnitPosition = position
                    notifyDataSetChanged()
                }
            }
        }
    }

    private var specialTransportAdapter: SpecialTransportAdapter? = null

    /**
     * Multi-select: a row is highlighted while its `transport_id` is in `transportIds`, and
     * clicking a row toggles membership.
     */
    inner class SpecialTransportAdapter(private val transports: List<SendOrderConfig.SpecialTransport>) :
        RecyclerView.Adapter<SpecialTransportAdapter.ViewHolder>() {
        inner class ViewHolder(binding: GoodsSpecialTransportItemBinding) :
            BaseViewHolder<GoodsSpecialTransportItemBinding>(binding)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = GoodsSpecialTransportItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            return ViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return transports.size
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val transport: SendOrderConfig.SpecialTransport = transports[position]
            holder.binding.tvName.text = transport.transport_name
            if (transportIds.contains(transport.transport_id)) {
                holder.binding.tvName.setTextColor(resources.getColor(R.color.white))
                holder.binding.tvName.setBackgroundResource(R.drawable.bg_corner_4dp_main)
            } else {
                holder.binding.tvName.setTextColor(resources.getColor(R.color.black_text_main))
                holder.binding.tvName.setBackgroundResource(R.drawable.bg_corner_4dp_05dp_stroke_grey_light)
            }
            holder.binding.tvName.setOnClickListener {
                if (transportIds.contains(transport.transport_id)) {
                    // `remove` drops one occurrence of the id.
                    transportIds.remove(transport.transport_id)
                } else {
                    transportIds.add(transport.transport_id)
                }
                notifyDataSetChanged()
            }
        }
    }

    /**
     * When no goods item is matched, `item` is null and `weightRes` is empty. `otherGoodsContent`
     * is null when no other-goods type is selected.
     */
    interface IGoodsInfoSelect {
        fun onConfirm(
            item: SendOrderConfig.ItemConfigBean.ItemListBean?,
            weightRes: String,
            otherGoodsContent: JSONArray?,
            transportIds: MutableList<String>
        )
    }

    /**
     * Must be called before the user confirms, or the result is lost.
     */
    fun setIGoodsInfo(listener: IGoodsInfoSelect) {
        this.listener = listener
    }
}
