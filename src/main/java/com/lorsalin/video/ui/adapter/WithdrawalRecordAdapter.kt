package com.lorsalin.video.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hnrj.wz.browser.pangu.R
import com.lorsalin.video.common.centToYuan
import com.lorsalin.video.databinding.ItemWithdrawalRecordBinding
import entity.WithdrawalRecord

class WithdrawalRecordAdapter(private val context: Context) :
    RecyclerView.Adapter<WithdrawalRecordAdapter.Holder>() {
    private var records = mutableListOf<WithdrawalRecord>()

    class Holder(val binding: ItemWithdrawalRecordBinding) : RecyclerView.ViewHolder(binding.root)

    fun setData(data: MutableList<WithdrawalRecord>) {
        records = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemWithdrawalRecordBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val record = records[position]
        holder.binding.amountTv.text = context.getString(R.string.withdrawal_item, record.amount.centToYuan)
        holder.binding.timeTv.text = record.time
        holder.binding.statusTv.text = record.status
    }

    override fun getItemCount() = records.size
}
