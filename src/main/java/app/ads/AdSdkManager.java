/*
 * Sets up the ad SDK once per process and hands out its manager. init builds the config with
 * buildConfig and calls TTAdSdk.init only while the static initialized flag is false, then sets
 * the flag. getAdManager refuses to return the manager until that flag is set, so init or
 * initialize must run before any ad is requested.
 */
package app.ads;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;

public class AdSdkManager {

    /**
     * Set only after TTAdSdk.init returns without throwing; if init throws, it stays false and a
     * later call tries again.
     */
    public static boolean initialized = false;

    /**
     * The custom controller answers true to both the location and the phone-state queries the SDK
     * makes.
     */
    public static TTAdConfig buildConfig(Context context) {
        // 自定义参数
        TTCustomController customController = new TTCustomController() {
            @Override
            public boolean isCanUseLocation() {
                return true;
            }

            @Override
            public boolean isCanUsePhoneState() {
                return true;
            }
        };
        return new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .useTextureView(true) //默认使用SurfaceView播放视频广告,当有SurfaceView冲突的场景，可以使用TextureView
                .appName("看你动不动")
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示,若设置为false则会导致通知栏不显示下载进度
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(false) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                .supportMultiProcess(false) //是否支持多进程，true支持
                .customController(customController)
                .build();
    }

    // step1:接入网盟广告sdk的初始化操作，详情见接入文档和穿山甲平台说明
    public static void init(Context context) {
        if (!initialized) {
            TTAdSdk.init(context, buildConfig(context));
            initialized = true;
        }
    }

    /**
     * Throws instead of returning an unusable manager when init has not run;
     * FullScreenVideoLoader's constructor catches this as a load failure.
     */
    public static TTAdManager getAdManager() {
        if (!initialized) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        // step2:获取广告manager(聚合管理类)
        return TTAdSdk.getAdManager();
    }

    /**
     * Same as init, so repeated calls after the first success do nothing.
     */
    public static void initialize(Context context) {
        init(context);
    }
}
