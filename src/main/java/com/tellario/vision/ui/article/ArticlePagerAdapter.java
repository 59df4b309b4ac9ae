/*
 * Supplies ViewPager2 pages for two screens. Kind 0 makes a listen practice page per position for
 * the chapter activity; kind 1 makes a word page per word for the word activity. The page count is
 * held in itemCount and changed by submitCount and appendRange. Item ids are
 * idBase*100000+position, so raising idBase gives every page a new id and the old fragments are
 * dropped. Each created fragment is kept by position for getFragment.
 */
package com.tellario.vision.ui.article;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.example.core.base.BaseActivity;
import com.tellario.vision.databean.WordBean;
import com.tellario.vision.ui.article.fragment.ArticleListenWordFragment;
import com.tellario.vision.ui.listen.fragment.ListenPracticeChapterFragment;

import java.util.HashMap;

public final class ArticlePagerAdapter extends FragmentStateAdapter {

    public final int kind;
    /**
     * Built fragments keyed by position. The map is cleared by submitCount, and an entry is
     * overwritten when its position is created again.
     */
    public final HashMap<Integer, Fragment> fragments;
    public final BaseActivity activity;
    public int itemCount;
    public long idBase;

    public ArticlePagerAdapter(ArticleListenTextChapterActivity activity) {
        super(activity);
        this.kind = 0;
        this.fragments = new HashMap<>();
        this.activity = activity;
    }

    public ArticlePagerAdapter(ArticleListenWordActivity activity) {
        super(activity);
        this.kind = 1;
        this.fragments = new HashMap<>();
        this.activity = activity;
    }

    @Override
    public final boolean containsItem(long itemId) {
        switch (kind) {
            case 0: {
                // Valid ids form the range [idBase*100000, idBase*100000+itemCount). For example,
                // idBase 3 with 12 items accepts 300000 to 300011, while ids of the list with
                // idBase 2 (200000 and up) are rejected. This holds only while itemCount stays
                // below 100000.
                long l2 = idBase * 100000L;
                long l = itemCount;
                return itemId >= l2 && itemId < l2 + l;
            }
            default: {
                long l2 = idBase * 100000L;
                long l = itemCount;
                return itemId >= l2 && itemId < l2 + l;
            }
        }
    }

    @Override
    public final Fragment createFragment(int position) {
        Fragment fragment;
        switch (kind) {
            case 0: {
                ArticleListenTextChapterActivity activity1 = (ArticleListenTextChapterActivity) activity;
                int i3 = activity1.practiceStyle;
                // The page's arguments copy the activity's practice style, book id, item id and
                // chapter name as they are at creation, so a page built later sees later values.
                int i5 = activity1.bookId;
                int i6 = activity1.itemId;
                String bookChapterName = activity1.listenChapter != null ? activity1.listenChapter.getBook_chapter_name() : "";
                fragment = new ListenPracticeChapterFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("index", position);
                bundle.putInt("type", i3);
                bundle.putInt("bookId", i5);
                bundle.putInt("itemId", i6);
                bundle.putString("chapterName", bookChapterName);
                bundle.putInt("jumpModel", 1);
                fragment.setArguments(bundle);
                fragments.put(position, fragment);
                break;
            }
            default: {
                ArticleListenWordActivity activity1 = (ArticleListenWordActivity) activity;
                // The WordBean is handed over through dataViewModel under a key made of chapterId
                // and position, for example articleListenWord42_3. The fragment receives only that
                // key and the word id.
                WordBean wordBean = activity1.words.get(position);
                String key = "articleListenWord" + activity1.chapterId + "_" + position;
                activity1.dataViewModel.setData(key, wordBean);
                int wordId = wordBean.getId();
                fragment = new ArticleListenWordFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("wordId", wordId);
                bundle.putInt("model", 1);
                bundle.putString("wordDataKey", key);
                fragment.setArguments(bundle);
                fragments.put(position, fragment);
                break;
            }
        }
        return fragment;
    }

    @Override
    public final int getItemCount() {
        return itemCount;
    }

    @Override
    public final long getItemId(int position) {
        switch (kind) {
            case 0:
                return idBase * 100000L + (position);
            default:
                return idBase * 100000L + (position);
        }
    }

    /** The word page built for position, or null when none is (or it is not a word page). */
    public final ArticleListenWordFragment getFragment(int position) {
        Fragment fragment = fragments.get(position);
        return fragment instanceof ArticleListenWordFragment ? (ArticleListenWordFragment) fragment : null;
    }

    /**
     * Replaces the whole list by count items. A new idBase makes every page of the old list
     * unknown to containsItem, so none of its fragments is reused for the new one.
     */
    public final void submitCount(int count) {
        // A negative count becomes 0.
        itemCount = Math.max(count, 0);
        fragments.clear();
        idBase += 1L;
        notifyDataSetChanged();
    }

    /** Appends count items at start (the end of the list), keeping the pages already built. */
    public final void appendRange(int start, int count) {
        if (count <= 0) {
            return;
        }
        itemCount += count;
        notifyItemRangeInserted(start, count);
    }
}
