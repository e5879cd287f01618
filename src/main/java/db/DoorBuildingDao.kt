package db

import com.privovio.data.models.da.DoorBuilding

/** The buildings of the door list, by name. */
abstract class DoorBuildingDao {
    abstract fun clearAll()
    abstract fun getAll(): List<DoorBuilding>
    abstract fun insert(building: DoorBuilding)
}
