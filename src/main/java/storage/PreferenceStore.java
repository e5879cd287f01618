package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

/**
 * A named key-value store. By default it lives in MMKV (shared across processes); with
 * useMmkv=false it is a plain SharedPreferences file. getEditor() hands out one editor, so several
 * puts can be written together by save() or commit().
 */
public class PreferenceStore {

    protected final SharedPreferences preferences;
    protected final SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    public PreferenceStore(Context context, String name) {
        this(context, name, true);
    }

    public PreferenceStore(Context context, String name, boolean useMmkv) {
        if (useMmkv) {
            MMKV.initialize(context);
            preferences = MMKV.mmkvWithID(name, MMKV.MULTI_PROCESS_MODE, null);
        } else {
            preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
        sharedPreferences = preferences;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public synchronized SharedPreferences.Editor getEditor() {
        if (editor == null) {
            editor = preferences.edit();
        }
        return editor;
    }

    public void save() {
        getEditor().commit();
    }

    public void clear() {
        getEditor().clear().commit();
    }
}
