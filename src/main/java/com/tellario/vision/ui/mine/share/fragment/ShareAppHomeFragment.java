/*
 * Static share page with no presenter and no loading: createBinding checks for two required views,
 * wraps the root in a DelegatingListener binding, and initView and onLazyLoad do nothing.
 */
package com.tellario.vision.ui.mine.share.fragment;

import mvp.BasePresenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.core.base.BaseFragment;
import com.hjq.shape.view.ShapeTextView;
import com.tellario.vision.R;

import app.task.DelegatingListener;

public class ShareAppHomeFragment extends BaseFragment<BasePresenter, DelegatingListener> {

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_share_app, container, false);
        // missingId follows the id being checked, so the exception names the first view that is
        // absent.
        int missingId = 2131297494;
        if ((ShapeTextView) ViewBindings.findChildViewById(view, 2131297494) != null) {
            missingId = 2131297495;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131297495) != null) {
                // The root view must be a FrameLayout, or this cast throws ClassCastException.
                return new DelegatingListener((FrameLayout) view, 13);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final BasePresenter createPresenter() {
        // No presenter is created, and no code in this fragment uses one.
        return null;
    }

    @Override
    public final void initView() {

    }

    @Override
    public final void onLazyLoad() {
    }

}
