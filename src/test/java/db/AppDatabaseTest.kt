package db

import org.robolectric.RuntimeEnvironment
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
        val database = DatabaseModule().provideAppDatabase(RuntimeEnvironment.getApplication())
        database.locationPinDao().insert(LocationPinWithDevice("door-1", mutableListOf("reader-1"), 5L))

        val reopened = DatabaseModule().provideAppDatabase(RuntimeEnvironment.getApplication())
        assertEquals(mutableListOf("reader-1"), reopened.locationPinDao().findByDoorId("door-1")?.deviceIds)

        reopened.clearAllTables()
        assertNull(database.locationPinDao().findByDoorId("door-1"))
    }
}
