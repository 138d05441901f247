/*
 * Performs one step of a wheel fling per run: it moves the wheel's total scroll by a hundredth of
 * the current velocity, brings the velocity 20 closer to zero and posts message 1000 to the
 * wheel's handler. Once the speed is 20 or less, it calls cancelFuture and posts 2000 instead.
 * Outside loop mode it also holds the scroll between the first and last items.
 */
package com.contrarywind.timer;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

/**
 * 循环滚动任务，处理滑动减速
 */
public final class InertiaTimerTask extends TimerTask {

    public final WheelView wheelView;
    public final float firstVelocityY;
    public float currentVelocityY;

    public InertiaTimerTask(WheelView wheelView, float initVelocity) {
        this.wheelView = wheelView;
        this.firstVelocityY = initVelocity;
        // MAX_VALUE marks the start velocity as not yet clamped.
        this.currentVelocityY = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (currentVelocityY == Integer.MAX_VALUE) {
            if (Math.abs(firstVelocityY) > 2000F) {
                // A fling of 3500 starts at 2000, and one of -2600 starts at -2000.
                currentVelocityY = firstVelocityY > 0.0F ? 2000F : -2000F;
            } else {
                currentVelocityY = firstVelocityY;
            }
        }
        if (Math.abs(currentVelocityY) >= 0F && Math.abs(currentVelocityY) <= 20F) {
            wheelView.cancelFuture();
            wheelView.getHandler().sendEmptyMessage(2000);
        } else {
            //计算每次累加的deltaY值
            int deltaY = (int) (currentVelocityY / 100F);
            // Positive velocity lowers the total scroll: at 2000 the first step moves it by 20.
            wheelView.setTotalScrollY(wheelView.getTotalScrollY() - deltaY);
            //非循环模式下，滚动到边界时反弹
            if (!wheelView.isLoop()) {
                float itemHeight = wheelView.getItemHeight();
                float top = (-(wheelView.getInitPosition())) * itemHeight;
                float bottom = ((wheelView.getItemsCount() - 1) - wheelView.getInitPosition()) * itemHeight;
                if (wheelView.getTotalScrollY() - itemHeight * 0.25D < top) {
                    // Within a quarter item of an end, that end's limit becomes the position
                    // before this step, so the clamp below undoes a step toward that end.
                    top = wheelView.getTotalScrollY() + deltaY;
                } else if (wheelView.getTotalScrollY() + itemHeight * 0.25D > bottom) {
                    bottom = wheelView.getTotalScrollY() + deltaY;
                }
                if (wheelView.getTotalScrollY() <= top) {
                    // The bounce velocity of ±40 decays to ±20, so the task stops on the next run.
                    currentVelocityY = 40F;
                    wheelView.setTotalScrollY((int) top);
                } else if (wheelView.getTotalScrollY() >= bottom) {
                    wheelView.setTotalScrollY((int) bottom);
                    currentVelocityY = -40F;
                }
            }
            //每次让速度向0靠近20
            if (currentVelocityY < 0F) {
                currentVelocityY += 20F;
            } else {
                currentVelocityY -= 20F;
            }
            wheelView.getHandler().sendEmptyMessage(1000);
        }
    }
}
