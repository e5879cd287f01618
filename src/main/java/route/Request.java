package route;

import android.content.Context;
import android.content.Intent;

/** One route request: the path asked for, the context it starts from and the intent built for it. */
public class Request {
    private final Context context;
    private final String path;
    private final Intent intent;

    public Request(Context context, String path, Intent intent) {
        this.context = context;
        this.path = path;
        this.intent = intent;
    }

    public Context getContext() {
        return context;
    }

    public String getPath() {
        return path;
    }

    public Intent getIntent() {
        return intent;
    }

    @Override
    public String toString() {
        return "Request{" + path + '}';
    }
}
