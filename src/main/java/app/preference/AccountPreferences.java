/*
 * Reads and writes account session values (device id, token, its expiry, profile and login flag)
 * in the preference store opened under the name account. Getters fall back when a key is absent:
 * an empty string for the device id, null for token and profile, 0 for the expiry and false for
 * the login flag.
 */
package app.preference;

import android.content.Context;

import storage.PreferenceStore;

public class AccountPreferences extends PreferenceStore {
    private static String deviceRemoteIdKey = "KEY_DEVICE_REMOTE_ID";

    AccountPreferences(Context context) {
        super(context, "account", true);
    }

    public String getDeviceRemoteId() {
        return preferences.getString(deviceRemoteIdKey, "");
    }

    public long getTokenExpire() {
        return getPreferences().getLong("KEY_TOKEN_EXPIRE", 0L);
    }

    public String getUserProfile() {
        return getPreferences().getString("user_profile_v2", null);
    }

    public String getUserToken() {
        return getPreferences().getString("user_token_v3", null);
    }

    public boolean isUserLogin() {
        return getPreferences().getBoolean("KEY_USER_LOGIN", false);
    }

    public void setTokenExpire(long tokenExpire) {
        // apply() makes the value visible to readers at once and writes it to disk in the
        // background.
        getEditor().putLong("KEY_TOKEN_EXPIRE", tokenExpire).apply();
    }

    public void setUserProfile(String profile) {
        getEditor().putString("user_profile_v2", profile).apply();
    }

    public void setUserToken(String token) {
        getEditor().putString("user_token_v3", token).apply();
    }

    public void setDeviceRemoteId(String deviceRemoteId) {
        // Unlike the other setters here, this one stages the value on the editor and persists it
        // through the store's save() rather than apply().
        getEditor().putString(deviceRemoteIdKey, deviceRemoteId);
        save();
    }

    public void setUserLogin(boolean isLogin) {
        getEditor().putBoolean("KEY_USER_LOGIN", isLogin).apply();
    }
}
