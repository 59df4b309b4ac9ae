/*
 * Binds each study day row of the home list. For a normal day it fills in the date, weekday and
 * clock-in state, and hosts a nested grid of article covers. An entry whose id is -1 instead hides
 * that block and shows a date button. Each grid RecyclerView gets its cover adapter built on its
 * first bind and reused afterwards, with only its data replaced; viewAdapters remembers which
 * adapter belongs to which grid. The tablet flag is computed once in the constructor and then
 * drives both configureGrid and the cover adapters.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.res.Configuration;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.AdapterItemView;
import app.util.SettingsStore;
import app.util.StringUtil2;
import app.util.TimeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellario.vision.R;
import com.tellario.vision.databean.ArticleHomeBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Home list of study days, each with a grid of its articles.
 */
public final class ArticleHomeAdapter extends AdapterItemView {

  /**
   * Holds the list given to the constructor, the same one handed to the base adapter.
   */
  public final List<ArticleHomeBean> items;
  public final Context context ;
  /**
   * Read once from the "APPShareTitle" setting, with the share string resource as the fallback, so
   * a later change to the setting is not seen unless this field is reassigned.
   */
  public String appShareTitle;
  /**
   * True when the smallest screen width is at least 600dp; for example, a 411dp phone gives false
   * and a 600dp tablet gives true.
   */
  public boolean isTablet=false;

  /**
   * Weak keys let grid views that the list drops be collected without removing their entries by
   * hand; each bind overwrites the entry for its grid view.
   */
  public final WeakHashMap<RecyclerView, ArticleCoverAdapter> viewAdapters = new WeakHashMap<>();

  public ArticleHomeAdapter(Context context ,ArrayList<ArticleHomeBean> data){
    super( R.layout.item_article,  data);
    this.context = context;
    this.items = data;
    this.isTablet = context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    this.appShareTitle = SettingsStore.getString("APPShareTitle",context.getString(R.string.text_home_share));
  }

  @Override
  public final void convert(BaseViewHolder helper, Object item) {
    ArticleHomeBean articleBean= (ArticleHomeBean)item;
    RecyclerView imgRecyclerView = helper.getView(R.id.recycler);
    // Layout positions count a header row, so one is subtracted when there is a header; with a
    // header, layout position 1 becomes day 0, the only row that shows the share button.
    int itemPosition = helper.getLayoutPosition()-(hasHeader() ? 1 : 0);
    // Only the first day shows the share button
    helper.setVisible(R.id.btn_share, itemPosition==0);
    helper.setText(R.id.tv_share, appShareTitle);
    // An id of -1 marks the date picker entry
    if (articleBean.getId()!=  -1){
      helper.setGone(R.id.ll_today,false);
      helper.setGone(R.id.btn_date,true);

      // Dashes in the date become dots, so a value shaped yyyy-MM-dd shows as yyyy.MM.dd; a blank
      // date is set unchanged.
      helper.setText(R.id.tv_clock_date,!StringUtil2.isBlank(articleBean.getDate())? articleBean.getDate().replaceAll("-","."):articleBean.getDate()  );
      helper.setText(R.id.tv_already_clock,context.getString(R.string.text_clock_data)+articleBean.getClock_all_num());
      // When no Date can be parsed, the weekday label is set to empty so a recycled row does not
      // keep an old weekday.
      Date mdate= TimeUtils.parseDate(articleBean.getDate());
      String   mm="";

      if (mdate!=null){

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mdate);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Maps the Calendar day constant to an English name; the default branch leaves mm empty.
        switch (dayOfWeek) {
          case Calendar.MONDAY:
            mm= "Monday";
            break;
          case Calendar.TUESDAY:
            mm= "Tuesday";
            break;
          case Calendar.WEDNESDAY:
            mm= "Wednesday";
            break;
          case Calendar.THURSDAY:
            mm= "Thursday";
            break;
          case Calendar.FRIDAY:
            mm= "Friday";
            break;
          case Calendar.SATURDAY:
            mm= "Saturday";
            break;
          case Calendar.SUNDAY:
            mm="Sunday";
            break;
          default:
            break;
        }
        helper.setText(R.id.tv_week,mm);
      } else {
        helper.setText(R.id.tv_week,"");
      }
      // Today shows either the clock-in hint or the clock-in count; other days always the count
      if (articleBean.isToday()) {
        // For today, is_clock 0 shows the hint and hides the count, 1 shows the count and hides
        // the hint, and any other value hides both.
        helper.setGone(R.id.txt_no_clock_done,  articleBean.getIs_clock() != 0);
        helper.setGone(R.id.tv_already_clock,   articleBean.getIs_clock() != 1);
      } else {
        helper.setGone(R.id.tv_already_clock, false);
        helper.setGone(R.id.txt_no_clock_done, true);
      }
      // The span is checked on every bind because rows are recycled and the orientation may have
      // changed since the grid was first set up.
      configureGrid(imgRecyclerView);
      ArticleCoverAdapter imageGridAdapter = (ArticleCoverAdapter) imgRecyclerView.getAdapter();
      // On the first bind of this grid, context, articles and the tablet flag are set before
      // updateItemWidth so the width is computed with them; later binds only swap the article
      // list.
      if (imageGridAdapter == null) {
        imageGridAdapter = new ArticleCoverAdapter(R.layout.item_article_cover,articleBean.getList());
        imageGridAdapter.context=context ;
        imageGridAdapter.articles=articleBean.getList();
        imageGridAdapter.isTablet=this.isTablet ;
        imageGridAdapter.updateItemWidth();
        imgRecyclerView.setAdapter(imageGridAdapter);
      } else {
        imageGridAdapter.setData( articleBean.getList());
      }
      viewAdapters.put(imgRecyclerView, imageGridAdapter);
      // The click listener is replaced on every bind, built from this adapter with a tag of 0.
      imageGridAdapter.itemClickListener = new TaggedDispatcher( this,0  );
    } else{
      helper.setGone(R.id.ll_today,true);
      helper.setGone(R.id.btn_date,false);

      // Date button clicks go through a ClickDispatcher built from this adapter with 0; this row
      // shows no article grid.
      helper.getView(R.id.btn_date).setOnClickListener(new ClickDispatcher(this,0  ));
    }
  }

  /** Sets the article grid to 5 columns in landscape, else 3 on tablets and 2 on phones. */
  public final void configureGrid(RecyclerView rv) {
    // Read on every call, so a rotation is picked up the next time a row binds.
    int orientation = this.context.getResources().getConfiguration().orientation;
    int span = orientation == Configuration.ORIENTATION_LANDSCAPE ? 5 : (this.isTablet ? 3 : 2);
    RecyclerView.LayoutManager lm = rv.getLayoutManager();
    if (lm instanceof GridLayoutManager) {
      GridLayoutManager glm = (GridLayoutManager) lm;
      // The span is only written when it differs. A grid with no layout manager, or with some
      // other kind of manager, gets a new GridLayoutManager. For example, landscape always gives
      // 5, and portrait gives 3 on a tablet and 2 on a phone.
      if (glm.getSpanCount() != span) glm.setSpanCount(span);
    } else {
      rv.setLayoutManager(new GridLayoutManager(this.context, span));
    }
  }

}
