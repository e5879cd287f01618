package injection

import com.privovio.identification.ui.read.ReadCardBinder
import com.privovio.identification.ui.read.TalkReadCardController
import com.privovio.identification.ui.read.TalkReadCardFragment

/** Field injection for the NFC card screens. */
object IdentificationInjector {
    @JvmStatic
    fun inject(fragment: TalkReadCardFragment) {
        ReadCardBinder.bindController(fragment, TalkReadCardController())
    }
}
