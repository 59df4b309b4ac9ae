/*
 * Shows the words of one collected album. The album's title and albumId come from the intent, the
 * title bar gets both texts, and a WordRecentFavoritesFragment for that albumId is added into the
 * content frame. Both title-bar actions go to WordCollectAlbumDetailsListener instances. The
 * content frame's side margins follow the screen orientation.
 */
package com.tellario.vision.ui.word;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.core.base.BaseActivity;
import com.example.core.widget.view.MyTitleView;
import com.tellario.vision.R;
import com.tellario.vision.ui.word.fragment.WordRecentFavoritesFragment;

import app.ui.binding.FrameTitleBinding;

import mvp.BasePresenter;

/**
 * 单词收藏专辑详情页
 */
public class WordCollectAlbumDetailsActivity extends BaseActivity<BasePresenter, FrameTitleBinding> {

    /**
     * Created in initView for albumId and added to the content frame.
     */
    public WordRecentFavoritesFragment fragment;
    public String title;
    /**
     * Defaults to 0 when the intent has no "albumId". WordCollectListActivity also passes 0 to
     * this fragment type for its first tab.
     */
    public int albumId;

    public boolean initialized = false;

    /** True while the title's edit action is on: the word list shows its selection checkboxes. */
    public boolean editMode;

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(2131493214, null, false);
        // id tracks the view being looked up, so the exception names the first missing one.
        int id = 2131297391;
        FrameLayout content = (FrameLayout) ViewBindings.findChildViewById(view, 2131297391);
        if (content != null) {
            id = 2131297850;
            MyTitleView titleBar = (MyTitleView) ViewBindings.findChildViewById(view, 2131297850);
            if (titleBar != null) {
                return new FrameTitleBinding((LinearLayout) view, content, titleBar);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        // 横屏时内容区横向留白
        applyContentMargins(getResources().getConfiguration());

        title = getIntent().getStringExtra("title");
        albumId = getIntent().getIntExtra("albumId", 0);
        binding.titleBar.setRightTitle(getString(R.string.str_word_book_mission_navigation));
        binding.titleBar.setTitle(title);
        fragment = WordRecentFavoritesFragment.newInstance(albumId);
        // 2131297391 is the same id that createBinding resolves to binding.content, so the
        // fragment is placed in that frame.
        getSupportFragmentManager().beginTransaction().add(2131297391, fragment).commit();
        binding.titleBar.setLeftViewListener(new WordCollectAlbumDetailsListener(this));
        binding.titleBar.setRightViewListener(new WordCollectAlbumDetailsListener(this));
    }

    /**按屏幕方向设置内容区左右外边距，横屏时留白。 */
    public final void applyContentMargins(Configuration configuration) {
        ViewGroup.LayoutParams layoutParams = binding.content.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            int horizontal;
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) horizontal = getResources().getDimensionPixelSize(R.dimen.padding_38); else horizontal = 0;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
            // setLayoutParams is called only when a margin actually changes, which avoids a
            // relayout when the value is already right.
            if (params.leftMargin != horizontal || params.rightMargin != horizontal) {
                params.leftMargin = horizontal;
                params.rightMargin = horizontal;
                binding.content.setLayoutParams(params);
            }
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyContentMargins(newConfig);
    }
}
