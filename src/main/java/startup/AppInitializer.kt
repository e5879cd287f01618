package startup

import android.app.Application

/** One piece of start-up work that the app module runs from onCreate. */
interface AppInitializer {
    fun initialize(applicaton: Application)
}
