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

import xr.z_2;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Builds HTTP clients, API clients and service lookups for the factories in this package; it has
 * no fields, and each build method starts a new builder.
 */
public class NetworkModule {

    Gson createGson() {
        new GsonBuilder().create();
        return new GsonBuilder().create();
    }

    /**
     * Holds DefaultInterceptor only and is returned unfinished, so the receiver can extend it.
     */
    z_2.a_2 createOkHttpBuilder() {
        return new z_2.a_2()
                .a(new DefaultInterceptor());
    }

    /**
     * Gets none of the DefaultInterceptor, Stetho, TLS, user-agent or auth setup that
     * buildRetrofit applies, only logging and the three 60-second values.
     */
    z_2 buildDefaultRetrofit() {
        Logger logger = LoggerFactory.getInstance().createLogger("http", "OKHttp");
        HttpLogInterceptor logInterceptor = new HttpLogInterceptor(message -> {
            logHttpMessageOther(logger, message);
        });
        logInterceptor.setLevel(HttpLogInterceptor.LogLevel.NONE);

        return new z_2.a_2()
                .a(logInterceptor)
                .e(60, TimeUnit.SECONDS)
                .Q(60, TimeUnit.SECONDS)
                .S(60, TimeUnit.SECONDS)
                .c();
    }


    /**
     * DefaultInterceptor goes to a first, then user agent, auth and logging in that sequence; keep
     * that sequence when adding more.
     */
    z_2 buildRetrofit(AppPreferences settings, AuthInterceptor authInterceptor,
                      UserAgentInterceptor userAgentInterceptor) {
        z_2.a_2 builder = new z_2.a_2()
                .a(new DefaultInterceptor());

        // Stetho is attached only when preferences enable HTTP interception, and it goes through b
        // rather than a.
        if (settings.isInterceptHttp()) {
            builder.b(new StethoInterceptor());
        }
        try {
            // A null KeyStore makes the factory load the platform's default trust store; the first
            // manager is cast to X509TrustManager.
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager xtm = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];

            SSLContext sslcontext = SSLContext.getInstance("TLS");

            // The same xtm goes to both SSLContext and R, so the socket factory and trust manager
            // stay paired.
            sslcontext.init(null, new TrustManager[]{xtm}, new SecureRandom());

            builder.R(sslcontext.getSocketFactory(), xtm);
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpLogInterceptor logInterceptor = new HttpLogInterceptor(
                new HttpLogInterceptor.LogSink() {
                    @Override
                    public void log(String message) {
                        com.privovio.uum.lib.logger.Logger.debug(message);
                    }
                });
        logInterceptor.setLevel(HttpLogInterceptor.LogLevel.NONE);

        return builder
                .a(userAgentInterceptor)
                .a(authInterceptor)
                .a(logInterceptor)
                .e(60, TimeUnit.SECONDS)
                .Q(60, TimeUnit.SECONDS)
                .S(60, TimeUnit.SECONDS)
                .c();
    }

    /**
     * Returned unfinished so buildRetrofitFromBuilder or buildRetrofitWithSettings can complete
     * it; each call starts a new builder.
     */
    z_2.a_2 buildRetrofitBuilder(AppPreferences settings, AuthInterceptor authInterceptor,
                                 HostRewriteInterceptor hostRewriteInterceptor,
                                 UserAgentInterceptor userAgentInterceptor) {
        z_2.a_2 builder = new z_2.a_2()
                .a(new DefaultInterceptor());

        if (settings.isInterceptHttp()) {
            builder.b(new StethoInterceptor());
        }

        Logger logger = LoggerFactory.getInstance().createLogger("http", "OKHttp");
        HttpLogInterceptor logInterceptor = new HttpLogInterceptor(message -> {
            logHttpMessage(logger, message);
        });
        logInterceptor.setLevel(HttpLogInterceptor.LogLevel.NONE);

        // HostRewriteInterceptor precedes user agent and auth, and no other method here uses it.
        return builder
                .a(hostRewriteInterceptor)
                .a(userAgentInterceptor)
                .a(authInterceptor)
                .a(logInterceptor)
                .e(60, TimeUnit.SECONDS)
                .Q(60, TimeUnit.SECONDS)
                .S(60, TimeUnit.SECONDS);
    }

    private static void logHttpMessage(Logger logger, String message) {
        logger.log(message);
    }

    /**
     * Mutates the builder passed in; here the 60-second values come before the log and cookie
     * interceptors, the reverse of the other methods.
     */
    z_2 buildRetrofitWithSettings(z_2.a_2 builder,
                                  CloudFrontCookieInterceptor interceptor) {
        Logger logger = LoggerFactory.getInstance().createLogger("http", "OKHttp");
        HttpLogInterceptor logInterceptor = new HttpLogInterceptor(message -> {
            logHttpMessageAlt(logger, message);
        });
        logInterceptor.setLevel(HttpLogInterceptor.LogLevel.NONE);

        return builder
                .e(60, TimeUnit.SECONDS)
                .Q(60, TimeUnit.SECONDS)
                .S(60, TimeUnit.SECONDS)
                .a(logInterceptor)
                .a(interceptor)
                .c();
    }

    private static void logHttpMessageAlt(Logger logger, String message) {
        logger.log(message);
    }

    private static void logHttpMessageOther(Logger logger, String message) {
        logger.log(message);
    }

    z_2 buildRetrofitFromBuilder(z_2.a_2 builder) {
        return builder.c();
    }

    /**
     * Despite the name, this builds a ToastHelper from context, error codes and the tracker.
     */
    ToastHelper provideDownloader(
            Context context,
            ErrorCodeUtils errorCodeUtils,
            ActivityTracker tracker) {

        return new ToastHelper(context, errorCodeUtils, tracker);
    }

    /**
     * Every call stores the configured host in settings, then uses the same host as the base for
     * the client.
     */
    mu.z_2 createApiClient(
            Gson gson,
            z_2 httpClient,
            AppPreferences settings,
            ServerConfig config) {
        String host = config.getHost();
        settings.setRetrofitHost(host);

        return new mu.z_2.b_2()
                .c(host)
                .g(httpClient)
                .b(ui.a_2.g(gson))
                .a(nu.g_2.d())
                .h(false)
                .e();
    }

    /**
     * The base comes from config.getUrl(true) rather than getHost(), and nothing is written to
     * preferences.
     */
    mu.z_2 createApiClientWithSettings(
            Gson gson,
            z_2 httpClient,
            ServerConfig config,
            LocationPreferences settings) {

        return new mu.z_2.b_2()
                .c(config.getUrl(true))
                .g(httpClient)
                .b(ui.a_2.g(gson))
                .a(nu.g_2.d())
                .h(false)
                .e();
    }

    /**
     * Despite the name, this returns a new AnalyticsImpl for the given context.
     */
    Analytics createConnectionPool(Context context) {
        return new AnalyticsImpl(context);
    }

    IotApi createIotApi(ServiceManager serviceManager) {
        return serviceManager.getService(IotApi.class);
    }

    /**
     * The FromLookup variants call findService where the others call getService.
     */
    IotApi createIotApiFromLookup(ServiceManager serviceManager) {
        return serviceManager.findService(IotApi.class);
    }

    ClientApi createClientApi(ServiceManager serviceManager) {
        return serviceManager.getService(ClientApi.class);
    }

    ClientApi createClientApiFromLookup(ServiceManager serviceManager) {
        return serviceManager.findService(ClientApi.class);
    }

    ServiceApi createServiceApi(ServiceManager serviceManager) {
        return serviceManager.getService(ServiceApi.class);
    }
}
