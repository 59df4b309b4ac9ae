/*
 * Shows one book chapter's article: it loads a text config, then the article, then fills the
 * header views and a grid of course entries, and it offers PDF downloads. onLazyLoad runs the
 * config request on a background scheduler and delivers it on the main thread, and
 * onTextConfigLoaded stores two titles and asks the presenter for the article. The article arrives
 * in bindArticle, which sets the shared article field. A download goes through onVipLoaded,
 * possibly a materials fetch and onMaterialsLoaded, then checkPermissionAndDownload and
 * startDownload, which reads the article, materials and materialType fields set earlier.
 */
package com.tellario.vision.ui.article.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.core.motion.key.ApiLocator;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.adapter.BindingItemAdapter;
import api.facade.ApiFacade;
import api.ArticleApi;
import app.ui.binding.ProfileBinding;
import app.article.dialog.DelegatingCallback;
import app.article.dialog.ViewLayoutListener;
import contract.ArticleView;
import app.download.DownloadUtil;
import helpers.Helpers;
import mainthread.MainThread;
import mainthread.MainThreadScheduler;
import mine.ParamMap;
import mvp.BasePresenter;
import observers.CallbackObserver;
import operators.ObserveOnStage;
import operators.StreamStage;
import permission.PermissionNames;
import app.popup.PopupConfig;
import app.article.reading.ArticleRequestPresenter;
import presenter.ArticleResultHandler;
import progress.ProgressHelper;
import reactive.Buffering;
import reactive.Stream;
import reactive.TaskScheduler;
import permission.PermissionRequest2;
import app.util.ClickThrottle;
import app.util.ImageLoader;
import app.util.SettingsStore;
import app.util.StringUtil2;
import app.share2.VipDialogManager;
import workers.WorkerSchedulers;

import com.example.core.base.BaseFragment;
import com.example.core.network.bean.BaseResponse;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.tellario.vision.databean.ArticleBean;
import com.tellario.vision.databean.ArticleMaterialsBean;
import com.tellario.vision.databean.ArticleTitleBean;
import com.tellario.vision.databean.TextBean;
import com.tellario.vision.databean.UserVipBean;
import com.tellario.vision.ui.dialog.PermissionExplainDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.AbstractMap;
import java.util.ArrayList;

/**
 * Receives presenter results through the ArticleView callbacks and keeps the loaded article and
 * materials in fields, so later download steps can reuse them without another request.
 */
public class ArticleCourseFragment extends BaseFragment<ArticleRequestPresenter, ProfileBinding> implements ArticleView {
    /**
     * Set from the "id" argument in onAttach and sent as book_chapter_id in the article and
     * materials requests. It stays 0 when there are no arguments.
     */
    public int bookChapterId;
    /**
     * Read from the "playStyle" argument in onAttach, or 0 if that key is missing.
     */
    public int playStyle;
    /**
     * Read from the "collectAlbumId" argument in onAttach, or 0 if that key is missing.
     */
    public int collectAlbumId;
    /**
     * The same list instance is handed to the adapter in initView, so it must be changed in place
     * and the adapter notified afterwards, never replaced.
     */
    public final ArrayList<ArticleTitleBean> items = new ArrayList<>();
    public BindingItemAdapter adapter;
    /**
     * Created on the first permission prompt and reused by every later prompt.
     */
    public PermissionExplainDialog permissionDialog;
    /**
     * Created lazily by startDownload and kept, so onBeforeDestroy can flag the downloader that is
     * in use as cancelled.
     */
    public DownloadUtil downloader;
    public IWXAPI wxApi;

    /**
     * Holds the last result given to bindArticle and may be null. startDownload reads it without a
     * null check.
     */
    public ArticleBean article;
    /**
     * Filled by onMaterialsLoaded. onVipLoaded reuses it for type 1 downloads instead of
     * requesting it again.
     */
    public ArticleMaterialsBean materials;
    // 1 = handout pdf from the materials, 2 = textbook pdf of the article
    public int materialType;
    /**
     * Ensures at most one global layout listener is registered on the cover, even though both
     * initView and onConfigurationChanged call addLayoutListener.
     */
    public boolean layoutListenerAdded;

    @Override
    public final BasePresenter createPresenter() {
        return new ArticleRequestPresenter();
    }

    /**
     * Builds the config pipeline: subscribe on the background scheduler, observe on the main
     * thread with the shared buffer size, wrap it with a view callback, then route results to
     * handler cases 7 and 8.
     */
    @Override
    public final void onLazyLoad() {
        showLoading();
        Stream source = ApiFacade.getTextConfig();
        Object view = presenter.view;
        TaskScheduler background = WorkerSchedulers.background;
        StreamStage subscribed = Helpers.subscribeOn(background, "scheduler is null", source, background);
        MainThreadScheduler mainThread = MainThread.scheduler;
        // Fails before anything subscribes if the main thread scheduler is not set up yet.
        if (mainThread == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = Buffering.bufferSize;
        // A non-positive buffer size is rejected with its value in the message, for example
        // "bufferSize > 0 required but it was 0".
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(Helpers.withNumber(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObserveOnStage observed = new ObserveOnStage(subscribed, mainThread, bufferSize);
        DelegatingCallback callback = new DelegatingCallback(view, 4);
        Stream composed = new StreamStage(observed, callback, 0);
        ArticleResultHandler onNext = new ArticleResultHandler(presenter, 7);
        ArticleResultHandler onError = new ArticleResultHandler(presenter, 8);
        CallbackObserver observer = new CallbackObserver(onNext, onError);
        composed.subscribe(observer);
        // Registering the observer with the presenter lets the presenter dispose it, so a late
        // result is not delivered to a dead view.
        presenter.addDisposable(observer);
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup group) {
        View view = inflater.inflate(2131492923, group, false);
        int missingId = 2131296384;
        ShapeableImageView ivCover = (ShapeableImageView) ViewBindings.findChildViewById(view, 2131296384);
        if (ivCover != null) {
            missingId = 2131296385;
            FrameLayout flCover = (FrameLayout) ViewBindings.findChildViewById(view, 2131296385);
            if (flCover != null) {
                NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, 2131296386);
                missingId = 2131296387;
                ShapeLinearLayout llShare = (ShapeLinearLayout) ViewBindings.findChildViewById(view, 2131296387);
                if (llShare != null) {
                    missingId = 2131296388;
                    AppCompatTextView tvShare = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131296388);
                    if (tvShare != null) {
                        missingId = 2131296389;
                        TextView tvComeName = (TextView) ViewBindings.findChildViewById(view, 2131296389);
                        if (tvComeName != null) {
                            missingId = 2131296391;
                            LinearLayout llActions = (LinearLayout) ViewBindings.findChildViewById(view, 2131296391);
                            if (llActions != null) {
                                missingId = 2131296392;
                                TextView tvChapterName = (TextView) ViewBindings.findChildViewById(view, 2131296392);
                                if (tvChapterName != null) {
                                    missingId = 2131296393;
                                    ShapeTextView tvWordsNum = (ShapeTextView) ViewBindings.findChildViewById(view,
                                            2131296393);
                                    if (tvWordsNum != null) {
                                        missingId = 2131296468;
                                        TextView tvMaterials = (TextView) ViewBindings.findChildViewById(view, 2131296468);
                                        if (tvMaterials != null) {
                                            missingId = 2131296510;
                                            TextView tvPdf = (TextView) ViewBindings.findChildViewById(view, 2131296510);
                                            if (tvPdf != null) {
                                                missingId = 2131297415;
                                                RecyclerView rvCourse = (RecyclerView) ViewBindings.findChildViewById(view,
                                                        2131297415);
                                                if (rvCourse != null) {
                                                    return new ProfileBinding((LinearLayout) view, ivCover, flCover, llShare,
                                                            tvShare, tvComeName, llActions, tvChapterName, tvWordsNum,
                                                            tvMaterials, tvPdf, rvCourse);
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
        // missingId still holds the id of the first required view that was not found, so its
        // resource name appears in the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        // Falls back to the built-in default label when no "APPShareTitle" value is stored.
        binding.tvShare.setText(SettingsStore.getString("APPShareTitle", "分享到班级"));
        // Treats a smallest width of 600dp or more as a tablet. The same threshold is used in
        // updateGridSpan.
        boolean isTablet = context.getResources().getConfiguration().smallestScreenWidthDp >= 600;

        // Creates the WeChat SDK handle and registers the app id with it, so later share calls can
        // use wxApi.
        wxApi = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID", false);
        wxApi.registerApp("WECHAT_APP_ID");

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Every device gets the bottom margin from the dimension resource. Tablets also get equal
        // left and right margins from a second dimension.
        layoutParams.bottomMargin = (int) context.getResources().getDimension(2131165334);

        if (isTablet) {
            int margin = (int) context.getResources().getDimension(2131165647);
            layoutParams.leftMargin = margin;
            layoutParams.rightMargin = margin;
        }
        binding.ivCover.setLayoutParams(layoutParams);
        // Runs after the new layout params are set, so the listener sees the cover with its final
        // margins.
        addLayoutListener();

        // Must run before the adapter is attached, because it is what first gives rvCourse a
        // layout manager.
        updateGridSpan(getResources().getConfiguration());

        adapter = new BindingItemAdapter(2131492924, items, 1);
        binding.rvCourse.setAdapter(adapter);
        // CourseCallback handles item clicks on the grid, and the same class is also used as the
        // permission and download callback.
        adapter.itemListener = new CourseCallback(this);

        // All three listeners share one class, told apart by the index 0, 1 or 2 passed to the
        // constructor.
        binding.tvMaterials.setOnClickListener(new CourseClickListener(this, 0));
        binding.tvPdf.setOnClickListener(new CourseClickListener(this, 1));
        binding.llShare.setOnClickListener(new CourseClickListener(this, 2));
    }

    @Override
    public final void onBeforeDestroy() {
        // Only raises a flag on an existing downloader. If no download was ever started, there is
        // nothing to cancel.
        if (downloader != null) downloader.cancelled = true;
    }

    @Override
    public final void reloadData() {
        ParamMap params = new ParamMap();
        params.put("book_chapter_id", bookChapterId);
        params.put("style", 0);
        presenter.loadArticle(params);
    }

    @Override
    public final void onTextConfigLoaded(TextBean bean) {
        SettingsStore.putString("VideoExplanationTitle",
                bean != null ? bean.getJingjiangke_title() : "录播互动视频课");
        SettingsStore.putString("VideoExplanationSuperscriptTitle", bean != null ? bean.getJiaobiao_title() : "");
        ParamMap params = new ParamMap();
        params.put("book_chapter_id", bookChapterId);
        params.put("style", 0);
        presenter.loadArticle(params);
    }

    public final void addLayoutListener() {
        // If the observer is no longer alive, the flag stays false, so a later call from
        // onConfigurationChanged can still register the listener.
        if (!layoutListenerAdded && binding.ivCover.getViewTreeObserver().isAlive()) {
            layoutListenerAdded = true;
            binding.ivCover.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener(this, binding.ivCover, 9));
        }

    }

    /**
     * Picks 2 columns on tablets or in landscape, and 1 otherwise. For example, a 360dp phone in
     * portrait gives 1 column, the same phone in landscape gives 2, and a 720dp tablet gives 2.
     * The layout manager is replaced only when it is missing, is not a grid, or has a different
     * span count, so an unchanged configuration keeps the current one.
     */
    public final void updateGridSpan(Configuration configuration) {
        int spanCount = configuration.smallestScreenWidthDp >= 600
                ? 2: (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? 2: 1);

        GridLayoutManager layoutManager = (binding.rvCourse.getLayoutManager()
                instanceof GridLayoutManager) ?
                (GridLayoutManager) binding.rvCourse.getLayoutManager() : null;

        if (layoutManager == null ||   layoutManager.getSpanCount() != spanCount) {
            binding.rvCourse.setLayoutManager(new GridLayoutManager(context, spanCount));
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Bundle.getInt returns 0 for absent keys. Without arguments, all three fields keep their
        // default of 0.
        Bundle bundle = getArguments();
        if ( bundle != null) {
            bookChapterId = bundle.getInt("id");
            playStyle = bundle.getInt("playStyle");
            collectAlbumId = bundle.getInt("collectAlbumId");
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Skips view work when the binding does not exist, because both helpers touch binding
        // views.
        if (binding != null) {
            addLayoutListener();
            updateGridSpan(configuration);
        }
    }

    @Override
    public final void onMessage(String message, int clickType, int position) {}

    @Override
    public final void bindArticle(ArticleBean articleBean) {
        // The field is overwritten and the list cleared before the null check, so a null result
        // also drops the old article.
        this.article = articleBean;
        items.clear();
        if (article == null) {
            ProgressHelper.dismiss();
            showToast(getString(2131886124));
            return;
        }
        String chapterName = "";
        if (!StringUtil2.isBlank(article.getChapter_name())) {
            String name = article.getChapter_name();
            // Replaces right single quotes and ASCII apostrophes with U+02BC and removes Unicode
            // format characters. For example, "Tom's" becomes "Tomʼs" and a zero-width joiner is
            // removed.
            chapterName = name != null
                    ? name.replace('\u2019', '\u02bc').replace('\'', '\u02bc').replaceAll("\\p{Cf}", "")
                    : name;
        }
        binding.tvChapterName.setText(chapterName);

        if (!StringUtil2.isBlank(article.getCome_name())) {
            binding.tvComeName.setText(article.getCome_name());
            binding.tvComeName.setVisibility(View.VISIBLE);
        } else {
            binding.tvComeName.setVisibility(View.GONE);
        }

        if (!StringUtil2.isBlank(article.getCover_banner())) {
            ImageLoader.loadImage(context, StringUtil2.toCloudUrl(article.getCover_banner()), binding.ivCover);
            binding.ivCover.setVisibility(View.VISIBLE);
        } else {
            binding.ivCover.setVisibility(View.GONE);
        }
        if (!StringUtil2.isBlank(article.getWords_num())) {
            binding.tvWordsNum.setText(article.getWords_num());
            binding.tvWordsNum.setVisibility(View.VISIBLE);
        } else
            binding.tvWordsNum.setVisibility(View.GONE);

        // Hides the cover frame only when both the banner and the word count are blank. If either
        // one is present, the frame stays visible.
        if (StringUtil2.isBlank(article.getCover_banner()) && StringUtil2.isBlank(article.getWords_num()))
            binding.flCover.setVisibility(View.GONE);
        else
            binding.flCover.setVisibility(View.VISIBLE);

        // Entries are added in id order 1 to 6 according to the article's content. For example, an
        // article that has only an m3u8 URL gets ids 1, 2, 4 and 5, because entry 5 also accepts
        // an m3u8 URL.
        if (!StringUtil2.isBlank(article.getM3u8_url())) {
            items.add(new ArticleTitleBean(1, getString(2131886819), getString(2131886432), 2131230860));
            items.add(new ArticleTitleBean(2, getString(2131886831), getString(2131886438), 2131230863));
        }
        // Entry 3 appears if the materials flag is 1 or any of the three external URLs is
        // non-blank.
        if (article.getIs_materials() == 1 || !StringUtil2.isBlank(article.getVideo_out_url()) || !StringUtil2.isBlank(article.getPdf_url()) || !StringUtil2.isBlank(article.getPdf_h5_url())) {
            items.add(new ArticleTitleBean(3, getString(2131886828), getString(2131886436), 2131230862));
        }
        if (!StringUtil2.isBlank(article.getM3u8_url())) {
            items.add(new ArticleTitleBean(4, getString(2131886844), getString(2131886442), 2131230865));
        }
        if (!StringUtil2.isBlank(article.getM3u8_url()) || article.getIs_questions() == 1 || !StringUtil2.isBlank(article.getTwo_questions_h5_url())) {
            items.add(new ArticleTitleBean(5, getString(2131886824), getString(2131886434), 2131230861));
        }
        if (article.getIs_think() == 1) {
            items.add(new ArticleTitleBean(6, getString(2131886835), getString(2131886440), 2131230864));
        }
        // The PDF and materials buttons follow their own fields. The actions row is always hidden
        // here.
        binding.tvPdf.setVisibility(!StringUtil2.isBlank(article.getPdf_url()) ? View.VISIBLE: View.GONE);
        binding.tvMaterials.setVisibility(article.getIs_materials() == 1 ? View.VISIBLE: View.GONE);
        binding.llActions.setVisibility(View.GONE);

        // One full refresh after the list is rebuilt, because entries may have been both removed
        // and added.
        adapter.notifyDataSetChanged();
        binding.llShare.setVisibility(View.VISIBLE);
        ProgressHelper.dismiss();
    }

    @Override
    public final void onMaterialsLoaded(ArticleMaterialsBean data) {
        this.materials = data;
        // A null result stops the download flow with a toast, and the cached materials are left
        // null.
        if (materials == null) {
            ProgressHelper.dismiss();
            showToast(getString(2131886124));
            return;
        }
        checkPermissionAndDownload();
    }

    @Override
    public final void onVipLoaded(UserVipBean vipData) {
        if (vipData == null) {
            ProgressHelper.dismiss();
            showToast(getString(2131886124));
            return;
        }
        if (vipData.getIs_vip() != 1) {
            ProgressHelper.dismiss();
            VipDialogManager.showVipDialog();
            return;
        }
        if (materialType != 1) {
            checkPermissionAndDownload();
            return;
        }
        if (materials != null) {
            checkPermissionAndDownload();
            return;
        }
        // Same pipeline as onLazyLoad, but for the chapter's materials, with handler cases 2 and 3
        // for result and error.
        AbstractMap map = new ParamMap();
        map.put("book_chapter_id", bookChapterId);
        Stream<BaseResponse<ArticleMaterialsBean>> source = ((ArticleApi) ApiLocator.getApi(presenter.model))
                .getMaterials(map);
        Object view = presenter.view;
        TaskScheduler background = WorkerSchedulers.background;
        StreamStage subscribed = Helpers.subscribeOn(background, "scheduler is null", source, background);
        MainThreadScheduler mainThread = MainThread.scheduler;
        if (mainThread == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = Buffering.bufferSize;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(Helpers.withNumber(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObserveOnStage observed = new ObserveOnStage(subscribed, mainThread, bufferSize);
        DelegatingCallback callback = new DelegatingCallback(view, 4);
        Stream composed = new StreamStage(observed, callback, 0);
        ArticleResultHandler onNext = new ArticleResultHandler(presenter, 2);
        ArticleResultHandler onError = new ArticleResultHandler(presenter, 3);
        CallbackObserver observer = new CallbackObserver(onNext, onError);
        composed.subscribe(observer);
        presenter.addDisposable(observer);
    }

    @Override
    public final void showError(String s) {
        // Dismissing the progress first keeps a spinner from staying on screen behind the toast.
        ProgressHelper.dismiss();
        showToast(s);
    }

    @Override
    public final void showLoadError(String s) {
        ProgressHelper.dismiss();
        showToast(s);
    }

    @Override
    public final void onLoadingChanged(boolean state) {}

    public final void checkPermissionAndDownload() {
        // From API 30 on, the download starts without a runtime permission check.
        if (Build.VERSION.SDK_INT >= 30) {
            startDownload();
            return;
        }
        // When the permission is missing, this shows the explanation dialog, requests the
        // permission and returns. The download continues only through CourseCallback.
        if (!PermissionNames.getInstance().isGranted(context)) {
            if (permissionDialog == null) {
                permissionDialog = new PermissionExplainDialog(context, getString(2131886549));
            }

            PopupConfig popupConfig = new PopupConfig();
            // The popup cannot be dismissed by tapping outside, is centered horizontally, and uses
            // a 12 corner radius with a 200 animation duration.
            popupConfig.dismissOnTouchOutside = Boolean.FALSE;
            popupConfig.centerHorizontal = true;
            popupConfig.popupType = 1;
            popupConfig.cornerRadius = 12;
            popupConfig.animationDuration = 200;
            permissionDialog.popupInfo = popupConfig;
            permissionDialog.show();

            PermissionRequest2 permission2 = new PermissionRequest2(this);
            permission2.setPermissions(PermissionNames.getInstance());
            permission2.setCallback(new CourseCallback(this));
            return;
        }
        startDownload();
    }

    public final void startDownload() {
        // Repeated taps that ClickThrottle reports as too soon show a toast and start nothing.
        if (ClickThrottle.isTooSoon()) {
            showToast(getString(2131886878));
            return;
        }
        showLoading();
        // Type 1 needs materials loaded and type 2 needs the article. Any other type gives an
        // empty URL. The chapter name below always reads article, so bindArticle must have
        // received a non-null article first.
        String url = materialType == 1 ? materials.getPdf(): materialType == 2 ? article.getPdf_url(): "";
        String name = article.getChapter_name();
        // The prefix follows the material type, a trailing .mp3 or .mp4 is stripped
        // case-insensitively, and a millisecond timestamp keeps names unique. Example: type 2,
        // name "Unit1.MP4", time 1234567890 gives "教材-Unit11234567890.pdf". A null or empty
        // chapter name leaves only the prefix and timestamp.
        String fileName = (name == null || name.isEmpty() ? (materialType == 1 ? "讲义-" : "教材-") + System.currentTimeMillis(): (materialType == 1 ? "讲义-" : "教材-") + name.replaceAll("(?i)\\.(mp3|mp4)$", "") + System.currentTimeMillis()) + ".pdf";
        // Reusing one instance lets onBeforeDestroy cancel the download that is actually running.
        if (downloader == null) {
            downloader = new DownloadUtil();
        }
        downloader.startPublicDownload(context, url, fileName, true, new CourseCallback(this));
    }

    /**
     * Left empty because loading starts in onLazyLoad.
     */
    @Override
    public final void initData() {}
}
