/*
 * Shows a tabbed list screen for one level. It inflates and checks its layout, reads the item and
 * level from the launching intent, wires the level tabs and the pager, and attaches a separate
 * fragment below them. Three server requests share one pipeline: each runs on a background
 * scheduler, delivers its result on the main thread to presenter-side consumers picked by a
 * numeric selector, and hands its subscription to the presenter for disposal. The level id must be
 * resolved before the book-home request is built, because it is that request's only parameter.
 * Landscape orientation adds side padding to the main views, and a configuration change applies it
 * again.
 */
package com.tellario.vision.ui.article;

import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.core.base.BaseActivity;
import com.example.core.network.bean.BaseResponse;
import com.example.core.widget.tablayout.SlidingTabLayoutStandalone;
import com.example.core.widget.tablayout.SlidingTabLayoutViewPager2;
import com.tellario.vision.R;
import com.tellario.vision.databean.ArticleLevelBean;
import com.tellario.vision.databean.BookHomeBean;
import com.tellario.vision.databean.DayClockInBean;
import com.tellario.vision.ui.fragment.WordsModuleFragment;

import app.article.dialog.DelegatingCallback;
import pager.TabPagerAdapter;
import api.ApiService;
import mvp.BasePresenter;
import app.ui.adapter.ClickDispatcher;
import contract.BaseActivity2;
import app.ui.binding.ArticleListBinding;
import app.tag.TaggedValue;
import progress.ProgressHelper;
import app.article.reading.ArticleListConsumer;
import app.article.reading.ArticleListHolder;
import mine.ParamMap;
import runnable.TabsScrollRunnable;
import app.util.SettingsStore;
import util.RxSupport;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

public class ArticleListActivity extends BaseActivity<ArticleListHolder, ArticleListBinding> implements BaseActivity2 {

    public static final int DEFAULT_TAB_INDEX = 0;

    public final ArrayList levelList = new ArrayList();
    public final ArrayList articleList = new ArrayList();
    public final ArrayList bookList = new ArrayList();
    /**
     * The item id from the intent, or 0 when the extra is absent; initView copies it into bookId,
     * so both start out equal.
     */
    public int itemId;
    /**
     * Resolved in initView from the intent, falling back to the stored "catTwoId" setting when the
     * intent gives 0; loadBookHome sends it to the server.
     */
    public int levelId;
    public String pageTag;
    public int selectedPosition = -1;
    /**
     * After initView this is the same instance as pagerAdapter; both fields point at the one
     * adapter bound to viewPager.
     */
    public TabPagerAdapter levelAdapter;
    /** Names the list handler uses: the pager adapter, the book to open and its page. */
    public TabPagerAdapter pagerAdapter;
    public int bookId;
    public int currentPosition = -1;

    /**
     * ArticleListHolder is the presenter type that the request methods cast back to and that the
     * consumers are built around.
     */
    @Override
    public final BasePresenter createPresenter() {
        return new ArticleListHolder();
    }

    /**
     * Inflates the layout without a parent, then looks up each required child in a fixed order.
     * missingId is updated just before each lookup, so when one lookup returns null the nesting
     * falls through and the exception names the first absent view. For example, if the header and
     * the list exist but the level tab layout does not, missingId still holds that third id, and
     * its resource name is reported.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = this.getLayoutInflater().inflate(2131492943, null, false);
        int missingId = 2131296475;
        LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131296475);
        if (headerLayout != null) {
            missingId = 2131296511;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131296511);
            if (recyclerView != null) {
                missingId = 2131296515;
                SlidingTabLayoutStandalone levelTabLayout = (SlidingTabLayoutStandalone) ViewBindings.findChildViewById(view,
                        2131296515);
                if (levelTabLayout != null) {
                    missingId = 2131296531;
                    RelativeLayout entryLayout = (RelativeLayout) ViewBindings.findChildViewById(view, 2131296531);
                    if (entryLayout != null) {
                        missingId = 2131296650;
                        SlidingTabLayoutViewPager2 tabLayout = (SlidingTabLayoutViewPager2) ViewBindings.findChildViewById(view,
                                2131296650);
                        if (tabLayout != null) {
                            missingId = 2131298105;
                            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, 2131298105);
                            if (viewPager != null) {
                                missingId = 2131298099;
                                View divider = ViewBindings.findChildViewById(view, 2131298099);
                                if (divider != null) {
                                    missingId = 2131298221;
                                    FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(view, 2131298221);
                                    if (fragmentContainer != null) {
                                        return new ArticleListBinding((LinearLayout) view, headerLayout, recyclerView,
                                                levelTabLayout, entryLayout, tabLayout, viewPager, divider, fragmentContainer);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its package:type/name form for the message; it throws
        // NotFoundException itself if the resources do not know the id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean isTabsActivity() {
        return true;
    }

    @Override
    public final void initView() {
        // Padding is applied from the current configuration first, so the layout is correct even
        // if no configuration change ever arrives.
        this.applyOrientationPadding(this.getResources().getConfiguration());
        ProgressHelper.attach(this);
        this.itemId = this.getIntent().getIntExtra("itemId", 0);
        this.bookId = this.itemId;
        int resolvedLevelId = this.getIntent().getIntExtra("levelId", 0);
        // Zero stands for "no level given", and the stored setting is the fallback. Example: with
        // no "levelId" extra and a stored "catTwoId" of 7, levelId becomes 7 and loadBookHome
        // sends video_cat_two_id 7. If neither is set, 0 is sent.
        if (resolvedLevelId == 0) {
            resolvedLevelId = SettingsStore.getInt("catTwoId", 0);
        }

        this.levelId = resolvedLevelId;
        ((ArticleListBinding) this.binding).levelTabLayout.setOnTabClickListener(new DelegatingCallback(this, 12));
        this.levelAdapter = new TabPagerAdapter(this);
        // Both fields refer to the single adapter, so a change made through either one is seen by
        // the pager.
        this.pagerAdapter = this.levelAdapter;
        ((ArticleListBinding) this.binding).viewPager.setAdapter(this.levelAdapter);
        ((ArticleListBinding) this.binding).tabLayout.setViewPager(((ArticleListBinding) this.binding).viewPager);
        ((ArticleListBinding) this.binding).tabLayout.setMaxSmoothScrollDistanceOnTabClick(1);
        ((ArticleListBinding) this.binding).viewPager.registerOnPageChangeCallback(new ArticleListPageChangeListener(this));
        ((ArticleListBinding) this.binding).root.post(new TabsScrollRunnable(this, 24));
        ((ArticleListBinding) this.binding).entryLayout.setOnClickListener(new ClickDispatcher(this, 19));
        // Both requests start only after levelId is set, which loadBookHome depends on. Their
        // results arrive asynchronously and in no guaranteed order.
        this.loadArticleLevels();
        this.loadBookHome();
        // The words level shows the word modules the server switches on (WordsModuleFragment builds
        // WordsFragment.newInstance(0) for module 1).
        WordsModuleFragment fragment = new WordsModuleFragment();
        // The fragment is added and shown in a single commit. Because commit is asynchronous, the
        // fragment is attached on a later main-thread pass.
        this.getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container_2, fragment, "单词")
                .show(fragment).commit();
    }

    /**
     * Only events with code 1 have any effect: they reload the levels and fetch the day's clock-in
     * list. Every other code returns without doing anything.
     */
    @Override
    public final void handleEvent(TaggedValue event) {
        if (event.code == 1) {
            this.loadArticleLevels();
            ArticleListHolder holder = (ArticleListHolder) this.presenter;
            // Selectors 2 and 3 route this request's success and error to the presenter, separate
            // from the levels pair 0/1 and the book-home pair 4/5.
            W4.e<BaseResponse<List<DayClockInBean>>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(holder.client))
                    .getDayClockIn();
            Object view = holder.view;
            // getClass() throws NullPointerException if the service returned null, so a null
            // request fails here before any scheduler work begins.
            request.getClass();
            // subscribe on the background scheduler, deliver on the main thread
            W4.h_2 ioScheduler = l5.g_2.b;
            g5.h_2 subscribed = RxSupport.subscribeOn(ioScheduler, "scheduler is null", request, ioScheduler);
            X4.f mainScheduler = X4.c_2.b;
            // These guards throw before anything is subscribed if the main-thread scheduler is
            // missing or the buffer size is not positive, so no half-built subscription is left
            // behind.
            if (mainScheduler == null) {
                throw new NullPointerException("scheduler == null");
            }
            int bufferSize = W4.c_2.b;
            if (bufferSize <= 0) {
                throw new IllegalArgumentException(RxSupport.concat(bufferSize, "bufferSize > 0 required but it was "));
            }
            g5.f observed = new g5.f(subscribed, mainScheduler, bufferSize);
            // The action with selector 4 on the presenter's view is the same in all three
            // requests; it is placed in the chain before the result consumers.
            DelegatingCallback subscribeAction = new DelegatingCallback(view, 4);
            W4.e source = new g5.h_2(observed, subscribeAction, 0);
            ArticleListConsumer onSuccess = new ArticleListConsumer(holder, 2);
            ArticleListConsumer onError = new ArticleListConsumer(holder, 3);
            e5.c_2 observer = new e5.c_2(onSuccess, onError);
            // Subscribing starts the request. Registering the observer with the presenter lets it
            // be disposed together with the presenter's other subscriptions.
            source.b(observer);
            holder.addDisposable(observer);
            return;
        }
    }

    /**
     * Builds a map with a single parameter from levelId and requests the book home for that level;
     * selectors 4 and 5 handle its success and error.
     */
    public final void loadBookHome() {
        ArticleListHolder holder = (ArticleListHolder) this.presenter;
        AbstractMap pmap = new ParamMap();
        pmap.put("video_cat_two_id", this.levelId);
        W4.e<BaseResponse<BookHomeBean>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(holder.client))
                .getBookHome(pmap);
        Object view = holder.view;
        request.getClass();
        // subscribe on the background scheduler, deliver on the main thread
        W4.h_2 ioScheduler = l5.g_2.b;
        g5.h_2 subscribed = RxSupport.subscribeOn(ioScheduler, "scheduler is null", request, ioScheduler);
        X4.f mainScheduler = X4.c_2.b;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = W4.c_2.b;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(RxSupport.concat(bufferSize, "bufferSize > 0 required but it was "));
        }
        g5.f observed = new g5.f(subscribed, mainScheduler, bufferSize);
        DelegatingCallback subscribeAction = new DelegatingCallback(view, 4);
        W4.e source = new g5.h_2(observed, subscribeAction, 0);
        ArticleListConsumer onSuccess = new ArticleListConsumer(holder, 4);
        ArticleListConsumer onError = new ArticleListConsumer(holder, 5);
        e5.c_2 observer = new e5.c_2(onSuccess, onError);
        source.b(observer);
        holder.addDisposable(observer);
    }

    /**
     * Sends no parameters. It is also called again on event code 1, and each call adds one more
     * subscription to the presenter rather than replacing the earlier one.
     */
    public final void loadArticleLevels() {
        ArticleListHolder holder = (ArticleListHolder) this.presenter;
        W4.e<BaseResponse<List<ArticleLevelBean>>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(holder.client))
                .getArticleLevels();
        Object view = holder.view;
        request.getClass();
        // subscribe on the background scheduler, deliver on the main thread
        W4.h_2 ioScheduler = l5.g_2.b;
        g5.h_2 subscribed = RxSupport.subscribeOn(ioScheduler, "scheduler is null", request, ioScheduler);
        X4.f mainScheduler = X4.c_2.b;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = W4.c_2.b;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(RxSupport.concat(bufferSize, "bufferSize > 0 required but it was "));
        }
        g5.f observed = new g5.f(subscribed, mainScheduler, bufferSize);
        DelegatingCallback subscribeAction = new DelegatingCallback(view, 4);
        W4.e source = new g5.h_2(observed, subscribeAction, 0);
        // Selectors 0 and 1 choose the success and error handling for the level list.
        ArticleListConsumer onSuccess = new ArticleListConsumer(holder, 0);
        ArticleListConsumer onError = new ArticleListConsumer(holder, 1);
        e5.c_2 observer = new e5.c_2(onSuccess, onError);
        source.b(observer);
        holder.addDisposable(observer);
    }

    /**
     * The value 2 is Configuration.ORIENTATION_LANDSCAPE. In landscape the left and right padding
     * become the dp_26 dimension, otherwise 0, so turning back to portrait removes it. Top and
     * bottom padding are read back and kept unchanged. Only these four views are changed; the
     * level tab strip and the entry layout keep their own padding.
     */
    public final void applyOrientationPadding(Configuration orientation) {
        boolean isLandscape = orientation.orientation == 2;
        int sidePadding = isLandscape ? this.activity.getResources().getDimensionPixelOffset(R.dimen.dp_26) : 0;
        View padded = ((ArticleListBinding) this.binding).headerLayout;
        padded.setPadding(sidePadding, padded.getPaddingTop(), sidePadding, padded.getPaddingBottom());
        padded = ((ArticleListBinding) this.binding).recyclerView;
        padded.setPadding(sidePadding, padded.getPaddingTop(), sidePadding, padded.getPaddingBottom());
        padded = ((ArticleListBinding) this.binding).tabLayout;
        padded.setPadding(sidePadding, padded.getPaddingTop(), sidePadding, padded.getPaddingBottom());
        padded = ((ArticleListBinding) this.binding).viewPager;
        padded.setPadding(sidePadding, padded.getPaddingTop(), sidePadding, padded.getPaddingBottom());
    }

    @Override
    public final void onConfigurationChanged(Configuration orientation) {
        super.onConfigurationChanged(orientation);
        this.applyOrientationPadding(orientation);
    }
}
