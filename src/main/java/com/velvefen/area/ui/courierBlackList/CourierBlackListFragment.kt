/*
 * Lists the user's blacklisted couriers in a RecyclerView and lets the user remove one from the
 * blacklist. fetchData loads the list through the API on an IO thread and delivers it on the main
 * thread. There the shared couriers list is refilled, and the inner Adapter reads from it. Tapping
 * a row's cancel button opens a confirmation dialog, and confirming calls the cancel endpoint,
 * then reloads the list through getList. Each request shows a progress dialog when it starts,
 * dismisses it when it finishes, and adds its subscription to the base class's composite.
 */
package com.velvefen.area.ui.courierBlackList

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvefen.area.R
import com.velvefen.area.base.BaseFragment
import com.velvefen.area.base.BaseViewHolder
import com.velvefen.area.databinding.CourierBlackListFragmentBinding
import com.velvefen.area.databinding.CourierBlackListItemBinding
import com.velvefen.area.image.ImageLoader
import com.velvefen.area.model.Courier
import com.velvefen.area.model.EmptyData
import com.velvefen.area.network.RetrofitWrap
import com.velvefen.area.network.observers.ApiSubscriber
import com.velvefen.area.ui.dialog.SimpleDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CourierBlackListFragment : BaseFragment<CourierBlackListFragmentBinding>() {
    /**
     * Backing store shared with Adapter, which reads it for row count and binding; getList's
     * non-empty success path is the only place it changes.
     */
    private val couriers = ArrayList<Courier>()
    /**
     * lateinit, so initVariables must set it before any success callback calls
     * notifyDataSetChanged, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: Adapter

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CourierBlackListFragmentBinding = CourierBlackListFragmentBinding.inflate(inflater, container, false)

    override fun initVariables() {
        adapter = Adapter()
        binding.recyclerView.adapter = adapter
    }

    override fun fetchData() {
        getList()
    }

    private fun getList() {
        val subscription = RetrofitWrap.getInstance().api.courierBlacklist()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiSubscriber<List<Courier>>() {
                override fun onStart() {
                    super.onStart()
                    showProgressDialog()
                }

                override fun onFinish() {
                    super.onFinish()
                    dismissProgressDialog()
                }

                override fun onSuccess(t: List<Courier>) {
                    // An empty result only swaps visibility, showing the empty-state layout and
                    // hiding the list, and leaves couriers and the adapter untouched; a result of
                    // 3 couriers instead shows the list with 3 rows.
                    if (t.isEmpty()) {
                        binding.llNoCouriers.visibility = View.VISIBLE
                        binding.recyclerView.visibility = View.GONE
                    } else {
                        binding.llNoCouriers.visibility = View.GONE
                        binding.recyclerView.visibility = View.VISIBLE
                        // Clearing before addAll makes a reload replace the rows instead of
                        // appending to them, and notifyDataSetChanged then rebinds every row.
                        couriers.clear()
                        couriers.addAll(t)
                        adapter.notifyDataSetChanged()
                    }
                }

            })
        composite.add(subscription)
    }

    /**
     * Called from each row's button; nothing reaches the server unless the user presses the
     * positive button.
     */
    fun cancel(id: String) {
        val args = SimpleDialog.Builder()
            .setTitle("取消拉黑")
            .setMessage("取消拉黑后该骑手将会看到您发出的订单，并有可能再次为您服务。")
            .setNegativeButton("再想想") { dialog -> dialog.dismiss() }
            .setPositiveButton("取消拉黑") { dialog ->
                dialog.dismiss()
                cancelBlackList(id)
            }
        args.show(this)
    }

    private fun cancelBlackList(id: String) {
        val subscription = RetrofitWrap.getInstance().api.cancelCourierBlacklist(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiSubscriber<List<EmptyData>>() {
                override fun onStart() {
                    super.onStart()
                    showProgressDialog()
                }

                override fun onFinish() {
                    super.onFinish()
                    dismissProgressDialog()
                }

                // The response body is not read; success reloads the list through getList so it
                // reflects the server's current blacklist.
                override fun onSuccess(t: List<EmptyData>) {
                    toast("取消成功")
                    getList()
                }

            })
        composite.add(subscription)
    }

    inner class Adapter : RecyclerView.Adapter<Adapter.ViewHolder>() {
        inner class ViewHolder(binding: CourierBlackListItemBinding) :
            BaseViewHolder<CourierBlackListItemBinding>(binding)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                CourierBlackListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // position indexes couriers directly, so this method and getItemCount must read the
            // same list.
            val courier = couriers[position]
            holder.binding.tvName.text = courier.courier_name
            holder.binding.tvTel.text = courier.courier_tel
            ImageLoader.loadImageFromHttp(
                mActivity,
                courier.photo,
                R.drawable.avatar_courier,
                holder.binding.ivAvatar
            )
            // Rebinding replaces the listener, so a reused holder always cancels the courier id it
            // currently shows.
            holder.binding.btnCancel.setOnClickListener { cancel(courier.courier_id) }
        }

        override fun getItemCount(): Int {
            return couriers.size
        }
    }
}
