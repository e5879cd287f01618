/*
 * Maps a hub gate door-mode string and an action button number to an unlock mode, and
 * resolveUnlockMode puts a permission check in front of that mapping, giving null when unlocking
 * is not allowed.
 */
package com.ui.access.cmpts.rtc

enum class DoorUnlockMode(val doorMode: String?, val actionBtnNumber: Int?) {
    SINGLE(null, null),
    DOUBLE("1_2", null),
    MANUALLY("2_2", 0),
    MANUALLY_CONTROL_ACTION_1("2_2", 1),
    MANUALLY_CONTROL_ACTION_2("2_2", 2),
    MANUALLY_CONTROL_ACTION_3("2_2", 3),
    VISITOR_CHECK_IN(null, null);

    companion object {

        /**
         * Only SINGLE, DOUBLE or one of the three action modes can come back; a null or unmatched
         * mode string falls to SINGLE.
         */
        fun resolve(hubGateDoorMode: String?, actionButtonNumber: Int?): DoorUnlockMode {
            if (hubGateDoorMode == null) {
                return SINGLE
            }

            return when {
                hubGateDoorMode == DOUBLE.doorMode -> {
                    DOUBLE
                }

                hubGateDoorMode == MANUALLY.doorMode -> {
                    // For "2_2" with button 2 the result is MANUALLY_CONTROL_ACTION_2; button 0,
                    // null or 4 gives SINGLE, not MANUALLY.
                    when (actionButtonNumber) {
                        1 -> MANUALLY_CONTROL_ACTION_1
                        2 -> MANUALLY_CONTROL_ACTION_2
                        3 -> MANUALLY_CONTROL_ACTION_3

                        else -> {
                            SINGLE
                        }
                    }
                }

                else -> {
                    SINGLE
                }
            }
        }

        fun resolveUnlockMode(canUnlock: Boolean, hubGateDoorMode: String?, actionButtonNumber: Int?): DoorUnlockMode? {
            if (!canUnlock) {
                return null
            }

            return resolve(hubGateDoorMode, actionButtonNumber)
        }


    }
}
