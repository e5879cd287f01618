/*
 * Static setters that each write one injected dependency straight into a field of AppApplication,
 * so those fields must be visible from this package. Nothing here checks for null or enforces an
 * order. The caller that performs injection must call every setter before the matching field is
 * first read.
 */
package app.application;

import account.AccountManager;
import account.ErrorCodeUtils;
import app.ActivityTracker;
import app.preference.AppPreferences;
import app.preference.LocationPreferences;
import app.push.AwsPushClient;
import app.repository.AppRepository;
import com.privovio.data.local.AppDatabase;
import com.ui.android.AppApplication;

/** Sets the injected fields of the app's lifecycle module. */
public final class AppApplicationMembersInjector {
  /**
   * The class is never instantiated; only its static methods are used.
   */
  private AppApplicationMembersInjector() {}

  public static void injectAppPreferences(AppApplication instance, AppPreferences value) {
    instance.mAppPreference = value;
  }

  public static void injectAccountManager(AppApplication instance, AccountManager value) {
    instance.mAccountManager = value;
  }

  /**
   * The AwsPushClient is stored in the field mPushHttpService.
   */
  public static void injectAwsPushClient(AppApplication instance, AwsPushClient value) {
    instance.mPushHttpService = value;
  }

  public static void injectLocationPreferences(AppApplication instance, LocationPreferences value) {
    instance.mLocationPreference = value;
  }

  public static void injectAppRepository(AppApplication instance, AppRepository value) {
    instance.mAppRepository = value;
  }

  /**
   * The method's name and its field differ: the ErrorCodeUtils value goes into userSession.
   */
  public static void injectSyncComponent(AppApplication instance, ErrorCodeUtils value) {
    instance.userSession = value;
  }

  public static void injectAppDatabase(AppApplication instance, AppDatabase value) {
    instance.mAppDatabase = value;
  }

  public static void injectActivityTracker(AppApplication instance, ActivityTracker value) {
    instance.mActivityManager = value;
  }
}
