/*
 * A fragment with two shaped buttons whose side margins follow screen orientation. Its arguments
 * are read in onAttach, and the current article comes from the activity-scoped
 * ArticleDataViewModel in onLazyLoad. The buttons are bound in createBinding and wired in initView
 * to ArticleWriteTestClickListener. openTarget starts a listening activity chosen by type, passing
 * along the article fields and a model value. The article must be loaded before openTarget runs,
 * because openTarget reads zjArticle without a null check.
 */
package com.tellario.vision.ui.article.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.core.base.BaseFragment;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.tellario.vision.databean.ArticleBean;
import com.tellario.vision.databean.utils.ArticleDataViewModel;
import com.tellario.vision.ui.article.ArticleListenTextChapterActivity;
import com.tellario.vision.ui.article.ArticleListenWordActivity;

import app.ui.binding.DualShapeBinding;
import mvp.BasePresenter;
import app.navigation.ActivityNavigator;

import java.util.HashMap;

public class ArticleWriteTestFragment extends BaseFragment<BasePresenter, DualShapeBinding> {
    /**
     * Set only in onLazyLoad, and only when the shared view model already holds data; it stays
     * null otherwise.
     */
    public ArticleBean zjArticle;
    /**
     * Picks the screen openTarget opens: 1 for word listening, 0 for the text chapter, and any
     * other value opens nothing.
     */
    public int type;
    public int playStyle;
    public int albumId;

    /**
     * Only type is put into the arguments, so playStyle and albumId read in onAttach stay 0 unless
     * something else adds those keys.
     */
    public static ArticleWriteTestFragment newInstance(int type) {
        ArticleWriteTestFragment fragment = new ArticleWriteTestFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Bundle.getInt returns 0 for a missing key, so absent arguments leave every field at 0.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            playStyle = getArguments().getInt("playStyle");
            albumId = getArguments().getInt("albumId");
        }
    }

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    @Override
    public final void onLazyLoad() {
        // The view model is scoped to the activity, so this fragment sees the same article the
        // hosting activity and its other fragments share.
        ArticleDataViewModel viewModel = new ViewModelProvider(requireActivity()).get(ArticleDataViewModel.class);
        if (viewModel.getDataValue() != null) {
            zjArticle = viewModel.getDataValue().getArticleBean();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change can arrive when no view exists, and applyMargins would then fail
        // dereferencing the binding.
        if (binding != null) {
            applyMargins(newConfig);
        }
    }

    /**
     * Apply margins to both buttons based on orientation
     */
    public final void applyMargins(Configuration configuration) {
        // The orientation picks one of two dimension resources, one for landscape and one for
        // everything else, and both buttons get the same value.
        int margin = getResources().getDimensionPixelSize(
                configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                        ? 2131165637 : 2131165400
        );

        /*
         * Apply margins to each button independently
         */
        applyMarginToView(binding.leftButton, margin);
        applyMarginToView(binding.rightButton, margin);
    }

    /**
     * Only the left and right margins change; top and bottom keep their layout values. The cast
     * assumes the parent supplies MarginLayoutParams.
     */
    private void applyMarginToView(View view, int margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.leftMargin = margin;
        params.rightMargin = margin;
        // Reassigning the params makes the view request a new layout so the changed margins take
        // effect.
        view.setLayoutParams(params);
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(2131492970, container, false);
        // id is updated before each lookup, so the exception below names the view that was
        // actually missing.
        int id = 2131297041;
        ShapeLinearLayout leftButton = (ShapeLinearLayout) ViewBindings.findChildViewById(view, 2131297041);
        if (leftButton != null) {
            id = 2131297087;
            ShapeLinearLayout rightButton = (ShapeLinearLayout) ViewBindings.findChildViewById(view, 2131297087);
            if (rightButton != null) {
                return new DualShapeBinding((LinearLayout) view, leftButton, rightButton);
            }
        }
        // Reached when either button is absent from the inflated layout, so a broken layout fails
        // right away rather than producing a binding with null fields.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        // Margins are applied once for the starting orientation; later changes go through
        // onConfigurationChanged.
        applyMargins(getResources().getConfiguration());
        // The listener kinds are 0 for the left button and 1 for the right one.
        binding.leftButton.setOnClickListener(new ArticleWriteTestClickListener(this, 0));
        binding.rightButton.setOnClickListener(new ArticleWriteTestClickListener(this, 1));
    }

    /**
     * model is passed through unchanged to whichever activity opens.
     */
    public static void openTarget(ArticleWriteTestFragment fragment, int model) {
        if (fragment.type == 1) {
            HashMap<String, Object> bundle = new HashMap<>();
            bundle.put("chapterId", fragment.zjArticle.getId());
            bundle.put("chapterName", fragment.zjArticle.getChapter_name());
            bundle.put("chapterImage", fragment.zjArticle.getCover_banner());
            bundle.put("model", model);
            ActivityNavigator.navigate(fragment.context, bundle, ArticleListenWordActivity.class);
        } else if (fragment.type == 0) {
            HashMap<String, Object> bundle = new HashMap<>();
            bundle.put("bookId", fragment.zjArticle.getBook_id());
            bundle.put("itemId", fragment.zjArticle.getId());
            bundle.put("isAddStudy", fragment.zjArticle.getIs_add_study());
            bundle.put("articleTitle", fragment.zjArticle.getChapter_name());
            bundle.put("articleImage", fragment.zjArticle.getCover_banner());
            bundle.put("model", model);
            bundle.put("playStyle", fragment.playStyle);
            bundle.put("collectAlbumId", fragment.albumId);
            ActivityNavigator.navigate(fragment.context, bundle, ArticleListenTextChapterActivity.class);
        }
    }
}
