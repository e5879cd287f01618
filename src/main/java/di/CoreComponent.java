package di;

import android.app.Application;
import android.content.Context;

import com.raldero.core.CoreApp;

import component.DaggerComponent;

/** The process-wide core component: the application context. The other components build on it. */
public interface CoreComponent extends DaggerComponent {

    void inject(CoreApp app);

    Context getContext();

    interface ComponentBuilder {
        ComponentBuilder setApplication(Application application);

        default ComponentBuilder application(Application application) {
            return setApplication(application);
        }

        CoreComponent build();
    }
}
