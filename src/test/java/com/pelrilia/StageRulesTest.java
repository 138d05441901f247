package com.pelrilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.pelrilia.activity.PelriLiaActivity;
import com.pelrilia.internet.bean.DifferenceBean;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.ads.AdSdkManager;
import stubs.host.GameServer;

public class StageRulesTest extends PhoneTest {
    @Test
    public void theFirstStageNotPassedLoadsAndANextStageWithAdsWaitsForTheVideo() {
        returningUser();
        new File(App.getStoragePath() + "/pelriLia/1").mkdirs();
        PelriLiaActivity game = startGame();
        assertEquals("第2关", game.stageTV.getText().toString());
        assertEquals("0/3", game.progressTxt.getText().toString());
        for (int i = 0; i < 3; i++) {
            GameTest.hitTarget(this, game, i);
        }
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> game.stageTV.getText().toString().equals("第3关"));
        assertTrue(GameServer.requests.stream().anyMatch(r -> r.startsWith("GET /update/difference/stage_adview") && r.contains("kind=4")));
    }

    @Test
    public void aNextStageVideoThatCantLoadStillOpensTheNextStage() {
        returningUser();
        new File(App.getStoragePath() + "/pelriLia/1").mkdirs();
        PelriLiaActivity game = startGame();
        for (int i = 0; i < 3; i++) {
            GameTest.hitTarget(this, game, i);
        }
        AdSdkManager.initialized = false; // the ad SDK isn't set up, so the video can't load
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> game.stageTV.getText().toString().equals("第3关"));
    }

    @Test
    public void whenAllStagesArePassedTheLastOneLoads() {
        returningUser();
        for (int id = 1; id <= 3; id++) {
            new File(App.getStoragePath() + "/pelriLia/" + id).mkdirs();
        }
        PelriLiaActivity game = startGame();
        assertEquals("第3关", game.stageTV.getText().toString());
        assertEquals("暂无新关卡，请等待更新哦~~", message(dialog()));
    }

    @Test
    public void aStageWhoseEmojiIdsDontMatchItsKindsGivesTheLoadError() {
        returningUser();
        GameServer.stages = "[{\"id\":7,\"emojiKind\":3,\"emojiKindStr\":\"1_2\",\"emojiNumber\":30,\"goalNum\":2,"
                + "\"emojiSizeRatio\":8,\"limitTime\":60,\"waitMaxNum\":80,\"adShow\":0}]";
        PelriLiaActivity game = startGame();
        assertEquals("数据加载出错！", toast());
        assertTrue(game.isFinishing());
    }

    @Test
    public void emojisLeftOverFromAnUnevenSplitTakeTheLastKind() {
        returningUser();
        GameServer.stages = "[{\"id\":7,\"emojiKind\":3,\"emojiKindStr\":\"1_2_3\",\"emojiNumber\":31,\"goalNum\":2,"
                + "\"emojiSizeRatio\":8,\"limitTime\":60,\"waitMaxNum\":80,\"adShow\":0}]";
        PelriLiaActivity game = startGame();
        assertEquals(31, game.differenceList.size());
        assertEquals(3, game.differenceList.get(30).getKind());
    }

    @Test
    public void targetsStandStillWhileTheOthersMoveAndKindsFollowTheStage() {
        returningUser();
        PelriLiaActivity game = startGame();
        List<DifferenceBean.DataBean> emojis = game.differenceList;
        assertEquals(30, emojis.size());
        for (int i = 0; i < 30; i++) {
            assertEquals(new int[] {1, 2, 3}[i / 10], emojis.get(i).getKind());
        }
        assertEquals(2, game.foundIds.size());
        List<Integer> before = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            before.add(emojis.get(i).getX());
        }
        for (int n = 0; n < 5; n++) {
            game.refreshDifferences();
        }
        int moved = 0;
        for (int i = 0; i < 30; i++) {
            boolean target = game.foundIds.contains(i + 1);
            if (target) {
                assertEquals(i / 10, game.foundIds.indexOf(i + 1));
                assertEquals(0, emojis.get(i).getVx());
                assertEquals((int) before.get(i), emojis.get(i).getX());
            } else if (emojis.get(i).getX() != before.get(i)) {
                moved++;
            }
        }
        assertNotEquals(0, moved);
    }
}
