/*
 * Lists notices on two NoticeFragment tabs, 活动 with from=0 and 通知 with from=1, held in a ViewPager
 * that is linked to the tab layout. The read-all button sends "0" to the notice-status endpoint.
 * On success it toasts and posts NOTICE_UPDATE on EventBus for any registered subscriber to act
 * on. This activity itself does not register with EventBus.
 */
package com.velvefen.area.ui.notice

import android.os.Bundle
import com.velvefen.area.base.BaseActivity
import com.velvefen.area.databinding.NoticeActivityBinding
import com.velvefen.area.global.EventAction
import com.velvefen.area.model.EmptyData
import com.velvefen.area.model.MessageEvent
import com.velvefen.area.network.RetrofitWrap
import com.velvefen.area.network.observers.ApiSubscriber
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class NoticeActivity : BaseActivity<NoticeActivityBinding>() {

    override fun getViewBinding() = NoticeActivityBinding.inflate(layoutInflater)

    override fun initView() {
        binding.tvTitle.text = "我的消息"
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.btnReadAll.setOnClickListener {
            readNotice("0")
        }
    }

    override fun initVariables() {
    }

    override fun fetchData() {
        val pages = FragmentPagerItems.with(this)
        var bundle = Bundle()
        bundle.putInt("from", 0)
        pages.add("活动", NoticeFragment::class.java, bundle)
        // A fresh Bundle gives the second page its own arguments instead of sharing the first
        // page's object.
        bundle = Bundle()
        bundle.putInt("from", 1)
        pages.add("通知", NoticeFragment::class.java, bundle)
        val adapter = FragmentPagerItemAdapter(supportFragmentManager, pages.create())
        binding.viewPager.adapter = adapter
        // With only two pages, a limit of 2 keeps both fragments alive while switching tabs.
        binding.viewPager.offscreenPageLimit = 2

        binding.tabLayout.setViewPager(binding.viewPager)
        // Index 1 is the second page, 通知, so the screen opens on that tab.
        binding.tabLayout.setCurrentTab(1)
    }

    private fun readNotice(noticeId: String) {
        val observer = RetrofitWrap.getInstance().api.merchantSetNoticeStatus(noticeId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiSubscriber<List<EmptyData>>() {
                override fun onStart() {
                    showProgressDialog()
                }

                override fun onFinish() {
                    dismissProgressDialog()
                }

                override fun onSuccess(t: List<EmptyData>) {
                    toast("全部已读")
                    // NOTICE_UPDATE is posted only on success, so a failed call leaves listeners
                    // untouched.
                    EventBus.getDefault().post(MessageEvent<Any>(EventAction.NOTICE_UPDATE))
                }
            })
        composite.add(observer)
    }
}
