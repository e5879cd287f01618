package subcomponent

/** The HTTP client the base component hands out (to UpdateManager and the API clients). */
typealias SubComponent = okhttp3.OkHttpClient
