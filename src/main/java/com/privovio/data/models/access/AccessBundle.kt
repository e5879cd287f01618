/*
 * Abstract access item whose subclasses supply the door, floor and elevator names.
 */
package com.privovio.data.models.access

abstract class AccessBundle {
  abstract fun fetchDoorName(): String?
  abstract fun fetchDoorId(): String?
  abstract fun fetchFloorName(): String?
  abstract fun fetchElevatorName(): String?

  fun getShowName(spilt: String = ", "): String {
    //电梯名不为空时返回电梯名，否则返回 门名 + spilt + floorName
    return if (fetchElevatorName().isNullOrEmpty().not()) {
      return fetchElevatorName() ?: ""
    } else {
      // For example, door "Gate" and floor "2" give "Gate, 2" with the default separator.
      return fetchDoorName()+spilt+fetchFloorName()
    }
  }
}
