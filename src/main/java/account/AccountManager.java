package account;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.privovio.data.models.account.Profile;
import com.privovio.data.models.net.CloudFrontCookie;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.preference.AccountPreferences;
import app.preference.AppPreferences;
import io.reactivex.Completable;

/**
 * The signed-in account: profile, token and device ids, kept in AccountPreferences. Listeners are
 * told when a user signs in, signs out, when the stored account is cleared and on every change.
 */
public class AccountManager {

    private static final String KEY_AVATAR_COOKIE = "KEY_AVATAR_COOKIE";
    private static final String KEY_THUMBNAIL_COOKIE = "KEY_THUMBNAIL_COOKIE";

    private final Context context;
    private final AccountPreferences accountPreferences;
    private final AppPreferences appPreferences;
    private final Gson gson;
    private final List<AccountListener> listeners = new CopyOnWriteArrayList<>();
    private AccountListener accountListener;
    private Profile profile;

    public AccountManager(Context context, AccountPreferences accountPreferences, AppPreferences appPreferences, Gson gson) {
        this.context = context.getApplicationContext();
        this.accountPreferences = accountPreferences;
        this.appPreferences = appPreferences;
        this.gson = gson;
    }

    /** The app's own listener; it is told before the others. */
    public void setAccountListener(AccountListener listener) {
        this.accountListener = listener;
    }

    public void addListener(AccountListener listener) {
        listeners.add(listener);
    }

    private List<AccountListener> allListeners() {
        List<AccountListener> all = new CopyOnWriteArrayList<>(listeners);
        if (accountListener != null) {
            all.add(0, accountListener);
        }
        return all;
    }

    /** Stores the account and tells the listeners that a user signed in. */
    public void onLogin(Profile profile, String token, long tokenExpires) {
        saveAccount(profile, token, tokenExpires, true);
    }

    /** Stores the account; only with notify=true is it a sign-in the listeners are told of. */
    public void saveAccount(Profile profile, String token, long tokenExpires, boolean notify) {
        accountPreferences.setUserToken(token);
        accountPreferences.setTokenExpire(tokenExpires);
        accountPreferences.setUserLogin(notify);
        saveProfile(profile);
        if (notify) {
            for (AccountListener listener : allListeners()) {
                listener.onLogin();
            }
        }
    }

    /** Signs out: listeners finish their sign-out work, then the stored account is cleared. */
    public void logout() {
        for (AccountListener listener : allListeners()) {
            Completable work = listener.onLogout();
            if (work != null) {
                work.onErrorComplete().blockingAwait();
            }
            listener.onLogout(false);
        }
        profile = null;
        accountPreferences.clear();
        for (AccountListener listener : allListeners()) {
            listener.onClear(true);
            listener.onChanged();
        }
    }

    public boolean isLoggedIn() {
        return accountPreferences.isUserLogin() && !TextUtils.isEmpty(getToken());
    }

    public boolean hasLogin() {
        return isLoggedIn();
    }

    /** The stored profile; reload=true reads it again from storage. */
    public synchronized Profile getProfile(Boolean reload) {
        if (profile == null || Boolean.TRUE.equals(reload)) {
            String json = accountPreferences.getUserProfile();
            profile = TextUtils.isEmpty(json) ? null : gson.fromJson(json, Profile.class);
        }
        return profile;
    }

    public void saveProfile(Profile profile) {
        synchronized (this) {
            this.profile = profile;
            accountPreferences.setUserProfile(profile == null ? null : gson.toJson(profile));
        }
        for (AccountListener listener : allListeners()) {
            listener.onChanged();
        }
    }

    public boolean isOwner(String userId) {
        return userId != null && userId.equals(getUserId());
    }

    public String getUserId() {
        Profile p = getProfile(false);
        return p == null ? null : p.getId();
    }

    public String getUserName() {
        Profile p = getProfile(false);
        return p == null ? null : p.getName();
    }

    public String getFirstName() {
        Profile p = getProfile(false);
        return p == null ? null : p.getFirstName();
    }

    public String getLastName() {
        Profile p = getProfile(false);
        return p == null ? null : p.getLastName();
    }

    public String getEmail() {
        Profile p = getProfile(false);
        return p == null ? null : p.getEmail();
    }

    public String getAvatarUri() {
        Profile p = getProfile(false);
        return p == null ? null : p.getAvatar();
    }

    public String getSiteName() {
        Profile p = getProfile(false);
        return p == null ? null : p.getLocationName();
    }

    public String getDefaultBuildingId() {
        Profile p = getProfile(false);
        return p == null ? null : p.getLocationId();
    }

    /** The workspace domain of the user's first company. */
    public String getDomain() {
        Profile p = getProfile(false);
        return p == null ? null : p.getDomain();
    }

    public String getToken() {
        return accountPreferences.getUserToken();
    }

    /** When the sign-in token expires, in epoch seconds. */
    public long getTokenExpire() {
        return accountPreferences.getTokenExpire();
    }

    public String getAuthToken() {
        return getToken();
    }

    public String getAccessToken() {
        return getToken();
    }

    /** CloudFront-signed media cookies are fetched with the user's token, so only when signed in. */
    public boolean isCloudFrontEnabled() {
        return isLoggedIn();
    }

    public CloudFrontCookie getAvatarCookie() {
        return readCookie(KEY_AVATAR_COOKIE);
    }

    public void setAvatarCookie(CloudFrontCookie cookie) {
        accountPreferences.getEditor().putString(KEY_AVATAR_COOKIE, gson.toJson(cookie)).commit();
    }

    public CloudFrontCookie getThumbnailCookie() {
        return readCookie(KEY_THUMBNAIL_COOKIE);
    }

    public void setThumbnailCookie(CloudFrontCookie cookie) {
        accountPreferences.getEditor().putString(KEY_THUMBNAIL_COOKIE, gson.toJson(cookie)).commit();
    }

    private CloudFrontCookie readCookie(String key) {
        String json = accountPreferences.getPreferences().getString(key, null);
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, CloudFrontCookie.class);
    }

    public void setRemoteDeviceId(String deviceId) {
        accountPreferences.setDeviceRemoteId(deviceId);
    }

    public String getDeviceId() {
        return accountPreferences.getDeviceRemoteId();
    }

    public String getDeviceFingerprint() {
        return appPreferences.getFingerprint();
    }

    /** The push (IoT) service id this device was registered under, "" before registration. */
    public String getServiceId() {
        return context.getSharedPreferences("aws_iot", Context.MODE_PRIVATE).getString("key_service_id", "");
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    /** The keystore alias of this user's IoT certificate. */
    public String getCertificateId() {
        return getUserId();
    }

    /** Push comes over AWS IoT MQTT, for a signed-in user. */
    public boolean isAwsEnabled() {
        return isLoggedIn();
    }
}
