/*
 * Shows a bottom popup listing three share targets in a single-row grid. m() binds the
 * RecyclerView and builds one SharePlatformBean per target, each with a number, an icon and a
 * label. It uses a grid with one column per item and attaches an item click handler that holds
 * this dialog and the same list. The share title, content and URL come from the four-argument
 * constructor.
 */
package com.tellario.vision.ui.dialog;

import app.ui.adapter.BindingItemAdapter;

import app.norlalio.PlaybackHost;

import app.holder.TypedHolder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.lxj.xpopup.core.BottomPopupView;
import com.tellario.vision.databean.SharePlatformBean;
import com.tellario.vision.ui.article.fragment.TaggedDispatchHolder;

import java.util.ArrayList;

public class ShareAppDialog extends BottomPopupView {

    public final Context context;
    public BindingItemAdapter shareAdapter;
    public String shareTitle;
    public String shareContent;
    public String shareUrl;
    public TaggedDispatchHolder binding;


    public ShareAppDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public ShareAppDialog(Context context, String shareTitle, String shareContent, String shareUrl) {
        super(context);
        this.context = context;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareUrl = shareUrl;
    }

    @Override
    public int getImplLayoutId() {
        return 2131493143;
    }

    @Override
    public final void m() {
        View contentView = getPopupImplView();
        int viewId = 2131297454;
        RecyclerView shareList = (RecyclerView) ViewBindings.findChildViewById(contentView, 2131297454);
        if (shareList == null) {
            String resName = contentView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resName));
        }
        // The root is cast to ShapeLinearLayout, and the list becomes binding.target.
        binding = new TaggedDispatchHolder(20, (ShapeLinearLayout) contentView, shareList, false);

        // Each entry carries a number from 1 to 3, a drawable and a string resource.
        ArrayList body = new ArrayList();
        body.add(new SharePlatformBean(1, AppCompatResources.getDrawable(context, 2131231278), context.getString(2131886729)));
        body.add(new SharePlatformBean(2, AppCompatResources.getDrawable(context, 2131231275), context.getString(2131886726)));
        body.add(new SharePlatformBean(3, AppCompatResources.getDrawable(context, 2131231274), context.getString(2131886725)));

        // The grid's span count below equals the list size, so all entries sit in one row; adding
        // an entry adds a column.
        shareAdapter = new BindingItemAdapter(2131493145, body, 4);
        ((RecyclerView) binding.target).setLayoutManager(new GridLayoutManager(context, body.size()));
        ((RecyclerView) binding.target).setAdapter(shareAdapter);
        // The handler gets the same list the adapter shows, so click positions match the entries.
        shareAdapter.itemClickListener = new TypedHolder(4, this, body, false);
    }

    @Override
    public final void n() {

    }

    public void setOnShareAppListen(PlaybackHost listen) {

    }
}
