package com.pelrilia;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;

import org.junit.Test;

import java.util.Arrays;

import stubs.host.GameServer;

public class ConfigTest extends PhoneTest {
    @Test
    public void announcementAndUpdateShowOnTheGame() {
        returningUser();
        GameServer.config.put("announcement", "今晚八点停服维护");
        GameServer.config.put("oppo_versioncode", 2);
        GameServer.config.put("update_description", "新增十个关卡");
        startGame();
        assertEquals(Arrays.asList("公告（仅显示一次）", "发现新版本"), titles());
        assertEquals("新增十个关卡", message(dialog()));
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void onlyTheChannelsOwnVersionKeyShowsTheUpdate() {
        returningUser();
        GameServer.config.put("vivo_versioncode", 2);
        GameServer.config.put("code", 2);
        GameServer.config.put("update_description", "新增十个关卡");
        startGame();
        assertEquals(Arrays.asList(), titles());
        assertEquals("新增十个关卡", App.privacyPolicyUrl);
    }
}
