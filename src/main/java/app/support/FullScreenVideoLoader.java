/*
 * Requests one full-screen video ad as soon as it is constructed and shows it on the activity's UI
 * thread once it loads, reporting back through one RewardListener callback. onReward fires on a
 * load error, when the ad is closed, when showing throws, and when the constructor's request
 * throws. In that last case the listener is still null, so loadFailed keeps the result and
 * setListener replays it. Download callbacks from the ad raise toasts, and a stored counter limits
 * the skip hint to the first three ad shows.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.pelrilia.App;
import com.pelrilia.R;

import app.ads.AdSdkManager;
import app.ads.ToastUtil;

public class FullScreenVideoLoader {

    public interface RewardListener {
        void onReward();
    }

    /**
     * Set with setListener after construction; ad callbacks that arrive before then are lost,
     * except a constructor failure, which loadFailed records.
     */
    public RewardListener listener;
    public TTFullScreenVideoAd videoAd = null;
    public Activity activity;
    public Context context;
    /**
     * Keeps the downloading toast to once per download run; onIdle clears it so a later download
     * shows it again.
     */
    public boolean downloading = false;
    public boolean loadFailed = false;

    /**
     * The request starts here, so the ad can load before setListener is called; any Throwable
     * during setup, such as the RuntimeException from getAdManager when the SDK is not
     * initialized, sets loadFailed.
     */
    public FullScreenVideoLoader(Activity activity, Context context, String slotId, int orientation) {
        this.activity = activity;
        this.context = context;
        try {
            loadAd(slotId, orientation);
        } catch (Throwable e) {
            loadFailed = true;
            if (listener != null) {
                listener.onReward();
            }
        }
    }

    public final void loadAd(String codeId, int orientation) {
        //step2:创建TTAdNative对象,createAdNative(Context context) banner广告context需要传入Activity对象
        TTAdNative mTTAdNative = AdSdkManager.getAdManager().createAdNative(context);

        //step4:创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(orientation)//必填参数，期望视频的播发方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        //step5:请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                // A failed request is reported the same way as a closed ad, so the caller goes on
                // either way.
                if (listener != null) {
                    listener.onReward();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {

                // Kept in the field so the runnable posted below can show it.
                videoAd = ad;
                videoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        // Reads the stored count, 0 by default; the cast needs the key to hold an
                        // Integer, as the put below writes. Example: on a fresh install the count
                        // goes 0, 1, 2, 3 over three shows, and from the fourth show on no hint
                        // appears.
                        int hintCount = (int) App.getInstance().prefs.get(activity, "videoAdToast", 0);
                        // the skip hint is shown at most three times
                        if (hintCount < 3) {
                            App.getInstance().showToastLoop(activity, context.getString(R.string.can_skip_video_a_few_seconds), 5000);
                            App.getInstance().prefs.put(activity, "videoAdToast", ++hintCount);
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        // Closing is the only interaction callback that notifies the listener; the
                        // completion and skip callbacks are empty.
                        if (listener != null) {
                            listener.onReward();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                videoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        downloading = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // Download progress callbacks repeat during a download; this flag lets
                        // only the first one toast.
                        if (!downloading) {
                            downloading = true;
                            ToastUtil.showTextWithDuration(context, context.getString(R.string.toast_downloading), Toast.LENGTH_LONG);
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        // Pause, failure, finish and install each toast every time they are
                        // called, with no guard.
                        ToastUtil.showTextWithDuration(context, context.getString(R.string.toast_download_pause), Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        ToastUtil.showTextWithDuration(context, context.getString(R.string.toast_download_fail), Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        ToastUtil.showTextWithDuration(context, context.getString(R.string.toast_Install_omplete), Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        ToastUtil.showTextWithDuration(context, context.getString(R.string.toast_download_completes), Toast.LENGTH_LONG);
                    }
                });
                if (videoAd != null) {
                    // The show call is posted to the activity's UI thread because the load
                    // callback is not guaranteed to run on it.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A failure while showing is reported as onReward, so the caller still
                            // goes on.
                            try {
                                videoAd.showFullScreenVideoAd(activity);
                            } catch (Throwable e) {
                                if (listener != null) {
                                    listener.onReward();
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Without a stored failure the listener is only kept for later ad callbacks; passing null
     * clears it.
     */
    public void setListener(RewardListener listener) {
        this.listener = listener;
        // a load that failed in the constructor is told to the listener once it is set
        if (loadFailed && listener != null) {
            listener.onReward();
        }
    }

}
