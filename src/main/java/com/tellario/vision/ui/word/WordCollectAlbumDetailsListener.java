/*
 * Title-bar listener for the collected-album details screen: the left button closes the screen and
 * the right button toggles edit mode. Toggling sets the right title's text and color for the new
 * mode, then passes the mode to the embedded favorites fragment when one exists.
 */
package com.tellario.vision.ui.word;

import android.graphics.Color;

import com.tellario.vision.ui.word.fragment.WordRecentFavoritesFragment;

import databinding.ActivityWordCollectAlbumDetailsBinding;
import titlebar.OnLeftClickListener;
import titlebar.OnRightClickListener;

public final class WordCollectAlbumDetailsListener implements OnLeftClickListener, OnRightClickListener {
    public final WordCollectAlbumDetailsActivity activity;

    public WordCollectAlbumDetailsListener(WordCollectAlbumDetailsActivity wordCollectAlbumDetailsActivity) {
        this.activity = wordCollectAlbumDetailsActivity;
    }

    @Override
    public void onLeftClick() {
        this.activity.finish();
    }

    @Override
    public void onRightClick() {
        WordCollectAlbumDetailsActivity wordCollectAlbumDetailsActivity = this.activity;
        // The new mode is computed once and stored before the title is updated, so both title
        // calls and the fragment see the same value.
        boolean z = !wordCollectAlbumDetailsActivity.editMode;
        // The title text picks one of two string resources by mode; its color is #FF9300 while
        // editing and a fixed color int otherwise.
        wordCollectAlbumDetailsActivity.editMode = z;
        ((ActivityWordCollectAlbumDetailsBinding) wordCollectAlbumDetailsActivity.binding).titleBar.setRightTitle(wordCollectAlbumDetailsActivity.getString(z ? 2131886190 : 2131886213));
        ((ActivityWordCollectAlbumDetailsBinding) wordCollectAlbumDetailsActivity.binding).titleBar.setRightTitleColor(wordCollectAlbumDetailsActivity.editMode ? Color.parseColor("#FF9300") : -16777216);
        WordRecentFavoritesFragment wordRecentFavoritesFragment = wordCollectAlbumDetailsActivity.fragment;
        // The fragment field can be null, so the mode is forwarded only when a fragment is
        // present.
        if (wordRecentFavoritesFragment != null) {
            wordRecentFavoritesFragment.setEditMode(wordCollectAlbumDetailsActivity.editMode);
        }
    }
}
