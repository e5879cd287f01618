/*
 * Sends one feedback by serialising a FeedbackDataParam with Gson and posting it through the
 * Router's call, blocking on an io-scheduler thread. Nothing is sent until the returned
 * Completable is subscribed, and each subscription posts again. The HTTP status and the reply's
 * JSON code field together decide success. Any other outcome ends the Completable with a
 * RetrofitResponseException that carries the reply's code and message.
 */
package app.feedback;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.privovio.basebusiness.retrofit.RetrofitResponseException;
import com.privovio.data.models.feedback.FeedbackDataParam;

import app.router.Router;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Sends a feedback to the backend (POST eot/api/feedback). */
public class FeedbackModel {
    /**
     * Appended as-is to the host passed to submit.
     */
    static final String PATH = "/eot/api/feedback";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final Context context;
    private final Router router;
    private final Gson gson = new Gson();

    public FeedbackModel(Context context, Router router) {
        this.context = context;
        this.router = router;
    }

    /** Completes when the backend answers SUCCESS; fails with its code and message otherwise. */
    public Completable submit(String host, FeedbackDataParam data) {
        return Completable.fromAction(() -> {
            Request request = new Request.Builder()
                    .url(host + PATH)
                    .post(RequestBody.create(gson.toJson(data), JSON))
                    .build();
            // The try-with-resources closes the response on both the success path and the throwing
            // path.
            try (Response response = router.newCall(request).execute()) {
                String body = response.body() != null ? response.body().string() : "";
                // An empty or missing body leaves result, and so code, null, which then counts as
                // a failure.
                JsonObject result = body.isEmpty() ? null : gson.fromJson(body, JsonObject.class);
                String code = result != null && result.has("code") ? result.get("code").getAsString() : null;
                // A 200 reply with code "ERR" still fails, and so does a non-2xx reply whose code
                // is SUCCESS.
                if (!response.isSuccessful() || !"SUCCESS".equals(code)) {
                    // Without a msg field, the HTTP status message is used instead.
                    String msg = result != null && result.has("msg") ? result.get("msg").getAsString() : response.message();
                    throw new RetrofitResponseException(code, msg);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    public Context getContext() {
        return context;
    }
}
