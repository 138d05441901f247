package e.f.d;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

/**
 * 循环滚动任务，处理滑动减速
 */
public final class a extends TimerTask {

    public final WheelView c;
    public final float b;
    public float a;

    public a(WheelView wheelView, float initVelocity) {
        this.c = wheelView;
        this.b = initVelocity;
        this.a = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (a == Integer.MAX_VALUE) {
            if (Math.abs(b) > 2000F) {
                a = b > 0.0F ? 2000F : -2000F;
            } else {
                a = b;
            }
        }
        if (Math.abs(a) >= 0F && Math.abs(a) <= 20F) {
            c.b();
            c.getHandler().sendEmptyMessage(2000);
        } else {
            //计算每次累加的deltaY值
            int deltaY = (int) (a / 100F);
            c.setTotalScrollY(c.getTotalScrollY() - deltaY);
            //非循环模式下，滚动到边界时反弹
            if (!c.i()) {
                float itemHeight = c.getItemHeight();
                float top = (-(c.getInitPosition())) * itemHeight;
                float bottom = ((c.getItemsCount() - 1) - c.getInitPosition()) * itemHeight;
                if (c.getTotalScrollY() - itemHeight * 0.25D < top) {
                    top = c.getTotalScrollY() + deltaY;
                } else if (c.getTotalScrollY() + itemHeight * 0.25D > bottom) {
                    bottom = c.getTotalScrollY() + deltaY;
                }
                if (c.getTotalScrollY() <= top) {
                    a = 40F;
                    c.setTotalScrollY((int) top);
                } else if (c.getTotalScrollY() >= bottom) {
                    c.setTotalScrollY((int) bottom);
                    a = -40F;
                }
            }
            //每次让速度向0靠近20
            if (a < 0F) {
                a += 20F;
            } else {
                a -= 20F;
            }
            c.getHandler().sendEmptyMessage(1000);
        }
    }
}
