/*
 * Full-screen splash ad screen that requests one ad through the ad SDK and puts its view into a
 * container. It closes itself on error, timeout, skip, time-over, any returning activity result,
 * or a resume that follows a pause. onCreate registers the activity with the app, reads an
 * optional ad id and an express flag from the intent, then starts loading. Any exception during
 * that setup closes the screen. The paused flag, set in onPause and read in onResume, is what
 * closes the screen once the user comes back from elsewhere.
 */
package com.pelrilia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.pelrilia.App;
import com.pelrilia.R;
import com.umeng.analytics.MobclickAgent;

import app.ads.AdSdkManager;
import app.ads.ScreenUtils;
import app.ads.ToastUtil;

public class SplashAd extends Activity {
    /**
     * Becomes true at the first onPause, and from then on any onResume closes the screen.
     */
    public boolean paused;

    public FrameLayout splashContainer;

    public TTAdNative adNative;

    /**
     * Default ad code id, replaced only when the intent carries a non-empty "splash_rit" extra.
     */
    public String adCodeId = "YOUR_SPLASH_AD_CODE_ID";
    public boolean isExpress = false; //是否请求模板广告

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashad);
        getWindow().getDecorView().setBackground(null);

        // The screen size is measured again only when the stored height is exactly 1917; any other
        // value is kept.
        if (App.getInstance().screenHeight == 1917) {
            App.getInstance().updateScreenSize(this);
        }
        App.getInstance().addActivity(this);

        MobclickAgent.onEvent(this, "SplashAd");

        // Any throwable from finding the container, creating the ad client, reading extras or
        // starting the load ends in closeSplash().
        try {
            splashContainer = (FrameLayout) findViewById(R.id.splash_container); //开屏广告容器
            adNative = AdSdkManager.getAdManager().createAdNative(this);

            readIntentParams();
            loadSplashAd();
        } catch (Throwable t) {
            closeSplash();
        }
    }

    /**
     * 读取跳转过来携带的参数
     */
    public final void readIntentParams() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // This local shadows the field, so a null or empty extra leaves the default id in place.
        String adCodeId = intent.getStringExtra("splash_rit");
        if (!TextUtils.isEmpty(adCodeId)) {
            this.adCodeId = adCodeId;
        }
        // A missing "is_express" extra means false, so the non-express slot is built.
        isExpress = intent.getBooleanExtra("is_express", false);
    }

    public void closeSplash() {
        finish();
        overridePendingTransition(R.anim.zoominleft, R.anim.zoomoutright);
    }

    /**
     * 加载开屏广告
     */
    public final void loadSplashAd() {
        AdSlot.Builder builder;
        // Both slots ask for 1080x1920 images and deep-link support. The express one also sends
        // the screen width and height in dp as the accepted view size.
        if (isExpress) {
            float expressViewWidth = ScreenUtils.getWidthDp(SplashAd.this);
            float expressViewHeight = ScreenUtils.getHeightDp(SplashAd.this);

            builder =
                    new AdSlot.Builder().setCodeId(adCodeId).setSupportDeepLink(true).setImageAcceptedSize(1080, 1920)
                                     .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight);
        } else {
            builder =
                    new AdSlot.Builder().setCodeId(adCodeId).setSupportDeepLink(true).setImageAcceptedSize(1080, 1920);
        }

        AdSlot adSlot = builder.build();

        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                showErrorMessage(SplashAd.this, message);
                closeSplash();
            }

            @Override
            //请求广告数据加载成功回调
            public void onSplashAdLoad(TTSplashAd ad) {
                // A null ad returns early: nothing is shown and no listener is attached.
                if (ad == null) {
                    return;
                }
                MobclickAgent.onEvent(SplashAd.this, "openad");
                //获取SplashAd开屏广告View
                View view = ad.getSplashView();

                // The ad view is added only if it exists, the container exists and the activity is
                // not finishing. Any old children are removed first. In every other case the
                // screen closes.
                if (view != null && getSplashContainer(SplashAd.this) != null && !SplashAd.this.isFinishing()) {

                    getSplashContainer(SplashAd.this).removeAllViews();
                    //把开屏广告View添加到容器中
                    getSplashContainer(SplashAd.this).addView(view);

                } else {

                    closeSplash();
                }

                //设置SplashAd的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onAdSkip() {
                        closeSplash();
                    }

                    @Override
                    public void onAdTimeOver() {
                        closeSplash();

                    }
                });
                // A download listener is attached only to ads whose interaction type is download.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        public boolean active = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!active) {
                                active = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }
                    });
                }
            }

            @Override
            public void onTimeout() {
                closeSplash();
            }
        }, 5000);
    }

    public final void showMessage(String msg) {
        ToastUtil.showText(this, msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result coming back to this activity closes it.
        closeSplash();
    }

    @Override
    public void onDestroy() {
        App.getInstance().removeActivity(this);

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The guard stops the shared resumed counter from dropping below zero. It pairs with the
        // increment in onResume.
        if (App.resumedCount > 0) {
            App.resumedCount--;
        }
        MobclickAgent.onPause(this);
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        App.resumedCount++;
        // A resume that follows an earlier pause closes the splash, but the counter and analytics
        // are still updated.
        if (paused) {
            closeSplash();
        }
        MobclickAgent.onResume(this);
    }

    /**
     * 拦截返回键，开屏广告页面不能返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the key-down of Back is swallowed, so the user cannot leave the splash with Back.
        if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 显示toast
     */
    public static void showErrorMessage(SplashAd activity, String message) {
        activity.showMessage(message);
    }

    /**
     * Static accessor used from the ad callbacks. It returns null if onCreate failed before the
     * container was found.
     */
    public static FrameLayout getSplashContainer(SplashAd activity) {
        return activity.splashContainer;
    }
}
