/*
 * Binds book covers into a grid whose cell width is the screen width minus the bl_13 dimension,
 * divided by columnCount, and whose cell height is 65% of that width. Whoever creates the adapter
 * must set context, columnCount and margin before the first bind. Each bind refreshes the width,
 * resizes the cover view if its height no longer matches, then starts an image request for the
 * cover at that size.
 */
package app.ui.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import I0.CoverImageTarget;
import app.imageloading.GlideImageRequestManager;
import adapter.AdapterItemView;
import app.util.ScreenUtil;
import app.util.StringUtil2;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.tellario.vision.R;
import com.tellario.vision.databean.BookBean;

import java.util.List;

/**
 * Grid of book covers sized to the screen width.
 */
public final class BookCoverAdapter extends AdapterItemView {

  /**
   * Must be set above zero before the first bind, since updateItemWidth divides by it.
   */
  public int columnCount ;
  public int   margin ;
  public Context context ;
  /**
   * Last screen width seen, so the item width is only recomputed when the screen width changes.
   */
  public int  cachedScreenWidth ;
  public int  itemWidth ;

  public BookCoverAdapter(int layoutResId,  List<BookBean> data) {
    super(layoutResId, data);
  }

  @Override
  public final void convert(BaseViewHolder helper, Object item) {
    BookBean  bookBean  = (BookBean ) item;
    Context context= this.context ;
    // Called on every bind so a rotation or resize is picked up before sizing the cover.
    updateItemWidth();
    ShapeableImageView mImageItem   = helper.getView(R.id.iv_image) ;
    // Truncated to an int; for example, a width of 301 gives a height of 195.
    int itemHeight=(int)(itemWidth*0.65);
    GridLayoutManager.LayoutParams  layoutParams= (GridLayoutManager.LayoutParams) mImageItem.getLayoutParams() ;
    // On a size change the cover gets new layout params and its pending image load is cleared
    if (layoutParams==null || layoutParams.height!=itemHeight){
     layoutParams= new GridLayoutManager.LayoutParams(-1,itemHeight);
      layoutParams.setMargins(margin,margin,margin, margin);
      mImageItem.setLayoutParams(layoutParams);
      ((GlideImageRequestManager) com.bumptech.glide.c_2.e(context)).o(new com.bumptech.glide.n(mImageItem));
    }
    // The request loads the URL that toCloudUrl builds from the banner image; its chained options
    // take the test1 drawable and the computed width and height.
    com.bumptech.glide.m_2 request = ((GlideImageRequestManager) com.bumptech.glide.c_2.e(context)).loadString(StringUtil2.toCloudUrl(bookBean.getBanner_image()))
      .v(R.drawable.test1)
      .k(R.drawable.test1)
      .W()
      .V(s0.n.b)
      .a0(itemWidth, itemHeight)
      .R();
    // The request is handed to a CoverImageTarget that wraps this row's image view.
    request.J(new CoverImageTarget(mImageItem), request);
  }

  /** Recomputes the item width when the screen width has changed. */
  public final void updateItemWidth() {
    Context  mContext=this.context ;
    int curWidth = ScreenUtil.getScreenWidth(mContext);
    if (curWidth != cachedScreenWidth) {
      cachedScreenWidth = curWidth;
      // The cast drops the fraction; for example, a 1080 px screen with a 30 px dimension and 3
      // columns gives 350 px per cover.
      itemWidth = (int) ((cachedScreenWidth- mContext.getResources().getDimension(R.dimen.bl_13)) / columnCount);
    }
  }
}
