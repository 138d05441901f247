/*
 * Base activity that registers each screen with the App singleton and copies its screen size from
 * there. It keeps App.resumedCount in step with pause and resume, and forwards both events to
 * MobclickAgent. On start it may launch the SplashAd screen, based on the shared LifecycleTracker
 * state and timestamp.
 */
package app.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrilia.App;
import com.pelrilia.activity.SplashAd;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity {
    public int screenWidth = 1080;           //屏幕物理宽度
    public int screenHeight = 1920;          //屏幕物理高度
    public boolean alive = false;                //是否存活
    public ResumeCallback resumeCallback = null;   //onResume事件
    public boolean skipSplashAd = false;
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the window's default background, so only the activity's own content draws behind
        // the views.
        getWindow().getDecorView().setBackground(null);
        App.getInstance().addActivity(this);
        App.restartIfNeeded();
        // App's stored size is refreshed from this activity only while its height holds this
        // value; otherwise the cached width and height are used as they are.
        if (App.getInstance().screenHeight == 1917) {
            App.getInstance().updateScreenSize(this);
        }
        this.screenWidth = App.getInstance().screenWidth;
        this.screenHeight = App.getInstance().screenHeight;
    }

    public void onDestroy() {
        this.alive = false;
        App.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
        // The guard keeps the shared counter from going below zero if a pause arrives without a
        // matching resume.
        if (App.resumedCount > 0) {
            App.resumedCount--;
        }
        MobclickAgent.onPause(this);
    }

    public void onResume() {
        super.onResume();
        App.resumedCount++;
        MobclickAgent.onResume(this);
        if (this.resumeCallback != null) {
            this.resumeCallback.onResume();
        }
    }

    public void onStart() {
        super.onStart();
        // The splash opens only when the tracker state is 1, ads are enabled, more than 5000 ms
        // have passed since the tracker timestamp, and no skip was requested. For example, a
        // timestamp 3 s old shows nothing. Whenever the state is 1, skipSplashAd is reset, so a
        // skip covers one start.
        if (LifecycleTracker.state == 1) {
            if (App.getInstance().openAd && System.currentTimeMillis() - LifecycleTracker.timestamp > 5000 && !skipSplashAd) {
                startActivityForResult(new Intent(this, SplashAd.class), 83);
            }
            skipSplashAd = false;
        }
    }
}
