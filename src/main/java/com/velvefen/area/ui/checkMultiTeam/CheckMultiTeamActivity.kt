/*
 * Shows the teams linked to a phone number and lets the user copy each team's login name. The
 * number comes from the launching intent and is displayed at the top. The team list is requested
 * on an IO thread and delivered on the main thread. The returned JSON array is wrapped in an
 * adapter that binds one row per entry. checkMultiTeam reads tel, so it works only after
 * initVariables has set it.
 */
package com.velvefen.area.ui.checkMultiTeam

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONArray
import com.velvefen.area.base.BaseActivity
import com.velvefen.area.base.BaseViewHolder
import com.velvefen.area.databinding.CheckMultiTeamActivityBinding
import com.velvefen.area.databinding.LoginNameTeamItemBinding
import com.velvefen.area.network.RetrofitWrap
import com.velvefen.area.network.observers.ApiSubscriber
import com.velvefen.area.uitls.CommonUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CheckMultiTeamActivity : BaseActivity<CheckMultiTeamActivityBinding>() {

    private lateinit var tel: String

    override fun getViewBinding(): CheckMultiTeamActivityBinding {
        return  CheckMultiTeamActivityBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.btnBack.setOnClickListener {
            finish()
        }
    }

    override fun initVariables() {
        // The !! throws if the intent lacks a "tel" extra, so this screen cannot open without a
        // number.
        tel = intent?.getStringExtra("tel")!!
        binding.tvTel.text = tel
    }

    override fun fetchData() {
        checkMultiTeam()
    }

    private fun  checkMultiTeam(){
        RetrofitWrap.getInstance()
            .api.checkMultiTeam(tel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiSubscriber<JSONArray>() {
                override fun onSuccess(res: JSONArray) {
                    val adapter = Adapter(res)
                    binding.recyclerView.adapter = adapter
                }
            }).apply {
                // Adding the subscription to composite keeps it tracked with the activity's other
                // subscriptions.
                composite.add(this)
            }
    }

    inner class Adapter(private val teams: JSONArray) :
        RecyclerView.Adapter<Adapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = LoginNameTeamItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Rows index straight into the array, so position 0 shows the first entry's team_name
            // and login_name.
            val jsonObject = teams.getJSONObject(position)
            holder.binding.tvTeamName.text = jsonObject.getString("team_name")
            holder.binding.tvLoginName.text = jsonObject.getString("login_name")
            // The listener is set again on every bind, so a recycled holder copies its current
            // row's login name rather than an earlier one.
            holder.binding.btnCopyLoginName.setOnClickListener {
                CommonUtils.copy(jsonObject.getString("login_name"))
            }
        }

        override fun getItemCount(): Int {
            // An empty array yields zero rows.
            return teams.size
        }

        inner class ViewHolder(binding: LoginNameTeamItemBinding) :
            BaseViewHolder<LoginNameTeamItemBinding>(binding)
    }
}
