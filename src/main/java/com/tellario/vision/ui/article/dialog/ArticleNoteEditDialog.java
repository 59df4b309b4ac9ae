/*
 * Dialog fragment that hosts an ArticleTakeNotesFragment to edit one note and sizes its panel to
 * the screen. onCreate copies the note's ids and texts from the arguments, onCreateView records
 * the root view's original padding, and initView installs a window-insets listener, a
 * global-layout listener on the panel, the child fragment and a click handler. updateDialogHeight
 * clamps the panel height using the root height, the orientation and bottomInset. A configuration
 * change requests insets again and registers another layout listener on the panel.
 */
package com.tellario.vision.ui.article.dialog;

import app.article.dialog.DelegatingCallback;
import app.article.dialog.ViewLayoutListener;

import mvp.BasePresenter;

import app.ui.adapter.ClickDispatcher;
import app.ui.adapter.TaggedDispatcher;

import app.ui.binding.ShapeRelativeBinding;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.core.base.BaseDialogFragment;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.tellario.vision.R;
import com.tellario.vision.ui.article.fragment.ArticleTakeNotesFragment;
import com.tellario.vision.ui.article.fragment.NotesListCallback;

public class ArticleNoteEditDialog extends BaseDialogFragment<BasePresenter, ShapeRelativeBinding> {

    /**
     * This and the fields up to subtitlesNote are filled from the arguments in onCreate; with no
     * arguments, or a missing key, the ints stay 0 and the strings null.
     */
    public int noteId;

    public int bookId;

    public int itemId;

    public int position;

    public int albumId;

    public String subtitlesText;

    public String subtitlesNote;

    /**
     * Root padding captured in onCreateView; all four stay 0 if the base class returns no view.
     */
    public int paddingLeft3, paddingTop3, paddingRight3, paddingBottom3;

    /**
     * Bottom inset in pixels subtracted in updateDialogHeight; 0 until it is set.
     */
    public int bottomInset;

    public NotesListCallback noteEditCallback;

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            noteId = getArguments().getInt("noteId");
            bookId = getArguments().getInt("bookId");
            itemId = getArguments().getInt("itemId");
            position = getArguments().getInt("position");
            albumId = getArguments().getInt("albumId");
            subtitlesText = getArguments().getString("subtitlesText");
            subtitlesNote = getArguments().getString("subtitlesNote");
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        if (root != null) {
            paddingLeft3 = root.getPaddingLeft();
            paddingTop3 = root.getPaddingTop();
            paddingRight3 = root.getPaddingRight();
            paddingBottom3 = root.getPaddingBottom();
        }
        return root;
    }

    @Override
    public final void initView() {
        RelativeLayout rootLayout = binding.rootLayout;

        // 1. 注册 Insets 监听器
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, new DelegatingCallback(this, 1));
        // Asks for a fresh insets dispatch so the new listener runs even if insets were already
        // delivered.
        ViewCompat.requestApplyInsets(rootLayout);

        // If the root has not been laid out yet, its height is 0 and this call changes nothing.
        updateDialogHeight();

        // 2. 监听布局变化
        View shapeLayout = binding.shapeLayout;
        // Adding to an observer that is no longer alive throws IllegalStateException, hence the
        // check.
        if (shapeLayout.getViewTreeObserver().isAlive()) {
            shapeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener(this, shapeLayout, 1));
        }

        // 3. 添加 Fragment
        ArticleTakeNotesFragment f = ArticleTakeNotesFragment.newInstance(0, subtitlesText, subtitlesNote, bookId, itemId, noteId, albumId);
        // Set before the transaction so the child fragment already holds it when attached.
        f.presenter2 = new TaggedDispatcher(this, 1);
        getChildFragmentManager().beginTransaction()
                .add(R.id.corypheus, f)
                .commit();

        // 4. 设置点击监听
        binding.contentLayout.setOnClickListener(new ClickDispatcher(this, 3));
    }

    /**
     * 更新 Dialog 高度
     */
    public final void updateDialogHeight() {
        // 判断屏幕方向
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        int rootLayoutHeight = binding.rootLayout.getHeight();

        // A height of 0 means the root is not measured yet. Example: a root of 2000 px in portrait
        // with bottomInset 300 gives a maximum of 1600 and 1700 available, so the panel gets 1600;
        // with bottomInset 600, the 1400 available wins.
        if (rootLayoutHeight > 0) {
            // 横屏时高度比例为 60%，竖屏为 80%
            int maxHeight = (int) (rootLayoutHeight * (isLandscape ? 0.6 : 0.8));
            // 可用高度为根布局高度减去底部缩进
            int availableHeight = Math.max(0, rootLayoutHeight - bottomInset);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.shapeLayout.getLayoutParams();
            // 限制高度，使其不超过可用空间
            int finalHeight = Math.min(maxHeight, availableHeight);
            // Layout params are reapplied only on a real change, which avoids a new layout request
            // on every call.
            if (params.height != finalHeight) {
                params.height = finalHeight;
                binding.shapeLayout.setLayoutParams(params);
            }
        }
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // missingId tracks the view being checked, so the exception names the first required child
        // that is absent.
        View view = inflater.inflate(2131492948, container, false);
        int missingId = 2131296531;
        RelativeLayout rootLayout = ViewBindings.findChildViewById(view, missingId);
        if (rootLayout != null) {
            missingId = 2131296743;
            ShapeLinearLayout shapeLayout = ViewBindings.findChildViewById(view, missingId);
            if (shapeLayout != null) {
                missingId = R.id.corypheus;
                FrameLayout fragmentContainer = ViewBindings.findChildViewById(view, missingId);
                if (fragmentContainer != null) {
                    // The fragment container is only checked for existence; the binding keeps the
                    // inflated root, rootLayout and shapeLayout.
                    return new ShapeRelativeBinding((RelativeLayout) view, rootLayout, shapeLayout);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // binding is null before the view exists, and a configuration change is then ignored.
        if (binding != null) {
            ViewCompat.requestApplyInsets(binding.rootLayout);
            View shapeLayout = binding.shapeLayout;
            if (shapeLayout.getViewTreeObserver().isAlive()) {
                shapeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener(this, shapeLayout, 1));
            }
        }
    }

}
