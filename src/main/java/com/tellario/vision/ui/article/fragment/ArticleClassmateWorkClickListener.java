/*
 * Handles the two click targets of the classmate work list fragment, picked by the position given
 * at construction. Position 0 opens or announces the selected user's work. Every other position
 * sends a request keyed by that user's id through the fragment's presenter, which it casts to
 * SubmitRequestHolder.
 */
package com.tellario.vision.ui.article.fragment;

import android.view.View;

import com.tellario.vision.R;
import com.tellario.vision.databean.ArticleClassmateWorkUserBean;
import com.tellario.vision.event.ClassmateEvent;
import com.tellario.vision.ui.article.ArticleSpeakClassmateUserActivity;

import java.util.HashMap;

import app.navigation.ActivityNavigator;
import app.article.reading.SubmitRequestHolder;
import mine.ParamMap;
import app.util.EventUtils;

public final class ArticleClassmateWorkClickListener implements View.OnClickListener {
   public final int position;
   public final ArticleSpeakClassmateWorkListFragment fragment;

   public ArticleClassmateWorkClickListener(ArticleSpeakClassmateWorkListFragment fragment,int position) {
      this.position = position;
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      // Both branches read the fragment's userBean when the click happens, not when this listener
      // was built, so they act on whichever user the fragment holds at that moment.
      switch (position) {
         case 0 -> {
            ArticleSpeakClassmateWorkListFragment fragment = this.fragment;
            ArticleClassmateWorkUserBean user = fragment.userBean;
            if (user == null) {
               fragment.showToast(fragment.getString(R.string.read_tip));
            } else if (fragment.type == 1) {
               EventUtils.postEvent(new ClassmateEvent(user.getId(), 2));
            } else {
               HashMap<String, Object> params = new HashMap<>();
               params.put("itemId", fragment.userBean.getId());
               ActivityNavigator.open(fragment.context, params, ArticleSpeakClassmateUserActivity.class);
            }
         }
         default -> {
            ArticleSpeakClassmateWorkListFragment fragment = this.fragment;
            // A null userBean makes this branch do nothing, and unlike case 0 it shows no toast.
            if (fragment.userBean != null) {
               fragment.showLoading();
               SubmitRequestHolder presenter = (SubmitRequestHolder) fragment.presenter;
               ParamMap params = new ParamMap();
               params.put("follow_along_id", fragment.userBean.getId());
               // The index -1 differs from the row positions that
               // ArticleClassmateWorkListListener.onChildClick passes with the same
               // follow_along_id request.
               presenter.requestData(params, -1);
            }
         }
      }
   }
}
