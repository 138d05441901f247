/*
 * Converts the screen's pixel width or height to dp by dividing by the display density: 1080 px at
 * density 3 gives 360 dp.
 */
package app.ads;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸（dp），用于模板广告的尺寸
 */
public class ScreenUtils {
    public static float getWidthDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels / dm.density;
    }

    public static float getHeightDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels / dm.density;
    }
}
