/*
 * Runs the profile settings screen: it builds a view binding by looking up each child view, wires
 * click listeners, and asks the presenter to load the user info behind a loading indicator. Image
 * fields go through a storage-permission check and then a one-image picker with a crop ratio. Text
 * fields go through an input dialog. Both hand their result to MineSettingMediaCallback, tagged
 * with the field type. updateUserField sends one changed field through a hand-built Rx chain to
 * the UserApi update call, and presenter consumers handle the reply. Agreement entries open
 * WebViewActivity with a title and a URL taken from agreementText.
 */
package com.tellario.vision.ui.mine.setting;

import A3.TaggedDispatcher;

import B3.ResponseHandler;

import C4.ObjectHelper;

import H.TypedHolder;

import N2.PictureSelectionConfig;

import mvp.BasePresenter;

import progress.ProgressHelper;

import app.navigation.ActivityNavigator;

import W3.ResultCallback;

import W4.Flowable;
import W4.Observable;
import W4.Scheduler;

import app.mine.presenter.MineSettingConsumer;
import app.mine.presenter.MineSettingPresenter;

import X4.HandlerScheduler;
import X4.SchedulerHolder;

import model.FloatPair;
import model.ImageLoaderEngine;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.core.motion.key.ServiceCreator;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.core.base.BaseActivity;
import com.example.core.network.bean.BaseResponse;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.tellario.vision.databean.TextBean;
import com.tellario.vision.databean.UserBean;
import com.tellario.vision.ui.auxiliary.WebViewActivity;
import com.tellario.vision.ui.dialog.PermissionExplainDialog;

import ui.mine.listener.MineSettingClickListener;
import ui.mine.listener.MineSettingMediaCallback;
import ui.mine.listener.MineSettingPermissionCallback;

import e5.CallbackObserver;

import app.popup.PopupConfig;

import g5.ObservableObserveOn;
import g5.ObservableWrapper;

import permission.PermissionRequest2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import l5.RxPlugins;

import permission.PermissionNames;

import permission.PermissionChecker;

import app.ui.binding.MineSettingBinding;

import app.cache.ClearCacheAction;

import api.facade.UserApi;

/**
 * 设置页面
 */
public class MineSettingActivity extends BaseActivity<MineSettingPresenter, MineSettingBinding>
        implements ResultCallback {

    /**
     * Blank final constant; the static initializer below gives it the value 0, and a static final
     * without an initializer must be assigned exactly once there.
     */
    public static final int DEFAULT_TYPE;

    // ---- Permission explain dialog ----
    public PermissionExplainDialog permissionDialog;
    /**
     * Supplies the three h5Url values read by openAgreementPage. fetchAgreement replaces it with
     * textBean only when textBean is non-null.
     */
    public TextBean agreementText;
    public UserBean userInfo;
    /** The agreement texts as just loaded; fetchAgreement keeps them in agreementText. */
    public TextBean textBean;
    /** The same constant as DEFAULT_TYPE, under the name the listeners read. */
    public static final int sharedFlag = 0;

    static {
        DEFAULT_TYPE = 0;
    }

    /**
     * 检查存储权限后选择图片
     */
    public static void checkStoragePermissionAndPick(MineSettingActivity ctx, int targetType) {
        // The picker opens at once only if storage access is already granted. Otherwise the
        // explain popup is shown, the permission is requested, and the method returns without
        // opening the picker; the request result goes to the callback instead.
        List<String> permissions = new ArrayList<>();
        permissions.add(PermissionNames.storagePermission());
        if (!PermissionChecker.isGranted(ctx.activity, permissions)) {
            // The explain popup is shown before the request is started, so it is already on screen
            // while the request runs.
            ctx.showPermissionExplain(ctx.activity, "为了完成设置头像上传图片的功能，请授权打开储存空间权限");
            // A separate list is passed to the request; it holds the same single storage
            // permission as the list checked above.
            List<String> perms2 = new ArrayList<>();
            perms2.add(PermissionNames.storagePermission());
            PermissionRequest2 request = new PermissionRequest2(ctx);
            request.permissions(perms2);
            // The targetType is carried into the callback. Tag 2 separates this use from tag 0
            // (input dialog) and tag 1 (picker result) used elsewhere in this class.
            request.request(new MineSettingMediaCallback(ctx, targetType, 2));
            // Returning here keeps the picker from opening before the permission answer arrives.
            return;
        }
        // Reached only when the check above found the permission granted.
        ctx.showImagePicker(targetType);
    }

    /** Same as {@link #checkStoragePermissionAndPick}. */
    public static void checkStoragePermissionAndOpenPhotoDialog(MineSettingActivity ctx, int targetType) {
        checkStoragePermissionAndPick(ctx, targetType);
    }

    /**
     * Types 1, 2 and 3 each take their title from a string resource; any other type gets an empty
     * title, and the dialog still opens. Confirmation goes to MineSettingMediaCallback with the
     * same type and tag 0.
     */
    public static void showInputDialog(MineSettingActivity ctx, int type) {
        String title;
        switch (type) {
            case 1:
                title = ctx.getString(2131886300);
                break;
            case 2:
                title = ctx.getString(2131886299);
                break;
            case 3:
                title = ctx.getString(2131886302);
                break;
            default:
                title = "";
                break;
        }

        // Default popup settings, applied to the dialog through popupInfo just before it is shown.
        PopupConfig popupConfig = new PopupConfig();

        // The int argument is the custom layout id passed to the XPopup input-confirm constructor.
        InputConfirmPopupView inputDialog = new InputConfirmPopupView(ctx.activity, 2131492974);
        // The same title string fills both the second and third arguments, and the first is empty.
        inputDialog.setTitleContent("", title, title);
        // The input field always starts empty, whatever value the field had before.
        inputDialog.inputContent = "";
        // XPopup's setListener takes the confirm listener first and the cancel listener second;
        // here the cancel side is a ClearCacheAction built with 16.
        inputDialog.setListener(new MineSettingMediaCallback(ctx, type, 0),
                new ClearCacheAction(16));
        // The config must be set before show() for the popup to use it.
        inputDialog.popupInfo = popupConfig;
        inputDialog.show();
    }

    @Override
    public final BasePresenter createPresenter() {
        return new MineSettingPresenter();
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated with no parent and without attaching; the root is later cast to
        // ConstraintLayout for the binding.
        View rootView = getLayoutInflater().inflate(2131493063, null, false);
        // missingId always holds the id about to be looked up. Each lookup that returns null
        // leaves the nested ifs with missingId still naming that view, and the code after the nest
        // reports it. For example, if the first lookup succeeds and the second returns null, the
        // message names the second id.
        int missingId = 2131296529;
        ShapeableImageView shapeableImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, 2131296529);
        if (shapeableImage != null) {
            missingId = 2131296531;
            AppCompatImageView leftImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131296531);
            if (leftImage != null) {
                missingId = 2131296572;
                ShapeTextView shapeButton = (ShapeTextView) ViewBindings.findChildViewById(rootView, 2131296572);
                if (shapeButton != null) {
                    missingId = 2131296573;
                    // Some views, like this one, are only checked for presence and are not kept
                    // for the binding.
                    if ((ShapeLinearLayout) ViewBindings.findChildViewById(rootView, 2131296573) != null) {
                        missingId = 2131296805;
                        if ((FrameLayout) ViewBindings.findChildViewById(rootView, 2131296805) != null) {
                            missingId = 2131297159;
                            AppCompatImageView rightImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView,
                                    2131297159);
                            if (rightImage != null) {
                                missingId = 2131297184;
                                ShapeLinearLayout cardLayout = (ShapeLinearLayout) ViewBindings.findChildViewById(rootView,
                                        2131297184);
                                if (cardLayout != null) {
                                    missingId = 2131297186;
                                    ShapeLinearLayout footerLayout = (ShapeLinearLayout) ViewBindings.findChildViewById(rootView,
                                            2131297186);
                                    if (footerLayout != null) {
                                        missingId = 2131297252;
                                        LinearLayout entryLayout = (LinearLayout) ViewBindings.findChildViewById(rootView,
                                                2131297252);
                                        if (entryLayout != null) {
                                            missingId = 2131297257;
                                            TextView entryText = (TextView) ViewBindings.findChildViewById(rootView, 2131297257);
                                            if (entryText != null) {
                                                missingId = 2131297258;
                                                AppCompatImageView entryArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView,
                                                        2131297258);
                                                if (entryArrow != null) {
                                                    missingId = 2131297852;
                                                    LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView,
                                                            2131297852);
                                                    if (contentLayout != null) {
                                                        missingId = 2131297965;
                                                        // Another presence-only check: the view must exist,
                                                        // but it is not passed to the binding.
                                                        if ((LinearLayout) ViewBindings.findChildViewById(rootView,
                                                                2131297965) != null) {
                                                            missingId = 2131297966;
                                                            if ((TextView) ViewBindings.findChildViewById(rootView,
                                                                    2131297966) != null) {
                                                                missingId = 2131297967;
                                                                LinearLayout itemLayout = (LinearLayout) ViewBindings.findChildViewById(rootView,
                                                                        2131297967);
                                                                if (itemLayout != null) {
                                                                    missingId = 2131297968;
                                                                    LinearLayout itemRow = (LinearLayout) ViewBindings.findChildViewById(rootView,
                                                                            2131297968);
                                                                    if (itemRow != null) {
                                                                        missingId = 2131297969;
                                                                        LinearLayout optionRow = (LinearLayout) ViewBindings.findChildViewById(rootView,
                                                                                2131297969);
                                                                        if (optionRow != null) {
                                                                            missingId = 2131297970;
                                                                            View itemDivider = ViewBindings.findChildViewById(rootView,
                                                                                    2131297970);
                                                                            if (itemDivider != null) {
                                                                                missingId = 2131297971;
                                                                                LinearLayout toggleRow = (LinearLayout) ViewBindings.findChildViewById(rootView,
                                                                                        2131297971);
                                                                                if (toggleRow != null) {
                                                                                    missingId = 2131297972;
                                                                                    TextView toggleText = (TextView) ViewBindings.findChildViewById(rootView,
                                                                                            2131297972);
                                                                                    if (toggleText != null) {
                                                                                        missingId = 2131297973;
                                                                                        // Presence-only check, like the ones above; a null
                                                                                        // here still ends the chain with this id reported.
                                                                                        if ((LinearLayout) ViewBindings.findChildViewById(rootView,
                                                                                                2131297973) != null) {
                                                                                            missingId = 2131297974;
                                                                                            if ((TextView) ViewBindings.findChildViewById(rootView,
                                                                                                    2131297974) != null) {
                                                                                                missingId = 2131297975;
                                                                                                LinearLayout linkRow = (LinearLayout) ViewBindings.findChildViewById(rootView,
                                                                                                        2131297975);
                                                                                                if (linkRow != null) {
                                                                                                missingId = 2131297976;
                                                                                                TextView linkText = (TextView) ViewBindings.findChildViewById(rootView,
                                                                                                        2131297976);
                                                                                                if (linkText != null) {
                                                                                                missingId = 2131297977;
                                                                                                LinearLayout menuRow = (LinearLayout) ViewBindings.findChildViewById(rootView,
                                                                                                        2131297977);
                                                                                                if (menuRow != null) {
                                                                                                missingId = 2131297978;
                                                                                                TextView menuText = (TextView) ViewBindings.findChildViewById(rootView,
                                                                                                        2131297978);
                                                                                                if (menuText != null) {
                                                                                                missingId = 2131297979;
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(rootView,
                                                                                                        2131297979) != null) {
                                                                                                missingId = 2131297980;
                                                                                                TextView valueText = (TextView) ViewBindings.findChildViewById(rootView,
                                                                                                        2131297980);
                                                                                                if (valueText != null) {
                                                                                                missingId = 2131297981;
                                                                                                LinearLayout valueRow = (LinearLayout) ViewBindings.findChildViewById(rootView,
                                                                                                        2131297981);
                                                                                                if (valueRow != null) {
                                                                                                missingId = 2131297983;
                                                                                                if ((TextView) ViewBindings.findChildViewById(rootView,
                                                                                                        2131297983) != null) {
                                                                                                missingId = 2131297984;
                                                                                                TextView labelText = (TextView) ViewBindings.findChildViewById(rootView,
                                                                                                        2131297984);
                                                                                                if (labelText != null) {
                                                                                                missingId = 2131297985;
                                                                                                TextView hintText = (TextView) ViewBindings.findChildViewById(rootView,
                                                                                                        2131297985);
                                                                                                if (hintText != null) {
                                                                                                missingId = 2131297986;
                                                                                                LinearLayout listRow = (LinearLayout) ViewBindings.findChildViewById(rootView,
                                                                                                        2131297986);
                                                                                                if (listRow != null) {
                                                                                                missingId = 2131297987;
                                                                                                LinearLayout actionRow = (LinearLayout) ViewBindings.findChildViewById(rootView,
                                                                                                        2131297987);
                                                                                                if (actionRow != null) {
                                                                                                missingId = 2131297988;
                                                                                                TextView actionText = (TextView) ViewBindings.findChildViewById(rootView,
                                                                                                        2131297988);
                                                                                                if (actionText != null) {
                                                                                                missingId = 2131297989;
                                                                                                LinearLayout detailRow = (LinearLayout) ViewBindings.findChildViewById(rootView,
                                                                                                        2131297989);
                                                                                                if (detailRow != null) {
                                                                                                missingId = 2131297990;
                                                                                                TextView detailText = (TextView) ViewBindings.findChildViewById(rootView,
                                                                                                        2131297990);
                                                                                                if (detailText != null) {
                                                                                                missingId = 2131298099;
                                                                                                View bottomView = ViewBindings.findChildViewById(rootView,
                                                                                                        2131298099);
                                                                                                if (bottomView != null) {
                                                                                                // Reached only when every lookup found its view. The
                                                                                                // binding gets the root plus the views kept in
                                                                                                // variables, in constructor order; presence-only
                                                                                                // views are not passed.
                                                                                                return new MineSettingBinding((ConstraintLayout) rootView, shapeableImage,
                                                                                                        leftImage, shapeButton, rightImage, cardLayout, footerLayout,
                                                                                                        entryLayout, entryText, entryArrow, contentLayout, itemLayout,
                                                                                                        itemRow, optionRow, itemDivider, toggleRow, toggleText,
                                                                                                        linkRow, linkText, menuRow, menuText, valueText,
                                                                                                        valueRow, labelText, hintText, listRow,
                                                                                                        actionRow, actionText, detailRow, detailText,
                                                                                                        bottomView);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. getResourceName turns the remembered id
        // into its resource name for the message, and it throws its own exception if the resources
        // do not know the id.
        String resourceName = rootView.getResources().getResourceName(missingId);
        // The screen cannot be built with a view missing, so construction fails here instead of
        // returning a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Sets up the screen once the binding exists, then starts loading the user info.
     */
    @Override
    public final void initView() {
        // 横屏模式适配：根据 orientation 设置 padding
        applyOrientationPadding(getResources().getConfiguration());

        // These four views are made visible in code, whatever visibility the layout gives them.
        binding.cardLayout.setVisibility(View.VISIBLE);
        binding.entryArrow.setVisibility(View.VISIBLE);
        binding.toggleRow.setVisibility(View.VISIBLE);
        binding.bottomView.setVisibility(View.VISIBLE);
        // Each clickable view gets its own MineSettingClickListener with a distinct code from 0 to
        // 13. The listener class decides the action per code, so a code changed here must match it
        // there.
        binding.leftImage.setOnClickListener(new MineSettingClickListener(this, 5));
        binding.shapeButton.setOnClickListener(new MineSettingClickListener(this, 6));
        binding.shapeableImage.setOnClickListener(new MineSettingClickListener(this, 7));
        binding.entryLayout.setOnClickListener(new MineSettingClickListener(this, 8));
        binding.toggleRow.setOnClickListener(new MineSettingClickListener(this, 9));
        binding.detailRow.setOnClickListener(new MineSettingClickListener(this, 10));
        binding.bottomView.setOnClickListener(new MineSettingClickListener(this, 11));
        binding.optionRow.setOnClickListener(new MineSettingClickListener(this, 12));
        binding.valueRow.setOnClickListener(new MineSettingClickListener(this, 13));
        binding.linkRow.setOnClickListener(new MineSettingClickListener(this, 0));
        binding.itemLayout.setOnClickListener(new MineSettingClickListener(this, 1));
        binding.listRow.setOnClickListener(new MineSettingClickListener(this, 2));
        binding.valueText.setOnClickListener(new MineSettingClickListener(this, 3));
        binding.itemRow.setOnClickListener(new MineSettingClickListener(this, 4));

        // 拉取用户信息
        ProgressHelper.showLoading(this);
        // The loading indicator is shown just before the fetch; onActivityResult repeats the same
        // pair after a successful return.
        presenter.fetchUserInfo();
    }

    /**
     * 跳转协议页面
     */
    public final void openAgreementPage(int what) {
        // Every page gets "type" 2. For what = 2, the map holds titleName 注册协议 and the URL from
        // getRegister_text(). A value outside 1 to 3 adds neither title nor URL, and navigation
        // still happens.
        Map<String, Object> page = new HashMap<>();
        page.put("type", 2);
        switch (what) {
            case 1:
                page.put("titleName", "免责声明");
                page.put("h5Url", agreementText.getDisclaimer_text());
                break;
            case 2:
                page.put("titleName", "注册协议");
                page.put("h5Url", agreementText.getRegister_text());
                break;
            case 3:
                page.put("titleName", "隐私政策");
                page.put("h5Url", agreementText.getPrivate_text());
                break;
        }
        // The map's keys are handed through ActivityNavigator to WebViewActivity.
        ActivityNavigator.startActivity(activity, page, WebViewActivity.class);
    }

    /** The agreement texts arrived (in textBean): they are kept and page {@code what} opens. */
    public final void fetchAgreement(int what) {
        // A null textBean keeps the previous agreementText, so the page opens with the last texts
        // kept.
        if (textBean != null) {
            agreementText = textBean;
        }
        openAgreementPage(what);
    }

    /**
     * 更新单个字段
     */
    public final void updateUserField(int type, String value) {
        // Shown before the request is built; the response path in the presenter consumers follows
        // the request.
        ProgressHelper.showLoading(this);
        // 根据类型构建对应的 Map 参数（只传该字段）
        Map<String, Object> map = new HashMap<>();
        // Only the one changed field is sent. Type 3 with "abc" sends {nickname=abc}; a type
        // outside 1 to 8 sends an empty map.
        switch (type) {
            case 1:
                map.put("avatar", value);
                break;
            case 2:
                map.put("background_image", value);
                break;
            case 3:
                map.put("nickname", value);
                break;
            case 4:
                map.put("bio", value);
                break;
            case 5:
                // "男" becomes 1 and any other string becomes 0. A null value throws a
                // NullPointerException from equals.
                map.put("gender", value.equals("男") ? 1 : 0);
                break;
            case 6:
                map.put("birthday", value);
                break;
            case 7:
                map.put("location", value);
                break;
            case 8:
                map.put("school", value);
                break;
            default:
                break;
        }
        // The Rx chain is assembled by hand: subscribe on the io scheduler, observe on the
        // main-thread scheduler, wrap with ResponseHandler, then subscribe with a
        // CallbackObserver.
        MineSettingPresenter settingPresenter = presenter;
        // The API instance is created from the presenter's serviceType and cast to UserApi before
        // the update call is built.
        Observable<BaseResponse<Void>> request = ((UserApi) ServiceCreator.create(settingPresenter.serviceType)).updateUserInfo(map);
        Object presenterView = settingPresenter.view;
        Scheduler ioScheduler = RxPlugins.ioScheduler;
        // The network request is set to subscribe on the io scheduler held by RxPlugins.
        ObservableWrapper subscribed = ObjectHelper.subscribeOn(ioScheduler, "scheduler is null", request, ioScheduler);
        HandlerScheduler mainScheduler = SchedulerHolder.mainThread;
        // A missing main-thread scheduler throws here, before anything is subscribed.
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = Flowable.BUFFER_SIZE;
        // The buffer size must be positive. A value of 0 would throw IllegalArgumentException with
        // a message built by ObjectHelper.message.
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(ObjectHelper.message(bufferSize, "bufferSize > 0 required but it was "));
        }
        // Results are delivered on the main thread, so the consumers can touch views.
        ObservableObserveOn observed = new ObservableObserveOn(subscribed, mainScheduler, bufferSize);
        // ResponseHandler takes the presenter's view and tag 4, and sits between observeOn and the
        // observer.
        ResponseHandler handler = new ResponseHandler(presenterView, 4);
        Observable chain = new ObservableWrapper(observed, handler, 0);
        // Consumer tag 5 receives the success value and tag 6 the error, in CallbackObserver's
        // argument order.
        MineSettingConsumer onSuccess = new MineSettingConsumer(settingPresenter, 5);
        MineSettingConsumer onFailure = new MineSettingConsumer(settingPresenter, 6);
        CallbackObserver observer = new CallbackObserver(onSuccess, onFailure);
        chain.subscribe(observer);
        // The observer is handed to the presenter's addDisposable, so this subscription is tracked
        // with the presenter's others.
        settingPresenter.addDisposable(observer);
    }

    public final void showPermissionExplain(Context context, String message) {
        if (permissionDialog == null) {
            permissionDialog = new PermissionExplainDialog(context, message);
        }
        // A fresh config replaces the dialog's popupInfo on every call, so nothing set for an
        // earlier show carries over.
        PopupConfig popup = new PopupConfig();
        popup.dismissOnTouchOutside = false;
        popup.lightStatusBar = true;
        popup.popupPosition = 1;
        popup.offsetY = 12;
        popup.animationDuration = 200;
        BasePopupView dialog = permissionDialog;
        dialog.popupInfo = popup;
        dialog.show();
    }

    /**
     * 显示图片选择
     */
    public final void showImagePicker(int taskType) {
        // Type 1 gets a 1.0 × 1.0 crop ratio; any other type gets 1.0 × 0.68. For example, type 2
        // crops at 1 : 0.68.
        FloatPair crop = new FloatPair();
        float height = taskType == 1 ? 1.0f : 0.68f;
        crop.offsetX = 1.0f;
        crop.offsetY = height;
        // The dispatcher wraps this activity, and the holder's config is cast to
        // PictureSelectionConfig before its fields are set.
        TaggedDispatcher dispatcher = new TaggedDispatcher(this);
        TypedHolder holder = new TypedHolder(dispatcher);
        PictureSelectionConfig config = (PictureSelectionConfig) holder.config;
        config.imageEngine = ImageLoaderEngine.INSTANCE;
        // With max 1, min 0 and selection mode 1, at most one image is picked.
        config.maxSelectNum = 1;
        config.selectionMode = 1;
        config.minSelectNum = 0;
        // Defaults are applied after the first settings. Selection mode is set again and the crop
        // ratio is set only afterwards, so both hold whatever applyDefaults does.
        holder.applyDefaults();
        int selectNum = config.maxSelectNum;
        config.selectionMode = 1;
        config.cropRatio = crop;
        // Permission prompts from the picker go to MineSettingPermissionCallback with tag 2.
        config.permissionListener = new MineSettingPermissionCallback(this, 2);
        // The picked image reaches MineSettingMediaCallback with the same taskType and tag 1.
        holder.forResult(new MineSettingMediaCallback(this, taskType, 1));
    }

    /** Opens the image picker for the given field; see {@link #showImagePicker}. */
    public final void openMediaPicker(int taskType) {
        showImagePicker(taskType);
    }

    /** 竖屏时左右 0，横屏时用 dimen 设置 */
    public final void applyOrientationPadding(Configuration newConfig) {
        // Portrait and other non-landscape orientations keep 0 horizontal padding; landscape uses
        // a dimension resource.
        int horizontalPadding = 0;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            horizontalPadding = getResources().getDimensionPixelSize(2131165649);
        }
        // setPadding is called only when the left or right padding differs, so unchanged layouts
        // are not re-padded; top and bottom keep their current values.
        if (binding.contentLayout.getPaddingLeft() != horizontalPadding || binding.contentLayout.getPaddingRight() != horizontalPadding) {
            binding.contentLayout.setPadding(horizontalPadding, binding.contentLayout.getPaddingTop(), horizontalPadding, binding.contentLayout.getPaddingBottom());
        }
        // The footer uses its own dimension resource, separate from the content padding, and the
        // same 0 outside landscape.
        int footerPadding = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? getResources().getDimensionPixelSize(2131165613) : 0;
        if (binding.footerLayout.getPaddingLeft() != footerPadding || binding.footerLayout.getPaddingRight() != footerPadding) {
            binding.footerLayout.setPadding(footerPadding, binding.footerLayout.getPaddingTop(), footerPadding, binding.footerLayout.getPaddingBottom());
        }
    }

    /**
     * 更新后重新拉取用户信息
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 with RESULT_OK reloads the user info. Any other code or a
        // cancelled result does nothing beyond the superclass call.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            ProgressHelper.showLoading(this);
            presenter.fetchUserInfo();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Applies the same padding rule as initView, this time to the new configuration.
        applyOrientationPadding(newConfig);
    }
}
