package network

/**
 * The app's remote configuration as the sign-in pages receive it; they read nothing from it yet.
 */
class AppConfig
