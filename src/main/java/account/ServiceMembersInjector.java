package account;

import com.google.gson.Gson;

import db.ErrorMessageDao;

import app.preference.AppPreferences;

import device.DeviceService;

import retrofit2.Retrofit;

/**
 * Static setters, each writing one dependency into a field of ErrorCodeUtils. Field names do not
 * follow the parameter types: Retrofit goes into userManager and DeviceService goes into
 * domainResManager.
 */
public final class ServiceMembersInjector  {
  public static void injectSession(
      ErrorCodeUtils instance, AppPreferences session) {
    instance.appMMKVPreference = session;
  }

  public static void injectTracker(
      ErrorCodeUtils instance, DeviceService tracker) {
    instance.domainResManager = tracker;
  }

  public static void injectClient(
      ErrorCodeUtils instance, Retrofit userClient) {
    instance.userManager = userClient;
  }

  public static void injectCache(
      ErrorCodeUtils instance, ErrorMessageDao cache) {
    instance.mErrorMessageDao = cache;
  }

  public static void injectGson(
      ErrorCodeUtils instance, Gson gson) {
    instance.gson = gson;
  }
}
