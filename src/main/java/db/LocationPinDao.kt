/*
 * Declares the storage of LocationPinWithDevice records keyed by a string id. The door-named
 * methods pass the door id straight through as that id, so a pin is found, deleted and observed by
 * its door.
 */
package db

import com.privovio.data.models.access.LocationPinWithDevice
import kotlinx.coroutines.flow.Flow

/** Doors the user pinned, newest first. */
abstract class LocationPinDao {
    abstract fun insert(location: LocationPinWithDevice)
    abstract fun deleteById(locationId: String)
    abstract fun getById(locationId: String): LocationPinWithDevice?
    abstract fun getAll(): Flow<MutableList<LocationPinWithDevice>>

    fun deleteByDoorId(doorId: String) = deleteById(doorId)

    fun findByDoorId(doorId: String): LocationPinWithDevice? = getById(doorId)

    fun observeAll(): Flow<MutableList<LocationPinWithDevice>> = getAll()
}
