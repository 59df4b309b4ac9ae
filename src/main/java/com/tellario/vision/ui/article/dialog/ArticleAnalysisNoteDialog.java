/*
 * Dialog that shows the analysis, note-taking and notes-list pages for one subtitle line of a book
 * item. onCreate reads the arguments, onCreateView records the root view's padding, and initView
 * then installs a window-insets listener, pads and sizes the content for the current orientation,
 * and fills the pager. The analysis page is left out when the MMKV store "first" holds a non-zero
 * is_hidden_analysis, and this shifts the index of every later page. onConfigurationChanged
 * reapplies the padding and insets and registers a new layout listener, because the content size
 * depends on orientation.
 */
package com.tellario.vision.ui.article.dialog;

import app.ui.adapter.ClickDispatcher;
import binding.ArticleAnalysisNoteBinding;
import listener.OnApplyWindowInsetsCallback;
import app.article.dialog.ViewLayoutListener;
import mvp.BasePresenter;
import pager.TabPagerAdapter;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.example.core.base.BaseDialogFragment;
import com.tellario.vision.R;
import com.tellario.vision.ui.article.fragment.ArticleAnalysisFragment;
import com.tellario.vision.ui.article.fragment.ArticleNotesListFragment;
import com.tellario.vision.ui.article.fragment.ArticleTakeNotesFragment;
import com.tencent.mmkv.MMKV;

public class ArticleAnalysisNoteDialog extends BaseDialogFragment<BasePresenter, ArticleAnalysisNoteBinding> {

    /**
     * Filled in onCreate from arguments with the same names; initView reads them when it builds
     * the pages.
     */
    public int bookId;
    public int itemId;
    public int page;
    public int subtitlesId;
    public String subtitlesText;
    public String subtitlesNote;

    @Override
    public final BasePresenter createPresenter() {
        // The dialog has no presenter of its own.
        return null;
    }
    @Override
    public final ArticleAnalysisNoteBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ArticleAnalysisNoteBinding.inflate(inflater, container, false);
    }


    /**
     * Copied from the view returned by super.onCreateView; they stay 0 when that view is null.
     */
    public int paddingLeft2;
    public int paddingTop2;
    public int paddingRight2;
    public int paddingBottom2;
    /**
     * Subtracted from the root height in adjustContentHeight; while it is 0, the available height
     * equals the root height.
     */
    public int reservedHeight;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        if (v != null) {
            paddingLeft2 = v.getPaddingLeft();
            paddingTop2 = v.getPaddingTop();
            paddingRight2 = v.getPaddingRight();
            paddingBottom2 = v.getPaddingBottom();
        }
        return v;
    }


 /**
  * Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE: in landscape the content is marked
  * selected and gets dp_31 left and right padding, and in portrait it gets 0, while top and bottom
  * padding are kept.
  */
 public final void applyOrientationPadding(Configuration configuration) {
        ((ArticleAnalysisNoteBinding) binding).contentLayout.setSelected(configuration.orientation == 2);
        int i = 0;
        if (configuration.orientation == 2) {
            i = getResources().getDimensionPixelOffset(R.dimen.dp_31);
        }
        ((ArticleAnalysisNoteBinding) binding).contentLayout.setPadding(i, ((ArticleAnalysisNoteBinding) binding).contentLayout.getPaddingTop(), i, ((ArticleAnalysisNoteBinding) binding).contentLayout.getPaddingBottom());
    }

    public final void adjustContentHeight() {
        boolean isLandscape = getResources().getConfiguration().orientation == 2;
        // Before the first layout pass this height is 0, and the method then leaves the content
        // unchanged.
        int screenHeight = ((ArticleAnalysisNoteBinding) this.binding).rootLayout.getHeight();
        if (screenHeight > 0) {
            // 最大高度比例：横屏60%，竖屏80%
            double maxRatio = isLandscape ? 0.60 : 0.80;
            // Example: in portrait with a root 1000 px high, the target is 800; a reservedHeight
            // of 300 caps it at 700.
            int targetHeight = (int) (screenHeight * maxRatio);

            // 确保不会超出屏幕可用高度
            int availableHeight = Math.max(0, screenHeight - this.reservedHeight);
            targetHeight = Math.min(targetHeight, availableHeight);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((ArticleAnalysisNoteBinding) this.binding).contentLayout.getLayoutParams();
            // Layout params are set only when the height actually changes, because setLayoutParams
            // requests a new layout.
            if (layoutParams.height != targetHeight) {
                layoutParams.height = targetHeight;
                ((ArticleAnalysisNoteBinding) this.binding).contentLayout.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public final void initView() {

        RelativeLayout relativeLayout = ((ArticleAnalysisNoteBinding) this.binding).rootLayout;
        // The insets callback is created with kind 0 and this dialog, and requestApplyInsets makes
        // the insets dispatch reach it.
        ViewCompat.setOnApplyWindowInsetsListener(relativeLayout, new OnApplyWindowInsetsCallback(this, 0));
        ViewCompat.requestApplyInsets(relativeLayout);
        applyOrientationPadding(getResources().getConfiguration());
        adjustContentHeight();
        View view = ((ArticleAnalysisNoteBinding) this.binding).contentLayout;
        // A ViewTreeObserver that is no longer alive throws when a listener is added, hence the
        // check.
        if (view.getViewTreeObserver().isAlive()) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener(this, view, 0));
        }

        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(this);
       MMKV mmkv = MMKV.mmkvWithID("first");
        // A missing key reads as 0, so the analysis page is shown unless the flag is stored as
        // non-zero.
        if (mmkv.getInt("is_hidden_analysis", 0) == 0) {
            tabPagerAdapter.addFragment(ArticleAnalysisFragment.newInstance(subtitlesText), getString((R.string.text_analysis)));
        }
        // The take-notes page gets the subtitle id, text and note, the book and item ids, and two
        // trailing zeros.
        tabPagerAdapter.addFragment(ArticleTakeNotesFragment.newInstance(subtitlesId,this.subtitlesText,this.subtitlesNote,bookId,itemId,0,0),getString((R.string.text_todo1)));

        tabPagerAdapter.addFragment(ArticleNotesListFragment.newInstance(bookId, itemId), getString((R.string.text_todo)));

        ((ArticleAnalysisNoteBinding) this.binding).viewPager.setAdapter(tabPagerAdapter);
        ((ArticleAnalysisNoteBinding) this.binding).tabLayout.setViewPager(((ArticleAnalysisNoteBinding) this.binding).viewPager);
        ((ArticleAnalysisNoteBinding) this.binding).viewPager.setOffscreenPageLimit(tabPagerAdapter.fragments.size());
        ((ArticleAnalysisNoteBinding) this.binding).viewPager.setCurrentItem(Math.max(0, Math.min(page, tabPagerAdapter.fragments.size() - 1)), false);
        ((ArticleAnalysisNoteBinding) this.binding).closeLayout.setOnClickListener(new ClickDispatcher(this, 1));

    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // A configuration change can arrive while there is no binding, and then nothing is
        // adjusted.
        if (this.binding != null) {
            applyOrientationPadding(configuration);
            ViewCompat.requestApplyInsets(((ArticleAnalysisNoteBinding) this.binding).rootLayout);
            View view = ((ArticleAnalysisNoteBinding) this.binding).contentLayout;
            if (view.getViewTreeObserver().isAlive()) {
                // Registers the same kind of layout listener as initView, so it sees the layout
                // pass that follows the new configuration.
                view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener(this, view, 0));
            }
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the ids and page stay 0 and both strings stay null; getInt also yields
        // 0 for any missing key.
        if (getArguments() != null) {
            bookId = getArguments().getInt("bookId");
            itemId = getArguments().getInt("itemId");
            page = getArguments().getInt("page");
            subtitlesId = getArguments().getInt("subtitlesId");
            subtitlesText = getArguments().getString("subtitlesText");
            subtitlesNote = getArguments().getString("subtitlesNote");
        }
    }


}
