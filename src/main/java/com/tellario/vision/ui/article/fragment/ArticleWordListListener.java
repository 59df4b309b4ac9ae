/*
 * Drives ArticleWordListFragment's word list: paging, item selection and the playback of queued
 * voice clips. Refresh resets page to 1 and load-more increments it, and both then call
 * requestWords. Tapping or selecting an item stops playback, expands that item and plays its
 * voice. Player event 2004 starts a fade timed to the clip. Event 2006 advances playPosition
 * through playQueue, plays the next URL and prepares a fade for the classmate label at adapter
 * position playPosition - 1.
 */
package com.tellario.vision.ui.article.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellario.vision.R;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;

import java.util.ArrayList;

import adapter.AdapterItemView;
import listener.ItemClickListener;
import app.refresh2.RefreshCallback;
import app.refresh2.SimpleAction;
import app.word.adapter.OnItemSelectedListener;

public final class ArticleWordListListener implements OnItemSelectedListener, ItemClickListener, RefreshCallback, SimpleAction, ITXVodPlayListener {
   public final ArticleWordListFragment fragment;

   public ArticleWordListListener(ArticleWordListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void execute() {
      ArticleWordListFragment fragment = this.fragment;
      fragment.page = fragment.page + 1;
      fragment.requestWords();
   }

   /**
    * onItemClick and onItemSelected do the same three steps; stopPlayback runs first so the old
    * clip is stopped before the new position is expanded and played.
    */
   @Override
   public void onItemClick(AdapterItemView adapterView, View view, int position) {
      ArticleWordListFragment fragment = this.fragment;
      fragment.stopPlayback();
      fragment.adapter.setExpandedPosition(position);
      ArticleWordListFragment.playWordVoice(fragment, position);
   }

   @Override
   public void onItemSelected(int position) {
      ArticleWordListFragment fragment = this.fragment;
      fragment.stopPlayback();
      fragment.adapter.setExpandedPosition(position);
      ArticleWordListFragment.playWordVoice(fragment, position);
   }

   @Override
   public void onNetStatus(TXVodPlayer vodPlayer, Bundle bundle) {
   }

   @Override
   public void onPlayEvent(TXVodPlayer vodPlayer, int i, Bundle bundle) {
      ArticleWordListFragment fragment = this.fragment;
      // The player's duration is read in seconds and converted to milliseconds for the animator;
      // for example, 2.5 s becomes 2500 ms. Only an animator prepared by the 2006 branch gets
      // started, so if no row was found, nothing fades.
      if (i == 2004) {
         float duration = fragment.vodPlayer.getDuration();
         ObjectAnimator animator = fragment.animator;
         if (animator != null) {
            animator.setDuration((long) (duration * 1000.0f));
            fragment.animator.start();
         }
      } else if (i == 2006) {
         ObjectAnimator animator = fragment.animator;
         if (animator != null) {
            animator.cancel();
            fragment.animator = null;
         }

         ArrayList queue = fragment.playQueue;
         // Playback stops at the last queued clip, and a queue with fewer than two clips never
         // advances. Example: queue size 3 with playPosition 2 returns here.
         if (queue == null || queue.size() <= 1 || fragment.playPosition >= fragment.playQueue.size() - 1) {
            return;
         }

         fragment.playPosition = fragment.playPosition + 1;
         // The outer row is found by playingIndex, while the inner rvContent is searched with
         // playPosition - 1. Example: playPosition 0 becomes 1, clip 1 starts, and the fade is
         // prepared on inner position 0. Either lookup can return null when off screen, and that
         // only skips the fade.
         View childView = fragment.layoutManager.findViewByPosition(fragment.playingIndex);
         fragment.vodPlayer.startVodPlay((String)fragment.playQueue.get(fragment.playPosition));

         if (childView != null) {
            RecyclerView rv = (RecyclerView) childView.findViewById(R.id.rvContent);
            if (rv != null) {
               BaseViewHolder holder = (BaseViewHolder) rv.findViewHolderForAdapterPosition(fragment.playPosition - 1);
               if (holder != null) {
                  TextView tv = (TextView) holder.getView(R.id.tvClassmate);
                  // The new animator fades alpha from 1 to 0, ArticleWordAlphaAnimatorListener
                  // sets it back to 1 at the end, and the animator is not started until the next
                  // 2004 event.
                  fragment.animator = ObjectAnimator.ofFloat(tv, "alpha", new float[]{1.0f, 0.0f});
                  fragment.animator.addListener(new ArticleWordAlphaAnimatorListener(tv, 0));
               }
            }
         }
         // resume runs whether or not a fade was prepared.
         fragment.vodPlayer.resume();
      }
   }

   @Override
   public void onRefresh() {
      ArticleWordListFragment fragment = this.fragment;
      fragment.page = 1;
      fragment.requestWords();
   }
}
