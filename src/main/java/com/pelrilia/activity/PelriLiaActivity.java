/*
 * Runs a find-the-target emoji game screen, starting with checks on storage, announcements,
 * updates, the package identity and privacy consent. It then loads sounds, sizes a game canvas
 * capped at 720 pixels wide, fetches the stage list and starts the first stage that has no
 * completion marker directory. Each stage scatters emojiNumber emojis of emojiKind kinds, a few of
 * them motionless targets; a Timer task moves the rest every refreshInterval ms while DrawThread
 * renders the shared differenceList into a bitmap and posts it to the picture view. Positions and
 * velocities are kept in hundredths of a game pixel, and taps are scaled from view pixels to game
 * pixels before onPictureTapped matches them against the targets. A hit hides that whole kind and
 * advances the progress bar, a miss costs one of three lives, and clearing every target writes the
 * stage marker and offers the next stage, sometimes behind a rewarded video.
 */
package com.pelrilia.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.base.BaseActivity;
import app.net.ApiClient;
import app.net.ResultCallback;
import app.support.FullScreenVideoLoader;
import app.support.SignatureUtils;
import app.ui.statusbar.StatusBarHelper;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.plattysoft.leonids.ParticleSystem;
import com.pelrilia.App;
import com.pelrilia.R;
import com.pelrilia.internet.bean.DifferenceBean;
import com.pelrilia.internet.bean.PelriLiaBean;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * All game state sits in public fields shared by the UI thread, the refresh Timer thread and
 * DrawThread; screenWidth, screenHeight and alive are not declared here and come from the
 * superclass.
 */
@SuppressLint("ResourceType")
public class PelriLiaActivity extends BaseActivity {
    /**
     * Overlay that showTip flies onto an unfound target; a tap on the game area or another tip
     * press hides it again.
     */
    @BindView(R.id.magnifier)
    public ImageButton magnifierBtn;
    /**
     * Game view that shows displayBitmap; layoutPicture gives it the game's aspect ratio, and it
     * is made invisible while gameOver is set.
     */
    @BindView(R.id.picture)
    public ImageButton picture;
    /**
     * Reference view whose on-screen top is subtracted from other views' screen positions, so the
     * translation animations below work in coordinates relative to it.
     */
    @BindView(R.id.achor)
    public View achor;
    @BindView(R.id.stagetv)
    public TextView stageTV;
    /**
     * Logical game size in pixels: the screen width, and the screen height minus 140dp, scaled
     * down together so the width never exceeds 720.
     */
    public int gameWidth;
    public int gameHeight;
    /**
     * Id of the current stage, taken from the stage list; it also names the completion marker
     * directory and is sent with every report.
     */
    public int stageId = 0;
    /**
     * Emoji edge length in game pixels, gameWidth divided by the stage's size ratio, e.g. 720 / 12
     * = 60.
     */
    public int emojiSize;
    /**
     * Number of kinds in the stage; emojiKindStr lists their drawable numbers separated by "_",
     * e.g. "3_7_12" loads emoji3, emoji7 and emoji12.
     */
    public int emojiKind;
    public String emojiKindStr;
    /**
     * Total emojis on the board, targets included; differenceList holds exactly this many beans,
     * with ids 1 to emojiNumber.
     */
    public int emojiNumber;
    /**
     * Kind numbers in the order of emojiKindStr; a kind's index here is also its index in
     * emojiBitmaps, which is how drawDifferences picks the image for a bean.
     */
    public int[] emojiIds;
    public Bitmap[] emojiBitmaps;
    /**
     * Each frame is drawn into baseBitmap through baseCanvas and then copied into displayBitmap,
     * so the view never shows a half-drawn frame.
     */
    public Bitmap baseBitmap;
    public Canvas baseCanvas;
    /**
     * Bean at index i has id i + 1; the Timer thread rewrites its position and velocity,
     * DrawThread reads it, and the tap handler reads kinds and positions from it.
     */
    public List<DifferenceBean.DataBean> differenceList;
    public List<PelriLiaBean.DataBean> stageList;
    public Bitmap displayBitmap = null;
    /**
     * Targets found so far in this stage; once it reaches goalNum the progress bar shows as full
     * and tips are refused.
     */
    public int foundCount = 0;
    public int goalNum;
    /**
     * Lives left; startStage sets it back to 3, a miss takes one, and a revive sets it to 2.
     */
    public int lifeCount = 3;
    @BindView(R.id.jindutiao)
    public ImageButton jindutiaoBtn;
    @BindView(R.id.lifebtn1)
    public ImageButton lifeBtn1;
    @BindView(R.id.lifebtn2)
    public ImageButton lifeBtn2;
    @BindView(R.id.lifebtn3)
    public ImageButton lifeBtn3;
    @BindView(R.id.progressTxt)
    public TextView progressTxt;
    /**
     * Set when the last life is lost; while it is true DrawThread keeps the picture invisible
     * after every frame.
     */
    public boolean gameOver = false;
    /**
     * Stage setting read by the next-stage button: above zero, the next stage only loads after a
     * video reward.
     */
    public int adShow = 0;
    /**
     * Time of the last accepted tap, used to drop taps that come less than 500 ms after it.
     */
    public long lastClickTime = 0;
    /**
     * Sample ids returned by SoundPool.load in initSounds and passed to soundPool.play.
     */
    public int fenquSoundId = 0;
    public int finishAllSoundId = 0;
    public int errorSoundId = 0;
    public MediaPlayer bgmPlayer;
    public SoundPool soundPool;
    /**
     * Period of the refresh Timer in ms; refreshDifferences also uses it as the time step when it
     * turns velocity into movement.
     */
    public int refreshInterval = 50;
    /**
     * Default for the longest wait, in ticks, of an emoji that has stopped; each stage overwrites
     * it with its own value.
     */
    public int waitMaxNum = 80;
    @BindView(R.id.limittimetv)
    public TextView limittimeTV;
    /**
     * backPressed and lastBackTime drive the press-back-twice exit in onKeyDown.
     */
    public boolean backPressed = false;
    public long lastBackTime = 0;
    @BindView(R.id.star)
    public ImageButton star;
    /**
     * Time at which lives were last restored by the continue button.
     */
    public long lifeRestoreTime;
    public Controller guideHelper;
    /**
     * Drives RefreshTask; startStage cancels the old one before making a new one, so only one
     * refresh task runs at a time.
     */
    public Timer timer;
    //目标表情的id及坐标
    public ArrayList<Integer> foundIds = new ArrayList<>();
    /**
     * Coordinates are in hundredths of a game pixel and share indexes with foundIds, e.g. if
     * foundIds[1] is 17, that target is centred at (xPositions[1] / 100, yPositions[1] / 100).
     */
    public ArrayList<Integer> xPositions = new ArrayList<>();
    public ArrayList<Integer> yPositions = new ArrayList<>();
    //已点中的目标id及表情种类
    public ArrayList<Integer> clickedIds = new ArrayList<>();
    /**
     * A kind in this list hides every emoji of that kind in drawDifferences, not only the target
     * that was tapped.
     */
    public ArrayList<Integer> clickedKinds = new ArrayList<>();
    /**
     * Set by DrawThread after it posts a frame and cleared by the posted UI runnable; DrawThread
     * waits on it, so it never replaces displayBitmap before the view has taken the previous one.
     */
    public boolean isDrawing = false;

    /**
     * The tip button goes to showTip; the settings and gallery buttons open their screens with
     * request codes 78 and 80 and a zoom transition.
     */
    @OnClick({R.id.gallerybtn, R.id.setbtn, R.id.tipbtn})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tipbtn:
                showTip();
                break;
            case R.id.setbtn:
                intent = new Intent(this, Set.class);
                this.startActivityForResult(intent, 78);
                this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            case R.id.gallerybtn:
                intent = new Intent(this, GalleryActivity.class);
                this.startActivityForResult(intent, 80);
                this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;

        }
    }

    /**
     * Results from the settings, gallery and policy screens are only passed on to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    //界面加载完成
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here: initSounds ends by calling initSize, which sets gameWidth and
        // gameHeight, and the stage callback started by loadStageData later divides gameWidth by
        // the stage ratio, so sizes must exist before stages load.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_pelrilia);
        ButterKnife.bind(this);

        //设置白色状态栏
        StatusBarHelper.setup(this);

        StatusBarHelper.setColor(this, getResources().getColor(R.color.white), 0);

        //检查运行环境
        this.checkEnvironment();

        //检查隐私政策
        this.checkPrivacyPolicy();

        //加载imei
        App.getInstance().imei = (String) App.getInstance().prefs.get(this, "imei", "");
        // An empty stored id means none was saved yet; a new one is generated and saved, and any
        // failure is swallowed, which leaves the id empty.
        if (App.getInstance().imei.length() == 0) {
            try {
                //生成新的imei号
                App.getInstance().imei = App.getInstance().getDeviceImei(this);
                App.getInstance().prefs.put(this, "imei", App.getInstance().imei);
            } catch (Throwable e) {
            }
        }
        // The id is reported even when it is still empty.
        App.getInstance().reportImei();

        //加载声音资源并设置尺寸
        this.initSounds();

        //加载关卡
        this.loadStageData(true);


        //友盟上报
        MobclickAgent.onEvent(this, "PelriLiaActivity");
    }

    //检查环境
    public void checkEnvironment() {
        // Free space is measured on external storage when it is mounted, otherwise on the internal
        // data directory.
        boolean externalStorageAvailable = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        try {
            if (externalStorageAvailable) {
                long freeSpace = Environment.getExternalStorageDirectory().getFreeSpace();
                // Bytes become megabytes (1048576 = 1024 × 1024), and a warning appears below 100
                // MB, e.g. 52428800 bytes gives 50.
                freeSpace = freeSpace / 1048576;
                if (freeSpace < 100) {
                    App.getInstance().showDialog(PelriLiaActivity.this, getString(R.string.your_memory_freespace) + freeSpace + getString(R.string.your_memory_mb));
                }
            } else {
                long freeSpace = Environment.getDataDirectory().getFreeSpace();
                freeSpace = freeSpace / 1048576;
                if (freeSpace < 100) {
                    App.getInstance().showDialog(PelriLiaActivity.this, getString(R.string.your_phone_storage_freespace) + freeSpace + getString(R.string.your_memory_mb));
                }
            }
        } catch (Throwable e) {
        }
        //显示消息
        if (App.getInstance().hasPermissions == true) {
            // The announcement needs granted permissions, the show flag, non-empty text and an
            // accepted privacy policy; a permanent announcement gets a different title from a
            // one-time one.
            if (App.getInstance().showAnnouncement && App.getInstance().announcement.length() > 0 && App.getInstance().privacyAgreed) {
                String title = getString(R.string.news_only_show_once);
                if (App.getInstance().announcementPermanent) {
                    title = getString(R.string.news);
                }
                new AlertDialog.Builder(this)
                        .setTitle(title)
                        .setIcon(R.drawable.logosmall)
                        .setMessage(App.getInstance().announcement)
                        .setCancelable(false)
                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
            }
        }

        //判断更新
        if (!App.getInstance().channelUpToDate && App.getInstance().updateDescription.length() > 0) {
            // The update dialog appears only when App marks the channel as outdated and has a
            // non-empty description to show.
            this.showUpdateDialog(App.getInstance().updateDescription);
        }

        //盗版监测
        try {
            // The installed version code and name are read and compared, together with the package
            // name, against the values App holds; any mismatch shows a dialog whose button opens
            // the market page, and logs an analytics event.
            int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            String packageName = getPackageName();
            String signatureHexString = SignatureUtils.getSignatureHash(getApplicationContext(), getPackageName(), "SHA1");
            int appNameResourceId = getPackageManager().getPackageInfo(getPackageName(), 0).applicationInfo.labelRes;
            String appName = getResources().getString(appNameResourceId);
            if (packageName.equals("com.pelrilia") == false || App.getInstance().versionCode != versionCode || !App.getInstance().versionName.equals(versionName)) {
                new android.app.AlertDialog.Builder(this)
                        .setTitle(R.string.piracy_remind)
                        .setIcon(R.drawable.logosmall)
                        .setMessage(R.string.piracy_remind_mes)
                        .setPositiveButton(R.string.download_now, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //引导用户到应用市场下载
                                App.getInstance().openMarketRate();
                            }
                        })
                        .show();
                MobclickAgent.onEvent(this, "daoban");
            }
            // App's values are then replaced by the installed ones, so the check above uses what
            // App held before this call; an exception in any of these lookups skips both the check
            // and this update.
            App.getInstance().versionCode = versionCode;
            App.getInstance().versionName = versionName;
        } catch (Throwable e) {
        }
    }

    //显示更新提示
    public void showUpdateDialog(String str) {
        // The dialog can't be cancelled, so the user must pick one of the two buttons: the first
        // only closes it and the second opens the market page.
        new android.app.AlertDialog.Builder(this)
                .setTitle(R.string.new_version_found)
                .setIcon(R.drawable.logosmall)
                .setMessage(str)
                .setPositiveButton(R.string.wait_a_minute, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setNegativeButton(R.string.know_it, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        App.getInstance().openMarketRate();
                    }
                }).setCancelable(false)
                .show();
    }

    /**
     * Fetches the stage list in the background; everything after it, including the first stage and
     * the guide, runs from the callback.
     */
    public void loadStageData(boolean downloadTrue) {
        HashMap map = new HashMap<String, String>();
        ApiClient.fetchStages(map, new ResultCallback() {
            @Override
            public <T> void onResult(T t) {
                PelriLiaBean data = (PelriLiaBean) t;
                try {
                    if (data != null) {
                        stageList = data.getData();
                    }
                } catch (Throwable e) {
                }

                // A non-empty list loads and starts a stage and then shows the guide; a null or
                // empty list shows a toast for 3 seconds and closes the screen.
                if (stageList != null && stageList.size() != 0) {
                    loadStage();
                    startStage();
                    createGuide().show();
                } else {
                    App.getInstance().showToastTimed(PelriLiaActivity.this, "暂无关卡", 3000);
                    back(null);
                }
            }
        });
    }

    /**
     * Picks the first stage in list order whose marker directory is missing and whose size ratio
     * is positive, and copies its settings into the fields; if none qualifies, the last stage's
     * settings are used.
     */
    public void loadStage() {
        try {
            boolean loaded = false;
            for (int i = 0; i < stageList.size(); i++) {
                int nowOption = stageList.get(i).getId();
                // The marker directory is created when a stage is cleared, so a stage that has
                // been cleared is skipped here, e.g. with markers for 1 and 2, stage 3 loads.
                if (!new File(App.getStoragePath() + "/pelriLia/" + nowOption).exists() && stageList.get(i).getEmojiSizeRatio() > 0) {
                    this.stageId = nowOption;
                    this.emojiSize = gameWidth / stageList.get(i).getEmojiSizeRatio();
                    this.emojiKind = stageList.get(i).getEmojiKind();
                    this.emojiKindStr = stageList.get(i).getEmojiKindStr();
                    this.emojiNumber = stageList.get(i).getEmojiNumber();
                    this.goalNum = stageList.get(i).getGoalNum();
                    this.waitMaxNum = stageList.get(i).getWaitMaxNum();
                    this.adShow = stageList.get(i).getAdShow();
                    loaded = true;
                    break;
                } else {
                    //所有关卡都已完成时，载入最后一关
                    if (i == stageList.size() - 1) {
                        this.stageId = nowOption;
                        this.emojiSize = gameWidth / stageList.get(i).getEmojiSizeRatio();
                        this.emojiKind = stageList.get(i).getEmojiKind();
                        this.emojiKindStr = stageList.get(i).getEmojiKindStr();
                        this.emojiNumber = stageList.get(i).getEmojiNumber();
                        this.goalNum = stageList.get(i).getGoalNum();
                        this.waitMaxNum = stageList.get(i).getWaitMaxNum();
                        this.adShow = stageList.get(i).getAdShow();
                    }
                }
            }
            // When every stage is already cleared, the player is told there is no new stage but
            // still gets the last one.
            if (!loaded) {
                App.getInstance().showDialog(PelriLiaActivity.this, "暂无新关卡，请等待更新哦~~");
            }

            // Star size depends on emojiSize, so it can only be laid out after a stage has been
            // picked.
            this.layoutStar();
        } catch (Throwable e) {
            App.getInstance().showToast(PelriLiaActivity.this, "数据加载出错");
            back(null);
        }
    }

    //设置尺寸
    public void initSize() {
        //计算游戏宽度和高度，限制最大分辨率为720
        gameWidth = screenWidth;
        // The 140dp removed from the height leaves room for the controls above and below the game
        // area.
        gameHeight = screenHeight - App.getInstance().dpToPx(this, 140);
        // Scaling keeps the aspect ratio, e.g. 1080 × 1920 becomes 720 × (1920 × 720 / 1080) = 720
        // × 1280.
        if (gameWidth > 720) {
            gameHeight = gameHeight * 720 / gameWidth;
            gameWidth = 720;
        }
        // layoutPicture needs gameWidth and gameHeight, so it must run after the lines above.
        this.layoutPicture();

        //设置进度条组件
        ViewGroup.LayoutParams layoutParams = jindutiaoBtn.getLayoutParams();
        // The bar spans the screen width minus 60dp and keeps its 545:42 image ratio, e.g. 900 px
        // wide gives 900 × 42 / 545 = 69 px high.
        layoutParams.width = screenWidth - App.getInstance().dpToPx(PelriLiaActivity.this, 60);
        int width = jindutiaoBtn.getLayoutParams().width;//原图尺寸是545:42
        layoutParams.height = width * 42 / 545;
        jindutiaoBtn.setLayoutParams(layoutParams);
        jindutiaoBtn.setMaxWidth(layoutParams.width);
        jindutiaoBtn.setMaxHeight(layoutParams.height);

        //设置限时组件
        limittimeTV.setVisibility(View.GONE);
        //创建位图
        displayBitmap = Bitmap.createBitmap(gameWidth, gameHeight, Bitmap.Config.ARGB_8888);
        // Both bitmaps are gameWidth × gameHeight; baseCanvas draws into baseBitmap, and
        // drawDifferences later replaces displayBitmap with a fresh copy on every frame.
        baseBitmap = Bitmap.createBitmap(gameWidth, gameHeight, Bitmap.Config.ARGB_8888);
        baseCanvas = new Canvas(baseBitmap);
    }

    //加载图形
    public void loadEmojiBitmaps() {
        // One bitmap per kind, filled in the order of emojiKindStr from the drawables named
        // "emoji" plus the number.
        emojiBitmaps = new Bitmap[emojiKind];
        String[] array = emojiKindStr.split("_");
        int index = 0;
        if (array != null && array.length > 0) {
            for (int j = 0; j < array.length; j++) {
                int emojiId = Integer.parseInt(array[j]);
                // Numbers outside 1 to emojiKindNum are skipped, which makes the count check below
                // fail.
                if (emojiId >= 1 && emojiId <= App.getInstance().emojiKindNum) {
                    InputStream is = getResources().openRawResource(getResources().getIdentifier("emoji" + emojiId, "drawable", getPackageName()));
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    emojiBitmaps[index++] = bitmap;
                }
            }
        }
        // Unless exactly emojiKind images were loaded, the screen shows an error and closes.
        if (index != emojiKind) {
            App.getInstance().showToast(PelriLiaActivity.this, "数据加载出错！");
            back(null);
        }
    }

    public void initSounds() {
        // A pool of up to 10 streams for short effects; the ids that load returns are what
        // onPictureTapped later plays.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
        finishAllSoundId = soundPool.load(this, R.raw.finishall, 2);
        fenquSoundId = soundPool.load(this, R.raw.finishfenqu, 2);
        errorSoundId = soundPool.load(this, R.raw.error, 2);

        // Background music loops and starts at once, then is paused straight away if it was turned
        // off in preferences.
        bgmPlayer = MediaPlayer.create(this, getResources().getIdentifier("bgm", "raw", getPackageName()));
        bgmPlayer.setLooping(true);
        bgmPlayer.start();
        // Vibration, effect sounds and music settings default to on when nothing is stored.
        App.getInstance().vibrateEnabled = (Boolean) App.getInstance().prefs.get(this, "differenceVibrate", true);
        App.getInstance().soundEnabled = (Boolean) App.getInstance().prefs.get(this, "differenceSound", true);
        App.getInstance().bgmEnabled = (Boolean) App.getInstance().prefs.get(this, "differenceBgm", true);
        if (!App.getInstance().bgmEnabled) {
            if (bgmPlayer.isPlaying()) {
                bgmPlayer.pause();
            }
        }
        // initSize runs from here, so the game size exists before onCreate asks for stages.
        this.initSize();
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        // Back needs two presses within 3 seconds to exit; the first press only shows a toast.
        if (keycode == KeyEvent.KEYCODE_BACK) {
            switch (event.getAction()) {
                case KeyEvent.ACTION_DOWN:
                    if (backPressed == false) {
                        App.getInstance().showToast(PelriLiaActivity.this, this.getString(R.string.press_again_exit));
                        lastBackTime = System.currentTimeMillis();
                        backPressed = true;
                    } else {
                        // backPressed is never cleared, so after the first press only the gap
                        // decides, e.g. presses at 0 s and 2 s exit, while presses at 0 s and 5 s
                        // show the toast again and restart the 3-second window.
                        if (System.currentTimeMillis() - lastBackTime > 3000) {
                            App.getInstance().showToast(PelriLiaActivity.this, this.getString(R.string.press_again_exit));
                            lastBackTime = System.currentTimeMillis();
                        } else { //点两下才退出
                            this.finish();
                        }
                    }
                    return true;
            }
        }
        return super.onKeyDown(keycode, event);
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Music resumes only if it is enabled and not already playing.
            if (bgmPlayer != null) {
                if (!bgmPlayer.isPlaying() && App.getInstance().bgmEnabled) {
                    bgmPlayer.start();
                }
            }
        } catch (Throwable e) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (bgmPlayer != null) {
                if (bgmPlayer.isPlaying()) {
                    bgmPlayer.pause();
                }
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onDestroy() {
        // Player and pool are released first; if no stage ever started, timer is still null and
        // its cancel throws into the empty catch after those releases.
        try {
            if (bgmPlayer != null) {
                bgmPlayer.pause();
                bgmPlayer.release();
            }
            if (soundPool != null) {
                soundPool.release();
            }

            timer.cancel();
        } catch (Throwable e) {
        }
        super.onDestroy();
    }

    /**
     * Builds a new board. The ids 1 to emojiNumber are split into emojiKind equal blocks and one
     * random id is drawn from each block; the first goalNum of those become motionless targets,
     * and every other emoji gets a random position and a diagonal velocity.
     */
    public void generateDifferences() {
        differenceList = new ArrayList<DifferenceBean.DataBean>();
        foundIds = new ArrayList<Integer>();
        xPositions = new ArrayList<Integer>();
        yPositions = new ArrayList<Integer>();
        List<Integer> randomIdList = new ArrayList<Integer>();
        for (int i = 1; i <= emojiKind; i++) {
            // Example: 30 emojis of 3 kinds gives blocks 1–10, 11–20 and 21–30, and one id such as
            // 4, 17 or 25 is drawn from each.
            int average = emojiNumber / emojiKind;
            int startId = (i - 1) * average + 1;
            int rndId = startId + new Random().nextInt(average);
            randomIdList.add(rndId);
        }
        // Since each target comes from a different block and a block maps to one kind, every
        // target has a different kind.
        for (int i = 0; i < goalNum; i++) {
            int nowId = randomIdList.get(i);
            // Target centres stay at least emojiSize from every edge, e.g. width 720 and size 60
            // gives nextInt(600) + 60, so 60 to 659, stored as 6000 to 65900.
            int rx = (new Random().nextInt(gameWidth - emojiSize * 2) + emojiSize) * 100;
            int ry = (new Random().nextInt(gameHeight - emojiSize * 2) + emojiSize) * 100;
            xPositions.add(rx);
            yPositions.add(ry);
            foundIds.add(nowId);
        }
        //解析每种emoji类型
        String[] array = emojiKindStr.split("_");
        emojiIds = new int[emojiKind];
        // The kind numbers are filled only when the string has exactly emojiKind entries;
        // otherwise emojiIds stays all zeros.
        if (array != null && array.length == emojiKind) {
            for (int j = 0; j < array.length; j++) {
                int emojiId = Integer.parseInt(array[j]);
                emojiIds[j] = emojiId;
            }
        }
        //获取随机移动的坐标
        List<Integer> xList = new ArrayList<Integer>();
        List<Integer> yList = new ArrayList<Integer>();
        List<Integer> vXList = new ArrayList<Integer>();
        List<Integer> vYList = new ArrayList<Integer>();
        List<Integer> kindIdList = new ArrayList<Integer>();
        List<Integer> statusList = new ArrayList<Integer>();
        for (int i = 0; i < emojiNumber; i++) {
            // A target reuses the position drawn above, with zero velocity and status 0; the inner
            // loop finds its index in foundIds.
            if (foundIds.contains(i + 1)) {
                int foundId = 0;
                for (int j = 0; j < foundIds.size(); j++) {
                    if (foundIds.get(j) == i + 1) {
                        foundId = j;
                    }
                }
                //目标不移动
                vXList.add(0);
                vYList.add(0);
                //读取已有的坐标
                xList.add(xPositions.get(foundId));
                yList.add(yPositions.get(foundId));
                statusList.add(0);
            } else {
                //生成随机坐标
                xList.add(new Random().nextInt(gameWidth - emojiSize) * 100 + emojiSize);
                yList.add(new Random().nextInt(gameHeight - emojiSize) * 100 + emojiSize);
                //生成斜方向的速度
                int vx = (new Random().nextInt(gameWidth * 100 / 5)) - gameWidth * 100 / 10;
                if (vx >= 0 && vx <= gameWidth * 100 / 100) {
                    vx = gameWidth * 100 / 25;
                } else {
                    if (vx < 0 && vx >= -gameWidth * 100 / 100) {
                        vx = -gameWidth * 100 / 25;
                    }
                }
                vXList.add(vx);
                int vy = (new Random().nextInt(gameHeight * 100 / 5)) - gameHeight * 100 / 10;
                if (vy >= 0 && vy <= gameHeight * 100 / 100) {
                    vy = gameHeight * 100 / 25;
                } else {
                    if (vy < 0 && vy >= -gameHeight * 100 / 100) {
                        vy = -gameHeight * 100 / 25;
                    }
                }
                vYList.add(vy);
                //生成状态
                statusList.add(1);
            }
            // The kind follows the block, and leftover ids go to the last kind, e.g. 32 emojis of
            // 3 kinds: blocks of 10, so ids 31 and 32 (i = 30, 31) use index min(3, 2) = 2.
            int kindId = emojiIds[Math.min(i / (emojiNumber / emojiKind), emojiKind - 1)];
            kindIdList.add(kindId);
        }
        //生成表情对象
        for (int i = 0; i < kindIdList.size(); i++) {
            DifferenceBean emojiBean = new DifferenceBean();
            DifferenceBean.DataBean dataBean = emojiBean.new DataBean();
            dataBean.setId(i + 1);
            dataBean.setKind(kindIdList.get(i));
            dataBean.setX(xList.get(i));
            dataBean.setY(yList.get(i));
            dataBean.setVx(vXList.get(i));
            dataBean.setVy(vYList.get(i));
            dataBean.setStatus(statusList.get(i));
            differenceList.add(dataBean);
        }
    }

    //返回上一页
    public void back(View view) {
        this.finish();
        this.overridePendingTransition(R.anim.zoominleft, R.anim.zoomoutright);
    }

    //开始游戏
    public void startStage() {
        // The board must exist before the bitmaps load and the first frame is drawn, since drawing
        // reads emojiIds, emojiBitmaps and differenceList.
        generateDifferences();
        this.loadEmojiBitmaps();
        this.drawDifferences(differenceList);
        this.updateStageText();
        this.picture.setImageBitmap(displayBitmap);
        this.picture.setVisibility(View.VISIBLE);
        // Cancelling the old timer keeps a restart from leaving two refresh tasks moving the same
        // board.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.scheduleAtFixedRate(new RefreshTask(), 0, refreshInterval);
        // Progress, lives, the game-over flag and the found lists are reset for the new board,
        // then the lives and progress views are redrawn.
        foundCount = 0;
        lifeCount = 3;
        gameOver = false;

        clickedIds.clear();
        clickedKinds.clear();

        this.updateLifeIcons();
        this.updateProgress();

        // DrawThread is started only once; later stages reuse it, since it always reads the
        // current differenceList.
        if (!alive) {
            alive = true;
            DrawThread drawThread = new DrawThread();
            drawThread.start();
        }
    }

    //更新进度条
    public void updateProgress() {
        // Draws the progress bar: a full stage shows the full image, otherwise the empty image
        // with the left part of the full image copied over it.
        Bitmap srcbmp = null;
        if (foundCount >= goalNum) {
            srcbmp = BitmapFactory.decodeStream(this.getResources().openRawResource(R.drawable.jindutiao2));
        } else {
            srcbmp = BitmapFactory.decodeStream(this.getResources().openRawResource(R.drawable.jindutiao));
        }
        Bitmap addBitmap = srcbmp.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(addBitmap);
        Paint drawPaint = new Paint();
        drawPaint.setAlpha(255);
        // goalNum is raised to at least 1 so that the division below can't be by zero.
        if (goalNum <= 0) {
            goalNum = 1;
        }
        progressTxt.setText(foundCount + "/" + goalNum);
        // Fill width is proportional to progress, e.g. a 545 px image with 1 of 3 found copies the
        // left 181 px, drawn 42 px high.
        if (foundCount < goalNum) {
            Bitmap srcbmp2 = BitmapFactory.decodeStream(this.getResources().openRawResource(R.drawable.jindutiao2)).copy(Bitmap.Config.ARGB_8888, true);
            int jindutiaoWidth = srcbmp2.getWidth() * foundCount / goalNum;
            canvas.drawBitmap(srcbmp2, new Rect(0, 0, jindutiaoWidth, srcbmp2.getHeight()), new Rect(0, 0, jindutiaoWidth, 42), drawPaint);
        }

        //通过imageview显示

        jindutiaoBtn.setImageBitmap(addBitmap);
    }

    //更新生命值
    public void updateLifeIcons() {
        // Each remaining life gets xingbiaoj and each lost one gets xingbiao, e.g. 2 lives leaves
        // only the third button on xingbiao.
        if (lifeCount >= 3) {
            lifeBtn1.setImageResource(R.drawable.xingbiaoj);
            lifeBtn2.setImageResource(R.drawable.xingbiaoj);
            lifeBtn3.setImageResource(R.drawable.xingbiaoj);
        } else if (lifeCount == 2) {
            lifeBtn1.setImageResource(R.drawable.xingbiaoj);
            lifeBtn2.setImageResource(R.drawable.xingbiaoj);
            lifeBtn3.setImageResource(R.drawable.xingbiao);
        } else if (lifeCount == 1) {
            lifeBtn1.setImageResource(R.drawable.xingbiaoj);
            lifeBtn2.setImageResource(R.drawable.xingbiao);
            lifeBtn3.setImageResource(R.drawable.xingbiao);
        } else {
            lifeBtn1.setImageResource(R.drawable.xingbiao);
            lifeBtn2.setImageResource(R.drawable.xingbiao);
            lifeBtn3.setImageResource(R.drawable.xingbiao);
        }
    }

    //更新关卡文字
    public void updateStageText() {
        // Shows the stage id as the stage label.
        stageTV.setText("第" + stageId + "关");
    }

    /**
     * Catching here matters: an exception escaping a TimerTask ends the Timer's thread, which
     * would stop all motion for the rest of the stage.
     */
    public class RefreshTask extends TimerTask {
        @Override
        public void run() {
            try {
                refreshDifferences();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //更新表情坐标和速度
    public void refreshDifferences() {
        // Reads every bean into parallel lists, works out new values from that snapshot, and only
        // then writes them all back.
        List<Integer> x2List = new ArrayList<Integer>();
        List<Integer> y2List = new ArrayList<Integer>();
        List<Integer> vx2List = new ArrayList<Integer>();
        List<Integer> vy2List = new ArrayList<Integer>();
        List<Integer> status2List = new ArrayList<Integer>();
        List<Integer> xList = new ArrayList<Integer>();
        List<Integer> yList = new ArrayList<Integer>();
        List<Integer> vxList = new ArrayList<Integer>();
        List<Integer> vyList = new ArrayList<Integer>();
        List<Integer> statusList = new ArrayList<Integer>();
        for (int i = 0; i < differenceList.size(); i++) {
            xList.add(differenceList.get(i).getX());
            yList.add(differenceList.get(i).getY());
            vxList.add(differenceList.get(i).getVx());
            vyList.add(differenceList.get(i).getVy());
            statusList.add(differenceList.get(i).getStatus());
        }
        // Index i is used for id i + 1, which relies on generateDifferences having made exactly
        // emojiNumber beans in id order.
        for (int i = 0; i < emojiNumber; i++) {
            int nowId = i + 1;
            // Targets are rewritten with their own position, zero velocity and status 0, so they
            // never move.
            if (foundIds.contains(nowId)) {
                x2List.add(xList.get(i));
                y2List.add(yList.get(i));
                vx2List.add(0);
                vy2List.add(0);
                status2List.add(0);
            } else {
                // Velocity is in hundredths of a pixel per second, e.g. 2880 over a 50 ms tick
                // moves 2880 × 50 / 1000 = 144 hundredths, 1.44 px.
                int rx = xList.get(i) + vxList.get(i) * refreshInterval / 1000;
                int ry = yList.get(i) + vyList.get(i) * refreshInterval / 1000;
                int status = statusList.get(i);
                int vx = vxList.get(i);
                int vy = vyList.get(i);
                //碰到边界时反弹
                if (rx < emojiSize * 100 / 2) {
                    rx = emojiSize * 100 / 2;
                    if (vx < 0) {
                        vx = -vx;
                    }
                } else if (rx >= gameWidth * 100 - emojiSize * 100 / 2) {
                    rx = gameWidth * 100 - emojiSize * 100 / 2 - 1;
                    if (vx > 0) {
                        vx = -vx;
                    }
                }
                if (ry < emojiSize * 100 / 2) {
                    ry = emojiSize * 100 / 2;
                    if (vy < 0) {
                        vy = -vy;
                    }
                } else if (ry >= gameHeight * 100 - emojiSize * 100 / 2) {
                    ry = gameHeight * 100 - emojiSize * 100 / 2 - 1;
                    if (vy > 0) {
                        vy = -vy;
                    }
                }
                x2List.add(rx);
                y2List.add(ry);
                // A number from 0 to 99 is drawn each tick, so each single value checked below has
                // a 1% chance per tick.
                int rndNum = new Random().nextInt(100);
                // Status 1 moves, 3 slows down, 2 speeds up, and 0 or below waits; while waiting
                // the negative value counts the ticks waited.
                if (status == 1) {
                    double magnitude = Math.sqrt(vx * vx + vy * vy);
                    // Speeds under half a percent of the width stop the emoji, e.g. with width 720
                    // anything below 360 hundredths per second.
                    if (magnitude < gameWidth * 100 / 200) {
                        //速度过小时停下
                        status = 0;
                        vx = 0;
                        vy = 0;
                    } else {
                        // A rotation keeps roughly the same speed and only turns the direction.
                        if (rndNum == 66) {
                            //随机旋转方向
                            int angle = new Random().nextInt(360);
                            int newVx = (int) ((double) vx * Math.cos(Math.PI * angle / 180) - (double) vy * Math.sin(Math.PI * angle / 180));
                            int newVy = (int) ((double) vx * Math.sin(Math.PI * angle / 180) + (double) vy * Math.cos(Math.PI * angle / 180));
                            vx = newVx;
                            vy = newVy;
                            status = 1;
                        } else {
                            // Braking takes one step here and then continues in status 3; each
                            // nonzero component of magnitude 100 or more loses 100.
                            if (rndNum == 55) {
                                if (vx > 0) {
                                    vx = vx - 100;
                                }
                                if (vy > 0) {
                                    vy = vy - 100;
                                }
                                if (vx < 0) {
                                    vx = vx + 100;
                                }
                                if (vy < 0) {
                                    vy = vy + 100;
                                }
                                status = 3;
                            }
                        }
                    }
                } else if (status == 3) { //减速
                    // Braking ends in a stop on a 1% chance or once the speed falls under the stop
                    // threshold.
                    if (rndNum == 33 || Math.sqrt(vx * vx + vy * vy) < gameWidth * 100 / 200) {
                        status = 0;
                        vx = 0;
                        vy = 0;
                    } else {
                        if (vx > 0) {
                            vx = vx - 100;
                        }
                        if (vy > 0) {
                            vy = vy - 100;
                        }
                        if (vx < 0) {
                            vx = vx + 100;
                        }
                        if (vy < 0) {
                            vy = vy + 100;
                        }
                    }
                } else if (status == 2) { //加速
                    // Speeding up adds 100 to the magnitude of each nonzero component until a 1%
                    // chance or a speed above 8 × width, e.g. 5760 for width 720, switches back to
                    // plain movement.
                    if (rndNum == 88 || Math.sqrt(vx * vx + vy * vy) > gameWidth * 8 * 100 / 100) {
                        status = 1;
                    } else {
                        if (vx > 0) {
                            vx = vx + 100;
                        }
                        if (vy > 0) {
                            vy = vy + 100;
                        }
                        if (vx < 0) {
                            vx = vx - 100;
                        }
                        if (vy < 0) {
                            vy = vy - 100;
                        }
                    }
                } else if (status <= 0) {
                    // A waiting emoji counts down one per tick until status reaches -waitMaxNum,
                    // e.g. 80 ticks, 4 s at 50 ms, or leaves earlier on a 2% chance per tick.
                    if (status > -waitMaxNum && rndNum != 34 && rndNum != 91) {//停留等待，暂不移动
                        status--;
                        vx = 0;
                        vy = 0;
                    } else {
                        int angle = new Random().nextInt(360);
                        // The new velocity is the vector (gameWidth, gameHeight) rotated by a
                        // random angle, e.g. 720 × 1280 gives a speed of about 1468, which then
                        // builds up in status 2.
                        int newVx = (int) ((double) gameWidth * 100 / 100 * Math.cos(Math.PI * angle / 180) - (double) gameHeight * 100 / 100 * Math.sin(Math.PI * angle / 180));
                        int newVy = (int) ((double) gameWidth * 100 / 100 * Math.sin(Math.PI * angle / 180) + (double) gameHeight * 100 / 100 * Math.cos(Math.PI * angle / 180));
                        vx = newVx;
                        vy = newVy;
                        status = 2;
                    }
                } else {
                    // Any other status value is reset to a stop.
                    status = 0;
                    vx = 0;
                    vy = 0;
                }
                vx2List.add(vx);
                vy2List.add(vy);
                status2List.add(status);
            }
        }
        // Writing back only after every emoji is computed keeps each tick working from one
        // consistent snapshot.
        for (int i = 0; i < differenceList.size(); i++) {
            differenceList.get(i).setX(x2List.get(i));
            differenceList.get(i).setY(y2List.get(i));
            differenceList.get(i).setVx(vx2List.get(i));
            differenceList.get(i).setVy(vy2List.get(i));
            differenceList.get(i).setStatus(status2List.get(i));
        }
    }

    /**
     * Clears the canvas to white and draws every bean that is still shown at its centre, scaled to
     * emojiSize.
     */
    public void drawDifferences(List<DifferenceBean.DataBean> beanList) {
        this.baseCanvas.drawColor(Color.WHITE);
        for (int i = 0; i < beanList.size(); i++) {
            float rx = beanList.get(i).getX() / 100.0f;
            float ry = beanList.get(i).getY() / 100.0f;
            int kindId = beanList.get(i).getKind();
            int kindIndex = 0;
            // Finds the bean's kind in emojiIds; a kind that isn't there leaves -1 and is not
            // drawn.
            for (int j = 0; j < emojiIds.length; j++) {
                if (kindId == emojiIds[j]) {
                    kindIndex = j;
                    break;
                } else {
                    kindIndex = -1;
                }
            }
            // A found target's id and every emoji of its kind are left out, so a hit clears that
            // whole kind from the board.
            if (!clickedIds.contains(i + 1) && !clickedKinds.contains(kindId)) {
                if (kindIndex >= 0 && kindIndex < emojiBitmaps.length) {
                    Paint paint = new Paint();
                    Rect src = new Rect(0, 0, emojiBitmaps[kindIndex].getWidth(), emojiBitmaps[kindIndex].getHeight());//图片原始大小
                    // The square is centred on the bean, e.g. a centre of (300, 400) with size 60
                    // draws into 270..330 × 370..430.
                    Rect dst = new Rect((int) (rx - emojiSize / 2), (int) (ry - emojiSize / 2), (int) (rx + emojiSize / 2), (int) (ry + emojiSize / 2));//绘制区域

                    this.baseCanvas.drawBitmap(emojiBitmaps[kindIndex], src, dst, paint);
                }
            }
        }
        // A new copy each frame is what lets the UI thread show the last frame while the next one
        // is drawn into baseBitmap.
        displayBitmap = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    //绘制线程
    public class DrawThread extends Thread {
        @Override
        public void run() {
            // Loops while the superclass's alive flag is set, drawing on this thread and handing
            // the bitmap to the view through runOnUiThread.
            while (alive) {
                long startTime = System.currentTimeMillis();
                try {
                    drawDifferences(differenceList);
                    isDrawing = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            picture.setImageBitmap(displayBitmap);
                            if (gameOver) {
                                picture.setVisibility(View.INVISIBLE);
                            } else {
                                picture.setVisibility(View.VISIBLE);
                            }
                            isDrawing = false;
                        }
                    });
                } catch (Throwable e) {
                }
                // Waits in 1 ms steps until the UI runnable has set the previous frame, so frames
                // are never replaced before they are shown.
                while (alive && isDrawing) {
                    App.getInstance().sleepMillis(1);
                }
                // Frames are paced to at least 50 ms, e.g. a frame that took 12 ms sleeps 38 ms
                // more.
                long fps = System.currentTimeMillis() - startTime;
                if (fps < 50) {
                    App.getInstance().sleepMillis(50 - (int) fps);
                }
            }
        }
    }

    //设置游戏布局
    public void layoutPicture() {
        //设置游戏区域，保持游戏宽高比
        ViewGroup.LayoutParams imageParams = picture.getLayoutParams();
        // Starts from the full available area, then shrinks one side so the view matches gameWidth
        // : gameHeight.
        imageParams.width = screenWidth;
        imageParams.height = screenHeight - App.getInstance().dpToPx(this, 140);
        float scale = (float) gameWidth / (float) gameHeight;
        // If the area is wider than the game, the width is cut to fit the height; otherwise the
        // height is cut to fit the width. The game is scaled from this same area, so the view
        // stays about screenWidth wide.
        if (((float) imageParams.width / (float) imageParams.height) >= scale) {
            imageParams.width = (int) ((float) imageParams.height * scale);
        } else {
            imageParams.height = (int) ((float) imageParams.width / scale);
        }
        picture.setLayoutParams(imageParams);
        picture.setMaxWidth(imageParams.width);
        picture.setMaxHeight(imageParams.height);
        // The touch listener is attached here, so touches only count once the game area has been
        // laid out.
        picture.setOnTouchListener(new TouchListener());
    }

    /**
     * Builds a one-page guide with 500 ms fade in and out; the guide library shows it at most
     * twice under the label "difference".
     */
    public final Controller createGuide() {
//淡入的动画
        Animation enterAnimation = new AlphaAnimation(0f, 1.0f);
        enterAnimation.setDuration(500);
        enterAnimation.setFillAfter(true);
//淡出
        Animation exitAnimation = new AlphaAnimation(1.0f, 0f);
        exitAnimation.setDuration(500);
        exitAnimation.setFillAfter(true);
//构建者
        Builder builder = NewbieGuide.with(this);

//为这个引导页起个名字
        builder.setLabel("difference");
//设置引导页展示次数
        builder.setShowCounts(2);

//构建一个引导页
        GuidePage guidePage = GuidePage.newInstance();
        guidePage.setLayoutRes(R.layout.view_guide_difference);
        guidePage.setEnterAnimation(enterAnimation);
        guidePage.setExitAnimation(exitAnimation);
//添加引导页到构建者中
        builder.addGuidePage(guidePage);
        guideHelper = builder.build();
        return guideHelper;
    }

    //游戏区域点击事件
    public final class TouchListener implements View.OnTouchListener {
        /**
         * Time of the last press and release, used to tell a tap from a long press.
         */
        private long downTime;
        private long upTime;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Masking removes the pointer index so that only the action type is compared.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    downTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_UP:
                    upTime = System.currentTimeMillis();
                    // Only presses of 1000 ms or less count as taps, and any tap hides the
                    // magnifier.
                    if (upTime - downTime <= 1000) {
                        if (magnifierBtn.getVisibility() == View.VISIBLE) {
                            magnifierBtn.setVisibility(View.INVISIBLE);
                        }
                        //点击坐标在游戏比例里的转换
                        float screenRx = event.getX();
                        float screenRy = event.getY();
                        // The view spans about screenWidth and keeps the game's aspect ratio, so
                        // one factor maps both axes, e.g. a tap at (540, 300) on a 1080 px screen
                        // with width 720 becomes (360, 200).
                        int rx = (int) (screenRx * gameWidth / screenWidth);
                        int ry = (int) (screenRy * gameWidth / screenWidth);
                        onPictureTapped(rx, ry);
                    }
                    break;
            }
            return true;
        }
    }

    //点击游戏图片
    public void onPictureTapped(int rx, int ry) {
        // Taps that come less than 500 ms after the last accepted one are ignored, and they cost
        // no life.
        if (System.currentTimeMillis() - lastClickTime < 500) {
            return;
        } else {
            lastClickTime = System.currentTimeMillis();
            boolean found = false;
            int nowEmojiKindId = 0;
            // A tap hits a target when it lies within emojiSize of the target's centre on both
            // axes, e.g. size 60 and centre (300, 400) accepts x from 240 to 360.
            for (int i = 0; i < foundIds.size(); i++) {
                int emojiX = xPositions.get(i) / 100;
                int emojiY = yPositions.get(i) / 100;
                int gapX = Math.abs(rx - emojiX);
                int gapY = Math.abs(ry - emojiY);
                if (gapX <= emojiSize && gapY <= emojiSize) {
                    // A target that was already found is skipped, so tapping it again counts as a
                    // miss.
                    if (!clickedIds.contains(foundIds.get(i))) {
                        nowEmojiKindId = differenceList.get(foundIds.get(i) - 1).getKind();
                        clickedIds.add(foundIds.get(i));
                        clickedKinds.add(nowEmojiKindId);
                        found = true;

                        //播放粒子特效
                        for (int m = 0; m < emojiNumber; m++) {
                            // Particles burst at every emoji of the hit kind, since all of them
                            // vanish from the next frame.
                            int emojiKid = differenceList.get(m).getKind();
                            if (emojiKid == nowEmojiKindId) {
                                int emojiRX = differenceList.get(m).getX();
                                int emojiRY = differenceList.get(m).getY();
                                this.showEmojiEffect(emojiRX / 100, emojiRY / 100, nowEmojiKindId);
                            }
                        }
                        break;
                    }
                }
            }
            if (found) {
                // The last target completes the stage: progress is counted, the marker directories
                // are created, and the next-stage dialog opens.
                if (foundCount == goalNum - 1) {
                    foundCount++;
                    this.playStarAnimation(rx, ry, nowEmojiKindId);
                    // The directory named after the kind is created for every found target; the
                    // stage directory is what loadStage checks to skip cleared stages.
                    new File(App.getStoragePath() + "/emoji/" + (nowEmojiKindId)).mkdirs();
                    new File(App.getStoragePath() + "/pelriLia/" + stageId).mkdirs();
                    new AlertDialog.Builder(PelriLiaActivity.this)
                            .setTitle(R.string.tishi)
                            .setIcon(R.drawable.logosmall)
                            .setMessage("恭喜您已找到全部目标！成功过关！")
                            .setCancelable(false)
                            .setPositiveButton("下一关", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Without an ad setting the next stage loads at once;
                                    // otherwise it loads only when the video's reward callback
                                    // fires.
                                    if (adShow <= 0) {
                                        loadStage();
                                        startStage();
                                    } else {
                                        FullScreenVideoLoader rewardAd = new FullScreenVideoLoader(PelriLiaActivity.this, PelriLiaActivity.this, "YOUR_NEXT_STAGE_AD_SLOT_ID", 1);
                                        rewardAd.setListener(new FullScreenVideoLoader.RewardListener() {
                                            @Override
                                            public void onReward() {
                                                reportAdReward(4);
                                                loadStage();
                                                startStage();
                                            }
                                        });
                                    }
                                }
                            }).show();
                    try {
                        if (App.getInstance().soundEnabled) {
                            soundPool.play(finishAllSoundId,
                                    1, 1, 0, 0, 1);
                        }
                        if (App.getInstance().vibrateEnabled) {
                            Vibrator vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
                            vibrator.vibrate(35);
                        }
                    } catch (Throwable e) {
                    }
                    // Result codes sent: 3 for a cleared stage, 2 for a single find and 1 for a
                    // miss.
                    reportResult(3);
                } else {
                    foundCount++;
                    this.playStarAnimation(rx, ry, nowEmojiKindId);
                    new File(App.getStoragePath() + "/emoji/" + (nowEmojiKindId)).mkdirs();
                    try {
                        if (App.getInstance().soundEnabled) {
                            soundPool.play(fenquSoundId,
                                    1, 1, 0, 0, 1);
                        }
                        if (App.getInstance().vibrateEnabled) {
                            Vibrator vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
                            vibrator.vibrate(30);
                        }
                    } catch (Throwable e) {
                    }
                    reportResult(2);
                }
            } else {
                try {
                    if (App.getInstance().soundEnabled) {
                        soundPool.play(errorSoundId,
                                1, 1, 0, 0, 1);
                    }
                } catch (Throwable e) {
                }
                // A miss plays the error sound and takes a life; the game ends only when no life
                // is left.
                lifeCount--;
                updateLifeIcons();
                if (lifeCount > 0) {
                    App.getInstance().showToast(PelriLiaActivity.this, "点击错误，您的生命值-1");
                } else {
                    // The picture is hidden at once, and gameOver keeps DrawThread from showing it
                    // again until lives are restored or the stage restarts.
                    gameOver = true;
                    picture.setVisibility(View.INVISIBLE);
                    new AlertDialog.Builder(PelriLiaActivity.this)
                            .setTitle(R.string.tishi)
                            .setIcon(R.drawable.logosmall)
                            .setMessage("点击错误，您的生命值已用完，可以观看一段可跳过的视频，继续获得2个生命值，并重新计时哦")
                            .setCancelable(false)
                            .setPositiveButton("继续游戏", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        // An ad-free user gets 2 lives straight away; otherwise
                                        // the same happens only in the video's reward callback,
                                        // which also reports code 2.
                                        if (App.getInstance().adFree) {
                                            App.getInstance().showToast(PelriLiaActivity.this, "恭喜您获得2个生命值，并重新计时哦");
                                            lifeRestoreTime = System.currentTimeMillis();
                                            lifeCount = 2;
                                            gameOver = false;
                                            picture.setVisibility(View.VISIBLE);
                                            updateLifeIcons();
                                        } else {
                                            FullScreenVideoLoader rewardAd = new FullScreenVideoLoader(PelriLiaActivity.this, PelriLiaActivity.this, "YOUR_REVIVE_AD_SLOT_ID", 1);
                                            rewardAd.setListener(new FullScreenVideoLoader.RewardListener() {
                                                @Override
                                                public void onReward() {
                                                    App.getInstance().showToast(PelriLiaActivity.this, "恭喜您获得2个生命值，并重新计时哦");
                                                    lifeRestoreTime = System.currentTimeMillis();
                                                    lifeCount = 2;
                                                    gameOver = false;
                                                    picture.setVisibility(View.VISIBLE);
                                                    updateLifeIcons();
                                                    reportAdReward(2);
                                                }
                                            });
                                        }
                                    } catch (Throwable e) {
                                        App.getInstance().showToast(PelriLiaActivity.this, "视频加载失败！");
                                        back(null);
                                    }
                                }
                            }).setNegativeButton("重新开始", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Restarting builds a new board with new targets, full lives and zero
                            // progress.
                            startStage();
                        }
                    }).show();

                }
                reportResult(1);
            }


        }
    }

    /**
     * Sends the device id, result code and stage id, along with a fixed value of "3"; the reply is
     * ignored.
     */
    public void reportResult(int kind) {
        HashMap map = new HashMap<String, String>();
        map.put("imei", App.getInstance().imei);
        String strResultType = kind + "";
        map.put("kind", strResultType);
        String strNumber = stageId + "";
        map.put("number", strNumber);
        String strValue = "3";
        map.put("value", strValue);
        ApiClient.reportStageClick(map, new ResultCallback() {
            @Override
            public <T> void onResult(T t) {
            }
        });
    }

    //显示触碰到目标的效果
    public void showEmojiEffect(int rx, int ry, int emojiKindId) {
        try {
            // Game coordinates are scaled to screen pixels, and the picture's top on screen is
            // added to y because the particles are placed on the screen.
            float parentRx = rx * screenWidth / gameWidth;
            float parentRy = ry * screenWidth / gameWidth;
            int fx = (int) parentRx;
            int location[] = new int[2];
            picture.getLocationOnScreen(location);//获取在屏幕上的坐标
            int fy = (int) parentRy + location[1];//越下面，值越大
            Paint paint = new Paint();    //画笔
            Bitmap b = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
            // The particle image is a 32 px circle, scaled so that it shows between a fifth of
            // 10dp and the full 10dp.
            float emojiScale = App.getInstance().dpToPx(PelriLiaActivity.this, 10) * 1.0f / 32;
            Canvas canvas = new Canvas(b);

            // Colours are indexed from 0, so kind number n uses particleColors[n - 1].
            paint.setColor(App.getInstance().particleColors[emojiKindId - 1]);
            paint.setAlpha(255);
            canvas.drawCircle(b.getWidth() / 2, b.getWidth() / 2, b.getWidth() / 2, paint);
            //粒子特效
            ParticleSystem ps = new ParticleSystem(PelriLiaActivity.this, 1000, new BitmapDrawable(getResources(), b), 500);
            ps.setSpeedModuleAndAngleRange(0.05f, 0.15f, 0, 360);
            ps.setScaleRange(emojiScale / 5, emojiScale);
            ps.setFadeOut(250);
            // Emits 100 particles per second for 500 ms, each fading out over its last 250 ms.
            ps.emit(fx, fy, 100, 500);
        } catch (Throwable e) {
        }
    }

    /**
     * Flies the magnifier from the bottom centre of the screen to the given game point; the 65dp
     * offsets place it relative to the point.
     */
    public void playMagnifierAnimation(int rx, int ry) {
        //当前位置
        int[] location = new int[2];
        picture.getLocationOnScreen(location);
        //获取导航栏高度
        int[] location2 = new int[2];
        achor.getLocationOnScreen(location2);
        // Subtracting the anchor's screen top turns the picture's position into one measured from
        // that anchor.
        location[1] = location[1] - location2[1];
        float y = (float) (ry * screenWidth / gameWidth) + location[1] - App.getInstance().dpToPx(PelriLiaActivity.this, 65);
        float x = (float) (rx * screenWidth / gameWidth) - App.getInstance().dpToPx(PelriLiaActivity.this, 65);


        //起始位置
        float startX = screenWidth / 2 - App.getInstance().dpToPx(PelriLiaActivity.this, 65);
        float startY = screenHeight;
        //终点位置
        float endX = x;
        float endY = y;
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(magnifierBtn, "translationX", startX, endX);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(magnifierBtn, "translationY", startY, endY);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(animatorX).with(animatorY);
        // Duration is proportional to distance and clamped to 600–1500 ms, e.g. 800 px on a 2340
        // px screen gives 512 ms, raised to 600.
        int duration = (int) (Math.sqrt((endX - startX) * (endX - startX) + (endY - startY) * (endY - startY)) * 1500.0 / screenHeight);
        if (duration <= 600) {
            duration = 600;
        } else if (duration >= 1500) {
            duration = 1500;
        }
        animSet.setDuration(duration);
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animSet.start();
        magnifierBtn.setVisibility(View.VISIBLE);
    }

    //星星显示动画
    public void playStarAnimation(int rx, int ry, int emojiKindId) {
        // A kind number outside 1 to emojiKindNum has no drawable, so only the progress bar is
        // updated.
        if (emojiKindId <= 0 || emojiKindId > App.getInstance().emojiKindNum) {
            updateProgress();
            return;
        }
        //当前位置
        int[] location = new int[2];
        picture.getLocationOnScreen(location);
        //获取导航栏高度
        int[] location2 = new int[2];
        achor.getLocationOnScreen(location2);
        location[1] = location[1] - location2[1];
        float starY = (float) (ry * screenWidth / gameWidth) + location[1] - star.getHeight() / 2;
        float starX = (float) (rx * screenWidth / gameWidth) - star.getWidth() / 2;

        //获取进度条位置
        int jindutiaoFrontW = App.getInstance().dpToPx(PelriLiaActivity.this, 40);
        if (goalNum < 1) {
            goalNum = 1;
        }
        // Runs after foundCount has gone up, so the star lands where the bar will end, e.g. 1080
        // px, a 120 px margin, 2 of 3 found: 120 + 840 × 2 / 3 = 680, minus half the star.
        float endX = jindutiaoFrontW + (screenWidth - jindutiaoFrontW * 2) * foundCount / goalNum - star.getWidth() / 2;
        progressTxt.getLocationOnScreen(location);
        location[1] = location[1] - location2[1];
        // The star ends with its bottom on the bottom edge of the progress text.
        float endY = location[1] + progressTxt.getHeight() - star.getHeight();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(star, "translationX", starX, endX);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(star, "translationY", starY, endY);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(animatorX).with(animatorY);

        int duration = (int) (Math.sqrt((endX - starX) * (endX - starX) + (endY - starY) * (endY - starY)) * 1500.0 / screenHeight);
        if (duration <= 600) {
            duration = 600;
        } else if (duration >= 1500) {
            duration = 1500;
        }
        animSet.setDuration(duration);
        // The star takes the found kind's image for the flight.
        star.setImageResource(getResources().getIdentifier("emoji" + emojiKindId, "drawable", getPackageName()));
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The bar is redrawn only when the star arrives, so the fill appears to grow on
                // impact.
                star.setVisibility(View.INVISIBLE);
                updateProgress();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animSet.start();
        star.setVisibility(View.VISIBLE);
    }

    //设置星星大小
    public void layoutStar() {
        // The star matches an emoji's on-screen size, e.g. 60 game pixels × 1080 / 720 = 90 px.
        ViewGroup.LayoutParams starParams = star.getLayoutParams();
        starParams.width = emojiSize * screenWidth / gameWidth;
        starParams.height = starParams.width;
        star.setLayoutParams(starParams);
        star.setMaxWidth(starParams.width);
        star.setMaxHeight(starParams.height);
    }

    public void showTip() {
        // Pressing tip while the magnifier is showing only hides it.
        if (magnifierBtn.getVisibility() == View.VISIBLE) {
            magnifierBtn.setVisibility(View.INVISIBLE);
            return;
        }
        // No tip is given once every target is found.
        if (foundCount >= goalNum) {
            App.getInstance().showToast(this, "目标已经全部找到了");
            return;
        }
        new AlertDialog.Builder(PelriLiaActivity.this)
                .setTitle(R.string.tishi)
                .setIcon(R.drawable.logosmall)
                .setMessage("看一段可跳过的视频，获取提示哦！")
                .setPositiveButton("获取提示", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            if (App.getInstance().adFree) {
                                int rx = -1, ry = -1;
                                // The tip points at the first target, in foundIds order, that is
                                // not yet found; with none left, nothing is animated.
                                for (int i = 0; i < foundIds.size(); i++) {
                                    if (!clickedIds.contains(foundIds.get(i))) {
                                        rx = xPositions.get(i) / 100;
                                        ry = yPositions.get(i) / 100;
                                        break;
                                    }
                                }
                                if (rx >= 0 && ry >= 0) {
                                    playMagnifierAnimation(rx, ry);
                                }
                            } else {
                                // Without ad-free status the tip appears only in the video's
                                // reward callback, which also reports code 3; a failure to set up
                                // the video shows a toast and closes the screen.
                                FullScreenVideoLoader rewardAd = new FullScreenVideoLoader(PelriLiaActivity.this, PelriLiaActivity.this, "YOUR_TIP_AD_SLOT_ID", 1);
                                rewardAd.setListener(new FullScreenVideoLoader.RewardListener() {
                                    @Override
                                    public void onReward() {
                                        reportAdReward(3);
                                        int rx = -1, ry = -1;
                                        for (int i = 0; i < foundIds.size(); i++) {
                                            if (!clickedIds.contains(foundIds.get(i))) {
                                                rx = xPositions.get(i) / 100;
                                                ry = yPositions.get(i) / 100;
                                                break;
                                            }
                                        }
                                        if (rx >= 0 && ry >= 0) {
                                            playMagnifierAnimation(rx, ry);
                                        }
                                    }
                                });
                            }
                        } catch (Throwable e) {
                            App.getInstance().showToast(PelriLiaActivity.this, "视频加载失败！");
                            back(null);
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }

    /**
     * Sends the device id, reward code and stage id, along with a fixed value of "3"; the reply is
     * ignored.
     */
    public void reportAdReward(int reward) {//2失败看视频恢复，3提示，4闯关成功
        HashMap map = new HashMap<String, String>();
        map.put("imei", App.getInstance().imei);
        String strResultType = reward + "";
        map.put("kind", strResultType);
        String strNumber = stageId + "";
        map.put("number", strNumber);
        String strValue = "3";
        map.put("value", strValue);
        ApiClient.reportAdView(map, new ResultCallback() {
            @Override
            public <T> void onResult(T t) {
            }
        });
    }

    //检查隐私协议
    public final boolean checkPrivacyPolicy() {
        // Shows the privacy dialog when any of the three permissions is missing, the user is new,
        // or the policy hasn't been accepted; returns whether the permissions were already granted
        // at the time of the call.
        boolean good = false;
        try {
            //读写权限
            final String[] permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE};
            good = hasPermissions(permissions);
            if (!good || App.getInstance().newUser || !App.getInstance().privacyAgreed) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                        .setTitle(R.string.privacy_Policy)
                        .setIcon(R.drawable.logosmall)
                        .setCancelable(false);
                dialog.setPositiveButton(R.string.agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Accepting asks for the permissions with request code 1, whose result is
                        // handled in onRequestPermissionsResult, and stores the acceptance.
                        ActivityCompat.requestPermissions(PelriLiaActivity.this, permissions, 1);
                        App.getInstance().prefs.put(PelriLiaActivity.this, "privatepolicy", true);
                        App.getInstance().privacyAgreed = true;
                    }
                });
                dialog.setNegativeButton(R.string.refuse, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Refusing deletes the agreement directory, stores the refusal and closes
                        // the screen.
                        App.getInstance().deleteRecursive(new File(App.getStoragePath() + "/privatepolicyagree/"));
                        App.getInstance().prefs.put(PelriLiaActivity.this, "privatepolicy", false);
                        App.getInstance().privacyAgreed = false;
                        finish();
                    }
                });
                LayoutInflater inflater = LayoutInflater.from(this);
                TextView layout = (TextView) inflater.inflate(R.layout.dialog_text, null);
                layout.setText(R.string.privatepolicy);
                // Tapping the policy text opens the full policy in a web view screen with request
                // code 42.
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(PelriLiaActivity.this, Webview.class);
                        intent.putExtra("url", "http://policy.example:51702/difference/privatepolicy.png");
                        intent.putExtra("title", getString(R.string.privacy_Policy));
                        startActivityForResult(intent, 42);
                        overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                    }
                });
                layout.setMovementMethod(LinkMovementMethod.getInstance());
                dialog.setView(layout);
                dialog.show();
            }
        } catch (Throwable e) {
        }
        // An exception while building the dialog leaves the result false.
        return good;
    }

    //判断是否拥有权限
    public final boolean hasPermissions(String[] permissions) {
        // Stops at the first permission not granted; an empty array counts as all granted.
        for (String permission : permissions) {
            int result = ContextCompat.checkSelfPermission(this, permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                boolean good = true;
                // Any denial marks permissions as missing and shows a toast; an empty result array
                // leaves good true. Analytics are set up either way.
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        good = false;
                        break;
                    }
                }
                if (good) {
                    App.getInstance().hasPermissions = true;
                } else {
                    App.getInstance().hasPermissions = false;
                    App.getInstance().showToast(PelriLiaActivity.this, getString(R.string.permission_failed));
                }
                //初始化友盟
                App.getInstance().initUmeng();
            }
        }
    }
}
