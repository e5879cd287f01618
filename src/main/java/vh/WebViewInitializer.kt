package vh

import webbridge.InitCallback

/**
 * Base of the page set-ups that a browser screen or an MFA dialog runs on its WebView.
 */
abstract class WebViewInitializer : InitCallback
