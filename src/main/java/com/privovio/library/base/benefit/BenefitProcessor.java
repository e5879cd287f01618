/*
 * Runs work on a BenefitHandler bound either to its own HandlerThread, started in the constructor,
 * or to a caller's Looper, and shuts that handler down on close. closeTask returns a bolts Task
 * that completes once the shutdown runnable has run on the handler's thread. onClose drops pending
 * messages, then posts one runnable that calls handleClose, completes the pending task, quits the
 * owned thread and closes the handler, in that order.
 */
package com.privovio.library.base.benefit;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.privovio.library.base.close.BaseCloseable;

import logging.Logger;
import logging.LoggerFactory;

import bolts.Task;
import bolts.TaskCompletionSource;

public class BenefitProcessor extends BaseCloseable {

    public static final String LOG_MODULE = "benefit";

    private static final Logger logger = LoggerFactory.getInstance()
            .getLogger(LOG_MODULE, BenefitProcessor.class.getSimpleName());

    private BenefitHandler mBenefitHandler;

    private TaskCompletionSource<Void> mCloseTaskSource;

    private HandlerThread mHandlerThread;

    /**
     * The thread is started before its Looper is read, because getLooper on a HandlerThread that
     * is not alive returns null.
     */
    public BenefitProcessor(String threadName) {
        mHandlerThread = new HandlerThread(threadName);
        mHandlerThread.start();
        mBenefitHandler = new BenefitHandler(mHandlerThread.getLooper());
        mBenefitHandler.register(this);
    }

    /**
     * mHandlerThread stays null here, so shutdown never quits the caller's looper.
     */
    public BenefitProcessor(Looper looper) {
        mBenefitHandler = new BenefitHandler(looper);
        mBenefitHandler.register(this);
    }

    /**
     * Returns a failed task if already closed, or if a close task is still pending, so a second
     * call during shutdown does not receive the completing task.
     */
    public Task<Void> closeTask() {
        if (isClosed()) {
            return Task.forError(new Exception("closed"));
        }
        if (mCloseTaskSource != null) {
            return Task.forError(new Exception("fatal error, why closeTaskSource is not null"));
        }
        // keep a local reference: the handler thread clears the field once closing completes
        TaskCompletionSource<Void> closeTaskSource = mCloseTaskSource = new TaskCompletionSource<Void>();
        close();
        return closeTaskSource.getTask();
    }

    public BenefitHandler getBenefitHandler() {
        return mBenefitHandler;
    }

    public Handler getHandler() {
        return getBenefitHandler().getHandler();
    }

    protected void handleClose() {
        logger.log("handleClose: ");
    }

    /**
     * Final, so subclasses customize shutdown through handleClose, which runs on the handler's
     * thread after queued work has been discarded.
     */
    @Override
    public final void onClose() {
        logger.log("onClose: ");
        // Passing null removes every queued callback and message on this handler, so nothing
        // posted before closing runs after it.
        mBenefitHandler.getHandler().removeCallbacksAndMessages(null);
        mBenefitHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                handleClose();

                if (mCloseTaskSource != null) {
                    mCloseTaskSource.setResult(null);
                    mCloseTaskSource = null;
                }

                // Quitting from inside this runnable still lets the current message finish, so the
                // handler close below still runs.
                if (mHandlerThread != null) {
                    mHandlerThread.quit();
                    mHandlerThread = null;
                }

                mBenefitHandler.close();
            }
        });
    }

}
