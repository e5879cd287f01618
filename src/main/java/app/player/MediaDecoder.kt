/*
 * Wraps an Android MediaCodec decoder in asynchronous mode, with every codec callback run on a
 * private HandlerThread and forwarded to a Callback. Input buffer indexes the codec offers while
 * input is paused are held back and handed to the Callback after resumeInput. The owner constructs
 * the decoder, which configures the codec, then calls start. It fills buffers through
 * getInputBuffer and queueInputBuffer and returns decoded ones through getOutputBuffer and
 * releaseOutputBuffer. Failures in the getters, in releaseOutputBuffer and in forwarded callbacks
 * reach Callback.onError wrapped in IllegalStateException instead of being thrown.
 */
package app.player

import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import logging.Logger
import java.nio.ByteBuffer
import java.util.ArrayDeque

class MediaDecoder(
    name: String,
    format: MediaFormat,
    private val callbacks: Callback,
    surface: Surface?
) : AutoCloseable {
    /**
     * Cleared only by close; queueInputBuffer and releaseOutputBuffer return early once it is
     * false.
     */
    private var open: Boolean = true
    /**
     * Starts true, so every index offered before the first resumeInput is parked in pendingInputs.
     */
    private var inputPaused: Boolean = true
    /**
     * Used as a stack through push and pop, so parked indexes come out newest first: 0, 1, 2
     * parked in that order drain as 2, 1, 0.
     */
    private val pendingInputs = ArrayDeque<Int>()
    private val thread: HandlerThread = HandlerThread(name)
    private val handler: Handler
    private var codec: MediaCodec? = null


    private fun scheduleDrain() {
        // Posting keeps the drain on the same looper as the codec callbacks that push onto
        // pendingInputs, so the two never interleave.
        this@MediaDecoder.handler.post { drainPendingInputs() }
    }

    /**
     * Does not re-check inputPaused, so a pauseInput made after the drain was posted still lets
     * every parked index through. A failing callback is reported and the loop goes on.
     */
    private fun drainPendingInputs() {
        while (!pendingInputs.isEmpty()) {
            var index: Int? = null

            try {
                // pop throws on an empty deque; the exception is swallowed so index stays null and
                // the loop ends.
                index = pendingInputs.pop()
            } catch (e: Exception) {
                // Ignore
            }

            if (index == null) {
                // Pending input index could not be taken
                break
            }

            try {
                callbacks.onInputBuffer(
                    this@MediaDecoder,
                    index
                )
            } catch (e: Exception) {
                callbacks.onError(
                    this@MediaDecoder,
                    IllegalStateException(e)
                )
            }
        }
    }

    fun resumeInput() {
        inputPaused = false
        scheduleDrain()
    }

    fun queueInputBuffer(
        index: Int,
        offset: Int,
        size: Int,
        presentationTimeUs: Long,
        flags: Int
    ) {

        if (!open) {
            return
        }

        // The constructor throws if configure fails, so codec is set for every constructed decoder
        // until close; codec exceptions here reach the caller.
        codec?.queueInputBuffer(
            index,
            offset,
            size,
            presentationTimeUs,
            flags
        )
    }

    fun releaseOutputBuffer(index: Int, render: Boolean) {
        if (!open) {
            return
        }

        try {
            // With render true the frame goes to the Surface with a release time of now; with
            // false the buffer returns to the codec unshown.
            if (render) {
                codec?.releaseOutputBuffer(
                    index,
                    System.nanoTime()
                )
            } else {
                codec?.releaseOutputBuffer(
                    index,
                    false
                )
            }
        } catch (e: Exception) {
            Logger.error(e, "Error while releasing output buffer!")
            callbacks.onError(
                this,
                IllegalStateException(e)
            )
        }
    }

    fun start() {
        codec?.start()
    }

    fun pauseInput() {
        inputPaused = true
    }

    /**
     * Clears open first so later buffer calls skip the codec, then stops and releases it, ignoring
     * errors from either step.
     */
    override fun close() {
        open = false

        try {
            codec?.stop()
        } catch (e: Exception) {
            // Ignore
        }

        try {
            codec?.release()
        } catch (e: Exception) {
            // Ignore
        }

        codec = null

        // Drops any posted drain before the looper is told to quit.
        handler.removeCallbacksAndMessages(null)
        thread.quitSafely()

        pendingInputs.clear()
    }

    /**
     * Returns null after close, since codec is then null, or when the codec throws, which also
     * calls onError.
     */
    fun getInputBuffer(index: Int): ByteBuffer? {
        return try {
            codec?.getInputBuffer(index)
        } catch (e: Exception) {
            callbacks.onError(
                this,
                IllegalStateException(e)
            )
            null
        }
    }

    fun getOutputBuffer(index: Int): ByteBuffer? {
        return try {
            codec?.getOutputBuffer(index)
        } catch (e: Exception) {
            callbacks.onError(
                this,
                IllegalStateException(e)
            )
            null
        }
    }

    /**
     * Methods run on the decoder's thread, except onError raised from releaseOutputBuffer or the
     * getters, which runs on the caller's thread.
     */
    interface Callback {
        fun onFormatChanged(
            decoder: MediaDecoder,
            format: MediaFormat
        )

        fun onOutputBuffer(
            decoder: MediaDecoder,
            index: Int,
            info: MediaCodec.BufferInfo
        )

        fun onError(
            decoder: MediaDecoder,
            e: Exception
        )

        @Throws(InterruptedException::class)
        fun onInputBuffer(
            decoder: MediaDecoder,
            index: Int
        )
    }

    init {
        // The looper exists only once the thread has started, so handler is built after start.
        thread.start()
        handler = Handler(thread.looper)

        // A format without KEY_MIME throws NullPointerException here.
        val mime = format.getString(MediaFormat.KEY_MIME)!!

        val codec = MediaCodec.createDecoderByType(mime)
        // Installed with handler before configure, which puts the codec in asynchronous mode with
        // callbacks on the decoder's thread.
        codec.setCallback(
            object : MediaCodec.Callback() {
                override fun onError(
                    codec: MediaCodec,
                    e: MediaCodec.CodecException
                ) {
                    callbacks.onError(this@MediaDecoder, IllegalStateException(e))
                }

                override fun onInputBufferAvailable(
                    codec: MediaCodec,
                    index: Int
                ) {
                    if (inputPaused) {
                        pendingInputs.push(index)
                    } else {
                        try {
                            callbacks.onInputBuffer(
                                this@MediaDecoder,
                                index
                            )
                        } catch (e: Exception) {
                            callbacks.onError(
                                this@MediaDecoder,
                                IllegalStateException(e)
                            )
                        }
                    }
                }

                override fun onOutputBufferAvailable(
                    codec: MediaCodec,
                    index: Int,
                    info: MediaCodec.BufferInfo
                ) {
                    try {
                        callbacks.onOutputBuffer(
                            this@MediaDecoder,
                            index,
                            info
                        )
                    } catch (e: Exception) {
                        callbacks.onError(
                            this@MediaDecoder,
                            IllegalStateException(e)
                        )
                    }
                }

                override fun onOutputFormatChanged(
                    codec: MediaCodec,
                    newFormat: MediaFormat
                ) {
                    callbacks.onFormatChanged(
                        this@MediaDecoder,
                        newFormat
                    )
                }
            },
            handler
        )

        try {
            codec.configure(format, surface, null, 0)
        } catch (e: Exception) {
            // A failed configure tears down codec and thread before rethrowing, so codec is never
            // assigned.
            try {
                codec.release()
            } catch (ignored: Exception) {
                // Ignore
            }
            thread.quitSafely()
            throw e
        }
        this.codec = codec
    }
}
