/*
 * Lifecycle hooks a module implements to follow Android Application startup and receive its
 * Application.
 */
package app.base;

import android.app.Application;
import android.content.Context;

public interface ApplicationLifecycle {


    void attachBaseContext(Context base);

    void onCreate(Application application);


    void setApplication(Application application);
    Context getApplicationContext();
}
