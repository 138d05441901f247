/*
 * Settings screen that keeps three app-wide toggles (vibration, sound, background music) in step
 * with the app singleton, its preferences and the on-screen switches. Each toggle is logged as an
 * analytics event. It also offers a rating flow, a feedback dialog, a version dialog, a tutorial
 * text and a privacy page. The rating flow spans two callbacks: the rating dialog sets
 * rateRequested, and the next onResume turns it into a thank-you dialog and a saved rated flag.
 * Feedback is sent asynchronously, and sendStatus is set to 1 before the request and back to 0
 * when a non-null result arrives.
 */
package com.pelrilia.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.BaseActivity;
import app.net.ApiClient;
import app.net.ResultCallback;

import com.pelrilia.App;
import com.pelrilia.R;
import com.pelrilia.internet.bean.ResultBean;
import com.pelrilia.view.SwitchButton;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("ResourceType")
public class Set extends BaseActivity {
    /**
     * Holds the last text typed into the feedback dialog; onCreate resets it to empty.
     */
    public String suggestion = "";
    /**
     * Time in milliseconds of the last feedback submission, set just before the request goes out.
     */
    public long lastSendTime;
    /**
     * 1 while a feedback request is in flight, 0 after any non-null reply, whether it succeeded or
     * failed.
     */
    public int sendStatus;

    @BindView(R.id.switch_vibrate)
    public SwitchButton switch_vibrate;
    @BindView(R.id.switch_sound)
    public SwitchButton switch_sound;
    @BindView(R.id.switch_bgm)
    public SwitchButton switch_bgm;

    // 五星评级相关变量
    public TextView rateText;
    public int rateRequested = 0; // 0 = no action, 1 = rate requested (user clicked to rate)

    /**
     * 显示评级引导对话框
     */
    public void showRateDialog(String message) {
        // Only the positive button has an effect: it arms rateRequested, opens the market page and
        // logs a "rate" event with kind "set". The negative button just closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.five_star)
                .setIcon(R.drawable.logosmall)
                .setMessage(message)
                .setPositiveButton(R.string.go_praise, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // 记录用户点击了评级链接
                        rateRequested = 1;
                        App.getInstance().openMarketRate();
                        HashMap<String, String> eventMap = new HashMap<>();
                        eventMap.put("kind", "set");
                        MobclickAgent.onEvent(Set.this, "rate", eventMap);

                    }
                })
                .setNegativeButton(R.string.give_up, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {

                    }
                })
                .show();
    }

    /**
     * 刷新评级状态文本
     */
    public void refreshRateText() {
        // Reads the singleton's rated flag on each call, so calling it again after onResume
        // changes the flag shows the new state.
        if (App.getInstance().rated) {
            rateText.setText(R.string.has_praise);
        } else {
            rateText.setText(R.string.not_praise);
        }
    }

    /**
     * Static entry point that only forwards to the instance's sendFeedback().
     */
    public static void submitSuggestion(final Set s, String content) {
        s.sendFeedback(content);
    }

    public final void sendFeedback(String content) {
        // Joins version code, channel, brand and model with the "_!@!_" separator. For example,
        // parts v, c, b and m give "v_!@!_c_!@!_b_!@!_m".
        String spare = App.getInstance().versionCode + "_!@!_" + App.getInstance().channelId + "_!@!_"
                + App.getInstance().brand + "_!@!_" + App.getInstance().model;

        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", App.getInstance().localUid);
        // The typed content is followed by CRLF, a fixed marker line and another CRLF before it is
        // sent as "keywords".
        params.put("keywords", content + "\r\n" + "看你动不动" + "\r\n");
        params.put("spare", spare);
        ApiClient.submitSuggestion(params, new ResultCallback() {
            @Override
            public <T> void onResult(T result) {
                ResultBean resultBean = (ResultBean) result;

                // A null result returns without any toast and leaves sendStatus at 1.
                if (resultBean == null) {
                    return;
                }
                try {
                    // Return code 66 counts as success; any other code shows the failure toast.
                    // Both branches reset sendStatus to 0.
                    if (resultBean.getReturn_code() == 66) {
                        sendStatus = 0;
                        App.getInstance().showToast(Set.this, getString(R.string.send_success));
                    } else {
                        sendStatus = 0;
                        App.getInstance().showToast(Set.this, getString(R.string.send_fail));
                    }
                } catch (Throwable neverIntended) {
                }
            }
        });

    }

    /**
     * rateText is looked up directly rather than through the binding, so this must run after
     * setContentView. The switches come from ButterKnife, so it must also run after bind.
     */
    public void initViews() {
        // 初始化评级文本
        rateText = findViewById(R.id.ratetext);
        refreshRateText();

        // 加载开关状态
        if (App.getInstance().vibrateEnabled) {
            switch_vibrate.turnOn();
        } else {
            switch_vibrate.turnOff();
        }
        if (App.getInstance().soundEnabled) {
            switch_sound.turnOn();
        } else {
            switch_sound.turnOff();

        }
        if (App.getInstance().bgmEnabled) {
            switch_bgm.turnOn();
        } else {
            switch_bgm.turnOff();
        }
    }

    public void back(View view) {
        finish();
        overridePendingTransition(R.anim.zoominleft, R.anim.zoomoutright);
    }

    public void banquan(View view) {
        // Opens the privacy policy image in the in-app web view. Request code 42 gets no special
        // handling in onActivityResult.
        Intent banquan = new Intent(Set.this, Webview.class);
        banquan.putExtra("url", "http://www.studio.example:51702/difference/privatepolicy.png");
        banquan.putExtra("title", getString(R.string.privacy_policy));
        startActivityForResult(banquan, 42);
        overridePendingTransition(R.anim.zoomin, R.anim.zoomout);


    }
    /**
     * Toggles background music. It flips the singleton flag, saves the new value under
     * "differenceBgm", shows a toast and moves the switch. The event's "kind" records the new
     * state, "on" or "off".
     */
    public void bgmSet(View view) {
        HashMap<String, String> eventMap = new HashMap<String, String>();

        if (!App.getInstance().bgmEnabled) {
            eventMap.put("kind", "on");
            App.getInstance().bgmEnabled = true;
            App.getInstance().prefs.put(this, "differenceBgm", true);
            App.getInstance().showToast(this,"打开背景音乐");
            switch_bgm.turnOn();
        } else {
            eventMap.put("kind", "off");
            App.getInstance().bgmEnabled = false;
            App.getInstance().prefs.put(this, "differenceBgm", false);
            App.getInstance().showToast(this,"关闭背景音乐");
            switch_bgm.turnOff();
        }
        MobclickAgent.onEvent(this, "bgmSet", eventMap);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set and bound before initViews(), which uses both the looked-up and
        // the bound views.
        setContentView(R.layout.activity_set);
        ButterKnife.bind(this);
        initViews();
        suggestion = "";

        alive = true;
        MobclickAgent.onEvent(this, "setActivity");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of Back is intercepted. It goes through back(null) so the same exit
        // animation plays, and returning true stops the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            back(null);
            return true;


        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        // 处理从评级页面返回的情况
        if (rateRequested == 1) {
            rateRequested = 0;
            // 如果用户点击了去评级但评级状态还未更新，设置评级成功状态
            if (!App.getInstance().rated) {
                    App.getInstance().showDialogWithTitle(this, getString(R.string.dialog_title_ratings_success), getString(R.string.thank_you_five_stars));
                    App.getInstance().rated = true;
                    App.getInstance().prefs.put(this, "rate", true);

            }
            else{
                    App.getInstance().showDialogWithTitle(this, getString(R.string.dialog_title_ratings_success), getString(R.string.thank_you_five_stars));

            }
            // 更新评级文本状态
            refreshRateText();
        }
        super.onResume();
    }

    public void rate(View view) {

        showRateDialog(getString(R.string.five_star_to_store));

    }

    /**
     * Same toggle pattern as bgmSet, for sound effects, saved under "differenceSound".
     */
    public void soundSet(View view) {
        HashMap<String, String> eventMap = new HashMap<String, String>();

        if (!App.getInstance().soundEnabled) {
            eventMap.put("kind", "on");
            App.getInstance().soundEnabled = true;
            App.getInstance().prefs.put(this, "differenceSound", true);
            App.getInstance().showToast(this,"打开音效");
            switch_sound.turnOn();
        } else {
            eventMap.put("kind", "off");
            App.getInstance().soundEnabled = false;
            App.getInstance().prefs.put(this, "differenceSound", false);
            App.getInstance().showToast(this,"关闭音效");
            switch_sound.turnOff();
        }
        MobclickAgent.onEvent(this, "soundSet", eventMap);
    }

    /**
     * The input field is created fresh each time, so the dialog always opens empty.
     */
    public void suggest(View view) {
        final EditText input = new EditText(this);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);


        alertDialog.setTitle(R.string.dialog_title_enter_suggestions).setIcon(R.drawable.logosmall).setView(input);
        alertDialog.setPositiveButton(getString(R.string.ok), new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                suggestion = input.getText().toString();
                // Empty input is ignored silently: no request, no toast and no change to
                // sendStatus.
                if (!suggestion.equals("")) {
                    // The timestamp and in-flight status are recorded before the request starts,
                    // and the "sending" toast follows the call.
                    lastSendTime = System.currentTimeMillis();
                    sendStatus = 1;
                    submitSuggestion(Set.this, suggestion);
                    App.getInstance().showToast(Set.this, getString(R.string.toast_sending));
                }
            }
        });

        alertDialog.setNegativeButton(getString(R.string.cancel), new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });
        alertDialog.show();
    }

    public void tutorial(View view) {

        App.getInstance().showDialog(
                this, "这是一个十分考验眼力的玩法，每一关会有大部分图标随机运动，找到藏匿其中的保持不动的图标，点击即可收集，收集完所有不动图标即可过关。");

    }

    public void version(View view) {
        String info = getString(R.string.current_version);
        String suggest = getString(R.string.welcome_your_suggestions);

        AlertDialog.Builder version = null;
        // The update dialog is shown when either flag is false. Its positive button opens the APK
        // link in a browser. For example, upToDate false with channelUpToDate true gives only the
        // web download button.
        if (!App.upToDate || !App.channelUpToDate) {
            version = new AlertDialog.Builder(this);
            version.setTitle(R.string.version_status).setIcon(R.drawable.logosmall).setMessage(info + App.updateDescription + "\r\n" + suggest);
            version.setPositiveButton(R.string.web_download_new, new android.content.DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    Intent intentweb = new Intent();
                    intentweb.setAction("android.intent.action.VIEW");
                    Uri contentUrl = Uri.parse("http://www.studio.example:51702/difference.apk");
                    intentweb.setData(contentUrl);
                    startActivity(intentweb);
                }
            });

            // The app-store button is added only when the channel build is out of date.
            if (!App.channelUpToDate) {
                version.setNegativeButton(R.string.appstore_download_new, new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        App.getInstance().openMarketRate();
                    }
                });
            }
        } else {
            // Both flags true: an up-to-date message with a single button that only closes the
            // dialog.
            version = new AlertDialog.Builder(this);
            version.setTitle(R.string.version_status).setIcon(R.drawable.logosmall)
                    .setMessage(info + getString(R.string.current_latest_version) + "\r\n" + "\r\n" + "\r\n" + suggest);
            version.setPositiveButton("ok", new android.content.DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            });
        }

        version.show();
    }

    /**
     * Same toggle pattern as bgmSet, for vibration, saved under "differenceVibrate", with toasts
     * taken from string resources.
     */
    public void vibrateSet(View view) {

        HashMap<String, String> eventMap = new HashMap<String, String>();

        if (!App.getInstance().vibrateEnabled) {
            eventMap.put("kind", "on");
            App.getInstance().vibrateEnabled = true;
            App.getInstance().prefs.put(this, "differenceVibrate", true);
            App.getInstance().showToast(this, getString(R.string.start_vibration_prompt));
            switch_vibrate.turnOn();
        } else {
            eventMap.put("kind", "off");
            App.getInstance().vibrateEnabled = false;
            App.getInstance().prefs.put(this, "differenceVibrate", false);
            App.getInstance().showToast(this, getString(R.string.no_vibration_prompt));
            switch_vibrate.turnOff();
        }
        MobclickAgent.onEvent(this, "vibrateSet", eventMap);
    }

}
