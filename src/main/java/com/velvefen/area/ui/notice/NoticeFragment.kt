/*
 * Shows the merchant's notices in a RecyclerView, or an empty-state layout when there are none to
 * show. initVariables reads the "from" argument and attaches an adapter that shares the fragment's
 * notices list, and fetchData depends on both being set. getNotice refills that list from the
 * network. Tapping a row marks the notice read on the server, which posts a NOTICE_UPDATE event on
 * success, and opens NoticeContentActivity with the notice.
 */
package com.velvefen.area.ui.notice

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvefen.area.base.BaseFragment
import com.velvefen.area.base.BaseViewHolder
import com.velvefen.area.databinding.NoticeFragmentBinding
import com.velvefen.area.databinding.NoticeItemBinding
import com.velvefen.area.global.EventAction
import com.velvefen.area.model.EmptyData
import com.velvefen.area.model.MessageEvent
import com.velvefen.area.model.Notice
import com.velvefen.area.model.NoticeResult
import com.velvefen.area.network.RetrofitWrap
import com.velvefen.area.network.exception.NetErrorException
import com.velvefen.area.network.observers.ApiSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class NoticeFragment : BaseFragment<NoticeFragmentBinding>() {

    private val notices = ArrayList<Notice>()
    private lateinit var adapter: Adapter
    /**
     * A value of 0 means no request is made, so only the empty layout is shown.
     */
    private var from: Int = 0

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): NoticeFragmentBinding {
        return NoticeFragmentBinding.inflate(inflater, container, false)
    }

    override fun initVariables() {
        // A missing key yields 0, but with no arguments bundle at all the !! throws.
        from = arguments?.getInt("from", 0)!!
        adapter = Adapter(notices)
        binding.recyclerView.adapter = adapter
    }

    override fun fetchData() {
        if (from == 0) {
            binding.llNoNotice.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            getNotice()
        }
    }

    private fun getNotice() {
        // The request runs on the io scheduler and results arrive on the main thread. A progress
        // dialog covers the request from start to finish, and the disposable goes into composite.
        val disposable = RetrofitWrap.getInstance().api.merchantNotice
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiSubscriber<NoticeResult>() {
                override fun onStart() {
                    showProgressDialog()
                }

                override fun onFinish() {
                    dismissProgressDialog()
                }

                override fun onSuccess(t: NoticeResult) {
                    // The list is replaced in place because the adapter holds this same instance;
                    // assigning a new list would leave the adapter showing the old one.
                    notices.clear()
                    notices.addAll(t.list)
                    adapter.notifyDataSetChanged()

                    // For example, an empty result list hides the RecyclerView and shows the empty
                    // layout.
                    if (notices.isEmpty()) {
                        binding.llNoNotice.visibility = View.VISIBLE
                        binding.recyclerView.visibility = View.GONE
                    } else {
                        binding.llNoNotice.visibility = View.GONE
                        binding.recyclerView.visibility = View.VISIBLE
                    }
                }
            })
        composite.add(disposable)
    }


     fun viewDetail(notice: Notice) {
        // The read request is started without waiting, so the detail screen opens whatever its
        // outcome.
        readNotice(notice.notice_id)
        val intent = Intent(mActivity, NoticeContentActivity::class.java)
        intent.putExtra("notice", notice)
        startActivity(intent)
    }

    private fun readNotice(noticeId: String) {
        RetrofitWrap.getInstance()
            .api
            .merchantSetNoticeStatus(noticeId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(object : ApiSubscriber<List<EmptyData>>() {
                override fun onSuccess(t: List<EmptyData>) {
                    EventBus.getDefault().post(MessageEvent<Any>(EventAction.NOTICE_UPDATE))
                }

               // The empty override means a failed status update has no visible effect.
               override fun onFail(error: NetErrorException?) {}
            })
    }

    inner class Adapter(private val notices: List<Notice>) : RecyclerView.Adapter<Adapter.ViewHolder>() {
        inner class ViewHolder(binding: NoticeItemBinding) : BaseViewHolder<NoticeItemBinding>(binding)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(NoticeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val notice = notices[position]
            holder.binding.tvTitle.text = notice.title
            holder.binding.tvContent.text = notice.content
            // The listener captures the notice bound to this row at bind time.
            holder.binding.root.setOnClickListener { viewDetail(notice) }
        }

        override fun getItemCount(): Int {
            return notices.size
        }
    }
}
