/*
 * Collects an album name, intro, default flag and cover URL on one screen and sends them as a
 * parameter map to one of several album endpoints, chosen by the "type" intent extra. When a
 * "bean" extra is present, initView prefills the form from it, and for type 1 submitAlbum then
 * edits that album by its album_id instead of creating one. The form state is shared through
 * public fields: initView seeds them, other code may change them, and submitAlbum reads them.
 * initView reads the binding, so createBinding must have run first. Each request runs through an
 * Rx chain that delivers results on the main-thread scheduler to CollectAlbumPresenter callbacks,
 * and onSaveSuccess or showToast then close the progress indicator.
 */
package com.tellario.vision.ui.mine;

import app.ui.adapter.TaggedDispatcher;

import mine.ParamMap;

import app.mine.listeners.CollectAlbumCallback;
import app.mine.listeners.CollectAlbumClickListener;
import listeners.TouchDismissListener;

import contract.AlbumContract;

import reactive.Flowable;
import reactive.Observable;
import reactive.Scheduler;

import app.mine.presenter.CollectAlbumPresenter;
import presenter.PresenterCallback;

import rx.android.scheduler.HandlerScheduler;
import rx.android.scheduler.SchedulerHolder;

import app.util.EventUtils;
import app.util.ImageLoader;
import app.util.StatusBarPadder;
import app.util.StringUtil2;

import app.tag.TaggedValue;

import app.holder.TypedHolder;

import model.Config;
import model.FloatPair;

import selector.SelectionConfig;

import api.ApiService;

import helper.ChainHelper;

import plugins.RxPlugins;

import operators.ObservableMap;
import operators.ObservableObserveOn;

import app.article.dialog.DelegatingCallback;

import observers.CallbackObserver;

import app.popup.PopupConfig;

import toast.ToastUtils;

import progress.ProgressHelper;

import mvp.BasePresenter;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.core.base.BaseActivity;
import com.example.core.network.bean.BaseResponse;
import com.example.core.widget.view.MyTitleView;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.lxj.xpopup.core.BasePopupView;
import com.tellario.vision.databean.CollectAlbumBean;
import com.tellario.vision.ui.dialog.PermissionExplainDialog;

import java.util.AbstractMap;

import app.ui.binding.ActivityCollectCreateAlbumBinding;

/**
 * Implements AlbumContract, and the presenter is reached through the inherited presenter field,
 * which submitAlbum casts back to CollectAlbumPresenter.
 */
public class CollectCreateAlbumActivity extends BaseActivity<CollectAlbumPresenter, ActivityCollectCreateAlbumBinding> implements AlbumContract {
    /**
     * Default for the "type" extra; submitAlbum has no case for this value, so a screen opened
     * without a type sends nothing on submit.
     */
    public static final int TYPE_DEFAULT = 0;
    /**
     * Selects the endpoint and callback codes in submitAlbum; read once from the intent in
     * initView.
     */
    public int type = TYPE_DEFAULT;
    /**
     * Album passed in as the "bean" extra; null when none was sent. When present it prefills the
     * form, and for type 1 it switches submit to the edit endpoint with its album_id.
     */
    public CollectAlbumBean albumBean;
    /**
     * Sent as is_default 1 or 0; seeded from the bean's is_default, true only when that equals 1,
     * and copied onto the toggle's selected state.
     */
    public boolean isDefault =false;
    public boolean submitting = false;
    /**
     * Sent as cover_image; starts as the empty string and is set to the empty string in initView
     * when the bean's cover is blank.
     */
    public String coverImageUrl = "";
    /**
     * Cover the form started with, copied from coverImageUrl in initView; stays null when no bean
     * was passed.
     */
    public String lastCoverImage;

    /**
     * Created on the first showPermissionDialog call and reused by every later call.
     */
    public PermissionExplainDialog permissionDialog;
    @Override
    public final BasePresenter createPresenter() {
        // submitAlbum casts presenter to CollectAlbumPresenter, so this must keep returning that
        // type or every submit throws ClassCastException.
        return new CollectAlbumPresenter();
    }

    @Override
    public final ViewBinding createBinding() {
        // Each lookup below first stores its ID in missingId and then checks the view; the first
        // null lookup skips the rest of the nesting, and the exception after the block names that
        // ID.
        View view = getLayoutInflater().inflate(2131492980, null, false);
        int missingId = 2131296670;
        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131296670);
        if (contentLayout != null) {
            missingId = 2131296671;
            // Some views, such as this one, the RecyclerView and the title view, are only checked
            // for presence and are not passed into the binding.
            if ((LinearLayout) ViewBindings.findChildViewById(view, 2131296671) != null) {
                missingId = 2131296672;
                ShapeEditText introEdit = (ShapeEditText) ViewBindings.findChildViewById(view, 2131296672);
                if (introEdit != null) {
                    missingId = 2131296673;
                    LinearLayout paddingLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131296673);
                    if (paddingLayout != null) {
                        missingId = 2131296674;
                        ShapeTextView defaultToggle = (ShapeTextView) ViewBindings.findChildViewById(view, 2131296674);
                        if (defaultToggle != null) {
                            missingId = 2131296675;
                            ShapeTextView cancelButton = (ShapeTextView) ViewBindings.findChildViewById(view, 2131296675);
                            if (cancelButton != null) {
                                missingId = 2131296676;
                                AppCompatImageView coverImage = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                        2131296676);
                                if (coverImage != null) {
                                    missingId = 2131296677;
                                    CardView coverCard = (CardView) ViewBindings.findChildViewById(view, 2131296677);
                                    if (coverCard != null) {
                                        missingId = 2131296678;
                                        ShapeTextView coverRemoveButton = (ShapeTextView) ViewBindings.findChildViewById(view,
                                                2131296678);
                                        if (coverRemoveButton != null) {
                                            missingId = 2131296679;
                                            ShapeTextView pickerButton = (ShapeTextView) ViewBindings.findChildViewById(view,
                                                    2131296679);
                                            if (pickerButton != null) {
                                                missingId = 2131296680;
                                                ShapeTextView submitButton = (ShapeTextView) ViewBindings.findChildViewById(view,
                                                        2131296680);
                                                if (submitButton != null) {
                                                    missingId = 2131296681;
                                                    AppCompatEditText nameEdit = (AppCompatEditText) ViewBindings.findChildViewById(view,
                                                            2131296681);
                                                    if (nameEdit != null) {
                                                        missingId = 2131296682;
                                                        if ((LinearLayout) ViewBindings.findChildViewById(view,
                                                                2131296682) != null) {
                                                            missingId = 2131297415;
                                                            if ((RecyclerView) ViewBindings.findChildViewById(view,
                                                                    2131297415) != null) {
                                                                missingId = 2131297850;
                                                                if ((MyTitleView) ViewBindings.findChildViewById(view,
                                                                        2131297850) != null) {
                                                                    // The root is cast to LinearLayout, and the binding
                                                                    // receives the root followed by eleven children in
                                                                    // exactly this order.
                                                                    return new ActivityCollectCreateAlbumBinding((LinearLayout) view,
                                                                            contentLayout, introEdit, paddingLayout,
                                                                            defaultToggle, cancelButton, coverImage,
                                                                            coverCard, coverRemoveButton, pickerButton,
                                                                            submitButton, nameEdit);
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
        // Reached only when a lookup failed; getResourceName turns the stored ID into its resource
        // name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        // Applies the orientation-dependent padding and margins from the starting configuration
        // before anything else; onConfigurationChanged repeats this for later changes.
        adjustLayoutForOrientation(getResources().getConfiguration());
        StatusBarPadder.applyStatusBarPadding(this);
        // A missing extra yields TYPE_DEFAULT, which submitAlbum ignores.
        type = getIntent().getIntExtra("type",TYPE_DEFAULT);
        // Read before the listeners are set, but used only in the prefill block below.
        albumBean = getIntent().getParcelableExtra("bean");
        binding.introEdit.setOnTouchListener(new TouchDismissListener(0));

        // All five listeners share one class and this activity; the second argument, 0 to 4, is
        // the only thing that differs between them.
        binding.coverCard.setOnClickListener(new CollectAlbumClickListener(this, 0));

        binding.defaultToggle.setOnClickListener(new CollectAlbumClickListener(this, 1));
        binding.pickerButton.setOnClickListener(new CollectAlbumClickListener(this, 2));
        binding.cancelButton.setOnClickListener(new CollectAlbumClickListener(this, 3));
        binding.submitButton.setOnClickListener(new CollectAlbumClickListener(this, 4));

        // Prefill runs for any type when a bean is present. Only the name, the default toggle and
        // the cover are copied into the views.
        if (albumBean != null) {
            isDefault = albumBean.getIs_default() == 1;
            // When isBlank reports the bean's cover as blank, coverImageUrl becomes the empty
            // string, and the check below then hides the cover image and its remove button.
            coverImageUrl = !StringUtil2.isBlank(albumBean.getCover_image()) ? albumBean.getCover_image() : "";
            // Recorded after normalizing, so it matches what coverImageUrl held when the form
            // opened.
            lastCoverImage = coverImageUrl;
            binding.nameEdit.setText(albumBean.getName());
            binding.defaultToggle.setSelected(isDefault);
            if (!StringUtil2.isBlank(coverImageUrl)) {
                // The URL is passed through toCloudUrl only for loading; coverImageUrl keeps the
                // value that submitAlbum later sends.
                ImageLoader.loadActivityImage(activity, StringUtil2.toCloudUrl(coverImageUrl), binding.coverImage);
                // The cover image and its remove button are always shown or hidden together.
                binding.coverImage.setVisibility(View.VISIBLE);
                binding.coverRemoveButton.setVisibility(View.VISIBLE);
            } else {
                binding.coverImage.setVisibility(View.GONE);
                binding.coverRemoveButton.setVisibility(View.GONE);
            }
        }
    }

    public final void showPicker() {
        // The pair built here is handed to the picker config as cropOffset further down.
        FloatPair offset = new FloatPair();
        offset.offsetX = 1f;
        offset.offsetY = 1.39f;
        TypedHolder holder = new TypedHolder(new TaggedDispatcher(this));
        // Settings are written into the holder's first element, a SelectionConfig, before the
        // picker is opened at the end.
        SelectionConfig config = (SelectionConfig) holder.first;
        config.imageEngine = Config.sharedPool;   // the picker's image engine (ClearCacheAction kind 6)
        // Exactly one image may be picked: both limits are 1 and selectMode is 0.
        config.maxSelectNum = 1;
        config.minSelectNum = 1;
        config.selectMode = 0;
        holder.syncCheckedState();
        int maxSelectNum = config.maxSelectNum;
        config.minSelectNum = 1;
        config.cropOffset = offset;
        // Two callbacks are involved: one stored on the config as resultCallback, built with 3,
        // and one passed to openPictureSelector, built with 2.
        config.resultCallback = new CollectAlbumCallback(this, 3);
        holder.openPictureSelector(
                new CollectAlbumCallback(this, 2));
    }

    /**
     * Posts a TaggedValue(14) event before finish, so the event goes out while the activity is
     * still alive. It then hides the progress indicator, shows the message and closes the screen.
     */
    public final void onSaveSuccess(String msg) {
        EventUtils.postEvent(new TaggedValue(14));
        ProgressHelper.dismiss();
        ToastUtils.show(msg);
        finish();
    }

    /**
     * Like onSaveSuccess but without the event or finish, so the screen stays open with its form
     * intact and can submit again.
     */
    public final void showToast(String msg) {
        ProgressHelper.dismiss();
        ToastUtils.show(msg);
    }

    public final void showPermissionDialog(Context context, String permission) {
        // Only the first call's context and permission are used; later calls reuse that dialog
        // whatever arguments they pass.
        if (permissionDialog == null) {
            permissionDialog = new PermissionExplainDialog(context, permission);
        }
        // A new PopupConfig is assigned to popupInfo on every call, so these options apply to each
        // showing: no shadow, dismiss on outside touch, animation style 1, corner radius 12 and
        // duration 200.
        PopupConfig config = new PopupConfig();
        config.enableShadow = Boolean.FALSE;
        config.dismissOnTouchOutside = true;
        config.animationStyle = 1;
        config.cornerRadius = 12;
        config.animationDuration = 200;
        BasePopupView popupView = permissionDialog;
        popupView.popupInfo = config;
        popupView.show();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // Calls super first, then re-applies the padding and margins for the new configuration.
        super.onConfigurationChanged(newConfig);
        adjustLayoutForOrientation(newConfig);
    }

    public final void adjustLayoutForOrientation(Configuration config) {
        // Any orientation other than landscape, including an undefined one, takes the portrait
        // values.
        boolean isLandscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Landscape uses one dimension for the left padding, the right padding and both margins.
        // Portrait uses separate dimensions for the left padding and the margins, with zero right
        // padding.
        int leftPadding = getResources().getDimensionPixelSize(isLandscape ? 2131165649 : 2131165400);
        // Right padding only applies in landscape; portrait keeps it at zero.
        int rightPadding = 0;
        if (isLandscape) {
            rightPadding = getResources().getDimensionPixelSize(2131165649);
        }
        // Compared first so that an unchanged layout does not call setPadding, which would request
        // another layout pass; top and bottom padding are kept as they are.
        if (binding.paddingLayout.getPaddingLeft() != leftPadding || binding.paddingLayout.getPaddingRight() != rightPadding) {
            binding.paddingLayout.setPadding(
                    leftPadding,
                    binding.paddingLayout.getPaddingTop(),
                    rightPadding,
                    binding.paddingLayout.getPaddingBottom()
            );
        }

        ViewGroup.LayoutParams layoutParams = binding.contentLayout.getLayoutParams();
        // If contentLayout's layout params carry no margins, the margins are left untouched and
        // only the padding above applies.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            int sideMargin = getResources().getDimensionPixelSize(isLandscape ? 2131165649 : 2131165446);
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
            // Left and right always get the same value, and setLayoutParams is called only on a
            // change, so the view is laid out again only when needed.
            if (marginParams.leftMargin != sideMargin || marginParams.rightMargin != sideMargin) {
                marginParams.leftMargin = sideMargin;
                marginParams.rightMargin = sideMargin;
                binding.contentLayout.setLayoutParams(marginParams);
            }
        }
    }

    // Each album type posts to its own endpoint; type 1 edits the album when one was passed in.
    public final void submitAlbum() {
        // Each case puts name, cover_image, intro and is_default into a map, calls its endpoint
        // and wires the same Rx chain; only the endpoint and the two PresenterCallback codes
        // differ. Types 0 and 3 have no case.
        switch (type) {
            case 1:
                {
                    if (albumBean != null) {
                        CollectAlbumPresenter albumPresenter = (CollectAlbumPresenter) presenter;
                        AbstractMap map = new ParamMap();
                        // album_id is added only in this branch, ahead of the same four fields
                        // that the create branches send.
                        map.put("album_id", albumBean.getAlbum_id());
                        // Name and intro are read from the edit texts at submit time, so edits
                        // made after initView are included.
                        map.put("name", binding.nameEdit.getText().toString());
                        map.put("cover_image", coverImageUrl);
                        map.put("intro", binding.introEdit.getText().toString());
                        // Example: with a bean whose is_default is 1 and the toggle left alone,
                        // isDefault is true and is_default is sent as 1; otherwise it is sent as
                        // 0.
                        map.put("is_default", isDefault ? 1 : 0);
                        Observable<BaseResponse<Void>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(albumPresenter.apiSource))
                                .editWordsAlbum(map);
                        // The presenter's view is captured for the DelegatingCallback mapper built
                        // below.
                        Object view = albumPresenter.view;
                        Scheduler ioScheduler = RxPlugins.ioScheduler;
                        // The request is subscribed on RxPlugins.ioScheduler, and the observeOn
                        // step below hands results to the main-thread scheduler before the mapper
                        // and callbacks see them.
                        ObservableMap subscribed = ChainHelper.subscribeOnChecked(ioScheduler, "scheduler is null", request, ioScheduler);
                        HandlerScheduler mainScheduler = SchedulerHolder.mainThread;
                        // Both guards throw before anything subscribes, so a missing main
                        // scheduler or a non-positive buffer size fails at the submit call itself
                        // rather than inside the stream.
                        if (mainScheduler == null) {
                            throw new NullPointerException("scheduler == null");
                        }
                        int bufferSize = Flowable.BUFFER_SIZE;
                        if (bufferSize <= 0) {
                            throw new IllegalArgumentException(ChainHelper.appendValue(bufferSize, "bufferSize > 0 required but it was "));
                        }
                        // Emissions are delivered again on mainScheduler, with up to BUFFER_SIZE
                        // items buffered in between.
                        ObservableObserveOn observed = new ObservableObserveOn(subscribed, mainScheduler, bufferSize);
                        // Each response passes through DelegatingCallback, built with the view and
                        // 4, before it reaches the observer.
                        DelegatingCallback mapper = new DelegatingCallback(view, 4);
                        Observable mapped = new ObservableMap(observed, mapper, 0);
                        // The edit branch uses codes 14 and 15; the create branch below uses 18
                        // and 19.
                        PresenterCallback onSuccess = new PresenterCallback(albumPresenter, 14);
                        PresenterCallback onError = new PresenterCallback(albumPresenter, 15);
                        // Success and error paths go to separate presenter callbacks wrapped in
                        // one observer.
                        CallbackObserver observer = new CallbackObserver(onSuccess, onError);
                        mapped.subscribe(observer);
                        // The presenter gets a reference to this observer only through this call,
                        // made right after subscribe.
                        albumPresenter.addDisposable(observer);
                        return;
                    }
                    // Type 1 without a bean creates a new album through createWordsAlbum, with no
                    // album_id in the map.
                    CollectAlbumPresenter albumPresenter = (CollectAlbumPresenter) presenter;
                    AbstractMap map = new ParamMap();
                    map.put("name", binding.nameEdit.getText().toString());
                    map.put("cover_image", coverImageUrl);
                    map.put("intro", binding.introEdit.getText().toString());
                    map.put("is_default", isDefault ? 1 : 0);
                    Observable<BaseResponse<Void>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(albumPresenter.apiSource))
                            .createWordsAlbum(map);
                    Object view = albumPresenter.view;
                    Scheduler ioScheduler = RxPlugins.ioScheduler;
                    ObservableMap subscribed = ChainHelper.subscribeOnChecked(ioScheduler, "scheduler is null", request, ioScheduler);
                    HandlerScheduler mainScheduler = SchedulerHolder.mainThread;
                    if (mainScheduler == null) {
                        throw new NullPointerException("scheduler == null");
                    }
                    int bufferSize = Flowable.BUFFER_SIZE;
                    if (bufferSize <= 0) {
                        throw new IllegalArgumentException(ChainHelper.appendValue(bufferSize, "bufferSize > 0 required but it was "));
                    }
                    ObservableObserveOn observed = new ObservableObserveOn(subscribed, mainScheduler, bufferSize);
                    DelegatingCallback mapper = new DelegatingCallback(view, 4);
                    Observable mapped = new ObservableMap(observed, mapper, 0);
                    // Callback codes 18 and 19 for creating a type-1 album.
                    PresenterCallback onSuccess = new PresenterCallback(albumPresenter, 18);
                    PresenterCallback onError = new PresenterCallback(albumPresenter, 19);
                    CallbackObserver observer = new CallbackObserver(onSuccess, onError);
                    mapped.subscribe(observer);
                    albumPresenter.addDisposable(observer);
                    return;
                }
            // Type 2: createFollowAlongAlbum, with callback codes 16 and 17.
            case 2:
                {
                    CollectAlbumPresenter albumPresenter = (CollectAlbumPresenter) presenter;
                    // Same four fields as the type-1 create branch; albumBean is not read here
                    // even when one was passed.
                    AbstractMap map = new ParamMap();
                    map.put("name", binding.nameEdit.getText().toString());
                    map.put("cover_image", coverImageUrl);
                    map.put("intro", binding.introEdit.getText().toString());
                    map.put("is_default", isDefault ? 1 : 0);
                    Observable<BaseResponse<Void>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(albumPresenter.apiSource))
                            .createFollowAlongAlbum(map);
                    Object view = albumPresenter.view;
                    Scheduler ioScheduler = RxPlugins.ioScheduler;
                    ObservableMap subscribed = ChainHelper.subscribeOnChecked(ioScheduler, "scheduler is null", request, ioScheduler);
                    HandlerScheduler mainScheduler = SchedulerHolder.mainThread;
                    if (mainScheduler == null) {
                        throw new NullPointerException("scheduler == null");
                    }
                    int bufferSize = Flowable.BUFFER_SIZE;
                    if (bufferSize <= 0) {
                        throw new IllegalArgumentException(ChainHelper.appendValue(bufferSize, "bufferSize > 0 required but it was "));
                    }
                    ObservableObserveOn observed = new ObservableObserveOn(subscribed, mainScheduler, bufferSize);
                    DelegatingCallback mapper = new DelegatingCallback(view, 4);
                    Observable mapped = new ObservableMap(observed, mapper, 0);
                    PresenterCallback onSuccess = new PresenterCallback(albumPresenter, 16);
                    PresenterCallback onError = new PresenterCallback(albumPresenter, 17);
                    CallbackObserver observer = new CallbackObserver(onSuccess, onError);
                    mapped.subscribe(observer);
                    albumPresenter.addDisposable(observer);
                    return;
                }
            // Type 4: createChapterAlbum, with callback codes 9 and 10.
            case 4:
                {
                    CollectAlbumPresenter albumPresenter = (CollectAlbumPresenter) presenter;
                    AbstractMap map = new ParamMap();
                    map.put("name", binding.nameEdit.getText().toString());
                    map.put("cover_image", coverImageUrl);
                    map.put("intro", binding.introEdit.getText().toString());
                    map.put("is_default", isDefault ? 1 : 0);
                    Observable<BaseResponse<Void>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(albumPresenter.apiSource))
                            .createChapterAlbum(map);
                    Object view = albumPresenter.view;
                    Scheduler ioScheduler = RxPlugins.ioScheduler;
                    ObservableMap subscribed = ChainHelper.subscribeOnChecked(ioScheduler, "scheduler is null", request, ioScheduler);
                    HandlerScheduler mainScheduler = SchedulerHolder.mainThread;
                    if (mainScheduler == null) {
                        throw new NullPointerException("scheduler == null");
                    }
                    int bufferSize = Flowable.BUFFER_SIZE;
                    if (bufferSize <= 0) {
                        throw new IllegalArgumentException(ChainHelper.appendValue(bufferSize, "bufferSize > 0 required but it was "));
                    }
                    ObservableObserveOn observed = new ObservableObserveOn(subscribed, mainScheduler, bufferSize);
                    DelegatingCallback mapper = new DelegatingCallback(view, 4);
                    Observable mapped = new ObservableMap(observed, mapper, 0);
                    PresenterCallback onSuccess = new PresenterCallback(albumPresenter, 9);
                    PresenterCallback onError = new PresenterCallback(albumPresenter, 10);
                    CallbackObserver observer = new CallbackObserver(onSuccess, onError);
                    mapped.subscribe(observer);
                    albumPresenter.addDisposable(observer);
                    return;
                }
            // Type 5: createMaterialsAlbum, with callback codes 5 and 6.
            case 5:
                {
                    CollectAlbumPresenter albumPresenter = (CollectAlbumPresenter) presenter;
                    AbstractMap map = new ParamMap();
                    map.put("name", binding.nameEdit.getText().toString());
                    map.put("cover_image", coverImageUrl);
                    map.put("intro", binding.introEdit.getText().toString());
                    map.put("is_default", isDefault ? 1 : 0);
                    Observable<BaseResponse<Void>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(albumPresenter.apiSource))
                            .createMaterialsAlbum(map);
                    Object view = albumPresenter.view;
                    Scheduler ioScheduler = RxPlugins.ioScheduler;
                    ObservableMap subscribed = ChainHelper.subscribeOnChecked(ioScheduler, "scheduler is null", request, ioScheduler);
                    HandlerScheduler mainScheduler = SchedulerHolder.mainThread;
                    if (mainScheduler == null) {
                        throw new NullPointerException("scheduler == null");
                    }
                    int bufferSize = Flowable.BUFFER_SIZE;
                    if (bufferSize <= 0) {
                        throw new IllegalArgumentException(ChainHelper.appendValue(bufferSize, "bufferSize > 0 required but it was "));
                    }
                    ObservableObserveOn observed = new ObservableObserveOn(subscribed, mainScheduler, bufferSize);
                    DelegatingCallback mapper = new DelegatingCallback(view, 4);
                    Observable mapped = new ObservableMap(observed, mapper, 0);
                    PresenterCallback onSuccess = new PresenterCallback(albumPresenter, 5);
                    PresenterCallback onError = new PresenterCallback(albumPresenter, 6);
                    CallbackObserver observer = new CallbackObserver(onSuccess, onError);
                    mapped.subscribe(observer);
                    albumPresenter.addDisposable(observer);
                    return;
                }
            // Type 6: createThinkAlbum, with callback codes 1 and 2.
            case 6:
                {
                    CollectAlbumPresenter albumPresenter = (CollectAlbumPresenter) presenter;
                    AbstractMap map = new ParamMap();
                    map.put("name", binding.nameEdit.getText().toString());
                    map.put("cover_image", coverImageUrl);
                    map.put("intro", binding.introEdit.getText().toString());
                    map.put("is_default", isDefault ? 1 : 0);
                    Observable<BaseResponse<Void>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(albumPresenter.apiSource))
                            .createThinkAlbum(map);
                    Object view = albumPresenter.view;
                    Scheduler ioScheduler = RxPlugins.ioScheduler;
                    ObservableMap subscribed = ChainHelper.subscribeOnChecked(ioScheduler, "scheduler is null", request, ioScheduler);
                    HandlerScheduler mainScheduler = SchedulerHolder.mainThread;
                    if (mainScheduler == null) {
                        throw new NullPointerException("scheduler == null");
                    }
                    int bufferSize = Flowable.BUFFER_SIZE;
                    if (bufferSize <= 0) {
                        throw new IllegalArgumentException(ChainHelper.appendValue(bufferSize, "bufferSize > 0 required but it was "));
                    }
                    ObservableObserveOn observed = new ObservableObserveOn(subscribed, mainScheduler, bufferSize);
                    DelegatingCallback mapper = new DelegatingCallback(view, 4);
                    Observable mapped = new ObservableMap(observed, mapper, 0);
                    PresenterCallback onSuccess = new PresenterCallback(albumPresenter, 1);
                    PresenterCallback onError = new PresenterCallback(albumPresenter, 2);
                    CallbackObserver observer = new CallbackObserver(onSuccess, onError);
                    mapped.subscribe(observer);
                    albumPresenter.addDisposable(observer);
                    return;
                }
            // Type 7: createNoteAlbum, with callback codes 12 and 13.
            case 7:
                {
                    CollectAlbumPresenter albumPresenter = (CollectAlbumPresenter) presenter;
                    AbstractMap map = new ParamMap();
                    map.put("name", binding.nameEdit.getText().toString());
                    map.put("cover_image", coverImageUrl);
                    map.put("intro", binding.introEdit.getText().toString());
                    map.put("is_default", isDefault ? 1 : 0);
                    Observable<BaseResponse<Void>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(albumPresenter.apiSource))
                            .createNoteAlbum(map);
                    Object view = albumPresenter.view;
                    Scheduler ioScheduler = RxPlugins.ioScheduler;
                    ObservableMap subscribed = ChainHelper.subscribeOnChecked(ioScheduler, "scheduler is null", request, ioScheduler);
                    HandlerScheduler mainScheduler = SchedulerHolder.mainThread;
                    if (mainScheduler == null) {
                        throw new NullPointerException("scheduler == null");
                    }
                    int bufferSize = Flowable.BUFFER_SIZE;
                    if (bufferSize <= 0) {
                        throw new IllegalArgumentException(ChainHelper.appendValue(bufferSize, "bufferSize > 0 required but it was "));
                    }
                    ObservableObserveOn observed = new ObservableObserveOn(subscribed, mainScheduler, bufferSize);
                    DelegatingCallback mapper = new DelegatingCallback(view, 4);
                    Observable mapped = new ObservableMap(observed, mapper, 0);
                    PresenterCallback onSuccess = new PresenterCallback(albumPresenter, 12);
                    PresenterCallback onError = new PresenterCallback(albumPresenter, 13);
                    CallbackObserver observer = new CallbackObserver(onSuccess, onError);
                    mapped.subscribe(observer);
                    albumPresenter.addDisposable(observer);
                    return;
                }
            // Type 8: createVttAlbum, with callback codes 3 and 4.
            case 8:
                {
                    CollectAlbumPresenter albumPresenter = (CollectAlbumPresenter) presenter;
                    AbstractMap map = new ParamMap();
                    map.put("name", binding.nameEdit.getText().toString());
                    map.put("cover_image", coverImageUrl);
                    map.put("intro", binding.introEdit.getText().toString());
                    map.put("is_default", isDefault ? 1 : 0);
                    Observable<BaseResponse<Void>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(albumPresenter.apiSource))
                            .createVttAlbum(map);
                    Object view = albumPresenter.view;
                    Scheduler ioScheduler = RxPlugins.ioScheduler;
                    ObservableMap subscribed = ChainHelper.subscribeOnChecked(ioScheduler, "scheduler is null", request, ioScheduler);
                    HandlerScheduler mainScheduler = SchedulerHolder.mainThread;
                    if (mainScheduler == null) {
                        throw new NullPointerException("scheduler == null");
                    }
                    int bufferSize = Flowable.BUFFER_SIZE;
                    if (bufferSize <= 0) {
                        throw new IllegalArgumentException(ChainHelper.appendValue(bufferSize, "bufferSize > 0 required but it was "));
                    }
                    ObservableObserveOn observed = new ObservableObserveOn(subscribed, mainScheduler, bufferSize);
                    DelegatingCallback mapper = new DelegatingCallback(view, 4);
                    Observable mapped = new ObservableMap(observed, mapper, 0);
                    PresenterCallback onSuccess = new PresenterCallback(albumPresenter, 3);
                    PresenterCallback onError = new PresenterCallback(albumPresenter, 4);
                    CallbackObserver observer = new CallbackObserver(onSuccess, onError);
                    mapped.subscribe(observer);
                    albumPresenter.addDisposable(observer);
                    return;
                }
            // Type 9: createTextbookAlbum; its success and error codes are 0 and 11, not a
            // consecutive pair like the other branches.
            case 9:
                {
                    CollectAlbumPresenter albumPresenter = (CollectAlbumPresenter) presenter;
                    AbstractMap map = new ParamMap();
                    map.put("name", binding.nameEdit.getText().toString());
                    map.put("cover_image", coverImageUrl);
                    map.put("intro", binding.introEdit.getText().toString());
                    map.put("is_default", isDefault ? 1 : 0);
                    Observable<BaseResponse<Void>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(albumPresenter.apiSource))
                            .createTextbookAlbum(map);
                    Object view = albumPresenter.view;
                    Scheduler ioScheduler = RxPlugins.ioScheduler;
                    ObservableMap subscribed = ChainHelper.subscribeOnChecked(ioScheduler, "scheduler is null", request, ioScheduler);
                    HandlerScheduler mainScheduler = SchedulerHolder.mainThread;
                    if (mainScheduler == null) {
                        throw new NullPointerException("scheduler == null");
                    }
                    int bufferSize = Flowable.BUFFER_SIZE;
                    if (bufferSize <= 0) {
                        throw new IllegalArgumentException(ChainHelper.appendValue(bufferSize, "bufferSize > 0 required but it was "));
                    }
                    ObservableObserveOn observed = new ObservableObserveOn(subscribed, mainScheduler, bufferSize);
                    DelegatingCallback mapper = new DelegatingCallback(view, 4);
                    Observable mapped = new ObservableMap(observed, mapper, 0);
                    PresenterCallback onSuccess = new PresenterCallback(albumPresenter, 0);
                    PresenterCallback onError = new PresenterCallback(albumPresenter, 11);
                    CallbackObserver observer = new CallbackObserver(onSuccess, onError);
                    mapped.subscribe(observer);
                    albumPresenter.addDisposable(observer);
                    return;
                }
            // Types 0 and 3 and any other unlisted value return without building a map or sending
            // a request.
            default:
                return;
        }
    }

}
