/*
 * Hosts a two-tab pager: tab 0 shows web bookmarks through BookmarkFragment and tab 1 shows browse
 * history through HistoryRecordFragment. The tab count and titles come from TITLES, and the
 * opening tab comes from the selectItem extra that start writes.
 */
package com.milavia.app.browser.record

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.lorsalin.video.browser.BaseActivity
import com.lorsalin.video.browser.databinding.ActivityRecordBinding
import com.lorsalin.video.browser.record.BookmarkFragment

class RecordActivity : BaseActivity() {

    companion object {

        private val TITLES = arrayOf("收藏", "历史")
        /**
         * Does nothing for a null context; selectItem is the pager position to open, 0 by default.
         */
        fun start(context: Context?, selectItem: Int = 0) {
            if (context != null) {
                val intent = Intent(context, RecordActivity::class.java)
                intent.putExtra("selectItem", selectItem)
                context.startActivity(intent)
            }
        }
    }

    private lateinit var mBinding: ActivityRecordBinding

    private fun showContent() {
        // Resolves to the inner pager adapter below, not to the list adapter of the same name in
        // this package.
        mBinding.viewPager.adapter = RecordAdapter(supportFragmentManager)

        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)

        // A missing extra falls back to 0, the bookmark tab.
        mBinding.viewPager.currentItem = intent.getIntExtra("selectItem", 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityRecordBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        showContent()

        mBinding.back.setOnClickListener { onBackPressed() }
    }

    inner class RecordAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm) {
        override fun getCount(): Int {
            return TITLES.size
        }

        override fun getItem(position: Int): Fragment {
            // Every position other than 0 gets the history page; with two entries in TITLES, that
            // is only position 1.
            return if (position == 0) BookmarkFragment.newInstance(BookmarkFragment.TYPE_WEB) else HistoryRecordFragment.newInstance()
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return TITLES[position]
        }
    }

}
