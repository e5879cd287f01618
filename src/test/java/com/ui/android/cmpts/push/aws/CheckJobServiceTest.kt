/*
 * Signs a user in through the process's local store and subscribes to RetryConnectEvent on the
 * default EventBus. It then creates CheckJobService and starts its job, expecting true back and an
 * event within ten seconds.
 */
package com.ui.android.cmpts.push.aws

import app.injection.AppComponentProvider
import com.privovio.data.models.iot.aws.RetryConnectEvent
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CheckJobServiceTest {

    @Test
    fun asksForAReconnectWhenSignedInButDisconnected() {
        // Passes no profile, a plain token and the largest possible expiry.
        AppComponentProvider.get(RuntimeEnvironment.getApplication()).localStore
            .onLogin(null, "token", Long.MAX_VALUE)
        val events = LinkedBlockingQueue<RetryConnectEvent>()
        val listener = object {
            @Subscribe
            fun onRetry(event: RetryConnectEvent) { events.add(event) }
        }
        EventBus.getDefault().register(listener)
        try {
            val job = Robolectric.buildService(CheckJobService::class.java).create().get()
            assertTrue(job.onStartJob(null))
            assertNotNull(events.poll(10, TimeUnit.SECONDS))
        } finally {
            // Runs in finally so that the default bus, shared by every test in the process, drops
            // the listener even when an assertion fails.
            EventBus.getDefault().unregister(listener)
        }
    }
}
