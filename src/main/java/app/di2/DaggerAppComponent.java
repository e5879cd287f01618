/*
 * Builds the application-level injector from a parent BaseComponent and hands out injectors for
 * eight activity, service and application classes. Builder requires the parent before build.
 * AppComponentImpl then wires its providers once in initialize. Most of them call a parent
 * accessor on every get, while four wrap factories in DoubleCheck, so each of those builds one
 * instance per component and returns it to every later caller. Injecting the AppComponentFactory
 * installs a DispatchingAndroidInjector whose map sends each class to a new builder. That builder
 * makes a small injector, which sets the object's members from the parent and the shared
 * providers.
 */
package app.di2;

import android.content.Context;

import app.ActivityTracker;
import app.ServerHolder;
import analytics.Analytics;
import app.application.AppApplicationMembersInjector;
import account.AccountManager;
import app.base.PresenterMembersInjector;
import app.core.ApplicationMembersInjector;
import app.feedback.FeedbackModel;
import app.feedback.FeedbackModelFactory;
import app.feedback.FeedbackModule;
import app.feedback.FeedbackPresenter;
import app.feedback.FeedbackPresenterFactory;
import app.feedback.FeedbackRouterFactory;
import app.feedback.FeedbackStringFactory;
import app.feedback.FeedbackTitleFactory;
import app.feedback.FeedbackView;
import app.feedback.FeedbackViewFactory;
import app.injection.BaseComponent;
import app.iot.AwsIotCertificateProvider;
import app.iot.AwsIotCertificateProviderFactory;
import app.iot.AwsIotCertificateProviderMembersInjector;
import app.iot.AwsIotPreferences;
import app.iot.AwsIotPreferencesFactory;
import app.iot.AwsMqttServiceMembersInjector;
import app.iot.CheckJobServiceMembersInjector;
import app.iot.MqttClient;
import app.iot.MqttClientFactory;
import app.mfa.DefaultMfaMethod;
import app.mfa.DefaultMfaMethodFactory;
import app.mfa.MfaMethodHolder;
import app.mfa.MfaMethodHolderFactory;
import app.preference.AppPreferences;
import app.preference.LocationPreferences;
import app.preference.UserBuildStore;
import app.push.AwsPushClient;
import app.push.AwsPushClientFactory;
import app.repository.AppRepository;
import app.router.Router;
import app.session.SessionManager;
import update.UpdateManager;

import account.PrivilegeChecker;
import account.ToastHelper;

import com.ui.android.AppApplication;
import com.ui.android.cmpts.push.aws.AwsMqttService;
import com.ui.android.cmpts.push.aws.CheckJobService;
import com.ui.android.ui.feedback.FeedbackActivity;
import com.ui.android.ui.feedback.FeedbackMembersInjector;
import com.ui.android.ui.main.MainActivity;
import com.ui.android.ui.main.MainActivityMembersInjector;
import com.ui.android.ui.main.MainController;
import com.ui.android.ui.main.MainPresenter;
import com.ui.android.ui.options.AppOptionsActivity;
import com.ui.android.ui.setting.SettingActivity;
import com.ui.android.ui.setting.SettingActivityMembersInjector;
import com.ui.android.ui.setting.SettingController;
import com.ui.android.ui.setting.SettingControllerMembersInjector;
import com.ui.android.ui.setting.SettingControllerProvider;
import com.ui.android.ui.splash.SplashActivity;
import com.privovio.basebusiness.cmpt.location.BuildingChooser;
import com.privovio.basebusiness.cmpt.location.BuildingChooserFactory;
import com.privovio.basebusiness.cmpt.location.BuildingChooserMembersInjector;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import network.NetworkComponent;

import java.util.Collections;
import java.util.Map;

public final class DaggerAppComponent {
    /**
     * Each call returns a new, empty Builder; build throws until a BaseComponent has been set on
     * it.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * The required parent stays null until setModule or parentComponent is called, and a later
         * call replaces the earlier value.
         */
        private BaseComponent module;
        public Builder setModule(BaseComponent module) {
            // A null argument throws NullPointerException here, so a successful call always leaves
            // a non-null parent.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
        /** The name that AppComponentFactory builds by. */
        public Builder parentComponent(BaseComponent module) {
            return setModule(module);
        }
        public AppComponent build() {
            // Throws IllegalStateException when no parent was set. Each successful build makes a
            // separate AppComponentImpl, and each one has its own DoubleCheck caches, so two
            // builds never share a push client or MQTT client.
            Preconditions.checkBuilderRequirement(module, BaseComponent.class);
            return new AppComponentImpl(module);
        }
        /**
         * Private, so builder() is the only way to get one.
         */
        private Builder() { }
    }

    /**
     * Implements AppComponent. The plain getters delegate to the parent, and getDataStore is
     * served from a cached provider. bootTasks is inherited, so it checks the login through
     * getHttpClient and starts that same cached push client.
     */
    private static final class AppComponentImpl implements AppComponent {
        /**
         * The anonymous providers capture this and hand it to every builder they create, so each
         * subcomponent reads the module and shared providers of this instance.
         */
        private final AppComponentImpl self = this;
        private final BaseComponent module;
        /**
         * Builder providers: each get returns a new builder, so no builder state carries over from
         * one injected object to the next.
         */
        private Provider<AppOptionsActivitySubcomponent.Builder> appOptionsBuilderProvider;
        private Provider<FeedbackActivitySubcomponent.Builder> feedbackBuilderProvider;
        private Provider<SettingActivitySubcomponent.Builder> settingBuilderProvider;
        private Provider<SplashActivitySubcomponent.Builder> splashBuilderProvider;
        private Provider<MainActivitySubcomponent.Builder> mainBuilderProvider;
        private Provider<AppSubcomponent.Builder> appBuilderProvider;
        private Provider<AwsMqttServiceSubcomponent.Builder> awsBuilderProvider;
        private Provider<CheckJobServiceSubcomponent.Builder> checkJobBuilderProvider;
        /**
         * Every provider from here down is assigned in initialize. Only clientProvider,
         * dataStoreProvider, sessionCacheProvider and apiServiceProvider cache their result; the
         * rest query the parent on each get.
         */
        private Provider<Analytics> ekProvider;
        private Provider<AccountManager> networkClientProvider;
        private Provider<AwsIotPreferences> clientProvider;
        private Provider<Context> contextProvider;
        private Provider<AwsPushClient> dataStoreProvider;
        private Provider<MqttClient> sessionCacheProvider;
        private Provider<AppPreferences> preferencesProvider;
        private Provider<ToastHelper> sessionProvider;
        private Provider<Router.Builder> routerProvider;
        private Provider<LocationPreferences> repositoryProvider;
        private Provider<ServerHolder> configProvider;
        private Provider<NetworkComponent> databaseProvider;
        private Provider<DefaultMfaMethod> serviceFactoryProvider;
        private Provider<MfaMethodHolder> apiServiceProvider;
        private Provider<AppRepository> resourceProvider;
        private Provider<PrivilegeChecker> apiProvider;

        /**
         * The parent is assigned before wiring begins. The getters and subcomponents read this
         * field, and initialize passes the same object to each provider class.
         */
        private AppComponentImpl(BaseComponent module) {
            this.module = module;
            initialize(module);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final BaseComponent module) {
            // Nothing is built here until the dispatching injector looks up a class and calls get.
            // Each get returns a new builder bound to self.
            this.appOptionsBuilderProvider = new Provider<AppOptionsActivitySubcomponent.Builder>() {
                @Override
                public AppOptionsActivitySubcomponent.Builder get() {
                    return new AppOptionsActivityBuilder(self);
                }
            };
            this.feedbackBuilderProvider = new Provider<FeedbackActivitySubcomponent.Builder>() {
                @Override
                public FeedbackActivitySubcomponent.Builder get() {
                    return new FeedbackActivityBuilder(self);
                }
            };
            this.settingBuilderProvider = new Provider<SettingActivitySubcomponent.Builder>() {
                @Override
                public SettingActivitySubcomponent.Builder get() {
                    return new SettingActivityBuilder(self);
                }
            };
            this.splashBuilderProvider = new Provider<SplashActivitySubcomponent.Builder>() {
                @Override
                public SplashActivitySubcomponent.Builder get() {
                    return new SplashActivityBuilder(self);
                }
            };
            this.mainBuilderProvider = new Provider<MainActivitySubcomponent.Builder>() {
                @Override
                public MainActivitySubcomponent.Builder get() {
                    return new MainActivityBuilder(self);
                }
            };
            this.appBuilderProvider = new Provider<AppSubcomponent.Builder>() {
                @Override
                public AppSubcomponent.Builder get() {
                    return new AppApplicationBuilder(self);
                }
            };
            this.awsBuilderProvider = new Provider<AwsMqttServiceSubcomponent.Builder>() {
                @Override
                public AwsMqttServiceSubcomponent.Builder get() {
                    return new AwsMqttServiceBuilder(self);
                }
            };
            this.checkJobBuilderProvider = new Provider<CheckJobServiceSubcomponent.Builder>() {
                @Override
                public CheckJobServiceSubcomponent.Builder get() {
                    return new CheckJobServiceBuilder(self);
                }
            };
            // These are plain parent-backed providers, and each get calls the matching parent
            // accessor again.
            this.ekProvider = new EkProvider(module);
            this.networkClientProvider = new NetworkClientProvider(module);
            this.contextProvider = new ContextProvider(module);
            // contextProvider must be assigned on the line above, because the factory receives the
            // provider reference at this point and a field that is still null would stay null
            // inside it. DoubleCheck builds AwsIotPreferences on the first get, with thread-safe
            // construction, and returns that object on every later get.
            this.clientProvider = DoubleCheck.provider(AwsIotPreferencesFactory.create(contextProvider));
            // Depends on ekProvider, networkClientProvider, contextProvider and clientProvider, so
            // it must come after all four. This cached push client is the one getDataStore returns
            // and the one injected into AppApplication.
            this.dataStoreProvider = DoubleCheck.provider(AwsPushClientFactory.create(ekProvider, networkClientProvider, contextProvider, clientProvider));
            // One cached MqttClient per component, shared by the AwsMqttService and
            // CheckJobService injectors.
            this.sessionCacheProvider = DoubleCheck.provider(MqttClientFactory.create(contextProvider));
            this.preferencesProvider = new PreferencesProvider(module);
            this.sessionProvider = new SessionProvider(module);
            this.routerProvider = new RouterProvider(module);
            this.repositoryProvider = new RepositoryProvider(module);
            this.configProvider = new ConfigProvider(module);
            this.databaseProvider = new DatabaseProvider(module);
            // databaseProvider and sessionProvider must be assigned first. This provider is not
            // wrapped in DoubleCheck, so nothing at this level caches its result; only the holder
            // built on the next line is cached.
            this.serviceFactoryProvider = DefaultMfaMethodFactory.create(databaseProvider, sessionProvider);
            // The holder is built on its first get from whatever serviceFactoryProvider supplies
            // at that moment, and every later get returns that same holder.
            this.apiServiceProvider = DoubleCheck.provider(MfaMethodHolderFactory.create(serviceFactoryProvider));
            // This provider and apiProvider are read only by MainActivityInjector, which passes
            // both to MainPresenter.
            this.resourceProvider = new ResourceProvider(module);
            this.apiProvider = new ApiProvider(module);
        }

        @Override
        public void inject(AppComponentFactory instance) {
            injectApplication(instance);
        }

        @Override
        public NetworkComponent getDatabase() {
            // This getter and the others down to getPreferences call the parent on every call.
            // checkNotNullFromComponent throws NullPointerException if the parent returns null, so
            // callers never receive null.
            return Preconditions.checkNotNullFromComponent(module.getRepositoryComponent());
        }

        @Override
        public ActivityTracker getAnalytics() {
            return Preconditions.checkNotNullFromComponent(module.getAnalyticsComponent());
        }

        @Override
        public AccountManager getHttpClient() {
            // Uses the same parent accessor as NetworkClientProvider, and this is the getter
            // bootTasks uses for its login check.
            return Preconditions.checkNotNullFromComponent(module.getLocalStore());
        }

        @Override
        public SessionManager getSessionManager() {
            return Preconditions.checkNotNullFromComponent(module.getPushComponent());
        }

        @Override
        public AppPreferences getPreferences() {
            // Uses the same parent accessor as PreferencesProvider, so this getter and the
            // providers see the same source.
            return Preconditions.checkNotNullFromComponent(module.getNetworkComponent());
        }

        @Override
        public AwsPushClient getDataStore() {
            // Unlike the other getters, this one goes through the DoubleCheck provider, so every
            // call returns the one AwsPushClient this component built.
            return dataStoreProvider.get();
        }

        private DispatchingAndroidInjector<Object> createInjector() {
            // The class-keyed map comes from mapOfInjectorFactories and the string-keyed map is
            // empty. The dispatcher matches an object's exact runtime class, so a subclass of a
            // listed class is not found and inject throws IllegalArgumentException.
            return DispatchingAndroidInjector_Factory.newInstance(mapOfInjectorFactories(), Collections.emptyMap());
        }

        private AppComponentFactory injectApplication(AppComponentFactory instance) {
            // The dispatching injector is created inside this call, after initialize ran in the
            // constructor, so every builder provider in its map is already assigned.
            ApplicationMembersInjector.injectAndroidInjector(instance, createInjector());
            ApplicationMembersInjector.injectSetInjected(instance);
            return instance;
        }

        // Raw casts widen each typed builder provider to the common injector factory type
        @SuppressWarnings({"unchecked", "rawtypes"})
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfInjectorFactories() {
            // Eight entries, matching the presize. To inject a MainActivity, the dispatcher calls
            // mainBuilderProvider.get, then create with that activity, then inject on the
            // resulting MainActivityInjector.
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(8)
                    .put(AppOptionsActivity.class, (Provider) appOptionsBuilderProvider)
                    .put(FeedbackActivity.class, (Provider) feedbackBuilderProvider)
                    .put(SettingActivity.class, (Provider) settingBuilderProvider)
                    .put(SplashActivity.class, (Provider) splashBuilderProvider)
                    .put(MainActivity.class, (Provider) mainBuilderProvider)
                    .put(AppApplication.class, (Provider) appBuilderProvider)
                    .put(AwsMqttService.class, (Provider) awsBuilderProvider)
                    .put(CheckJobService.class, (Provider) checkJobBuilderProvider)
                    .build();
        }

        /**
         * The parent-backed provider classes start here. Each holds only the parent, calls one
         * accessor on every get, and rejects a null result with NullPointerException. This one
         * feeds only the push client factory.
         */
        private static final class EkProvider implements Provider<Analytics> {
            private final BaseComponent module;
            EkProvider(BaseComponent module) {
                this.module = module;
            }
            @Override
            public Analytics get() {
                return Preconditions.checkNotNullFromComponent(module.getNavigationComponent());
            }
        }

        /**
         * Backs networkClientProvider, which goes to the push client factory, the feedback
         * presenter and MainPresenter.
         */
        private static final class NetworkClientProvider implements Provider<AccountManager> {
            private final BaseComponent module;
            NetworkClientProvider(BaseComponent module) {
                this.module = module;
            }
            @Override
            public AccountManager get() {
                return Preconditions.checkNotNullFromComponent(module.getLocalStore());
            }
        }

        /**
         * Backs contextProvider, which feeds the three factories in initialize, the feedback model
         * and MainPresenter.
         */
        private static final class ContextProvider implements Provider<Context> {
            private final BaseComponent module;
            ContextProvider(BaseComponent module) {
                this.module = module;
            }

            @Override
            public Context get() {
                return Preconditions.checkNotNullFromComponent(module.getContext());
            }
        }

        /**
         * Backs preferencesProvider, which is read by the feedback presenter factory and
         * MainPresenter.
         */
        private static final class PreferencesProvider implements Provider<AppPreferences> {
            private final BaseComponent module;
            PreferencesProvider(BaseComponent module) {
                this.module = module;
            }
            @Override
            public AppPreferences get() {
                return Preconditions.checkNotNullFromComponent(module.getNetworkComponent());
            }
        }

        /**
         * Supplies ToastHelper to the MFA method factory, the feedback presenter and
         * MainPresenter.
         */
        private static final class SessionProvider implements Provider<ToastHelper> {
            private final BaseComponent module;
            SessionProvider(BaseComponent module) {
                this.module = module;
            }
            @Override
            public ToastHelper get() {
                return Preconditions.checkNotNullFromComponent(module.getUserComponent());
            }
        }

        /**
         * Read only by the feedback router factory, whose router is then cached per feedback
         * injector.
         */
        private static final class RouterProvider implements Provider<Router.Builder> {
            private final BaseComponent module;
            RouterProvider(BaseComponent module) {
                this.module = module;
            }
            @Override
            public Router.Builder get() {
                return Preconditions.checkNotNullFromComponent(module.getFragmentBuilder());
            }
        }

        /**
         * Passed only to MainPresenter; MainActivityInjector also calls the same parent accessor
         * directly for the chooser and the activity.
         */
        private static final class RepositoryProvider implements Provider<LocationPreferences> {
            private final BaseComponent module;
            RepositoryProvider(BaseComponent module) {
                this.module = module;
            }
            @Override
            public LocationPreferences get() {
                return Preconditions.checkNotNullFromComponent(module.getSettingsComponent());
            }
        }

        /**
         * Passed only to MainPresenter; the MQTT service and MainActivity read the same parent
         * accessor directly.
         */
        private static final class ConfigProvider implements Provider<ServerHolder> {
            private final BaseComponent module;
            ConfigProvider(BaseComponent module) {
                this.module = module;
            }
            @Override
            public ServerHolder get() {
                return Preconditions.checkNotNullFromComponent(module.getConfig());
            }
        }

        /**
         * Uses the same accessor as getDatabase and feeds the MFA method factory and
         * MainPresenter.
         */
        private static final class DatabaseProvider implements Provider<NetworkComponent> {
            private final BaseComponent module;
            DatabaseProvider(BaseComponent module) {
                this.module = module;
            }
            @Override
            public NetworkComponent get() {
                return Preconditions.checkNotNullFromComponent(module.getRepositoryComponent());
            }
        }

        /**
         * MainActivityInjector calls this same parent accessor directly for the controller and the
         * privilege checker.
         */
        private static final class ApiProvider implements Provider<PrivilegeChecker> {
            private final BaseComponent module;
            ApiProvider(BaseComponent module) {
                this.module = module;
            }
            @Override
            public PrivilegeChecker get() {
                return Preconditions.checkNotNullFromComponent(module.getDeviceInfo());
            }
        }

        /**
         * AppApplicationInjector calls this same parent accessor directly to set the
         * AppRepository.
         */
        private static final class ResourceProvider implements Provider<AppRepository> {
            private final BaseComponent module;
            ResourceProvider(BaseComponent module) {
                this.module = module;
            }
            @Override
            public AppRepository get() {
                return Preconditions.checkNotNullFromComponent(module.getCardReaderComponent());
            }
        }
    }

    /**
     * Injects AppApplication by calling parent accessors directly instead of going through the
     * provider fields. Only the push client comes from a cached provider, and it is the same
     * instance getDataStore returns.
     */
    private static final class AppApplicationInjector implements AppSubcomponent {
        private final AppApplicationInjector self = this;
        private final AppComponentImpl component;
        private AppApplicationInjector(AppComponentImpl component, AppApplication application) {
            this.component = component;
        }
        @Override
        public void inject(AppApplication application) {
            injectAppApplication(application);
        }
        private AppApplication injectAppApplication(AppApplication instance) {
            // If any accessor here returns null, NullPointerException is thrown partway through,
            // and the members set before it stay set.
            AppApplicationMembersInjector.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(component.module.getNetworkComponent()));
            AppApplicationMembersInjector.injectAccountManager(instance, Preconditions.checkNotNullFromComponent(component.module.getLocalStore()));
            AppApplicationMembersInjector.injectAwsPushClient(instance, component.dataStoreProvider.get());
            AppApplicationMembersInjector.injectLocationPreferences(instance, Preconditions.checkNotNullFromComponent(component.module.getSettingsComponent()));
            AppApplicationMembersInjector.injectAppRepository(instance, Preconditions.checkNotNullFromComponent(component.module.getCardReaderComponent()));
            AppApplicationMembersInjector.injectSyncComponent(instance, Preconditions.checkNotNullFromComponent(component.module.getSyncComponent()));
            AppApplicationMembersInjector.injectAppDatabase(instance, Preconditions.checkNotNullFromComponent(component.module.getAppDatabase()));
            AppApplicationMembersInjector.injectActivityTracker(instance, Preconditions.checkNotNullFromComponent(component.module.getAnalyticsComponent()));
            return instance;
        }
    }

    /**
     * Extends an abstract builder class, while the other builders implement interfaces. create
     * rejects a null application with NullPointerException and returns a new injector on each
     * call.
     */
    private static final class AppApplicationBuilder extends AppSubcomponent.Builder {
        private final AppComponentImpl component;
        private AppApplicationBuilder(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public AppSubcomponent create(AppApplication instance) {
            Preconditions.checkNotNull(instance);
            return new AppApplicationInjector(component, instance);
        }
    }

    private static final class AppOptionsActivityInjector implements AppOptionsActivitySubcomponent {
        private final AppOptionsActivityInjector self = this;
        private final AppComponentImpl component;
        private AppOptionsActivityInjector(AppComponentImpl component, AppOptionsActivity activity) {
            this.component = component;
        }
        /**
         * Sets no members. Because the class has a map entry, dispatching an AppOptionsActivity
         * still resolves and does not throw.
         */
        @Override
        public void inject(AppOptionsActivity instance) {

        }
    }

    /**
     * Each create returns a new injector, and a null activity throws NullPointerException before
     * one is made.
     */
    private static final class AppOptionsActivityBuilder implements AppOptionsActivitySubcomponent.Builder {
        private final AppComponentImpl component;
        private AppOptionsActivityBuilder(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public AppOptionsActivitySubcomponent create(AppOptionsActivity instance) {
            Preconditions.checkNotNull(instance);
            return new AppOptionsActivityInjector(component, instance);
        }
    }

    /**
     * Injects the MQTT service. It builds a new certificate provider for each injection but takes
     * the IoT preferences and MQTT client from the component's caches.
     */
    private static final class AwsMqttServiceInjector implements AwsMqttServiceSubcomponent {
        private final AwsMqttServiceInjector self = this;
        private final AppComponentImpl component;
        private AwsMqttServiceInjector(AppComponentImpl component, AwsMqttService service) {
            this.component = component;
        }
        @Override
        public void inject(AwsMqttService instance) {
            injectAwsMqttService(instance);
        }

        /**
         * The factory creates the object from the parent context, and injectMqttHelper fills its
         * members before the service receives it.
         */
        private AwsIotCertificateProvider getMqttHelper() {
            return injectMqttHelper(AwsIotCertificateProviderFactory.newInstance(Preconditions.checkNotNullFromComponent(component.module.getContext())));
        }

        private AwsMqttService injectAwsMqttService(AwsMqttService instance) {
            AwsMqttServiceMembersInjector.injectCertificateManager(instance, getMqttHelper());
            // This is the same cached AwsIotPreferences the certificate provider received, so the
            // service and its certificate provider use one preferences object.
            AwsMqttServiceMembersInjector.injectIotPreferences(instance, component.clientProvider.get());
            AwsMqttServiceMembersInjector.injectDispatcher(instance, Preconditions.checkNotNullFromComponent(component.module.getLocalStore()));
            AwsMqttServiceMembersInjector.injectRepository(instance, Preconditions.checkNotNullFromComponent(component.module.getPushComponent()));
            AwsMqttServiceMembersInjector.injectGson(instance, Preconditions.checkNotNullFromComponent(component.module.getGson()));
            AwsMqttServiceMembersInjector.injectDeviceSettings(instance, Preconditions.checkNotNullFromComponent(component.module.getNetworkComponent()));
            AwsMqttServiceMembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(component.module.getContext()));
            // Shared with CheckJobServiceInjector through the same DoubleCheck provider.
            AwsMqttServiceMembersInjector.injectMqttClient(instance, component.sessionCacheProvider.get());
            AwsMqttServiceMembersInjector.injectNotifier(instance, Preconditions.checkNotNullFromComponent(component.module.getConfig()));
            return instance;
        }

        /**
         * Members are set in this order. A null from any parent accessor throws
         * NullPointerException before the service gets the certificate provider.
         */
        private AwsIotCertificateProvider injectMqttHelper(AwsIotCertificateProvider instance) {
            AwsIotCertificateProviderMembersInjector.injectRegisterApi(instance, Preconditions.checkNotNullFromComponent(component.module.getCacheComponent()));
            AwsIotCertificateProviderMembersInjector.injectDeviceSettings(instance, Preconditions.checkNotNullFromComponent(component.module.getNetworkComponent()));
            AwsIotCertificateProviderMembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(component.module.getLocalStore()));
            AwsIotCertificateProviderMembersInjector.injectIotPreferences(instance, component.clientProvider.get());
            return instance;
        }
    }

    /**
     * Returns a new injector per service instance and throws NullPointerException for null.
     */
    private static final class AwsMqttServiceBuilder implements AwsMqttServiceSubcomponent.Builder {
        private final AppComponentImpl component;
        private AwsMqttServiceBuilder(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public AwsMqttServiceSubcomponent create(AwsMqttService instance) {
            Preconditions.checkNotNull(instance);
            return new AwsMqttServiceInjector(component, instance);
        }
    }

    /**
     * Sets only two members: the cached MqttClient, so this job and the MQTT service share one
     * client within a component, and the account manager from the parent.
     */
    private static final class CheckJobServiceInjector implements CheckJobServiceSubcomponent {
        private final CheckJobServiceInjector self = this;
        private final AppComponentImpl component;
        private CheckJobServiceInjector(AppComponentImpl component, CheckJobService service) {
            this.component = component;
        }
        @Override
        public void inject(CheckJobService instance) {
            injectCheckJobService(instance);
        }
        private CheckJobService injectCheckJobService(CheckJobService instance) {
            CheckJobServiceMembersInjector.injectMqttClient(instance, component.sessionCacheProvider.get());
            CheckJobServiceMembersInjector.injectDispatcher(instance, Preconditions.checkNotNullFromComponent(component.module.getLocalStore()));
            return instance;
        }
    }

    /**
     * Each create makes a new injector after rejecting a null service.
     */
    private static final class CheckJobServiceBuilder implements CheckJobServiceSubcomponent.Builder {
        private final AppComponentImpl component;
        private CheckJobServiceBuilder(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public CheckJobServiceSubcomponent create(CheckJobService instance) {
            Preconditions.checkNotNull(instance);
            return new CheckJobServiceInjector(component, instance);
        }
    }

    /**
     * Builds a provider graph for each activity in its constructor. The activity is wrapped as a
     * provider, and the view, router, model, string, title and presenter are each cached, so one
     * injector yields one of each.
     */
    private static final class FeedbackActivityInjector implements FeedbackActivitySubcomponent {
        private final FeedbackActivityInjector self = this;
        private final AppComponentImpl component;
        private Provider<FeedbackActivity> activityProvider;
        private Provider<FeedbackView> feedbackViewProvider;
        private Provider<Router> feedbackRouterProvider;
        private Provider<FeedbackModel> feedbackModelProvider;
        private Provider<String> feedbackStringProvider;
        private Provider<String> feedbackTitleProvider;
        private Provider<FeedbackPresenter> feedbackPresenterProvider;

        @SuppressWarnings("unchecked")
        private FeedbackActivityInjector(AppComponentImpl component, FeedbackModule feedbackModule, FeedbackActivity activity) {
            this.component = component;
            initialize(feedbackModule, activity);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final FeedbackModule feedbackModule, final FeedbackActivity activity) {
            // InstanceFactory returns this same activity on every get, and the view, string and
            // title factories receive it this way.
            this.activityProvider = InstanceFactory.create(activity);
            this.feedbackViewProvider = DoubleCheck.provider(FeedbackViewFactory.create(feedbackModule, activityProvider));
            // The router is built from the parent's Router.Builder through routerProvider and
            // cached only for this injector.
            this.feedbackRouterProvider = DoubleCheck.provider(FeedbackRouterFactory.create(feedbackModule, component.routerProvider));
            // Must come after the router line, because the model factory receives
            // feedbackRouterProvider by reference at this point.
            this.feedbackModelProvider = DoubleCheck.provider(FeedbackModelFactory.create(feedbackModule, component.contextProvider, feedbackRouterProvider));
            this.feedbackStringProvider = DoubleCheck.provider(FeedbackStringFactory.create(feedbackModule, activityProvider));
            this.feedbackTitleProvider = DoubleCheck.provider(FeedbackTitleFactory.create(feedbackModule, activityProvider));
            // Assigned last, because it takes four local providers plus three component providers,
            // and all of them must already be set when the factory is created.
            this.feedbackPresenterProvider = DoubleCheck.provider(FeedbackPresenterFactory.create(feedbackViewProvider, component.networkClientProvider, component.preferencesProvider, component.sessionProvider, feedbackModelProvider, feedbackStringProvider, feedbackTitleProvider));
        }

        @Override
        public void inject(FeedbackActivity instance) {
            injectFeedbackActivity(instance);
        }

        private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
            // The presenter comes from this injector's cache, so injecting again through the same
            // injector sets the same presenter.
            PresenterMembersInjector.injectPresenter(instance, feedbackPresenterProvider.get());
            FeedbackMembersInjector.injectAccountManager(instance, Preconditions.checkNotNullFromComponent(component.module.getLocalStore()));
            FeedbackMembersInjector.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(component.module.getNetworkComponent()));
            // Comes from the same cached provider handed to the presenter factory, so any get of
            // it returns this same string.
            FeedbackMembersInjector.injectString(instance, feedbackStringProvider.get());
            return instance;
        }
    }

    /**
     * Each create gets its own new FeedbackModule and a new injector, so caches are never shared
     * between feedback activities.
     */
    private static final class FeedbackActivityBuilder implements FeedbackActivitySubcomponent.Builder {
        private final AppComponentImpl component;
        private FeedbackActivityBuilder(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public FeedbackActivitySubcomponent create(FeedbackActivity instance) {
            Preconditions.checkNotNull(instance);
            return new FeedbackActivityInjector(component, new FeedbackModule(), instance);
        }
    }

    /**
     * Builds every member anew on each inject, with no caching at this level. The only shared
     * objects are those behind the component's DoubleCheck providers or those the parent returns.
     */
    private static final class MainActivityInjector implements MainActivitySubcomponent {
        private final MainActivityInjector self = this;
        private final AppComponentImpl component;
        private MainActivityInjector(AppComponentImpl component, MainActivity activity) {
            this.component = component;
        }
        @Override
        public void inject(MainActivity instance) {
            injectMainActivity(instance);
        }

        private MainPresenter getMainPresenter() {
            // Passes providers, not values, so each value is fetched only when MainPresenter calls
            // get. apiServiceProvider is the cached MFA holder, and the rest call the parent on
            // each get.
            return new MainPresenter(component.contextProvider, component.repositoryProvider, component.configProvider, component.preferencesProvider, component.apiServiceProvider, component.databaseProvider, component.networkClientProvider, component.resourceProvider, component.apiProvider, component.sessionProvider);
        }

        private MainController getMainController() {
            // This method, getMainNavigator and getLocationProvider each construct a new object
            // from parent accessors on every call.
            return new MainController(Preconditions.checkNotNullFromComponent(component.module.getContext()), Preconditions.checkNotNullFromComponent(component.module.getDeviceInfo()));
        }

        private UpdateManager getMainNavigator() {
            return new UpdateManager(Preconditions.checkNotNullFromComponent(component.module.getContext()), Preconditions.checkNotNullFromComponent(component.module.getLoggerComponent()));
        }

        /**
         * Called from injectBuildingChooser, so each BuildingChooser gets its own UserBuildStore.
         */
        private UserBuildStore getLocationProvider() {
            return new UserBuildStore(Preconditions.checkNotNullFromComponent(component.module.getContext()));
        }

        private BuildingChooser getBuildingChooser() {
            // The chooser is created with no arguments and then field-injected. Its members come
            // from parent accessors, except for the build store created per call.
            return injectBuildingChooser(BuildingChooserFactory.newInstance());
        }

        private BuildingChooser injectBuildingChooser(BuildingChooser instance) {
            // This getSettingsComponent call and the one for the activity further down are
            // separate, so the two match only if the parent returns the same object each time.
            BuildingChooserMembersInjector.injectSiteSelection(instance, Preconditions.checkNotNullFromComponent(component.module.getSettingsComponent()));
            BuildingChooserMembersInjector.injectBuildingRepository(instance, Preconditions.checkNotNullFromComponent(component.module.getTaskComponent()));
            BuildingChooserMembersInjector.injectAccountManager(instance, Preconditions.checkNotNullFromComponent(component.module.getLocalStore()));
            BuildingChooserMembersInjector.injectBuildingPreferences(instance, getLocationProvider());
            return instance;
        }

        private MainActivity injectMainActivity(MainActivity instance) {
            // A null from any parent accessor throws NullPointerException midway, after the
            // earlier members are already set.
            MainActivityMembersInjector.injectPresenter(instance, getMainPresenter());
            MainActivityMembersInjector.injectController(instance, getMainController());
            MainActivityMembersInjector.injectBuildingChooser(instance, getBuildingChooser());
            MainActivityMembersInjector.injectAccountManager(instance, Preconditions.checkNotNullFromComponent(component.module.getLocalStore()));
            MainActivityMembersInjector.injectUpdateManager(instance, getMainNavigator());
            MainActivityMembersInjector.injectServerHolder(instance, Preconditions.checkNotNullFromComponent(component.module.getConfig()));
            MainActivityMembersInjector.injectToastHelper(instance, Preconditions.checkNotNullFromComponent(component.module.getUserComponent()));
            MainActivityMembersInjector.injectPrivilegeChecker(instance, Preconditions.checkNotNullFromComponent(component.module.getDeviceInfo()));
            MainActivityMembersInjector.injectLocationPreferences(instance, Preconditions.checkNotNullFromComponent(component.module.getSettingsComponent()));
            return instance;
        }
    }

    /**
     * Returns a new injector for each MainActivity and throws NullPointerException for a null one.
     */
    private static final class MainActivityBuilder implements MainActivitySubcomponent.Builder {
        private final AppComponentImpl component;
        private MainActivityBuilder(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public MainActivitySubcomponent create(MainActivity instance) {
            Preconditions.checkNotNull(instance);
            return new MainActivityInjector(component, instance);
        }
    }

    private static final class SplashActivityInjector implements SplashActivitySubcomponent {
        private final SplashActivityInjector self = this;
        private final AppComponentImpl component;
        private SplashActivityInjector(AppComponentImpl component, SplashActivity activity) {
            this.component = component;
        }
        /**
         * Sets no members. Its map entry still lets a SplashActivity dispatch without an
         * IllegalArgumentException.
         */
        @Override
        public void inject(SplashActivity instance) {

        }
    }

    /**
     * create rejects a null activity and otherwise returns a new injector each time.
     */
    private static final class SplashActivityBuilder implements SplashActivitySubcomponent.Builder {
        private final AppComponentImpl component;
        private SplashActivityBuilder(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public SplashActivitySubcomponent create(SplashActivity instance) {
            Preconditions.checkNotNull(instance);
            return new SplashActivityInjector(component, instance);
        }
    }

    /**
     * Creates a controller per inject through SettingControllerProvider and fills its preferences
     * and account manager. It then gives the controller to the activity, along with the same two
     * parent accessors read again.
     */
    private static final class SettingActivityInjector implements SettingActivitySubcomponent {
        private final SettingActivityInjector self = this;
        private final AppComponentImpl component;
        private SettingActivityInjector(AppComponentImpl component, SettingActivity activity) {
            this.component = component;
        }
        @Override
        public void inject(SettingActivity instance) {
            injectSettingActivity(instance);
        }

        private SettingController getSettingController() {
            // injectSettingController runs inside this call, so the controller is fully injected
            // before the activity receives it.
            return injectSettingController(SettingControllerProvider.createController(Preconditions.checkNotNullFromComponent(component.module.getContext())));
        }

        private SettingActivity injectSettingActivity(SettingActivity instance) {
            SettingActivityMembersInjector.injectController(instance, getSettingController());
            SettingActivityMembersInjector.injectAccountManager(instance, Preconditions.checkNotNullFromComponent(component.module.getLocalStore()));
            // getNetworkComponent and getLocalStore are each called twice per inject, once for the
            // controller and once for the activity. Both end up with the same object only if the
            // parent returns it each time.
            SettingActivityMembersInjector.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(component.module.getNetworkComponent()));
            return instance;
        }

        private SettingController injectSettingController(SettingController instance) {
            SettingControllerMembersInjector.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(component.module.getNetworkComponent()));
            SettingControllerMembersInjector.injectAccountManager(instance, Preconditions.checkNotNullFromComponent(component.module.getLocalStore()));
            return instance;
        }
    }

    /**
     * Every create returns a new SettingActivityInjector after rejecting a null activity.
     */
    private static final class SettingActivityBuilder implements SettingActivitySubcomponent.Builder {
        private final AppComponentImpl component;

        private SettingActivityBuilder(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public SettingActivitySubcomponent create(SettingActivity instance) {
            Preconditions.checkNotNull(instance);
            return new SettingActivityInjector(component, instance);
        }
    }
}
