package backend

/** Puts one build of the app on the stand-in backend's firmware record, in place of what it held. */
fun BackendServer.publishBuild(version: String, build: Int) = synchronized(firmware) {
    firmware.clear()
    firmware.add(mapOf("platform" to "android", "product" to "uid-identity-talk-app", "channel" to "release", "version" to version,
        "version_build" to build, "md5" to "", "created" to System.currentTimeMillis()))
}
