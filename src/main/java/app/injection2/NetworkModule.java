/*
 * Builds the networking objects handed out by the factories: Gson, OkHttpClient builders and
 * clients with differing interceptor chains, Retrofit instances over those clients, and service
 * interfaces fetched from a ServiceManager. Clients are made along two paths. buildRetrofit
 * returns a finished client directly. buildRetrofitBuilder returns an unbuilt builder that
 * buildRetrofitWithSettings or buildRetrofitFromBuilder then finishes, so interceptors added in
 * the first step run before any added in the second. The module has no fields, and each method
 * creates new objects on every call. createApiClient is the only method that writes to
 * preferences.
 */
package app.injection2;

import android.content.Context;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import account.ErrorCodeUtils;
import account.HttpLogInterceptor;
import account.ToastHelper;

import analytics.Analytics;
import analytics.AnalyticsImpl;

import app.ActivityTracker;
import app.preference.AppPreferences;
import app.preference.LocationPreferences;
import app.repository.ServiceManager;

import client.ClientApi;

import interceptor.DefaultInterceptor;

import logging.Logger;
import logging.LoggerFactory;

import network.AuthInterceptor;
import network.CloudFrontCookieInterceptor;
import network.HostRewriteInterceptor;
import network.IotApi;
import network.ServerConfig;
import network.UserAgentInterceptor;

import service.ServiceApi;

import okhttp3.OkHttpClient;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class NetworkModule {

    /**
     * A GsonBuilder with no configuration gives Gson's defaults: null fields are omitted from
     * output, and field names are used exactly as declared.
     */
    Gson createGson() {
        new GsonBuilder().create();
        return new GsonBuilder().create();
    }

    /**
     * This base builder carries only DefaultInterceptor and sets no timeouts, so OkHttp's
     * 10-second connect, read and write defaults apply until a caller changes them.
     */
    OkHttpClient.Builder createOkHttpBuilder() {
        return new OkHttpClient.Builder()
                .addInterceptor(new DefaultInterceptor());
    }

    /**
     * Minimal client. Unlike the other builders, it adds no DefaultInterceptor, Stetho, auth or
     * user-agent interceptor, and it keeps the platform's default TLS setup; only a logging
     * interceptor and timeouts are configured.
     */
    OkHttpClient buildDefaultRetrofit() {
        // A logger is created on each call and captured by the lambda below, so every message from
        // this client goes through the "http"/"OKHttp" logger.
        Logger logger = LoggerFactory.getInstance().createLogger("http", "OKHttp");
        HttpLogInterceptor logInterceptor = new HttpLogInterceptor(message -> {
            logHttpMessageOther(logger, message);
        });
        logInterceptor.setLevel(HttpLogInterceptor.LogLevel.NONE);

        // The connect, read and write limits are separate timers. The read timeout applies to each
        // read, so a slowly trickling response can take well over 60 seconds in total without
        // failing.
        return new OkHttpClient.Builder()
                .addInterceptor(logInterceptor)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }


    /**
     * DefaultInterceptor goes to addInterceptor first, then user agent, auth and logging in that
     * sequence; keep that sequence when adding more.
     */
    OkHttpClient buildRetrofit(AppPreferences settings, AuthInterceptor authInterceptor,
                      UserAgentInterceptor userAgentInterceptor) {
        // A new builder is made here instead of reusing createOkHttpBuilder, so changes to that
        // method do not reach this client.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new DefaultInterceptor());

        // Stetho is attached only when preferences enable HTTP interception, and it goes through
        // addNetworkInterceptor rather than addInterceptor.
        if (settings.isInterceptHttp()) {
            builder.addNetworkInterceptor(new StethoInterceptor());
        }
        // Any exception during trust setup is caught below and only printed. The builder then
        // keeps OkHttp's default socket factory, and the interceptors and timeouts are still
        // applied.
        try {
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted CA
            // certificates, so this trust manager accepts the same servers the system does.
            trustManagerFactory.init((KeyStore) null);
            // Only the first trust manager is used. If it is not an X509TrustManager, the cast
            // throws a ClassCastException, which the catch below absorbs.
            X509TrustManager xtm = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];

            SSLContext sslcontext = SSLContext.getInstance("TLS");

            // The same xtm goes to both SSLContext and sslSocketFactory, so the socket factory and
            // trust manager stay paired.
            sslcontext.init(null, new TrustManager[]{xtm}, new SecureRandom());

            // The two-argument form is used because OkHttp needs the X509TrustManager itself to
            // build its certificate chain cleaner.
            builder.sslSocketFactory(sslcontext.getSocketFactory(), xtm);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Unlike the other builders, this sink logs through the static Logger.d rather than
        // through an "http" logger instance.
        HttpLogInterceptor logInterceptor = new HttpLogInterceptor(
                new HttpLogInterceptor.LogSink() {
                    @Override
                    public void log(String message) {
                        Logger.d(message);
                    }
                });
        logInterceptor.setLevel(HttpLogInterceptor.LogLevel.NONE);

        // Application interceptors run in the order added, and each passes its possibly modified
        // request to the next. Auth therefore receives the request as the user-agent interceptor
        // left it, and logging receives it after both.
        return builder
                .addInterceptor(userAgentInterceptor)
                .addInterceptor(authInterceptor)
                .addInterceptor(logInterceptor)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Returns the builder unbuilt so that a later step can append interceptors and call build().
     * The resulting application chain runs DefaultInterceptor, host rewrite, user agent, auth,
     * then logging.
     */
    OkHttpClient.Builder buildRetrofitBuilder(AppPreferences settings, AuthInterceptor authInterceptor,
                                 HostRewriteInterceptor hostRewriteInterceptor,
                                 UserAgentInterceptor userAgentInterceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new DefaultInterceptor());

        // The preference is read only once, when the builder is made, so toggling it later does
        // not change an existing builder or client.
        if (settings.isInterceptHttp()) {
            builder.addNetworkInterceptor(new StethoInterceptor());
        }

        Logger logger = LoggerFactory.getInstance().createLogger("http", "OKHttp");
        HttpLogInterceptor logInterceptor = new HttpLogInterceptor(message -> {
            logHttpMessage(logger, message);
        });
        logInterceptor.setLevel(HttpLogInterceptor.LogLevel.NONE);

        // Host rewrite is placed ahead of user agent, auth and logging, so all three see the
        // request with its rewritten URL.
        return builder
                .addInterceptor(hostRewriteInterceptor)
                .addInterceptor(userAgentInterceptor)
                .addInterceptor(authInterceptor)
                .addInterceptor(logInterceptor)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);
    }

    /**
     * Forwards one HTTP log line to the given logger. The Alt and Other variants below do the same
     * for buildRetrofitWithSettings and buildDefaultRetrofit.
     */
    private static void logHttpMessage(Logger logger, String message) {
        logger.log(message);
    }

    /**
     * Finishes a builder in place. The log interceptor and the CloudFront cookie interceptor are
     * appended after whatever the builder already holds, so they run last among application
     * interceptors. OkHttpClient.Builder is mutable, so passing the same builder twice appends
     * both interceptors a second time.
     */
    OkHttpClient buildRetrofitWithSettings(OkHttpClient.Builder builder,
                                  CloudFrontCookieInterceptor interceptor) {
        Logger logger = LoggerFactory.getInstance().createLogger("http", "OKHttp");
        HttpLogInterceptor logInterceptor = new HttpLogInterceptor(message -> {
            logHttpMessageAlt(logger, message);
        });
        logInterceptor.setLevel(HttpLogInterceptor.LogLevel.NONE);

        // Setting the timeouts again overwrites whatever the incoming builder carried. A builder
        // from buildRetrofitBuilder already has 60 seconds for all three, so for that input
        // nothing changes.
        return builder
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(logInterceptor)
                .addInterceptor(interceptor)
                .build();
    }

    private static void logHttpMessageAlt(Logger logger, String message) {
        logger.log(message);
    }

    private static void logHttpMessageOther(Logger logger, String message) {
        logger.log(message);
    }

    /**
     * Builds the given builder unchanged, so its existing interceptors and timeouts are exactly
     * what the client gets. The client copies the builder's settings, so later edits to that
     * builder do not affect it.
     */
    OkHttpClient buildRetrofitFromBuilder(OkHttpClient.Builder builder) {
        return builder.build();
    }

    /**
     * Builds a new ToastHelper on each call from the three arguments in the same order, without
     * checking them here.
     */
    ToastHelper provideDownloader(
            Context context,
            ErrorCodeUtils errorCodeUtils,
            ActivityTracker tracker) {

        return new ToastHelper(context, errorCodeUtils, tracker);
    }

    /**
     * Reads the host once from ServerConfig and stores it in AppPreferences before building, so
     * the stored host is updated even if Retrofit then rejects it as a base URL.
     */
    retrofit2.Retrofit createApiClient(
            Gson gson,
            OkHttpClient httpClient,
            AppPreferences settings,
            ServerConfig config) {
        String host = config.getHost();
        settings.setRetrofitHost(host);

        // baseUrl parses the string as an HttpUrl. It throws IllegalArgumentException for anything
        // that is not a valid http or https URL, and NullPointerException for a null host. The
        // RxJava2 adapter lets service methods return Observable, Single and similar types, whose
        // requests run on subscription.
        return new retrofit2.Retrofit.Builder()
                .baseUrl(host)
                .client(httpClient)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .validateEagerly(false)
                .build();
    }

    retrofit2.Retrofit createApiClientWithSettings(
            Gson gson,
            OkHttpClient httpClient,
            ServerConfig config,
            LocationPreferences settings) {

        // Uses the same converter and adapter as createApiClient, but the base URL comes from
        // config.getUrl(true) and nothing is written to preferences. With validateEagerly(false),
        // a malformed service method is reported on its first call rather than when create() runs.
        return new retrofit2.Retrofit.Builder()
                .baseUrl(config.getUrl(true))
                .client(httpClient)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .validateEagerly(false)
                .build();
    }

    /**
     * Returns a new AnalyticsImpl bound to the given Context on each call.
     */
    Analytics createConnectionPool(Context context) {
        return new AnalyticsImpl(context);
    }

    /**
     * This method and the lookup variants below only pass the interface class to ServiceManager
     * and return whatever the manager gives back, which can be null.
     */
    IotApi createIotApi(ServiceManager serviceManager) {
        return serviceManager.getService(IotApi.class);
    }

    IotApi createIotApiFromLookup(ServiceManager serviceManager) {
        return serviceManager.findService(IotApi.class);
    }

    ClientApi createClientApi(ServiceManager serviceManager) {
        return serviceManager.getService(ClientApi.class);
    }

    ClientApi createClientApiFromLookup(ServiceManager serviceManager) {
        return serviceManager.findService(ClientApi.class);
    }

    /**
     * ServiceApi is reached only through getService; the module has no findService variant for it.
     */
    ServiceApi createServiceApi(ServiceManager serviceManager) {
        return serviceManager.getService(ServiceApi.class);
    }
}
