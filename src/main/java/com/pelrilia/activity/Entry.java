/*
 * Launch screen that prepares app-wide state, fetches remote settings and may show a splash ad
 * before it opens PelriLiaActivity. onCreate maps the store channel from manifest metadata to
 * channelId and starts SplashLoader. SplashLoader is a background thread that runs initApp, then
 * the blocking requestConfig, then waits out the rest of four seconds. requestConfig fills
 * announcement, update and ad flags on the App singleton. When ads are allowed, it posts message
 * 65 so the handler loads the ad. The ad's error, timeout, skip and time-over callbacks and the
 * loader's fallback message 7 all go through skipToNext, whose bSkip flag lets the next screen
 * open only once.
 */
package com.pelrilia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.pelrilia.App;
import com.pelrilia.R;
import com.umeng.analytics.MobclickAgent;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdSdkManager;
import app.ads.ScreenUtils;
import app.ads.ToastUtil;
import app.config.ServerConfig;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

import org.json.JSONObject;

public class Entry extends AppCompatActivity {
    /**
     * Points at the most recently created Entry; onCreate sets it.
     */
    public static Entry instance;
    public ImageButton backMeasureButton;
    public FrameLayout bottomFrame;
    public TTAdNative mTTAdNative;
    public FrameLayout splashContainer;
    /**
     * Set in onCreate. SplashLoader measures its four-second wait from this moment, so the time
     * spent in initApp and requestConfig counts toward it.
     */
    public long startTime;
    /**
     * Checked by the loader's wait loop and by message 7; when true, both stop before opening the
     * next screen.
     */
    public boolean skipped = false;
    /**
     * Ad slot id sent with the splash request; readIntentExtras replaces it with a non-empty
     * splash_rit extra.
     */
    public String mCodeId = "YOUR_SPLASH_CODE_ID";
    public boolean mIsExpress = false;
    /**
     * Becomes true once an ad view is placed in splashContainer. SplashLoader then skips its
     * fallback message 7 and leaves the move to the ad callbacks.
     */
    public boolean splashShow = false;
    /**
     * Created along with the activity, so it is bound to the thread that constructs Entry. The
     * view and ad work for messages 7 and 65 runs there rather than on SplashLoader's thread.
     */
    public Handler handler = new Handler() {
        // 7: open the stage screen directly, 65: load the splash ad
        @Override
        public void handleMessage(Message message) {
            int what = message.what;
            if (what == 7) {
                if (!Entry.this.skipped) {
                    Entry.this.skipToNext();
                }
            } else if (what == 65) {
                // Any failure here just leaves no ad on screen. The loader's message 7 then still
                // opens the stage screen at the four-second mark.
                try {
                    Entry.this.splashContainer = (FrameLayout) Entry.this.findViewById(R.id.splash_container);
                    Entry.this.mTTAdNative = AdSdkManager.getAdManager().createAdNative(Entry.this);
                    Entry.this.readIntentExtras();
                    Entry.this.requestSplashAd();
                } catch (Throwable th) {
                }
            }
        }
    };
    /**
     * Set by skipToNext after the stage screen starts, so later calls from other ad callbacks or
     * message 7 return at once.
     */
    public boolean bSkip = false;

    /**
     * A missing intent or an empty splash_rit keeps the default mCodeId. is_express defaults to
     * false, which picks the plain ad slot in requestSplashAd.
     */
    public final void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String rit = intent.getStringExtra("splash_rit");
        if (!TextUtils.isEmpty(rit)) {
            this.mCodeId = rit;
        }
        this.mIsExpress = intent.getBooleanExtra("is_express", false);
    }

    /**
     * Runs on SplashLoader's thread and can block for up to five seconds to connect plus five to
     * read. A failure or a non-200 reply leaves App's fields as initApp set them, and no ad
     * message is posted.
     */
    public void requestConfig() {
        String key;
        HttpURLConnection conn = null;
        try {
            // The port and path are fixed; only the server address comes from ServerConfig.
            URL url = new URL("http://" + ServerConfig.serverIp + ":51702/difference/");
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setUseCaches(true);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.addRequestProperty("Connection", "Keep-Alive");
            conn.connect();
            if (conn.getResponseCode() == 200) {
                InputStream is = conn.getInputStream();
                // The whole body is read into bytes before it is decoded as UTF-8 and parsed as
                // JSON.
                byte[] data = App.getInstance().readStreamToBytes(is);
                String str = new String(data, "UTF-8");
                JSONObject jsonObj = new JSONObject(str);
                // Each group of keys sits in its own try, so a missing or mistyped key drops only
                // that group; here the host keeps its previous value.
                try {
                    ServerConfig.serverHost = jsonObj.getString("host");
                } catch (Throwable th) {
                }
                try {
                    String announcement = jsonObj.getString("announcement");
                    boolean forall = jsonObj.getBoolean("announcement_all");
                    App.getInstance().announcementPermanent = jsonObj.getBoolean("announcement_perm");
                    int number = jsonObj.getInt("announcement_number");
                    App.getInstance().openAd = jsonObj.getBoolean("openAd");
                    App.getInstance().privateCheck = jsonObj.getBoolean("privateCheck");
                    // Shown to everyone when announcement_all is true, otherwise only to users who
                    // are not new; an empty text shows nothing.
                    if (!announcement.equals("") && (!App.getInstance().newUser || forall)) {
                        // A directory named by announcement_number marks that announcement as
                        // seen. The first time, the directory is created and the text shown; later
                        // it is shown again only if announcement_perm is true. Example: number 5
                        // with no zxgg/5 folder shows the text and creates the folder.
                        File announcementFlag = new File(App.getStoragePath() + "/zxgg/" + number);
                        if (!announcementFlag.exists()) {
                            App.getInstance().showAnnouncement = true;
                            App.getInstance().announcement = announcement;
                            announcementFlag.mkdirs();
                        } else if (App.getInstance().announcementPermanent) {
                            App.getInstance().showAnnouncement = true;
                            App.getInstance().announcement = announcement;
                        }
                    }
                } catch (Throwable th2) {
                }
                try {
                    int code = jsonObj.getInt("code");
                    String updateDescription = jsonObj.getString("update_description");
                    // Picks the version key for the channel set in onCreate. Ids with no key of
                    // their own, including 25 and 26, fall to default and compare against code.
                    switch (App.getInstance().channelId) {
                        case 1:
                            key = "vivo_versioncode";
                            break;
                        case 2:
                            key = "xiaomi_versioncode";
                            break;
                        case 3:
                            key = "huawei_versioncode";
                            break;
                        case 4:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                        case 22:
                        case 23:
                        case 24:
                        default:
                            key = "code";
                            break;
                        case 5:
                            key = "tencent_versioncode";
                            break;
                        case 10:
                            key = "baidu_versioncode";
                            break;
                        case 11:
                            key = "ali_versioncode";
                            break;
                        case 21:
                            key = "oppo_versioncode";
                            break;
                    }
                    int channel_code = jsonObj.getInt(key);
                    // The channel value drives channelUpToDate and the generic code drives
                    // upToDate, with the same description text for both. Example: versionCode 12,
                    // channel value 13 and code 12 set only channelUpToDate to false.
                    if (App.getInstance().versionCode < channel_code) {
                        App.getInstance().updateDescription = updateDescription;
                        App.getInstance().channelUpToDate = false;
                    }
                    if (App.getInstance().versionCode < code) {
                        App.getInstance().updateDescription = updateDescription;
                        App.getInstance().upToDate = false;
                    }
                    // For channels 3 and 1, a store value below the installed version sets that
                    // channel's reviewing flag. Either flag then suppresses the splash ad below.
                    // Example: store value 12 and installed 13 on channel 3 sets the flag.
                    if (channel_code < App.versionCode && App.channelId == 3) {
                        App.getInstance().huaweiReviewing = true;
                    }
                    if (channel_code < App.versionCode && App.channelId == 1) {
                        App.getInstance().vivoReviewing = true;
                    }
                } catch (Throwable th3) {
                }
                // Message 65 is posted only when neither reviewing flag is set, privacy has been
                // agreed and openAd is true. Otherwise the loader's message 7 opens the next
                // screen.
                if (!App.getInstance().vivoReviewing && !App.getInstance().huaweiReviewing && App.getInstance().privacyAgreed && App.getInstance().openAd) {
                    Message msg = new Message();
                    msg.what = 65;
                    this.handler.sendMessage(msg);
                }
            }
        } catch (Exception e) {
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Guarded by bSkip, so only the first caller proceeds. The backmeasure button's size is saved
     * to App before updateScreenSize runs, and a failure while reading it is ignored so the screen
     * still opens.
     */
    public void skipToNext() {
        if (this.bSkip) {
            return;
        }
        try {
            if (this.backMeasureButton != null) {
                App.getInstance().lastHeight = this.backMeasureButton.getHeight();
                App.getInstance().lastWidth = this.backMeasureButton.getWidth();
            }
        } catch (Throwable th) {
        }
        App.getInstance().updateScreenSize(this);
        startPelriLia();
        this.bSkip = true;
    }

    /**
     * Needs mTTAdNative and mCodeId set first, as the message 65 branch does. Both slot kinds ask
     * for 1080x1920 images, and the express slot also passes the screen size in dp. The final 5000
     * is the load timeout in milliseconds, after which onTimeout moves on.
     */
    public final void requestSplashAd() {
        AdSlot adSlot;
        if (this.mIsExpress) {
            float expressViewWidth = ScreenUtils.getWidthDp(this);
            float expressViewHeight = ScreenUtils.getHeightDp(this);
            adSlot = new AdSlot.Builder().setCodeId(this.mCodeId).setSupportDeepLink(true).setImageAcceptedSize(1080, 1920).setExpressViewAcceptedSize(expressViewWidth, expressViewHeight).build();
        } else {
            adSlot = new AdSlot.Builder().setCodeId(this.mCodeId).setSupportDeepLink(true).setImageAcceptedSize(1080, 1920).build();
        }
        this.mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // An error shows the SDK's message as a toast before moving on.
                Entry.this.showMessage(message);
                Entry.this.skipToNext();
            }

            @Override
            public void onTimeout() {
                Entry.this.skipToNext();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                if (ad == null) {
                    return;
                }
                MobclickAgent.onEvent(Entry.this, "openad");
                View view = ad.getSplashView();
                // The view is placed only if it exists, the container was found and the activity
                // is not finishing; otherwise the stage screen opens right away. Showing
                // bottomFrame, which initViews hid, and setting splashShow stops the loader's
                // fallback.
                if (view != null && Entry.this.splashContainer != null && !Entry.this.isFinishing()) {
                    Entry.this.splashContainer.removeAllViews();
                    Entry.this.splashContainer.addView(view);
                    Entry.this.bottomFrame.setVisibility(View.VISIBLE);
                    Entry.this.splashShow = true;
                } else {
                    Entry.this.skipToNext();
                }
                // Once the ad is shown, it decides when to move on: the end of its countdown or
                // the user's skip calls skipToNext, while clicks and shows do nothing.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view2, int type) {
                    }

                    @Override
                    public void onAdTimeOver() {
                        Entry.this.skipToNext();
                    }

                    @Override
                    public void onAdShow(View view2, int type) {
                    }

                    @Override
                    public void onAdSkip() {
                        Entry.this.skipToNext();
                    }
                });
                // The download listener is attached only for download-type ads. It only records in
                // hasShow that a progress callback has arrived.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        public boolean hasShow = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!this.hasShow) {
                                this.hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }
            }
        }, 5000);
    }

    public final void showMessage(String msg) {
        ToastUtil.showText(this, msg);
    }

    /**
     * Runs first on SplashLoader's thread and resets the announcement and update flags, so values
     * left on the App singleton from earlier don't survive into this launch before requestConfig
     * sets them.
     */
    public void initApp() {
        App.getInstance().showAnnouncement = false;
        App.getInstance().announcement = "";
        App.getInstance().channelUpToDate = true;
        App.getInstance().upToDate = true;
        App.getInstance().counter = 0;
        try {
            File newUserFlag = new File(App.getStoragePath() + "/flag/new");
            // If the newuser pref is missing or still true but the flag file exists, the user is
            // treated as returning by storing false.
            if ((!App.getInstance().prefs.contains(this, "newuser") || (Boolean) App.getInstance().prefs.get(this, "newuser", Boolean.FALSE))
                    && newUserFlag.exists()) {
                App.getInstance().prefs.put(this, "newuser", Boolean.FALSE);
            }
            // Reads true only when no value was stored, and false is written right after. Example:
            // a fresh install without the flag file gives true now and false on the next launch.
            App.getInstance().newUser = (Boolean) App.getInstance().prefs.get(this, "newuser", Boolean.TRUE);
            App.getInstance().prefs.put(this, "newuser", Boolean.FALSE);
            App.getInstance().rated = (Boolean) App.getInstance().prefs.get(this, "rate", Boolean.FALSE);
            App.getInstance().prefs.put(this, "version", App.getInstance().versionCode);
            App.getInstance().localUid = (String) App.getInstance().prefs.get(this, "uidLocal", "");
            // A valid id has 32 characters, the length of a UUID with its four dashes removed (36
            // − 4). Anything else, including the empty default, is replaced and saved.
            if (App.getInstance().localUid.length() != 32) {
                App.getInstance().localUid = UUID.randomUUID().toString().replaceAll("-", "");
                App.getInstance().prefs.put(this, "uidLocal", App.getInstance().localUid);
            }
        } catch (Throwable th) {
        }
        // These lines run even if the prefs block throws, so initialized is set whenever initApp
        // returns.
        App.resumedCount = 0;
        App.getInstance().initialized = true;
        App.getInstance().channelUpToDate = true;
        App.getInstance().updateDescription = "";
    }

    /**
     * Uses request code 1, so the returning result reaches onActivityResult and finishes Entry.
     */
    public void startPelriLia() {
        Intent stageintent = new Intent(this, PelriLiaActivity.class);
        startActivityForResult(stageintent, 1);
    }

    /**
     * bottomFrame starts hidden and becomes visible only when a splash ad is placed.
     */
    public void initViews() {
        this.backMeasureButton = (ImageButton) findViewById(R.id.backmeasure);
        this.bottomFrame = (FrameLayout) findViewById(R.id.bottomFrame);
        this.bottomFrame.setVisibility(View.GONE);
    }

    public void background(View view) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 42 reopens the stage screen; code 1 from startPelriLia, or any other
        // code, finishes Entry.
        if (requestCode == 42) {
            startPelriLia();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry);
        App.getInstance().addActivity(this);
        instance = this;
        try {
            // A launcher start into a task where Entry is not the root means that task is already
            // running. Entry then finishes so the existing screen shows.
            if (!isTaskRoot() && getIntent() != null) {
                String action = getIntent().getAction();
                if (getIntent().hasCategory("android.intent.category.LAUNCHER") && "android.intent.action.MAIN".equals(action)) {
                    finish();
                    return;
                }
            }
        } catch (Throwable th) {
        }
        this.startTime = System.currentTimeMillis();
        initViews();
        try {
            // Maps the UMENG_CHANNEL metadata to the numeric channelId used by requestConfig; an
            // unknown name leaves channelId unchanged.
            String channel_code = App.getInstance().getMetaData(this, "UMENG_CHANNEL");
            if (channel_code.equals("vivo")) {
                App.getInstance().channelId = 1;
            } else if (channel_code.equals("xiaomi")) {
                App.getInstance().channelId = 2;
            } else if (channel_code.equals("huawei")) {
                App.getInstance().channelId = 3;
            } else if (channel_code.equals("tencent")) {
                App.getInstance().channelId = 5;
            } else if (channel_code.equals("baidu")) {
                App.getInstance().channelId = 10;
            } else if (channel_code.equals("ali")) {
                App.getInstance().channelId = 11;
            } else if (channel_code.equals("oppo")) {
                App.getInstance().channelId = 21;
            } else if (channel_code.equals("develop")) {
                App.getInstance().channelId = 25;
            } else if (channel_code.equals("juliang")) {
                App.getInstance().channelId = 26;
            }
            // adFree stays true only on channel 25; any other channel clears it.
            if (App.getInstance().adFree && App.getInstance().channelId != 25) {
                App.getInstance().adFree = false;
            }
        } catch (Throwable th2) {
        }
        new SplashLoader().start();
    }

    @Override
    public void onDestroy() {
        App.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Raised in onResume and lowered here, but never below zero.
        if (App.resumedCount > 0) {
            App.resumedCount--;
        }
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        App.resumedCount++;
        MobclickAgent.onResume(this);
        try {
            // SDK setup runs on every resume; its failures are ignored so the screen still works.
            App.getInstance().prepareSdk(this);
        } catch (Throwable th) {
        }
    }

    /**
     * Order matters: initApp must reset flags before requestConfig fills them, and the wait starts
     * only after the network call returns.
     */
    public class SplashLoader extends Thread {
        @Override 
        public void run() {
            Entry.this.initApp();
            Entry.this.requestConfig();
            // Polls every 50 ms until four seconds have passed since onCreate. Example: if
            // requestConfig took 1.5 s, the loop waits about 2.5 s more; if it took 6 s, it
            // doesn't wait at all.
            while (System.currentTimeMillis() - Entry.this.startTime < 4000 && !Entry.this.skipped) {
                App.getInstance().sleepMillis(50);
            }
            // With no ad on screen by now, message 7 opens the stage screen; if an ad is showing,
            // its callbacks do that instead.
            if (!Entry.this.skipped && !Entry.this.splashShow) {
                Message msg = new Message();
                msg.what = 7;
                Entry.this.handler.sendMessage(msg);
            }
            App.getInstance().sleepMillis(3000);
        }
    }
}
