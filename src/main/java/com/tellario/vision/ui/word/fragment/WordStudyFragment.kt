/*
 * Shows the study screen for one word. It reads a WordBean cached in an activity-scoped
 * LargeDataViewModel, expands its syllable and phonics data into lists that back several
 * RecyclerView adapters and a sentence pager, and plays word and syllable audio through one
 * FocusAwareVodPlayer. The order is fixed: onAttach reads the id, then initView builds the player,
 * calls setupAdapters and the other adapters, and only then calls refreshWordUi, which refills the
 * shared lists in place and notifies every adapter. The "wordPlayType" setting picks the US data
 * when it is 1 and the En data otherwise, and tabIndex picks which views are visible. Lifecycle
 * callbacks stop the player, the handler's callbacks and the animations.
 */
package com.tellario.vision.ui.word.fragment

import app.ui.adapter.BindingItemAdapter
import app.ui.adapter.WordListAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.example.core.base.BaseFragment
import com.google.android.flexbox.FlexboxLayoutManager
import com.tellario.vision.R
import com.tellario.vision.databean.WordBean
import com.tellario.vision.databean.WordIpaBean
import com.tellario.vision.databean.WordLetterSplitBean
import com.tellario.vision.databean.WordSentencesBean
import com.tellario.vision.databean.WordSplitBean
import com.tellario.vision.databean.utils.LargeDataViewModel
import com.tellario.vision.event.WordPronunciationEvent
import com.tellario.vision.ui.article.fragment.ArticleWordAlphaAnimatorListener
import com.tencent.bugly.crashreport.CrashReport
import app.ui.binding.HomeScrollBinding
import app.share2.FocusAwareVodPlayer
import app.share2.LayoutPostHelper
import app.share2.VodConfigFactory
import listener.ScrollRetryTask
import listener.WordStudyClickListener
import app.word.listener.WordStudyListener
import listener.WordStudyRunnable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pager.PayDialogBase
import mvp.BasePresenter
import app.feedback.FeedBackImageAdapter
import app.util.SettingsStore
import app.util.StringUtil2
import app.word.adapter.LetterSplitAdapter
import app.word.adapter.LetterTileAdapter

class WordStudyFragment : BaseFragment<BasePresenter, HomeScrollBinding>() {
    /**
     * Holds the current play type. setupAdapters and onWordPronunciationEvent copy it from the
     * setting, and playIpa sets it from its argument. playNextVoice uses it to choose which
     * speaker animation to start.
     */
    @JvmField
    var playType = 0
    @JvmField
    var pendingCount = 0
    @JvmField
    var pendingStep = 0
    @JvmField
    var autoPlayDone = false
    @JvmField
    var selectedIndex = -1
    /**
     * Handler() is bound to the looper of the thread that constructs the fragment. onPause and
     * onBeforeDestroy remove every callback it holds, including resumeTask.
     */
    @JvmField
    val handler: Handler = Handler()
    /**
     * Queue of audio URLs. startVoicePlayback refills it and plays entry 0, playIpa clears it, and
     * playNextVoice reads it at audioIndex.
     */
    @JvmField
    val audioUrlList: ArrayList<String> = ArrayList()
    /**
     * Bound to the same list object as letterAdapter, chosen in setupAdapters. It stays
     * unselectable until playNextVoice runs.
     */
    lateinit var audioAdapter: LetterTileAdapter
    lateinit var exampleAdapter: FeedBackImageAdapter
    @JvmField
    var fadeAnimator: ObjectAnimator? = null
    @JvmField
    var player: FocusAwareVodPlayer? = null
    /**
     * Index of the next URL for playNextVoice to play. It is incremented after each play, and
     * startVoicePlayback and playIpa reset it to 0.
     */
    @JvmField
    var audioIndex = 0
    lateinit var ipaAdapter: FeedBackImageAdapter
    lateinit var letterAdapter: LetterSplitAdapter
    /**
     * En syllable splits copied from the bean. This list backs listAdapter, and it also backs
     * letterAdapter and audioAdapter when the play type is not 1.
     */
    @JvmField
    val enLetterList: ArrayList<WordSplitBean> = ArrayList()
    lateinit var listAdapter: WordListAdapter
    lateinit var usListAdapter: WordListAdapter
    /**
     * US syllable splits. This list backs usListAdapter, and it also backs letterAdapter and
     * audioAdapter when the play type is 1.
     */
    @JvmField
    val usLetterList: ArrayList<WordSplitBean> = ArrayList()
    lateinit var sentenceAdapter: PayDialogBase
    @JvmField
    var wordBean: WordBean? = null
    /**
     * Taken from the "id" argument in onAttach and used to build the view-model key in initView.
     */
    @JvmField
    var wordId = 0
    /**
     * Only 0 and 1 change anything in updateTabState. Any other value leaves the views as they
     * are.
     */
    @JvmField
    var tabIndex = 0
    /**
     * IPA entries for the current play type. Only entry 0 drives the footer text and the footer's
     * visibility.
     */
    @JvmField
    val ipaList: ArrayList<WordIpaBean> = ArrayList()
    /**
     * Extra tile appended to ipaAdapter. It is visible only when the first IPA entry has a
     * non-blank video.
     */
    @JvmField
    var ipaFooterView: View? = null
    @JvmField
    var ipaIv: ImageView? = null
    @JvmField
    var ipaTv: TextView? = null

    /**
     * Backs recentList with playList, so it always shows the expanded phonics tiles.
     */
    lateinit var ipaPagerAdapter: BindingItemAdapter
    lateinit var ipaLetterAdapter: FeedBackImageAdapter

    @JvmField
    val sentenceList: ArrayList<WordSentencesBean> = ArrayList()
    /**
     * playIpa resets this to 0.
     */
    @JvmField
    var playingIndex = -1
    /**
     * Phonics splits after underscore expansion and sorting. The same bean objects are also stored
     * in letterList and written back into the bean.
     */
    @JvmField
    val playList: ArrayList<WordLetterSplitBean> = ArrayList()
    /**
     * Holds the same entries as playList, for ipaLetterAdapter on bannerList.
     */
    @JvmField
    val letterList: ArrayList<WordLetterSplitBean> = ArrayList()
    /**
     * Frame animation taken from binding.icon. It is started by playNextVoice and stopped on pause
     * and destroy; usAnimation does the same for binding.emptyIcon.
     */
    @JvmField
    var enAnimation: AnimationDrawable? = null
    @JvmField
    var usAnimation: AnimationDrawable? = null
    /**
     * Posted 80 ms after each onResume. The fragment is passed to it, so it acts on this instance.
     */
    @JvmField
    val resumeTask: WordStudyRunnable = WordStudyRunnable(this, 1)

    override fun onLazyLoad() {
    }

    override fun createPresenter(): BasePresenter? {
        return null
    }

    override fun isArticleListenFragment(): Boolean {
        return true
    }

    /**
     * The order of steps matters. setupAdapters needs binding, and the lateinit adapters must all
     * exist before refreshWordUi notifies them. updateTabState and refreshWordUi run last because
     * they read the filled lists and the bean.
     */
    override fun initView() {
        applyOrientationMargins(resources.configuration)
        // The key combines a fixed prefix with wordId, so an id of 42 gives "wordDetails42". If
        // the cast yields null, refreshWordUi and updateTabState return early and leave the layout
        // as inflated.
        wordBean =
            ViewModelProvider(requireActivity()).get(LargeDataViewModel::class.java)
                .getData("wordDetails" + wordId) as WordBean?
        player = FocusAwareVodPlayer(mContext, null)
        // Because autoplay is off, every startVodPlay call in this class is followed by an
        // explicit resume().
        player!!.setAutoPlay(false)
        player!!.setConfig(VodConfigFactory.createVodConfig())
        player!!.setVodListener(WordStudyListener(this, 2))
        setupAdapters()
        binding.moreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40f)
        binding.commentList.layoutManager = FlexboxLayoutManager(mContext)
        listAdapter = WordListAdapter(3, requireContext(), enLetterList)
        binding.commentList.setAdapter(listAdapter)
        listAdapter.setOnItemClickListener(WordStudyListener(this, 3))
        binding.replyList.layoutManager = FlexboxLayoutManager(mContext)
        usListAdapter = WordListAdapter(3, requireContext(), usLetterList)
        binding.replyList.setAdapter(usListAdapter)
        usListAdapter.setOnItemClickListener(WordStudyListener(this, 4))
        binding.hotList.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        // A selectedPosition of -1 means no IPA tile starts selected. The sentence tabs further
        // down start with 0 selected.
        ipaAdapter = FeedBackImageAdapter(2131493243, ipaList, 7).apply { selectedPosition = -1 }
        binding.hotList.setAdapter(ipaAdapter)
        // The footer is inflated from the same layout as the ipaAdapter items, so it looks like
        // one more tile. It is not attached to the list here because the adapter adds it.
        ipaFooterView =
            LayoutInflater.from(mContext).inflate(2131493243, binding.hotList, false)
        ipaTv = ipaFooterView!!.findViewById(R.id.txt_name)
        ipaIv = ipaFooterView!!.findViewById(R.id.iv_video)
        ipaTv!!.setTextColor(ContextCompat.getColor(mContext, 2131100753))
        ipaIv!!.setVisibility(View.VISIBLE)
        // ipaList.size is 0 at this point, because refreshWordUi fills ipaList afterwards.
        ipaAdapter.addFooterView(ipaFooterView!!, ipaList.size, LinearLayout.HORIZONTAL)
        // The footer stays hidden until refreshWordUi finds a video on the first IPA entry.
        ipaFooterView!!.setVisibility(View.GONE)
        ipaFooterView!!.setOnClickListener(WordStudyClickListener(this, 7))
        ipaAdapter.setOnItemClickListener(WordStudyListener(this, 5))
        binding.bannerList.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        ipaLetterAdapter = FeedBackImageAdapter(2131493241, letterList, 6).apply { selectedPosition = -1 }
        binding.bannerList.setAdapter(ipaLetterAdapter)
        ipaLetterAdapter.setOnItemClickListener(WordStudyListener(this, 6))
        sentenceAdapter = PayDialogBase(childFragmentManager)
        binding.pager.setAdapter(sentenceAdapter)
        binding.pager.childHeight = 0
        binding.pager.currentItem = 0
        binding.pager.addOnPageChangeListener(ScrollRetryTask(this))
        binding.topList.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        exampleAdapter = FeedBackImageAdapter(2131493207, sentenceList, 2).apply { selectedPosition = 0 }
        binding.topList.setAdapter(exampleAdapter)
        // These casts require both icons to hold an AnimationDrawable. Any other drawable throws
        // ClassCastException.
        enAnimation = binding.icon.getDrawable() as AnimationDrawable
        usAnimation = binding.emptyIcon.getDrawable() as AnimationDrawable
        // The letter lists are still empty here, so updateTabState takes its whole-symbol
        // branches. refreshWordUi then rewrites the same texts.
        updateTabState()
        // Every clickable view gets the same listener class, and a distinct code from 0 to 6 tells
        // the views apart.
        binding.coverImage.setOnClickListener(WordStudyClickListener(this, 0))
        binding.badgeImage.setOnClickListener(WordStudyClickListener(this, 1))
        binding.avatarImage.setOnClickListener(WordStudyClickListener(this, 2))
        binding.buyButton.setOnClickListener(WordStudyClickListener(this, 3))
        binding.followButton.setOnClickListener(WordStudyClickListener(this, 4))
        binding.cardLayout.setOnClickListener(WordStudyClickListener(this, 5))
        binding.footerLayout.setOnClickListener(WordStudyClickListener(this, 6))
        refreshWordUi()
    }


    override fun onBeforeDestroy() {
        // Passing a null token removes every pending callback and message, not only resumeTask.
        handler.removeCallbacksAndMessages(null)
        // The listener is detached before stopping, so the stop produces no callbacks into a
        // fragment that is being torn down.
        player?.setVodListener(null)
        player?.stopPlay(false)
        player = null
        enAnimation?.stop()
        enAnimation = null
        usAnimation?.stop()
        usAnimation = null
        fadeAnimator?.cancel()
        fadeAnimator = null
    }

    /**
     * Rebuilds every list from wordBean in place and then notifies all adapters. The adapters hold
     * these same list objects, so clearing them without notifying would leave stale rows. A null
     * bean stops the method after the clearing, which leaves every list and the sentence pager
     * empty.
     */
    fun refreshWordUi() {
        enLetterList.clear()
        usLetterList.clear()
        ipaList.clear()
        sentenceList.clear()
        playList.clear()
        letterList.clear()
        // The version is incremented on every refresh, including when the bean is null.
        sentenceAdapter.version = sentenceAdapter.version + 1
        sentenceAdapter.fragments.clear()
        sentenceAdapter.titles.clear()
        sentenceAdapter.notifyDataSetChanged()
        if (wordBean == null) {
            return
        }
        // Holds the getMaxLetterIndex of each En syllable, and stays empty when there are none. It
        // marks phonics tiles with dots in both play-type branches, including the US one.
        var positions = IntArray(0)
        // Each bar and the whitespace around it become a line break, so "run | sprint" is shown as
        // "run" and "sprint" on two lines.
        binding.translateText.text = if (wordBean!!.getAll_wordBookTranslate().contains("|")) wordBean!!.getAll_wordBookTranslate()
            .replace("\\s*\\|\\s*".toRegex(), "\n")
        else wordBean!!.getAll_wordBookTranslate()
        val wordPlayType = SettingsStore.getInt("wordPlayType", 0)
        binding.moreText.setText(wordBean!!.getWords())
        // When syllables exist, subtitleText and countText show "/" on either side of the syllable
        // list. Otherwise subtitleText shows the whole En symbol, and the card hides when that
        // symbol is blank.
        if (!StringUtil2.isListEmpty(wordBean!!.getEn_syllable_letterSplitDataList())) {
            positions = IntArray(wordBean!!.getEn_syllable_letterSplitDataList().size)
            enLetterList.addAll(wordBean!!.getEn_syllable_letterSplitDataList())
            var i = 0
            while (i < enLetterList.size) {
                positions[i] = enLetterList[i].getMaxLetterIndex()
                i++
            }
            binding.subtitleText.text = "/"
            binding.countText.text = "/"
            binding.titleText.visibility = View.VISIBLE
            binding.subtitleText.visibility = View.VISIBLE
            binding.countText.visibility = View.VISIBLE
            binding.cardLayout.visibility = View.VISIBLE
        } else {
            binding.subtitleText.text = StringUtil2.wrapWithSlashes(wordBean!!.getWordSymbolEn())
            binding.titleText.visibility = View.VISIBLE
            binding.subtitleText.visibility = View.VISIBLE
            binding.countText.visibility = View.GONE
            binding.cardLayout.visibility = if (StringUtil2.isBlank(wordBean!!.getWordSymbolEn())) View.GONE else View.VISIBLE
        }
        // Same rule for the US symbol, using tagText, priceText and footerLayout.
        if (!StringUtil2.isListEmpty(wordBean!!.getSyllable_letterSplitDataList())) {
            usLetterList.addAll(wordBean!!.getSyllable_letterSplitDataList())
            binding.tagText.text = "/"
            binding.priceText.text = "/"
            binding.originText.visibility = View.VISIBLE
            binding.tagText.visibility = View.VISIBLE
            binding.priceText.visibility = View.VISIBLE
            binding.footerLayout.visibility = View.VISIBLE
        } else {
            binding.tagText.text = StringUtil2.wrapWithSlashes(wordBean!!.getWordSymbolUs())
            binding.originText.visibility = View.VISIBLE
            binding.tagText.visibility = View.VISIBLE
            binding.priceText.visibility = View.GONE
            binding.footerLayout.visibility = if (StringUtil2.isBlank(wordBean!!.getWordSymbolUs())) View.GONE else View.VISIBLE
        }
        if (wordPlayType == 1) {
            // moreText is shown only when there are no syllables for the active accent.
            binding.moreText.visibility =
                if (StringUtil2.isListEmpty(usLetterList)) View.VISIBLE else View.GONE
            if (!StringUtil2.isListEmpty(wordBean!!.getIpaDataList())) {
                ipaList.addAll(wordBean!!.getIpaDataList())
                // Only the first IPA entry is read here. The footer appears only when that entry
                // has a non-blank video.
                ipaTv!!.text = ipaList[0].getSymbol()
                ipaFooterView?.visibility =
                    if (StringUtil2.isBlank(ipaList[0].getVideo())) View.GONE else View.VISIBLE
                binding.hotList.visibility = View.VISIBLE
            } else {
                binding.hotList.visibility = View.GONE
            }
            // Builds playList from the US phonics entries, skipping any entry whose letter is
            // blank or a single space. For a letter with "_", such as "a_e" with letterIndex
            // [2,4], the existing bean becomes "a" with sort key 2 and keeps "a_e" as
            // wordsLetterOld. A new bean "e" gets key 4, or the list size when letterIndex has
            // fewer than two values. Entries without "_" get letterIndex[0] as their key, or their
            // position j when letterIndex is empty.
            if (!StringUtil2.isListEmpty(wordBean!!.getUs_phonics_letterSplitDataList())) {
                var isHas = false
                var j = 0
                while (j < wordBean!!.getUs_phonics_letterSplitDataList().size) {
                    if (!StringUtil2.isBlank(wordBean!!.getUs_phonics_letterSplitDataList()[j]!!.getWordsLetter()) && " " != wordBean!!.getUs_phonics_letterSplitDataList()[j]!!.getWordsLetter()) {
                        if (wordBean!!.getUs_phonics_letterSplitDataList()[j]!!.getWordsLetter().contains("_")) {
                            val letter = wordBean!!.getUs_phonics_letterSplitDataList()[j]!!.getWordsLetter()
                            // Trailing empty parts are dropped, as String.split does in Java
                            val strings = wordBean!!.getUs_phonics_letterSplitDataList()[j]!!.getWordsLetter().split("_").dropLastWhile { it.isEmpty() }
                            var m = 0
                            while (m < strings.size) {
                                if (m == 0) {
                                    wordBean!!.getUs_phonics_letterSplitDataList()[j]!!.setWordsLetter(strings[m])
                                    wordBean!!.getUs_phonics_letterSplitDataList()[j]!!.setWordsLetterOld(letter)
                                    wordBean!!.getUs_phonics_letterSplitDataList()[j]!!.setLetterListIndex(
                                        if (!StringUtil2.isListEmpty(wordBean!!.getUs_phonics_letterSplitDataList()[j]!!.getLetterIndex())) wordBean!!.getUs_phonics_letterSplitDataList()[j]!!.getLetterIndex()[0] else m
                                    )
                                    playList.add(wordBean!!.getUs_phonics_letterSplitDataList()[j]!!)
                                } else {
                                    val letterSplit = WordLetterSplitBean()
                                    letterSplit.setWordsLetterOld(letter)
                                    letterSplit.setWordsLetter(strings[m])
                                    // The extra parts get fixed placeholder symbol and color
                                    // values rather than data from the source entry.
                                    letterSplit.setLetterSymbolFile("144")
                                    letterSplit.setLetterSymbol("empty")
                                    letterSplit.setWordsSymbolColor("#666666")
                                    letterSplit.setLetterListIndex(
                                        if (!StringUtil2.isListEmpty(wordBean!!.getUs_phonics_letterSplitDataList()[j]!!.getLetterIndex()) && wordBean!!.getUs_phonics_letterSplitDataList()[j]!!.getLetterIndex().size > 1) wordBean!!.getUs_phonics_letterSplitDataList()[j]!!.getLetterIndex()[1] else wordBean!!.getUs_phonics_letterSplitDataList().size
                                    )
                                    playList.add(letterSplit)
                                }
                                m++
                            }
                            isHas = true
                        } else {
                            if (!StringUtil2.isListEmpty(wordBean!!.getUs_phonics_letterSplitDataList()[j]!!.getLetterIndex())) wordBean!!.getUs_phonics_letterSplitDataList()[j]!!.setLetterListIndex(
                                wordBean!!.getUs_phonics_letterSplitDataList()[j]!!.getLetterIndex()[0]
                            ) else wordBean!!.getUs_phonics_letterSplitDataList()[j]!!
                                .setLetterListIndex(j)
                            playList.add(wordBean!!.getUs_phonics_letterSplitDataList()[j]!!)
                        }
                    }
                    j++
                }
                // The list is sorted only when some entry was split; otherwise the source order is
                // kept. sortWith is stable, so entries with equal keys keep the order they were
                // added in.
                if (isHas) {
                    playList.sortWith { o1: WordLetterSplitBean, o2: WordLetterSplitBean -> o1.getLetterListIndex() - o2.getLetterListIndex() }
                }
                // For each En syllable position, only the first tile whose letterIndex[0] equals
                // that position gets a dot. With positions [2,5], the tiles starting at letters 2
                // and 5 are marked, and tiles with no letterIndex never match.
                for (position in positions) {
                    for (j in playList.indices) {
                        if (!StringUtil2.isListEmpty(playList[j].getLetterIndex()) && playList[j].getLetterIndex()[0] == position) {
                            playList[j].setShowDot(true)
                            break
                        }
                    }
                }
                letterList.addAll(playList)
                // The bean's list is replaced by a copy of the expanded list. A later refresh
                // therefore reads entries that no longer contain "_" and does not split them
                // again.
                wordBean!!.setUs_phonics_letterSplitDataList(ArrayList(playList))
                // buyButton, the second tab switch, is shown only when phonics data exists.
                binding.buyButton.visibility = View.VISIBLE
            } else {
                binding.buyButton.visibility = View.GONE
            }
        } else {
            binding.moreText.visibility =
                if (StringUtil2.isListEmpty(enLetterList)) View.VISIBLE else View.GONE
            if (!StringUtil2.isListEmpty(wordBean!!.getEnIpaDataList())) {
                ipaList.addAll(wordBean!!.getEnIpaDataList())
                ipaTv!!.text = ipaList[0].getSymbol()
                ipaFooterView?.visibility =
                    if (StringUtil2.isBlank(ipaList[0].getVideo())) View.GONE else View.VISIBLE
                binding.hotList.visibility = View.VISIBLE
            } else {
                binding.hotList.visibility = View.GONE
            }
            // Same expansion, sorting and dot marking as in the US branch, applied to the bean's
            // other phonics list.
            if (!StringUtil2.isListEmpty(wordBean!!.getPhonics_letterSplitDataList())) {
                var isHas = false
                var j = 0
                while (j < wordBean!!.getPhonics_letterSplitDataList().size) {
                    if (!StringUtil2.isBlank(wordBean!!.getPhonics_letterSplitDataList()[j]!!.getWordsLetter()) && " " != wordBean!!.getPhonics_letterSplitDataList()[j]!!.getWordsLetter()) {
                        if (wordBean!!.getPhonics_letterSplitDataList()[j]!!.getWordsLetter().contains("_")) {
                            isHas = true
                            val letter = wordBean!!.getPhonics_letterSplitDataList()[j]!!.getWordsLetter()
                            // Trailing empty parts are dropped, as String.split does in Java
                            val strings = wordBean!!.getPhonics_letterSplitDataList()[j]!!.getWordsLetter().split("_").dropLastWhile { it.isEmpty() }
                            for (m in strings.indices) {
                                if (m == 0) {
                                    wordBean!!.getPhonics_letterSplitDataList()[j]!!.setWordsLetter(strings[m])
                                    wordBean!!.getPhonics_letterSplitDataList()[j]!!.setWordsLetterOld(letter)
                                    wordBean!!.getPhonics_letterSplitDataList()[j]!!.setLetterListIndex(
                                        if (!StringUtil2.isListEmpty(wordBean!!.getPhonics_letterSplitDataList()[j]!!.getLetterIndex())) wordBean!!.getPhonics_letterSplitDataList()[j]!!.getLetterIndex()[0] else m
                                    )
                                    playList.add(wordBean!!.getPhonics_letterSplitDataList()[j]!!)
                                } else {
                                    val letterSplit = WordLetterSplitBean()
                                    letterSplit.setWordsLetterOld(letter)
                                    letterSplit.setWordsLetter(strings[m])
                                    letterSplit.setLetterSymbolFile("144")
                                    letterSplit.setLetterSymbol("empty")
                                    letterSplit.setWordsSymbolColor("#666666")
                                    letterSplit.setLetterListIndex(
                                        if (!StringUtil2.isListEmpty(wordBean!!.getPhonics_letterSplitDataList()[j]!!.getLetterIndex()) && wordBean!!.getPhonics_letterSplitDataList()[j]!!.getLetterIndex().size > 1) wordBean!!.getPhonics_letterSplitDataList()[j]!!.getLetterIndex()[1] else wordBean!!.getPhonics_letterSplitDataList().size
                                    )
                                    playList.add(letterSplit)
                                }
                            }
                        } else {
                            if (!StringUtil2.isListEmpty(wordBean!!.getPhonics_letterSplitDataList()[j]!!.getLetterIndex())) wordBean!!.getPhonics_letterSplitDataList()[j]!!.setLetterListIndex(
                                wordBean!!.getPhonics_letterSplitDataList()[j]!!.getLetterIndex()[0]
                            ) else wordBean!!.getPhonics_letterSplitDataList()[j]!!.setLetterListIndex(
                                j
                            )
                            playList.add(wordBean!!.getPhonics_letterSplitDataList()[j]!!)
                        }
                    }
                    j++
                }
                if (isHas) {
                    playList.sortWith { o1: WordLetterSplitBean, o2: WordLetterSplitBean -> o1.getLetterListIndex() - o2.getLetterListIndex() }
                }
                for (position in positions) {
                    for (j in playList.indices) {
                        if (!StringUtil2.isListEmpty(playList[j].getLetterIndex()) && playList[j].getLetterIndex()[0] == position) {
                            playList[j].setShowDot(true)
                            break
                        }
                    }
                }
                letterList.addAll(playList)
                wordBean!!.setPhonics_letterSplitDataList(ArrayList(playList))
                binding.buyButton.visibility = View.VISIBLE
            } else {
                binding.buyButton.visibility = View.GONE
            }
        }
        // Builds one WordStudyCaseFragment per example sentence. Each gets the sentence under
        // "data" and the word under "wordName", and its title is its index as a string: "0", "1",
        // and so on.
        if (!StringUtil2.isListEmpty(wordBean!!.getLi_ju())) {
            sentenceList.addAll(wordBean!!.getLi_ju())
            for (j in wordBean!!.getLi_ju().indices) {
                val fragment = WordStudyCaseFragment()
                val bundle = Bundle()
                bundle.putParcelable("data", wordBean!!.getLi_ju()[j])
                bundle.putString("wordName", wordBean!!.getWords())
                fragment.arguments = bundle
                sentenceAdapter.addFragment(fragment, j.toString() + "")
            }
            binding.headerLayout.visibility = View.VISIBLE
            // A ViewPager keeps this many pages on each side of the current one. Setting the limit
            // to the page count keeps every sentence page alive.
            binding.pager.setOffscreenPageLimit(sentenceAdapter.fragments.size)
            // Posting to the pager makes the task run only after the pager has processed its new
            // pages.
            binding.pager.post(WordStudyRunnable(this, 2))
        } else {
            binding.headerLayout.visibility = View.GONE
        }
        // Every adapter is notified, including ones whose list was only cleared, such as when a
        // branch found no data.
        ipaPagerAdapter.notifyDataSetChanged()
        letterAdapter.notifyDataSetChanged()
        listAdapter.notifyDataSetChanged()
        usListAdapter.notifyDataSetChanged()
        ipaAdapter.notifyDataSetChanged()
        audioAdapter.notifyDataSetChanged()
        ipaLetterAdapter.notifyDataSetChanged()
        sentenceAdapter.notifyDataSetChanged()
        exampleAdapter.notifyDataSetChanged()
        LayoutPostHelper.postVisibilityCheck(binding.cardLayout, WordStudyListener(this, 1))
    }


    /**
     * Reads the play type once and stores it in playType. letterAdapter and audioAdapter are bound
     * to the US or En list object chosen now, so a change of setting needs this method again
     * before refreshWordUi; onWordPronunciationEvent calls them in that order.
     */
    fun setupAdapters() {
        val wordPlayType = SettingsStore.getInt("wordPlayType", 0)
        playType = wordPlayType
        binding.newList.layoutManager = FlexboxLayoutManager(requireContext())
        letterAdapter = LetterSplitAdapter(
            requireContext(),
            if (wordPlayType == 1) usLetterList else enLetterList
        )
        binding.newList.setAdapter(letterAdapter)
        letterAdapter.setOnItemClickListener(WordStudyListener(this, 7))
        binding.recentList.layoutManager = FlexboxLayoutManager(requireContext())
        // recentList always shows playList, whatever the play type.
        ipaPagerAdapter = BindingItemAdapter(2131493222, playList, 10)
        binding.recentList.setAdapter(ipaPagerAdapter)
        ipaPagerAdapter.setOnItemClickListener(WordStudyListener(this, 8))
        binding.moreList.setLayoutManager(LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false))
        audioAdapter = LetterTileAdapter(
            2131493242,
            if (wordPlayType == 1) usLetterList else enLetterList
        )
        audioAdapter.selectable = false
        binding.moreList.setAdapter(audioAdapter)
        audioAdapter.setOnItemClickListener(WordStudyListener(this, 0))
    }

    /**
     * Plays audioUrlList[audioIndex] and then advances the index. The caller must keep audioIndex
     * below the queue size, or the lookup throws IndexOutOfBoundsException. If that index is
     * within recentList's attached child count, an alpha animator is created on the tile text when
     * a view exists at that position. Otherwise the speaker animation for the current play type is
     * started.
     */
    fun playNextVoice() {
        audioAdapter.selectable = true
        player!!.startVodPlay(audioUrlList[audioIndex])
        if (audioIndex < binding.recentList.getChildCount() && binding.recentList.getLayoutManager() != null) {
            val itemAt = binding.recentList.getLayoutManager()!!.findViewByPosition(audioIndex)
            if (itemAt != null) {
                val txtEn = itemAt.findViewById<TextView>(R.id.txt_en)
                fadeAnimator = ObjectAnimator.ofFloat(txtEn, "alpha", 1f, 0f)
                fadeAnimator!!.addListener(
                    ArticleWordAlphaAnimatorListener(
                        txtEn, 5
                    )
                )
            }
        } else if (playType == 1) {
            if (usAnimation != null) usAnimation!!.start()
        } else if (enAnimation != null) enAnimation!!.start()
        // resume() is needed because autoplay was turned off in initView.
        player!!.resume()
        audioIndex++
    }

    /**
     * Applies the look of the selected tab. Tab 0 shows the symbols between "/" marks, with
     * newList and hotList visible. Tab 1 uses "[" and "]" and shows recentList, moreList and
     * bottomBar. With no En syllables and the symbol "rʌn", tab 1 shows "[rʌn]" in one view and
     * hides countText.
     */
    fun updateTabState() {
        if (wordBean == null) {
            return
        }
        val usLetters = usLetterList
        val enLetters = enLetterList
        if (tabIndex == 0) {
            binding.followButton.setSelected(true)
            binding.buyButton.setSelected(false)
            val cardBuilder = binding.cardLayout.getShapeDrawableBuilder()
            cardBuilder.f = ContextCompat.getColor(mContext, 2131099772)
            cardBuilder.p = null
            cardBuilder.e(40f)
            cardBuilder.c()
            val footerBuilder = binding.footerLayout.getShapeDrawableBuilder()
            footerBuilder.f = ContextCompat.getColor(mContext, 2131099772)
            footerBuilder.p = null
            footerBuilder.e(40f)
            footerBuilder.c()
            // Only the emptiness of these lists is checked, and it matches the state refreshWordUi
            // left them in.
            if (!StringUtil2.isListEmpty(enLetters)) {
                binding.subtitleText.text = "/"
                binding.countText.text = "/"
                binding.countText.visibility = View.VISIBLE
            } else {
                binding.subtitleText.text = StringUtil2.wrapWithSlashes(wordBean!!.getWordSymbolEn())
                binding.countText.visibility = View.GONE
            }
            if (!StringUtil2.isListEmpty(usLetters)) {
                binding.tagText.text = "/"
                binding.priceText.text = "/"
                binding.priceText.visibility = View.VISIBLE
            } else {
                binding.tagText.text = StringUtil2.wrapWithSlashes(wordBean!!.getWordSymbolUs())
                binding.priceText.visibility = View.GONE
            }
            binding.newList.visibility = View.VISIBLE
            binding.hotList.visibility = View.VISIBLE
            binding.recentList.visibility = View.GONE
            binding.moreList.visibility = View.GONE
            binding.bottomBar.visibility = View.GONE
        } else if (tabIndex == 1) {
            binding.followButton.setSelected(false)
            binding.buyButton.setSelected(true)
            val cardBuilder = binding.cardLayout.getShapeDrawableBuilder()
            cardBuilder.f = ContextCompat.getColor(mContext, 2131099780)
            cardBuilder.p = null
            cardBuilder.e(4f)
            cardBuilder.c()
            val footerBuilder = binding.footerLayout.getShapeDrawableBuilder()
            footerBuilder.f = ContextCompat.getColor(mContext, 2131099780)
            footerBuilder.p = null
            footerBuilder.e(4f)
            footerBuilder.c()
            if (!StringUtil2.isListEmpty(enLetters)) {
                binding.subtitleText.text = "["
                binding.countText.text = "]"
                binding.countText.visibility = View.VISIBLE
            } else {
                binding.subtitleText.text = "[" + wordBean!!.getWordSymbolEn() + "]"
                binding.countText.visibility = View.GONE
            }
            if (!StringUtil2.isListEmpty(usLetters)) {
                binding.tagText.text = "["
                binding.priceText.text = "]"
                binding.priceText.visibility = View.VISIBLE
            } else {
                binding.tagText.text = "[" + wordBean!!.getWordSymbolUs() + "]"
                binding.priceText.visibility = View.GONE
            }
            binding.newList.visibility = View.GONE
            binding.hotList.visibility = View.GONE
            binding.moreList.visibility = View.VISIBLE
            binding.bottomBar.visibility = View.VISIBLE
            binding.recentList.visibility = View.VISIBLE
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // attachToRoot is false because the fragment returns the root view itself.
        return HomeScrollBinding.inflate(
            inflater,
            container,
            false
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (arguments != null) {
            // A missing "id" key makes Bundle.getInt return 0. This runs before initView, so the
            // view-model key is built from the right id.
            wordId = arguments!!.getInt("id")
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only the margins and paddings are recomputed for the new orientation; the views and data
        // are left as they are.
        applyOrientationMargins(newConfig)
    }

    /**
     * Sets top margins and bottomBar paddings from dimension resources, using one shared value for
     * every view in landscape. It returns at once when binding is not set yet. Each write happens
     * only when the value differs, because assigning layoutParams or padding requests a new
     * layout.
     */
    fun applyOrientationMargins(configuration: Configuration) {
        if (binding == null) {
            return
        }
        val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        setTopMargin(binding.emptyLayout, if (isLandscape) 2131165334 else 2131165501)
        setTopMargin(binding.moreList, if (isLandscape) 2131165334 else 2131165446)
        setTopMargin(binding.contentLayout, if (isLandscape) 2131165334 else 2131165400)
        setTopMargin(binding.hotList, if (isLandscape) 2131165334 else 2131165501)
        setTopMargin(binding.bottomBar, if (isLandscape) 2131165334 else 2131165501)

        val bottomBar = binding.bottomBar
        val verticalPadding = resources.getDimensionPixelSize(
            if (isLandscape) 2131165334 else 2131165558
        )
        // Only the top and bottom padding change; the left and right padding are kept.
        if (bottomBar.paddingTop != verticalPadding ||
            bottomBar.paddingBottom != verticalPadding
        ) {
            bottomBar.setPadding(
                bottomBar.paddingLeft,
                verticalPadding,
                bottomBar.paddingRight,
                verticalPadding
            )
        }

        setTopMargin(binding.commentLayout, if (isLandscape) 2131165334 else 2131165446)

        val headerLayout = binding.headerLayout
        val headerParams = headerLayout.layoutParams
        // The header gets the same value for its top and bottom margins. Layout params of any
        // other type are left unchanged.
        if (headerParams is ViewGroup.MarginLayoutParams) {
            val verticalMargin = resources.getDimensionPixelSize(
                if (isLandscape) 2131165334 else 2131165501
            )
            if (headerParams.topMargin != verticalMargin || headerParams.bottomMargin != verticalMargin) {
                headerParams.topMargin = verticalMargin
                headerParams.bottomMargin = verticalMargin
                headerLayout.layoutParams = headerParams
            }
        }
    }

    /**
     * Converts the resource to pixels and writes it only when it differs from the current top
     * margin. Views whose params are not MarginLayoutParams are skipped.
     */
    fun setTopMargin(view: ViewGroup, marginResId: Int) {
        val layoutParams = view.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            val marginTop = resources.getDimensionPixelSize(marginResId)
            if (layoutParams.topMargin != marginTop) {
                layoutParams.topMargin = marginTop
                view.layoutParams = layoutParams
            }
        }
    }


    /**
     * EventBus delivers this on the main thread. The method rereads the setting, stops any
     * playback, and rebuilds the adapters and lists for the new accent. When the bean is null, it
     * stops after halting playback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWordPronunciationEvent(event: WordPronunciationEvent) {
        playType = SettingsStore.getInt("wordPlayType", 0)
        if (player != null && player!!.isPlaying()) {
            player!!.stopPlay(false)
        }
        if (wordBean == null) {
            return
        }
        setupAdapters()
        refreshWordUi()
    }

    override fun onDestroyView() {
        // The player is released here, before super. onBeforeDestroy uses null-safe calls, so it
        // does nothing more to the player once this has run.
        if (player != null) {
            player!!.setVodListener(null)
            player!!.stopPlay(false)
            player = null
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Clears every queued callback, so a resumeTask posted by a quick resume and pause never
        // runs. The player is stopped but kept, so a later resume can play again.
        handler.removeCallbacksAndMessages(null as Any?)
        if (player != null) player!!.stopPlay(false)
        if (enAnimation != null) enAnimation!!.stop()
        if (usAnimation != null) usAnimation!!.stop()
        if (fadeAnimator != null) fadeAnimator!!.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Removing the task first keeps at most one resumeTask pending, even when onResume runs
        // twice in quick succession.
        handler.removeCallbacks(resumeTask)
        handler.postDelayed(resumeTask, 80L)
    }

    companion object {

        /**
         * True only while the view binding exists and the fragment is added. The static helpers
         * touch binding and the player, so this check tells whether that can be done.
         */
        @JvmStatic
        fun isFragmentReady(fragment: WordStudyFragment): Boolean {
            return fragment.binding != null && fragment.isAdded
        }

        /**
         * Builds the playback queue and plays its first entry. It requires wordBean and player to
         * be non-null. The queue starts with the word's voice. When there are at least two
         * syllables, it adds every non-blank syllable voice and then the word voice again, but
         * only if at least one syllable was added. Three syllables with voices on the first and
         * third give [word, s1, s3, word]. A single syllable, or syllables with no voices, give
         * just [word].
         */
        @JvmStatic
        fun startVoicePlayback(fragment: WordStudyFragment) {
            val playType = SettingsStore.getInt("wordPlayType", 0)
            // Turning off multiColor before the refresh shows the letter tiles in one color while
            // playback runs.
            fragment.letterAdapter.multiColor = false
            fragment.letterAdapter.notifyDataSetChanged()
            val bean = fragment.wordBean!!
            val urls = fragment.audioUrlList
            urls.clear()
            if (playType == 1) {
                urls.add(StringUtil2.toCloudUrl(bean.getWordVoiceUs()))
                if (bean.getSyllable_letterSplitDataList() != null && bean.getSyllable_letterSplitDataList().size > 1) {
                    for (i in 0 until bean.getSyllable_letterSplitDataList().size) {
                        if (!StringUtil2.isBlank(bean.getSyllable_letterSplitDataList()[i]!!.getLetterVoice())) {
                            urls.add(
                                StringUtil2.toCloudUrl(
                                    bean.getSyllable_letterSplitDataList()[i]!!.getLetterVoice()
                                )
                            )
                        }
                    }
                    if (urls.size > 1) urls.add(StringUtil2.toCloudUrl(bean.getWordVoiceUs()))
                }
            } else {
                urls.add(StringUtil2.toCloudUrl(bean.getWordVoiceEn()))
                if (bean.getEn_syllable_letterSplitDataList() != null && bean.getEn_syllable_letterSplitDataList().size > 1) {
                    for (i in 0 until bean.getEn_syllable_letterSplitDataList().size) {
                        if (!StringUtil2.isBlank(bean.getEn_syllable_letterSplitDataList()[i]!!.getLetterVoice())) {
                            urls.add(
                                StringUtil2.toCloudUrl(
                                    bean.getEn_syllable_letterSplitDataList()[i]!!.getLetterVoice()
                                )
                            )
                        }
                    }
                    if (urls.size > 1) urls.add(StringUtil2.toCloudUrl(bean.getWordVoiceEn()))
                }
            }
            // Any current clip is stopped and audioIndex is reset, so the queue starts fresh from
            // entry 0.
            if (fragment.player!!.isPlaying) fragment.player!!.stopPlay(false)
            fragment.audioIndex = 0
            fragment.player!!.startVodPlay(urls[0])
            fragment.player!!.resume()
        }

        /**
         * Plays the whole-word voice for the accent given by type, which is 1 for US and anything
         * else for En. It resets the index fields and empties the queue. The tapped panel,
         * footerLayout for type 1 and cardLayout otherwise, gets one color. The other panel gets
         * the style updateTabState uses for the current tab.
         */
        @JvmStatic
        fun playIpa(fragment: WordStudyFragment, type: Int) {
            fragment.playType = type
            fragment.playingIndex = 0
            fragment.audioIndex = 0
            fragment.audioUrlList.clear()
            if (type == 1) {
                val footerBuilder = fragment.binding.footerLayout.getShapeDrawableBuilder()
                footerBuilder.f = ContextCompat.getColor(fragment.mContext, 2131099763)
                footerBuilder.p = null
                footerBuilder.c()
                if (fragment.tabIndex == 1) {
                    val cardBuilder = fragment.binding.cardLayout.getShapeDrawableBuilder()
                    cardBuilder.f = ContextCompat.getColor(fragment.mContext, 2131099780)
                    cardBuilder.p = null
                    cardBuilder.e(4f)
                    cardBuilder.c()
                } else {
                    val cardBuilder = fragment.binding.cardLayout.getShapeDrawableBuilder()
                    cardBuilder.f = ContextCompat.getColor(fragment.mContext, 2131099772)
                    cardBuilder.p = null
                    cardBuilder.e(40f)
                    cardBuilder.c()
                }
            } else {
                val cardBuilder = fragment.binding.cardLayout.getShapeDrawableBuilder()
                cardBuilder.f = ContextCompat.getColor(fragment.mContext, 2131099763)
                cardBuilder.p = null
                cardBuilder.c()
                if (fragment.tabIndex == 1) {
                    val footerBuilder = fragment.binding.footerLayout.getShapeDrawableBuilder()
                    footerBuilder.f = ContextCompat.getColor(fragment.mContext, 2131099780)
                    footerBuilder.p = null
                    footerBuilder.e(4f)
                    footerBuilder.c()
                } else {
                    val footerBuilder = fragment.binding.footerLayout.getShapeDrawableBuilder()
                    footerBuilder.f = ContextCompat.getColor(fragment.mContext, 2131099772)
                    footerBuilder.p = null
                    footerBuilder.e(40f)
                    footerBuilder.c()
                }
            }
            val voiceUrl = StringUtil2.toCloudUrl(
                if (type == 1) fragment.wordBean!!.getWordVoiceUs() else fragment.wordBean!!.getWordVoiceEn()
            )
            // The start result is logged. Any nonzero result is reported to the crash reporter as
            // a caught exception, but resume() is still called afterwards.
            val startPlayResult = fragment.player!!.startVodPlay(voiceUrl)
            Log.i(
                "WordStudyAudio",
                "play ipa: type=$type, wordId=" + fragment.wordId + ", result=" + startPlayResult + ", url=" + voiceUrl
            )
            if (startPlayResult != 0) {
                CrashReport.postCatchedException(
                    IllegalStateException(
                        "Word IPA start failed, result=" + startPlayResult + ", type=" + type + ", wordId=" + fragment.wordId
                    )
                )
            }
            fragment.player!!.resume()
        }

        /**
         * Plays one clip and, where possible, sets up a fade on the matching tile text. The list
         * checked is recentList for play type 1 and newList otherwise. The bound uses ≤, so
         * position may equal the child count, and findViewByPosition can then return null, which
         * is handled. With a play type of 2, newList's count is checked but no view is looked up,
         * so only the audio plays.
         */
        @JvmStatic
        fun playVoiceAndHighlight(fragment: WordStudyFragment, voiceUrl: String, position: Int, playType: Int) {
            fragment.player!!.startVodPlay(voiceUrl)
            if (position <= (if (playType == 1) fragment.binding.recentList else fragment.binding.newList).getChildCount()) {
                val view =
                    if ((playType == 1) && fragment.binding.recentList.getLayoutManager() != null) {
                        fragment.binding.recentList.getLayoutManager()?.findViewByPosition(position)
                    } else if ((playType == 0) && fragment.binding.newList.getLayoutManager() != null) {
                        fragment.binding.newList.getLayoutManager()?.findViewByPosition(position)
                    } else null
                if (view != null) {
                    val txtEn = view.findViewById<TextView>(R.id.txt_en)
                    fragment.fadeAnimator = ObjectAnimator.ofFloat(txtEn, "alpha", 1f, 0f)
                    fragment.fadeAnimator!!.addListener(
                        ArticleWordAlphaAnimatorListener(
                            txtEn, 4
                        )
                    )
                }
            }
            fragment.player!!.resume()
        }
    }
}
