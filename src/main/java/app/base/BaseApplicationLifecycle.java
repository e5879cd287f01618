/*
 * Keeps the Application handed in through setApplication and returns it as the context, while
 * subclasses still supply onCreate. Until setApplication runs, getApplicationContext returns null.
 */
package app.base;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public abstract class  BaseApplicationLifecycle implements ApplicationLifecycle  {

    protected Context application;

    /** The same application context, under the name the modules read. */
    protected Context mContext;

    @Override
    public void attachBaseContext(Context base) {
        Log.d("ApplicationLife","attachBaseContext: "+base);
    }

    @Override
    public void setApplication(Application application) {
        this.application = application;
        this.mContext = application;
    }

    @Override
    public Context getApplicationContext() {
        Log.d("ApplicationLife","getApplicationContext: "+application);
        return application;
    }
}
