package e.f.d;

import android.os.Handler;
import android.os.Message;

import com.contrarywind.view.WheelView;

/**
 * 消息处理类
 */
public final class b extends Handler {

    public final WheelView a;

    public b(WheelView wheelView) {
        this.a = wheelView;
    }

    @Override
    public final void handleMessage(Message msg) {

        switch (msg.what) {
            case 1000:
                a.invalidate();
                break;
            case 2000:
                a.s(WheelView.b.FLING);
                break;
            case 3000:
                a.n();
                break;
            default:
                break;
        }
    }
}
