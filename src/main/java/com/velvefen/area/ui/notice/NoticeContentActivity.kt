/*
 * Shows one Notice passed under the intent extra "notice". initVariables must run before
 * fetchData, which copies its title, creation time and content into the views.
 */
package com.velvefen.area.ui.notice

import com.velvefen.area.base.BaseActivity
import com.velvefen.area.databinding.NoticeContentActivityBinding
import com.velvefen.area.model.Notice

class NoticeContentActivity : BaseActivity<NoticeContentActivityBinding>() {

    override fun getViewBinding() = NoticeContentActivityBinding.inflate(layoutInflater)

    private lateinit var notice: Notice

    override fun initView() {
        binding.rlHead.tvTitle.text = "消息详情"
        binding.rlHead.btnBack.setOnClickListener {
            finish()
        }
    }

    override fun initVariables() {
        // The !! throws if the extra is missing. That would also leave the lateinit notice unset
        // for fetchData.
        notice = intent.getParcelableExtra("notice")!!
    }

    override fun fetchData() {
        binding.tvNoticeTitle.text = notice.title
        binding.tvNoticeTime.text = notice.create_time
        binding.tvNoticeContent.text = notice.content
    }
}
