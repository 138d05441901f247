/*
 * Shows short text messages through one shared Toast, rebuilt from the application context on each
 * call that passes a context.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {
    public static Toast toast;

    @SuppressLint("ShowToast")
    public static Toast obtainToast(Context context) {
        // With no context the last Toast built is reused, which is null if none was ever made, and
        // then showTextWithDuration shows nothing.
        if (null == context) {
            return toast;
        }

        toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
        return toast;
    }

    /**
     * 显示默认时长的Toast信息
     *
     * @param context 上下文
     * @param msg     需要显示的信息
     */
    public static void showText(Context context, String msg) {
        showTextWithDuration(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * 显示指定时长的Toast信息
     *
     * @param context  上下文
     * @param msg      需要显示的信息
     * @param duration 时长
     */

    public static void showTextWithDuration(Context context, String msg, int duration) {
        Toast toast = obtainToast(context);
        if (null != toast) {
            toast.setDuration(duration);
            // String.valueOf turns a null msg into the text "null" instead of throwing.
            toast.setText(String.valueOf(msg));
            toast.show();
        }
    }

}
