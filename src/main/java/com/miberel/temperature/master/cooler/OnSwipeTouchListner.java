/*
 * Turns a fling on a view into a swipe toward right, left, top or bottom. onTouch passes each
 * event to a GestureDetector. The detector's onFling compares the two ends of the gesture and
 * calls one of the four empty hooks, which subclasses override as needed.
 */
package com.miberel.temperature.master.cooler;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

// Turns a fling on a view into a swipe to one of four sides; override the sides you need
public class OnSwipeTouchListner implements View.OnTouchListener {

    /**
     * Both limits are raw, unscaled numbers: a distance in pixels and a velocity in pixels per
     * second, as GestureDetector reports them.
     */
    private static final int SWIPE_DISTANCE = 100;
    private static final int SWIPE_VELOCITY = 100;

    private final GestureDetector gestureDetector;

    public OnSwipeTouchListner(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is what makes GestureDetector follow the rest of the
                // gesture. If this returned false, onFling would never be called.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The starting event can be null, so without it there is no distance to measure.
                if (e1 == null) {
                    return false;
                }
                float diffX = e2.getX() - e1.getX();
                float diffY = e2.getY() - e1.getY();
                // The axis that moved more decides the direction. For example, diffX 150 and diffY
                // -40 with velocityX 300 gives onSwipeRight. A move of 80 px on its main axis is
                // too short and returns false.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_DISTANCE && Math.abs(velocityX) > SWIPE_VELOCITY) {
                        if (diffX > 0)
                            onSwipeRight();
                        else
                            onSwipeLeft();
                        return true;
                    }
                } else if (Math.abs(diffY) > SWIPE_DISTANCE && Math.abs(velocityY) > SWIPE_VELOCITY) {
                    if (diffY > 0)
                        onSwipeBottom();
                    else
                        onSwipeTop();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns whether the detector consumed the event, which is true for every down because of
        // onDown above.
        return gestureDetector.onTouchEvent(event);
    }

    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeTop() {
    }

    public void onSwipeBottom() {
    }
}
