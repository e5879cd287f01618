package app.core;

import dagger.android.DispatchingAndroidInjector;
import singleton.SingletonHolder;

/** Sets a component holder's Android injector (the component injects its holder). */
public final class ApplicationMembersInjector {
    private ApplicationMembersInjector() {
    }

    public static void injectAndroidInjector(SingletonHolder<?> holder, DispatchingAndroidInjector<Object> injector) {
        holder.androidInjector = injector;
    }

    public static void injectSetInjected(SingletonHolder<?> holder) {
        holder.injected = true;
    }
}
