/*
 * Builds a tabbed courier screen. initView sets a fixed header title and closes the activity when
 * back is pressed. fetchData assembles the pager pages from fragment classes and binds the tab
 * strip to that pager.
 */
package com.velvefen.area.ui.courierManagement

import com.velvefen.area.base.BaseActivity
import com.velvefen.area.databinding.CourierManagementActivityBinding
import com.velvefen.area.global.GlobalVariables
import com.velvefen.area.ui.courierBlackList.CourierBlackListFragment
import com.velvefen.area.ui.specialCourier.SpecialCourierFragment
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

class CourierManagementActivity : BaseActivity<CourierManagementActivityBinding>() {
    override fun getViewBinding() = CourierManagementActivityBinding.inflate(layoutInflater)
    override fun initVariables() {
    }

    override fun initView() {
        binding.rlHead.tvTitle.text = "配送员"
        binding.rlHead.btnBack.setOnClickListener {
            finish()
        }
    }

    override fun fetchData() {
        val adapter = FragmentPagerItems.with(this)
        // The SpecialCourierFragment tab is added only when is_customer is not the string "1", so
        // any other value, including empty, shows both tabs and a customer sees only the blacklist
        // tab.
        if (GlobalVariables.user.is_customer != "1") {
            adapter.add("特约配送员", SpecialCourierFragment::class.java)
        }
        adapter.add("黑名单", CourierBlackListFragment::class.java)
        binding.viewPager.adapter = FragmentPagerItemAdapter(supportFragmentManager, adapter.create())
        // The tab strip builds its tabs from the pager's adapter, so this call comes after the
        // adapter is assigned.
        binding.tabLayout.setViewPager(binding.viewPager)
    }
}
