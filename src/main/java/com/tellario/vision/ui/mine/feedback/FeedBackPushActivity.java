/*
 * A feedback form screen that loads the list of suggestion styles from the API into a grid, lets
 * the user attach up to six images, and posts the entered text, the chosen style, a contact
 * handle, image paths and a casting log. The view is built in initView, which wires each click
 * source to a FeedBackPushCallbacks or ClickDispatcher given its own integer code. Both network
 * calls use the same pattern: the request runs on the io scheduler, is observed on the main
 * scheduler, goes through a ResponseMapper, and ends in a FeedBackCallback2 pair for success and
 * failure. The fields suggestStyle, imagePaths, tvCastingLog and customerServiceInfo are read as
 * they stand when submitFeedback or showCustomerService runs. The layout follows screen
 * orientation through adjustLayout, both on first build and on every configuration change.
 */
package com.tellario.vision.ui.mine.feedback;

import app.ui.adapter.ClickDispatcher;

import app.feedback.FeedBackImageAdapter;

import progress.ProgressHelper;

import contract.FeedBackPushView;

import app.feedback.FeedBackPushCallbacks;
import app.mine.presenter.FeedBackCallback2;
import app.mine.presenter.FeedBackPresenter2;
import app.util.FileUtils;
import app.util.StatusBarPadder;
import app.util.StringUtil2;
import app.ui.binding.ActivityFeedBackPushBinding;

import api.ApiService;

import mapper.ResponseMapper;

import model.Config;

import app.cache.ClearCacheAction;

import mvp.BasePresenter;

import toast.ToastUtils;

import android.content.res.Configuration;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.example.core.base.BaseActivity;
import com.example.core.network.bean.BaseResponse;
import com.lxj.xpopup.core.BasePopupView;
import com.tellario.vision.R;
import com.tellario.vision.databean.FeedBackStyleBean;
import com.tellario.vision.databean.ImageBean;
import com.tellario.vision.databean.TextBean;
import com.tellario.vision.ui.dialog.CustomerServiceDialog;
import com.tellario.vision.ui.dialog.PermissionExplainDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedBackPushActivity extends BaseActivity<FeedBackPresenter2, ActivityFeedBackPushBinding> implements FeedBackPushView {
    public static final int START_INDEX = 0;

    /**
     * Holds the images shown by the image choice view; pickImages and uploadImages both read its
     * size and contents.
     */
    public final ArrayList<ImageBean> selectedImages = new ArrayList<>();
    public final ArrayList<FeedBackStyleBean> adapterItems = new ArrayList<>();

    public GridLayoutManager layoutManager;
    public FeedBackImageAdapter imageAdapter;
    public PermissionExplainDialog permissionDialog;
    public String suggestStyle, zipDirectory, tvCastingLog, logPath, imagePaths;

    public TextBean customerServiceInfo;

    /** Builds multipart file parts from a list of files, skipping any missing or unreadable file. */
    public static ArrayList buildFileParts(ArrayList<File> files) {
        // A file that fails a check is left out, so the result may be shorter than the input, and
        // it is empty for an empty list.
        ArrayList result = new ArrayList<>();
        for (File file : files) {
            // A missing or unreadable file is skipped, and the files after it are still added.
            if (!file.exists() || !file.canRead()) {
                continue;
            }
            // Each kept file gets a body typed with the string "multipart/form-data" and becomes a
            // part named "file[]" that carries the file's own name.
            X5.S_2 requestBody = X5.S_2.create(g6.m_2.z("multipart/form-data"), file);
            result.add(D.c_2.j("file[]", file.getName(), requestBody));
        }
        return result;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new FeedBackPresenter2();
    }

    @Override
    public final ViewBinding createBinding() {
        return ActivityFeedBackPushBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initView() {
        // This runs before layoutManager exists, so adjustLayout's span update is skipped here and
        // the span count is set at construction below.
        adjustLayout(getResources().getConfiguration());
        StatusBarPadder.applyStatusBarPadding(this);
        ProgressHelper.attach(this);

        // Any zip directory left under the root path is deleted on each build, so it starts empty.
        zipDirectory = FileUtils.getRootPath(activity) + "zip/";
        if (new File(zipDirectory).exists()) {
            FileUtils.deleteQuietly(zipDirectory);
        }

        binding.titleView.setLeftViewListener(new FeedBackPushCallbacks(this, 3));
        binding.titleView.setRightViewListener(new FeedBackPushCallbacks(this, 4));
        binding.submitView.setOnClickListener(new ClickDispatcher(this, 11));

        // Orientation 2 is landscape: 5 spans there, 2 otherwise, the same counts adjustLayout
        // applies later.
        layoutManager = new GridLayoutManager(activity, getResources().getConfiguration().orientation == 2 ? 5 : 2);
        binding.styleRecycler.setLayoutManager(layoutManager);

        imageAdapter = new FeedBackImageAdapter(R.layout.item_customer_service, adapterItems, 1);
        // Setting animationMode to 0 on the adapter is done before it is attached to the recycler.
        imageAdapter.animationMode = 0;
        binding.styleRecycler.setAdapter(imageAdapter);
        imageAdapter.callbacks = new FeedBackPushCallbacks(this, 1);

        // The image view is given the live selectedImages list rather than a copy.
        binding.imageChoiceView.setDataList(selectedImages);
        binding.imageChoiceView.setOnRecyclerViewClickListener(new FeedBackPushCallbacks(this, 2));

        // Load the suggestion styles on the io scheduler and deliver them on the main thread.
        FeedBackPresenter2 feedBackPresenter = presenter;
        W4.e<BaseResponse<List<FeedBackStyleBean>>> request =
                ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(feedBackPresenter.apiClient)).getSuggestStyles();
        Object view = feedBackPresenter.view;
        W4.h_2 ioScheduler = l5.g_2.b;
        g5.h_2 subscribed = C4.b_2.i(ioScheduler, "scheduler is null", request, ioScheduler);
        X4.f mainScheduler = X4.c_2.b;
        // A missing main scheduler throws before anything is subscribed, so no request is sent.
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        // The buffer size must be positive; for example 0 throws an IllegalArgumentException that
        // reports the value 0.
        int bufferSize = W4.c_2.b;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(C4.b_2.k(bufferSize, "bufferSize > 0 required but it was "));
        }
        g5.f observed = new g5.f(subscribed, mainScheduler, bufferSize);
        ResponseMapper mapper = new ResponseMapper(view, 4);
        W4.e mapped = new g5.h_2(observed, mapper, 0);
        // Codes 0 and 1 pick the style-list success and failure handlers; submitFeedback uses 2
        // and 3 instead.
        FeedBackCallback2 onSuccess = new FeedBackCallback2(feedBackPresenter, 0);
        FeedBackCallback2 onFailure = new FeedBackCallback2(feedBackPresenter, 1);
        e5.c_2 observer = new e5.c_2(onSuccess, onFailure);
        mapped.b(observer);
        // The observer is handed to the presenter after subscribing.
        feedBackPresenter.addDisposable(observer);
    }

    /** Submit feedback form with entered content, images, and logs. */
    public final void submitFeedback() {
        HashMap<String, Object> params = new HashMap<>();
        // Content is always sent, even when the field is empty.
        params.put("content", binding.content.getText().toString());
        params.put("suggest_style", suggestStyle);
        // The contact field is only sent when non-blank; for example "   " is left out entirely.
        if (!StringUtil2.isBlank(binding.wechatEdit.getText().toString())) {
            params.put("wechat", binding.wechatEdit.getText().toString());
        }
        if (!StringUtil2.isBlank(imagePaths)) {
            params.put("images", imagePaths);
        }
        // Unlike the contact field and the images, this key is always present: a blank log is sent
        // as an empty string.
        params.put("tv_casting_log", !StringUtil2.isBlank(tvCastingLog) ? tvCastingLog : "");

        FeedBackPresenter2 feedBackPresenter = presenter;
        W4.e<BaseResponse<String>> request =
                ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(feedBackPresenter.apiClient)).submitSuggest(params);
        Object view = feedBackPresenter.view;
        W4.h_2 ioScheduler = l5.g_2.b;
        g5.h_2 subscribed = C4.b_2.i(ioScheduler, "scheduler is null", request, ioScheduler);
        X4.f mainScheduler = X4.c_2.b;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = W4.c_2.b;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(C4.b_2.k(bufferSize, "bufferSize > 0 required but it was "));
        }
        g5.f observed = new g5.f(subscribed, mainScheduler, bufferSize);
        ResponseMapper mapper = new ResponseMapper(view, 4);
        W4.e mapped = new g5.h_2(observed, mapper, 0);
        FeedBackCallback2 onSuccess = new FeedBackCallback2(feedBackPresenter, 2);
        FeedBackCallback2 onFailure = new FeedBackCallback2(feedBackPresenter, 3);
        e5.c_2 observer = new e5.c_2(onSuccess, onFailure);
        mapped.b(observer);
        feedBackPresenter.addDisposable(observer);
    }

    /** Show customer service popup dialog. */
    public final void showCustomerService() {
        // Without customer service data a toast is shown and no dialog is built.
        if (customerServiceInfo == null) {
            ToastUtils.show(getString(R.string.data_empty_tip));
            return;
        }
        // The service image is turned into a full address by StringUtil2.toCloudUrl before the
        // dialog gets it.
        BasePopupView popupView = new CustomerServiceDialog(this.activity, StringUtil2.toCloudUrl(customerServiceInfo.getKefu_image()), customerServiceInfo.getServer_url());
        g3.k_2 popupInfo = new g3.k_2();
        // The same TRUE value is stored in two popup settings through the chained assignment.
        Boolean enabled = popupInfo.d = Boolean.TRUE;
        popupInfo.q = true;
        popupInfo.h = enabled;
        popupView.b = popupInfo;
        popupView.q();
    }

    /** Collect selected images and upload them via presenter. */
    public final void uploadImages() {
        ArrayList<File> fileList = new ArrayList<>();
        // Indexing starts at START_INDEX, which is 0, so every selected image is checked.
        for (int i = START_INDEX; i < selectedImages.size(); i++) {
            String path = selectedImages.get(i).getPath();
            // Blank paths are skipped here, and a non-blank path to a missing file is skipped
            // by buildFileParts.
            if (!StringUtil2.isBlank(path)) {
                fileList.add(new File(path));
            }
        }
        ArrayList parts = buildFileParts(fileList);
        // The parts list may be empty when no image has a usable path, and it is still passed on.
        presenter.uploadImages(2, parts);
    }

    /** Open the photo picker; up to 6 images in total can be selected. */
    public final void pickImages() {
        A3.j_2 listener = new A3.j_2(this);
        H.b_2 pictureSelector = new H.b_2(listener);
        N2.c_2 pickerConfig = (N2.c_2) pictureSelector.c;
        pickerConfig.o = 0;
        pickerConfig.W = Config.sharedPool;
        pickerConfig.i = 2;
        pickerConfig.j = pickerConfig.j;
        pictureSelector.r();
        // Remaining slots are 6 minus the images already chosen; with 2 chosen, 4 more may be
        // picked.
        int i = 6 - selectedImages.size();
        int selectStrategy = pickerConfig.i;
        // When the selection mode is 1 the limit is fixed at 1; otherwise it is the remaining
        // count.
        pickerConfig.j = (selectStrategy == 1) ? 1 : i;
        ClearCacheAction clearCacheAction = new ClearCacheAction(4);
        // On API level 29 and above a ClearCacheAction is set and the O flag is enabled; below
        // that the flag is cleared.
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            pickerConfig.Y = clearCacheAction;
            pickerConfig.O = true;
        } else {
            pickerConfig.O = false;
        }
        // Code 5 selects the callback that receives the picker result.
        pictureSelector.q(new FeedBackPushCallbacks(this, 5));
    }

    /** Adjust UI layout based on screen orientation. */
    public final void adjustLayout(Configuration configuration) {
        // Orientation 2 is landscape, so isPortrait is true in landscape despite its name, and
        // every choice below follows that.
        boolean isPortrait = configuration.orientation == 2;
        int pad = isPortrait ? getResources().getDimensionPixelSize(R.dimen.margin_120) : 0;
        // Each setting is only written when it differs, since setPadding and setLayoutParams both
        // trigger a new layout pass.
        if (binding.root.getPaddingLeft() != pad || binding.root.getPaddingRight() != pad) {
            binding.root.setPadding(pad, binding.root.getPaddingTop(), pad, binding.root.getPaddingBottom());
        }
        binding.imageChoiceView.setColumnCount(isPortrait ? 6 : 4);
        // LinearLayout orientation 0 is horizontal in landscape and 1 is vertical otherwise.
        binding.styleLayout.setOrientation(!isPortrait ? 1 : 0);
        binding.questionLabel.setTextColor(Color.parseColor(isPortrait ? "#000000" : "#E02020"));
        // In the non-landscape layout the label gets a leading asterisk and a red colour.
        binding.questionLabel.setText(isPortrait ? "问题类型" : "*问题类型");
        binding.tipView.setVisibility(isPortrait ? View.VISIBLE : View.GONE);

        LinearLayout.LayoutParams labelParams = (LinearLayout.LayoutParams) binding.questionLabel.getLayoutParams();
        int margin = isPortrait ? 0 : getResources().getDimensionPixelSize(R.dimen.margin_32);
        if (labelParams.bottomMargin != margin) {
            labelParams.bottomMargin = margin;
            binding.questionLabel.setLayoutParams(labelParams);
        }

        LinearLayout.LayoutParams recyclerParams = (LinearLayout.LayoutParams) binding.styleRecycler.getLayoutParams();
        // In landscape a width of 0 with weight 1 shares the row; otherwise -1 fills the parent
        // with weight 0.
        int width = isPortrait ? 0 : -1;
        float weight = isPortrait ? 1.0f : 0.0f;
        if (recyclerParams.width != width || recyclerParams.weight != weight) {
            recyclerParams.width = width;
            recyclerParams.weight = weight;
            binding.styleRecycler.setLayoutParams(recyclerParams);
        }

        LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) binding.content.getLayoutParams();
        width = isPortrait ? 0 : -1;
        weight = isPortrait ? 1.0f : 0.0f;
        if (contentParams.width != width || contentParams.weight != weight) {
            contentParams.width = width;
            contentParams.weight = weight;
            binding.content.setLayoutParams(contentParams);
        }

        // The null check covers the first call from initView, made before the grid manager is
        // created.
        if (layoutManager != null) {
            int spanCount = isPortrait ? 5 : 2;
            if (layoutManager.getSpanCount() != spanCount) {
                layoutManager.setSpanCount(spanCount);
            }
        }

        ViewGroup.LayoutParams submitParams = binding.submitView.getLayoutParams();
        // Margins are only changed when the parameters support them; otherwise the submit view is
        // left as it is.
        if (submitParams instanceof ViewGroup.MarginLayoutParams) {
            int hMargin = getResources().getDimensionPixelSize(isPortrait ? R.dimen.margin_184 : R.dimen.margin_112);
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) submitParams;
            if (marginParams.leftMargin != hMargin || marginParams.rightMargin != hMargin) {
                marginParams.leftMargin = hMargin;
                marginParams.rightMargin = hMargin;
                binding.submitView.setLayoutParams(marginParams);
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Each configuration change delivered here re-runs adjustLayout with the new orientation.
        adjustLayout(newConfig);
    }
}
