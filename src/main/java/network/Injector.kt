/*
 * Sets the controller field of each of the two list fragments. Every call creates a new
 * controller.
 */
package network

import app.visitor.VisitorControllerInjector
import com.privovio.identification.ui.select.user.TalkSelectUserController
import com.privovio.identification.ui.select.user.TalkSelectUserFragment
import com.privovio.identification.ui.select.visitor.TalkSelectVisitorController
import com.privovio.identification.ui.select.visitor.TalkSelectVisitorFragment

/** Field injection for the assign screen's two tabs: each gets its list controller. */
object Injector {
    @JvmStatic
    fun inject(fragment: TalkSelectUserFragment) {
        fragment.controller = TalkSelectUserController()
    }

    @JvmStatic
    fun inject(fragment: TalkSelectVisitorFragment) {
        // The visitor fragment's controller is set through VisitorControllerInjector rather than
        // directly.
        VisitorControllerInjector.injectController(fragment, TalkSelectVisitorController())
    }
}
