package navigation

import route.Request

/** Result of a navigation started by RouteBuilder.navigate(context, callback). */
interface NavCallback {
    fun onNavigated(request: Request)

    fun onFailed(request: Request, code: Int)
}
