// Stand-in for Android-PickerView's WheelView (com.contrarywind.view), which is not available: the scroll state driven by the e.f.c/e.f.d helpers.
package com.contrarywind.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

public class WheelView extends View {
    public enum b {
        CLICK, FLING, DAGGLE
    }

    private final Handler handler;
    private Timer timer;
    private TimerTask task;
    private volatile float totalScrollY;
    private boolean loop;
    private float itemHeight;
    private int initPosition;
    private int itemsCount;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new e.f.d.b(this);
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    public synchronized void q(float velocity) {
        b();
        if (timer == null) {
            timer = new Timer(true);
        }
        task = new e.f.d.a(this, velocity);
        timer.scheduleAtFixedRate(task, 0, 5);
    }

    public synchronized void b() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    public void s(b action) {
        b();
        if (itemHeight > 0) {
            totalScrollY = Math.round(totalScrollY / itemHeight) * itemHeight;
        }
        invalidate();
    }

    public void n() {
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    public boolean i() {
        return loop;
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public int getItemsCount() {
        return itemsCount;
    }
}
