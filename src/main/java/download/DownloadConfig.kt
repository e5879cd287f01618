package download

import listener.DownloadListener

/** How UpdateDownloader fetches the apk, and who hears about it. */
class DownloadConfig {
    var installMode = false
        private set
    var unknownSourceInquiry = false
        private set
    var redirect = true
        private set
    var autoContinue = false
        private set
    var downloadListener: DownloadListener? = null
        private set

    fun setInstallMode(installMode: Boolean) = apply { this.installMode = installMode }

    fun setUnknownSourceInquiry(inquiry: Boolean) = apply { this.unknownSourceInquiry = inquiry }

    /** Whether HTTP redirects of the apk link are followed. */
    fun setRedirect(redirect: Boolean) = apply { this.redirect = redirect }

    /** Whether a partly downloaded file is continued instead of fetched again from the start. */
    fun setAutoContinue(autoContinue: Boolean) = apply { this.autoContinue = autoContinue }

    fun setDownloadListener(listener: DownloadListener) = apply { this.downloadListener = listener }
}
