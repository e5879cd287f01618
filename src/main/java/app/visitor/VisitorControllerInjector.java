/*
 * Member injector that stores the supplied controller in the fragment's controller field; since
 * the fragment is in another package, that field has to be public.
 */
package app.visitor;

import com.privovio.identification.ui.select.visitor.TalkSelectVisitorController;
import com.privovio.identification.ui.select.visitor.TalkSelectVisitorFragment;

public final class VisitorControllerInjector {
    public static void injectController(TalkSelectVisitorFragment talkSelectVisitorFragment, TalkSelectVisitorController visitorController) {
        talkSelectVisitorFragment.controller = visitorController;
    }
}
