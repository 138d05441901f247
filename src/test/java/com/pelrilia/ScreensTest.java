package com.pelrilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.pelrilia.activity.LandingPageActivity;
import com.pelrilia.activity.PelriLiaSet;
import com.pelrilia.activity.Test;

import java.util.Arrays;

import stubs.host.GameServer;

/** The screens that the game doesn't open itself: started by intent, as the manifest declares them. */
public class ScreensTest extends PhoneTest {
    @org.junit.Test
    public void pelriLiaSetFlipsTheSwitchesAndShowsTheTutorial() {
        returningUser();
        startGame();
        PelriLiaSet set = launch(PelriLiaSet.class, new Intent(app, PelriLiaSet.class));
        assertTrue(set.switch_vibrate.on && set.switch_sound.on && set.switch_bgm.on);
        set.switch_vibrate.performClick();
        assertEquals("关闭震动", toast());
        set.switch_sound.performClick();
        set.switch_bgm.performClick();
        assertFalse(set.switch_vibrate.on || set.switch_sound.on || set.switch_bgm.on);
        assertFalse((Boolean) app.prefs.get(app, "differenceVibrate", true));
        assertFalse((Boolean) app.prefs.get(app, "differenceSound", true));
        assertFalse((Boolean) app.prefs.get(app, "differenceBgm", true));
        set.tutorial(null);
        assertTrue(message(dialog()).startsWith("这是一个十分考验眼力的玩法"));
    }

    public LandingPageActivity landingPage(String token) {
        Intent intent = new Intent(app, LandingPageActivity.class).putExtra("landingpageNumber", 3)
                .putExtra("landingpageTitle", "加入玩家QQ群").putExtra("landingpageNotice", "群里每周有活动").putExtra("qqToken", token);
        return launch(LandingPageActivity.class, intent);
    }

    @org.junit.Test
    public void landingPageShowsThePictureAndOpensQq() {
        String token = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr";
        LandingPageActivity page = landingPage(token);
        assertEquals("加入玩家QQ群", page.landingpageQqTitle.getText().toString());
        waitFor(() -> page.landingpageImg.getDrawable() != null);
        assertTrue(GameServer.requests.contains("GET /pic/landingpage?number=3"));

        page.landingpageQqLl.performClick();
        AlertDialog notice = dialog();
        assertEquals("群里每周有活动", message(notice));
        press(notice, AlertDialog.BUTTON_POSITIVE);
        Intent qq = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, qq.getAction());
        assertEquals(token, qq.getDataString());
    }

    @org.junit.Test
    public void aTooShortQqTokenFailsTheJump() {
        LandingPageActivity page = landingPage("mqq://x");
        page.jumpToQq();
        assertEquals("跳转失败，请确认已安装QQ", toast());
    }

    public static void touch(Test screen, int action, float[] xs, float[] ys) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = ys[i];
        }
        long now = SystemClock.uptimeMillis();
        screen.primaryImageView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, xs.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @org.junit.Test
    public void testScreenPictureDragsAndZooms() {
        startGame();
        Test screen = launch(Test.class, new Intent(app, Test.class));
        float[] before = new float[9];
        screen.primaryImageView.getImageMatrix().getValues(before);
        touch(screen, MotionEvent.ACTION_DOWN, new float[] {100}, new float[] {100});
        touch(screen, MotionEvent.ACTION_MOVE, new float[] {150}, new float[] {130});
        float[] dragged = new float[9];
        screen.primaryImageView.getImageMatrix().getValues(dragged);
        assertEquals(before[Matrix.MTRANS_X] + 50, dragged[Matrix.MTRANS_X], 0.01);
        assertEquals(before[Matrix.MTRANS_Y] + 30, dragged[Matrix.MTRANS_Y], 0.01);
        touch(screen, MotionEvent.ACTION_UP, new float[] {150}, new float[] {130});

        touch(screen, MotionEvent.ACTION_DOWN, new float[] {100}, new float[] {100});
        touch(screen, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), new float[] {100, 200}, new float[] {100, 100});
        touch(screen, MotionEvent.ACTION_MOVE, new float[] {50, 250}, new float[] {100, 100});
        float[] zoomed = new float[9];
        screen.primaryImageView.getImageMatrix().getValues(zoomed);
        assertEquals(dragged[Matrix.MSCALE_X] * 2, zoomed[Matrix.MSCALE_X], 0.001);
        assertEquals(screen.primaryImageView.getImageMatrix(), screen.secondaryImageView.getImageMatrix());
    }

    @org.junit.Test
    public void piracyCheckPassesTheAppsOwnVersionAndWarnsOtherwise() {
        returningUser();
        startGame();
        assertFalse(titles().contains("盗版提醒"));
        App.versionName = "1.0.1";
        launch(com.pelrilia.activity.PelriLiaActivity.class, new Intent(app, com.pelrilia.activity.PelriLiaActivity.class));
        assertEquals(Arrays.asList("盗版提醒"), titles().subList(titles().size() - 1, titles().size()));
        assertEquals("1.0.0", App.versionName);
    }
}
