package app.base;

/**
 * 前后台状态：0 前台，1 后台
 */
public class LifecycleTracker {
    public static int state = 0;
    /**
     * In milliseconds since the epoch; it stays 0 until the first time the app goes to the
     * background.
     */
    public static long timestamp = 0; //进入后台的时间
}
