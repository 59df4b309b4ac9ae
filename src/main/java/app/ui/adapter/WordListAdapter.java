/*
 * Binds five kinds of rows chosen by viewType: ArticleBean cards (0), WordClassifyBean (1),
 * WordIpaBean (2), WordSplitBean (3) and plain strings (any other value). The three-argument
 * constructor picks the layout through getLayoutResId and stores the context and the list. The
 * two-argument one fixes viewType at 4 and leaves both fields unset. Cases 0 to 3 read the context
 * field as an Android Context, and the default case reads it as a String and compares each item
 * with it to mark the matching row.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.tellario.vision.databean.ArticleBean;
import com.tellario.vision.databean.WordClassifyBean;
import com.tellario.vision.databean.WordIpaBean;
import com.tellario.vision.databean.WordSplitBean;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;
import app.util.StringUtil2;
import w2.ShapeDrawableBuilder;
import N0.BaseQuickAdapter;

public final class WordListAdapter extends BaseQuickAdapter {
   /**
    * Fixed at construction; it decides both the cast applied to each item and which views are
    * bound.
    */
   public final int viewType;
   public Object context;
   public List items;

   public WordListAdapter(int layoutResId, List data) {
      super(layoutResId, data);
      this.viewType = 4;
   }

   /**
    * The list is kept in items so the default case can find the last row from its size.
    */
   public WordListAdapter(int viewType, Context context, ArrayList items) {
      super(getLayoutResId(viewType), items);
      this.viewType = viewType;
      this.context = context;
      this.items = items;
   }

   /**
    * Types 1, 2 and 3 each have their own layout; every other value, 0 and 4 included, shares the
    * last one.
    */
   private static int getLayoutResId(int viewType) {
      int layoutResId;
      if (viewType == 1) {
         layoutResId = 2131493211;
      } else if (viewType == 2) {
         layoutResId = 2131493228;
      } else if (viewType == 3) {
         layoutResId = 2131493222;
      } else {
         layoutResId = 2131492946;
      }
      return layoutResId;
   }

   @Override
   public final void convert(BaseViewHolder holder, Object item) {
      switch (this.viewType) {
      case 0: {
         ArticleBean article = (ArticleBean) item;
         ShapeableImageView cover = (ShapeableImageView) holder.getView(2131296462);
         // The field is cast to Context here, so this type needs a Context stored in it.
         Context ctx = (Context) this.context;
         String coverUrl = StringUtil2.toCloudUrl(article.getCover_banner());
         ImageLoader.loadImage(ctx, coverUrl, cover);
         holder.setText(2131296466, !StringUtil2.isBlank(article.getChapter_name()) ? article.getChapter_name() : "");
         holder.setText(2131296460, !StringUtil2.isBlank(article.getCome_name()) ? article.getCome_name() : "");
         // A heat of 10000 or more is shown in units of 10000 with one decimal, so 12345 becomes
         // "1.2万热度" and 9999 stays "9999热度"; String.format uses the default locale.
         holder.setText(2131296461,
               (article.getHeat_num() >= 10000
               ? String.format("%.1f", Double.valueOf(article.getHeat_num() / 10000.0)).concat("万")
               : "" + article.getHeat_num()) + "热度");
         // Each optional view is shown or hidden in both branches because a recycled row may carry
         // the opposite state.
         if (!StringUtil2.isBlank(article.getWords_num())) {
            holder.setText(2131296467, article.getWords_num());
            holder.setGone(2131296467, false);
         } else {
            holder.setGone(2131296467, true);
         }

         if (!StringUtil2.isBlank(article.getVideo_cat_two_name())) {
            holder.setText(2131296463, article.getVideo_cat_two_name() + "级别");
            holder.setGone(2131296463, false);
         } else {
            holder.setGone(2131296463, true);
         }

         if (!StringUtil2.isBlank(article.getShow_day())) {
            holder.setText(2131296464, article.getShow_day());
            holder.setGone(2131296464, false);
         } else {
            holder.setGone(2131296464, true);
         }
         return;
      }
      case 1: {
         WordClassifyBean classify = (WordClassifyBean) item;
         ShapeableImageView image = (ShapeableImageView) holder.getView(2131298192);
         holder.setText(2131298196,
               classify.getCat_name() != null && !classify.getCat_name().isEmpty() ? classify.getCat_name() : "");
         // The count gets the 词 suffix, so 12 shows as "12词".
         holder.setText(2131298193, classify.getWords_num() + "词");
         Context ctx = (Context) this.context;
         String imageUrl = StringUtil2.toCloudUrl(classify.getImage());
         ImageLoader.loadImageWithFallback(ctx, imageUrl, image, 2131231430);
         return;
      }
      case 2: {
         WordIpaBean ipa = (WordIpaBean) item;
         Context ctx = (Context) this.context;
         ShapeLinearLayout frame = (ShapeLinearLayout) holder.getView(2131298405);
         holder.setText(2131298404, "" + ipa.getReadNum());
         holder.setText(2131298403, ipa.getReadSymbol());
         holder.setText(2131298402, StringUtil2.wrapWithSlashes(ipa.getSymbol()));
         // Even and odd layout positions alternate between two colours for the symbol text.
         if (holder.getLayoutPosition() % 2 == 0) {
            holder.setTextColor(2131298403, ContextCompat.getColor(ctx, 2131099728));
         } else {
            holder.setTextColor(2131298403, ContextCompat.getColor(ctx, 2131099779));
         }

         // The score and the frame take the colour of the score's band
         if (ipa.getReadNum() < 20) {
            holder.setTextColor(2131298404, ContextCompat.getColor(ctx, 2131099753));
            ShapeDrawableBuilder builder = frame.getShapeDrawableBuilder();
            builder.f = ContextCompat.getColor(ctx, 2131099753);
            builder.p = null;
            builder.c();
         } else if (ipa.getReadNum() < 30) {
            holder.setTextColor(2131298404, ContextCompat.getColor(ctx, 2131099766));
            ShapeDrawableBuilder builder = frame.getShapeDrawableBuilder();
            builder.f = ContextCompat.getColor(ctx, 2131099766);
            builder.p = null;
            builder.c();
         } else if (ipa.getReadNum() < 40) {
            holder.setTextColor(2131298404, ContextCompat.getColor(ctx, 2131099778));
            ShapeDrawableBuilder builder = frame.getShapeDrawableBuilder();
            builder.f = ContextCompat.getColor(ctx, 2131099778);
            builder.p = null;
            builder.c();
         } else if (ipa.getReadNum() < 50) {
            holder.setTextColor(2131298404, ContextCompat.getColor(ctx, 2131099759));
            ShapeDrawableBuilder builder = frame.getShapeDrawableBuilder();
            builder.f = ContextCompat.getColor(ctx, 2131099759);
            builder.p = null;
            builder.c();
         } else if (ipa.getReadNum() < 60) {
            holder.setTextColor(2131298404, ContextCompat.getColor(ctx, 2131099757));
            ShapeDrawableBuilder builder = frame.getShapeDrawableBuilder();
            builder.f = ContextCompat.getColor(ctx, 2131099757);
            builder.p = null;
            builder.c();
         } else if (ipa.getReadNum() < 70) {
            holder.setTextColor(2131298404, ContextCompat.getColor(ctx, 2131099740));
            ShapeDrawableBuilder builder = frame.getShapeDrawableBuilder();
            builder.f = ContextCompat.getColor(ctx, 2131099740);
            builder.p = null;
            builder.c();
         } else if (ipa.getReadNum() < 80) {
            // Scores from 60 to 79 get the same colour, because this branch and the one above use
            // the same resource.
            holder.setTextColor(2131298404, ContextCompat.getColor(ctx, 2131099740));
            ShapeDrawableBuilder builder = frame.getShapeDrawableBuilder();
            builder.f = ContextCompat.getColor(ctx, 2131099740);
            builder.p = null;
            builder.c();
         } else if (ipa.getReadNum() < 90) {
            holder.setTextColor(2131298404, ContextCompat.getColor(ctx, 2131099738));
            ShapeDrawableBuilder builder = frame.getShapeDrawableBuilder();
            builder.f = ContextCompat.getColor(ctx, 2131099738);
            builder.p = null;
            builder.c();
         } else if (ipa.getReadNum() < 100) {
            holder.setTextColor(2131298404, ContextCompat.getColor(ctx, 2131099731));
            ShapeDrawableBuilder builder = frame.getShapeDrawableBuilder();
            builder.f = ContextCompat.getColor(ctx, 2131099731);
            builder.p = null;
            builder.c();
         } else if (ipa.getReadNum() == 100) {
            holder.setTextColor(2131298404, ContextCompat.getColor(ctx, 2131099725));
            ShapeDrawableBuilder builder = frame.getShapeDrawableBuilder();
            builder.f = ContextCompat.getColor(ctx, 2131099725);
            builder.p = null;
            builder.c();
         }
         return;
      }
      case 3: {
         WordSplitBean split = (WordSplitBean) item;
         TextView symbolView = (TextView) holder.getView(2131298352);
         // Size and style are set on every bind, which overwrites whatever a recycled view
         // carried.
         symbolView.setTextSize(2, 12.0F);
         symbolView.setTypeface(null, 0);
         // Every slash is removed when one is present, so "/a/" becomes "a"; a blank symbol is
         // bound unchanged.
         symbolView.setText(!StringUtil2.isBlank(split.getLetterSymbol()) && split.getLetterSymbol().contains("/")
               ? split.getLetterSymbol().replaceAll("/", "") : split.getLetterSymbol());
         // A value that StringUtil2.isHexColor accepts is parsed with Color.parseColor; any other
         // value uses a colour resource.
         if (StringUtil2.isHexColor(split.getWordsSymbolColor())) {
            holder.setTextColor(2131298352, Color.parseColor(split.getWordsSymbolColor()));
         } else {
            holder.setTextColor(2131298352, ContextCompat.getColor((Context) this.context, 2131099726));
         }
         return;
      }
      default: {
         String text = (String) item;
         holder.setText(2131297363, text);
         holder.setTextColor(2131297363,
               Color.parseColor(((String) this.context).equals(text) ? "#187AFE" : "#333333"));
         // The view is visible on every row except the last: with three items, positions 0 and 1
         // show it and position 2 does not.
         holder.setVisible(2131297364, holder.getLayoutPosition() + 1 < this.items.size());
         return;
      }
      }
   }
}
