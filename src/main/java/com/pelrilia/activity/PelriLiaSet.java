/*
 * Settings screen with three switches for vibration, sound effects and background music. Each flag
 * lives on the App singleton and is saved to prefs under its own key. refreshSwitches copies the
 * flags onto the switches when the screen opens. Each handler flips one flag, saves it, shows a
 * toast, moves the switch and logs an analytics event marked on or off. tutorial shows the game's
 * rules in a dialog, and back closes the screen with a zoom animation.
 */
package com.pelrilia.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrilia.App;
import com.pelrilia.R;
import com.pelrilia.view.SwitchButton;
import com.umeng.analytics.MobclickAgent;

import app.base.BaseActivity;

import java.util.HashMap;

@SuppressLint({"ResourceType"})
public class PelriLiaSet extends BaseActivity {

    @BindView(R.id.switch_bgm)
    public SwitchButton switch_bgm;

    @BindView(R.id.switch_sound)
    public SwitchButton switch_sound;

    @BindView(R.id.switch_vibrate)
    public SwitchButton switch_vibrate;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    // The switches are bound fields, so this needs ButterKnife.bind to have run first, as onCreate
    // does.
    public void refreshSwitches() {
        if (App.getInstance().vibrateEnabled) {
            this.switch_vibrate.turnOn();
        } else {
            this.switch_vibrate.turnOff();
        }
        if (App.getInstance().soundEnabled) {
            this.switch_sound.turnOn();
        } else {
            this.switch_sound.turnOff();
        }
        if (App.getInstance().bgmEnabled) {
            this.switch_bgm.turnOn();
        } else {
            this.switch_bgm.turnOff();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pelrilia_set);
        ButterKnife.bind(this);
        refreshSwitches();
    }

    public void back(View view) {
        finish();
        overridePendingTransition(R.anim.zoominleft, R.anim.zoomoutright);
    }

    public void tutorial(View view) {
        App.getInstance().showDialog(this, "这是一个十分考验眼力的玩法，每一关会有大部分图标随机运动，找到藏匿其中的保持不动的图标，点击即可收集，收集完所有不动图标即可过关。");
    }

    // The branch follows App's flag, not the switch's drawn state; the two stay in step because
    // each branch sets both. Example: with vibrateEnabled false, it becomes true,
    // differenceVibrate is saved as true, the switch turns on and the event kind is on.
    public void vibrateSet(View view) {
        HashMap<String, String> eventMap = new HashMap<>();
        if (!App.getInstance().vibrateEnabled) {
            eventMap.put("kind", "on");
            App.getInstance().vibrateEnabled = true;
            App.getInstance().prefs.put(this, "differenceVibrate", Boolean.TRUE);
            App.getInstance().showToast(this, getString(R.string.start_vibration_prompt));
            this.switch_vibrate.turnOn();
        } else {
            eventMap.put("kind", "off");
            App.getInstance().vibrateEnabled = false;
            App.getInstance().prefs.put(this, "differenceVibrate", Boolean.FALSE);
            App.getInstance().showToast(this, getString(R.string.no_vibration_prompt));
            this.switch_vibrate.turnOff();
        }
        MobclickAgent.onEvent(this, "vibrateSet", eventMap);
    }

    // Same pattern as vibrateSet, using bgmEnabled, the differenceBgm key and fixed toast texts.
    public void bgmSet(View view) {
        HashMap<String, String> eventMap = new HashMap<>();
        if (!App.getInstance().bgmEnabled) {
            eventMap.put("kind", "on");
            App.getInstance().bgmEnabled = true;
            App.getInstance().prefs.put(this, "differenceBgm", Boolean.TRUE);
            App.getInstance().showToast(this, "打开背景音乐");
            this.switch_bgm.turnOn();
        } else {
            eventMap.put("kind", "off");
            App.getInstance().bgmEnabled = false;
            App.getInstance().prefs.put(this, "differenceBgm", Boolean.FALSE);
            App.getInstance().showToast(this, "关闭背景音乐");
            this.switch_bgm.turnOff();
        }
        MobclickAgent.onEvent(this, "bgmSet", eventMap);
    }

    // Same pattern as vibrateSet, using soundEnabled, the differenceSound key and fixed toast
    // texts.
    public void soundSet(View view) {
        HashMap<String, String> eventMap = new HashMap<>();
        if (!App.getInstance().soundEnabled) {
            eventMap.put("kind", "on");
            App.getInstance().soundEnabled = true;
            App.getInstance().prefs.put(this, "differenceSound", Boolean.TRUE);
            App.getInstance().showToast(this, "打开音效");
            this.switch_sound.turnOn();
        } else {
            eventMap.put("kind", "off");
            App.getInstance().soundEnabled = false;
            App.getInstance().prefs.put(this, "differenceSound", Boolean.FALSE);
            App.getInstance().showToast(this, "关闭音效");
            this.switch_sound.turnOff();
        }
        MobclickAgent.onEvent(this, "soundSet", eventMap);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on press-down goes through back so the closing animation plays; other keys keep the
        // default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.onKeyDown(keyCode, event);
        }
        back(null);
        return true;
    }
}
