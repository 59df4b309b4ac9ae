/*
 * Shows a bottom popup of listening options (auto-next, video, Chinese text, line or paragraph
 * mode) plus reward and subscribe buttons. m looks up the child views by id, wraps them in a
 * ListenTextSetBinding, applies orientation padding, reads four integer settings from
 * SettingsStore and shows each one as a check or uncheck icon. Each option view gets a
 * ListenOptionClickListener holding this dialog and an index from 0 to 6. n hands selectedIndex to
 * the registered ArticleSelectionListener, if there is one. Configuration changes reapply the
 * padding, but only once the binding exists.
 */
package com.tellario.vision.ui.listen.dialog;

import app.ui.listen.ListenOptionClickListener;
import app.ui.listen.ArticleSelectionListener;

import app.util.SettingsStore;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.example.core.base.BaseActivity;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.lxj.xpopup.core.BottomPopupView;
import com.tellario.vision.R;

import app.ui.binding.ListenTextSetBinding;

public class ListenTextSetDialog extends BottomPopupView {
    public ListenTextSetBinding binding;

    /**
     * This is the value n passes to the listener. Nothing in this class writes it after it is
     * initialized, and its numbering follows the indices given to the click listeners in m.
     */
    public int selectedIndex = 0; //0、自动下一篇   1、视频版  2、显示中文  3、逐行模式  4、段落模式 5赞赏 6订阅
    public int autoNext;//自动下一篇
    public int showVideo;//视频版
    public int showChinese;//显示中文
    public int modelStyle;//逐行
    /**
     * In m, a value of 1 hides the optional row and its divider, and any other value shows them.
     * The one-argument constructor leaves it at 0, so they are shown.
     */
    public int controlsHidden;

    public ListenTextSetDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * It stays null until setListenTextSetClickListener is called, and until then n does nothing.
     */
    public ArticleSelectionListener clickListener;

    @Override
    public int getImplLayoutId() {
        return R.layout.listen_text_set;
    }

    /**
     * The value is stored here before m reads it, so the row visibility follows what the caller
     * passes.
     */
    public ListenTextSetDialog(BaseActivity context, int controlsHidden) {
        super(context);
        this.controlsHidden = controlsHidden;
    }

    @Override
    public final void m() {
        View popupImplView = getPopupImplView();
        ShapeTextView rewardButton = requireView(popupImplView, 2131297067);
        ShapeTextView subscribeButton = requireView(popupImplView, 2131297068);
        ImageView lineModeCheck = requireView(popupImplView, 2131297069);
        AppCompatImageView autoNextCheck = requireView(popupImplView, 2131297070);
        AppCompatImageView unusedCheck = requireView(popupImplView, 2131297071);
        AppCompatImageView showChineseCheck = requireView(popupImplView, 2131297072);
        AppCompatImageView showVideoCheck = requireView(popupImplView, 2131297073);
        View optionalDivider = requireView(popupImplView, 2131297074);
        RelativeLayout optionalRow = requireView(popupImplView, 2131297075);
        ImageView paragraphModeCheck = requireView(popupImplView, 2131297076);
        ShapeLinearLayout dialogLayout = (ShapeLinearLayout) popupImplView;
        binding = new ListenTextSetBinding(dialogLayout, rewardButton, subscribeButton, lineModeCheck, autoNextCheck,
                showChineseCheck, showVideoCheck, optionalDivider, optionalRow, paragraphModeCheck, dialogLayout);
        // This must run after binding is assigned, because updatePadding reads
        // binding.dialogLayout.
        updatePadding(getResources().getConfiguration());

        // Missing settings default to 0. With no saved values, auto-next, video and Chinese show
        // unchecked and paragraph mode shows checked.
        autoNext = SettingsStore.getInt("listenAutoNext", 0);
        showVideo = SettingsStore.getInt("listenShowVideo", 0);
        showChinese = SettingsStore.getInt("listenShowChinese", 0);
        modelStyle = SettingsStore.getInt("listenModelStyle", 0);

        binding.optionalRow.setVisibility(controlsHidden == 1 ? GONE : VISIBLE);
        binding.optionalDivider.setVisibility(controlsHidden == 1 ? GONE : VISIBLE);

        binding.autoNextCheck.setImageResource(autoNext == 1 ? R.drawable.ic_check : R.drawable.ic_uncheck);
        binding.showVideoCheck.setImageResource(showVideo == 1 ? R.drawable.ic_check : R.drawable.ic_uncheck);
        binding.showChineseCheck.setImageResource(showChinese == 1 ? R.drawable.ic_check : R.drawable.ic_uncheck);
        // modelStyle drives two icons that exclude each other: 1 checks line mode, 0 checks
        // paragraph mode, and any other stored value checks neither.
        binding.lineModeCheck.setImageResource(modelStyle == 1 ? R.drawable.ic_check : R.drawable.ic_uncheck);
        binding.paragraphModeCheck.setImageResource(modelStyle == 0 ? R.drawable.ic_check : R.drawable.ic_uncheck);

        // The second argument is the option index, matching the numbering noted on selectedIndex.
        binding.autoNextCheck.setOnClickListener(new ListenOptionClickListener(this, 0));
        binding.showVideoCheck.setOnClickListener(new ListenOptionClickListener(this, 1));
        binding.showChineseCheck.setOnClickListener(new ListenOptionClickListener(this, 2));
        binding.lineModeCheck.setOnClickListener(new ListenOptionClickListener(this, 3));
        binding.paragraphModeCheck.setOnClickListener(new ListenOptionClickListener(this, 4));
        binding.rewardButton.setOnClickListener(new ListenOptionClickListener(this, 5));
        binding.subscribeButton.setOnClickListener(new ListenOptionClickListener(this, 6));
    }

    @Override
    public final void n() {
        // Without a registered listener, the selection is dropped silently.
        if (clickListener != null) {
            clickListener.onOptionSelected(selectedIndex);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // binding is null until m has run, and updatePadding dereferences it, so a configuration
        // change arriving before then would throw without this check.
        if (binding != null) {
            updatePadding(newConfig);
        }

    }
    public final void updatePadding(Configuration configuration) {
        // Starting at 0 means a portrait configuration clears the side padding that an earlier
        // landscape pass added. Top and bottom padding are read back and kept unchanged.
        int paddingHorizontal = 0;
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏模式下设置水平边距
            paddingHorizontal = getResources().getDimensionPixelSize(R.dimen.dialog_padding_horizontal);
        }
        // 应用边距设置
        binding.dialogLayout.setPadding(paddingHorizontal,
                binding.dialogLayout.getPaddingTop(),
                paddingHorizontal,
                binding.dialogLayout.getPaddingBottom());
    }

    public void setListenTextSetClickListener(ArticleSelectionListener listener) {
        this.clickListener = listener;
    }

    // 查找必需的子视图，缺失时抛出异常
    private static <T extends View> T requireView(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        // If the layout lacks the id, the exception message carries the resource name looked up
        // from that id, so the failure names the missing view.
        if (view == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return view;
    }
}
