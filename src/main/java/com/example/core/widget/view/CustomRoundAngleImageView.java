/*
 * Draws an image clipped to a rounded rectangle with its own radius for each corner, plus an
 * optional stroked border and a gap between the border and the image. initAttributes reads the
 * radii, border settings and crop style from XML and builds the two shared paints. onDraw first
 * strokes the border. It then either uses the normal image view drawing or renders the drawable
 * into a bitmap, crops that bitmap to the target aspect ratio and blends it through the rounded
 * shape. The public setters change fields that the next onDraw reads.
 */
package com.example.core.widget.view;

import res.Styleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class CustomRoundAngleImageView extends AppCompatImageView {

   /**
    * Fill paint for the rounded mask. Its transfer mode is SRC_IN only while the bitmap is drawn
    * and is reset afterwards.
    */
   public Paint paint;
   /**
    * Stroke paint whose width and colour follow borderWidth and borderColor through initAttributes
    * and the setters.
    */
   public Paint borderPaint;
   /**
    * Shared fallback radius that initAttributes copies into every corner still at 0.
    */
   public float radius;
   /**
    * 左上角圆角半径
    */
   public float topLeftRadius;
   /**
    * 右上角圆角半径
    */
   public float topRightRadius;
   /**
    * 左下角圆角半径
    */
   public float bottomLeftRadius;
   /**
    * 右下角圆角半径
    */
   public float bottomRightRadius;

   public float borderWidth;
   public int borderColor;
   public float borderSpace;// 边框与图片间隔
   /**
    * True when any border width, gap or corner radius is non-zero. It selects the clipped drawing
    * path in onDraw and the MATRIX scale type.
    */
   public boolean circle;// 是不是圆或圆角
   /**
    * Crop anchor read in onDraw when the height is cut: 0 keeps the top rows, 1 the centre and 2
    * the bottom; 3 uses the whole bitmap. When the width is cut, cases 0 to 2 centre the crop
    * horizontally.
    */
   public int styleType;
   public Context context;

   public Paint getBorderPaint() {
      return borderPaint;
   }

   public Paint getPaint() {
      return paint;
   }

   public CustomRoundAngleImageView(Context context) {
      this(context, null);
      this.context = context;
      initAttributes(null);
   }

   public CustomRoundAngleImageView(Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
      // Must be assigned before initAttributes, which reads the styled attributes through this
      // field.
      this.context = context;
      initAttributes(attrs);
   }

   /**
    * Shrinks a corner radius by an inset without going negative. For example, radius 6 with inset
    * 8 gives 0, a square corner.
    */
   public static float subtractClamped(float value, float subtract) {
      return Math.max(value - subtract, 0.0f);
   }

   /**
    * Attributes that are not given default to 0 for the corners, border width and gap, and to
    * style type 1, the centred crop.
    */
   public final void initAttributes(AttributeSet attributeSet) {
      TypedArray typedArray = context.obtainStyledAttributes(attributeSet, Styleable.RectAngleImageView);
      radius = typedArray.getDimension(5, 0);
      topLeftRadius = typedArray.getDimension(7, 0);
      topRightRadius = typedArray.getDimension(8, 0);
      bottomLeftRadius = typedArray.getDimension(3, 0);
      bottomRightRadius = typedArray.getDimension(4, 0);
      styleType = typedArray.getInt(6, 1);
      borderWidth = typedArray.getDimension(2, 0);
      borderSpace = typedArray.getDimension(1, 0);
      borderColor = typedArray.getColor(0, -1);
      typedArray.recycle();
      //设置了通用的圆角度数时，只用它补上未单独设置的角
      if (radius != 0) {
         // Example: radius 8 with topLeftRadius 12 leaves top-left at 12 and sets the other three
         // corners to 8.
         topLeftRadius = topLeftRadius != 0 ? topLeftRadius : radius;
         topRightRadius = topRightRadius != 0 ? topRightRadius : radius;
         bottomLeftRadius = bottomLeftRadius != 0 ? bottomLeftRadius : radius;
         bottomRightRadius = bottomRightRadius != 0 ? bottomRightRadius : radius;
      }

      circle = !(borderWidth == 0 && borderSpace == 0 && topLeftRadius == 0 && topRightRadius == 0 && bottomLeftRadius == 0 && bottomRightRadius == 0);
      paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      borderPaint.setStyle(Paint.Style.STROKE);
      borderPaint.setStrokeWidth(borderWidth);
      borderPaint.setColor(borderColor);
      if (circle) {
         setScaleType(ScaleType.MATRIX);
      }
   }

   /**
    * Adds a clockwise rounded rectangle to a new path and fills or strokes it with the given
    * paint. The radii array holds an x,y pair per corner in the order top-left, top-right,
    * bottom-right, bottom-left. Each radius is reduced by the inset so that an inner shape stays
    * concentric with the outer corners.
    */
   public final void drawRoundRect(Canvas canvas, RectF rectF, float inset, Paint paint) {
      Path roundRectPath = new Path();
      float[] roundRectRadii = new float[]{
              subtractClamped(topLeftRadius, inset),
              subtractClamped(topLeftRadius, inset),
              subtractClamped(topRightRadius, inset),
              subtractClamped(topRightRadius, inset),
              subtractClamped(bottomRightRadius, inset),
              subtractClamped(bottomRightRadius, inset),
              subtractClamped(bottomLeftRadius, inset),
              subtractClamped(bottomLeftRadius, inset)
      };
      roundRectPath.addRoundRect(rectF, roundRectRadii, Path.Direction.CW);
      roundRectPath.close();
      canvas.drawPath(roundRectPath, paint);
   }

   @Override
   public final void onDraw(Canvas canvas) {
      Drawable drawable = getDrawable();
      int width = getMeasuredWidth();
      int height = getMeasuredHeight();
      int paddingLeft = getPaddingLeft();
      int paddingRight = getPaddingRight();
      int paddingTop = getPaddingTop();
      int paddingBottom = getPaddingBottom();

      if (borderWidth != 0) {
         // 绘制边框,传入比实际大小小的rectf
         RectF rectF = new RectF(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom);
         // The stroke is centred on the path, so insetting by half the width keeps the whole
         // border inside the padded area.
         float inset = borderWidth / 2;
         rectF.inset(inset, inset);
         drawRoundRect(canvas, rectF, inset, borderPaint);
      }

      // This branch is taken when there is no drawable, when the drawable has no intrinsic size to
      // build a bitmap from, or when every shape setting is zero. In each case drawing is left to
      // the ordinary image view.
      if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0 || !circle) {
         super.onDraw(canvas);
      } else {

         RectF rectF = new RectF(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom);

         // The image area sits inside the border plus the gap, minus one pixel. For example, width
         // 4 and gap 2 give an inset of 5; any sum of 1 or less gives 0.
         float inset = (borderWidth + borderSpace) > 1 ? (borderWidth + borderSpace) - 1 : 0f;
         rectF.inset(inset, inset);
         // The offscreen layer is bounded to the image area, so the mask and the SRC_IN bitmap
         // blend only with each other. restoreToCount then draws the combined result over the
         // border.
         int saved = canvas.saveLayer(rectF, null, Canvas.ALL_SAVE_FLAG);
         drawRoundRect(canvas, rectF, inset, paint);
         // With SRC_IN, bitmap pixels survive only where the rounded mask was painted, which cuts
         // off the corners.
         paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

         //bitmap 处理
         int bitmapWidth = drawable.getIntrinsicWidth();
         int bitmapHeight = drawable.getIntrinsicHeight();
         // Opaque drawables use the alpha-free RGB_565 config, which takes half the memory. Any
         // other opacity keeps ARGB_8888 so that transparency is preserved.
         Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
         Canvas canvas2 = new Canvas(bitmap);
         drawable.setBounds(0, 0, bitmapWidth, bitmapHeight);
         drawable.draw(canvas2);

         int sx = 0;
         int sy = 0;
         int sWidth, sHeight;
         int rWidth = (int) rectF.width();
         int rHeight = (int) rectF.height();
         int dx = bitmap.getWidth();
         int dy = bitmap.getHeight();

         //记录拉伸后的图片宽度高度
         int[] needScaleWidthHeight = {dx, dy};

         // Comparing the aspect ratios by cross-multiplying avoids division. When the ratios are
         // equal, the whole bitmap is used whatever styleType is.
         if (dx * rHeight == rWidth * dy) {
            sWidth = dx;
            sHeight = dy;
         } else {
            // The bitmap is relatively wider than the target, so its width is cut to match.
            // Example: a 400x200 bitmap drawn into 100x100 gives a scaled width of 100*200/100 =
            // 200. The other branch cuts the height instead.
            if (dx * rHeight > rWidth * dy) {
               needScaleWidthHeight[0] = rWidth * dy / rHeight;
            } else if (dx * rHeight < rWidth * dy) {
               needScaleWidthHeight[1] = dx * rHeight / rWidth;
            }
            int scaledWidth = needScaleWidthHeight[0];
            int scaledHeight = needScaleWidthHeight[1];
            // True only when the width was cut, so the crop is horizontal and centred by sx.
            // Otherwise the height was cut and styleType picks the vertical anchor.
            boolean needStretch = dx > scaledWidth;
            switch (styleType) {
               case 0:
                  // Example: 400x200 into 100x100 gives sx = (400-200)/2 = 100 and a right edge of
                  // (400+200)/2 = 300, which are the centre 200 columns.
                  sx = needStretch ? (dx - scaledWidth) / 2 : 0;
                  sy = 0;
                  sWidth = needStretch ? (dx + scaledWidth) / 2 : scaledWidth;
                  sHeight = scaledHeight;
                  break;
               case 1:
                  sx = needStretch ? (dx - scaledWidth) / 2 : 0;
                  // Example of a height cut: a 200x400 bitmap into 100x100 gives a scaled height
                  // of 200, so style 1 takes rows 100 to 300.
                  sy = needStretch ? 0 : (dy - scaledHeight) / 2;
                  sWidth = needStretch ? (dx + scaledWidth) / 2 : scaledWidth;
                  sHeight = needStretch ? scaledHeight : (dy + scaledHeight) / 2;
                  break;
               case 2:
                  sx = needStretch ? (dx - scaledWidth) / 2 : 0;
                  sy = needStretch ? 0 : dy - scaledHeight;
                  sWidth = needStretch ? (dx + scaledWidth) / 2 : scaledWidth;
                  sHeight = needStretch ? scaledHeight : dy;
                  break;
               case 3:
                  sx = 0;
                  sy = 0;
                  sWidth = dx;
                  sHeight = dy;
                  break;
               default:
                  sx = 0;
                  sy = 0;
                  sWidth = 0;
                  sHeight = 0;
                  break;
            }
         }
         // Rect takes left, top, right and bottom, so sWidth and sHeight serve as the right and
         // bottom edges of the source region, not as sizes.
         Rect rect = new Rect(sx, sy, sWidth, sHeight);
         // The cropped source region is scaled into rectF. Because it already has the target's
         // aspect ratio, the image is not distorted.
         canvas.drawBitmap(bitmap, rect, rectF, paint);
         // Resetting the mode lets the next frame's mask paint normally instead of with SRC_IN.
         paint.setXfermode(null);
         canvas.restoreToCount(saved);
      }
   }

   public void setBorderColor(int borderColor) {
      this.borderColor = borderColor;
      borderPaint.setColor(borderColor);
   }

   public void setBorderSpace(float borderSpace) {
      this.borderSpace = borderSpace;
   }

   /**
    * Keeps the border paint's stroke width in step. Like the other setters, it does not request a
    * redraw.
    */
   public void setBorderWidth(float borderWidth) {
      this.borderWidth = borderWidth;
      borderPaint.setStrokeWidth(borderWidth);
   }

   public void setBottomLeftRadius(float bottomLeftRadius) {
      this.bottomLeftRadius = bottomLeftRadius;
   }

   public void setBottomRightRadius(float bottomRightRadius) {
      this.bottomRightRadius = bottomRightRadius;
   }

   /**
    * Only switches which onDraw path is used. The scale type set in initAttributes is left
    * unchanged.
    */
   public void setCircle(boolean circle) {
      this.circle = circle;
   }

   /**
    * Unlike the XML radius, this overwrites all four corners, including corners that were set
    * individually.
    */
   public void setRadius(float radius) {
      setTopLeftRadius(radius);
      setTopRightRadius(radius);
      setBottomLeftRadius(radius);
      setBottomRightRadius(radius);
   }

   public void setStyleType(int styleType) {
      this.styleType = styleType;
   }

   public void setTopLeftRadius(float topLeftRadius) {
      this.topLeftRadius = topLeftRadius;
   }

   public void setTopRightRadius(float topRightRadius) {
      this.topRightRadius = topRightRadius;
   }
}
