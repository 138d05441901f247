package com.pelrilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.webkit.WebSettings;
import android.widget.EditText;

import com.pelrilia.activity.PelriLiaActivity;
import com.pelrilia.activity.Set;
import com.pelrilia.activity.Webview;

import org.junit.Test;

import stubs.host.GameServer;
import stubs.host.Launcher;

public class SetTest extends PhoneTest {
    public Set openSet(PelriLiaActivity game) {
        game.findViewById(R.id.setbtn).performClick();
        return (Set) next();
    }

    @Test
    public void switchesAreStoredAndTheMusicFollows() {
        returningUser();
        PelriLiaActivity game = startGame();
        assertTrue(game.bgmPlayer.isPlaying());
        Set set = openSet(game);
        assertTrue(set.switch_bgm.on && set.switch_sound.on && set.switch_vibrate.on);

        set.switch_bgm.performClick();
        assertEquals("关闭背景音乐", toast());
        set.switch_sound.performClick();
        set.switch_vibrate.performClick();
        assertFalse(set.switch_bgm.on || set.switch_sound.on || set.switch_vibrate.on);
        assertFalse((Boolean) app.prefs.get(app, "differenceBgm", true));
        assertFalse((Boolean) app.prefs.get(app, "differenceSound", true));
        assertFalse((Boolean) app.prefs.get(app, "differenceVibrate", true));
        back();
        assertFalse(game.bgmPlayer.isPlaying());

        set = openSet(game);
        assertFalse(set.switch_bgm.on);
        set.switch_bgm.performClick();
        assertEquals("打开背景音乐", toast());
        assertTrue((Boolean) app.prefs.get(app, "differenceBgm", false));
        back();
        assertTrue(game.bgmPlayer.isPlaying());
    }

    @Test
    public void rateOpensTheStoreAndThanksOnceBack() {
        returningUser();
        Set set = openSet(startGame());
        assertEquals("去好评", set.rateText.getText().toString());
        set.rateText.performClick();
        AlertDialog rate = dialog();
        assertEquals("五星好评", String.valueOf(shadowOf(rate).getTitle()));
        press(rate, AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.pelrilia", shadowOf(app).getNextStartedActivity().getDataString());

        screens.get(screens.size() - 1).pause().resume();
        assertEquals("评价成功", String.valueOf(shadowOf(dialog()).getTitle()));
        assertEquals("已好评", set.rateText.getText().toString());
        assertTrue((Boolean) app.prefs.get(app, "rate", false));
    }

    public void sendFeedback(Set set, String text) {
        set.suggest(null);
        AlertDialog feedback = dialog();
        ((EditText) shadowOf(feedback).getView()).setText(text);
        press(feedback, AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void feedbackGoesToTheServerAndItsAnswerIsShown() {
        returningUser();
        Set set = openSet(startGame());
        sendFeedback(set, "");
        Launcher.run(300);
        assertTrue(GameServer.requests.stream().noneMatch(r -> r.startsWith("GET /func/suggestion")));

        sendFeedback(set, "第二关太难了");
        waitFor(() -> "发送成功，感谢您的反馈".equals(toast()));
        assertTrue(GameServer.requests.stream().anyMatch(r -> r.startsWith("GET /func/suggestion")
                && r.contains("uid=" + App.localUid) && r.contains("keywords=第二关太难了")));

        GameServer.suggestionCode = 1;
        sendFeedback(set, "第二关太难了");
        waitFor(() -> "发送失败，请稍后再试".equals(toast()));
    }

    @Test
    public void tutorialVersionAndPolicyPage() {
        returningUser();
        Set set = openSet(startGame());
        set.tutorial(null);
        assertTrue(message(dialog()).startsWith("这是一个十分考验眼力的玩法"));
        set.version(null);
        assertEquals("当前版本：1.0.0\n已是最新版本\r\n\r\n\r\n欢迎提出您的宝贵意见", message(dialog()));

        set.banquan(null);
        Webview page = (Webview) next();
        assertEquals("隐私政策", page.textviewtitle.getText().toString());
        assertEquals("http://www.studio.example:51702/difference/privatepolicy.png", shadowOf(page.webView).getLastLoadedUrl());
        assertFalse(page.webView.getSettings().getAllowUniversalAccessFromFileURLs());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.webView.getSettings().getMixedContentMode());
        page.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }
}
