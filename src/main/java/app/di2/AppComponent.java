/*
 * Exposes shared app services taken from a parent graph, plus a default boot task that starts the
 * push client only while the account manager reports a login.
 */
package app.di2;

import app.ActivityTracker;
import account.AccountManager;
import app.injector.HasInjector;
import app.preference.AppPreferences;
import app.push.AwsPushClient;
import app.session.SessionManager;

import dagger.android.AndroidInjector;

import network.NetworkComponent;

public interface AppComponent extends AndroidInjector<AppComponentFactory>, HasInjector {
    ActivityTracker getAnalytics();

    NetworkComponent getDatabase();

    AccountManager getHttpClient();

    AppPreferences getPreferences();

    AwsPushClient getDataStore();

    SessionManager getSessionManager();

    /** What runs after the device boots: push comes back for a signed-in user. */
    default Runnable bootTasks() {
        return () -> {
            // The login check happens each time the task runs, not when bootTasks creates the
            // task.
            if (getHttpClient().isLoggedIn()) getDataStore().start();
        };
    }
}
