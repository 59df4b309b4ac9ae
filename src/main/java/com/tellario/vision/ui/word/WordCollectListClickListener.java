/*
 * Handles the collection list screen's two clicks: kind 0 toggles edit mode, and any other kind
 * closes the screen. Toggling relabels and recolors the title text, disables pager swiping and tab
 * taps while editing, and passes the mode to the fragment on the current tab. The current tab
 * index is kept up to date by the page-change listener.
 */
package com.tellario.vision.ui.word;

import android.graphics.Color;
import android.view.View;

import com.tellario.vision.ui.word.fragment.WordCollectAlbumFragment;
import com.tellario.vision.ui.word.fragment.WordRecentFavoritesFragment;

import databinding.ActivityWordCollectListBinding;

public final class WordCollectListClickListener implements View.OnClickListener {
    public final int kind;
    public final WordCollectListActivity activity;

    public WordCollectListClickListener(WordCollectListActivity wordCollectListActivity, int i) {
        this.kind = i;
        this.activity = wordCollectListActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        WordCollectListActivity wordCollectListActivity = this.activity;
        switch (i) {
            case 0:
                // The flipped mode drives every change below. Swipes and tab taps are blocked
                // while editing, so the fragment that receives the mode stays the visible one.
                boolean z = !wordCollectListActivity.editMode;
                wordCollectListActivity.editMode = z;
                ((ActivityWordCollectListBinding) wordCollectListActivity.binding).titleText.setText(wordCollectListActivity.getString(z ? 2131886190 : 2131886213));
                ((ActivityWordCollectListBinding) wordCollectListActivity.binding).titleText.setTextColor(wordCollectListActivity.editMode ? Color.parseColor("#FF9300") : -16777216);
                ((ActivityWordCollectListBinding) wordCollectListActivity.binding).viewPager.setUserInputEnabled(!wordCollectListActivity.editMode);
                ((ActivityWordCollectListBinding) wordCollectListActivity.binding).tabLayout.setTabIsClick(true ^ wordCollectListActivity.editMode);
                // Tab 0 is cast to WordRecentFavoritesFragment and tab 1 to
                // WordCollectAlbumFragment; any other index gets no mode update.
                int i2 = wordCollectListActivity.currentTabIndex;
                if (i2 == 0) {
                    ((WordRecentFavoritesFragment) wordCollectListActivity.pagerAdapter.getFragment(i2)).setEditMode(wordCollectListActivity.editMode);
                    return;
                } else {
                    if (i2 == 1) {
                        ((WordCollectAlbumFragment) wordCollectListActivity.pagerAdapter.getFragment(i2)).setEditMode(wordCollectListActivity.editMode);
                        return;
                    }
                    return;
                }
            default:
                wordCollectListActivity.finish();
                return;
        }
    }
}
