/*
 * Checks the MQTT connection in the background. schedule registers a periodic job. Each run checks
 * login state first, then connection state, and posts a RetryConnectEvent on the EventBus only
 * when a logged-in user is disconnected. The check runs in a coroutine, so onStartJob returns at
 * once and jobFinished is called from that coroutine's finally block.
 */
package com.ui.android.cmpts.push.aws

import account.AccountManager
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import com.privovio.data.models.iot.aws.RetryConnectEvent
import app.di2.AppComponentFactory
import app.iot.MqttClient
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import logging.LoggerFactory
import org.greenrobot.eventbus.EventBus

/**
 * Periodically checks the MQTT connection and requests a reconnect when it is down.
 */
class CheckJobService : JobService() {

    private val logger = LoggerFactory.getInstance().getLogger("mqtt", "CheckJobService")

    @Inject
    lateinit var awsMqttManager: MqttClient

    @Inject
    lateinit var accountManager: AccountManager

    companion object {
        /**
         * Fixed id used by both schedule and cancel, so scheduling again replaces the earlier job.
         */
        private var jobId = 8
        /**
         * Built on the first schedule call and reused afterwards, so the first caller's context
         * supplies the ComponentName.
         */
        private var jobInfo: JobInfo? = null

        private var jobScheduler: JobScheduler? = null

        fun jobId() = jobId

        private fun cancel() {
            jobScheduler?.cancel(jobId())
        }

        fun schedule(context: Context) {
            jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            cancel()
            if (jobInfo == null) {
                // The period is 3 * 20 * 1000 = 60,000 ms, and the job can run on any network
                // type.
                jobInfo = JobInfo.Builder(
                    jobId(),
                    ComponentName(context, CheckJobService::class.java)
                )
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setPeriodic((3 * 20 * 1000).toLong())
                    .build()
            }
            jobInfo?.let { jobScheduler?.schedule(it) }
        }
    }

    /**
     * Emits one value: true when a reconnect was requested, and false when the user is logged out
     * or already connected.
     */
    private suspend fun check() = flow {
        val isLogon = accountManager.isLoggedIn()
        if (!isLogon) {
            emit(false)
            return@flow
        }

        val isConnected = awsMqttManager.isConnected()

        if (!isConnected) {
            logger.info("Prepare to reconnect MQTT")
            EventBus.getDefault().post(RetryConnectEvent())
            emit(true)
        } else {
            logger.info("The MQTT is connected")
            emit(false)
        }
    }

    override fun onCreate() {
        logger.info("onCreate")
        // Sets awsMqttManager and accountManager, which check reads on every run.
        AppComponentFactory.inject(this)
        super.onCreate()
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        CoroutineScope(SupervisorJob()).launch {
            try {
                val checkFlow = check()
                // The emitted values are not used; collecting only runs the check.
                checkFlow.flowOn(Dispatchers.IO).collect { }

                logger.debug("jobFinished")
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs on both success and failure, telling the scheduler the work is done without
                // asking for a retry.
                params?.let { jobFinished(it, false) }
            }
        }
        // True tells the scheduler the work goes on asynchronously until jobFinished is called.
        return true
    }

    /**
     * False means a run stopped by the system is not rescheduled.
     */
    override fun onStopJob(params: JobParameters?) = false

}
