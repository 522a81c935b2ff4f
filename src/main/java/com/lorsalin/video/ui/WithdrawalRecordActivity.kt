/*
 * Shows withdrawal records in a vertical list. onCreate attaches the list and its adapter, then
 * requests the records. A non-empty result fills the adapter, while an empty list or an error
 * swaps in EmptyAdapter instead. launch opens the screen from any given Context.
 */
package com.lorsalin.video.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import api.AppTypeManager
import callback.ResponseCallback
import com.lorsalin.video.base.BaseActivity
import com.lorsalin.video.base.EmptyAdapter
import com.lorsalin.video.databinding.ActivityWithdrawalRecordBinding
import com.lorsalin.video.ui.adapter.WithdrawalRecordAdapter
import entity.WithdrawalRecord
import error.RequestError

class WithdrawalRecordActivity : BaseActivity() {
    /**
     * Inflated on first use, which happens at setContentView in onCreate.
     */
    private val mBinding by lazy {
        ActivityWithdrawalRecordBinding.inflate(layoutInflater)
    }
    private val mAdapter: WithdrawalRecordAdapter by lazy {
        WithdrawalRecordAdapter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = mAdapter
        AppTypeManager.getInstance().getWithdrawalRecords(object : ResponseCallback<List<WithdrawalRecord>> {
            override fun onSuccess(data: List<WithdrawalRecord>) {
                if (data.isNotEmpty()) {
                    mAdapter.setData(data.toMutableList())
                    // Puts the real adapter back if an EmptyAdapter had replaced it, so the new
                    // data becomes visible.
                    if (mBinding.recyclerView.adapter != mAdapter) {
                        mBinding.recyclerView.adapter = mAdapter
                    }
                } else {
                    mBinding.recyclerView.adapter = EmptyAdapter()
                }
            }

            override fun onError(error: RequestError) {
                mBinding.recyclerView.adapter = EmptyAdapter()
            }

            // Messages are ignored; only success or error changes what the list shows.
            override fun onMessage(message: String) {}
        })
    }

    companion object {
        fun launch(context: Context) {
            val intent = Intent(context, WithdrawalRecordActivity::class.java)
            context.startActivity(intent)
        }
    }
}
