package com.ui.access.cmpts.rtc

import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.log10
import kotlin.math.sqrt

/**
 * 推注的音频数据都遵循 16bit pcm
 */
interface AudioSampleProcessor {

    /**
     * Reads limit() bytes from the current position; any exception, such as too few remaining
     * bytes, is swallowed and no levels are sent.
     */
    fun onAudioSample(
        audioSample: ByteBuffer,
        sampleRate: Int,
        channelCount: Int,
        bitDepth: Int
    ) {
        kotlin.runCatching {
            val size = audioSample.limit()
            val byteDatas = ByteArray(size)
            audioSample.get(byteDatas)
            onAudioBytes(byteDatas)
        }
    }

    fun onXPcmData(sampleRate: Int, channelCount: Int, bitDepth: Int, data: ByteArray) {
        kotlin.runCatching {
            onAudioBytes(data)
        }
    }

    /** WebRTC's recorded samples (audioFormat is the 16-bit PCM encoding). */
    fun onPcmData(audioFormat: Int, channelCount: Int, sampleRate: Int, data: ByteArray) =
        onXPcmData(sampleRate, channelCount, 16, data)

    fun onAudioBytes(byteArray: ByteArray) {
        onLevels(toDecibels(byteArray))
    }

    fun onLevels(levels: List<Double>)

    fun toDecibels(byteArray: ByteArray): List<Double> {
        // compute the root-mean-squared for each call to this function

        val buffer = ByteBuffer.wrap(byteArray)

        // One shared buffer for all instances, reallocated only when the byte count changes;
        // it is filled and copied under a lock so each call works on its own samples.
        val sampleBuffer = synchronized(AudioSampleProcessor.Companion) {
            if (buffer.capacity() != AudioSampleProcessor.sampleBuffer.size * 2) {
                AudioSampleProcessor.sampleBuffer = ShortArray(buffer.capacity() / 2)
            }
            val sharedBuffer = AudioSampleProcessor.sampleBuffer

            // Samples are read as 16-bit little-endian PCM.
            buffer.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(sharedBuffer)
            sharedBuffer.copyOf()
        }

        // Aims for about 25 levels: 960 samples give chunkSize 38 and 26 chunks.
        val chunkSize = maxOf(1, sampleBuffer.size / 25)

        return sampleBuffer
            .toList()
            .chunked(chunkSize)
            .map {
                val sumOfSquares = it.sumOf { shortValue -> (shortValue * shortValue).toLong() }
                // Level is 20·log10 of the chunk's RMS; an all-zero chunk gives negative infinity.
                20 * log10(sqrt(sumOfSquares / it.size.toDouble()))
            }
    }

    companion object {
        var sampleBuffer = ShortArray(0)
    }

}
