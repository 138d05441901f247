/*
 * Passes fling gestures to a WheelView, scrolling it by the vertical velocity only; the horizontal
 * velocity is ignored.
 */
package com.contrarywind.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.contrarywind.view.WheelView;

/**
 * 手势监听，处理视图滑动
 */
public final class LoopViewGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final WheelView wheelView;

    public LoopViewGestureListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent downEvent, MotionEvent event, float velocityX, float velocityY) {

        wheelView.scrollBy(velocityY);

        // Returning true marks the fling as consumed.
        return true;
    }
}
