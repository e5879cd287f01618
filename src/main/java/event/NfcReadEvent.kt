package event

import android.nfc.Tag

/** A tag discovered while NFC reader mode is on. */
class NfcReadEvent(val tag: Tag?)
