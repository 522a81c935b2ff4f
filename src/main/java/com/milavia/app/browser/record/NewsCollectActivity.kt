package com.milavia.app.browser.record

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lorsalin.video.browser.BaseActivity
import com.lorsalin.video.browser.R
import com.lorsalin.video.browser.record.BookmarkFragment

class NewsCollectActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, NewsCollectActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news_collect)

        // The same fragment as the web bookmark tab is used here, but keyed to news
        // bookmarks. A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(R.id.content, BookmarkFragment.newInstance(BookmarkFragment.TYPE_NEWS))
            .commit()
    }

}
