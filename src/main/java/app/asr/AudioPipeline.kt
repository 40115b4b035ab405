/*
 * Cleans microphone frames and decides whether they hold speech. processFrame changes the samples
 * in place through a high-pass filter, automatic gain, RNNoise and the gain controller, then
 * returns the FIR-decimated result. Speech detection uses the Silero VAD once initVad has loaded
 * it and a plain RMS threshold until then. isSpeech and detectVoice simply call detectSpeech.
 */
package app.asr

import common.AutoGain
import android.media.MediaRecorder
import android.util.Log
import com.quavador.inference.asr.RnnoiseProcessor
import com.k2fsa.sherpa.onnx.SileroVadModelConfig
import com.k2fsa.sherpa.onnx.TenVadModelConfig
import com.k2fsa.sherpa.onnx.Vad
import com.k2fsa.sherpa.onnx.VadModelConfig
import java.io.File

class AudioPipeline(val modelDir: File) {
    var vad: Vad? = null
    val normalizer = HighPassFilter()
    val autoGain = AutoGain(15, 0)
    val limiter = GainController()
    val denoiser = RnnoiseProcessor()
    val frameBuffer = FirFilter()
    val spareBuffer = FirFilter()

    init { Log.i("AudioPipeline", "AudioSource: MIC") }

    // The dialogue's chain at 48 kHz: high-pass, RNNoise, then down to 16 kHz for the VAD.
    val highPass: HighPassFilter get() = normalizer
    val rnnoise: RnnoiseProcessor get() = denoiser
    val resampler = FirFilter()
    val inputRecorder = PcmTap()
    val speechRecorder = PcmTap()

    fun isSpeech(samples: ShortArray): Boolean = detectSpeech(samples)

    fun detectVoice(samples: ShortArray): Boolean = detectSpeech(samples)

    /** The whole chain of processFrame: 48 kHz PCM in, cleaned 16 kHz PCM out. */
    fun process(samples: ShortArray): ShortArray = processFrame(samples)

    val sourceType = MediaRecorder.AudioSource.MIC

    fun detectSpeech(samples: ShortArray): Boolean {
        val v = vad
        // Without a VAD, speech means RMS above 40 in 16-bit units. An empty array gives 0/0,
        // which is NaN, and NaN compares false.
        if (v == null) return samples.sumOf { it.toDouble() * it.toDouble() }.let { Math.sqrt(it / samples.size) > 40 }
        // The VAD takes floats, so each 16-bit sample is scaled by 1/32768 into [-1, 1).
        val float = FloatArray(samples.size) { samples[it] / 32768f }
        v.acceptWaveform(float)
        return v.isSpeechDetected()
    }

    fun processFrame(samples: ShortArray): ShortArray {
        normalizer.process(samples)
        autoGain.process(samples)
        // Only whole 480-sample blocks are denoised. A 1000-sample frame denoises offsets 0 and
        // 480 and leaves the last 40 samples untouched. A frame shorter than 480 gives an empty
        // range.
        if (denoiser.nativeHandle != 0L) for (i in 0..samples.size - 480 step 480) denoiser.denoise(samples, i)
        limiter.applyGain(samples)
        return frameBuffer.filterDecimate(samples)
    }

    fun initVad(): Boolean {
        // Loading happens once, and later calls return true at once. A missing model or a failed
        // load returns false and leaves vad null, so detectSpeech keeps using the RMS test.
        if (vad != null) return true
        val vadModel = File(modelDir, "models/vad/silero_vad.onnx")
        if (!vadModel.exists()) { Log.d("AudioPipeline", "Silero VAD model not found"); return false }
        return try {
            val config = VadModelConfig(
                sileroVadModelConfig = SileroVadModelConfig(
                    model = vadModel.absolutePath,
                    threshold = 0.5f,
                    minSilenceDuration = 0.25f,
                    minSpeechDuration = 0.5f,
                    windowSize = 512,
                    maxSpeechDuration = 30f
                ),
                tenVadModelConfig = TenVadModelConfig(),
                sampleRate = 16000, numThreads = 1, provider = "cpu", debug = false
            )
            vad = Vad(assetManager = null, config = config)
            Log.i("AudioPipeline", "Silero VAD loaded")
            true
        } catch (e: Exception) { Log.e("AudioPipeline", "Silero VAD init failed", e); false }
    }
}
