package reader

import android.nfc.NfcAdapter
import android.nfc.Tag
import event.NfcReadEvent
import org.greenrobot.eventbus.EventBus

/** Reader-mode callback: hands each discovered tag on as an NfcReadEvent. */
class CardReaderCallback : NfcAdapter.ReaderCallback {
    override fun onTagDiscovered(tag: Tag?) {
        EventBus.getDefault().post(NfcReadEvent(tag))
    }
}
