package db

import org.robolectric.RuntimeEnvironment
import app.injection.AppComponentProvider
import app.injection2.DatabaseModule
import com.privovio.data.models.access.LocationPinWithDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    @Test
    fun keepsAPinAndClearsItOnSignOut() {
        // The app component lives as long as the process: the database is the one its context opens.
        val component = AppComponentProvider.get(RuntimeEnvironment.getApplication())
        val database = DatabaseModule().provideAppDatabase(component.context)
        database.locationPinDao().insert(LocationPinWithDevice("door-1", mutableListOf("reader-1"), 5L))

        val reopened = DatabaseModule().provideAppDatabase(component.context)
        assertEquals(mutableListOf("reader-1"), reopened.locationPinDao().findByDoorId("door-1")?.deviceIds)

        component.localStore.logout() // the app wipes uid.db on a thread of its own
        repeat(250) { if (database.locationPinDao().findByDoorId("door-1") == null) return; Thread.sleep(20) }
        assertNull(database.locationPinDao().findByDoorId("door-1"))
    }
}
