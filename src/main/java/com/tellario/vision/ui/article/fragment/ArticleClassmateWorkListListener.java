/*
 * Bridges the list and refresh events of ArticleSpeakClassmateWorkListFragment to the fragment's
 * state and presenter. Refresh resets page to 1 and load-more increments it, and both then call
 * loadData, so the paging state lives only in the fragment's page field. Row taps open or announce
 * the row's item, and a tap on the thumb-up child sends a request carrying the row's id and
 * position.
 */
package com.tellario.vision.ui.article.fragment;

import android.view.View;

import com.tellario.vision.R;
import com.tellario.vision.databean.ArticleClassmateWorkListBean;
import com.tellario.vision.event.ClassmateEvent;
import com.tellario.vision.ui.article.ArticleSpeakClassmateUserActivity;

import java.util.HashMap;

import adapter.AdapterItemView;
import listener.ItemChildClickListener;
import listener.ItemClickListener;
import app.navigation.ActivityNavigator;
import app.article.reading.SubmitRequestHolder;
import app.refresh2.RefreshCallback;
import app.refresh2.SimpleAction;
import mine.ParamMap;
import app.util.EventUtils;

public final class ArticleClassmateWorkListListener implements ItemChildClickListener, ItemClickListener, RefreshCallback, SimpleAction {
   public final ArticleSpeakClassmateWorkListFragment fragment;

   public ArticleClassmateWorkListListener(ArticleSpeakClassmateWorkListFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Load-more writes page before loadData runs, so loadData sees the new value; for example, page
    * 3 becomes a request for page 4.
    */
   @Override
   public void execute() {
      ArticleSpeakClassmateWorkListFragment fragment = this.fragment;
      fragment.page = fragment.page + 1;
      fragment.loadData();
   }

   @Override
   public void onChildClick(int position, View view) {
      // Only the btnThumbUp child reacts, and taps on any other child view are ignored.
      if (view.getId() == R.id.btnThumbUp) {
         ArticleSpeakClassmateWorkListFragment fragment = this.fragment;
         fragment.showLoading();
         SubmitRequestHolder presenter = (SubmitRequestHolder) fragment.presenter;
         ParamMap params = new ParamMap();
         // position indexes fragment.itemList directly, so it must be in range of the current
         // list, and the cast fails if that item is not an ArticleClassmateWorkListBean.
         params.put("follow_along_id", ((ArticleClassmateWorkListBean) fragment.itemList.get(position)).getId());
         // The row position goes with the request, unlike the -1 that
         // ArticleClassmateWorkClickListener passes for the same kind of request.
         presenter.requestData(params, position);
      }
   }

   @Override
   public void onItemClick(AdapterItemView adapterView, View view, int position) {
      ArticleSpeakClassmateWorkListFragment fragment = this.fragment;
      // This uses the same type split as ArticleClassmateWorkClickListener: type 1 posts a
      // ClassmateEvent with code 2, and any other type opens ArticleSpeakClassmateUserActivity
      // with itemId.
      if (fragment.type == 1) {
         EventUtils.postEvent(new ClassmateEvent(((ArticleClassmateWorkListBean) fragment.itemList.get(position)).getId(), 2));
      } else {
         HashMap<String, Object> params = new HashMap<>();
         params.put("itemId", ((ArticleClassmateWorkListBean) fragment.itemList.get(position)).getId());
         ActivityNavigator.open(fragment.context, params, ArticleSpeakClassmateUserActivity.class);
      }
   }

   /**
    * Pull-to-refresh always restarts from page 1, whatever page was loaded before.
    */
   @Override
   public void onRefresh() {
      ArticleSpeakClassmateWorkListFragment fragment = this.fragment;
      fragment.page = 1;
      fragment.loadData();
   }
}
