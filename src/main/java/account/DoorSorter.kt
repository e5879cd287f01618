package account

import app.device.DeviceTypes
import com.privovio.data.models.access.AccessDoor

/**
 * Orders doors: online hub doors first, then pinned locations, then by weighted name.
 */
object DoorSorter {
    // Digits weigh below letters; letters are compared case-insensitively; anything else weighs 0.
    private fun Char.charWeight(): Int = when {
        // Digit weights span 1048..1057 and letter weights 2097..2122, so 'B' and 'b' both weigh
        // 2098.
        this in '0'..'9' -> 1000 + this.code

        this.lowercaseChar() in 'a'..'z' ->
            2000 + this.lowercaseChar().code

        else -> 0
    }

    private fun String.compareWeighted(other: String): Int {
        var currentIndex = 0
        forEach {
            val thisWeight = it.charWeight()
            // A missing character in `other` is read as a space, which weighs 0, so "ab1" against
            // "ab" gives 1; characters of `other` past this string's length are weighed against 0.
            val otherWeight = (other.getOrNull(currentIndex++) ?: ' ').charWeight()
            if (thisWeight > otherWeight) return 1
            if (thisWeight < otherWeight) return -1
        }
        for (i in length until other.length) {
            if (other[i].charWeight() > 0) return -1
        }
        return 0
    }

    fun sortDoors(data: List<AccessDoor>, pinLocationIds: List<String>) = data.sortedWith { door1, door2 ->
        val device1 = door1.devices?.firstOrNull { DeviceTypes.isHubWithoutMini(it.deviceType) }
        val device2 = door2.devices?.firstOrNull { DeviceTypes.isHubWithoutMini(it.deviceType) }
        if (device1 == null || device2 == null) return@sortedWith compareValues(device1 == null, device2 == null)

        val name1 = door1.getShowName()
        val locationId1 = door1.fetchDoorId()
        val name2 = door2.getShowName()
        val locationId2 = door2.fetchDoorId()

        val contain1 = pinLocationIds.contains(locationId1)
        val contain2 = pinLocationIds.contains(locationId2)
        // The check order sets priority: online state beats pinning, and pinning beats the
        // weighted name.
        when {
            device1.isOnline == true && device2.isOnline != true -> -1
            device1.isOnline != true && device2.isOnline == true -> 1

            contain1 && !contain2 -> -1
            !contain1 && contain2 -> 1

            else -> name1.compareWeighted(name2)
        }
    }
}
