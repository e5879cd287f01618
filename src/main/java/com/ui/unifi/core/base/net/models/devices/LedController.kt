/*
 * Describes the install, run and update status of the controller serialized under the name "led",
 * which the app can send through JSON and through Android parcels. All status fields are nullable
 * except ui. The parcel format is written by writeToParcel and read back by CREATOR in exactly the
 * same field order, so the two must always change together. The name and controllerType are fixed
 * in the class body and never travel in the parcel.
 */
package com.ui.unifi.core.base.net.models.devices

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName gives the type name that kotlinx.serialization records for this subclass when a
 * UcoreController is serialized polymorphically.
 */
@Serializable
@SerialName("led")
data class LedController(
        override val isConfigured: Boolean? = null,
        override val isRunning: Boolean? = null,
        override val isInstalled: Boolean? = null,
        override val version: String? = null,
        override val required: Boolean? = null,
        override val harddriveRequired: Boolean? = null,
        override val installState: ControllerInstallState? = null,
        override val state: ControllerState? = null,
        override val ui: ControllerUi,
        override val updateAvailable: String? = null,
        override val updateProgress: Int? = null,
) : UcoreController() {
  /**
   * Body properties are not constructor parameters, so the data class equals, hashCode and copy
   * ignore them, and the parcel does not carry them.
   */
  override val name = "led"
  override val controllerType: ControllerType = ControllerType.LED

  /**
   * No file descriptors are written, so the content flags are zero.
   */
  override fun describeContents() = 0

  // Nullable values are preceded by a presence flag (0 = null, 1 = value follows).
  override fun writeToParcel(
          out: Parcel,
          flags: Int,
  ) {
    out.apply {
      // For example, true is written as 1, 1 and false as 1, 0, while null is written as a single
      // 0 and nothing else.
      isConfigured.let {
        if (it == null) {
          writeInt(0)
        } else {
          writeInt(1)
          writeInt(if (it) 1 else 0)
        }
      }
      isRunning.let {
        if (it == null) {
          writeInt(0)
        } else {
          writeInt(1)
          writeInt(if (it) 1 else 0)
        }
      }
      isInstalled.let {
        if (it == null) {
          writeInt(0)
        } else {
          writeInt(1)
          writeInt(if (it) 1 else 0)
        }
      }
      // writeString accepts null itself, so version and updateAvailable need no presence flag, and
      // readString returns them as they were.
      writeString(version)
      required.let {
        if (it == null) {
          writeInt(0)
        } else {
          writeInt(1)
          writeInt(if (it) 1 else 0)
        }
      }
      harddriveRequired.let {
        if (it == null) {
          writeInt(0)
        } else {
          writeInt(1)
          writeInt(if (it) 1 else 0)
        }
      }
      installState.let {
        if (it == null) {
          writeInt(0)
        } else {
          writeInt(1)
          // Enums are stored by constant name, so renaming a constant makes valueOf throw an
          // IllegalArgumentException when older parcel data is read.
          writeString(it.name)
        }
      }
      state.let {
        if (it == null) {
          writeInt(0)
        } else {
          writeInt(1)
          writeString(it.name)
        }
      }
      // ui is non-null and has no flag, so ControllerUi.CREATOR must read it at this same
      // position.
      ui.writeToParcel(this, flags)
      writeString(updateAvailable)
      updateProgress.let {
        if (it == null) {
          writeInt(0)
        } else {
          writeInt(1)
          writeInt(it)
        }
      }
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<LedController> =
            object : Parcelable.Creator<LedController> {
              // The arguments consume the parcel in write order, so swapping any two reads shifts
              // every later value.
              override fun createFromParcel(parcel: Parcel) =
                      LedController(
                              if (parcel.readInt() == 0) {
                                null
                              } else {
                                // Any nonzero value reads back as true.
                                parcel.readInt() != 0
                              },
                              if (parcel.readInt() == 0) {
                                null
                              } else {
                                parcel.readInt() != 0
                              },
                              if (parcel.readInt() == 0) {
                                null
                              } else {
                                parcel.readInt() != 0
                              },
                              parcel.readString(),
                              if (parcel.readInt() == 0) {
                                null
                              } else {
                                parcel.readInt() != 0
                              },
                              if (parcel.readInt() == 0) {
                                null
                              } else {
                                parcel.readInt() != 0
                              },
                              if (parcel.readInt() == 0) {
                                null
                              } else {
                                // A flag of 1 means writeToParcel wrote a name right after it,
                                // which readString returns for the !! here.
                                ControllerInstallState.valueOf(parcel.readString()!!)
                              },
                              if (parcel.readInt() == 0) {
                                null
                              } else {
                                ControllerState.valueOf(parcel.readString()!!)
                              },
                              ControllerUi.CREATOR.createFromParcel(parcel),
                              parcel.readString(),
                              if (parcel.readInt() == 0) {
                                null
                              } else {
                                parcel.readInt()
                              },
                      )

              // The array starts with nulls, and the framework fills it in.
              override fun newArray(size: Int) = Array<LedController?>(size) { null }
            }
  }
}
