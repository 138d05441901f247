/*
 * Checks how server config values drive start-up. An announcement plus a higher version code under
 * this build's channel key show the announcement and then the update dialog, whose description
 * also fills the settings version dialog. Version codes under other keys show nothing but still
 * store the description.
 */
package com.pelrilia;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;

import com.pelrilia.activity.PelriLiaActivity;
import com.pelrilia.activity.Set;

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
        PelriLiaActivity game = startGame();
        assertEquals(Arrays.asList("公告（仅显示一次）", "发现新版本"), titles());
        assertEquals("新增十个关卡", message(dialog()));
        press(dialog(), AlertDialog.BUTTON_POSITIVE);

        game.findViewById(R.id.setbtn).performClick();
        ((Set) next()).version(null);
        AlertDialog version = dialog();
        assertEquals("当前版本：1.0.0\n新增十个关卡\r\n欢迎提出您的宝贵意见", message(version));
        // With a newer version available, the negative button offers the app-market download.
        assertEquals("应用市场下载新版", version.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void onlyTheChannelsOwnVersionKeyShowsTheUpdate() {
        returningUser();
        GameServer.config.put("vivo_versioncode", 2);
        GameServer.config.put("code", 2);
        GameServer.config.put("update_description", "新增十个关卡");
        startGame();
        // Keys other than this build's channel key leave the update unannounced.
        assertEquals(Arrays.asList(), titles());
        assertEquals("新增十个关卡", App.updateDescription);
    }
}
