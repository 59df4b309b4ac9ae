/*
 * Shows a form for adding or editing one address. createBinding inflates the layout and looks up
 * each required child view, and throws if any is absent. initView reads jumpType from the intent,
 * sets the header and, when jumpType is 1, fetches the stored address by itemId through the
 * presenter before attaching the click and text listeners. The static updateSubmitState marks the
 * submit button selected only when all its checks pass. updatePadding sets the side padding for
 * the orientation, both at start and on each configuration change.
 */
package com.tellario.vision.ui.mine.share;

import mvp.BasePresenter;

import progress.ProgressHelper;

import app.util.StatusBarPadder;
import app.util.StringUtil2;

import app.share.InviteAddressClickListener;
import app.share.InviteAddressDetailsCloser;

import app.share.invite.AddressDetailsConsumer;
import app.share.invite.AddressDetailsPresenter;

import app.listen.chapter.ListenTextWatcher;

import app.article.dialog.DelegatingCallback;

import app.ui.binding.ActivityAddressDetailsBinding;

import api.ApiService;

import contract.AddressDetailsView;

import android.content.res.Configuration;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.core.base.BaseActivity;
import com.example.core.network.bean.BaseResponse;
import com.example.core.widget.view.MyTitleView;
import com.hjq.shape.view.ShapeTextView;
import com.tellario.vision.databean.AddressBean;
import com.tellario.vision.ui.article.fragment.ParamsMap;

import java.util.AbstractMap;

public class ShareInviteAddressDetailsActivity extends BaseActivity<AddressDetailsPresenter, ActivityAddressDetailsBinding> implements AddressDetailsView {
    /**
     * Add mode: the header reads "Add address". Any other value shows "Edit address", but only 1
     * also fetches the stored address.
     */
    public static final int DEFAULT_JUMP_TYPE = 0;
    /**
     * Intent extra keys read in initView: the mode, and the id of the address to fetch in edit
     * mode.
     */
    public static final String JUMP_TYPE = "jumpType";
    public static final String ITEM_ID = "itemId";
    /**
     * Holds the default until initView copies the intent extra into it.
     */
    public int jumpType = DEFAULT_JUMP_TYPE;
    public AddressBean address;
    /**
     * Checked by updateSubmitState through StringUtil2.isBlank. It starts as an empty string, not
     * null, so the check never sees null unless something assigns it.
     */
    public String name = "";
    public String title = "";
    public String province = "";
    public String detail = "";

    @Override
    public final BasePresenter createPresenter() {
        return new AddressDetailsPresenter();
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent. Each lookup below first stores its id in missingId, so a null
        // result falls out of the nesting with missingId naming the view that failed.
        View view = getLayoutInflater().inflate(2131493147, null, false);
        int missingId = 2131297518;
        AppCompatEditText nameInput = (AppCompatEditText) ViewBindings.findChildViewById(view, 2131297518);
        if (nameInput != null) {
            missingId = 2131297519;
            AppCompatEditText phoneInput = (AppCompatEditText) ViewBindings.findChildViewById(view, 2131297519);
            if (phoneInput != null) {
                missingId = 2131297520;
                TextView regionText = (TextView) ViewBindings.findChildViewById(view, 2131297520);
                if (regionText != null) {
                    missingId = 2131297521;
                    LinearLayout regionLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131297521);
                    if (regionLayout != null) {
                        missingId = 2131297522;
                        AppCompatEditText addressInput = (AppCompatEditText) ViewBindings.findChildViewById(view, 2131297522);
                        if (addressInput != null) {
                            missingId = 2131297523;
                            TextView headerTitle = (TextView) ViewBindings.findChildViewById(view, 2131297523);
                            if (headerTitle != null) {
                                missingId = 2131297527;
                                LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131297527);
                                if (contentLayout != null) {
                                    missingId = 2131297528;
                                    ShapeTextView submitButton = (ShapeTextView) ViewBindings.findChildViewById(view, 2131297528);
                                    if (submitButton != null) {
                                        missingId = 2131297850;
                                        MyTitleView titleView = (MyTitleView) ViewBindings.findChildViewById(view, 2131297850);
                                        if (titleView != null) {
                                            // The root is cast to LinearLayout, so the layout's
                                            // root must be one, or the cast throws
                                            // ClassCastException.
                                            return new ActivityAddressDetailsBinding((LinearLayout) view, nameInput,
                                                    phoneInput, regionText, regionLayout, addressInput, headerTitle,
                                                    contentLayout, submitButton, titleView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the phone input is absent,
        // missingId still holds the second id, and the exception message carries that id's
        // resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        // Applies the side padding for the orientation in effect at start. onConfigurationChanged
        // only covers later changes.
        updatePadding(getResources().getConfiguration());
        StatusBarPadder.applyStatusBarPadding(this);
        jumpType = getIntent().getIntExtra(JUMP_TYPE, DEFAULT_JUMP_TYPE);
        binding.headerTitle.setText(jumpType == DEFAULT_JUMP_TYPE ? "添加地址" : "修改地址");
        // Only mode 1 requests the address. A loading indicator is shown first; nothing in this
        // method hides it.
        if (jumpType == 1) {
            ProgressHelper.showLoading(this);
            // With no itemId extra, 0 is sent as the "id" parameter.
            int id = getIntent().getIntExtra(ITEM_ID, 0);
            AddressDetailsPresenter detailsPresenter = (AddressDetailsPresenter) presenter;
            AbstractMap map = new ParamsMap();
            map.put("id", id);
            // The request comes from ApiService.getAddressDetail with the single "id" entry.
            W4.e<BaseResponse<AddressBean>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2
                    .h(detailsPresenter.apiClient)).getAddressDetail(map);
            Object view = detailsPresenter.view;
            W4.h_2 ioScheduler = l5.g_2.b;
            g5.h_2 subscribed = C4.b_2.i(ioScheduler, "scheduler is null", request, ioScheduler);
            X4.f mainScheduler = X4.c_2.b;
            // The chain needs a non-null scheduler from X4.c_2.b. Without one, it fails fast here
            // with a NullPointerException.
            if (mainScheduler == null) {
                throw new NullPointerException("scheduler == null");
            }
            int bufferSize = W4.c_2.b;
            // A buffer size of zero or less is rejected with IllegalArgumentException before the
            // chain is built.
            if (bufferSize <= 0) {
                throw new IllegalArgumentException(C4.b_2.k(bufferSize, "bufferSize > 0 required but it was "));
            }
            g5.f observed = new g5.f(subscribed, mainScheduler, bufferSize);
            // Wraps the presenter's view with the int 4 and places it between the request and the
            // consumers.
            DelegatingCallback responseCallback = new DelegatingCallback(view, 4);
            W4.e mapped = new g5.h_2(observed, responseCallback, 0);
            // Two consumers on the same presenter, differing only in the int 0 or 1, are handed to
            // one observer.
            AddressDetailsConsumer onSuccess = new AddressDetailsConsumer(detailsPresenter, 0);
            AddressDetailsConsumer onError = new AddressDetailsConsumer(detailsPresenter, 1);
            e5.c_2 observer = new e5.c_2(onSuccess, onError);
            mapped.b(observer);
            // The presenter keeps the subscription through addDisposable, so the presenter owns
            // its lifetime and not this method.
            detailsPresenter.addDisposable(observer);
        }
        binding.titleView.setLeftViewListener(new InviteAddressDetailsCloser(this));
        binding.regionLayout.setOnClickListener(new InviteAddressClickListener(this, 0));
        binding.submitButton.setOnClickListener(new InviteAddressClickListener(this, 1));
        // One watcher instance serves all three inputs, so an edit in any of them reaches the same
        // handler.
        ListenTextWatcher watcher = new ListenTextWatcher(this, 5);
        binding.addressInput.addTextChangedListener(watcher);
        binding.nameInput.addTextChangedListener(watcher);
        binding.phoneInput.addTextChangedListener(watcher);
    }

    /**
     * Landscape and portrait each read their own dimension. The same value goes to left and right,
     * while the current top and bottom padding are kept.
     */
    public final void updatePadding(Configuration config) {
        int margin = getResources().getDimensionPixelSize(
            config.orientation == Configuration.ORIENTATION_LANDSCAPE
                    ? 2131165649
                    : 2131165490
        );
        binding.contentLayout.setPadding(
            margin,
            binding.contentLayout.getPaddingTop(),
            margin,
            binding.contentLayout.getPaddingBottom()
        );
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // The superclass is notified first; then the padding is recomputed from the new
        // configuration, not from getResources().
        super.onConfigurationChanged(newConfig);
        updatePadding(newConfig);
    }

    /**
     * Reads the activity's name field and the text of the address, name and phone inputs. The
     * button gets the selected state only if none of the four values is blank and the phone text
     * is exactly 11 characters.
     */
    public static void updateSubmitState(ShareInviteAddressDetailsActivity activity) {

        boolean isNameEmpty = StringUtil2.isBlank(activity.name);
        boolean isTelEmpty = StringUtil2.isBlankEditable(activity.binding.addressInput.getText());
        boolean isProvinceEmpty = StringUtil2.isBlankEditable(activity.binding.nameInput.getText());
        boolean isDetailEmpty = StringUtil2.isBlankEditable(activity.binding.phoneInput.getText());
        // The length counts raw characters, spaces included. An entry of 10 or 12 characters
        // leaves the button unselected even when all fields are filled.
        int len = activity.binding.phoneInput.getText().toString().length();
        boolean isValid = !isNameEmpty && !isTelEmpty && !isProvinceEmpty && !isDetailEmpty && len == 11;
        // Only the selected state is changed here; the button's click listener stays attached
        // either way.
        activity.binding.submitButton.setSelected(isValid);
    }

}
