package com.miberel.temperature.master.cooler;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

// Holds a screen's content: a drag from the drag edge moves the content aside, showing what lies behind;
// let go far enough (or flung) it slides out and the activity finishes, else it slides back
public class SwipeBackLayout extends FrameLayout {

    public enum DragEdge {
        LEFT
    }

    public interface SwipeBackListener {
        // fractionAnchor: part of the way to the finishing point, fractionScreen: part of the screen's width
        void onViewPositionChanged(float fractionAnchor, float fractionScreen);
    }

    // let go past this part of the width, the content slides out
    private static final float FINISH_FRACTION = 0.4f;
    // let go faster than this, in dp a second, it is a fling and slides out too
    private static final float FLING_VELOCITY = 1000;

    private ViewDragHelper dragHelper;
    private SwipeBackListener swipeBackListener;

    public SwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return false;
            }

            @Override
            public void onEdgeDragStarted(int edgeFlags, int pointerId) {
                dragHelper.captureChildView(getChildAt(0), pointerId);
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return getWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return Math.min(Math.max(left, 0), getWidth());
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                if (swipeBackListener != null) {
                    float fractionScreen = (float) left / getWidth();
                    swipeBackListener.onViewPositionChanged(Math.min(1f, fractionScreen / FINISH_FRACTION), fractionScreen);
                }
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                boolean out = releasedChild.getLeft() > getWidth() * FINISH_FRACTION
                        || xvel > FLING_VELOCITY * getResources().getDisplayMetrics().density;
                if (dragHelper.settleCapturedViewAt(out ? getWidth() : 0, 0)) {
                    ViewCompat.postOnAnimation(SwipeBackLayout.this, settle);
                }
            }

            @Override
            public void onViewDragStateChanged(int state) {
                if (state == ViewDragHelper.STATE_IDLE && getChildAt(0).getLeft() >= getWidth()) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    public void setOnSwipeBackListener(SwipeBackListener listener) {
        swipeBackListener = listener;
    }

    public void setDragEdge(DragEdge dragEdge) {
        if (dragEdge == DragEdge.LEFT) {
            dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    // moves the content on, a step each frame, until it has settled
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            if (dragHelper.continueSettling(false)) {
                ViewCompat.postOnAnimation(SwipeBackLayout.this, this);
            }
        }
    };
}
