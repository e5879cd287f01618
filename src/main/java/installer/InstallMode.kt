package installer

/** How ApkInstaller hands the apk over: DEFAULT opens the system package installer. */
enum class InstallMode { DEFAULT }
