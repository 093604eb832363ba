/*
 * Draws a two-segment chevron whose tips follow animationProgress and whose color can blend from
 * white to black. setSlideFraction either applies a new progress at once (path, color, redraw) or
 * starts a 150 ms ValueAnimator that reports to ExpandAnimatorListener. Any animation already
 * running is cancelled first. The path depends on the view's size, so onSizeChanged rebuilds it
 * and onDraw only strokes it.
 */
package org.Evrivex.MBit.VideoStatus.CommonData.ImageCreator;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import app.gallery.adapter.ExpandAnimatorListener;

/**
 * Chevron in the panel header: points up at progress 0 (collapsed) and down at 1 (expanded).
 */
public class ExpandIconView extends View {

    private static final int COLLAPSED_COLOR = Color.WHITE;
    private static final int EXPANDED_COLOR = Color.BLACK;

    /**
     * Read by updateArrowPath and updateArrowColor; setSlideFraction sets it directly when not
     * animating.
     */
    public float animationProgress = 0f;
    /**
     * When false, the paint keeps the color it last had, which is white from the constructor.
     */
    public boolean animateColor = true;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private ValueAnimator animator;

    public ExpandIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(COLLAPSED_COLOR);
    }

    public void setSlideFraction(float fraction, boolean animate) {
        // Cancelling first stops an old animation from overwriting the new progress.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (animate) {
            // The animation starts from the current progress, so an interrupted change continues
            // from where it stopped instead of jumping.
            animator = ValueAnimator.ofFloat(animationProgress, fraction);
            animator.setDuration(150);
            animator.addUpdateListener(new ExpandAnimatorListener(this));
            animator.start();
        } else {
            animationProgress = fraction;
            updateArrowPath();
            if (animateColor) updateArrowColor(argbEvaluator);
            invalidateArrow();
        }
    }

    // Rebuilds the chevron for the current progress; the tips cross the middle line at 0.5
    public void updateArrowPath() {
        // The smaller side is used so the chevron fits inside a view that is not square.
        float size = Math.min(getWidth(), getHeight());
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float halfWidth = size / 3f;
        // For a 48x48 view: size 48, halfWidth 16, and tip 8 at progress 0. The ends sit at y=32
        // and the middle at y=16, pointing up; at progress 1, tip is -8 and the shape points down.
        float tip = size / 6f * (1f - 2f * animationProgress);
        // The stroke is a twelfth of the size, 4 px for a 48 px view.
        paint.setStrokeWidth(size / 12f);
        path.reset();
        path.moveTo(centerX - halfWidth, centerY + tip);
        path.lineTo(centerX, centerY - tip);
        path.lineTo(centerX + halfWidth, centerY + tip);
    }

    public void updateArrowColor(ArgbEvaluator evaluator) {
        // ArgbEvaluator blends each channel on its own, so progress 0.5 gives a mid grey.
        paint.setColor((Integer) evaluator.evaluate(animationProgress, COLLAPSED_COLOR, EXPANDED_COLOR));
    }

    public void invalidateArrow() {
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Width and height are 0 before the first layout, so the path stays empty until this runs.
        updateArrowPath();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

}
