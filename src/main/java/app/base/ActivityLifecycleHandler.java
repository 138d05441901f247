/*
 * Counts started activities to tell foreground from background: any resume sets
 * LifecycleTracker.state to 0, and a stop that drops the count to zero sets it to 1 and stores the
 * wall-clock time.
 */
package app.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 记录App进入后台和回到前台
 */
public class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {
    public int startedCount = 0;

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        LifecycleTracker.state = 0;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        // Switching screens starts the new activity before stopping the old one, so the count goes
        // 1, 2, 1 and stays above zero.
        if (startedCount <= 0) {
            startedCount = 0;
            LifecycleTracker.state = 1;
            LifecycleTracker.timestamp = System.currentTimeMillis();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
