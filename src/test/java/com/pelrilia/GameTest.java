/*
 * Plays the game through real taps: tapGame scales a point from game coordinates to the picture's
 * pixels, hitTarget taps a target at its stored position, and miss searches a 10-unit grid for a
 * point away from the listed targets. The tests cover a full stage with hits, a miss and the pass
 * to stage 2; running out of lives and the video that gives two back; the tip magnifier; and
 * leaving with two back presses.
 */
package com.pelrilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelrilia.activity.PelriLiaActivity;

import org.junit.Test;

import java.io.File;

import stubs.host.GameServer;
import stubs.host.Launcher;

public class GameTest extends PhoneTest {
    /** Taps the game picture at a point of the game's own coordinates, half a second after the last tap. */
    public static void tapGame(PhoneTest test, PelriLiaActivity game, int rx, int ry) {
        Launcher.run(550);
        // Both axes use screenWidth/gameWidth: with gameWidth 600 on a 1080-px screen, game point
        // (300, 150) is tapped at (540, 270).
        test.tap(game.picture, (float) rx * game.screenWidth / game.gameWidth, (float) ry * game.screenWidth / game.gameWidth);
    }

    public static void hitTarget(PhoneTest test, PelriLiaActivity game, int i) {
        // Positions are stored a hundredfold, so /100 gives game coordinates; i indexes xPositions
        // and yPositions together.
        tapGame(test, game, game.xPositions.get(i) / 100, game.yPositions.get(i) / 100);
    }

    /** A tap away from every still target. */
    public static void miss(PhoneTest test, PelriLiaActivity game) {
        // Scans rows, then columns, in steps of 10 and taps the first point that lies more than
        // emojiSize away, on x or y, from each of the first foundIds.size() positions.
        for (int y = 0; y < game.gameWidth; y += 10) {
            for (int x = 0; x < game.gameWidth; x += 10) {
                boolean clear = true;
                for (int i = 0; i < game.foundIds.size(); i++) {
                    clear &= Math.abs(x - game.xPositions.get(i) / 100) > game.emojiSize
                            || Math.abs(y - game.yPositions.get(i) / 100) > game.emojiSize;
                }
                if (clear) {
                    tapGame(test, game, x, y);
                    return;
                }
            }
        }
        throw new AssertionError("no free point");
    }

    /** The hit particles shown over the game (none when the emoji kind has no colour in App.particleColors). */
    public static int particles(PelriLiaActivity game) {
        ViewGroup content = game.findViewById(android.R.id.content);
        int count = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            // Only direct children of the content frame are checked, so views inside the game's
            // layout are not counted.
            count += child instanceof ImageView && ((ImageView) child).getDrawable() instanceof BitmapDrawable ? 1 : 0;
        }
        return count;
    }

    @Test
    public void playAStage() {
        returningUser();
        PelriLiaActivity game = startGame();
        // A stage starts with 0 of 2 found, 3 lives and a stage_open report carrying the device
        // imei.
        assertEquals("0/2", game.progressTxt.getText().toString());
        assertEquals(3, Launcher.lives(game));
        assertTrue(GameServer.requests.stream().anyMatch(r -> r.startsWith("GET /update/difference/stage_open?imei=" + app.imei)));

        hitTarget(this, game, 0);
        int kind = game.differenceList.get(game.foundIds.get(0) - 1).getKind();
        assertTrue(particles(game) > 0);
        waitFor(() -> game.progressTxt.getText().toString().equals("1/2"));
        // A hit saves the emoji kind under emoji/ in storage, the same folder the gallery reads.
        assertTrue(new File(App.getStoragePath() + "/emoji/" + kind).exists());
        assertTrue(GameServer.requests.contains("GET /update/difference/stage_click?number=1&kind=2&imei=" + app.imei + "&value=3"));

        miss(this, game);
        assertEquals(2, Launcher.lives(game));
        assertEquals("点击错误，您的生命值-1", toast());
        // The miss report arrives later, so it is awaited rather than checked at once.
        waitFor(() -> GameServer.requests.contains("GET /update/difference/stage_click?number=1&kind=1&imei=" + app.imei + "&value=3"));

        hitTarget(this, game, 1);
        AlertDialog passed = dialog();
        assertEquals("恭喜您已找到全部目标！成功过关！", message(passed));
        assertTrue(new File(App.getStoragePath() + "/pelriLia/1").exists());
        waitFor(() -> GameServer.requests.stream().anyMatch(r -> r.contains("kind=3")));

        press(passed, AlertDialog.BUTTON_POSITIVE);
        // Confirming the pass loads stage 2 with three targets and lives back at 3.
        waitFor(() -> game.progressTxt.getText().toString().equals("0/3"));
        assertEquals("第2关", game.stageTV.getText().toString());
        assertEquals(3, Launcher.lives(game));
    }

    @Test
    public void lastLifeEndsTheGameAndAVideoGivesTwoMore() {
        returningUser();
        PelriLiaActivity game = startGame();
        // Three misses use up all three lives and hide the picture.
        for (int i = 0; i < 3; i++) {
            miss(this, game);
        }
        AlertDialog over = dialog();
        assertTrue(message(over).startsWith("点击错误，您的生命值已用完"));
        assertEquals(View.INVISIBLE, game.picture.getVisibility());

        press(over, AlertDialog.BUTTON_POSITIVE);
        // The positive button plays a video whose reward comes later; it restores two lives, not
        // three, and sends an adview report of kind=2.
        waitFor(() -> Launcher.lives(game) == 2);
        assertFalse(game.gameOver);
        assertEquals(View.VISIBLE, game.picture.getVisibility());
        waitFor(() -> GameServer.requests.stream().anyMatch(r -> r.startsWith("GET /update/difference/stage_adview") && r.contains("kind=2")));

        for (int i = 0; i < 2; i++) {
            miss(this, game);
        }
        // After the two extra lives are lost, the negative button restarts the stage with full
        // lives and nothing found.
        press(dialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(3, Launcher.lives(game));
        assertEquals("0/2", game.progressTxt.getText().toString());
    }

    @Test
    public void tipMovesTheMagnifierOntoATargetNotFound() {
        returningUser();
        PelriLiaActivity game = startGame();
        game.findViewById(R.id.tipbtn).performClick();
        AlertDialog tip = dialog();
        assertEquals("看一段可跳过的视频，获取提示哦！", message(tip));
        press(tip, AlertDialog.BUTTON_POSITIVE);
        // The magnifier and the adview report both arrive some time after the dialog is confirmed,
        // so each is awaited.
        waitFor(() -> game.magnifierBtn.getVisibility() == View.VISIBLE);
        waitFor(() -> GameServer.requests.stream().anyMatch(r -> r.startsWith("GET /update/difference/stage_adview") && r.contains("kind=3")));

        hitTarget(this, game, 0);
        assertEquals(View.INVISIBLE, game.magnifierBtn.getVisibility());
        hitTarget(this, game, 1);
        game.showTip();
        assertEquals("目标已经全部找到了", toast());
        // Tapping an already found target adds no find: foundCount stays 2 and lives read 2.
        hitTarget(this, game, 0);
        assertEquals(2, Launcher.lives(game));
        assertEquals(2, game.foundCount);
    }

    @Test
    public void backOnceHintsTwiceLeaves() {
        returningUser();
        PelriLiaActivity game = startGame();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The same KeyEvent is sent twice; the first press only shows the exit hint and leaves the
        // game running.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(game.getString(R.string.press_again_exit), toast());
        assertFalse(game.isFinishing());
        game.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(game.isFinishing());
    }
}
