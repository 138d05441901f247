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

    // the stand-in holds no items: no loop, no item height, nothing to select
    public boolean i() {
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
