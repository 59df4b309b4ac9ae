/*
 * Draws a stroked background arc with two progress arcs on top. Both progress arcs start at
 * startAngle and cover the share of sweepAngle given by their progress over maxProgress. Style
 * values are read once, in the constructor, into three round-capped paints. Each setter updates
 * its field, and the matching paint for colours, then calls invalidate so onDraw repaints. arcRect
 * starts empty and only gets its bounds in onSizeChanged, so nothing visible is drawn before the
 * first size change.
 */
package com.tellario.vision.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.ui2.ThemeAttrIds;

public class ArcProgressBar extends View {
    // 画笔：背景、进度1、进度2
    public final Paint progressPaint1, progressPaint2;
    public final Paint bgPaint;
    // 圆弧起始角度与扫过角度
    public final int startAngle;
    public final int sweepAngle;
    // 尺寸与样式
    public final float strokeWidth;
    public int arcBgColor;
    public int arcProgressColor1;
    public int arcProgressColor2;

    // 数据
    public int maxProgress = 100;
    public int progress1 = 0;
    public int progress2 = 0;

    public final RectF arcRect;

    public ArcProgressBar(Context context) {
        this(context, null);
    }

    public ArcProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 获取自定义属性
        TypedArray ta = getContext().obtainStyledAttributes(attrs, ThemeAttrIds.sliderAttrs);
        // The indices are positions within ThemeAttrIds.sliderAttrs, not attribute ids. The 40
        // fallback is in pixels.
        strokeWidth = ta.getDimension(5, 40);
        arcBgColor = ta.getColor(0, Color.parseColor("#E8E8E8"));
        arcProgressColor1 = ta.getColor(1, Color.parseColor("#FFC107"));
        arcProgressColor2 = ta.getColor(2, Color.parseColor("#2196F3"));
        // Angles are in degrees, measured clockwise from the 3 o'clock direction as Canvas.drawArc
        // uses them. The defaults of -135 and a 270 sweep leave a 90-degree gap.
        startAngle = ta.getInt(3, -135);
        sweepAngle = ta.getInt(4, 270);
        // The values have already been copied into fields, so the TypedArray can be returned to
        // the pool here.
        ta.recycle();

        // 初始化背景画笔
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(strokeWidth);
        bgPaint.setColor(arcBgColor);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);

        // 初始化进度1画笔
        progressPaint1 = new Paint();
        progressPaint1.setAntiAlias(true);
        progressPaint1.setStyle(Paint.Style.STROKE);
        progressPaint1.setStrokeWidth(strokeWidth);
        progressPaint1.setColor(arcProgressColor1);
        progressPaint1.setStrokeCap(Paint.Cap.ROUND);

        // 初始化进度2画笔
        progressPaint2 = new Paint();
        progressPaint2.setAntiAlias(true);
        progressPaint2.setStyle(Paint.Style.STROKE);
        progressPaint2.setStrokeWidth(strokeWidth);
        progressPaint2.setColor(arcProgressColor2);
        progressPaint2.setStrokeCap(Paint.Cap.ROUND);

        this.arcRect = new RectF();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 1. 绘制背景圆弧（大圆弧）
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, bgPaint);

        // 2. 计算两个进度各自的角度
        float progressAngle1 = (float) progress1 / maxProgress * sweepAngle;
        float progressAngle2 = (float) progress2 / maxProgress * sweepAngle;

        // 3. 绘制进度1
        if (progressAngle1 > 0) {
            canvas.drawArc(arcRect, startAngle, progressAngle1, false, progressPaint1);
        }

        // 4. 绘制进度2（画在进度1之上）
        if (progressAngle2 > 0) {
            canvas.drawArc(arcRect, startAngle, progressAngle2, false, progressPaint2);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 设置圆弧绘制区域（留出 strokeWidth 空间）
        float left = strokeWidth / 2;
        float top = strokeWidth / 2;
        float right = w - strokeWidth / 2;
        float bottom = h - strokeWidth / 2;
        arcRect.set(left, top, right, bottom);
    }

    // ========== 外部调用接口 ==========
    /**
     * 设置进度1
     */
    public void setProgress1(int progress) {
        // No range check is made; the value is used as given on the next draw.
        this.progress1 = progress;
        invalidate();
    }

    /**
     * 设置进度2
     */
    public void setProgress2(int progress) {
        this.progress2 = progress;
        invalidate();
    }

    /**
     * 设置最大进度
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    /**
     * 设置背景颜色
     */
    public void setArcBgColor(int color) {
        this.arcBgColor = color;
        bgPaint.setColor(color);
        invalidate();
    }

    /**
     * 设置进度1颜色
     */
    public void setArcProgressColor1(int color) {
        this.arcProgressColor1 = color;
        progressPaint1.setColor(color);
        invalidate();
    }

    /**
     * 设置进度2颜色
     */
    public void setArcProgressColor2(int color) {
        this.arcProgressColor2 = color;
        progressPaint2.setColor(color);
        invalidate();
    }
}
