/*
 * Keeps a UidUnifiDevice list under one key of the "unifi_connect" KeyValueStore, stored as raw
 * Parcel bytes, and offers a StringStorage view of the same store. The list is decoded once,
 * lazily, into an in-memory cache. findDevice searches that cache, and saveDevices replaces it and
 * then writes new bytes. A missing value gives an empty list, and read errors inside readTypedList
 * are ignored.
 */
package app.prefs

import android.content.Context
import android.os.Parcel
import com.google.gson.Gson
import com.raldero.unifi.bean.UidUnifiDevice
import settings.StringStorage
import storage.KeyValueStore

class ConnectPreferences(context: Context, private val gson: Gson) :
	KeyValueStore(CONTROLLER_PREFERENCE_CATEGORY) {

	val storage: MmkvStore by lazy { MmkvStore(this) }

	/**
	 * Filled from devicesList on first access only; after that it changes only through
	 * saveDevices.
	 */
	private val devices: MutableList<UidUnifiDevice> by lazy { devicesList.toMutableList() }

	private val devicesList: MutableList<UidUnifiDevice>
		get() {
			val list: MutableList<UidUnifiDevice> = ArrayList<UidUnifiDevice>()
			val parcel: Parcel = Parcel.obtain()
			val bytes: ByteArray? = getBytes(KEY_CONTROLLERS)
			if (bytes == null) {
				parcel.recycle()
			} else {
				parcel.unmarshall(bytes, 0, bytes.size)
				// Rewinds after unmarshall so reading starts at the first byte rather than at the
				// end.
				parcel.setDataPosition(0)
				try {
					parcel.readTypedList(list, UidUnifiDevice.CREATOR)
				} catch (e: Throwable) {
				}
				parcel.recycle()
			}
			return list
		}

	fun findDevice(id: String): UidUnifiDevice? {
		for (device in devices) {
			if (device.id == id) {
				return device
			}
		}
		return null
	}

	fun saveDevices(list: List<UidUnifiDevice>) {
		// The cache is replaced before writing, so it holds the new list even if marshalling
		// fails.
		devices.clear()
		devices.addAll(list)
		try {
			val parcel: Parcel = Parcel.obtain()
			parcel.writeTypedList(list)
			put(KEY_CONTROLLERS, parcel.marshall())
			parcel.recycle()
		} catch (e: Throwable) {
		}
	}

	inner class MmkvStore(private val preference: ConnectPreferences) : StringStorage {
		override fun put(key: String, value: String?) {
			this@ConnectPreferences.getStore()?.putString(key, value)
		}

		override fun get(key: String): String? {
			// Empty strings are reported as null.
			return preference.getString(key).takeUnless { it.isNullOrEmpty() }
		}
	}

	companion object {
		private const val CONTROLLER_PREFERENCE_CATEGORY = "unifi_connect"
		private const val KEY_CONTROLLERS = "KEY_CONTROLLERS"
	}
}
