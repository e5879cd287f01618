package ak;

import app.lifecycle.FragmentLifecycleEvent;
import io.reactivex.subjects.Subject;

/**
 * A fragment that publishes its lifecycle events.
 */
public interface FragmentLifecycleable {
    Subject<FragmentLifecycleEvent> provideLifecycleSubject();
}
