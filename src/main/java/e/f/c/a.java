package e.f.c;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.contrarywind.view.WheelView;

/**
 * 手势监听，处理视图滑动
 */
public final class a extends GestureDetector.SimpleOnGestureListener {

    public final WheelView a;

    public a(WheelView wheelView) {
        this.a = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent downEvent, MotionEvent event, float velocityX, float velocityY) {

        a.q(velocityY);

        return true;
    }
}
