package ak;

import app.lifecycle.LifecycleEvent;
import io.reactivex.subjects.Subject;

/**
 * An activity that publishes its lifecycle events.
 */
public interface ActivityLifecycleable {
    Subject<LifecycleEvent> provideLifecycleSubject();
}
