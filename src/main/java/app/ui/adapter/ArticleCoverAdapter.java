/*
 * Binds article cards in a grid whose column count depends on orientation and device kind. Each
 * bind first refreshes the shared item width through updateItemWidth, sizes the thumbnail to 0.6
 * of that width and loads the cover through Glide at that size. It then fills three text views
 * from the bean's chapter name, come name and words number. The width is cached in the adapter
 * fields and recomputed only when the screen width or column count changes.
 */
package app.ui.adapter;

import android.content.Context;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.tellario.vision.databean.ArticleBean;

import java.util.List;

import app.util.ImageLoader;
import app.util.NoOpRequestListener;
import app.util.ScreenUtil;
import app.util.StringUtil2;
import N0.BaseQuickAdapter;

public final class ArticleCoverAdapter extends BaseQuickAdapter {
  public boolean isTablet;
  /**
   * Both start at 0, and the span count is always 2, 3 or 5, so the first updateItemWidth call
   * always computes itemWidth.
   */
  public int lastScreenWidth = 0;
  public int lastSpanCount = 0;
  public Context context;
  public int itemWidth;
  public List articles;

  public ArticleCoverAdapter(int layoutResId, List datas) {
    super(layoutResId, datas);
  }

  @Override
  public final void convert(BaseViewHolder helper, Object data) {
    ArticleBean item = (ArticleBean) data;
    Context ctx = this.context;
    updateItemWidth();
    ShapeableImageView thumb = (ShapeableImageView) helper.getView(2131296451);
    // Example: an item width of 525 gives a thumbnail height of 315, and the cast drops any
    // fraction.
    int targetHeight = (int) ((double) this.itemWidth * 0.6);
    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) thumb.getLayoutParams();
    // Params are replaced only when they are missing or hold another height, so a recycled view
    // that is already this height keeps its params.
    boolean heightChanged = lp == null || lp.height != targetHeight;
    if (heightChanged) {
      thumb.setLayoutParams(new FrameLayout.LayoutParams(-1, targetHeight));
      if (ctx != null) {
        com.bumptech.glide.p_2 requestManager = (Z0.e) com.bumptech.glide.c_2.e(ctx);
        requestManager.o(new com.bumptech.glide.n(thumb));
      }
    }

    String coverUrl = StringUtil2.toCloudUrl(item.getCover_banner());
    int width = this.itemWidth;
    if (ctx != null) {
      com.bumptech.glide.m_2 request = ((Z0.e) com.bumptech.glide.c_2.e(ctx)).x(ImageLoader.toLoadModel(coverUrl)).v(2131231007).k(2131231007)
          .U().W().V(s0.n.b).a0(width, targetHeight).R().Z(new NoOpRequestListener());
      request.J(new I0.c_2(thumb), request);
    } else {
      thumb.setImageResource(2131231007);
    }
    // Blank values become an empty string, so a recycled row does not keep the previous article's
    // text.
    helper.setText(2131296452, !StringUtil2.isBlank(item.getChapter_name()) ? item.getChapter_name() : "");
    helper.setText(2131296450, !StringUtil2.isBlank(item.getCome_name()) ? item.getCome_name() : "");
    // Visibility is set in both branches because the holder may come from a row where this view
    // was hidden.
    if (!StringUtil2.isBlank(item.getWords_num())) {
      helper.setText(2131296453, item.getWords_num());
      helper.setGone(2131296453, false);
    } else {
      helper.setGone(2131296453, true);
    }

  }

  public final void updateItemWidth() {
    boolean isTablet = this.isTablet;
    Context ctx = this.context;
    int screenWidth = ScreenUtil.getScreenWidth(ctx);
    // Orientation value 2 gives five columns; otherwise tablets get three and other devices two.
    byte spanCount = ctx.getResources().getConfiguration().orientation == 2 ? 5 : (byte) (isTablet ? 3 : 2);
    if (screenWidth != this.lastScreenWidth || spanCount != this.lastSpanCount) {
      this.lastScreenWidth = screenWidth;
      this.lastSpanCount = spanCount;
      int dividerWidth = (int) ctx.getResources().getDimension(isTablet ? 2131165649 : 2131165633);
      // Integer division drops the remainder: a 1080-pixel screen, a 30-pixel divider dimension
      // and two columns give (1080 - 30) / 2 = 525.
      this.itemWidth = (screenWidth - dividerWidth) / spanCount;
    }
  }
}
