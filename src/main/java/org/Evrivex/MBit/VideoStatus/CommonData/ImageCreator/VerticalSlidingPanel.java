/*
 * Lays out two children, content at index 0 and a sliding panel at index 1, and moves the panel by
 * vertical translation according to a slide offset from 0 to 1. Measuring gives the panel the full
 * height and the content the height left above the header. Every offset change goes through
 * setSlideOffset, which applies the translation and reports it to the listener. Touches that start
 * on the drag view are tracked from ACTION_DOWN through onInterceptTouchEvent and onTouchEvent,
 * which share the down position, the offset at the down and the dragging flag.
 */
package org.Evrivex.MBit.VideoStatus.CommonData.ImageCreator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two children: the main content, and a panel that rests collapsed to its drag view (header) at
 * the bottom and slides up to cover the content. Dragging the header moves it; a tap toggles it.
 */
public class VerticalSlidingPanel extends ViewGroup {

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelCollapsed(View panel);

        void onPanelExpanded(View panel);

        void onPanelAnchored(View panel);

        void onPanelShown(View panel);
    }

    /**
     * Distance in pixels a finger must move from the down point before a touch counts as a drag; a
     * touch that stays within it ends as a tap.
     */
    private final int touchSlop;
    private View dragView;
    private PanelSlideListener panelSlideListener;
    private boolean dragViewTouchEvents;
    // 0 when collapsed to the header, 1 when covering the content
    private float slideOffset = 0f;
    /**
     * Set on each ACTION_DOWN and cleared on release or cancel; while false, onTouchEvent declines
     * the touch so it passes to the views underneath.
     */
    private boolean downOnDragView;
    private boolean dragging;
    /**
     * Drag math is relative to where the touch began: the offset follows the finger's distance
     * from downY, starting from downOffset.
     */
    private float downY;
    private float downOffset;

    public VerticalSlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean isExpanded() {
        // Exact comparison holds because drags clamp to 1f with Math.min and slideTo sets 1f
        // exactly, so dragging fully to the top also counts as expanded.
        return slideOffset == 1f;
    }

    public void collapsePanel() {
        // When already collapsed it returns without reporting anything to the listener.
        if (slideOffset != 0f) {
            slideTo(0f);
        }
    }

    /**
     * With true, the header's own children (e.g. a button) still get their touches, and the panel
     * only takes over once a drag starts.
     */
    public void setEnableDragViewTouchEvents(boolean enabled) {
        dragViewTouchEvents = enabled;
    }

    public void setDragView(View dragView) {
        this.dragView = dragView;
        // This click listener only sees clicks when the panel has not taken the touch at
        // ACTION_DOWN, which is the case when header touch events are enabled.
        dragView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        panelSlideListener = listener;
    }

    private void toggle() {
        slideTo(isExpanded() ? 0f : 1f);
    }

    // Jumps to an end state and reports it
    private void slideTo(float target) {
        // There is no animation: the offset changes in one step, onPanelSlide fires first and then
        // the end-state callback. Any target other than 1f is reported as collapsed.
        setSlideOffset(target);
        if (panelSlideListener != null) {
            if (target == 1f) {
                panelSlideListener.onPanelExpanded(getChildAt(1));
            } else {
                panelSlideListener.onPanelCollapsed(getChildAt(1));
            }
        }
    }

    private void setSlideOffset(float offset) {
        slideOffset = offset;
        applySlideOffset();
        if (panelSlideListener != null) {
            panelSlideListener.onPanelSlide(getChildAt(1), offset);
        }
    }

    private void applySlideOffset() {
        // Example: an 800px view with a 100px header gives a range of 700; offset 0 shifts the
        // panel down 700 so only the header shows, offset 0.5 shifts it 350, and offset 1 leaves
        // it at the top.
        getChildAt(1).setTranslationY((1f - slideOffset) * slideRange());
    }

    private int headerHeight() {
        return dragView != null ? dragView.getMeasuredHeight() : 0;
    }

    private int slideRange() {
        return getMeasuredHeight() - headerHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        // The panel is measured first, so the header height is known for the content
        getChildAt(1).measure(exactWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        // The content gets the height above the collapsed header, clamped at 0 when the header is
        // taller than the view.
        getChildAt(0).measure(exactWidth, MeasureSpec.makeMeasureSpec(Math.max(0, height - headerHeight()), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = getChildAt(0);
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        View panel = getChildAt(1);
        panel.layout(0, 0, panel.getMeasuredWidth(), panel.getMeasuredHeight());
        // Both children are placed at the top; the translation is applied again here because the
        // slide range depends on the newly measured heights.
        applySlideOffset();
    }

    private boolean isOverDragView(MotionEvent ev) {
        if (dragView == null) {
            return false;
        }
        int[] viewLocation = new int[2];
        dragView.getLocationOnScreen(viewLocation);
        int[] parentLocation = new int[2];
        getLocationOnScreen(parentLocation);
        // Event coordinates are relative to this view, so they are turned into screen coordinates
        // to compare them with the drag view's screen rectangle.
        float x = parentLocation[0] + ev.getX();
        float y = parentLocation[1] + ev.getY();
        return x >= viewLocation[0] && x < viewLocation[0] + dragView.getWidth()
                && y >= viewLocation[1] && y < viewLocation[1] + dragView.getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downOnDragView = isOverDragView(ev);
                dragging = false;
                downY = ev.getY();
                downOffset = slideOffset;
                // With header touch events off, a down on the header is taken at once, so a tap
                // toggles through onTouchEvent instead of the click listener; otherwise the panel
                // waits for a move past the slop.
                return downOnDragView && !dragViewTouchEvents;
            case MotionEvent.ACTION_MOVE:
                // Only vertical distance counts toward the slop.
                if (downOnDragView && Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false for touches not started on the drag view lets them go to the views
        // beneath.
        if (!downOnDragView) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                // Guards the division: with a zero range, where the header is as tall as the view,
                // nothing moves.
                if (dragging && slideRange() > 0) {
                    // Moving the finger up raises the offset: with a range of 700, a drag 350px up
                    // from offset 0 gives 0.5; the result is clamped to 0..1.
                    float offset = downOffset + (downY - ev.getY()) / slideRange();
                    setSlideOffset(Math.max(0f, Math.min(1f, offset)));
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release settles on the nearer end; a tap without a drag toggles
                if (dragging) {
                    // An offset of exactly 0.5 collapses.
                    slideTo(slideOffset > 0.5f ? 1f : 0f);
                } else {
                    toggle();
                }
                downOnDragView = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag settles like a release, but a cancelled tap leaves the panel
                // where it was.
                if (dragging) {
                    slideTo(slideOffset > 0.5f ? 1f : 0f);
                }
                downOnDragView = false;
                break;
        }
        return true;
    }

}
