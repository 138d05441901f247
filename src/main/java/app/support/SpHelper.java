/*
 * Wraps one SharedPreferences file with typed get and put calls, picking the type from the runtime
 * class of the value. The constructor opens the file in private mode and keeps a single Editor
 * that every put reuses and commits.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class SpHelper {

    /**
     * Replaced by the file name passed to the constructor.
     */
    public String fileName = "my_sp";
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;


    public SpHelper(Context context, String file) {
        this.fileName = file;
        prefs = context.getSharedPreferences(file, context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public boolean contains(Context context, String key) {
        if (prefs == null || editor == null) {
            return false;
        }
        return prefs.contains(key);
    }

    public Object get(Context context, String key, Object defaultObject) {
        if (prefs == null || editor == null) {
            return null;
        }

        // The default value picks the typed getter, so callers must pass a default of the stored
        // type: get(ctx, "videoAdToast", 0) boxes 0 as an Integer and calls getInt. A null default
        // or another type such as Double returns null, and reading a key stored under a different
        // type throws ClassCastException.
        if (defaultObject instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return prefs.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return prefs.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof String) {
            return prefs.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Set) {
            return prefs.getStringSet(key, (Set<String>) defaultObject);
        }
        return null;
    }

    public void put(Context context, String key, Object object) {
        if (prefs == null || editor == null) {
            return;
        }

        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Set) {
            editor.putStringSet(key, (Set) object);
        } else {
            editor.putString(key, (String) object);
        }
        // commit writes to storage before returning, on the calling thread.
        editor.commit();
    }
}
