/*
 * Converts 16-bit samples between rates by linear interpolation between neighbouring input
 * samples; an equal rate returns the same array.
 */
package app.audio.codec

object AudioResampler {
    fun resample(oldSampleRate: Int, newSampleRate: Int, samples: ShortArray): ShortArray {
        if (oldSampleRate == newSampleRate) return samples
        // Output length scales with the rate ratio: 4 samples from 44100 to 22050 Hz gives round(4
        // / 44100 * 22050) = 2, and empty input gives an empty result.
        val newSamplesSize = Math.round((samples.size.toFloat() / oldSampleRate * newSampleRate));

        val factor = newSamplesSize.toFloat() / samples.size
        val resampledAudioData = ShortArray(newSamplesSize)
        (0 until newSamplesSize).forEach { currentOutputSampleIndex ->
            val currentInputSampleFactor = currentOutputSampleIndex / factor;
            val currentInputFlooredSampleIndex = currentInputSampleFactor.toInt();
            // The upper neighbour is clamped to the last index so it stays within the array near
            // the end.
            val currentInputCeiledSampleIndex = (currentInputFlooredSampleIndex + 1).let {
                if (it >= samples.size) samples.size - 1 else it
            }
            val leftSample = samples[currentInputCeiledSampleIndex]
            val rightSample = samples[currentInputFlooredSampleIndex]
            resampledAudioData[currentOutputSampleIndex] =
                (rightSample + (leftSample - rightSample) * ((currentInputSampleFactor - currentInputFlooredSampleIndex))).toInt().toShort();
        }
        return resampledAudioData
    }
}
