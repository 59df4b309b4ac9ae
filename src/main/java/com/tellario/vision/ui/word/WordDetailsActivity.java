/*
 * Shows one word at a time from a horizontal word list, and for each word builds a pager of
 * learning pages with a matching row of function tabs. initView copies the shared word list and
 * the intent extras, wires the adapters and listeners, then calls selectWordAt, which starts
 * wordDetail. Each request runs on a background scheduler, returns on the main thread, and is
 * handed to presenter handlers tagged with small integer codes. loadingDetail and loadingWordId
 * stop overlapping detail requests; page and hasMore drive list paging; itemPosition and
 * checkedPosition track the current word and function tab.
 */
package com.tellario.vision.ui.word;

import app.norlalio.NorlaLioManager;

import app.util.SettingsStore;
import app.util.StringUtil2;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.core.base.BaseActivity;
import com.example.core.network.bean.BaseResponse;
import com.example.core.network.bean.ListPageDataBean;
import com.example.core.widget.view.MyTitleView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.tellario.vision.databean.WordBean;
import com.tellario.vision.databean.WordFunctionBean;
import com.tellario.vision.databean.WordSplitBean;
import com.tellario.vision.databean.utils.GlobalViewModelStoreOwner;
import com.tellario.vision.databean.utils.LargeDataViewModel;
import com.tellario.vision.databean.utils.WordsDataViewModel;
import com.tellario.vision.event.WordEvent;
import com.tellario.vision.ui.word.fragment.WordReadFragment;
import com.tellario.vision.ui.word.fragment.WordSelectFragment;
import com.tellario.vision.ui.word.fragment.WordSpellFragment;
import com.tellario.vision.ui.word.fragment.WordSpellingFragment;
import com.tellario.vision.ui.word.fragment.WordSplitFragment;
import com.tellario.vision.ui.word.fragment.WordStudyFragment;

import java.util.ArrayList;
import java.util.HashMap;

import databinding.ActivityWordDetailsBinding;
import app.word.WordDetailsPresenter;
import presenter.PresenterResultHandler;
import contract.WordDetailsView;
import mvp.BasePresenter;
import app.ui.adapter.ChapterNavAdapter;
import pager.TabPagerAdapter;
import app.word.adapter.SelectableTabAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import app.share2.ShareInvitePresenter;
import progress.ProgressHelper;
import toast.ToastUtils;
import api.facade.ApiFacade;
import api.WordApi;
import org.greenrobot.eventbus.EventBus;
import reactive.BufferDefaults;
import reactive.Observable;
import reactive.Scheduler;
import schedulers.BackgroundSchedulers;
import mainthread.MainSchedulerHolder;
import mainthread.MainThreadScheduler;
import operators.ObserveOnObservable;
import operators.OperatorObservable;
import common.Helpers;
import mapper.ResponseMapper;
import callback.StatusResultHandler;
import observers.ConsumerObserver;

/**
 * 描述: 生词详情界面
 */
public class WordDetailsActivity extends BaseActivity<WordDetailsPresenter, ActivityWordDetailsBinding> implements WordDetailsView {

    public static final int DEFAULT_MODE;
    /**
     * Key under which the current word is stored in largeDataViewModel, built as "wordDetails"
     * plus the word id; setupFunctionTabs clears the previous key when a different word is stored.
     */
    public String wordDataKey;
    /**
     * Scoped to this activity and holds the current WordBean; the learning fragments get only the
     * word id in their arguments.
     */
    public LargeDataViewModel largeDataViewModel;
    /**
     * Obtained from the global store owner rather than this activity, so its word list outlives
     * this screen; initView copies that list into words.
     */
    public WordsDataViewModel wordsDataViewModel;
    /**
     * Its fragments list is the upper bound scrollToFunctionPage checks before moving the pager.
     */
    public TabPagerAdapter pagerAdapter;
    public int jumpType;//0：通过单词表页面跳转 1: 通过专辑页面跳转 2：通过课本页面跳转
    public int itemPosition;//当前显示第几个单词index
    /** Edge-drag state of the function pager (WordDetailsPageChangeListener). */
    public boolean atLastPage, leftLastPage, atFirstPage, leftFirstPage;
    public int scrollState;
    /**
     * Current word's detail; null until a detail arrives, and the methods that read it return
     * early or skip work while it is null.
     */
    public WordBean wordBean;
    /**
     * chapterId and catId are read from the intent only when jumpType is 2 and are sent by
     * loadChapterWords.
     */
    public int chapterId;
    public int catId;
    public int bookId;
    /**
     * Sent as album_id by loadAlbumWords, which runs for jumpType 1.
     */
    public int albumId;
    public SelectableTabAdapter wordsAdapter;
    public ChapterNavAdapter functionAdapter;
    /**
     * Holds WordBean items and is the same list instance the words adapter was given, so every
     * change here must be followed by a notify call on wordsAdapter.
     */
    public final ArrayList words = new ArrayList<>();
    /**
     * WordFunctionBean tabs, kept in the same order as the pager fragments, so a tab index is also
     * a page index.
     */
    public final ArrayList functions = new ArrayList<>();
    /**
     * Number of the list page most recently requested; it is incremented before a load and stepped
     * back by goneLoadMore when the load fails.
     */
    public int page = 1;
    public boolean hasMore = false;
    /** Whether the word list pages through collected words (copied back from the word-list popup). */
    public boolean isCollectMode;
    /**
     * Set by getData to the index that was current before the next word is requested.
     */
    public int lastPosition = -1;
    /**
     * Index of the last function tab to mark as checked; refreshFunctionChecks checks every tab up
     * to and including it.
     */
    public int checkedPosition = 0;
    public int currentTabIndex = 0;
    public boolean selectFinished = false;
    public boolean splitFinished = false;
    public boolean spellingFinished = false;
    public boolean spellFinished = false;
    /**
     * loadingDetail and loadingWordId guard the detail request: wordDetail sets both, and in this
     * class only setData clears them.
     */
    public boolean loadingDetail = false;
    public int loadingWordId = -1;

    static {
        DEFAULT_MODE = 0;
    }

    // 跳转到指定功能之后的那一页
    public static void scrollToFunctionPage(WordDetailsActivity activity, int functionId) {
        ArrayList functions = activity.functions;
        int targetPosition = -1;
        for (int i = 0; i < functions.size(); i++) {
            if (functionId == ((WordFunctionBean) functions.get(i)).getId()) {
                targetPosition = i;
                break;
            }
        }

        int nextPosition = targetPosition + 1;
        // targetPosition stays -1 when no id matches; without the first check the pager would jump
        // to page 0.
        if (targetPosition >= 0 && nextPosition < activity.pagerAdapter.fragments.size()) {
            activity.binding.viewPager.setCurrentItem(nextPosition, true);
        }
    }

    /**
     * Marks tabs 0 through checkedPosition as checked and the rest unchecked. For example,
     * checkedPosition 2 with five tabs checks the first three. The method returns without changes
     * when the list is empty or checkedPosition is past its end.
     */
    public static void refreshFunctionChecks(WordDetailsActivity activity) {
        ArrayList functions = activity.functions;
        if (StringUtil2.isListEmpty(functions) || activity.checkedPosition >= functions.size()) return;

        for (int i = 0; i < functions.size(); i++) {
            ((WordFunctionBean) functions.get(i)).setCheck(i <= activity.checkedPosition);
        }
        ChapterNavAdapter adapter = activity.functionAdapter;
        int checked = activity.checkedPosition;
        // The adapter's highlighted tab is kept equal to checkedPosition, and then every row is
        // redrawn.
        if (checked != adapter.selectedPosition) {
            adapter.selectedPosition = checked;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Stops at the last word; selectWordAt can still refuse when a detail request is in flight or
     * the next word is the one already being loaded.
     */
    public static void goToNextWord(WordDetailsActivity activity) {
        ArrayList words = activity.words;
        if (StringUtil2.isListEmpty(words) || activity.itemPosition + 1 >= words.size()) {
            return;
        }
        activity.selectWordAt(activity.itemPosition + 1);
    }

    /**
     * Sends the chosen study status for the current word and book, so wordBean must be non-null.
     * The next and unknown buttons stay disabled until setData or getData enables them again,
     * which blocks repeat taps while the request is open.
     */
    public static void updateStudyStatus(WordDetailsActivity activity, int status) {
        activity.binding.layoutNext.setEnabled(false);
        activity.binding.layoutUnknown.setEnabled(false);
        ProgressHelper.show(activity);

        HashMap commonParams = new HashMap<>();
        commonParams.put("new_words_id", activity.wordBean.getId());
        commonParams.put("status", status);
        commonParams.put("three_cat_id", activity.bookId);
        WordDetailsPresenter wordPresenter = activity.presenter;
        Observable request = ApiFacade.updateWordStudyStatus(commonParams);
        // The presenter's view is passed to ResponseMapper, which unwraps the response before the
        // handlers see it.
        Object view = wordPresenter.view;
        // 后台线程请求，主线程回调
        Scheduler ioScheduler = BackgroundSchedulers.IO;
        // The request is subscribed on the IO scheduler, then observed on the main-thread
        // scheduler with the default buffer, so the handlers can touch views. The same pipeline is
        // repeated in loadChapterWords, loadAlbumWords and wordDetail.
        OperatorObservable subscribed = Helpers.subscribeOn(ioScheduler, "scheduler is null", request, ioScheduler);
        MainThreadScheduler mainScheduler = MainSchedulerHolder.MAIN;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = BufferDefaults.SIZE;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(Helpers.concat(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObserveOnObservable observed = new ObserveOnObservable(subscribed, mainScheduler, bufferSize);
        ResponseMapper mapper = new ResponseMapper(view, 4);
        Observable mapped = new OperatorObservable(observed, mapper, 0);
        // Unlike the other requests, the success handler here also receives the posted status
        // value.
        StatusResultHandler onSuccess = new StatusResultHandler(status, 10, wordPresenter);
        PresenterResultHandler onError = new PresenterResultHandler(wordPresenter, 10);
        ConsumerObserver observer = new ConsumerObserver(onSuccess, onError);
        mapped.subscribe(observer);
        // Registers the observer with the presenter so the presenter holds the subscription.
        wordPresenter.addDisposable(observer);
    }

    @Override
    public final BasePresenter createPresenter() {
        return new WordDetailsPresenter();
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflates the layout and looks up each required child in a fixed order. missingId always
        // holds the id being checked, so the exception names the first view that was not found.
        View root = getLayoutInflater().inflate(2131493217, null, false);
        int missingId = 2131297415;
        RecyclerView rvFunction = (RecyclerView) ViewBindings.findChildViewById(root, 2131297415);
        if (rvFunction != null) {
            missingId = 2131297850;
            MyTitleView titleView = (MyTitleView) ViewBindings.findChildViewById(root, 2131297850);
            if (titleView != null) {
                missingId = 2131298206;
                ShapeLinearLayout contentLayout = (ShapeLinearLayout) ViewBindings.findChildViewById(root, 2131298206);
                if (contentLayout != null) {
                    missingId = 2131298207;
                    LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(root, 2131298207);
                    if (bottomLayout != null) {
                        missingId = 2131298208;
                        AppCompatImageView ivCollect = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131298208);
                        if (ivCollect != null) {
                            missingId = 2131298211;
                            // This view must exist, but it is not passed into the binding.
                            if ((ShapeLinearLayout) ViewBindings.findChildViewById(root, 2131298211) != null) {
                                missingId = 2131298212;
                                ShapeLinearLayout layoutNext = (ShapeLinearLayout) ViewBindings.findChildViewById(root,
                                        2131298212);
                                if (layoutNext != null) {
                                    missingId = 2131298213;
                                    ShapeLinearLayout layoutPrevious = (ShapeLinearLayout) ViewBindings.findChildViewById(root,
                                            2131298213);
                                    if (layoutPrevious != null) {
                                        missingId = 2131298214;
                                        ShapeTextView tvStatusVague = (ShapeTextView) ViewBindings.findChildViewById(root,
                                                2131298214);
                                        if (tvStatusVague != null) {
                                            missingId = 2131298215;
                                            ShapeLinearLayout layoutUnknown = (ShapeLinearLayout) ViewBindings.findChildViewById(root,
                                                    2131298215);
                                            if (layoutUnknown != null) {
                                                missingId = 2131298216;
                                                ShapeTextView tvStatusNew = (ShapeTextView) ViewBindings.findChildViewById(root,
                                                        2131298216);
                                                if (tvStatusNew != null) {
                                                    missingId = 2131298217;
                                                    AppCompatImageView ivPlayType = (AppCompatImageView) ViewBindings.findChildViewById(root,
                                                            2131298217);
                                                    if (ivPlayType != null) {
                                                        missingId = 2131298218;
                                                        RecyclerView rvWords = (RecyclerView) ViewBindings.findChildViewById(root,
                                                                2131298218);
                                                        if (rvWords != null) {
                                                            missingId = 2131298219;
                                                            ShapeTextView tvStatusKnown = (ShapeTextView) ViewBindings.findChildViewById(root,
                                                                    2131298219);
                                                            if (tvStatusKnown != null) {
                                                                missingId = 2131298220;
                                                                ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(root,
                                                                        2131298220);
                                                                if (viewPager != null) {
                                                                    // The binding casts the root to LinearLayout, so the
                                                                    // layout's root must be one.
                                                                    return new ActivityWordDetailsBinding((LinearLayout) root, rvFunction, titleView,
                                                                            contentLayout, bottomLayout, ivCollect, layoutNext, layoutPrevious,
                                                                            tvStatusVague, layoutUnknown, tvStatusNew, ivPlayType, rvWords, tvStatusKnown,
                                                                            viewPager);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        // The progress indicator stays visible until setupFunctionTabs or a result callback
        // dismisses it.
        ProgressHelper.show(this);
        // Applied before any data loads, so the first layout already matches the current
        // orientation.
        applyOrientationLayout(getResources().getConfiguration());
        this.wordsDataViewModel = new ViewModelProvider(GlobalViewModelStoreOwner.getInstance()).get(WordsDataViewModel.class);
        if (!StringUtil2.isListEmpty(wordsDataViewModel.getWordsData())) {
            // Copies the items into this activity's own list; later appends from paging go only to
            // words.
            words.addAll(wordsDataViewModel.getWordsData());
        }
        largeDataViewModel = new ViewModelProvider(this).get(LargeDataViewModel.class);

        // Defaults: position 0, page 1, no further pages, and jumpType 0.
        albumId = getIntent().getIntExtra("albumId", 0);
        bookId = getIntent().getIntExtra("bookId", 0);
        itemPosition = getIntent().getIntExtra("itemPosition", 0);
        hasMore = getIntent().getBooleanExtra("more", false);
        jumpType = getIntent().getIntExtra("jumpType", 0);
        page = getIntent().getIntExtra("page", 1);
        if (jumpType == 2) {
            chapterId = getIntent().getIntExtra("chapterId", 0);
            catId = getIntent().getIntExtra("catId", 0);
        }

        // Starts with 6 spans; setupFunctionTabs later sets the span count to the number of tabs
        // so they fill a single row.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 6);
        binding.rvFunction.setLayoutManager(layoutManager);

        functionAdapter = new ChapterNavAdapter(functions, 2);
        binding.rvFunction.setAdapter(functionAdapter);
        // The shared callback and click-listener classes pick their behaviour from the integer
        // passed with this activity.
        functionAdapter.itemClickListener = new WordDetailsCallback(this, 6);

        pagerAdapter = new TabPagerAdapter(this);
        binding.viewPager.setAdapter(pagerAdapter);

        binding.rvWords.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // The adapter shares words; -1 for selectedPosition and hidePosition means no row is
        // selected or hidden.
        SelectableTabAdapter adapter = new SelectableTabAdapter(2131493219, words);
        adapter.selectedPosition = -1;
        adapter.hidePosition = -1;
        adapter.getLoadMoreModule().setLoadMoreView(new ShareInvitePresenter());
        adapter.activity = activity;
        wordsAdapter = adapter;
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        binding.rvWords.setAdapter(adapter);
        // Only jumpType values other than 0 register a load-more listener, so a list opened with
        // jumpType 0 shows just the words the view model supplied.
        if (jumpType != 0) {
            BaseLoadMoreModule loadMoreHelper = wordsAdapter.getLoadMoreModule();
            loadMoreHelper.setOnLoadMoreListener(new WordDetailsCallback(this, 1));
            loadMoreHelper.setEnableLoadMore(true);
            wordsAdapter.getLoadMoreModule().setAutoLoadMore(true);
            // Auto load-more is on, but it does not fire while the list does not yet fill the
            // screen.
            wordsAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
            if (!hasMore) {
                // Marks the footer as finished at once when the caller said no further pages
                // exist.
                wordsAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }

        wordsAdapter.onItemClickListener = new WordDetailsCallback(this, 8);

        binding.viewPager.registerOnPageChangeCallback(new WordDetailsPageChangeListener(this));
        binding.ivCollect.setOnClickListener(new WordDetailsClickListener(this, 3));
        binding.tvStatusNew.setOnClickListener(new WordDetailsClickListener(this, 4));
        binding.tvStatusVague.setOnClickListener(new WordDetailsClickListener(this, 5));
        binding.tvStatusKnown.setOnClickListener(new WordDetailsClickListener(this, 6));
        binding.ivPlayType.setOnClickListener(new WordDetailsClickListener(this, 7));
        binding.titleView.setLeftViewListener(new WordDetailsCallback(this, 9));
        binding.layoutPrevious.setOnClickListener(new WordDetailsClickListener(this, 0));
        binding.layoutNext.setOnClickListener(new WordDetailsClickListener(this, 1));
        binding.layoutUnknown.setOnClickListener(new WordDetailsClickListener(this, 2));

        // Play type 1 picks one icon and any other value picks the second; the same setting also
        // chooses which split lists setupFunctionTabs tests.
        int playType = SettingsStore.getInt("wordPlayType", 0);
        binding.ivPlayType.setImageResource(playType == 1 ? 2131231452 : 2131231453);

        // An out-of-range starting position sends no detail request here.
        if(itemPosition < words.size()) {
            selectWordAt(itemPosition);
        }
        // page holds the last page the caller already loaded, so it is bumped before the next one
        // is fetched. For example, with page 1, hasMore true and jumpType 1, page 2 of the album
        // is requested at once.
        if (hasMore && itemPosition <= words.size()) {
            if (jumpType == 1) {
                page++;
                loadAlbumWords();
                return;
            }
            if (jumpType == 2) {
                page++;
                loadChapterWords();
            }
        }
    }

    /**
     * Keeps itemPosition inside [0, size - 1] and reports whether the list has any words. For
     * example, with 5 words, 7 becomes 4 and -2 becomes 0; an empty list sets it to 0 and returns
     * false.
     */
    public final boolean clampPosition() {
        if (StringUtil2.isListEmpty(words)) {
            itemPosition = 0;
            return false;
        }
        if (itemPosition < 0) itemPosition = 0;
        else if (itemPosition >= words.size()) itemPosition = words.size() - 1;
        return true;
    }

    /**
     * Requests the current page of the chapter's words for chapterId and catId; results go to
     * presenter handlers 4 on success and 5 on error.
     */
    public final void loadChapterWords() {
        HashMap<String, Object> commonParams = new HashMap<>();
        commonParams.put("page", page);
        commonParams.put("book_chapter_id", chapterId);
        commonParams.put("words_cat_id", catId);
        WordDetailsPresenter wordPresenter = presenter;
        Observable<BaseResponse<ListPageDataBean<WordBean>>> request = ((WordApi) androidx.constraintlayout.core.motion.key.b_2.h(wordPresenter.api))
                .getBookChapterAllWords(commonParams);
        Object view = wordPresenter.view;
        // 后台线程请求，主线程回调
        Scheduler ioScheduler = BackgroundSchedulers.IO;
        OperatorObservable subscribed = Helpers.subscribeOn(ioScheduler, "scheduler is null", request, ioScheduler);
        MainThreadScheduler mainScheduler = MainSchedulerHolder.MAIN;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = BufferDefaults.SIZE;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(Helpers.concat(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObserveOnObservable observed = new ObserveOnObservable(subscribed, mainScheduler, bufferSize);
        ResponseMapper mapper = new ResponseMapper(view, 4);
        Observable mapped = new OperatorObservable(observed, mapper, 0);
        PresenterResultHandler onSuccess = new PresenterResultHandler(wordPresenter, 4);
        PresenterResultHandler onError = new PresenterResultHandler(wordPresenter, 5);
        ConsumerObserver observer = new ConsumerObserver(onSuccess, onError);
        mapped.subscribe(observer);
        wordPresenter.addDisposable(observer);
    }

    /**
     * Requests the current page of album words for albumId; results go to presenter handlers 0 on
     * success and 3 on error.
     */
    public final void loadAlbumWords() {
        HashMap<String, Object> commonParams = new HashMap<>();
        commonParams.put("page", page);
        commonParams.put("album_id", albumId);
        WordDetailsPresenter wordPresenter = presenter;
        Observable<BaseResponse<ListPageDataBean<WordBean>>> request = ((WordApi) androidx.constraintlayout.core.motion.key.b_2.h(wordPresenter.api))
                .getAlbumWordsList(commonParams);
        Object view = wordPresenter.view;
        // 后台线程请求，主线程回调
        Scheduler ioScheduler = BackgroundSchedulers.IO;
        OperatorObservable subscribed = Helpers.subscribeOn(ioScheduler, "scheduler is null", request, ioScheduler);
        MainThreadScheduler mainScheduler = MainSchedulerHolder.MAIN;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = BufferDefaults.SIZE;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(Helpers.concat(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObserveOnObservable observed = new ObserveOnObservable(subscribed, mainScheduler, bufferSize);
        ResponseMapper mapper = new ResponseMapper(view, 4);
        Observable mapped = new OperatorObservable(observed, mapper, 0);
        PresenterResultHandler onSuccess = new PresenterResultHandler(wordPresenter, 0);
        PresenterResultHandler onError = new PresenterResultHandler(wordPresenter, 3);
        ConsumerObserver observer = new ConsumerObserver(onSuccess, onError);
        mapped.subscribe(observer);
        wordPresenter.addDisposable(observer);
    }

    /**
     * Starts a detail request for one word and returns true, or returns false without a request
     * when one is already in flight or wordId matches the last requested id. loadingWordId keeps
     * that id until setData resets it, so asking again for the same word is refused until then.
     * Results go to handlers 6 and 7.
     */
    public final boolean wordDetail(int wordId) {
        if (loadingDetail || loadingWordId == wordId) return false;
        loadingDetail = true;
        loadingWordId = wordId;
        HashMap<String, Object> commonParams = new HashMap<>();
        commonParams.put("new_words_id", wordId);

        WordDetailsPresenter wordPresenter = presenter;
        Observable<BaseResponse<WordBean>> request = ((WordApi) androidx.constraintlayout.core.motion.key.b_2.h(wordPresenter.api)).words(commonParams);
        Object view = wordPresenter.view;
        // 后台线程请求，主线程回调
        Scheduler ioScheduler = BackgroundSchedulers.IO;
        OperatorObservable subscribed = Helpers.subscribeOn(ioScheduler, "scheduler is null", request, ioScheduler);
        MainThreadScheduler mainScheduler = MainSchedulerHolder.MAIN;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = BufferDefaults.SIZE;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(Helpers.concat(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObserveOnObservable observed = new ObserveOnObservable(subscribed, mainScheduler, bufferSize);
        ResponseMapper mapper = new ResponseMapper(view, 4);
        Observable mapped = new OperatorObservable(observed, mapper, 0);
        PresenterResultHandler onSuccess = new PresenterResultHandler(wordPresenter, 6);
        PresenterResultHandler onError = new PresenterResultHandler(wordPresenter, 7);
        ConsumerObserver observer = new ConsumerObserver(onSuccess, onError);
        mapped.subscribe(observer);
        wordPresenter.addDisposable(observer);
        return true;
    }

    /**
     * Clears the detail-request guard, hides the progress indicator, shows the message, and
     * enables the buttons that updateStudyStatus disabled.
     */
    public final void setData(String data) {
        loadingDetail = false;
        loadingWordId = -1;
        ProgressHelper.dismiss();
        ToastUtils.show(data);

        binding.layoutNext.setEnabled(true);
        binding.layoutUnknown.setEnabled(true);
    }

    /**
     * Posts a WordEvent carrying the word id and code 5 when the collect status is 1, or 4
     * otherwise. It reads the status before the else branch below toggles it. It then hides the
     * progress indicator, shows the message, and enables the buttons again.
     */
    public final void getData(String data) {
        if (wordBean != null) EventBus.getDefault().post(new WordEvent(wordBean.getId(), wordBean.getWords_collect_status() == 1 ? 5 : 4));

        ProgressHelper.dismiss();
        ToastUtils.show(data);

        binding.layoutNext.setEnabled(true);
        binding.layoutUnknown.setEnabled(true);

        // With jumpType 1, a list of one word closes the screen; otherwise the detail of a
        // neighbouring word is loaded through wordDetail directly, so itemPosition itself is not
        // changed here.
        if (jumpType == 1) {
            if (words.size() == 1) {
                ProgressHelper.dismiss();
                finish();
                return;
            }
            lastPosition = itemPosition;
            // Uses the next word, or the previous one when the current word is last. For example,
            // with 3 words, position 2 gives 1 and position 0 gives 1.
            int nextPosition = lastPosition + 1 >= words.size() ? itemPosition - 1 : itemPosition + 1;

            if (!loadingDetail) {
                ProgressHelper.show(this);
                wordDetail(((WordBean) words.get(nextPosition)).getNew_words_id());
            }
        } else {
            // Other jump types flip the collect status locally between 1 and 0 and swap the icon
            // to match.
            if (wordBean != null) {
                wordBean.setWords_collect_status(wordBean.getWords_collect_status() == 1 ? 0 : 1);
                if(wordBean != null)
                    binding.ivCollect.setImageResource(wordBean.getWords_collect_status() == 1 ? 2131231436 : 2131231435);
            }
        }
    }

    /**
     * Selects the word at a position and requests its detail. Returns false for an empty list, a
     * position out of range, or a request that the loading guard would refuse. The guard is
     * checked here as well so that itemPosition and the progress indicator are left alone when the
     * request cannot start.
     */
    public final boolean selectWordAt(int position) {
        if (StringUtil2.isListEmpty(words) || position < 0 || position >= words.size()) {
            return false;
        }
        int nextWordId = ((WordBean) words.get(position)).getNew_words_id();
        if (loadingDetail || loadingWordId == nextWordId) {
            return false;
        }
        // itemPosition changes before the response arrives, so during loading it already points at
        // the new word.
        itemPosition = position;
        ProgressHelper.show(this);
        return wordDetail(nextWordId);
    }

    /**
     * Selects the new, vague or known button for study status 0, 1 or 2 respectively; any other
     * value leaves all three unselected.
     */
    public final void updateStudyStatusButtons() {
        if (wordBean == null) {
            return;
        }

        binding.tvStatusNew.setSelected(wordBean.getWords_study_log_status() == 0);
        binding.tvStatusVague.setSelected(wordBean.getWords_study_log_status() == 1);
        binding.tvStatusKnown.setSelected(wordBean.getWords_study_log_status() == 2);
    }

    /**
     * Handles a failed page load: shows the message and steps page back (never below 1), so page
     * again names the last page that loaded. For example, a failure after page was bumped to 3
     * leaves it at 2.
     */
    public final void goneLoadMore(String data) {
        ProgressHelper.dismiss();
        ToastUtils.show(data);

        if (page > 1) page--;
        wordsAdapter.getLoadMoreModule().setEnableLoadMore(true);
        BaseLoadMoreModule loadMoreHelper = wordsAdapter.getLoadMoreModule();
        // Without a load-more footer there is no fail state to show, so the method stops here.
        if (!loadMoreHelper.hasLoadMoreView()) {
            return;
        }
        // The fail state is only shown when a load-more footer exists.
        // BRVAH's loadMoreFail(): status Fail, footer redrawn (its status setter is private).
        loadMoreHelper.loadMoreFail();
    }

    /**
     * Rebuilds the function tabs and pager pages for wordBean. Study, read and write are always
     * added; select, split and spelling are added only when their data is present. Tab ids stay
     * fixed at 1 to 6, so with no options and no phonics data the ids are [1, 2, 4, 6] and a tab
     * index does not equal its id.
     */
    public final void setupFunctionTabs() {
        functions.clear();
        // Runs with functions already empty, so updateSelectedFunction takes its early-return path
        // and clears the hidden row.
        updateSelectedFunction(0);

        if(wordBean == null) {
            ProgressHelper.dismiss();
            return;
        }

        String word = "";
        if (!StringUtil2.isBlank(wordBean.getWords())) word = wordBean.getWords();
        // When a split list is missing, a single entry covering the whole word with its voice and
        // phonetic symbol is used instead; for "apple" its max letter index is 5.
        if (StringUtil2.isListEmpty(wordBean.getSyllable_letterSplitDataList())) {
            ArrayList<WordSplitBean> allLetterList = new ArrayList<>();
            WordSplitBean wordSplitBean = new WordSplitBean();
            wordSplitBean.setWordsLetter(word);
            wordSplitBean.setWordsSymbolColor("#123262");
            wordSplitBean.setLetterVoice(wordBean.getWordVoiceUs());
            wordSplitBean.setLetterSymbol(wordBean.getWordSymbolUs());
            wordSplitBean.setMaxLetterIndex(word.length());
            allLetterList.add(wordSplitBean);
            wordBean.setSyllable_letterSplitDataList(allLetterList);
        }

        // Same fallback for the EN list, using the EN voice and symbol.
        if (StringUtil2.isListEmpty(wordBean.getEn_syllable_letterSplitDataList())) {
            ArrayList<WordSplitBean> allLetterList = new ArrayList<>();
            WordSplitBean wordSplitBean = new WordSplitBean();
            wordSplitBean.setWordsLetter(word);
            wordSplitBean.setWordsSymbolColor("#123262");
            wordSplitBean.setLetterVoice(wordBean.getWordVoiceEn());
            wordSplitBean.setLetterSymbol(wordBean.getWordSymbolEn());
            wordSplitBean.setMaxLetterIndex(word.length());
            allLetterList.add(wordSplitBean);
            wordBean.setEn_syllable_letterSplitDataList(allLetterList);
        }

        if (wordBean == null) {
            ProgressHelper.dismiss();
            return;
        }

        String newKey = "wordDetails" + wordBean.getId();
        // Only the current word stays in the view model: a different previous key is cleared
        // before the new one is stored. For example, id 42 gives "wordDetails42".
        if (!StringUtil2.isBlank(wordDataKey) && !wordDataKey.equals(newKey)) {
            largeDataViewModel.clearData(wordDataKey);
        }
        wordDataKey = newKey;
        largeDataViewModel.setData(newKey, wordBean);

        boolean isEmptyEn, isEmptyUs;
        // Play type 1 tests the US lists; any other value tests the EN lists. Once the fallbacks
        // above have stored a syllable list, the split tab appears even when the response carried
        // no split data.
        if (SettingsStore.getInt("wordPlayType", 0) == 1) {
            isEmptyEn = StringUtil2.isListEmpty(wordBean.getSyllable_letterSplitDataList());
            isEmptyUs = StringUtil2.isListEmpty(wordBean.getUs_phonics_letterSplitDataList());
        } else {
            isEmptyEn = StringUtil2.isListEmpty(wordBean.getEn_syllable_letterSplitDataList());
            isEmptyUs = StringUtil2.isListEmpty(wordBean.getPhonics_letterSplitDataList());
        }

        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();

        // Every functions.add below is paired with a fragments.add, so tab indexes and page
        // indexes stay aligned.
        functions.add(new WordFunctionBean(1, getString(2131886760), true));
        functions.add(new WordFunctionBean(2, getString(2131886756), false));

        Fragment wordStudyFragment = new WordStudyFragment();
        Bundle studyArgs = new Bundle();
        studyArgs.putInt("id", wordBean.getId());
        wordStudyFragment.setArguments(studyArgs);
        fragments.add(wordStudyFragment);
        titles.add("学");
        Fragment wordReadFragment = new WordReadFragment();
        Bundle readArgs = new Bundle();
        readArgs.putInt("id", wordBean.getId());
        wordReadFragment.setArguments(readArgs);
        fragments.add(wordReadFragment);
        titles.add("读");

        if (!StringUtil2.isListEmpty(wordBean.getOptionsList())) {
            functions.add(new WordFunctionBean(3, getString(2131886757), false));
            WordSelectFragment wordSelectFragment = new WordSelectFragment();
            Bundle selectArgs = new Bundle();
            selectArgs.putInt("id", wordBean.getId());
            wordSelectFragment.setArguments(selectArgs);
            fragments.add(wordSelectFragment);
            titles.add("选");
            wordSelectFragment.listener = new WordDetailsCallback(this, 3);
        }

        if (!isEmptyEn) {
            functions.add(new WordFunctionBean(4, getString(2131886759), false));
            WordSplitFragment wordSplitFragment = new WordSplitFragment();
            Bundle splitArgs = new Bundle();
            splitArgs.putInt("id", wordBean.getId());
            wordSplitFragment.setArguments(splitArgs);
            fragments.add(wordSplitFragment);
            titles.add("拆");
            wordSplitFragment.pendingPlayer = new WordDetailsCallback(this, 4);
        }

        if (!isEmptyUs) {
            functions.add(new WordFunctionBean(5, getString(2131886758), false));
            WordSpellingFragment wordSpellingFragment = new WordSpellingFragment();
            Bundle spellingArgs = new Bundle();
            spellingArgs.putInt("id", wordBean.getId());
            wordSpellingFragment.setArguments(spellingArgs);
            fragments.add(wordSpellingFragment);
            titles.add("拼");
            wordSpellingFragment.clickListener = new WordDetailsCallback(this, 5);
        }

        WordSpellFragment wordSpellFragment = new WordSpellFragment();
        Bundle spellArgs = new Bundle();
        spellArgs.putInt("id", wordBean.getId());
        wordSpellFragment.setArguments(spellArgs);
        wordSpellFragment.spellHelper = new WordDetailsCallback(this, 7);
        functions.add(new WordFunctionBean(6, getString(2131886761), false));
        fragments.add(wordSpellFragment);
        titles.add("写");

        pagerAdapter.setData(fragments, titles);
        // Keeps every page but the visible one alive offscreen, with a minimum of 1; for 4 pages
        // the limit is 3.
        binding.viewPager.setOffscreenPageLimit(Math.max(fragments.size() - 1, 1));
        binding.viewPager.setCurrentItem(0, false);

        RecyclerView.LayoutManager layoutManager = binding.rvFunction.getLayoutManager();
        // One span per tab puts every function on a single row.
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanCount(functions.size());
        }
        functionAdapter.notifyDataSetChanged();

        ProgressHelper.dismiss();
    }

    /**
     * Sets which word row the adapter hides. Function ids above 3 (split, spelling and write) hide
     * the current word's row; other ids show it. For example, with tabs [1, 2, 4, 6], position 2
     * is id 4, so hidePosition becomes itemPosition. clampPosition may also move itemPosition into
     * range as a side effect.
     */
    public final void updateSelectedFunction(int position) {
        int highlightPosition = -1;
        if (!clampPosition() || position >= functions.size()) {
            wordsAdapter.hidePosition = -1;
            return;
        }
        int functionId = ((WordFunctionBean) functions.get(position)).getId();
        // 只有拆功能或以后的才高亮当前单词
        wordsAdapter.hidePosition = functionId > 3 ? itemPosition : highlightPosition;
        // Only the current word's row is redrawn.
        wordsAdapter.notifyItemChanged(itemPosition);
    }

    public final void applyOrientationLayout(Configuration configuration) {
        // Landscape adds side padding to the word list, and each orientation reads its own
        // dimension resources for the margins and padding of the content and bottom layouts.
        boolean isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;

        int listSidePadding = 0;
        if (isLandscape) {
            listSidePadding = getResources().getDimensionPixelSize(2131165649);
        }
        binding.rvWords.setPadding(
                listSidePadding,
                binding.rvWords.getPaddingTop(),
                listSidePadding,
                binding.rvWords.getPaddingBottom()
        );

        int cardHorizontalMargin = getResources().getDimensionPixelSize(
                isLandscape ? 2131165649 : 2131165400);
        int cardTopMargin = getResources().getDimensionPixelSize(2131165378);
        int cardBottomMargin = getResources().getDimensionPixelSize(
                isLandscape ? 2131165378 : 2131165479);

        // Horizontal margins are set here and vertical margins in the next block, on the same
        // layout params. Start and end margins are set together with left and right so that
        // resolved margins agree.
        ViewGroup.LayoutParams headerLayoutParams = binding.contentLayout.getLayoutParams();
        if (headerLayoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) headerLayoutParams;
            marginLayoutParams.leftMargin = cardHorizontalMargin;
            marginLayoutParams.rightMargin = cardHorizontalMargin;
            marginLayoutParams.setMarginStart(cardHorizontalMargin);
            marginLayoutParams.setMarginEnd(cardHorizontalMargin);
            binding.contentLayout.setLayoutParams(marginLayoutParams);
        }

        ViewGroup.LayoutParams contentLayoutParams = binding.contentLayout.getLayoutParams();
        if (contentLayoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) contentLayoutParams;
            marginLayoutParams.topMargin = cardTopMargin;
            marginLayoutParams.bottomMargin = cardBottomMargin;
            binding.contentLayout.setLayoutParams(marginLayoutParams);
        }

        int tabTextPadding = isLandscape
                ? getResources().getDimensionPixelSize(2131165662)
                : 0;
        binding.contentLayout.setPadding(
                tabTextPadding,
                 binding.contentLayout.getPaddingTop(),
                 tabTextPadding,
                binding.contentLayout.getPaddingBottom()
        );

        int iconSidePadding = getResources().getDimensionPixelSize(
                isLandscape ? 2131165662 : 2131165378);
        ViewGroup.LayoutParams footerLayoutParams =binding.bottomLayout.getLayoutParams();
        // Returns when the parent's params carry no margins, leaving the bottom layout unchanged.
        if (!(footerLayoutParams instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }

        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) footerLayoutParams;
        marginLayoutParams.leftMargin = iconSidePadding;
        marginLayoutParams.rightMargin = iconSidePadding;
        marginLayoutParams.setMarginStart(iconSidePadding);
        marginLayoutParams.setMarginEnd(iconSidePadding);
         binding.bottomLayout.setLayoutParams(marginLayoutParams);
    }

    /**
     * Page 1 replaces the list; later pages append to it. hasMore is true while last_page exceeds
     * page: with last_page 3, page 2 gives true and page 3 gives false. A null response leaves
     * hasMore as it was.
     */
    public final void setWords(ListPageDataBean wordsTotal) {
        if (page == 1) words.clear();
        if (wordsTotal != null) {
            hasMore = wordsTotal.getLast_page() > page;
            if (!StringUtil2.isListEmpty(wordsTotal.getData())) words.addAll(wordsTotal.getData());
        }

        // Ends the load-more footer when there are no more pages; otherwise it marks the load
        // complete if a footer exists.
        if (!hasMore) {
            wordsAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            BaseLoadMoreModule loadMoreHelper = wordsAdapter.getLoadMoreModule();
            if (loadMoreHelper.hasLoadMoreView()) {
                // BRVAH's loadMoreComplete(): status Complete, footer redrawn, not-full-page check.
                loadMoreHelper.loadMoreComplete();
            }
        }

        // words is the adapter's own list, so the adapter is told that all of it changed.
        wordsAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies margins and padding for the new orientation.
        applyOrientationLayout(newConfig);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Sends visibility value 1 on destroy only when jumpType is neither 0 nor 2.
        if (jumpType != 0 && jumpType != 2) NorlaLioManager.getInstance().onVisibilityChanged(1);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Sends visibility value 0 on every resume.
        NorlaLioManager.getInstance().onVisibilityChanged(0);
    }
}
