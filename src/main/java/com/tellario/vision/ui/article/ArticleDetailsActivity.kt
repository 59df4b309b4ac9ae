/*
 * Shows one article chapter as a row of swipeable tab pages: video listening, speaking, reading,
 * writing, exercises and thinking. Which pages appear depends on the fields of the loaded
 * ArticleBean. initView sets up the pager and then calls handleIntent, which either switches tabs
 * on the article already loaded or asks the presenter to reload. The presenter callbacks
 * onVipLoaded and then onArticleLoaded lead to loadArticleTabs and buildTabs, which rebuild the
 * pages. Study time and play position are sent back through the presenter for VIP users. On
 * finish, a playing video is handed to the NorlaLioManager singleton.
 */
package com.tellario.vision.ui.article

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2

import com.example.core.base.BaseActivity
import com.tellario.vision.R
import com.tellario.vision.databean.ArticleBean
import com.tellario.vision.databean.ArticleMaterialsBean
import com.tellario.vision.databean.ArticlePlayBean
import com.tellario.vision.databean.TextBean
import com.tellario.vision.databean.UserVipBean
import com.tellario.vision.databean.utils.ArticleDataViewModel
import com.tellario.vision.databean.utils.GlobalViewModelStoreOwner
import com.tellario.vision.databean.utils.LargeDataViewModel
import com.tellario.vision.event.ArticleCollectEvent
import com.tellario.vision.event.ArticleVideoEvent
import com.tellario.vision.event.NotificationEvent
import com.tellario.vision.ui.article.fragment.ArticleListenFragment
import com.tellario.vision.ui.article.fragment.ArticlePracticeFragment
import com.tellario.vision.ui.article.fragment.ArticleReadFragment
import com.tellario.vision.ui.article.fragment.ArticleSpeakFragment
import com.tellario.vision.ui.article.fragment.ArticleThinkFragment
import com.tellario.vision.ui.article.fragment.ArticleWriteFragment
import com.tellario.vision.ui.dialog.CollectAlbumListDialog
import com.tencent.liteav.demo.superplayer.SuperPlayerDef
import com.tencent.liteav.demo.superplayer.model.SuperPlayer
import com.tencent.rtmp.TXVodPlayer

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.norlalio.ActionRunnable
import app.norlalio.NorlaLioManager
import app.listen.chapter.ListenBackPressedCallback
import app.share2.UserSession
import app.share2.ViewPagerTouchUtil
import app.share2.WeChatShareHelper
import app.article.reading.ArticleRequestPresenter
import contract.ArticleView
import mvp.BasePresenter
import app.ui.adapter.DispatchTask
import pager.TabPagerAdapter
import app.ui.binding.PlayerPageBinding2
import app.ui.binding.ViewPagerBinding
import app.util.EventUtils
import app.util.SettingsStore
import app.util.StringUtil2
import app.tag.TaggedValue
import mine.ParamMap
import progress.ProgressHelper
import toast.ToastUtils
import collect.CollectChoiceListener

class ArticleDetailsActivity : BaseActivity<ArticleRequestPresenter, ViewPagerBinding>(), ArticleView {

    /**
     * Last article delivered to onArticleLoaded. buildTabs dereferences it with !!, so it must be
     * non-null before buildTabs runs, and a null value makes loadArticleTabs empty the pager.
     */
    @JvmField var article: ArticleBean? = null
    /**
     * Set only by onVipLoaded. An is_vip value of 1 is what enables study uploads, the player
     * handoff in finish, and hiding bottomDivider.
     */
    @JvmField var vipInfo: UserVipBean? = null
    @JvmField var bookId = 0
    @JvmField var chapterId = 0
    /**
     * Set when an article for a video arrives after fragment state was saved. onResume then builds
     * the deferred tabs once and clears the flag.
     */
    @JvmField var pendingRefresh = false
    /**
     * Requested tab type in the 1..6 scheme of matchesTabType; intents default it to 1, the video
     * tab. It is reset to 0 after one use, so later rebuilds open the first page instead.
     */
    @JvmField var pendingTabId = 0
    @JvmField var albumId = 0
    /**
     * Start position handed to a newly created listen page. onResume overwrites it with the
     * NorlaLioManager position before a deferred rebuild.
     */
    @JvmField var playProgress = 0F
    @JvmField var pageIndex = 0
    @JvmField var subtitlesId = 0
    @JvmField var tabChildId = 0
    @JvmField var jumpType = 0
    @JvmField var playStyle = 0
    /**
     * Study seconds counted for the current chapter. This class only resets it to 0 and reads it
     * in uploadStudyTime; it does not increment it.
     */
    @JvmField var playedSeconds = 0
    /**
     * Written by ArticleVideoEvent type 1 and copied onto article.end_chapter_id before each
     * ArticlePlayBean is published.
     */
    @JvmField var endChapterId = 0
    /**
     * True between ArticleVideoEvent types 2 and 3, while pager swiping is locked. A listen page
     * created in that window receives it as "isFull".
     */
    @JvmField var fullScreenLocked = false

    /**
     * Index of the selected pager page. loadArticleTabs compares it with the video page index to
     * decide whether the existing listen page can be kept.
     */
    @JvmField var currentTabIndex = 0
    /**
     * Tab subtitles (the *_tips strings), kept in the same order as the page titles held by the
     * adapter. buildTabs appends to this list directly, so callers clear it first.
     */
    @JvmField val tabTitles = ArrayList<String>()
    /**
     * Chapter list read from the global LargeDataViewModel under the key "chapterList<chapterId>".
     * It is passed along inside each ArticlePlayBean and to NorlaLioManager.
     */
    @JvmField val chapterList = ArrayList<ArticleBean>()

    @JvmField var dataViewModel: ArticleDataViewModel? = null
    @JvmField var tabAdapter: TabPagerAdapter? = null
    @JvmField var listenFragment: ArticleListenFragment? = null
    @JvmField var speakFragment: ArticleSpeakFragment? = null

    /**
     * Main-looper handler and DispatchTask (task id 18) that are created on every article load and
     * posted once after the tabs are in place. cancelRefresh drops both.
     */
    @JvmField var refreshHandler: Handler? = null
    @JvmField var refreshRunnable: DispatchTask? = null

    companion object {
        /** The tab shown when the requested tab is not among the article's tabs. */
        const val DEFAULT_INDEX = 0
    }

    override fun createPresenter(): BasePresenter = ArticleRequestPresenter()

    override fun createBinding(): ViewBinding = ViewPagerBinding.inflate(layoutInflater)
    override fun isTabsActivity(): Boolean = true

    /**
     * Runs once per activity instance. handleIntent is called last because its same-article path
     * reads tabAdapter, and its reload path relies on the presenter callbacks that use
     * dataViewModel.
     */
    override fun initView() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val defaultFlag = false
        // Both video preference flags are reset to false each time this screen is created,
        // whatever they were before.
        SettingsStore.putValue("videoClickReadMode", defaultFlag)
        SettingsStore.putValue("videoRepeatMode", defaultFlag)
        onBackPressedDispatcher.addCallback(ListenBackPressedCallback(this, 3))
        ProgressHelper.showLoading(this)
        // The title is shown only in landscape; onConfigurationChanged repeats this check on
        // rotation.
        binding.titleText.visibility = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            View.VISIBLE
        } else {
            View.GONE
        }
        updateFloatingMargin(resources.configuration)
        // The top divider is visible only while no user is logged in, and it is clickable like the
        // other two bars.
        binding.topDivider.visibility = if (!UserSession.isLoggedIn()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        tabAdapter = TabPagerAdapter(this)
        binding.viewPager.adapter = tabAdapter
        // Starts with the default offscreen limit. Each rebuild raises it to the page count so
        // that no tab page is destroyed while swiping.
        binding.viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        binding.tabLayout.setViewPager(binding.viewPager, tabTitles)
        binding.tabLayout.setMaxSmoothScrollDistanceOnTabClick(1)
        binding.viewPager.registerOnPageChangeCallback(ArticleDetailsPageChangeCallback(this))
        dataViewModel = ViewModelProvider(this)[ArticleDataViewModel::class.java]
        binding.toolbar.setOnClickListener(ArticleDetailsClickListener(this, 0))
        binding.bottomDivider.setOnClickListener(ArticleDetailsClickListener(this, 1))
        binding.topDivider.setOnClickListener(ArticleDetailsClickListener(this, 2))
        handleIntent(intent)
    }

    /**
     * Returns early if the presenter or binding is not ready yet. Code 12 reloads the current
     * chapter from scratch, with jumpType 1 passed on to the next listen page. Codes 2 and 3 pause
     * the video and start the progress upload chain, which can finish the activity.
     */
    override fun handleEvent(tag: TaggedValue) {
        if (presenter == null || binding == null) return
        when (tag.code) {
            12 -> {
                NorlaLioManager.getInstance().onVisibilityChanged(0)
                ProgressHelper.showLoading(this)
                jumpType = 1
                presenter.loadRecommend()
            }
            3, 2 -> {
                listenFragment?.pauseIfPlaying()
                uploadProgress(chapterId)
            }
        }
    }

    /**
     * Removes any queued refresh task so that none runs against a destroyed activity.
     */
    override fun onBeforeDestroy() {
        cancelRefresh()
    }

    /**
     * Has two paths. If the same loaded chapter is requested again, it only switches tab and
     * refreshes the VIP state. Any other chapter clears the old caches and reloads. Extras are
     * read before the branch so that both paths see them.
     */
    fun handleIntent(intent: Intent) {
        val targetBookId = intent.getIntExtra("bookId", 0)
        val targetChapterId = intent.getIntExtra("chapterId", 0)
        val currentChapterId = chapterId
        val currentBookId = bookId
        // Example: chapter 42 is loaded and a new intent asks for 42, so only the tab changes; an
        // intent for 43, or for 42 before any article has loaded, takes the reload path.
        val isSameArticle = targetChapterId != 0 && targetChapterId == currentChapterId && article != null

        playProgress = intent.getFloatExtra("playProgress", 0F)
        // The defaults here are page 1 and tab type 1 (video) when the extras are absent.
        pageIndex = intent.getIntExtra("pageIndex", 1)
        subtitlesId = intent.getIntExtra("vtt_id", 0)
        pendingTabId = intent.getIntExtra("tabId", 1)
        tabChildId = intent.getIntExtra("tabChildId", 0)
        jumpType = intent.getIntExtra("jumpType", 0)
        playStyle = intent.getIntExtra("playStyle", 0)
        // The album id is only replaced for playStyle 1; otherwise the previous albumId stays in
        // place.
        if (playStyle == 1) {
            albumId = intent.getIntExtra("collectAlbumId", 0)
        }

        if (isSameArticle) {
            this.bookId = targetBookId
            this.chapterId = targetChapterId
            applyVipState()
            val tabId = pendingTabId
            var targetIndex = -1
            val adapter = tabAdapter
            // Linear search of the current adapter titles for the requested tab type. If nothing
            // matches, targetIndex stays -1 and the pager keeps its page.
            if (tabId > 0 && adapter != null) {
                for (i in 0 until adapter.fragments.size) {
                    val title = adapter.titles[i] as CharSequence?
                    if (matchesTabType(tabId, title)) {
                        targetIndex = i
                        break
                    }
                }
            }
            // Cleared before use, so a later loadArticleTabs does not jump to this tab again.
            pendingTabId = 0

            if (targetIndex >= 0) {
                val viewBinding = binding
                if (viewBinding != null) {
                    currentTabIndex = targetIndex
                    viewBinding.viewPager.setCurrentItem(targetIndex, false)
                    listenFragment?.let { lf ->
                        val isListenPage = isListenTab(targetIndex)
                        lf.unusedCounter = if (isListenPage) 0 else 1
                        if (isListenPage) {
                            lf.listVisible = false
                            if (lf.binding != null) {
                                lf.updatePlayButtons(false)
                                lf.notifyPlayState(false)
                            }
                        } else {
                            lf.pauseIfPlaying()
                        }
                    }
                }
            }
            jumpType = 0
            ProgressHelper.hideLoading()
        } else {
            // The study time of the chapter being left is sent while chapterId and playedSeconds
            // still describe that chapter.
            if (currentChapterId != 0 && currentChapterId != targetChapterId) {
                uploadStudyTime(currentChapterId, false)
            }

            bookId = targetBookId
            chapterId = targetChapterId
            // The previous chapter's cached chapter list is dropped from the global store. The
            // book listen cache is cleared from the activity-scoped store only when the book
            // changed as well.
            if (currentChapterId != 0 && currentChapterId != targetChapterId) {
                ViewModelProvider(GlobalViewModelStoreOwner.getInstance())[LargeDataViewModel::class.java].clearData("chapterList$currentChapterId")
                if (currentBookId != 0 && currentBookId != bookId) {
                    ViewModelProvider(this)[LargeDataViewModel::class.java].clearData("bookListen$currentBookId")
                }
            }

            // The chapter list is rebuilt from the global cache. It stays empty when chapterId is
            // 0 or nothing is cached for it.
            val chapterId = this.chapterId
            chapterList.clear()
            if (chapterId != 0) {
                val dataViewModel = ViewModelProvider(GlobalViewModelStoreOwner.getInstance())[LargeDataViewModel::class.java]
                val data = dataViewModel.getData("chapterList$chapterId") as List<ArticleBean>?
                if (!StringUtil2.isListEmpty(data)) {
                    this.chapterList.addAll(data!!)
                }
            }

            presenter.loadRecommend()
        }
    }

    override fun onDataLoaded() {
    }

    /**
     * A null result clears vipInfo, shows a retry toast and stops the chain here. Otherwise the
     * article for chapterId is requested with style 0, and its result arrives in onArticleLoaded.
     */
    override fun onVipLoaded(userInfo: UserVipBean?) {
        if (userInfo == null) {
            vipInfo = null
            ToastUtils.show(getString(R.string.load_error_retry))
            return
        }
        vipInfo = userInfo
        ProgressHelper.showLoading(this)
        val params = HashMap<String, Any>()
        params["book_chapter_id"] = chapterId
        params["style"] = 0
        presenter.loadArticle(params)
    }

    /**
     * Building pages needs fragment transactions, which are not allowed once state is saved. For
     * an article with a video it therefore only publishes the data, updates NorlaLioManager and
     * sets pendingRefresh, leaving onResume to build the tabs. Articles without a video fall
     * through to loadArticleTabs even in that state.
     */
    override fun onArticleLoaded(article: ArticleBean?) {
        this.article = article
        if (supportFragmentManager.isStateSaved) {
            val currentArticle = this.article
            if (currentArticle != null && !StringUtil2.isBlank(currentArticle.m3u8_url)) {
                bookId = currentArticle.book_id
                cancelRefresh()
                refreshHandler = Handler(Looper.getMainLooper())
                playedSeconds = 0
                refreshRunnable = DispatchTask(target = this, taskId = 18)
                currentArticle.end_chapter_id = endChapterId
                dataViewModel!!.setData(ArticlePlayBean(currentArticle, chapterList))

                // A missing vipInfo counts as non-VIP (0), and the bottom bar is shown for
                // anything other than 1.
                val isVip = vipInfo?.is_vip ?: 0
                binding.bottomDivider.visibility = if (isVip != 1) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // NorlaLioManager receives the VIP flag, end chapter, chapter list, page index and
                // article before the page exists, so a playback outside this page can use them.
                NorlaLioManager.getInstance().playSource = isVip
                NorlaLioManager.getInstance().endChapterId = endChapterId
                val norlaLio = NorlaLioManager.getInstance()
                norlaLio.chapterList = chapterList
                norlaLio.pageIndex = pageIndex
                NorlaLioManager.getInstance().bindArticle(this.article)

                refreshHandler?.let { handler ->
                    refreshRunnable?.let { handler.post(it) }
                }
                pendingRefresh = true
                jumpType = 0
                ProgressHelper.hideLoading()
                return
            }
        }
        loadArticleTabs()
    }

    override fun onUploadFailed(message: String?) {
    }

    override fun onMaterialsLoaded(materials: ArticleMaterialsBean?) {
    }

    override fun onTextLoaded(text: TextBean?) {
    }

    /**
     * Broadcasts the new collect state for the chapter id with a fixed 1, then hides the loading
     * shown by the event 6 path and shows the server message.
     */
    override fun onCollectResult(message: String, id: Int, state: Int) {
        EventUtils.postEvent(ArticleCollectEvent(id, state, 1))
        ProgressHelper.hideLoading()
        ToastUtils.show(message)
    }

    override fun showError(message: String?) {
        ToastUtils.show(message)
    }

    /**
     * Finishes only when the upload was started as part of leaving the screen. Switching chapters
     * uploads with finishAfter set to false.
     */
    override fun onStudyTimeUploaded(finishAfter: Boolean) {
        if (finishAfter) {
            finish()
        }
    }

    /**
     * This is the second step of the exit chain: uploadProgress saves the progress, this sends the
     * study time with finishAfter true, and onStudyTimeUploaded then finishes.
     */
    override fun onProgressSaved() {
        uploadStudyTime(chapterId, true)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding.titleText.visibility = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            View.VISIBLE
        } else {
            View.GONE
        }
        updateFloatingMargin(newConfig)
    }

    /**
     * The left margin is dp_48 in landscape and 0 in portrait. The params are assigned back to the
     * toolbar so that the change takes effect.
     */
    fun updateFloatingMargin(configuration: Configuration) {
        (binding.toolbar.layoutParams as ViewGroup.MarginLayoutParams).apply {
            leftMargin = if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                resources.getDimensionPixelSize(R.dimen.dp_48)
            } else {
                0
            }
        }.also {
            binding.toolbar.layoutParams = it
        }
    }

    /**
     * The stored intent is replaced so that later getIntent calls see the new extras. handleIntent
     * then decides between a tab switch and a full reload.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        this.intent = intent
        handleIntent(intent)
    }

    /**
     * A deferred build from onArticleLoaded happens here, starting from the player position that
     * NorlaLioManager holds at this moment.
     */
    override fun onResume() {
        super.onResume()
        NorlaLioManager.getInstance().onVisibilityChanged(0)
        if (pendingRefresh) {
            playProgress = NorlaLioManager.getInstance().playProgress
            pendingRefresh = false
            loadArticleTabs()
        }
    }

    /**
     * Out-of-range positions and a missing adapter return false. Otherwise the page title is
     * compared with the article_video string.
     */
    fun isListenTab(position: Int): Boolean {
        val adapter = tabAdapter
        return if (adapter != null && position >= 0 && position < adapter.fragments.size) {
            val title = adapter.titles[position] as CharSequence?
            title != null && getString(R.string.article_video).contentEquals(title)
        } else {
            false
        }
    }

    /**
     * Pushes the current VIP flag and jumpType into the live listen page, and the VIP flag into
     * the speak page and its two follow-read parts. A NotificationEvent(1) is posted only for a
     * logged-in user whose listen page now has VIP level 1.
     */
    fun applyVipState() {
        val isVip = vipInfo?.is_vip ?: 0
        listenFragment?.let {
            val seekMode = jumpType
            it.vipLevel = isVip
            it.jumpType = seekMode
            if (UserSession.isLoggedIn() && it.vipLevel == 1) {
                EventBus.getDefault().post(NotificationEvent(1))
            }
        }
        speakFragment?.let { speakFragment ->
            speakFragment.vip = isVip
            speakFragment.followReadFragmentOne?.buyStatus = isVip
            speakFragment.followReadFragmentTwo?.buyStatus = isVip
        }
    }

    /**
     * Rebuilds the tab pages from article and vipInfo. It keeps the existing listen page only when
     * the same set of tabs results and the video tab is currently showing; otherwise every page is
     * recreated. It does nothing once the view is gone or the activity is finishing.
     */
    fun loadArticleTabs() {
        if (binding == null || isFinishing || isDestroyed) return

        cancelRefresh()
        playedSeconds = 0
        val titles = tabTitles
        titles.clear()
        val currentArticle = article
        // With no article, all pages are removed and loading is hidden, and the refresh task stays
        // cancelled.
        if (currentArticle == null) {
            tabAdapter!!.setNewData(ArrayList(), ArrayList())
            binding.tabLayout.notifyDataSetChanged()
            ProgressHelper.hideLoading()
            return
        }

        val vipInfo = vipInfo
        bookId = currentArticle.book_id
        refreshHandler = Handler(Looper.getMainLooper())
        playedSeconds = 0
        refreshRunnable = DispatchTask(target = this, taskId = 18)
        binding.bottomDivider.visibility = if (vipInfo != null && vipInfo.is_vip == 1) {
            View.GONE
        } else {
            View.VISIBLE
        }
        val isVip = vipInfo?.is_vip ?: 0
        NorlaLioManager.getInstance().playSource = isVip
        currentArticle.end_chapter_id = endChapterId
        val articlePlayBean = ArticlePlayBean(currentArticle, chapterList)
        // The activity-scoped ArticleDataViewModel receives the article and chapter list, and the
        // pages read them from there.
        dataViewModel!!.setData(articlePlayBean)

        // These lists repeat the conditions of buildTabs in the same order, only to compare them
        // with the current pages. Example: an article with an m3u8_url and is_think 1 but no
        // reading materials gives video, speak, write, exercise, think.
        val pages = ArrayList<String>()
        titles.clear()
        if (!StringUtil2.isBlank(currentArticle.m3u8_url)) {
            pages.add(getString(R.string.article_video))
            titles.add(getString(R.string.article_video_tips))
            pages.add(getString(R.string.article_speak))
            titles.add(getString(R.string.article_speak_tips))
        }
        if (currentArticle.is_materials == 1 || !StringUtil2.isBlank(currentArticle.video_out_url) || !StringUtil2.isBlank(currentArticle.pdf_url) || !StringUtil2.isBlank(currentArticle.pdf_h5_url)) {
            pages.add(getString(R.string.article_read))
            titles.add(getString(R.string.article_read_tips))
        }
        if (!StringUtil2.isBlank(currentArticle.m3u8_url)) {
            pages.add(getString(R.string.article_write))
            titles.add(getString(R.string.article_write_tips))
        }
        if (!StringUtil2.isBlank(currentArticle.m3u8_url) || currentArticle.is_questions == 1 || !StringUtil2.isBlank(currentArticle.two_questions_h5_url)) {
            pages.add(getString(R.string.article_exercise))
            titles.add(getString(R.string.article_exercise_tips))
        }
        if (currentArticle.is_think == 1) {
            pages.add(getString(R.string.article_think))
            titles.add(getString(R.string.article_think_tips))
        }

        // Reuse the current pages when the tab set is unchanged and the video tab is showing
        var sameTabLayout = false
        var videoTabExists = false
        // The tabs count as unchanged only if the page count matches and every title matches in
        // position.
        if (!StringUtil2.isListEmpty(pages) && tabAdapter?.fragments?.size == pages.size) {
            val adapter = tabAdapter!!
            val existingTitles = adapter.titles
            var allSame = true
            for (index in pages.indices) {
                val existing = existingTitles[index] as CharSequence?
                val newTitle: CharSequence? = pages[index]
                if (existing == null || newTitle == null || !existing.toString().contentEquals(newTitle)) {
                    allSame = false
                    break
                }
            }
            if (allSame) {
                sameTabLayout = true
            }
        }
        if (sameTabLayout) {
            val videoTitle = getString(R.string.article_video)
            var videoIndex = -1
            if (!StringUtil2.isListEmpty(pages)) {
                for (index in pages.indices) {
                    val title: CharSequence? = pages[index]
                    if (title != null && videoTitle.contentEquals(title)) {
                        videoIndex = index
                        break
                    }
                }
            }
            val hasVideoTab = videoIndex >= 0
            val visibleVideo = hasVideoTab && currentTabIndex == videoIndex
            val videoFragment = listenFragment
            // Reuse also requires that the user is on the video page and the listen fragment is
            // still attached.
            if (visibleVideo && videoFragment != null && videoFragment.isAdded) {
                videoTabExists = true
            }
        }
        // Reuse path: the attached listen page keeps its player but clears its subtitle headers
        // and cover views, takes the new article from the view model and reloads. Every other page
        // is created anew through buildTabs.
        if (videoTabExists) {
            binding.viewPager.visibility = View.VISIBLE
            (binding.titleBar.state as RelativeLayout).visibility = View.GONE
            applyVipState()
            val listenPage = listenFragment!!
            listenPage.playProgress = 0.0F
            listenPage.showLoading()
            val enSubtitleAdapter = listenPage.enSubtitleAdapter
            if (enSubtitleAdapter != null && enSubtitleAdapter.hasHeaderLayout()) {
                enSubtitleAdapter.removeAllHeaderView()
            }
            val zhSubtitleAdapter = listenPage.zhSubtitleAdapter
            if (zhSubtitleAdapter != null && zhSubtitleAdapter.hasHeaderLayout()) {
                zhSubtitleAdapter.removeAllHeaderView()
            }
            listenPage.headerCoverView = null
            listenPage.listCoverView = null
            val dataViewModel = ViewModelProvider(listenPage.requireActivity())[ArticleDataViewModel::class.java]
            if (dataViewModel.dataValue != null) {
                listenPage.article = dataViewModel.dataValue.articleBean
            }
            listenPage.loadArticle()
            val listenFragment = listenFragment
            speakFragment = null
            val fragments = ArrayList<Fragment>()
            pages.clear()
            titles.clear()
            buildTabs(fragments, pages, listenFragment)
            tabAdapter!!.replaceData(fragments, pages)
            tabAdapter!!.notifyDataSetChanged()
            // The offscreen limit equals the page count, with a minimum of 1, so every page stays
            // alive.
            binding.viewPager.offscreenPageLimit = Math.max(1, tabAdapter!!.fragments.size)
            binding.tabLayout.subTitles.clear()
            binding.tabLayout.subTitles.addAll(titles)
            binding.tabLayout.notifyDataSetChanged()
            val handlerRef = refreshHandler
            if (handlerRef != null) {
                val runnable = refreshRunnable
                if (runnable != null) {
                    handlerRef.post(runnable)
                }
            }
            jumpType = 0
            pendingTabId = 0
            ProgressHelper.hideLoading()
            return
        }

        // Full rebuild path: both page references are dropped, so buildTabs creates a new listen
        // page with the current playProgress, jumpType and other arguments.
        listenFragment = null
        speakFragment = null
        val fragments = ArrayList<Fragment>()
        pages.clear()
        titles.clear()
        buildTabs(fragments, pages, null)
        if (!StringUtil2.isListEmpty(pages)) {
            binding.tabLayout.subTitles.clear()
            binding.tabLayout.subTitles.addAll(titles)
            tabAdapter!!.setNewData(fragments, pages)
            binding.viewPager.offscreenPageLimit = Math.max(1, tabAdapter!!.fragments.size)
            binding.tabLayout.notifyDataSetChanged()
            // The requested tab type is looked up among the new titles; no match, or a tab id of
            // 0, selects index 0. Example: pendingTabId 5 with video, speak, read, write and
            // exercise pages selects index 4.
            val tabId = pendingTabId
            pendingTabId = 0
            var targetIndex = 0
            for (index in pages.indices) {
                if (matchesTabType(tabId, pages[index])) {
                    targetIndex = index
                    break
                }
            }
            currentTabIndex = targetIndex
            val viewPager = binding.viewPager
            // The selection is posted to the pager's queue instead of being set directly after the
            // adapter data changes.
            viewPager.post(ActionRunnable(this, viewPager, targetIndex, 5))
            binding.viewPager.visibility = View.VISIBLE
            (binding.titleBar.state as RelativeLayout).visibility = View.GONE
        } else {
            // With no pages, the pager is hidden, the title bar state view is shown, and the
            // offscreen limit goes back to the ViewPager2 default (-1).
            tabAdapter!!.setNewData(ArrayList(), ArrayList())
            binding.viewPager.offscreenPageLimit = -1
            binding.tabLayout.notifyDataSetChanged()
            binding.viewPager.visibility = View.GONE
            (binding.titleBar.state as RelativeLayout).visibility = View.VISIBLE
        }
        // The refresh task is posted once, after the tabs are in place.
        val handlerRef = refreshHandler
        if (handlerRef != null) {
            val runnable = refreshRunnable
            if (runnable != null) {
                handlerRef.post(runnable)
            }
        }
        jumpType = 0
        ProgressHelper.hideLoading()
    }

    /**
     * Clears everything queued on the handler, not only the refresh task, and nulls both
     * references. Calling it again is harmless, and each load creates a new pair.
     */
    fun cancelRefresh() {
        val handler = refreshHandler
        if (handler != null) {
            handler.removeCallbacksAndMessages(null)
            refreshHandler = null
        }
        refreshRunnable = null
    }

    /**
     * Requires a non-null article. It appends pages to fragments and pageTitles, and subtitles
     * straight to tabTitles, while also replacing the listenFragment and speakFragment fields.
     * Arguments copy the field values at build time; later changes reach only the pages that
     * applyVipState updates.
     */
    fun buildTabs(fragments: ArrayList<Fragment>, pageTitles: ArrayList<String>, existingListenFragment: ArticleListenFragment?) {
        if (!StringUtil2.isBlank(article!!.m3u8_url)) {
            if (existingListenFragment != null) {
                listenFragment = existingListenFragment
            } else {
                val progress = playProgress
                val page = pageIndex
                val vip = vipInfo?.is_vip ?: 0
                val subtitles = subtitlesId
                val jump = jumpType
                val isFull = fullScreenLocked
                val style = playStyle
                val album = albumId
                // A new listen page starts from the intent values currently held: position, page,
                // subtitles, jump type, play style, album and full-screen lock.
                listenFragment = ArticleListenFragment().apply {
                    arguments = Bundle().apply {
                        putFloat("playProgress", progress)
                        putInt("pageIndex", page)
                        putInt("vip", vip)
                        putInt("subtitlesId", subtitles)
                        putInt("jumpType", jump)
                        putInt("playStyle", style)
                        putInt("albumId", album)
                        putBoolean("isFull", isFull)
                    }
                }
            }
            fragments.add(listenFragment!!)
            pageTitles.add(getString(R.string.article_video))
            tabTitles.add(getString(R.string.article_video_tips))

            val chapterTitle = article!!.chapter_name
            val vip = vipInfo?.is_vip ?: 0
            val childTabId = tabChildId
            // The speak page is always created new, including on the reuse path, with tabChildId
            // choosing its inner tab.
            speakFragment = ArticleSpeakFragment().apply {
                arguments = Bundle().apply {
                    putString("chapterTitle", chapterTitle)
                    putInt("vip", vip)
                    putInt("tabId", childTabId)
                }
            }
            fragments.add(speakFragment!!)
            pageTitles.add(getString(R.string.article_speak))
            tabTitles.add(getString(R.string.article_speak_tips))
        }

        // The reading tab appears when there are materials or any of the reading, textbook or
        // textbook web URLs is present, even without a video.
        if (article!!.is_materials == 1 || !StringUtil2.isBlank(article!!.video_out_url) || !StringUtil2.isBlank(article!!.pdf_url) || !StringUtil2.isBlank(article!!.pdf_h5_url)) {
            val chapterName = article!!.chapter_name
            val videoOutUrl = article!!.video_out_url
            val pdfUrl = article!!.pdf_url
            val pdfH5Url = article!!.pdf_h5_url
            val materialsH5Url = article!!.materials_h5_url
            val childTabId = tabChildId
            fragments.add(ArticleReadFragment().apply {
                arguments = Bundle().apply {
                    putString("name", chapterName)
                    putString("intensiveReading", videoOutUrl)
                    putString("textbook", pdfUrl)
                    putString("textbookH5", pdfH5Url)
                    putString("lecture", materialsH5Url)
                    putInt("tabId", childTabId)
                }
            })
            pageTitles.add(getString(R.string.article_read))
            tabTitles.add(getString(R.string.article_read_tips))
        }

        // The writing tab exists only for articles with a video, using the article id as
        // chapterId.
        if (!StringUtil2.isBlank(article!!.m3u8_url)) {
            val articleBookId = article!!.book_id
            val articleId = article!!.id
            val style = playStyle
            val album = albumId
            fragments.add(ArticleWriteFragment().apply {
                arguments = Bundle().apply {
                    putInt("bookId", articleBookId)
                    putInt("chapterId", articleId)
                    putInt("playStyle", style)
                    putInt("albumId", album)
                }
            })
            pageTitles.add(getString(R.string.article_write))
            tabTitles.add(getString(R.string.article_write_tips))
        }

        // The exercise tab appears for any video article, or when there are questions or a
        // second-questions web URL.
        if (!StringUtil2.isBlank(article!!.m3u8_url) || article!!.is_questions == 1 || !StringUtil2.isBlank(article!!.two_questions_h5_url)) {
            val articleBookId = article!!.book_id
            val articleId = article!!.id
            val isCollect = article!!.is_collect
            val isQuestions = article!!.is_questions
            val questionsH5Url = article!!.questions_h5_url
            val chapterName = article!!.chapter_name
            val twoQuestionsH5Url = article!!.two_questions_h5_url
            val answerPdf = article!!.answer_pdf
            val noAnswerPdf = article!!.no_answer_pdf
            val style = playStyle
            val album = albumId
            fragments.add(ArticlePracticeFragment().apply {
                arguments = Bundle().apply {
                    putString("url", questionsH5Url)
                    putInt("bookId", articleBookId)
                    putInt("chapterId", articleId)
                    putInt("collect", isCollect)
                    putInt("questions", isQuestions)
                    putString("chapterName", chapterName)
                    putString("twoQuestionsH5Url", twoQuestionsH5Url)
                    putString("answerPdf", answerPdf)
                    putString("noAnswerPdf", noAnswerPdf)
                    putInt("playStyle", style)
                    putInt("albumId", album)
                }
            })
            pageTitles.add(getString(R.string.article_exercise))
            tabTitles.add(getString(R.string.article_exercise_tips))
        }

        // The thinking tab depends only on is_think being 1.
        if (article!!.is_think == 1) {
            val isCollectThink = article!!.is_collect_think
            val thinkH5Url = article!!.think_h5_url
            fragments.add(ArticleThinkFragment().apply {
                arguments = Bundle().apply {
                    putInt("collect", isCollectThink)
                    putString("pdf", thinkH5Url)
                }
            })
            pageTitles.add(getString(R.string.article_think))
            tabTitles.add(getString(R.string.article_think_tips))
        }
    }

    /**
     * Maps tab type 1..6 to the video, speak, read, write, exercise and think titles, in that
     * order. Zero, negative and unknown types, and a null title, never match. Example: type 3
     * matches only the article_read title.
     */
    fun matchesTabType(tabType: Int, title: CharSequence?): Boolean {
        if (tabType <= 0 || title == null) return false
        val tabTitle = title.toString()
        return when (tabType) {
            1 -> tabTitle == getString(R.string.article_video)
            2 -> tabTitle == getString(R.string.article_speak)
            3 -> tabTitle == getString(R.string.article_read)
            4 -> tabTitle == getString(R.string.article_write)
            5 -> tabTitle == getString(R.string.article_exercise)
            6 -> tabTitle == getString(R.string.article_think)
            else -> false
        }
    }

    /**
     * Type 1 switches chapter in place: the old chapter's time is sent and the new one is loaded,
     * while chapterList and the caches are kept, unlike in handleIntent. Types 2 and 3 enter and
     * leave the full-screen lock; type 4 shares; types 5 and 6 collect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStudyProgressEvent(event: ArticleVideoEvent?) {
        if (event == null) return
        when (event.type) {
            1 -> {
                uploadStudyTime(chapterId, false)
                chapterId = event.id
                endChapterId = event.endChapterId
                presenter.loadRecommend()
            }
            2 -> {
                fullScreenLocked = true
                val viewPager = binding.viewPager
                // The pager is registered in the shared locked-input set as well as having its own
                // input disabled; type 3 removes it from the set again.
                ViewPagerTouchUtil.pagersWithLockedInput.add(viewPager)
                viewPager.isUserInputEnabled = false
                binding.contentLayout.visibility = View.GONE
                binding.shadowView.visibility = View.GONE
            }
            3 -> {
                fullScreenLocked = false
                val viewPager = binding.viewPager
                ViewPagerTouchUtil.pagersWithLockedInput.remove(viewPager)
                viewPager.isUserInputEnabled = true
                binding.contentLayout.visibility = View.VISIBLE
                binding.shadowView.visibility = View.VISIBLE
                // Leaving full screen restores a drawn status bar background with dark icons
                // (light status bar mode).
                val window = activity.window
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            4 -> {
                val shareContentId = event.id
                // Sharing needs a loaded article; without one a toast is shown and nothing is
                // shared.
                val currentArticle = this.article ?: run {
                    ToastUtils.show("无法分享，未获取到分享内容")
                    return
                }
                listenFragment?.pauseIfPlaying()
                // Event ids 2, 3, 5 and 6 each pick their own module label for the link, and every
                // other id falls back to the default label. Id 4 is passed to the share helper as
                // 1.
                val shareItemType = when (shareContentId) {
                    2 -> "说"
                    3 -> "读"
                    5 -> "练"
                    6 -> "思"
                    else -> "听"
                }
                val shareLink = "subpkg-articles/learn/learn?module=$shareItemType&style=0&book_chapter_id=${currentArticle.id}&invite_code=${UserSession.getInviteCode()}"
                val shareUrl = "https://portal.example/pc_share?invite_code=${UserSession.getInviteCode()}"
                WeChatShareHelper.shareMiniProgramWithThumbnail(activity, if (shareContentId == 4) 1 else shareContentId, currentArticle.chapter_name, getString(R.string.app_name), shareUrl, shareLink, currentArticle.cover_banner)
            }
            5, 6 -> {
                val chapterIdToCollect = event.id
                // Type 6 submits the collect record at once, and the result arrives in
                // onCollectResult. Type 5 lets the user pick an album in a dialog, with the choice
                // passed to a CollectChoiceListener bound to this activity.
                val collectType = if (event.type != 5) 1 else 0
                if (collectType == 1) {
                    ProgressHelper.showLoading(this)
                    val params = ParamMap()
                    params.put("book_chapter_ids", chapterIdToCollect)
                    presenter.submitRecord(params, chapterIdToCollect, collectType)
                } else {
                    val dialog = CollectAlbumListDialog().apply {
                        callback = CollectChoiceListener(chapterIdToCollect, collectType, this@ArticleDetailsActivity)
                        arguments = Bundle().apply {
                            putInt("type", 4)
                        }
                    }
                    dialog.show(supportFragmentManager, "CollectChoiceWordDialog")
                }
            }
        }
    }

    /**
     * First step of the exit chain. A VIP user with a listen page saves the player progress and
     * then continues through onProgressSaved. A VIP user without one sends the study time and
     * finishes. A non-VIP user finishes at once with nothing sent.
     */
    fun uploadProgress(chapter: Int) {
        cancelRefresh()
        val vipInfo = vipInfo
        if (vipInfo != null && vipInfo.is_vip == 1) {
            val listenFragment = listenFragment
            if (listenFragment == null) {
                uploadStudyTime(chapter, true)
                return
            }
            val body = HashMap<String, Any>()
            // Both player_progress and studytime carry the listen page's playProgress value.
            body["player_progress"] = listenFragment.playProgress
            body["study_progress"] = listenFragment.studyProgress
            body["studytime"] = listenFragment.playProgress
            body["book_chapter_id"] = chapter
            body["book_id"] = bookId
            presenter.saveStudyProgressLog(body)
        } else {
            finish()
        }
    }

    fun uploadStudyTime(chapter: Int, finishAfter: Boolean) {
        // The seconds are read before cancelRefresh and the reset to 0. Example: playedSeconds 95
        // sends time_seconds 95 and leaves 0 for the next chapter.
        val studyTime = playedSeconds
        cancelRefresh()
        playedSeconds = 0
        val vipInfo = vipInfo
        // Non-VIP users send nothing; they only finish, and only when asked to.
        if (vipInfo != null && vipInfo.is_vip == 1) {
            val params = ParamMap()
            params.put("book_chapter_id", chapter)
            params.put("time_seconds", studyTime)
            presenter.updateStudyTime(params, finishAfter)
        } else if (finishAfter) {
            finish()
        }
    }

    /**
     * For VIP users with a listen page, the page player is paused and its state is handed to
     * NorlaLioManager before closing. Non-VIP users go straight to super.finish.
     */
    override fun finish() {
        val vipInfo = vipInfo
        if (vipInfo != null && vipInfo.is_vip == 1) {
            if (listenFragment != null) {
                val norlaLio = NorlaLioManager.getInstance()
                val fragment = listenFragment!!
                var isPlaying = false
                // Pause the page player and keep its position so the floating player can continue
                if (fragment.binding != null) {
                    // The video counts as playing if the super player reports PLAYING, or
                    // otherwise if the raw vod player itself is playing.
                    isPlaying = if ((fragment.binding as PlayerPageBinding2).superPlayerView.playerState != SuperPlayerDef.PlayerState.PLAYING) {
                        val vodPlayer: TXVodPlayer? = fragment.vodPlayer
                        vodPlayer != null && vodPlayer.isPlaying
                    } else {
                        true
                    }
                    (fragment.binding as PlayerPageBinding2).superPlayerView.onPause()
                    val superPlayer: SuperPlayer? = (fragment.binding as PlayerPageBinding2).superPlayerView.mSuperPlayer
                    superPlayer?.pause()
                    fragment.removeProgressCallback()
                    fragment.updatePlayButtons(false)
                    val vodPlayer = fragment.vodPlayer
                    // A paused player yields -1, which the check below rejects, so the last saved
                    // playProgress is kept; NaN and infinite times are rejected as well.
                    val currentPlaybackTime = if (isPlaying && vodPlayer != null) {
                        vodPlayer.currentPlaybackTime
                    } else {
                        -1.0F
                    }
                    if (!currentPlaybackTime.isNaN() && !currentPlaybackTime.isInfinite() && currentPlaybackTime >= 0.0F) {
                        fragment.playProgress = currentPlaybackTime
                    }
                    fragment.listVisible = true
                    // The position reaches NorlaLioManager only for a logged-in user whose listen
                    // page has VIP level 1.
                    if (UserSession.isLoggedIn() && fragment.vipLevel == 1) {
                        NorlaLioManager.getInstance().playProgress = fragment.playProgress
                    }
                }
                // NorlaLioManager resumes playing only if the video was playing here.
                norlaLio.setPlayWhenReady(isPlaying)
            }
            NorlaLioManager.getInstance().resumePlayback()
        }
        super.finish()
    }
}
