/*
 * Turns message codes into WheelView actions: 1000 redraws, 2000 starts a fling-style smooth
 * scroll, and 3000 reports the selected item. The no-argument Handler constructor binds it to the
 * Looper of the thread that creates it.
 */
package com.contrarywind.timer;

import android.os.Handler;
import android.os.Message;

import com.contrarywind.view.WheelView;

/**
 * 消息处理类
 */
public final class MessageHandler extends Handler {

    public final WheelView wheelView;

    public MessageHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message msg) {

        switch (msg.what) {
            case 1000:
                wheelView.invalidate();
                break;
            case 2000:
                wheelView.smoothScroll(WheelView.ACTION.FLING);
                break;
            case 3000:
                wheelView.onItemSelected();
                break;
            // Any other code is ignored.
            default:
                break;
        }
    }
}
