/*
 * Runs a tabbed web browser screen that switches between a search page (input box, search history
 * list, quick-insert tips) and web content hosted in BrowserWebView tabs kept by TabManager. The
 * web views report page state as EventBus events (title, progress, errors, downloads, full
 * screen). Those events drive the title bar, the progress bar, an error overlay and the navigation
 * button tints. A search is written to the search history table unless no-trace mode is on, then
 * turned into a URL that loads in the current tab or in a new first tab. The tab overview animates
 * in a StackView, downloads go through Aria after a confirmation sheet and a storage permission
 * check, and a page timer is ticked in windows of at most ten seconds.
 */
package com.lorsalin.video.browser.browser

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.milavia.app.browser.database.AppDatabase
import com.milavia.app.browser.download.DownloadManagerActivity
import com.milavia.app.browser.record.RecordActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lorsalin.video.base.TimedPage
import com.lorsalin.video.pageTimer
import com.lorsalin.video.browser.BaseActivity
import com.lorsalin.video.browser.R
import com.lorsalin.video.browser.core.BrowserWebView
import com.lorsalin.video.browser.core.TabManager
import com.lorsalin.video.browser.databinding.ActivityBrowserBinding
import com.lorsalin.video.browser.databinding.LayoutDownloadDialogBinding
import com.lorsalin.video.browser.dialog.ClearTraceDialog
import com.lorsalin.video.browser.dialog.ConfirmDialog
import com.lorsalin.video.browser.dialog.WebMenuDialog
import com.lorsalin.video.browser.view.StackView
import com.lorsalin.video.browser.view.TabItemCard
import com.lorsalin.video.browser.view.WebErrorView
import com.lorsalin.video.browser.viewmodel.HotViewModel
import com.lorsalin.video.view.refresh.CommonFooter
import com.lorsalin.video.view.refresh.CommonHeader
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.yanzhenjie.recyclerview.SwipeMenuItem
import model.BookmarkItem
import model.SearchHistory
import events.BrowserPrefs
import events.DownloadEvent
import events.FullScreenEvent
import events.PageFinishedEvent
import events.RemoveWebAlbumEvent
import events.ShowArrowEvent
import events.ShowWebAlbumEvent
import events.WebErrorEvent
import events.WebProgressEvent
import events.WebTitleEvent
import keyboard.SoftKeyBoardListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jsoup.Jsoup
import util.FileUtils
import com.arialyy.aria.core.Aria
import com.arialyy.aria.util.DeleteDRecord
import util.BrowserUtils
import util.ScreenUtils
import util.ThreadUtils

/**
 * Implements OnChildDismissedListener so the tab StackView reports swiped-away cards to
 * onChildDismissed, and passes itself to the pageTimer() calls as a TimedPage.
 */
class BrowserActivity : BaseActivity(), TimedPage, StackView.OnChildDismissedListener {
    // 当前Tab展示的Webview
    private var currentWebView: BrowserWebView? = null
    /**
     * Set in onCreate before any other use; every later access asserts it non-null.
     */
    private var mBinding: ActivityBrowserBinding? = null
    /**
     * Feeds the tab overview StackView and is built anew on each initView call.
     */
    private var mTabAdapter: TabAdapter? = null

    /**
     * True while the hot list overlay (refreshLayout) covers the page; set by loadHotList and
     * cleared by closeHotList. The back, forward, multi-window, refresh and bookmark actions all
     * check it.
     */
    private var isHotListShow = false
    /**
     * History list adapter of the search page, created in handleHotPage; it stays null until that
     * page is first set up, hence the safe calls on it.
     */
    private var mListAdapter: HotListAdapter? = null
    /**
     * Rebuilt on every loadHotList call.
     */
    private var mHotAdapter: HotAdapter? = null
    /**
     * True when web content is shown and false on the search page; only isShowWeb sets it.
     */
    private var isWebViewShow = false
    /**
     * Marks that loadHistoryRecordPage has already attached the search page listeners, so a title
     * click only switches views instead of registering them again.
     */
    private var isLoadHotList = false


    /**
     * URL from the launching intent or from the last search; showWebView loads it into a tab that
     * has no page yet.
     */
    private var url: String? = null
    // 热搜词
    private var hotWord: String = ""

    /**
     * Obtained in loadHotList from ViewModelProvider, so repeated calls get the same instance for
     * this activity.
     */
    private var mViewModel: HotViewModel? = null
    /**
     * Last error text from WebErrorEvent; handleError shows an error overlay whenever it is
     * non-empty.
     */
    private var errorInfo: String = ""
    /**
     * Overlay added over webContent by handleError and removed at the start of its next call.
     */
    private var mErrorView: WebErrorView? = null

    /**
     * Ends the current timer tick and clears the flag, so the next startRecord can begin a new
     * one.
     */
    private val mStopRecord = Runnable {
        pageTimer().stopTick(this@BrowserActivity)
        mIsTickStarted = false
    }
    private var mIsTickStarted = false
    /**
     * Main-looper handler that posts mStopRecord; onDestroy empties its queue.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Guards release so it runs only once, since onPause (when finishing) and onDestroy both call
     * it.
     */
    private var isDestroy = false

    /**
     * Pair of the typed query and the search URL built from it, kept for the last non-URL search.
     * A title click uses it to put the query back in the box while that URL is still shown.
     */
    private var currentSearch: Pair<String, String>? = null


    companion object {
        @JvmStatic
        fun start(context: Context, url: String? = null, hotWord: String? = null) {
            val intent = Intent(context, BrowserActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("hotWord", hotWord)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startForResult(fragment: Fragment, url: String?, hotWord: String?,
                           requestCode: Int) {
            val intent = Intent(fragment.activity, BrowserActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("hotWord", hotWord)
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityBrowserBinding.inflate(layoutInflater)
        // Registered here and unregistered only in release; every @Subscribe method below is
        // delivered on the main thread.
        EventBus.getDefault().register(this)

        setContentView(mBinding!!.root)
        // The left and right marks get 1 and 2, the same codes onShowArrow uses for them.
        mBinding!!.leftMark.setArrow(1)
        mBinding!!.rightMark.setArrow(2)

        // The url extra wins; the intent's data string is used only when no extra is given.
        url = this.intent.getStringExtra("url")
        hotWord = this.intent.getStringExtra("hotWord") ?: ""
        if (url == null && this.intent.dataString != null) {
            url = this.intent.dataString
        }
        // With no URL the search page opens with the keyboard up; otherwise a first tab is
        // created, and showWebView loads url into it.
        if (url == null) {
            loadHistoryRecordPage()
        } else {
            loadWebViewPage(false)
        }
        registerClick()
        // Called on both paths, so a copied link can be offered on either page.
        handleClipboard()
    }

    override fun onDestroy() {
        // release returns at once here if onPause already ran it while finishing.
        release()
        // Drops a pending mStopRecord so it cannot run after destruction.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowArrow(event: ShowArrowEvent) {
        // 0 hides both marks, 1 shows the left one, 2 the right one
        when (event.type) {
            0 -> {
                mBinding!!.leftMark.visibility = View.GONE
                mBinding!!.rightMark.visibility = View.GONE
            }
            1 -> mBinding!!.leftMark.show(event.type)
            2 -> mBinding!!.rightMark.show(event.type)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebErrorScreen(event: WebErrorEvent) {
        // Only stored here; the overlay is built when progress reaches 100.
        errorInfo = event.error
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showWebAlbum(event: ShowWebAlbumEvent) {
        throw NullPointerException()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun removeWebAlbum(event: RemoveWebAlbumEvent) {
        throw NullPointerException()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showWebTitle(event: WebTitleEvent) {
        showTitle(event.title)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateWebProgress(event: WebProgressEvent) {
        // At 100 the page counts as loaded: the error overlay is updated first, then the toolbar
        // state and the tab capture.
        showProgress(event.progress)
        if (event.progress == 100) {
            handleError()
            onPageFinish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPageFinished(event: PageFinishedEvent) {
        // don't use now
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownload(event: DownloadEvent) {
        onDownload(event.url, event.userAgent, event.contentDisposition, event.mimetype, event.contentLength)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFullScreen(event: FullScreenEvent) {
        // Entering moves the web view's custom view and its callback into fullScreenFl; leaving
        // only tears that layer down.
        if (event.isFullScreen) {
            setFullScreen(event.view, event.customViewCallback)
        } else {
            quitFullScreen()
        }
    }

    override fun onResume() {
        super.onResume()
        // Focus goes back to the web view, the page timer resumes and a new ten-second tick window
        // opens.
        currentWebView?.requestFocus()
        pageTimer().resume(this, true)
        startRecord()
    }

    override fun onPause() {
        super.onPause()
        currentWebView?.clearFocus()
        dismissKeyboard()
        // When finishing, release runs now rather than waiting for onDestroy, so tabs are cleared
        // and events stop as soon as the screen leaves.
        if (isFinishing) {
            release()
        }
        // Ends any running tick at once; the pending delayed stop is then removed so it does not
        // run a second time.
        mStopRecord.run()
        mHandler.removeCallbacks(mStopRecord)
        pageTimer().pause()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Prefers the intent data string, then the url extra with a fixed default page.
        val url = if (intent?.dataString != null) {
                intent.dataString
            } else {
                intent?.extras?.getString("url", "https://www.baidu.com")
            }.toString()
        if (isHotListShow) {
            closeHotList()
        }
        // With no tab yet the page is built as in onCreate; otherwise the new URL replaces the
        // page in the current tab instead of opening a new one.
        if (currentWebView == null) {
            this.url = url
            loadWebViewPage(false)
        } else {
            isShowWeb(true)
            refresh(url)
        }
    }

    override fun onBackPressed() {
        // 关闭Tabs
        if (mBinding!!.pageManager.pageManagerFl.visibility == View.VISIBLE) {
            hideTabs(TabManager.indexOf(currentWebView))
        } else {
            // With web shown, or with no tab at all, this steps back in page history; when no
            // history is left it clears every tab and leaves. On the search page over an existing
            // tab it returns to the tab instead.
            if (isWebViewShow || currentWebView == null) {
                if (currentWebView != null && currentWebView!!.canGoBack()) {
                    currentWebView!!.goBack()
                } else {
                    TabManager.clear()
                    super.onBackPressed()
                }
            } else {
                isShowWeb(true)
            }
        }
    }

    /**
     * isShowHot true opens the hot list over the current content without adding a tab; false adds
     * a tab. Either way initView switches to web mode and rebuilds the tab adapter.
     */
    private fun loadWebViewPage(isShowHot: Boolean) {
        // Hides the clipboard link banner before leaving the search page.
        mBinding!!.copyUrl.copyCl.visibility = View.GONE
        initView()
        if (isShowHot) {
            loadHotList()
        } else {
            addPage()
        }
    }

    /************************ 历史搜索记录 ********************************************************** */
    //region 搜索历史
    private fun loadHistoryRecordPage() {
        // Set first, so a later title click knows these listeners already exist.
        isLoadHotList = true
        isShowWeb(false)
        handleInput()
        mBinding!!.searchBtn.setOnClickListener { handleSearch() }
        handleHotPage()
    }

    private fun handleInput() {
        // The keyboard listener shows the quick-input row only while the search page is up.
        setSoftKeyBoardListener()
        // Starts with the tips for an empty box.
        tipsReset()
        mBinding!!.noTrace.isSelected = BrowserPrefs.isNoTraceMode()
        mBinding!!.noTrace.setTextColor(ContextCompat.getColor(this,
                if (BrowserPrefs.isNoTraceMode()) R.color.white else R.color.colorAccent))
        // The hot word is only a hint; handleSearch uses it when the box is left empty.
        mBinding!!.webEdit.hint = hotWord
        // Clicking the box refreshes the no-trace chip, because the menu toggle changes the
        // preference without touching the chip.
        mBinding!!.webEdit.setOnClickListener {
            mBinding!!.noTrace.isSelected = BrowserPrefs.isNoTraceMode()
            mBinding!!.noTrace.setTextColor(ContextCompat.getColor(this,
                    if (mBinding!!.noTrace.isSelected) R.color.white else R.color.colorAccent))
        }
        // Enter searches on key down only, so one press does not search twice; returning false
        // leaves the event to the default handling.
        mBinding!!.webEdit.setOnKeyListener { _: View?, keyCode: Int, event: KeyEvent? ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event != null) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    handleSearch()
                }
            }
            false
        }
        mBinding!!.webEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                val content = s.toString()
                if (content == "") {
                    tipsReset()
                } else {
                    tipsStatus(content.startsWith("https://") || content.startsWith("http://"))
                }
                mBinding!!.searchBtn.text = getString(if (content.startsWith("https://") ||
                        content.startsWith("http://")) R.string.link_tips else R.string.search_tips)
            }
        })
        // All four tips share one listener that appends their own text.
        mBinding!!.tips1.setOnClickListener(tipsClickListener)
        mBinding!!.tips2.setOnClickListener(tipsClickListener)
        mBinding!!.tips3.setOnClickListener(tipsClickListener)
        mBinding!!.tips4.setOnClickListener(tipsClickListener)
        mBinding!!.noTrace.setOnClickListener { setNoTraceMode() }
    }

    /**
     * Only hides the overlay. The back button gets #888888 when a tab exists but cannot go back,
     * and #262626 otherwise.
     */
    private fun closeHotList() {
        isHotListShow = false
        mBinding!!.refreshLayout.visibility = View.GONE
        mBinding!!.webBack.setColorFilter(Color.parseColor(
                if (currentWebView != null && !currentWebView!!.canGoBack()) "#888888" else "#262626"))
    }

    private fun tipsStatus(flag: Boolean) {
        mBinding!!.tips2.text = "."
        mBinding!!.tips3.text = ".com"
        mBinding!!.tips4.text = ".cn"
        mBinding!!.tips1.text = if (flag) "www." else "/"
    }


    /**
     * Tips for an empty box, offering ways to start an address.
     */
    private fun tipsReset() {
        mBinding!!.tips1.text = "www."
        mBinding!!.tips2.text = "https://"
        mBinding!!.tips3.text = "m"
        mBinding!!.tips4.text = "https://"
    }

    /**
     * 切换无痕/保存历史记录模式
     */
    private fun setNoTraceMode() {
        // The new state flips the stored preference, not the chip, so the two cannot drift apart
        // after a toggle from the menu.
        mBinding!!.noTrace.isSelected = !BrowserPrefs.isNoTraceMode()
        mBinding!!.noTrace.setTextColor(ContextCompat.getColor(this,
                if (mBinding!!.noTrace.isSelected) R.color.white else R.color.colorAccent))
        BrowserPrefs.setNoTraceMode(mBinding!!.noTrace.isSelected)
        showToast(if (BrowserPrefs.isNoTraceMode()) R.string.open_no_trace_tips else R.string.close_no_trace_tips)
    }

    // 监听键盘的弹出和收缩
    private fun setSoftKeyBoardListener() {
        // On the search page only, a shown keyboard brings up the quick-input row and refreshes
        // the chip from the preference; a hidden keyboard always hides the row.
        SoftKeyBoardListener(this).setOnSoftKeyBoardChangeListener(object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                if (!isWebViewShow) {
                    mBinding!!.inputFast.visibility = View.VISIBLE
                    mBinding!!.noTrace.isSelected = BrowserPrefs.isNoTraceMode()
                    mBinding!!.noTrace.setTextColor(ContextCompat.getColor(this@BrowserActivity,
                            if (mBinding!!.noTrace.isSelected) R.color.white else R.color.colorAccent))
                }
            }

            override fun keyBoardHide(height: Int) {
                mBinding!!.inputFast.visibility = View.GONE
            }
        })
    }

    /**
     * Wires the search history list. A history click fills the box and searches at once, the
     * hot-list entry opens the hot list over a new tab view, and clearing the list hides the
     * keyboard.
     */
    private fun handleHotPage() {
        mListAdapter = HotListAdapter(this)
        mBinding!!.recyclerView.layoutManager = LinearLayoutManager(this)
        mListAdapter!!.setClickHistoryListener { text ->
            mBinding!!.webEdit.text = SpannableStringBuilder(text)
            handleSearch()
        }
        mListAdapter!!.setClickHotListListener { loadWebViewPage(true) }
        mListAdapter!!.setClickClearListListener { dismissKeyboard() }
        // Position 0 and the last position get no delete item, so only the rows in between can be
        // swiped.
        mBinding!!.recyclerView.setSwipeMenuCreator { _, rightMenu, position ->
            if (position == 0 || mListAdapter != null && position == mListAdapter!!.itemCount - 1) return@setSwipeMenuCreator
            val deleteItem = SwipeMenuItem(this)
            deleteItem.setWidth(ScreenUtils.dp2px(50f))
            deleteItem.setHeight(ScreenUtils.dp2px(55f))
            deleteItem.setBackgroundColor(Color.parseColor("#FF6969"))
            deleteItem.setText("删除")
            deleteItem.setTextColor(Color.WHITE)
            deleteItem.setTextSize(12)
            rightMenu?.addMenuItem(deleteItem)
        }
        mBinding!!.recyclerView.setOnItemMenuClickListener { menuBridge, position ->
            menuBridge?.closeMenu()
            // The swiped row maps to getAll()[position - 1], e.g. position 3 deletes getAll()[2];
            // the adapter then reloads its data.
            val record = AppDatabase.instance.searchHistoryDao.getAll()[position - 1].content
            AppDatabase.instance.searchHistoryDao.delete(record)
            mListAdapter?.refreshData()
            mListAdapter?.notifyDataSetChanged()
        }
        mBinding!!.recyclerView.adapter = mListAdapter
    }

    //endregion 搜索历史

    //region 初始WebView
    private fun addTab() {
        // After the slide-in, the tab list is refreshed and the overview is closed without
        // animation. From the search page no tab view is set up yet: set it up first.
        if (mTabAdapter == null) initView()
        // New tabs open a fixed default page.
        addPage("https://www.baidu.com")
        // Brought to the front so the slide-in plays above the tab overview.
        mBinding!!.webContent.bringToFront()
        showFromBottomToTop(mBinding!!.webContent) {
            mTabAdapter?.setItems(TabManager.getAll())
            hideTabs(TabManager.indexOf(currentWebView), false)
        }
    }

    /**
     * Slides view up from one screen height below its place to 0 in 300 ms, then runs stopCallback
     * when the animation ends. It always makes webContent visible, whatever view is passed.
     */
    private fun showFromBottomToTop(view: View, stopCallback: Runnable) {
        mBinding!!.webContent.visibility = View.VISIBLE
        val animator = ObjectAnimator.ofFloat(view, "translationY", ScreenUtils.getScreenHeight(), 0f)
        animator.duration = 300
        animator.start()
        // The listener is attached after start but still before the animation can end, since both
        // happen on this thread.
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                stopCallback.run()
            }
        })
    }

    /**
     * Unregisters from EventBus, detaches all web views and clears TabManager; isDestroy makes any
     * later call return at once.
     */
    private fun release() {
        if (isDestroy) return
        EventBus.getDefault().unregister(this)
        mBinding!!.webContent.removeAllViews()
        TabManager.clear()
        isDestroy = true
    }

    /**
     * Creates a web view and inserts it right after the current tab, or appends it when there is
     * none; with the current tab at index 2, the new one goes to 3. The counter shows "99+" once
     * there are more than 99 tabs, so 100 tabs show "99+" and 99 show "99".
     */
    private fun addPage(url: String? = null) {
        mWebView = BrowserWebView(this)
        if (currentWebView != null) {
            TabManager.insertWebView(mWebView, TabManager.indexOf(currentWebView) + 1)
        } else {
            TabManager.addWebView(mWebView)
        }
        val size = TabManager.size()
        mBinding!!.webPageNum.text = if (size > 99) "99+" else size.toString()
        // showWebView makes the new view current and loads url, or this.url when url is null.
        showWebView(mWebView, url)
        // A scroll position below -10 shows the search bar and one above 10 hides it; values in
        // between leave it as it is.
        mWebView?.setOnScrollChangeListener { pos: Int ->
            if (pos < -10) {
                mBinding!!.searchBar.visibility = View.VISIBLE
                mBinding!!.searchBarBg.visibility = View.VISIBLE
            }
            if (pos > 10) {
                mBinding!!.searchBar.visibility = View.GONE
                mBinding!!.searchBarBg.visibility = View.GONE
            }
            // Any scroll opens a timer tick if none is running.
            startRecord()
        }
    }

    /**
     * Switches to web mode and builds a fresh tab adapter. Closing a card goes through the
     * StackView, so its dismiss animation ends in onChildDismissed; selecting a card closes the
     * overview and then shows that tab.
     */
    private fun initView() {
        isShowWeb(true)

        mTabAdapter = TabAdapter(this)
        mTabAdapter!!.setCloseTabListener { view: BrowserWebView? ->
            mBinding!!.pageManager.stackView.closeChild(TabManager.indexOf(view))
        }
        mTabAdapter!!.setSelectTabListener { view: BrowserWebView? ->
            hideTabs(TabManager.indexOf(view))
            showWebView(view)
        }
        mBinding!!.pageManager.stackView.setAdapter(mTabAdapter)
        mBinding!!.pageManager.stackView.setOnChildDismissedListener(this)
    }

    /**
     * Swaps between web mode and the search page, and always resets the button label and closes
     * the hot list first.
     */
    private fun isShowWeb(isShow: Boolean) {
        mBinding!!.searchBtn.text = getString(R.string.search_tips)
        isWebViewShow = isShow
        closeHotList()
        if (isShow) {
            dismissKeyboard()
            mBinding!!.webEdit.visibility = View.GONE
            mBinding!!.webEdit.clearFocus()
            mBinding!!.webTitle.visibility = View.VISIBLE
            mBinding!!.inputFast.visibility = View.GONE
            mBinding!!.backBtn.visibility = View.GONE
            mBinding!!.recyclerView.visibility = View.GONE
        } else {
            mBinding!!.webEdit.visibility = View.VISIBLE
            mBinding!!.webTitle.visibility = View.GONE
            mBinding!!.backBtn.visibility = View.VISIBLE
            mBinding!!.webEdit.requestFocus()
            showKeyboard(mBinding!!.webEdit)
            // Puts the cursor one character before the end, never below 0: "abc" puts it at 2, and
            // an empty box at 0.
            mBinding!!.webEdit.setSelection(Math.max(mBinding!!.webEdit.text.toString().length - 1, 0))
            mBinding!!.recyclerView.visibility = View.VISIBLE
        }
    }
    //endregion 初始Webview

    //region 展示所有Tabs
    private fun registerClick() {
        // All these views share onClickListener, which branches on the clicked view.
        mBinding!!.webBack.setOnClickListener(onClickListener)
        mBinding!!.webNext.setOnClickListener(onClickListener)
        mBinding!!.webMenu.setOnClickListener(onClickListener)
        mBinding!!.webHome.setOnClickListener(onClickListener)
        mBinding!!.webPage.setOnClickListener(onClickListener)
        mBinding!!.pageManager.closeAll.setOnClickListener(onClickListener)
        mBinding!!.pageManager.tvBack.setOnClickListener(onClickListener)
        mBinding!!.pageManager.ivAddPager.setOnClickListener(onClickListener)
        mBinding!!.copyUrl.copyCl.setOnClickListener(onClickListener)
        mBinding!!.backBtn.setOnClickListener(onClickListener)
        mBinding!!.webTitle.setOnClickListener(onClickListener)
    }

    /**
     * Opens the tab overview. It calls capture on the current tab, refreshes the card list, brings
     * the overview to the front, then plays the StackView, card and bottom bar animations from the
     * current tab's index.
     */
    private fun showTabs() {
        currentWebView?.capture()
        mTabAdapter?.setItems(TabManager.getAll())
        mBinding!!.pageManager.pageManagerFl.bringToFront()
        mBinding!!.pageManager.pageManagerFl.visibility = View.VISIBLE
        // The status bar takes the overview colour here; closeTabDone and onChildDismissed set it
        // back to white.
        window.statusBarColor = ContextCompat.getColor(this, R.color.text)
        mBinding!!.pageManager.stackView.animateTabs(TabManager.indexOf(currentWebView),
                mBinding!!.webContent,
                mBinding!!.pageManager.pageManagerFl,
                true,
                null)
        mBinding!!.pageManager.stackView.selectedChild
                .findViewById<TabItemCard>(R.id.tabCard)
                .animateShow(true, 350, 40, null)
        animateShowFromAlpha(mBinding!!.pageManager.bottomBar, true, true,
                300, 40, null)
    }

    /**
     * With animate, the StackView animation calls closeTabDone when it finishes. Without it the
     * overview closes at once, as addTab does after its own slide-in.
     */
    private fun hideTabs(currentIndex: Int, animate: Boolean = true) {
        if (animate) {
            mBinding!!.pageManager.stackView.animateTabs(currentIndex,
                    mBinding!!.webContent,
                    mBinding!!.pageManager.pageManagerFl,
                    false
            ) { this.closeTabDone() }
            mBinding!!.pageManager.stackView.selectedChild
                    .findViewById<TabItemCard>(R.id.tabCard)
                    .animateShow(false, 350, 40, null)
            animateShowFromAlpha(mBinding!!.pageManager.bottomBar,
                    false, true, 350, 40, null)
        } else {
            closeTabDone()
        }
    }

    /**
     * Ends the overview and refreshes the toolbar through onPageFinish, since the shown tab may
     * now differ.
     */
    private fun closeTabDone() {
        mBinding!!.webContent.visibility = View.VISIBLE
        mBinding!!.pageManager.pageManagerFl.visibility = View.GONE
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        onPageFinish()
    }

    /**
     * When animated, it fades alpha between 0 and 1 after delay ms and runs finish at the end, but
     * leaves visibility as it is. When not animated, it sets visibility and alpha directly and
     * never calls finish.
     */
    private fun animateShowFromAlpha(view: View, show: Boolean,
                                     animate: Boolean, duration: Int,
                                     delay: Int, finish: Runnable?) {
        if (animate) {
            val animator = ObjectAnimator.ofFloat(view, "alpha",
                    if (show) 0f else 1f, if (show) 1f else 0f)
            animator.duration = duration.toLong()
            animator.startDelay = delay.toLong()
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    finish?.run()
                }
            })
            animator.start()
        } else {
            view.visibility = if (!show) View.GONE else View.VISIBLE
            view.alpha = if (show) 1.0f else 0f
        }
    }

    /**
     * The StackView calls this when a card is dismissed; index -1 removes nothing. With no tab
     * left the activity finishes. Otherwise the overview closes and the last tab in the list is
     * shown, whichever one was closed.
     */
    override fun onChildDismissed(index: Int) {
        if (index != -1) {
            TabManager.remove(TabManager.getWebView(index))
        }
        if (TabManager.size() == 0) {
            TabManager.clear()
            finish()
        } else {
            mBinding!!.webContent.visibility = View.VISIBLE
            mBinding!!.webPageNum.text = TabManager.size().toString()
            mBinding!!.pageManager.pageManagerFl.visibility = View.GONE
            window.statusBarColor = ContextCompat.getColor(this, R.color.white)
            showWebView(TabManager.getWebView(TabManager.size() - 1))
        }
    }
    //endregion 展示所有Tabs

    private var onClickListener = View.OnClickListener { v ->
        if (v == mBinding!!.webBack) {
            // On the hot list, back closes the overlay only when a tab lies under it; with no tab
            // it does nothing.
            if (isHotListShow) {
                if (currentWebView != null) {
                    closeHotList()
                }
            } else {
                handleBack()
            }
        } else if (v == mBinding!!.webNext) {
            // Forward is ignored while the hot list is shown.
            if (!isHotListShow && currentWebView != null && currentWebView!!.canGoForward()) {
                currentWebView!!.goForward()
            }
        } else if (v == mBinding!!.webMenu) {
            showMenu()
        } else if (v == mBinding!!.webHome) {
            // Home leaves the browser; release in onPause then clears the tabs because the
            // activity is finishing.
            finish()
        } else if (v == mBinding!!.webPage) {
            if (isHotListShow) {
                showToast(R.string.hot_list_no_support_multi_window)
            } else {
                showTabs()
            }
        } else if (v == mBinding!!.pageManager.closeAll) {
            // The callback argument is ignored: confirming finishes the activity, and release then
            // clears every tab.
            val dialog = ConfirmDialog(this, object : ResultCallback<String> {
                override fun call(clear: String) {
                    this@BrowserActivity.finish()
                }
            })
            dialog.setConfirmBtnText(getString(R.string.clear_tips))
                    .setDialogContent(getString(R.string.clear_all_page_tips))
                    .show()
        } else if (v == mBinding!!.pageManager.tvBack) {
            hideTabs(TabManager.indexOf(currentWebView))
        } else if (v == mBinding!!.pageManager.ivAddPager) {
            addTab()
        } else if (v == mBinding!!.copyUrl.copyCl) {
            // Fills the box with the copied link and searches it like typed input.
            mBinding!!.copyUrl.copyCl.visibility = View.GONE
            mBinding!!.webEdit.text = SpannableStringBuilder(copyContent)
            handleSearch()
        } else if (v == mBinding!!.backBtn) {
            onBackPressed()
        } else if (v == mBinding!!.webTitle) {
            // Reopens the search page. It only switches views if the page's listeners already
            // exist, and sets the page up first otherwise.
            if (isLoadHotList) {
                isShowWeb(false)
            } else {
                loadHistoryRecordPage()
            }
            // If the tab still shows the result of the last text search, the query text comes back
            // with the cursor at its end. Otherwise the tab's URL is offered fully selected, and a
            // blank page gives an empty box.
            if (currentSearch?.second == currentWebView?.url) {
                mBinding!!.webEdit.text = SpannableStringBuilder(currentSearch?.first)
                mBinding!!.webEdit.setSelection(mBinding!!.webEdit.text.toString().length)
                mBinding!!.searchBtn.text = getString(R.string.search_tips)
            } else {
                mBinding!!.webEdit.text = SpannableStringBuilder(
                        if (currentWebView?.url != "about:blank") currentWebView?.url else "")
                // 全选
                mBinding!!.webEdit.selectAll()
                mBinding!!.searchBtn.text = getString(R.string.link_tips)
            }
        }
    }

    //region 剪切板
    private var copyContent: String? = null

    private var lastY = 0

    private fun handleClipboard() {
        // The check runs one second after onCreate, posted on the root view.
        mBinding!!.root.postDelayed({ handleClipboardCheck() }, 1000)
    }

    private fun handleClipboardCheck() {
        // 检测剪切板是否是网址链接
        copyContent = BrowserUtils.getClipboardText(this)
        // A link is offered only once: it is stored as the last clipboard value when shown, so the
        // same text next time leaves the banner untouched. New text that is no URL, or is
        // excluded, hides the banner.
        if (BrowserPrefs.getLastClipboard() == null || BrowserPrefs.getLastClipboard() != copyContent) {
            if (UrlUtils.isUrl(copyContent) && !UrlUtils.isExcludedUrl(copyContent)) {
                BrowserPrefs.setLastClipboard(copyContent)
                mBinding!!.copyUrl.copyCl.visibility = View.VISIBLE
                mBinding!!.copyUrl.copyContent.text = String.format(getString(R.string.copy_url_tips), copyContent)
            } else {
                mBinding!!.copyUrl.copyCl.visibility = View.GONE
            }
        }
    }
    //endregion 剪切板

    private fun showMenu() {
        // The dialog returns a label, and the cases below must match it exactly; an unmatched
        // label does nothing.
        val dialog = WebMenuDialog(this, object : ResultCallback<String> {
            override fun call(result: String) {
                when (result) {
                    "刷新"    -> {
                        // On the hot list, refresh reloads the list instead of the page.
                        if (isHotListShow) {
                            loadHotList()
                        } else currentWebView?.url?.let { refresh(it) }
                    }
                    "收藏/历史" -> RecordActivity.start(this@BrowserActivity, 0)
                    "无痕模式"  -> {
                        // Only the preference changes here; the search page chip catches up on its
                        // next click or keyboard show.
                        BrowserPrefs.setNoTraceMode(!BrowserPrefs.isNoTraceMode())
                        showToast(if (BrowserPrefs.isNoTraceMode()) R.string.open_no_trace_tips else R.string.close_no_trace_tips)
                    }
                    "下载管理"  -> DownloadManagerActivity.launch(this@BrowserActivity)
                    "基础设置"  -> BrowserSettingActivity.launch(this@BrowserActivity)
                    "清除痕迹"  -> ClearTraceDialog(this@BrowserActivity).apply {
                        // The dismiss message is handled after confirm has cleared the tables.
                        setOnDismissListener { mListAdapter?.refreshData(); mListAdapter?.notifyDataSetChanged() }
                    }.show()
                    "添加收藏"  -> {
                        if (isHotListShow) {
                            showToast(R.string.hot_list_no_support_bookmark)
                        } else {
                            showToast(R.string.add_bookmark_success_tips)
                            // The success toast shows either way, but a row is added only when no
                            // bookmark has this URL, so repeats are not duplicated. A missing tab
                            // or URL gives null, which is not 0, so nothing is added.
                            if (currentWebView?.url?.let { AppDatabase.instance.bookMarkDao.countByUrl(it) } == 0) {
                                val bookmark = BookmarkItem()
                                bookmark.time = System.currentTimeMillis()
                                bookmark.title = mBinding!!.webTitle.text.toString()
                                bookmark.url = currentWebView?.url
                                AppDatabase.instance.bookMarkDao.insert(bookmark)
                            }
                        }
                    }
                    "退出"    -> {
                        TabManager.clear()
                        finish()
                    }
                }
            }
        })
        dialog.show()
    }

    //region 全屏视频
    private fun setFullScreen(view: View, callback: IX5WebChromeClient.CustomViewCallback) {
        // Landscape with a black status bar; the page's custom view then fills fullScreenFl, tied
        // to all four sides.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        setStatusBarColor(Color.BLACK)
        mBinding!!.fullScreenFl.visibility = View.VISIBLE

        val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID

        // A 20 dp back button, 20 dp in from the top and start, asks the web side to hide the
        // custom view through its callback.
        val backView = ImageView(this)
        backView.setImageResource(R.drawable.ic_back_white)
        backView.setOnClickListener {
            callback.onCustomViewHidden()
        }
        val backLayoutParams = ConstraintLayout.LayoutParams(
                ScreenUtils.dp2px(20f), ScreenUtils.dp2px(20f))
        backLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        backLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        backLayoutParams.marginStart = ScreenUtils.dp2px(20f)
        backLayoutParams.topMargin = ScreenUtils.dp2px(20f)
        mBinding!!.fullScreenFl.addView(view, layoutParams)
        mBinding!!.fullScreenFl.addView(backView, backLayoutParams)
    }

    private fun quitFullScreen() {
        // Back to portrait and a white status bar; removeAllViews drops both the custom view and
        // the back button.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setStatusBarColor(Color.WHITE)
        mBinding!!.fullScreenFl.removeAllViews()
        mBinding!!.fullScreenFl.visibility = View.GONE
    }
    //endregion 全屏视频

    private fun showTitle(title: String) {
        // "about:blank" shows the error title instead of the raw URL.
        mBinding!!.webTitle.text = if (title == "about:blank") getString(R.string.web_error_title) else title
    }

    override fun onRequestPermissionsResult(reqCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(reqCode, permissions, grantResults)
        // 100 is the request code checkPermissions uses. The pending download then continues with
        // the stored downloadUrl and downloadFileName.
        if (reqCode == 100) {
            handleDownload()
        }
    }

    /**
     * Set by showDownloadDialog and read by handleDownload and download; a later download event
     * replaces both.
     */
    private var downloadUrl: String? = null
    private var downloadFileName: String? = null

    //region 处理下载
    private fun onDownload(url: String?, userAgent: String?, contentDisposition: String?,
                           mimetype: String?, contentLength: Long) {
        showDownloadDialog(url, contentDisposition, mimetype, contentLength)
    }

    /**
     * If either storage permission is missing, both are requested with code 100 and the download
     * resumes in onRequestPermissionsResult; otherwise it starts at once.
     */
    private fun checkPermissions() {
        val permissions = mutableListOf<String>()
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        if (permissions.isNotEmpty()) {
            ActivityCompat.requestPermissions(this, permissions.toTypedArray(), 100)
        } else {
            handleDownload()
        }
    }

    private fun handleDownload() {
        // An existing Aria task for the URL asks for confirmation before downloading again;
        // otherwise a new task is created right away.
        if (Aria.download(this).taskExists(downloadUrl)) {
            val id = Aria.download(this).getFirstDownloadEntity(downloadUrl).id
            val dialog = ConfirmDialog(this, object : ResultCallback<String> {
                override fun call(clear: String) {
                    // The old task's record and file go first, at once; Aria's cancel() would
                    // still hold the task when download() creates it again.
                    DeleteDRecord.getInstance().deleteRecord(Aria.download(this@BrowserActivity).load(id).entity, true, true)
                    download()
                }
            })
            dialog.setConfirmBtnText(getString(R.string.re_download_tips))
                    .setDialogContent(getString(R.string.re_download_content_tips))
                    .show()
        } else {
            download()
        }
    }

    private fun download() {
        showToast(R.string.start_download_tips)
        // The file is saved under the app's external files "download" folder with downloadFileName
        // as its name.
        Aria.download(this)
                .load(downloadUrl)
                .setFilePath(getExternalFilesDir("download")?.absolutePath + "/" + downloadFileName)
                .create()
    }

    private fun showDownloadDialog(downloadUrl: String?, contentDisposition: String?,
                                   mimetype: String?, contentLength: Long) {
        // The name is guessed from the URL, the content disposition and the MIME type; the user
        // can change it before confirming.
        val urlTemp = FileUtils.guessFileName(downloadUrl, contentDisposition, mimetype)
        val dialog = BottomSheetDialog(this, R.style.BottomSheetStyle)
        val binding = LayoutDownloadDialogBinding.inflate(LayoutInflater.from(this))
        val view = binding.root
        // Kept in fields because the permission result arrives later, in a separate callback.
        this.downloadUrl = downloadUrl
        downloadFileName = urlTemp
        binding.downloadFileName.text = urlTemp
        binding.downloadFileSize.text = BrowserUtils.formatSize(contentLength)
        // Confirm checks permissions, which starts the download either at once or after the
        // permission dialog, and closes the sheet.
        binding.confirm.setOnClickListener {
            checkPermissions()
            dialog.cancel()
        }
        binding.closeDialog.setOnClickListener { dialog.cancel() }
        binding.editBtn.setOnClickListener {
            binding.dialogTitle.text = getString(R.string.download_file_attr)
            binding.downloadInfo.visibility = View.GONE
            binding.editInfo.visibility = View.VISIBLE
            binding.editName.text = SpannableStringBuilder(downloadFileName)
            binding.editPath.setText(getExternalFilesDir("download")?.absolutePath)
            // In edit mode only the part before the first dot is selected: "clip.tar.gz" selects
            // "clip" (0 to 4), and a name without a dot gets no selection.
            val index = downloadFileName?.indexOf(".")
            if (index != null && index >= 0) {
                binding.editName.requestFocus()
                binding.editName.setSelection(0, index)
            }
            showKeyboard(binding.editName)
        }
        binding.editDone.setOnClickListener {
            binding.dialogTitle.text = getString(R.string.download_file_tips)
            binding.editName.clearFocus()
            binding.downloadInfo.visibility = View.VISIBLE
            binding.editInfo.visibility = View.GONE
            // The edited text becomes the name that download uses.
            downloadFileName = binding.editName.text.toString()
            binding.downloadFileName.text = downloadFileName
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm!!.hideSoftInputFromWindow(binding.root.windowToken, 0)
        }
        dialog.setContentView(view)
        (binding.root.parent as ViewGroup).setBackgroundResource(android.R.color.transparent)
        dialog.show()
        // The sheet opens fully expanded after show.
        UrlUtils.setBottomSheetState(dialog, view, BottomSheetBehavior.STATE_EXPANDED)
    }

    //endregion 处理下载

    private fun handleBack() {
        // Tab显示时
        if (mBinding!!.pageManager.pageManagerFl.visibility == View.VISIBLE) {
            hideTabs(TabManager.indexOf(currentWebView))
        } else if (!isWebViewShow && currentWebView != null) {
            // webView隐藏时，显示WebView
            isShowWeb(true)
        } else if (currentWebView != null && currentWebView!!.canGoBack()) {
            currentWebView!!.goBack()
        } else {
            // No tab, or no page history: onBackPressed then clears the tabs and leaves.
            onBackPressed()
        }
    }

    /**
     * Last web view built by addPage; showWebView makes it current.
     */
    private var mWebView: BrowserWebView? = null

    /**
     * Refreshes the toolbar for the current tab. Progress is hidden, forward is tinted by
     * canGoForward, and back shows a back icon or a close icon depending on canGoBack; then
     * capture is called on the tab.
     */
    private fun onPageFinish() {
        mBinding!!.webProgress.visibility = View.INVISIBLE
        mBinding!!.webNext.setColorFilter(
                if (currentWebView != null && currentWebView!!.canGoForward()) Color.parseColor("#262626") else Color.parseColor("#888888"))
        mBinding!!.webBack.setImageResource(
                if (currentWebView != null && currentWebView!!.canGoBack()) R.drawable.ic_pre else R.drawable.ic_close)
        mBinding!!.webBack.setColorFilter(Color.parseColor("#262626"))
        currentWebView?.capture()
    }

    private fun refresh(url: String) {
        // Shows the progress bar before loading; onPageFinish hides it again at 100.
        mBinding!!.webProgress.visibility = View.VISIBLE
        currentWebView?.loadUrl(url)
    }

    /**
     * Appends the tapped tip to the box and puts the cursor at the end: "abc" plus ".com" gives
     * "abc.com" with the cursor at 7.
     */
    private val tipsClickListener = View.OnClickListener { v ->
        val content = (v as TextView).text.toString()
        val pos = mBinding!!.webEdit.text.toString() + content
        mBinding!!.webEdit.setText(pos)
        mBinding!!.webEdit.setSelection(pos.length)
    }

    /**
     * Swaps the displayed tab inside webContent. Passing the current view returns early and loads
     * nothing, even when a url is given. A given url is loaded; otherwise a view with no page yet
     * loads this.url, which is how the first tab gets the launch or search URL.
     */
    private fun showWebView(webView: BrowserWebView?, url: String? = null) {
        if (currentWebView == webView) {
            return
        }
        // hide
        currentWebView?.clearFocus()
        mBinding!!.webContent.removeView(currentWebView)
        mBinding!!.webContent.addView(webView)
        currentWebView = webView
        if (currentWebView?.title != null) {
            showTitle(currentWebView!!.title)
        }
        if (url != null) {
            refresh(url)
        } else if (currentWebView?.url == null && this.url != null) {
            refresh(this.url!!)
        }
    }

    private fun removeWebView(webView: BrowserWebView?) {
        if (TabManager.size() <= 1) {
            onBackPressed()
            return
        }
        val currentIndex = TabManager.indexOf(webView)
        TabManager.remove(webView)
        showWebView(TabManager.getWebView(if (currentIndex >= TabManager.size()) TabManager.size() - 1 else currentIndex))
    }

    /**
     * Forces the soft keyboard up for view; used for the search box and the rename field.
     */
    private fun showKeyboard(view: View) {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager!!.showSoftInput(view, InputMethodManager.SHOW_FORCED)
    }

    /**
     * Uses the window's decor view token, so the keyboard hides whichever view has focus.
     */
    private fun dismissKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm!!.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    /**
     * Shows the hot list overlay and starts loading. Pull-to-refresh clears the view model's data
     * and the adapter's hot flags before loading again; load-more fetches the next batch. Once the
     * adapter holds 50 or more items, load-more is turned off until the next refresh turns it back
     * on.
     */
    private fun loadHotList() {
        isHotListShow = true
        mBinding!!.refreshLayout.visibility = View.VISIBLE
        mBinding!!.recyclerViewHot.layoutManager = LinearLayoutManager(this)
        mHotAdapter = HotAdapter(this)
        mBinding!!.recyclerViewHot.adapter = mHotAdapter
        mBinding!!.refreshLayout.setRefreshHeader(CommonHeader(this, null))
        mBinding!!.refreshLayout.setRefreshFooter(CommonFooter(this, null))
        mBinding!!.refreshLayout.setOnRefreshListener {
            mBinding!!.refreshLayout.setEnableLoadMore(true)
            mViewModel?.clearAll()
            mHotAdapter?.resetHotFlag()
            mViewModel?.load()
        }
        mBinding!!.refreshLayout.setOnLoadMoreListener { mViewModel?.load() }
        mBinding!!.refreshLayout.setEnableLoadMore(true)
        mViewModel = ViewModelProvider(this).get(HotViewModel::class.java)
        // Each delivery replaces the adapter data and ends both the refresh and load-more
        // indicators; a null list is ignored.
        mViewModel?.hotNewsLiveData?.observe(this, Observer { dataList ->
            if (dataList != null) {
                mHotAdapter?.setData(dataList)
                if (mHotAdapter?.itemCount!! >= 50) {
                    mBinding!!.refreshLayout.setEnableLoadMore(false)
                }
                mBinding!!.refreshLayout.finishRefresh()
                mBinding!!.refreshLayout.finishLoadMore()
            }
        })
        mViewModel?.load()
        // Forward gets #888888 on the hot list; back gets #262626 only when a tab lies underneath
        // to return to.
        mBinding!!.webNext.setColorFilter(Color.parseColor("#888888"))
        mBinding!!.webBack.setColorFilter(
                Color.parseColor(if (currentWebView != null) "#262626" else "#888888"))
    }

    /**
     * Removes the previous overlay each time, then adds a full-size one while errorInfo is
     * non-empty; its retry reloads the tab's current URL.
     */
    private fun handleError() {
        if (mErrorView != null) {
            mBinding!!.webContent.removeView(mErrorView)
            mErrorView = null
        }
        if (errorInfo != "") {
            mBinding!!.webTitle.text = getString(R.string.web_error_title)
            mErrorView = WebErrorView(this)
            mErrorView!!.setText(errorInfo)
            mBinding!!.webContent.addView(mErrorView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            mErrorView?.setOnRetryClickListener { currentWebView?.url?.let { refresh(it) } }
        }
    }

    private fun showProgress(progress: Int) {
        // Made visible on every update, since onPageFinish hides it.
        mBinding!!.webProgress.visibility = View.VISIBLE
        mBinding!!.webProgress.progress = progress
    }

    /**
     * Starts a tick only if none is running, and stops it 10000 ms later. Calls during a running
     * tick do not extend it: a scroll at 5 s still ends the tick at 10 s, and a scroll at 12 s
     * opens a new window until 22 s.
     */
    private fun startRecord() {
        if (mIsTickStarted) return
        pageTimer().startTick(this)
        mHandler.removeCallbacks(mStopRecord)
        mHandler.postDelayed(mStopRecord, 10000)
        mIsTickStarted = true
    }

    /**
     * Runs on the background thread handleSearch starts, so the blocking title fetch stays off the
     * UI thread. The database insert and list refresh are posted back to the UI thread.
     */
    private fun handleSearchTitle(url: String) {
        val title = getWebTitle(url)
        runOnUiThread {
            val searchHistory = SearchHistory()
            searchHistory.content = url
            searchHistory.time = System.currentTimeMillis()
            searchHistory.title = title
            AppDatabase.instance.searchHistoryDao.insert(searchHistory)
            mListAdapter?.refreshData()
            mListAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Downloads the page with Jsoup and reads the first title inside the first head. Network
     * failures and a missing head or title all give an empty title.
     */
    private fun getWebTitle(url: String): String {
        return try {
            val document = Jsoup.connect(url).get()
            val element = document.select("head")[0]
            element.select("title")[0].text()
        } catch (e: Exception) {
            ""
        }
    }

    /*************************** Search Action *****************************************************/
    private fun handleSearch() {
        // Empty input falls back to the hot word shown as the hint; if both are empty, a toast
        // shows and nothing loads.
        val content = if (mBinding!!.webEdit.text.toString() != "") {
            mBinding!!.webEdit.text.toString()
        } else {
            hotWord
        }
        if (content == "") {
            showToast(R.string.empty_input_tips)
            return
        }
        // Outside no-trace mode, an entry with the same text is deleted first, so the new one
        // replaces it with a fresh time. URLs are saved once their title has been fetched in the
        // background; plain text is saved at once without a title.
        if (!BrowserPrefs.isNoTraceMode()) {
            if (AppDatabase.instance.searchHistoryDao.countByContent(content) != 0) {
                AppDatabase.instance.searchHistoryDao.delete(content)
            }
            if (UrlUtils.isUrl(content)) {
                ThreadUtils.runInBackground {
                    handleSearchTitle(content)
                }
            } else {
                val searchHistory = SearchHistory()
                searchHistory.content = content
                searchHistory.time = System.currentTimeMillis()
                AppDatabase.instance.searchHistoryDao.insert(searchHistory)
            }
        }
        // Refreshed here as well, so a URL entry may only appear on the later refresh in
        // handleSearchTitle.
        mListAdapter?.refreshData()
        mListAdapter?.notifyDataSetChanged()
        mBinding!!.inputFast.visibility = View.GONE
        // URLs load directly. Other text becomes a search URL and is remembered in currentSearch
        // together with the typed text.
        url = if (UrlUtils.isUrl(content)) content else BrowserUtils.getSearchUrl(content)
        if (!UrlUtils.isUrl(content)) {
            val webSearch: String = BrowserUtils.getSearchUrl(content)
            currentSearch = Pair(content, webSearch)
        }
        // With no tab yet a page is built and showWebView loads url; otherwise the current tab
        // loads it in web mode.
        if (currentWebView == null) {
            loadWebViewPage(false)
        } else {
            isShowWeb(true)
            refresh(url!!)
        }
    }
}
