package init

import android.app.Application
import android.os.Handler
import android.os.HandlerThread
import com.airbnb.epoxy.EpoxyController
import startup.AppInitializer

class EpoxyInitializer : AppInitializer {
    override fun initialize(applicaton: Application) {
        // Applies to every EpoxyController built after this call.
        EpoxyController.setGlobalDuplicateFilteringDefault(true)

        //create thread for epoxy
        val thread = HandlerThread("epoxy").apply {
            // The thread is never quit, so it lasts for the whole process.
            start()
        }
        // handler bound to the epoxy thread; the instance is not kept
        Handler(thread.looper)
    }
}
