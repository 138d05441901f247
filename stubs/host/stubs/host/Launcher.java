// The phone's part, which Robolectric plays here (not the app's code): starts the stand-in server, starts the app
// from the home screen, idles the main looper, starts each activity the app asks for and prints what each screen shows.
package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrilia.R;
import com.pelrilia.activity.Entry;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.config.ServerConfig;

public class Launcher {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Phone.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    // Starts the stand-in server (in the sandbox, so tests share its settings) and makes the JVM the phone: it names
    // itself Dalvik (so Retrofit answers on the main thread), has its storage mounted and decodes any sound.
    public static void preparePhone() {
        GameServer.start();
        ServerConfig.serverIp = "127.0.0.1";
        System.setProperty("java.vm.name", "Dalvik");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
    }

    // Runs the main looper for the given time, its clock keeping pace, as the phone does.
    public static void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        } while (System.currentTimeMillis() < end);
    }

    // Starts the activity that the given one asked for, pausing and stopping the one below it; null if none.
    public static ActivityController<? extends Activity> startNext(ActivityController<? extends Activity> below) throws ClassNotFoundException {
        Intent intent = shadowOf(below.get()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        below.pause();
        ActivityController<? extends Activity> next = Robolectric.buildActivity(cls, intent).setup();
        below.stop();
        return next;
    }

    // What the screen shows: the activity, its texts, the lives, and each dialog's texts.
    public static String screen(Activity activity) {
        StringBuilder sb = new StringBuilder("== " + activity.getClass().getSimpleName() + "\n");
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        if (!texts.isEmpty()) {
            sb.append("   ").append(String.join(" | ", texts)).append("\n");
        }
        if (activity.findViewById(R.id.lifebtn1) != null) {
            sb.append("   生命 ").append(lives(activity)).append("/3\n");
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                List<String> dialogTexts = new ArrayList<>();
                collectTexts(dialog.getWindow().getDecorView(), dialogTexts);
                sb.append("   [dialog] ").append(String.join(" | ", dialogTexts)).append("\n");
            }
        }
        return sb.toString();
    }

    // The lives the game screen shows: its life icons drawn full.
    public static int lives(Activity game) {
        int lives = 0;
        for (int id : new int[] {R.id.lifebtn1, R.id.lifebtn2, R.id.lifebtn3}) {
            Drawable d = ((ImageView) game.findViewById(id)).getDrawable();
            lives += d != null && shadowOf(d).getCreatedFromResId() == R.drawable.xingbiaoj ? 1 : 0;
        }
        return lives;
    }

    public static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Phone {
        @Test
        public void startFromHome() throws Exception {
            preparePhone();
            Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            ActivityController<? extends Activity> top = Robolectric.buildActivity(Entry.class, home).setup();
            String shown = "";
            long end = System.currentTimeMillis() + 15000;
            while (System.currentTimeMillis() < end) {
                run(200);
                ActivityController<? extends Activity> next = startNext(top);
                if (next != null) {
                    top = next;
                }
                String now = screen(top.get());
                if (!now.equals(shown)) {
                    System.out.print(now);
                    shown = now;
                }
            }
        }
    }
}
