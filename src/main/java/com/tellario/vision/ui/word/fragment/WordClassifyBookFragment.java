/*
 * Shows the top-level word categories as tabs over a ViewPager2. initView connects a
 * TabPagerAdapter to the pager and the sliding tab strip. onLazyLoad asks the ApiService for the
 * top-level category list. The request is subscribed on the io scheduler, observed on the main
 * thread and passed through ResponseTransform, and two WordClassifyBookFragmentHandler instances
 * built with flags 0 and 1 receive the outcome. The side padding of the title and the tab strip
 * depends on orientation; it is set once in initView and set again on every configuration change.
 */
package com.tellario.vision.ui.word.fragment;

import W4.Flowable;
import W4.Observable;
import W4.Scheduler;

import X4.AndroidSchedulers;
import X4.HandlerScheduler;

import B3.ResponseTransform;

import C4.ObjectHelper;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.core.base.BaseFragment;
import com.example.core.network.bean.BaseResponse;
import com.example.core.widget.tablayout.SlidingTabLayoutViewPager2;
import com.tellario.vision.databean.WordClassifyBean;

import pager.TabPagerAdapter;

import g5.ObservableObserveOn;

import java.util.ArrayList;
import java.util.List;

import l5.Schedulers;

import contract.WordClassifyBookView;

import app.word.WordClassifyBookFragmentHandler;
import app.word.WordClassifyBookFragmentHolder;

import mvp.BasePresenter;

import app.ui.binding.WordClassifyBookBinding;

import api.facade.ApiService;

public class WordClassifyBookFragment extends BaseFragment<WordClassifyBookFragmentHolder, WordClassifyBookBinding> implements WordClassifyBookView {
    /**
     * Read from the "type" argument in onAttach; it stays 0 when the fragment has no arguments.
     */
    public int type;

    public final ArrayList<Fragment> categoryItems = new ArrayList<>();
    /** The top-level categories (WordClassifyBean), one tab each. */
    public final ArrayList parentCategoryList = new ArrayList<>();
    public TabPagerAdapter pagerAdapter;


    @Override
    public final void onLazyLoad() {
        showLoading();
        // The holder comes from createPresenter; its model supplies the service and its view is
        // given to ResponseTransform.
        WordClassifyBookFragmentHolder holder = presenter;
        Observable<BaseResponse<List<WordClassifyBean>>> observable = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(holder.model))
                .getOneCatClassifyList();
        Object view = holder.view;
        // Request on the io scheduler, deliver results on the main thread.
        Scheduler io = Schedulers.b;
        g5.h_2 subscribed = ObjectHelper.subscribeOn(io, "scheduler is null", observable, io);
        HandlerScheduler mainThread = AndroidSchedulers.b;
        // The null check runs before the observe-on stage is built, so a missing main-thread
        // scheduler fails here with a NullPointerException.
        if (mainThread == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = Flowable.b;
        // The buffer size must be positive; a value of 0 throws with the message "bufferSize > 0
        // required but it was 0".
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(ObjectHelper.appendValue(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObservableObserveOn observeOn = new ObservableObserveOn(subscribed, mainThread, bufferSize);
        ResponseTransform transform = new ResponseTransform(view, 4);
        Observable mapped = new g5.h_2(observeOn, transform, 0);
        // Both handlers share the holder and differ only in the flag (0 or 1); that flag is all
        // that separates the success path from the error path.
        WordClassifyBookFragmentHandler onSuccess = new WordClassifyBookFragmentHandler(holder, 0);
        WordClassifyBookFragmentHandler onError = new WordClassifyBookFragmentHandler(holder, 1);
        e5.c_2 observer = new e5.c_2(onSuccess, onError);
        mapped.b(observer);
        // The subscription is registered with the holder through addDisposable, so the holder
        // keeps track of this request.
        holder.addDisposable(observer);
    }

    @Override
    public final BasePresenter createPresenter() {
        return new WordClassifyBookFragmentHolder();
    }

    @Override
    public final void initView() {
        // Both paddings use the current configuration so the first layout already matches the
        // orientation; onConfigurationChanged applies them again later.
        applyContentPadding(getResources().getConfiguration());
        applyTabLayoutPadding(getResources().getConfiguration());
        pagerAdapter = new TabPagerAdapter(this);
        // The adapter is set before setViewPager, so the pager already has its adapter when the
        // tab strip is attached to it.
        binding.pager.setAdapter(pagerAdapter);
        binding.tabLayout.setViewPager(binding.pager);
        binding.tabLayout.setMaxSmoothScrollDistanceOnTabClick(2);
    }


    public final void applyTabLayoutPadding(final Configuration newConfig) {
        int padding = 0;
        // In portrait the padding stays 0, so the tab strip has no side padding; only the left and
        // right edges change, and top and bottom are kept.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            padding = getResources().getDimensionPixelSize(2131165641);
        }
        binding.tabLayout.setPadding(padding, binding.tabLayout.getPaddingTop(), padding, binding.tabLayout.getPaddingBottom());
    }

    public final void applyContentPadding(final Configuration newConfig) {
        int padding;
        final boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Unlike the tab strip, the title gets a dimension resource in both orientations, just a
        // different one for each.
        if (isLandscape) {
            padding = getResources().getDimensionPixelSize(2131165649);
        } else {
            padding = getResources().getDimensionPixelSize(2131165400);
        }
        binding.title.setPadding(padding, binding.title.getPaddingTop(), padding, binding.title.getPaddingBottom());
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(2131493210, container, false);
        // id always holds the view being looked up, so a failed lookup names that view; for
        // example, if the tab layout is found but the title is missing, the exception names the
        // title's resource.
        int id = 2131298195;
        SlidingTabLayoutViewPager2 tabLayout = (SlidingTabLayoutViewPager2) ViewBindings.findChildViewById(view, 2131298195);
        if (tabLayout != null) {
            id = 2131298196;
            TextView title = (TextView) ViewBindings.findChildViewById(view, 2131298196);
            if (title != null) {
                id = 2131298198;
                ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(view, 2131298198);
                if (pager != null) {
                    // The root view is cast to LinearLayout, so a different root type in the
                    // layout throws ClassCastException.
                    return new WordClassifyBookBinding((LinearLayout) view, tabLayout, title, pager);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both paddings are recomputed from newConfig; they touch different views, so their order
        // does not matter.
        applyContentPadding(newConfig);
        applyTabLayoutPadding(newConfig);
    }

}
