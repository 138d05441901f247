// Stand-in for Android-PickerView's WheelView (com.contrarywind.view), which is not available: the scroll state driven by the listener and timer helpers.
package com.contrarywind.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.contrarywind.timer.InertiaTimerTask;
import com.contrarywind.timer.MessageHandler;

import java.util.Timer;
import java.util.TimerTask;

public class WheelView extends View {
    public enum ACTION {
        CLICK, FLING, DAGGLE
    }

    private final Handler handler;
    private Timer timer;
    private TimerTask task;
    private volatile float totalScrollY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new MessageHandler(this);
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    public synchronized void scrollBy(float velocity) {
        cancelFuture();
        if (timer == null) {
            timer = new Timer(true);
        }
        task = new InertiaTimerTask(this, velocity);
        timer.scheduleAtFixedRate(task, 0, 5);
    }

    public synchronized void cancelFuture() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    /**
     * Only cancels the running task and redraws, while the library starts a timer task that eases
     * the wheel onto the nearest item.
     */
    public void smoothScroll(ACTION action) {
        cancelFuture();
        invalidate();
    }

    /**
     * Empty here; the library passes the selected index to its item-selected listener.
     */
    public void onItemSelected() {
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    // the stand-in holds no items: no loop, no item height, nothing to select
    public boolean isLoop() {
        return false;
    }

    public float getItemHeight() {
        return 0;
    }

    public int getInitPosition() {
        return 0;
    }

    public int getItemsCount() {
        return 0;
    }
}
