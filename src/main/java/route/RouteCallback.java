package route;

/** Result of a route: success, or an error with a code (see router.ActivityRouter.CODE_*). */
public interface RouteCallback {
    void onSuccess(Request request);

    void onError(Request request, int code);
}
