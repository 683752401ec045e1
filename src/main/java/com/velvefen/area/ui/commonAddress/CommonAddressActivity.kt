/*
 * Loads the user's saved addresses from the server and shows them in a list that a search box
 * filters. It either hands a chosen address back to the calling screen, or lets the user edit, add
 * and batch-delete addresses. addressAll holds the fetched list and addressShow the filtered
 * subset the adapter displays. Every change to them is followed by notifyDataSetChanged and
 * checkSelectState. A toggle switches between normal mode, where tapping a row picks it, and
 * select mode, where taps mark rows for deletion. Each network call runs on io, is observed on the
 * main thread and is added to composite.
 */
package com.velvefen.area.ui.commonAddress

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.velvefen.area.R
import com.velvefen.area.base.BaseActivity
import com.velvefen.area.base.BaseViewHolder
import com.velvefen.area.databinding.CommonAddressActivityBinding
import com.velvefen.area.databinding.CommonAddressItemBinding
import com.velvefen.area.listener.AfterTextChangedListener
import com.velvefen.area.model.CommonAddress
import com.velvefen.area.model.EmptyData
import com.velvefen.area.network.RetrofitWrap
import com.velvefen.area.network.observers.ApiSubscriber
import com.velvefen.area.ui.dialog.SimpleDialog
import com.velvefen.area.ui.editCommonAddress.EditCommonAddressActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CommonAddressActivity : BaseActivity<CommonAddressActivityBinding>(), View.OnClickListener {
    private lateinit var adapter: Adapter

    /**
     * Full list from the last successful fetch, trimmed only by deletions. Search filtering reads
     * it but never changes it.
     */
    private val addressAll = ArrayList<CommonAddress>()
    /**
     * The adapter holds this same instance, so it is changed in place with clear/addAll and never
     * reassigned.
     */
    private val addressShow = ArrayList<CommonAddress>()
    /**
     * Read from the "from" extra, defaulting to 0. A normal-mode row tap uses it to pick the
     * business_type that is checked, or to return the address with no check.
     */
    private var from = 0
    private var isSelectMode = false

    /**
     * When true, leaving through the back button or a back press returns RESULT_OK with "finish" =
     * true instead of no result.
     */
    private var isAutoCommon = false
    /**
     * Request code shared by the add and edit launches; onActivityResult reloads the list when
     * either returns OK.
     */
    val SET_COMMON_ADDRESS = 1

    override fun getViewBinding() = CommonAddressActivityBinding.inflate(layoutInflater)

    override fun initView() {
        binding.rlHead.tvTitle.text = "常用地址"
        binding.rlHead.btnBack.setOnClickListener(this)
        binding.btn1.setOnClickListener(this)
        binding.btn2.setOnClickListener(this)
    }

    override fun initVariables() {
        intent.getIntExtra("from", 0).apply { from = this }
        intent.getBooleanExtra("isAutoCommon", false).let { isAutoCommon = it }
        adapter = Adapter(addressShow).apply {
            binding.rvAddress.adapter = this
        }

        // The search is a case-sensitive substring match on four fields. Empty text keeps every
        // address, since contains("") is true. For example, typing "138" keeps only addresses
        // whose name, tel, tag_address or customer_address contains "138".
        binding.etSearch.addTextChangedListener(object : AfterTextChangedListener() {
            override fun onAfterTextChanged(text: Editable?) {
                addressShow.clear()
                addressShow.addAll(addressAll.filter {
                    val t = text.toString()
                    it.customer_name.contains(t) || it.customer_tel.contains(t) || it.tag_address.contains(t)
                            || it.customer_address.contains(t)
                })
                adapter.notifyDataSetChanged()
            }
        })
    }

    override fun fetchData() {
        getAddress()
    }

    /**
     * Replaces addressAll with the server list and rebuilds addressShow from it. A reload after
     * add or edit therefore still honours the current search text.
     */
    private fun getAddress() {
        RetrofitWrap.getInstance().api.commonAddress
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ApiSubscriber<List<CommonAddress>>() {
                    override fun onStart() {
                        super.onStart()
                        showProgressDialog()
                    }

                    override fun onSuccess(data: List<CommonAddress>) {
                        addressAll.clear()
                        addressAll.addAll(data)
                        addressShow.clear()
                        // Same predicate as the search listener; the two must match or a reload
                        // would show a different subset than typing does.
                        addressShow.addAll(addressAll.filter {
                            val t = binding.etSearch.text.toString()
                            it.customer_name.contains(t) || it.customer_tel.contains(t) || it.tag_address.contains(t)
                                    || it.customer_address.contains(t)
                        })
                        adapter.notifyDataSetChanged()
                        // Rechecks the enable state because the new list may hold no selected
                        // items.
                        checkSelectState()
                    }

                    override fun onFinish() {
                        super.onFinish()
                        dismissProgressDialog()
                    }
                }).apply {
                    composite.add(this)
                }
    }

    /**
     * id is a comma-joined list of ids. On success it is split back, and matching entries are
     * removed from both lists locally rather than refetched. For example, "3,7" removes the
     * addresses with id "3" and "7".
     */
    private fun deleteAddress(id: String) {
        RetrofitWrap.getInstance().api.delHistoryAddress(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ApiSubscriber<List<EmptyData>>() {
                    override fun onStart() {
                        super.onStart()
                        showProgressDialog()
                    }

                    override fun onSuccess(data: List<EmptyData>) {
                        toast("删除成功")
                        val deletedIds = id.split(",")
                        addressAll.removeAll(addressAll.filter { it.id in deletedIds })
                        addressShow.removeAll(addressShow.filter { it.id in deletedIds })
                        adapter.notifyDataSetChanged()
                        checkSelectState()
                    }

                    override fun onFinish() {
                        super.onFinish()
                        dismissProgressDialog()
                    }
                }).apply {
                    composite.add(this)
                }
    }

    /**
     * Asks for confirmation first. Only the confirm button joins the ids with commas and calls the
     * String overload; cancel just closes the dialog.
     */
    private fun deleteAddress(ids: List<String>) {
        val dialog = SimpleDialog.Builder().apply {
            setTitle("提示")
            setMessage("是否确认删除?")
            setNegativeButton("取消", object : SimpleDialog.OnClickListener {
                override fun onClick(dialog: DialogFragment?) {
                    dialog?.dismiss()
                }
            })
            setPositiveButton("确定", object : SimpleDialog.OnClickListener {
                override fun onClick(dialog: DialogFragment?) {
                    deleteAddress(ids.joinToString(","))
                    dialog?.dismiss()
                }
            })
        }
        dialog.show(this)
    }

    private fun changeMode() {
        isSelectMode = !isSelectMode
        loadSelectMode()
    }

    /**
     * Hides the search box in select mode and relabels both buttons. It then rebinds every row, so
     * rows switch between the edit/delete actions and the selection icon.
     */
    private fun loadSelectMode() {
        if (isSelectMode) {
            binding.flSearch.visibility = View.GONE
            binding.btn1.text = "取消"
            binding.btn2.text = "删除"
        } else {
            binding.flSearch.visibility = View.VISIBLE
            binding.btn1.text = "批量管理"
            binding.btn2.text = "新增地址"
        }

        checkSelectState()
        adapter.notifyDataSetChanged()
    }

    // In select mode the delete button is enabled only while at least one address is selected
    private fun checkSelectState() {
        // Outside select mode this is always true, so the add button stays enabled.
        binding.btn2.isEnabled = addressShow.any { it.isSelect } || !isSelectMode
    }

    private fun addCommonAddress() {
        Intent(this, EditCommonAddressActivity::class.java).apply {
            putExtra("from", 0)
            startActivityForResult(this, SET_COMMON_ADDRESS)
        }
    }

    /**
     * Asks the server whether the address's customer_tag can be used for business_type. Only when
     * is_use equals the string "1" does it return the address fields plus the server's agent_id as
     * RESULT_OK and close. Any other value shows a toast and keeps the screen open.
     */
    fun selectCommonAddress(address: CommonAddress, business_type: Int) {
        RetrofitWrap.getInstance().api.checkAddress(address.customer_tag, business_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ApiSubscriber<JSONObject>() {
                    override fun onStart() {
                        showProgressDialog()
                    }

                    override fun onSuccess(data: JSONObject) {
                        if ("1" == data.getString("is_use")) {
                            Intent().apply {
                                putExtra("tag_address", address.tag_address)
                                putExtra("tag", address.customer_tag)
                                putExtra("address", address.customer_address)
                                putExtra("name", address.customer_name)
                                putExtra("tel", address.customer_tel)
                                putExtra("agent_id", data.getString("agent_id"))
                                setResult(Activity.RESULT_OK, this)
                            }
                            finish()
                        } else {
                            toast("地址不可用")
                        }
                    }

                    override fun onFinish() {
                        dismissProgressDialog()
                    }
                }).apply {
                    composite.add(this)
                }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> {
                // The back button and onBackPressed share this result, so the caller sees "finish"
                // = true either way.
                if (isAutoCommon) {
                    Intent().apply {
                        putExtra("finish", true)
                        setResult(Activity.RESULT_OK, this)
                    }
                }
                finish()
            }
            R.id.btn_1 -> changeMode()
            // btn_2 means delete in select mode and add otherwise, matching the labels set by
            // loadSelectMode.
            R.id.btn_2 -> {
                if (isSelectMode) {
                    // Selection is read from addressShow, so only selected rows that match the
                    // current search text are deleted. This list is never empty here, because
                    // checkSelectState disables the button when nothing is selected.
                    val ids = addressShow.filter { it.isSelect }.map { it.id }
                    deleteAddress(ids)
                } else {
                    addCommonAddress()
                }
            }
        }
    }

    override fun onBackPressed() {
        if (isAutoCommon) {
            Intent().apply {
                putExtra("finish", true)
                setResult(Activity.RESULT_OK, this)
            }
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from add and edit both use SET_COMMON_ADDRESS. A cancelled or non-OK return
        // leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == SET_COMMON_ADDRESS) {
            getAddress()
        }
    }

    /**
     * Works on the list passed in by reference (addressShow), so the activity's in-place changes
     * show up after notifyDataSetChanged.
     */
    inner class Adapter(val addresses: List<CommonAddress>) : RecyclerView.Adapter<Adapter.ViewHolder>() {
        inner class ViewHolder(binding: CommonAddressItemBinding) : BaseViewHolder<CommonAddressItemBinding>(binding)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(CommonAddressItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount() = addresses.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val address = addresses[position]
            holder.binding.tvNameTel.text = "${address.customer_name} ${address.customer_tel}"
            holder.binding.tvAddress.text = "${address.tag_address}${address.customer_address}"
            // Edit opens the editor with from = 1 and the address. Add uses from = 0.
            holder.binding.llEdit.setOnClickListener {
                Intent(this@CommonAddressActivity, EditCommonAddressActivity::class.java).apply {
                    putExtra("from", 1)
                    putExtra("address", address)
                    startActivityForResult(this, SET_COMMON_ADDRESS)
                }
            }

            // A single-row delete goes through the same confirmation dialog as a batch delete.
            holder.binding.llDelete.setOnClickListener {
                deleteAddress(listOf(address.id))
            }

            if (isSelectMode) {
                holder.binding.llAction.visibility = View.GONE
                holder.binding.ivSelect.visibility = View.VISIBLE
                holder.binding.ivSelect.setImageResource(if (address.isSelect) R.drawable.select_on else R.drawable.select_off)
                // Toggles isSelect on the model object itself, then rebinds all rows and rechecks
                // whether the delete button is enabled.
                holder.binding.root.setOnClickListener {
                    addresses[position].isSelect = !addresses[position].isSelect
                    notifyDataSetChanged()
                    checkSelectState()
                }
            } else {
                holder.binding.llAction.visibility = View.VISIBLE
                holder.binding.ivSelect.visibility = View.GONE
                holder.binding.root.setOnClickListener {
                    // from 0 and 1 both check business_type 1, while 2 and 4 check with their own
                    // value. Any other from value returns the address at once with no server check
                    // and no agent_id.
                    when (from) {
                        0, 1 -> {
                            selectCommonAddress(address, 1)
                        }
                        2 -> selectCommonAddress(address, 2)
                        4 -> selectCommonAddress(address, 4)
                        else -> {
                            Intent().apply {
                                putExtra("tag_address", address.tag_address)
                                putExtra("tag", address.customer_tag)
                                putExtra("address", address.customer_address)
                                putExtra("name", address.customer_name)
                                putExtra("tel", address.customer_tel)
                                setResult(Activity.RESULT_OK, this)
                            }
                            finish()
                        }
                    }
                }
            }
        }
    }
}
