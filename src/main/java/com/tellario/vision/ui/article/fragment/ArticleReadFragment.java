/*
 * Builds a tabbed pager of reading materials for one article: a video-explanation tab, a textbook
 * tab and a lecture tab, each added only when its source string is non-blank. Arguments are read
 * in onAttach and the ArticleBean comes from the activity-scoped ArticleDataViewModel in initView.
 * The current page decides whether the collect icon shows and which collect flag it reflects. PDF
 * downloads pass through checkPermissionThenDownload, which asks for storage permission only
 * before Android 11, and then downloadPdf, which names the file and hands it to DownloadUtil. The
 * collect request subscribes on the IO scheduler and observes on the main thread, and the
 * collect-success handlers flip the article's flag and redraw the icon.
 */
package com.tellario.vision.ui.article.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.example.core.base.BaseFragment;
import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.R;
import com.tellario.vision.databean.ArticleBean;
import com.tellario.vision.databean.ArticleMaterialsBean;
import com.tellario.vision.databean.utils.ArticleDataViewModel;
import com.tellario.vision.ui.dialog.CollectAlbumListDialog;
import com.tellario.vision.ui.dialog.PermissionExplainDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

import pager.TabPagerAdapter;
import api.ArticleApi;
import app.ui.binding.TabPagerBinding2;
import app.ui.adapter.ClickDispatcher;
import app.dispatch.ActionClickListener;
import app.download.DownloadUtil;
import helper.CallHelper;
import app.dispatch3.MultiModeHolder;
import listeners.ArticleViewListener;
import mapper.ResponseMapper;
import app.tag.TaggedValue;
import mine.ParamMap;
import mvp.BasePresenter;
import observers.CallbackObserver;
import operators.ObservableMap;
import operators.ObservableObserveOn;
import permission.PermissionNames;
import permission.PermissionRequest2;
import app.popup.PopupConfig;
import app.article.reading.ArticleMaterialsPresenter;
import app.article.reading.ArticleReadConsumer;
import progress.ProgressHelper;
import reactive.Flowable;
import reactive.Observable;
import reactive.Scheduler;
import rxandroid.AndroidSchedulers;
import rx.android.scheduler.HandlerScheduler;
import schedulers.Schedulers;
import app.crop.SelectionHandler;
import app.util.ClickThrottle;
import app.util.SettingsStore;
import app.util.StringUtil2;

public class ArticleReadFragment extends BaseFragment<ArticleMaterialsPresenter, TabPagerBinding2> implements ArticleViewListener {
    public String name;
    public String intensiveReading;
    public String textbook;
    public String textbookH5;
    public String lecture;
    public TabPagerAdapter pagerAdapter;
    public DownloadUtil pdfDownloader;
    /**
     * Besides 1 and 2, any other value leaves the pager on its first tab. This includes 0, which
     * getInt returns when the argument is missing.
     */
    public int tabId; // 1:教材 2：讲义
    /**
     * Appended directly to the external storage directory string with no separator added, so the
     * value must begin with "/" to point inside that directory.
     */
    public String filePath;
    public IWXAPI wxApi;

    /**
     * Created on the first permission request and reused afterwards, so repeated download taps
     * show the same dialog instance.
     */
    public PermissionExplainDialog permissionDialog;


    @Override
    public final BasePresenter createPresenter() {
        return new ArticleMaterialsPresenter();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return TabPagerBinding2.inflate(inflater, container);
    }

    /**
     * Stays null when the shared view model holds no data. The collect icon then keeps its current
     * image, because updateCollectButton only picks an image when an article is present.
     */
    public ArticleBean article;
    public ArticleMaterialsBean materials;

    @Override
    public final void initView() {
        // The label uses the "APPShareTitle" setting and falls back to the material_collect string
        // when that setting is absent.
        binding.label.setText(SettingsStore.getString("APPShareTitle", getString(R.string.material_collect)));
        updatePadding(getResources().getConfiguration());// 应用初始padding
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // 从 Activity 获取共享的 ArticleBean 数据
        ArticleDataViewModel articleRecordViewModel = new ViewModelProvider(requireActivity()).get(ArticleDataViewModel.class);
        // getDataValue is read twice: once for the null check and again to get the bean.
        if (articleRecordViewModel.getDataValue() != null) {
            article = articleRecordViewModel.getDataValue().getArticleBean();
        }

        // These views start hidden. The icon is shown again only by updateCollectButton, and only
        // when the current page is a textbook or lecture page.
        binding.footer.setVisibility(View.GONE);
        binding.icon.setVisibility(View.GONE);
        binding.title.setVisibility(View.GONE);

        pagerAdapter = new TabPagerAdapter(this);

        // Tabs are added in a fixed order: video explanation, textbook, lecture. A tab's index
        // therefore depends on which sources exist. For example, with only textbook and lecture
        // set, the textbook is index 0 and the lecture is index 1.
        if (!StringUtil2.isBlank(intensiveReading)) {
            String default_text= "录播互动视频课";
            // The tab title comes from the "VideoExplanationTitle" setting, and the local default
            // text is used when that setting is unset.
            String title = SettingsStore.getString("VideoExplanationTitle", default_text);
            ArticleIntensiveReadingFragment fragment = new ArticleIntensiveReadingFragment();
            pagerAdapter.addFragment(fragment, title);

        }
        // The textbook tab needs either a PDF address or an H5 address. It receives all three
        // sources plus type 1, and its bridge is built with mode 1, while the lecture tab's
        // callback uses mode 2.
        if (!StringUtil2.isBlank(textbook) || !StringUtil2.isBlank(textbookH5)) {
            ArticleTextbookFragment fragment = new ArticleTextbookFragment();
            Bundle args = new Bundle();
            args.putString("textbook", textbook);
            args.putString("textbookH5", textbookH5);
            args.putString("lecture", lecture);
            args.putInt("type", 1);
            fragment.setArguments(args);
            fragment.bridge = new ArticleReadDownloadCallback(this, 1);
            pagerAdapter.addFragment(fragment, getString(R.string.material_textbook));
        }
        if (!StringUtil2.isBlank(lecture)) {
            ArticleLectureFragment fragment = new ArticleLectureFragment();
            Bundle args = new Bundle();
            args.putString("content", lecture);
            args.putString("textbook", textbook);
            fragment.setArguments(args);
            fragment.webView = new ArticleReadDownloadCallback(this, 2);
            pagerAdapter.addFragment(fragment, getString(R.string.material_lecture));
        }

        // With no tabs, the pager gets no adapter and the icon stays hidden.
        if (pagerAdapter.fragments.size() > 0) {
            binding.pager.setAdapter(pagerAdapter);
            // The offscreen limit equals the tab count, so every page stays created while swiping.
            // For example, with 3 tabs all 3 fragments are kept alive.
            binding.pager.setOffscreenPageLimit(pagerAdapter.fragments.size());
            binding.tabLayout.setViewPager(binding.pager);
            // This sets the icon for the starting page. Later page changes go to
            // ArticlePageChangeListener, registered on the next line.
            updateCollectButton(pagerAdapter, binding.pager.getCurrentItem());
            binding.pager.registerOnPageChangeCallback(new ArticlePageChangeListener(this));
            int position = -1;
            if (pagerAdapter != null) {
                // Finds the first tab matching tabId. For example, with tabId 2 and tabs [video,
                // textbook, lecture], position becomes 2 and the pager jumps there without
                // animation. If nothing matches, position stays -1 and the pager remains on page
                // 0.
                for (int index = 0; index < pagerAdapter.fragments.size(); index++) {
                    Fragment itemFragment = pagerAdapter.getFragment(index);
                    if ((tabId == 1 && itemFragment instanceof ArticleTextbookFragment) ||
                            (tabId == 2 && itemFragment instanceof ArticleLectureFragment)) {
                        position = index;
                        break;
                    }
                }
            }
            boolean hasCurrent = position != -1;
            if (hasCurrent) {
                binding.pager.setCurrentItem(position, false);
            }
        }

        // The container click goes to ActionClickListener with code 4, and the icon click goes to
        // ClickDispatcher with this fragment and code 23.
        binding.shapeContainer.setOnClickListener(new ActionClickListener(4));
        binding.icon.setOnClickListener(new ClickDispatcher(this, 23));
    }

    @Override
    public final void onLazyLoad() {
        // 懒加载逻辑 - 数据从 Activity 共享
    }


    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change can arrive when the view is not present. Without a binding there
        // is nothing to pad, so the call is skipped.
        if (binding != null) {
            updatePadding(newConfig);
        }

    }


    @Override
    public final void handleEvent(TaggedValue event) {
        // Only event code 13 with a non-blank filePath acts. The file is removed only if it exists
        // as a regular file, so directories and missing paths are left alone.
        if (event.code == 13 && !StringUtil2.isBlank(filePath)) {
            String path = filePath;
            SecurityManager manager = new SecurityManager();
            if (!path.equals("")) {
                File file = new File(Environment.getExternalStorageDirectory().toString() + path);
                manager.checkDelete(file.toString());
                if (file.isFile()) {
                    try {
                        // The boolean result of delete is not checked; only a SecurityException is
                        // caught and printed.
                        file.delete();
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    /*--------------------------------------------权限下载---------------------------------------------------------*/
    public final void checkPermissionThenDownload(int type, String fileUrl) {
        // Type 2 means lecture; any other value is named as a textbook in downloadPdf. loadArticle
        // always passes 1.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            // Android 11+ 使用分区存储，无需在这里申请权限
            downloadPdf(type, fileUrl);
        } else {
            // Without permission, the explanation dialog is configured and shown. A
            // PermissionRequest2 is then given the permission set and a MultiModeHolder that
            // carries this fragment, the type, the address and mode 1.
            if (!PermissionNames.getInstance().hasPermission(context)) {
                if (permissionDialog == null) {
                    permissionDialog = new PermissionExplainDialog(context, getString(R.string.dialog_storage_permission_content));
                }

                PopupConfig config = new PopupConfig();
                config.autoDismiss = false;
                config.dismissOnTouchOutside = true;
                config.popupType = 1;
                config.animationDuration = 12;
                config.maxWidth = 200;

                permissionDialog.b = config;
                permissionDialog.q();
                
                PermissionRequest2 request = new PermissionRequest2(this);
                request.setPermissions(PermissionNames.getInstance());
                request.setCallback(new MultiModeHolder(this, type, fileUrl, 1));
            } else {
                downloadPdf(type, fileUrl);
            }
        }
    }
    /**
     * The textbook address was blank when a textbook download was asked for: it is taken again
     * from the shared article (its pdf_url, the source of the "textbook" argument), then the
     * download goes on; without one the loading display closes with the "no address" message.
     */
    public static void loadArticle(ArticleReadFragment fragment) {
        if (fragment.article != null) {
            fragment.textbook = fragment.article.getPdf_url();
        }
        ProgressHelper.dismiss();
        if (StringUtil2.isBlank(fragment.textbook)) {
            fragment.showToast("地址无效");
            return;
        }
        // Goes back through the permission path with type 1, so the textbook naming prefix
        // applies.
        fragment.checkPermissionThenDownload(1, fragment.textbook);
    }

/*--------------------------------------------链接下载---------------------------------------------------------*/

    public final void downloadPdf(int type, String fileUrl) {
        // A tap rejected by the throttle only shows a toast. showLoading comes after this check,
        // so a rejected tap never leaves the loading display open.
        if (ClickThrottle.isTooSoon()) {
            showToast(getString(R.string.operation_too_frequent));
            return;
        }
        showLoading();
        // Builds the name as prefix + name without a trailing .mp3/.mp4 (case-insensitive) +
        // current millis, with no separator before the millis. For example, type 2 with name
        // "Unit1.MP3" gives "讲义-Unit1<millis>.pdf". A null or empty name gives just the prefix and
        // millis.
        String title = name == null || name.isEmpty() ? (type == 2 ? "讲义-" : "教材-") + System.currentTimeMillis()
                : (type == 2 ? "讲义-" : "教材-") + name.replaceAll("(?i)\\.(mp3|mp4)$", "") + System.currentTimeMillis();
        String fileName = title + ".pdf";

        // One downloader is created and reused for later downloads; onDestroyView sets its
        // cancelled flag.
        if (pdfDownloader == null) {
            pdfDownloader = new DownloadUtil();
        }
        pdfDownloader.startPublicDownload(context, fileUrl, fileName, false, new ArticleReadDownloadCallback(this, 0));
    }

    /*--------------------------------------------收藏---------------------------------------------------------*/

    public final void onCollectMaterialsSuccess(int isCollect, String message) {
        // isCollect is the state before the request: 1 becomes 0, and any other value becomes 1.
        // The materials flag is the one the lecture page's icon reads.
        showMessage(message);
        if (article != null) {
            int newCollectStatus = isCollect == 1 ? 0 : 1;
            article.setIs_collect_materials(newCollectStatus);
        }
        updateCollectButton(pagerAdapter, binding.pager.getCurrentItem());
    }


    public final void updateCollectButton(TabPagerAdapter pagerAdapter, int currentPosition) {
        // A null adapter or an out-of-range position hides the icon. For example, position 3 with
        // 3 tabs is out of range.
        if (pagerAdapter == null || currentPosition < 0 || currentPosition >= pagerAdapter.fragments.size()) {
            binding.icon.setVisibility(View.GONE);
            return;
        }

        Fragment currentFragment = pagerAdapter.getFragment(currentPosition);
        boolean isTextbookOrLecture = currentFragment instanceof ArticleTextbookFragment
                || currentFragment instanceof ArticleLectureFragment;

        // Only textbook and lecture pages show the icon, so the video tab hides it. Without an
        // article the visibility still changes but the image stays as it was.
        binding.icon.setVisibility(isTextbookOrLecture ? View.VISIBLE : View.GONE);

        if (article != null) {
            if (currentFragment instanceof ArticleTextbookFragment) {
                binding.icon.setImageResource(article.getIs_collect_textbook() == 1 ? R.drawable.active_collect2_icon : R.drawable.collect2_icon);
            } else if (currentFragment instanceof ArticleLectureFragment) {
                binding.icon.setImageResource(article.getIs_collect_materials() == 1 ? R.drawable.active_collect2_icon : R.drawable.collect2_icon);
            }
        }
    }

    public static void collectTextbook(ArticleReadFragment fragment) {
        // Sends a collect request with book_chapter_id set to the article id and style 0. The
        // value obtained from presenter.apiClient is cast to ArticleApi to build the request.
        ArticleMaterialsPresenter presenter = fragment.presenter;
        ParamMap map = new ParamMap();
        map.put("book_chapter_id", fragment.article.getId());
        map.put("style", 0);
        Observable<BaseResponse<ArticleBean>> request =
                ((ArticleApi) androidx.constraintlayout.core.motion.key.b_2.h(presenter.apiClient)).collectTextbook(map);
        Object view = presenter.view;
        Scheduler io = Schedulers.IO;
        // The request subscribes on the IO scheduler, and its results are delivered on the main
        // thread with Flowable's buffer size.
        ObservableMap subscribed = CallHelper.subscribeOn(io, "scheduler is null", request, io);
        HandlerScheduler mainThread = AndroidSchedulers.MAIN_THREAD;
        // These null and buffer-size checks throw before anything subscribes, so a failed check
        // sends no request.
        if (mainThread == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = Flowable.BUFFER_SIZE;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException("bufferSize > 0 required but it was " + bufferSize);
        }
        ObservableObserveOn observed = new ObservableObserveOn(subscribed, mainThread, bufferSize);
        // The response is mapped through ResponseMapper with the presenter's view and mode 4. It
        // is then consumed by a CallbackObserver whose success and error consumers are
        // ArticleReadConsumer modes 0 and 1.
        ResponseMapper mapper = new ResponseMapper(view, 4);
        Observable mapped = new ObservableMap(observed, mapper, 0);
        ArticleReadConsumer onSuccess = new ArticleReadConsumer(presenter, 0);
        ArticleReadConsumer onError = new ArticleReadConsumer(presenter, 1);
        CallbackObserver observer = new CallbackObserver(onSuccess, onError);
        mapped.subscribe(observer);
        // The same observer is also handed to the presenter after subscribing.
        presenter.subscribe(observer);
    }

    public final void onCollectTextbookSuccess(int isCollect, String message) {
        showMessage(message);
        if (article != null) {
            // Same toggle as the materials handler, but it sets the textbook flag used by the
            // textbook page's icon.
            int newCollectStatus = isCollect == 1 ? 0 : 1;
            article.setIs_collect_textbook(newCollectStatus);
        }
        updateCollectButton(pagerAdapter, binding.pager.getCurrentItem());
    }

    public final void showCollectAlbumDialog(int referer) {
        Bundle args = new Bundle();
        // A referer of 1 opens the dialog with type 9; any other referer uses type 5.
        args.putInt("type", referer == 1 ? 9 : 5);

        CollectAlbumListDialog dialog = new CollectAlbumListDialog();
        dialog.callback = new SelectionHandler(referer, 3, this);
        dialog.setArguments(args);
        // The child fragment manager ties the dialog to this fragment rather than to the activity.
        dialog.show(getChildFragmentManager(), "CollectChoiceReadDialog");
    }

    public final void updatePadding(Configuration configuration) {
        int horizontalPadding = 0;
        // In landscape, both sides get 105dp of padding. Portrait and undefined orientations get
        // 0. Top and bottom padding are always kept as they are.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            horizontalPadding = getResources().getDimensionPixelSize(R.dimen.size_105dp);
        } else {
            // 横屏时添加 padding，竖屏时去掉 padding
            horizontalPadding = 0;
        }
        binding.container.setPadding(
                horizontalPadding,
                binding.container.getPaddingTop(),
                horizontalPadding,
                binding.container.getPaddingBottom()
        );
    }

    @Override
    public final boolean isArticleListenFragment() {
        return true;
    }


    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Arguments are copied here, before initView runs, so the tab choice in initView sees
        // them.
        Bundle args = getArguments();
        if (args != null) {
            name = args.getString("name");
            intensiveReading = args.getString("intensiveReading");
            textbook = args.getString("textbook");
            textbookH5 = args.getString("textbookH5");
            lecture = args.getString("lecture");
            tabId = args.getInt("tabId");
        }
    }

    public final void showMessage(String remark) {
        // The progress display is hidden before the toast, so success messages also end any
        // loading display.
        ProgressHelper.hide();
        showToast(remark);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Only the flag on the running downloader is set; the object itself is kept in the field.
        if (pdfDownloader != null) {
            pdfDownloader.cancelled = true;
        }
    }

}
