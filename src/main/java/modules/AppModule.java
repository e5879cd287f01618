package modules;

import android.app.Application;
import android.content.Context;

/** The core component's module: the context is the application's. */
public class AppModule {

    public Context provideContext(Application application) {
        return application;
    }
}
