/*
 * Opens the given URI through the held activity with a view intent; if no app can handle it,
 * startActivity throws.
 */
package lib.common.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开QQ加群链接
 */
public class QqLauncher {
    public Activity activity;

    public QqLauncher(Activity activity) {
        this.activity = activity;
    }

    public void open(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }
}
