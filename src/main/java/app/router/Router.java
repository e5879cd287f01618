package app.router;

import okhttp3.OkHttpClient;

/**
 * The HTTP client of the feedback screen: the app's API client (auth, host and user-agent
 * interceptors), built from the builder the base component hands out. Router.Builder is
 * OkHttpClient.Builder.
 */
public class Router extends OkHttpClient {
    public Router(Builder builder) {
        super(builder);
    }
}
