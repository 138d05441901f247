/*
 * Holds process-wide state for the app as a singleton Application and offers helpers that other
 * code reaches through getInstance(). onCreate runs once per process: it publishes the instance,
 * seeds the preference file, works out whether the privacy policy was accepted, and
 * pre-initialises the analytics SDK. It calls initUmeng for the full analytics and ad SDK setup
 * only when the storage and phone permissions are granted and the policy was accepted. Storage
 * helpers resolve app-private and public directories, which the privacy check and
 * saveBitmapToAlbum build paths on. The toast and dialog helpers share one guard: they resolve the
 * Context to an Activity through unwrapActivity and do nothing once that Activity is finishing.
 */
package com.pelrilia;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;

import com.bumptech.glide.Glide;

import com.pelrilia.activity.Entry;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.UMShareAPI;

import app.net.ApiClient;
import app.net.ResultCallback;
import app.ads.AdSdkManager;
import app.base.ActivityLifecycleHandler;
import app.support.SpHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/*
* 提供全局App数据和方法
*/
@SuppressLint("ResourceType")
public class App extends Application {

    /*
    * 提供全局App数据
    */
    public static App instance;//App单例
    public static int resumedCount;
    public static int versionCode = 1;//版本号
    public static String versionName = "1.0.0";//版本名称
    /**
     * openMarketRate switches on this value to choose the store app; with the default of 21 the
     * case 21 branch is taken.
     */
    public static int channelId = 21;//渠道ID

    public static boolean showAnnouncement;
    public static String announcement = "";
    public static boolean channelUpToDate = true;
    public static boolean upToDate = true;
    public static String updateDescription = "";
    public static String localUid = "";

    public static int counter;

    /**
     * Assigned in onCreate with the file name "preference"; it is null before onCreate runs.
     */
    public SpHelper prefs;//内部设置文件
    public boolean privateCheck;
    public boolean adFree = false;
    /**
     * restartIfNeeded restarts the whole process while this is false.
     */
    public boolean initialized = false;

    public String brand = Build.BRAND;//设备品牌
    public String model = Build.MODEL;//设备型号
    public int screenWidth = 1080;//屏幕宽度
    public int screenHeight = 1917;//屏幕高度
    /**
     * updateScreenSize reads these. With their 0 defaults, the test lastHeight > 0.8 * height
     * fails for any positive height, so fresh metrics are taken.
     */
    public int lastWidth = 0;//最后纪录宽度
    public int lastHeight = 0;//最后纪录的高度
    public boolean newUser = false;

    public String imei = "";//设备唯一识别码
    /**
     * Folder under the public root used by saveBitmapToAlbum and shown in its success toast. When
     * it is empty, images land directly under the root.
     */
    public String albumName = "";//相册目录名
    public boolean hasPermissions = false;//是否有权限
    public boolean privacyAgreed = false;//是否同意过隐私政策
    public boolean announcementPermanent = false;

    /**
     * addActivity and removeActivity keep this list in insertion order. remove drops only the
     * first matching entry, so an Activity added twice stays listed after a single remove.
     */
    public List<Activity> activities = new ArrayList<>();//Activity列表
    public boolean rated = false;
    public boolean huaweiReviewing = false;
    public boolean vivoReviewing = false;

    public String appTag = "";
    public boolean openAd = false;
    public boolean soundEnabled = true;
    public boolean vibrateEnabled = true;
    public boolean bgmEnabled = true;

	/**
	 * The colour table below has 100 entries, one per emoji id from 1 to 100, read at index id -
	 * 1: id 1 uses the first entry and id 100 the last.
	 */
	public int emojiKindNum = 100;//表情种类数（emoji1~emoji100）
	//每种表情的粒子颜色，按表情id-1取
	public final int[] particleColors = new int[]{
			0xfff23c3c, 0xff3c71f2, 0xffa6f23c, 0xfff23cdb, 0xff3cf2d3, 0xfff29e3c, 0xff693cf2, 0xff44f23c, 0xfff23c79, 0xff3caef2,
			0xffe3f23c, 0xffcc3cf2, 0xff3cf297, 0xfff2623c, 0xff3c4cf2, 0xff81f23c, 0xfff23cb6, 0xff3cebf2, 0xfff2c43c, 0xff8f3cf2,
			0xff3cf25a, 0xfff23c53, 0xff3c88f2, 0xffbdf23c, 0xfff13cf2, 0xff3cf2bc, 0xfff2873c, 0xff523cf2, 0xff5bf23c, 0xfff23c90,
			0xff3cc5f2, 0xfff2e93c, 0xffb43cf2, 0xff3cf27f, 0xfff24a3c, 0xff3c63f2, 0xff98f23c, 0xfff23ccd, 0xff3cf2e2, 0xfff2ad3c,
			0xff783cf2, 0xff3cf243, 0xfff23c6a, 0xff3c9ff2, 0xffd5f23c, 0xffda3cf2, 0xff3cf2a5, 0xfff2703c, 0xff3c3df2, 0xff72f23c,
			0xfff23ca7, 0xff3cdcf2, 0xfff2d23c, 0xff9d3cf2, 0xff3cf268, 0xfff23c45, 0xff3c7af2, 0xffaff23c, 0xfff23ce4, 0xff3cf2cb,
			0xfff2953c, 0xff603cf2, 0xff4df23c, 0xfff23c82, 0xff3cb7f2, 0xffecf23c, 0xffc33cf2, 0xff3cf28e, 0xfff2593c, 0xff3c54f2,
			0xff89f23c, 0xfff23cbe, 0xff3cf2f0, 0xfff2bb3c, 0xff863cf2, 0xff3cf251, 0xfff23c5c, 0xff3c91f2, 0xffc6f23c, 0xffe83cf2,
			0xff3cf2b3, 0xfff27e3c, 0xff493cf2, 0xff64f23c, 0xfff23c99, 0xff3ccef2, 0xfff2e13c, 0xffac3cf2, 0xff3cf277, 0xfff2423c,
			0xff3c6cf2, 0xffa1f23c, 0xfff23cd6, 0xff3cf2d9, 0xfff2a43c, 0xff6f3cf2, 0xff3ef23c, 0xfff23c73, 0xff3ca8f2, 0xffddf23c};

    /*
    * 提供全局方法
    */

	@Override public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Installing secondary dex files here, right after the base context is attached, makes
		// their classes loadable before onCreate runs.
		MultiDex.install(this);
	}

    @Override
    public void onCreate() {
        super.onCreate();
        // Published first because the rest of onCreate, getStoragePath included, reaches this
        // object through getInstance().
        instance = this;
        try {
            // Defaults are written only when a key is absent, so values saved on earlier launches
            // survive.
            App.getInstance().prefs = new SpHelper(this, "preference");
            if (!App.getInstance().prefs.contains(this, "version")) {
                App.getInstance().prefs.put(this, "version", App.getInstance().versionCode);
            }
            if (!App.getInstance().prefs.contains(this, "rate")) {
                App.getInstance().prefs.put(this, "rate", false);
            }
            // Acceptance counts if the stored flag is true, or if the key is missing and a
            // privatepolicyagree directory exists under the app storage path; in that case true is
            // written back. A stored false is final and the marker is not consulted.
            if (!App.getInstance().prefs.contains(this, "privatepolicy") || (Boolean) App.getInstance().prefs.get(this, "privatepolicy", false)) {
                File p = new File(App.getStoragePath() + "/privatepolicyagree/");
                if (p.exists()) {
                    App.getInstance().prefs.put(this, "privatepolicy", true);
                }
            }
            privacyAgreed = (Boolean) App.getInstance().prefs.get(this, "privatepolicy", false);
        } catch (Throwable e) {
            // Any failure in preference setup is swallowed. privacyAgreed then keeps its false
            // default, so the full SDK init below is skipped.
            e.toString();
        }
        String channel = App.getInstance().getMetaData(this, "UMENG_CHANNEL");
        // Uses the UMENG_CHANNEL manifest meta-data as the channel, or an empty string when it is
        // absent; the full init call happens in initUmeng.
        UMConfigure.preInit(this, "", channel != null ? channel : "");
        //检查是否有权限
        if (allPermissionsGranted(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})) {
            hasPermissions = true;
            // 初始化友盟
            if (privacyAgreed) {
                initUmeng();
            }
        } else {
            hasPermissions = false;
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleHandler());
    }

    /**
     * Returns false at the first permission not granted, and true for an empty array.
     */
    public final boolean allPermissionsGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void initUmeng() {
        //初始化友盟
        String channel = App.getInstance().getMetaData(this, "UMENG_CHANNEL");
        UMConfigure.init(this,"", channel != null ? channel : "", UMConfigure.DEVICE_TYPE_PHONE, null);
        UMShareAPI.get(this);
        try {
            // Ad SDK failures are swallowed so they cannot abort the caller; the analytics calls
            // above are not guarded.
            AdSdkManager.init(this);
        } catch (Throwable e) {
        }
    }

    public void prepareSdk(final Context ctx) {
		try {
			// Glide's clearDiskCache must run off the main thread. A call from the main thread
			// therefore moves the work to a new thread, while other threads clear inline.
			if(Looper.myLooper() == Looper.getMainLooper()){
				// 主线程中改为在后台线程执行
				Thread t = new Thread(new Runnable() {
						public void run() {
							Activity activity = App.getInstance().unwrapActivity(ctx);
							// Skipped when ctx resolves to an Activity that is finishing by the
							// time the thread runs; a context with no Activity behind it always
							// clears.
							if (activity == null || !activity.isFinishing()) {
								Glide.get(ctx).clearDiskCache();
							}
						}
					});
				t.start();
			}else{
				Glide.get(ctx).clearDiskCache();
			}
		} catch (Throwable e) {
            e.printStackTrace();
		}
    }

    public static boolean deleteRecursive(File cur) {
        // A path that is already gone counts as deleted.
        if (!cur.exists()) return true;
        if (cur.isDirectory()) {
            String[] sub = cur.list();
            // list() returns null on an I/O error; the directory itself is then still attempted.
            if (sub != null) {
                for (int i = 0; i < sub.length; i++) {
                    // Children go before their directory because File.delete fails on a non-empty
                    // directory. The first failure stops the walk and returns false, leaving later
                    // entries in place.
                    if (!deleteRecursive(new File(cur, sub[i]))) {
                        return false;
                    }
                }
            }
        }
        return cur.delete();
    }

    /**
     * 获取应用专属存储路径
     */
    public static String getStoragePath() {
        // Prefers the app-specific external directory named css and falls back to the internal
        // files directory. Each result ends with a slash, and "/" is returned when neither
        // directory is available.
        String path = "/";
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            File externalPath = App.getInstance().getExternalFilesDir("css");
            if (externalPath != null) {
                path = externalPath.toString() + "/";
            } else {
                File internalPath = App.getInstance().getFilesDir();
                if (internalPath != null) {
                    path = internalPath.toString() + "/";
                }
            }
        } else {
            File internalPath = App.getInstance().getFilesDir();
            if (internalPath != null) {
                path = internalPath.toString() + "/";
            }
        }
        return path;
    }

    /**
     * 获取公共存储路径
     */
    public static String getExternalRootPath() {
        // Unlike getStoragePath, the mounted external root comes back without a trailing slash,
        // while the internal fallback has one. Callers that append "/" therefore get a doubled
        // slash in the fallback case, which file paths accept.
        String path = "/";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File externalPath = Environment.getExternalStorageDirectory();
            if (externalPath != null)
                return externalPath.toString();
        }
        File internalPath = App.getInstance().getFilesDir();
        if (internalPath != null) {
            path = internalPath.toString() + "/";
        }
        return path;
    }

    public static void restartIfNeeded() {
        if (!getInstance().initialized) {
            getInstance().restartApp();
        }
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void restartApp() {
        Intent intent = new Intent(this, Entry.class);
        // NEW_TASK is required because the start comes from the Application context, not from an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // The process is killed right after the start is queued, so Entry comes up in a new
        // process and code after restartApp never runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static App getInstance() {
        return instance;
    }

    // 获取Meta信息
    public String getMetaData(Context ctx, String name) {
        try {
            ApplicationInfo appInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none. The resulting NullPointerException
            // is caught like a missing package, and null is returned.
            Object value = appInfo.metaData.get(name);
            // Non-string values are stringified, so an integer meta-data value 21 comes back as
            // "21".
            return value != null ? String.valueOf(value) : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //读取输入流为字节数组
    public byte[] readStreamToBytes(InputStream inStream) throws Exception {
        // Reads one byte per call until -1, buffering in memory; the input stream is left open for
        // the caller to close.
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        int data = -1;
        while ((data = inStream.read()) != -1) {
            outStream.write(data);
        }
        byte[] bytes = outStream.toByteArray();
        outStream.close();
        return bytes;
    }

	/**
	 * Holds the last toast from showToast so the next call can cancel it; a new message replaces
	 * the old one instead of queuing behind it.
	 */
	public Toast toast = null;
	public void showToast(Context context, String ToastMessage) {
		if (context != null) {
			try {
				Activity activity = unwrapActivity(context);
				// A finishing Activity is skipped. A context that unwraps to no Activity, such as
				// the Application, still shows the toast.
				if (activity != null && activity.isFinishing()) {
					return;
				}
				if (toast != null) {
					toast.cancel();
					toast = null;
				}
				if (toast == null) {
					toast = Toast.makeText(context, ToastMessage, Toast.LENGTH_LONG);
					toast.show();
				}
			} catch (Throwable e) {
                // Resetting on failure lets the next call start fresh.
                toast = null;
			}
		}
	}

	/**
	 * Kept apart from toast, so a centred message and a bottom message can be on screen together;
	 * each call replaces only its own previous one.
	 */
	public Toast longToast = null;
	//居中显示Toast
	public void showToastCenter(Context context, String ToastMessage) {
		if (context != null) {
			try {
				Activity activity = unwrapActivity(context);
				if (activity != null && activity.isFinishing()) {
					return;
				}
				if (longToast != null) {
					longToast.cancel();
					longToast = null;
				}
				if (longToast == null) {
					longToast = Toast.makeText(context, ToastMessage, Toast.LENGTH_LONG);
					longToast.setGravity(Gravity.CENTER, 0, 0);
					longToast.show();
				}
			} catch (Throwable e) {
                longToast = null;
			}
		}
	}

	public void showToastLoop(Context context, String ToastMessage, final int millis) {
		if (context != null) {
			try {
				Activity activity = unwrapActivity(context);
				if (activity != null && activity.isFinishing()) {
					return;
				}
				final Toast t = Toast.makeText(context, ToastMessage, Toast.LENGTH_LONG);
				t.setGravity(Gravity.CENTER, 0, 0);
				final Timer timer = new Timer();
				// The first timer shows the toast at once and then every millis ms. The second
				// fires once after millis and cancels itself, the toast and the first timer. A
				// millis of zero or less makes schedule throw, which the outer catch absorbs, so
				// nothing is shown.
				timer.schedule(new TimerTask() {
						@Override public void run() {
							t.show();
						}
					}, 0, millis);
				final Timer timer2 = new Timer();
				timer2.schedule(new TimerTask() {
						@Override public void run() {
							timer2.cancel();
							try {
								if (t != null) {
									t.cancel();
								}
								if (timer != null) {
									timer.cancel();
								}
							} catch (Throwable e) {
							}
						}
					}, millis);
			} catch (Throwable e) {
			}
		}
	}

    public void showToastTimed(Context context, String ToastMessage, int millis) {
        if (context != null) {
            try {
				Activity activity = unwrapActivity(context);
				if (activity != null && activity.isFinishing()) {
					return;
				}
                final Toast t = Toast.makeText(context, ToastMessage, Toast.LENGTH_LONG);
                final Timer timer = new Timer();
                // Same pattern as showToastLoop, but with a fixed 3000 ms re-show period that
                // keeps a long toast up past its normal length. With millis 10000 it is shown at
                // 0, 3000, 6000 and 9000 ms, then cancelled at 10000.
                timer.schedule(new TimerTask() {
                        @Override public void run() {
                            t.show();
                        }
                    }, 0, 3000);
                final Timer timer2 = new Timer();
                timer2.schedule(new TimerTask() {
                        @Override public void run() {
                            timer2.cancel();
                            try {
                                if (t != null) {
                                    t.cancel();
                                }
                                if (timer != null) {
                                    timer.cancel();
                                }
                            } catch (Throwable e) {
                            }
                        }
                    }, millis);

            } catch (Throwable e) {
            }
        }
    }

    /*
    * 更新屏幕尺寸
    */
    public void updateScreenSize(Activity activity) {
        //获取屏幕尺寸
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The previous size is kept when the width is unchanged and the old height exceeds 80% of
        // the new one. For example, last 1080x1917 against new metrics 1080x2000: 1917 > 1600, so
        // 1080x1917 stays.
        if ((lastWidth == dm.widthPixels) && (lastHeight > dm.heightPixels * 0.8)) {
            App.getInstance().screenWidth = lastWidth;
            App.getInstance().screenHeight = lastHeight;
        } else {
            App.getInstance().screenWidth = dm.widthPixels;
            App.getInstance().screenHeight = dm.heightPixels;
            // Fresh metrics have the status bar height subtracted, so screenHeight is the space
            // below the status bar.
            App.getInstance().screenHeight = App.getInstance().screenHeight - App.getInstance().getStatusBarHeight(activity);
        }
    }

    /*
    * 获取状态栏高度
    * @param context
    * @return 状态栏高度
    */
    public int getStatusBarHeight(Context context){
        int result = 0;
        Resources resources = context.getResources();
        // Looks up the platform dimension by name; the returned size is in pixels for the current
        // density.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        result = resources.getDimensionPixelSize(resourceId);
        return result;
    }

    public int dpToPx(Context context, float dp) {
        float scale = 2.0f;
        try {
            scale = getResources().getDisplayMetrics().density;
        } catch (Throwable e) {
        }
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px. Density comes from the application resources rather than the context
        // argument, and 2.0 is used if reading it throws.
        return (int) (dp * scale + 0.5f);
    }

    /*
    * 提供评分
    */
    public void openMarketRate() {
        Uri uri = Uri.parse("market://details?id=com.pelrilia");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            int index = App.getInstance().channelId;
            // Channels 5, 20 and any unlisted value target one store package. Channel 8 names an
            // explicit activity with its own action and a packageName extra. The other cases pass
            // an empty package string.
            switch (index) {
                case 0:
                    intent.setPackage("");
                    break;
                case 1:
                    intent.setPackage("");
                    break;
                case 2:
                    intent.setPackage("");
                    break;
                case 3:
                    intent.setPackage("");
                    break;
                case 4:
                    intent.setPackage("");
                    break;
                case 5:
                    intent.setPackage("com.tencent.android.qqdownloader");
                    break;
                case 6:
                    intent.setPackage("");
                    break;
                case 7:
                    intent.setPackage("");
                    break;
                case 8:
                    intent.setClassName("com.letv.app.appstore",
                            "com.letv.app.appstore.appmodule.details.DetailsActivity");
                    intent.setAction("com.letv.app.appstore.appdetailactivity");
                    intent.putExtra("packageName", "com.smartsmileapp");
                    break;
                case 9:
                    intent.setPackage("");
                    break;
                case 10:
                    intent.setPackage("");
                    break;
                case 11:
                    intent.setPackage("");
                    break;
                case 12:
                    intent.setPackage("");
                    break;
                case 13:
                    intent.setPackage("");
                    break;
                case 14:
                    intent.setPackage("");
                    break;
                case 15:
                    intent.setPackage("");
                    break;
                case 16:
                    intent.setPackage("");
                    break;
                case 17:
                    intent.setPackage("");
                    break;
                case 18:
                    intent.setPackage("");
                    break;
                case 19:
                    intent.setPackage("");
                    break;
                case 20:
                    intent.setPackage("com.tencent.android.qqdownloader");
                    break;
                case 21:
                    intent.setPackage("");
                    break;
                default:
                    intent.setPackage("com.tencent.android.qqdownloader");
                    break;
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Started from the application context, which is why NEW_TASK is added just above.
            getApplicationContext().startActivity(intent);
            Map<String, String> map = new HashMap<String, String>();
            map.put("plat", index + "");
            // The rating event, with the channel as plat, is logged only after the targeted launch
            // succeeded.
            MobclickAgent.onEvent(this, "ratemarket", map);
        } catch (ActivityNotFoundException e) {
            // When nothing handles the targeted intent, the same URI is retried with no package or
            // class set so any handler may take it. If none exists either, the call ends silently.
            try {
                Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(intent2);
            } catch (ActivityNotFoundException e2) {
            }
            e.printStackTrace();
        }
    }

    /*
    * 显示对话框
    */
    public void showDialog(Context context, String message) {
        //创建对话框
        if (context != null) {
            try {
				Activity activity = unwrapActivity(context);
				if (activity != null && activity.isFinishing()) {
					return;
				}
                // Built on the given context, which must be able to host a window; any failure
                // there, such as a bad window token, is swallowed. The button handler is empty, so
                // a click only dismisses the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(R.string.tishi)
                        .setIcon(R.drawable.logosmall)
                        .setMessage(message)
                        .setPositiveButton(R.string.got_it, new DialogInterface.OnClickListener() {
                            // 确定按钮的点击事件处理
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
            } catch (Throwable e) {
            }
        }
    }

    public void showDialogWithTitle(Context context, String title, String message) {
        //创建对话框
        if (context != null) {
            try {
				Activity activity = unwrapActivity(context);
				if (activity != null && activity.isFinishing()) {
					return;
				}
                // Same as showDialog, except that the title comes from the caller.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(title)
                        .setIcon(R.drawable.logosmall)
                        .setMessage(message)
                        .setPositiveButton("", new DialogInterface.OnClickListener() {
                            // 确定按钮的点击事件处理
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
            } catch (Throwable e) {
            }
        }
    }

    public Activity unwrapActivity(Context ctx) {
        Context context = ctx;
        // Walks the ContextWrapper chain through getBaseContext until an Activity turns up. The
        // Application or any non-wrapper base yields null.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    public String getDeviceImei(Context ctx) {
        String imei = "";
        try {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
            // An identifier that is null or at most 6 characters long is replaced with 16 random
            // alphanumeric characters, as is any failure such as a missing phone-state permission;
            // such a fallback differs on each call.
            if (imei == null || imei.length() <= 6) {
                imei = App.getInstance().randomString(16);
            }
        } catch (Throwable e) {
            imei = App.getInstance().randomString(16);
        }
        return imei;
    }

    public void reportImei() {
        Map params = new HashMap<>();
        params.put("imei", App.getInstance().imei);
        params.put("value", "3");
        // Sends the current imei field with a fixed value of "3". The callback ignores the result,
        // so failures are not seen here.
        ApiClient.reportStageOpen(params, new ResultCallback() {
            @Override
            public <T> void onResult(T data) {
            }
        });
    }

    public void sleepMillis(int millis) {
        try {
            // Blocks the calling thread; an interrupt ends the wait early and is only logged.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public String randomString(int length) {
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            // nextInt(62) yields 0..61, matching the 26 + 26 + 10 characters of str, so every
            // character can appear; a length of 0 returns an empty string.
            int number = random.nextInt(62);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

    public void saveBitmapToAlbum(Context ctx, Bitmap result, Boolean cpudemo) {
        // 查找第一个未被占用的序号
        for (int index = 1; ; index++) {
            try {
                File n = new File(App.getExternalRootPath() + "/" + albumName + "/" + index + ".jpg");
                if (!n.exists()) {
                    n = new File(App.getExternalRootPath() + "/" + albumName + "/" + index + ".png");
                    if (!n.exists()) {
                        // 创建画布
                        Bitmap rawBitmap = Bitmap.createBitmap(result.getWidth(), result.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(rawBitmap);
                        // 清屏为白色
                        canvas.drawColor(Color.WHITE);
                        Paint mPaint = new Paint();
                        mPaint.setAlpha(255);
                        mPaint.setAntiAlias(true);
                        mPaint.setDither(true);
                        mPaint.setFilterBitmap(true);
                        // Source and destination rectangles share the bitmap's size, so pixels are
                        // copied 1:1 without scaling.
                        canvas.drawBitmap(result, new Rect(0, 0, rawBitmap.getWidth(), rawBitmap.getHeight()),
                                new Rect(0, 0, rawBitmap.getWidth(), rawBitmap.getHeight()), mPaint);
                        File p = new File(App.getExternalRootPath() + "/" + albumName);
                        // The folder may already exist. If it cannot be created, opening the
                        // stream below throws FileNotFoundException, which leads to the failure
                        // toast.
                        p.mkdirs();
                        //存储原图
                        File file = new File(App.getExternalRootPath() + "/" + albumName + "/" + index + ".jpg");
                        FileOutputStream fos = new FileOutputStream(file);
                        rawBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                        fos.close();
                        // 通知媒体库扫描新文件
                        Uri localUri = Uri.fromFile(file);
                        Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
                        // The broadcast asks the media scanner to index the new file so the
                        // gallery can list it.
                        ctx.sendBroadcast(localIntent);
                        showToast(ctx, String.format(getString(R.string.save_picture_to_phone), albumName));
                        return;
                    }
                }
                // Reached when the index is taken, so the loop moves on to the next number.
                continue;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Reached only after an I/O error while writing; the failure toast then ends the
            // method.
            showToast(ctx, getString(R.string.save_failed));
            return;
        }
    }
}
