/*
 * Holds app-wide settings in the preference store named app: server endpoints and environment,
 * cookie and token names, debug switches, login history and per-file download tags. Each setting
 * is a getter and setter pair on a fixed key, and the getter returns a default when the key is
 * absent. Writes take three paths: commit() through preferences.edit() or getEditor() writes
 * synchronously, apply() on getEditor() returns before the disk write, and some setters stage a
 * value on getEditor() and then call the store's save(). The one-line methods at the end forward
 * to these pairs under other names.
 */
package app.preference;

import android.content.Context;

import account.AppUtils;

import storage.PreferenceStore;

public class AppPreferences extends PreferenceStore {
    /**
     * Public key names let other classes address the same entries; the fingerprint key is private
     * and every other key is an inline literal.
     */
    public static String doorbellTypeKey = "KEY_DOORBELL_TYPE";
    private static String fingerprintKey = "KEY_FINGERPRINT";
    public static String clientUniqueIdKey = "client-unique-id";
    public static String forceWebrtcKey = "KEY_FORCE_WEBRTC";
    public static String lastLoginCompanyKey = "KEY_LAST_LOGIN_COMPANY";
    public static String lastLoginDomainKey = "KEY_LAST_LOGIN_DOMAIN";

    public AppPreferences(Context context) {
        // Uses the two-argument PreferenceStore constructor, where the account and location stores
        // pass a third flag.
        super(context, "app");
    }

    public void setClientUniqueId(String clientId) {
        getEditor().putString(clientUniqueIdKey, clientId);
        save();
    }

    public void setInterceptHttp(boolean interceptHttp) {
        // commit() writes synchronously, so the flag is on disk when this returns.
        preferences.edit().putBoolean("KEY_INTERCEPT_HTTP", interceptHttp).commit();
    }

    public boolean isInterceptHttp() {
        return preferences.getBoolean("KEY_INTERCEPT_HTTP", false);
    }

    public void setShowErrorDetail(boolean showErrorDetail) {
        preferences.edit().putBoolean("KEY_SHOW_ERROR_DETAIL", showErrorDetail).commit();
    }

    public boolean isShowErrorDetail() {
        // Defaults to true, unlike the other boolean flags here, so details are shown until they
        // are explicitly switched off.
        return preferences.getBoolean("KEY_SHOW_ERROR_DETAIL", true);
    }

    public void setAllFeatureEnabled(boolean ignoreFeatureTag) {
        preferences.edit().putBoolean("KEY_ALL_FEATURE_V2", ignoreFeatureTag).commit();
    }

    public void setApiDomain(String apiDomain) {
        // Stored as given; getApiDomain passes the stored value through AppUtils.normalizeEnv on
        // every read.
        getEditor().putString("api_domain_v4", apiDomain).commit();
    }

    public void setCellBasedUrl(String cellBasedUrl) {
        getEditor().putString("KEY_CELL_BASED_URL", cellBasedUrl).commit();
    }

    public void setCheckAlphaUpdate(boolean checkAlphaUpdate) {
        preferences.edit().putBoolean("key_check_alpha_update_v2", checkAlphaUpdate).commit();
    }

    public void setCloudUrl(String cloudUrl) {
        getEditor().putString("KEY_CLOUD_URL", cloudUrl).commit();
    }

    public void setCustomApiDomain(String customApiDomain) {
        getEditor().putString("api_domain_custom_v4", customApiDomain).commit();
    }

    /** Where the app's firmware record (the update banner's newer build) is asked for. */
    public String getFirmwareHost() {
        // Falls back to a built-in host when no value has been saved.
        return preferences.getString("KEY_FIRMWARE_HOST", "https://fw-upload.example");
    }

    public void setFirmwareHost(String firmwareHost) {
        preferences.edit().putString("KEY_FIRMWARE_HOST", firmwareHost).commit();
    }

    public void setDoorbellType(String doorbellType) {
        // Staged on the store's editor and persisted by save(), the same pattern as the
        // fingerprint, client id, WebRTC and last-login setters.
        getEditor().putString(doorbellTypeKey, doorbellType);
        save();
    }

    public void setErrorCodeUpdateTime(long errorCodeUpdateTime) {
        preferences.edit().putLong("KEY_ERROR_CODE_UPDATE_TIME", errorCodeUpdateTime).commit();
    }

    public void setForceDevChannel(boolean forceDevChannel) {
        preferences.edit().putBoolean("KEY_FORCE_DEV_CHANNEL", forceDevChannel).commit();
    }

    public void setForceWebrtc(boolean forceWebrtc) {
        getEditor().putBoolean(forceWebrtcKey, forceWebrtc);
        save();
    }

    public void setCookieEnv(String cookieEnv) {
        getEditor().putString("KEY_COOKIE_ENV", cookieEnv).commit();
    }

    public void setCookieRefreshToken(String refreshToken) {
        getEditor().putString("KEY_COOKIE_REFRESH_TOKEN", refreshToken).commit();
    }

    public void setCookieToken(String cookieToken) {
        getEditor().putString("KEY_COOKIE_TOKEN", cookieToken).commit();
    }

    public void setLastLoginCompany(String domainType, String lastLoginCompany) {
        // The key joins the prefix and the domain type, e.g. domainType eu gives
        // KEY_LAST_LOGIN_COMPANY_eu, so each domain type keeps its own company; a null type
        // becomes the suffix null.
        getEditor().putString(lastLoginCompanyKey + "_" + domainType, lastLoginCompany);
        save();
    }

    public void setLastLoginDomain(String lastLoginDomain) {
        getEditor().putString(lastLoginDomainKey, lastLoginDomain);
        save();
    }

    public void setLastVersionCode(int lastVersionCode) {
        // apply() rather than commit(): the value is visible at once but reaches disk in the
        // background.
        getEditor().putInt("KEY_LAST_VERSION_CODE", lastVersionCode).apply();
    }

    public void setLoginUrl(String loginUrl) {
        getEditor().putString("KEY_LOGIN_URL", loginUrl).commit();
    }

    public void setPortalUrl(String portalUrl) {
        getEditor().putString("KEY_PORTAL_URL", portalUrl).commit();
    }

    public void setRetrofitHost(String url) {
        getEditor().putString("key_retrofit_host", url).apply();
    }

    public void setWebFileDownloadCompleteEtag(String start, String etag) {
        // One entry per start value, e.g. start index gives
        // KEY_WEB_FILE_DOWNLOAD_COMPLETE_ETAG_START_index; nothing in this class removes these
        // entries.
        getEditor().putString("KEY_WEB_FILE_DOWNLOAD_COMPLETE_ETAG_START_" + start, etag).apply();
    }

    public void setWebIconHost(String webIconHost) {
        getEditor().putString("KEY_WEB_ICON_HOST", webIconHost).apply();
    }

    public String getFingerprint() {
        return preferences.getString(fingerprintKey, "");
    }

    public boolean isCheckAlphaUpdate() {
        return preferences.getBoolean("key_check_alpha_update_v2", false);
    }

    public boolean isAllFeatureEnabled() {
        return preferences.getBoolean("KEY_ALL_FEATURE_V2", false);
    }

    public String getApiDomain() {
        // An unset key falls back to qa, and both the stored and the default value go through
        // AppUtils.normalizeEnv.
        return AppUtils.normalizeEnv(preferences.getString("api_domain_v4", "qa"));
    }

    public String getCellBasedUrl() {
        return preferences.getString("KEY_CELL_BASED_URL", "https://default");
    }

    public String getClientUniqueId() {
        return preferences.getString(clientUniqueIdKey, "");
    }

    public String getCustomApiDomain() {
        // Falls back to a built-in URL when unset; unlike getApiDomain, this value is returned
        // without normalizing.
        return preferences.getString("api_domain_custom_v4", "https://api-gateway.alpha.example");
    }

    public String getDomainType() {
        // Nothing in this class writes this key, so an empty string means no other code has stored
        // it.
        return preferences.getString("KEY_DOMAIN_TYPE", "");
    }

    public String getDoorbellType() {
        return preferences.getString(doorbellTypeKey, "");
    }

    public long getErrorCodeUpdateTime() {
        return preferences.getLong("KEY_ERROR_CODE_UPDATE_TIME", 0L);
    }

    public boolean isForceWebrtc() {
        return preferences.getBoolean(forceWebrtcKey, false);
    }

    public String getCookieEnv() {
        return preferences.getString("KEY_COOKIE_ENV", "");
    }

    public String getCookieToken() {
        return preferences.getString("KEY_COOKIE_TOKEN", "");
    }

    public String getLastLoginCompany(String domainType) {
        // Reads the per-domain key built in setLastLoginCompany; a domain type with nothing saved
        // returns an empty string.
        return preferences.getString(lastLoginCompanyKey + "_" + domainType, "");
    }

    public String getLastLoginDomain() {
        return preferences.getString(lastLoginDomainKey, "");
    }

    public int getLastVersionCode() {
        // Returns 0 when no version code has been stored.
        return preferences.getInt("KEY_LAST_VERSION_CODE", 0);
    }

    public String getLoginUrl() {
        return preferences.getString("KEY_LOGIN_URL", "");
    }

    public String getPortalUrl() {
        return preferences.getString("KEY_PORTAL_URL", "");
    }

    public String getRetrofitHost() {
        return preferences.getString("key_retrofit_host", "");
    }

    public String getWebFileDownloadCompleteEtag(String start) {
        // Same key scheme as setWebFileDownloadCompleteEtag; an empty string when that start value
        // has no saved tag.
        return preferences.getString("KEY_WEB_FILE_DOWNLOAD_COMPLETE_ETAG_START_" + start, "");
    }

    public boolean isForceDevChannel() {
        return preferences.getBoolean("KEY_FORCE_DEV_CHANNEL", false);
    }

    public void setFingerprint(String fingerprint) {
        getEditor().putString(fingerprintKey, fingerprint);
        save();
    }

    public int getDataVersion() {
        return preferences.getInt("KEY_DATA_VERSION", 0);
    }

    public void setDataVersion(int dataVersion) {
        // getDataVersion returns 0 until a value has been stored here.
        getEditor().putInt("KEY_DATA_VERSION", dataVersion).commit();
    }

    public void setTokenKey(String tokenKey) {
        getEditor().putString("KEY_TOKEN_KEY", tokenKey).commit();
    }

    public String getTokenCookieName() {
        // Reads the key that setTokenKey writes.
        return preferences.getString("KEY_TOKEN_KEY", "");
    }

    public void setRefreshTokenKey(String refreshTokenKey) {
        getEditor().putString("KEY_REFRESH_TOKEN_KEY", refreshTokenKey).commit();
    }

    public String getRefreshTokenKey() {
        return preferences.getString("KEY_REFRESH_TOKEN_KEY", "");
    }

    // Names the callers use for the settings above.
    public String getCookiePrefix() { return getCookieEnv(); }
    /**
     * Writes the cookie environment that getCookiePrefix reads back.
     */
    public void setEnv(String env) { setCookieEnv(env); }
    public String getRetrofitInitHost() { return getRetrofitHost(); }
    /**
     * Reports the forced developer-channel flag, false unless setForceDevChannel stored true.
     */
    public boolean isDevMode() { return isForceDevChannel(); }
    /**
     * Returns the normalized api_domain_v4 value, not the custom domain that setApi writes.
     */
    public String getChannelSetting() { return getApiDomain(); }
    public void saveDomain(String domain) { setLastLoginDomain(domain); }
    /**
     * Writes api_domain_custom_v4, which getCustomApiDomain reads; getChannelSetting does not see
     * this value.
     */
    public void setApi(String api) { setCustomApiDomain(api); }
    public void setPortal(String portal) { setPortalUrl(portal); }
    public void setLogin(String login) { setLoginUrl(login); }
    public void setCloud(String cloud) { setCloudUrl(cloud); }
    /**
     * The domain argument is the same suffix that setLastLoginCompany appends to the key.
     */
    public String getCompanyName(String domain) { return getLastLoginCompany(domain); }
    public void saveCompanyName(String domain, String name) { setLastLoginCompany(domain, name); }
}
