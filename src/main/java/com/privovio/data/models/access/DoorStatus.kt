/*
 * Lists the states that DoorStatusBundle can report for a door.
 */
package com.privovio.data.models.access

enum class DoorStatus {
    LOADING,
    SUCCESS,
    FAIL,
    NORMAL
}
