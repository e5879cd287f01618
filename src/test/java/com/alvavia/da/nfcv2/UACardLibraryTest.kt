/*
 * Checks two behaviours of the NFC card code under Robolectric. The first test initializes the
 * card manager with a key the library refuses and collects the resulting exception through the log
 * callback. It then hands a mock NfcA tag to the card reader and waits on a latch until one of the
 * register callbacks fires; only onSuccess for a non-UA card records the token. The second test
 * runs a shell command that writes heavily to stderr and checks that execCmd still returns.
 */
package com.alvavia.da.nfcv2

import android.app.Activity
import android.nfc.Tag
import android.nfc.tech.NfcA
import android.os.Bundle
import com.ralvelor.nfclib.exceptions.NxpNfcLibException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
class UACardLibraryTest {

    @Test
    fun registeringTheCardLibraryIsRefusedAndAThirdPartyCardRegistersByItsUid() {
        // Each exception passed to the two-argument log overload is added here, and single() later
        // requires exactly one.
        val errors = mutableListOf<Throwable>()
        val manager = UACardManager.getInstance()
        manager.setLogCallback(object : UACardManager.LogCallback {
            override fun log(message: String) {}
            override fun log(message: String, e: Throwable) { errors += e }
        })
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The key is refused, so this call reports the failure through the log callback instead of
        // throwing into the test.
        manager.initializeLibrary(activity, "YOUR_UA_CARD_LIBRARY_KEY", "")
        assertTrue(errors.single() is NxpNfcLibException)
        assertTrue(errors.single().message!!.contains("refused"))

        // Tag has no public constructor, so this calls its hidden static factory by reflection.
        // The arguments are the UID bytes, the tech list, one empty extras bundle per tech and a
        // zero handle.
        val tag = ReflectionHelpers.callStaticMethod<Tag>(Tag::class.java, "createMockTag",
            ClassParameter(ByteArray::class.java, byteArrayOf(0x04, 0x11, 0x22, 0x33)),
            ClassParameter(IntArray::class.java, intArrayOf(1)),
            ClassParameter(Array<Bundle>::class.java, arrayOf(Bundle())),
            ClassParameter(Long::class.javaPrimitiveType, 0L))
        assertTrue(tag.techList.contains(NfcA::class.java.name))
        // Each terminal callback counts this down, so the await returns true whatever the outcome.
        // The assertion on the token then decides pass or fail.
        val done = CountDownLatch(1)
        var registered: String? = null
        UACardReader.getInstance().handleRegisterNfc(tag, object : RegisterCardCallback {
            override fun doUploadCardLogs(a: String?, b: String?, c: String?, d: String?, e: MutableList<ByteArray>?) {}
            override fun getRegisterCardInfo() = RegisterCardInfo("token", "", "", "", false)
            override fun getVidPublicKey() = ""
            override fun hasHotelLock() = false
            override fun isSupportThirdPartyCard() = true
            override fun onCardIsProvisioned(a: String?, b: String?) = done.countDown()
            override fun onCardNotSupported(a: String?) = done.countDown()
            override fun onError(e: Exception?) = done.countDown()
            override fun onSuccess(uid: String?, vid: String?, token: String?, psn: String?, isUaCard: Boolean) {
                // A UA card leaves this null, so the final assertion passes only on the
                // third-party path.
                registered = if (isUaCard) null else token
                done.countDown()
            }
            override fun onTagLost(a: String?) = done.countDown()
        })
        assertTrue(done.await(5, TimeUnit.SECONDS))
        // The expected token is the tag's UID bytes written as hex, two digits per byte with no
        // separator.
        assertEquals("04112233", registered)
    }

    @Test
    fun aShellCommandThatFillsTheErrorPipeStillEnds() {
        // The command runs on a daemon thread. If execCmd blocks once the error pipe fills, get
        // times out after 30 seconds and the test fails without keeping the JVM alive.
        val run = FutureTask {
            ShellUtils.execCmd("i=0; while [ \$i -lt 20000 ]; do echo error-line >&2; i=\$((i+1)); done; echo done", false)
        }
        Thread(run).apply { isDaemon = true }.start()
        val result = run.get(30, TimeUnit.SECONDS)
        // Exit code 0 is expected, and only the stdout line should appear; none of the 20000
        // stderr lines may reach successMsg.
        assertEquals(0 to "done", result.result to result.successMsg)
    }
}
