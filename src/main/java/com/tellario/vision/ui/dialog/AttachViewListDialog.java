/*
 * Attached popup that lists plain strings in a RecyclerView and marks one by the current text. The
 * view-binding method m() throws at once if the list view is missing, then wraps the itemNames
 * array as items. It builds a WordListAdapter over items with selectedText in the adapter's
 * context field, and gives the adapter a TaggedDispatcher holding this dialog with tag 6.
 */
package com.tellario.vision.ui.dialog;

import app.ui.adapter.TaggedDispatcher;
import app.ui.adapter.WordListAdapter;

import app.popup.TextResultCallback;

import com.tellario.vision.ui.article.fragment.TaggedDispatchHolder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.lxj.xpopup.core.AttachPopupView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AttachViewListDialog extends AttachPopupView {

    public TaggedDispatchHolder binding;
    public final Context context;
    /**
     * Replaced in m() by a list view over itemNames, so this initial empty list is not the one
     * that gets shown.
     */
    public List<String> items = new ArrayList<>();
    public String[] itemNames;//文本
    public String selectedText;
    public WordListAdapter adapter;
    public TextResultCallback selectionListener;

    public AttachViewListDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * itemNames must be set before the popup builds its views; with the one-argument constructor
     * it stays null and m() fails at Arrays.asList.
     */
    public AttachViewListDialog(Context context, String[] itemNames, String selectedText) {
        super(context);
        this.context = context;
        this.itemNames = itemNames;
        this.selectedText = selectedText;
    }

    @Override
    public int getImplLayoutId() {
        return 2131492971;
    }

    @Override
    public final void m() {
        View popupImplView = getPopupImplView();
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(popupImplView, 2131297415);
        if (recyclerView == null) {
            String resourceName = popupImplView.getResources().getResourceName(2131297415);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new TaggedDispatchHolder(19, (ShapeRelativeLayout) popupImplView, recyclerView, false);

        // The list Arrays.asList returns is backed by the array and has a fixed size, so adding or
        // removing items throws UnsupportedOperationException, and changes to the array show in
        // the list.
        items = Arrays.asList(itemNames);

        //初始化字段适配器
        ((RecyclerView) binding.target).setLayoutManager(new LinearLayoutManager(context));
        WordListAdapter wordAdapter = new WordListAdapter(2131492972, items);
        wordAdapter.items = items;
        // The adapter gets the selected text through its field named context, not an Android
        // Context.
        wordAdapter.context = selectedText;
        adapter = wordAdapter;
        ((RecyclerView) binding.target).setAdapter(wordAdapter);
        adapter.i = new TaggedDispatcher(this, 6);
    }

}
