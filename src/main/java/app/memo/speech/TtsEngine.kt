/*
 * Speaks text offline with sherpa-onnx. A model directory is found for each language, loaded once
 * and cached, and speak splits the text into sentences that are synthesized and played in turn.
 * Each sentence becomes 16-bit stereo PCM streamed to a fresh AudioTrack, with one channel muted
 * on headphones for LEFT or RIGHT alignment. A stop flag, a generation counter and the current
 * track are shared, so stopPlayback or a newer speak ends older playback.
 */
package app.memo.speech

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.util.Log
import com.k2fsa.sherpa.onnx.OfflineTts
import com.k2fsa.sherpa.onnx.OfflineTtsConfig
import com.k2fsa.sherpa.onnx.OfflineTtsKokoroModelConfig
import com.k2fsa.sherpa.onnx.OfflineTtsModelConfig
import com.k2fsa.sherpa.onnx.OfflineTtsSupertonicModelConfig
import com.k2fsa.sherpa.onnx.OfflineTtsVitsModelConfig
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TtsEngine(private val context: Context) : TtsEngine2 {
/**
 * Keyed by model directory path, so languages that fall back to the shared supertonic directory
 * reuse one engine.
 */
private val loadedModels = ConcurrentHashMap<String, LoadedModel>()
    private val audioManager by lazy { context.getSystemService(Context.AUDIO_SERVICE) as AudioManager }
    @Volatile private var track: AudioTrack? = null
    @Volatile private var stopped = false
    /**
     * Bumped by each non-blank speak; a loop whose captured value no longer matches has been
     * superseded, even though the newer call cleared stopped.
     */
    private val generation = AtomicInteger()

    init {
        com.quavador.tts.MemoEngine.root = File(context.filesDir, "tts")
        com.quavador.tts2.MemoEngine.root = File(context.filesDir, "tts")
    }

    /**
     * Uses tts/<code> when it holds a .onnx file or tts.json, else a populated tts/supertonic,
     * else the empty tts/<code>; e.g. "de-AT" checks tts/de first. Creates directories even when
     * only checking.
     */
    fun modelDir(lang: String): File {
        val code = lang.substringBefore('-')
        val ttsDir = File(context.filesDir, "tts").also { it.mkdirs() }
        val langDir = File(ttsDir, code).also { it.mkdirs() }
        if (langDir.hasModelFiles()) return langDir
        val sharedDir = File(context.filesDir, "tts").also { it.mkdirs() }.let { File(it, "supertonic") }
        if (sharedDir.hasModelFiles()) return sharedDir
        return langDir
    }

    private fun File.hasModelFiles(): Boolean =
        isDirectory && (listFiles()?.any { it.name.endsWith(".onnx") || it.name == "tts.json" } == true)

    /**
     * Usable with model.onnx, tts.json, or voices.bin plus model.int8.onnx.
     */
    override fun isModelAvailable(lang: String): Boolean {
        val dir = modelDir(lang.substringBefore('-'))
        return File(dir, "model.onnx").exists() || File(dir, "tts.json").exists() ||
            (File(dir, "voices.bin").exists() && File(dir, "model.int8.onnx").exists())
    }

    private fun loadModel(lang: String): LoadedModel {
        val code = lang.substringBefore('-')
        val dir = modelDir(code)
        val key = dir.absolutePath
        loadedModels[key]?.let { return it }
        val espeakDataDir = File(dir, "espeak-ng-data")
        val isSupertonic = File(dir, "tts.json").exists()
        // tts.json means Supertonic, else voices.bin means Kokoro, else VITS with espeak-ng data,
        // which is logged as Piper.
        val isKokoro = !isSupertonic && File(dir, "voices.bin").exists()
        val tokensPath = File(dir, "tokens.txt").absolutePath
        val provider = "cpu"
        val ttsModelConfig = if (isSupertonic) {
            val supertonicConfig = OfflineTtsSupertonicModelConfig(
                durationPredictor = File(dir, "duration_predictor.int8.onnx").absolutePath,
                textEncoder       = File(dir, "text_encoder.int8.onnx").absolutePath,
                vectorEstimator   = File(dir, "vector_estimator.int8.onnx").absolutePath,
                vocoder           = File(dir, "vocoder.int8.onnx").absolutePath,
                ttsJson           = File(dir, "tts.json").absolutePath,
                unicodeIndexer    = File(dir, "unicode_indexer.bin").absolutePath,
                voiceBin          = File(dir, "voice.bin").absolutePath,
            )
            OfflineTtsModelConfig(supertonic = supertonicConfig, numThreads = 4, provider = provider)
        } else if (isKokoro) {
            val kokoroConfig = OfflineTtsKokoroModelConfig(
                model    = File(dir, "model.int8.onnx").let { if (it.exists()) it else File(dir, "model.onnx") }.absolutePath,
                voices   = File(dir, "voices.bin").absolutePath,
                tokens   = tokensPath,
                dataDir  = "", lang = code,
            )
            OfflineTtsModelConfig(kokoro = kokoroConfig, numThreads = 2, provider = provider)
        } else {
            val vitsConfig = OfflineTtsVitsModelConfig(
                model    = File(dir, "model.onnx").absolutePath,
                lexicon  = "", tokens = tokensPath, dictDir = espeakDataDir.absolutePath, dataDir = espeakDataDir.absolutePath,
                noiseScale = 0.667f, noiseScaleW = 0.8f, lengthScale = 1.0f,
            )
            OfflineTtsModelConfig(vits = vitsConfig, numThreads = 2, provider = provider)
        }
        val ttsConfig = OfflineTtsConfig(model = ttsModelConfig)
        val tts = OfflineTts(null, ttsConfig)
        // A non-positive reported rate falls back to 22050 Hz.
        val sr = tts.sampleRate().takeIf { it > 0 } ?: 22050
        val engine = if (isSupertonic) "Supertonic" else if (isKokoro) "Kokoro" else "Piper"
        Log.e("SherpaTTS", "$engine $code loaded sr=$sr")
        val model = LoadedModel(tts, sr)
        // If another thread stored a model for this key first, that one is returned so callers
        // share it.
        return loadedModels.putIfAbsent(key, model) ?: model
    }

    override suspend fun speak(text: String, lang: String, align: TtsAlignment): Result<Unit> {
        // Blank text returns at once and leaves current playback running.
        if (text.isBlank()) return Result.success(Unit)
        // Stops the current track first, then clears the flag and takes a new generation for this
        // call.
        stopPlayback(); stopped = false; val gen = generation.incrementAndGet()
        return withContext(Dispatchers.Default) {
            runCatching {
                val loaded = loadModel(lang)
                for (sentence in splitSentences(text, lang)) {
                    if (stopped || gen != generation.get()) break
                    val audio = loaded.tts.generate(sentence, speed = 1.0f)
                    // Rechecked after synthesis, which can be slow, so a sentence generated after
                    // a stop is dropped unplayed.
                    if (stopped || gen != generation.get()) break
                    playAudio(audio.samples, audio.sampleRate, align)
                }
            }
        }
    }

    override fun stopPlayback() {
        stopped = true
        // Stopping ends playAudio's wait loop because playState leaves PLAYING; the calls are
        // wrapped because the track may already be released.
        runCatching { track?.stop() }; runCatching { track?.release() }; track = null
    }

    override suspend fun play(text: String, toneSegments: List<Any>, lang: String, engine: Any?, onPlaybackFinished: () -> Unit) {
        // toneSegments and engine are ignored and speak's Result is discarded, so the callback
        // runs after success or failure alike.
        speak(text, lang, TtsAlignment.CENTER)
        onPlaybackFinished()
    }

    // Split into clauses by CJK and ASCII punctuation for CJK, cutting long ones into 30-char pieces;
    // by sentence-ending punctuation otherwise
    private fun splitSentences(text: String, lang: String): List<String> {
        val code = lang.substringBefore('-')
        val isCjk = code == "zh" || code == "ja" || code == "ko"
        return when {
            // E.g. "你好，世界！" gives ["你好", "世界"], and a 70-char clause becomes pieces of 30, 30 and
            // 10; punctuation-only text gives an empty list here.
            isCjk -> "[。！？；!?;，,]+".toRegex().split(text).map { it.trim() }.filter { it.isBlank().not() }
                .flatMap { if (it.length <= 30) listOf(it) else it.chunked(30) }
            // Guard against empty result (e.g. text is only punctuation)
            else  -> text.split("[.!?]+".toRegex()).map { it.trim() }.filter { it.isBlank().not() }
                .ifEmpty { listOf(text) }
        }
    }

    private fun playAudio(samples: FloatArray, sampleRate: Int, align: TtsAlignment) {
        // Clamps to [-1, 1], scales by 32767 and stores little-endian; e.g. 0.5 becomes 16383,
        // bytes 0xFF then 0x3F.
        val pcm16 = ByteArray(samples.size * 2).also { buf ->
            var i = 0; for (s in samples) { val v = (s.coerceIn(-1f, 1f) * 32767).toInt(); buf[i++] = (v and 0xFF).toByte(); buf[i++] = (v shr 8).toByte() }
        }
        // Copies each mono sample to both channels, so a frame is 4 bytes and stereoPcm.size / 4
        // equals samples.size.
        val stereoPcm = ByteArray(pcm16.size * 2).also { buf -> var i = 0; var j = 0; while (i + 1 < pcm16.size) { buf[j++] = pcm16[i]; buf[j++] = pcm16[i+1]; buf[j++] = pcm16[i]; buf[j++] = pcm16[i+1]; i += 2 } }

        val (leftVol, rightVol) = when {
            // Panning applies only with wired or Bluetooth output; on the speaker both channels
            // stay at full volume.
            audioManager.isWiredHeadsetOn || audioManager.isBluetoothA2dpOn || audioManager.isBluetoothScoOn -> when (align) {
                TtsAlignment.LEFT  -> Pair(1f, 0f)
                TtsAlignment.RIGHT -> Pair(0f, 1f)
                else -> Pair(1f, 1f)
            }
            else -> Pair(1f, 1f)
        }

        val minBuf = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT)
        val t = AudioTrack.Builder()
            .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build())
            .setAudioFormat(AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT).setSampleRate(sampleRate).setChannelMask(AudioFormat.CHANNEL_OUT_STEREO).build())
            .setBufferSizeInBytes(minBuf).setTransferMode(AudioTrack.MODE_STREAM).build()
        // Published so stopPlayback on another thread can stop this track mid-sentence.
        track = t
        try {
            t.setStereoVolume(leftVol, rightVol); t.play()
            var offset = 0
            // Writes in minBuf-sized chunks; e.g. 48,000 bytes with an 8,000-byte buffer take six
            // blocking writes.
            while (offset < stereoPcm.size) { val n = minOf(minBuf, stereoPcm.size - offset); t.write(stereoPcm, offset, n); offset += n }
            // Returning at once would let the finally block stop and release the track with audio
            // still queued.
            waitForPlayback(t, stereoPcm.size / 4, sampleRate)
        } finally {
            track = null
            runCatching { t.stop() }; runCatching { t.release() }
        }
    }

    private fun waitForPlayback(t: AudioTrack, totalFrames: Int, sampleRate: Int) {
        // E.g. 33,075 frames at 22,050 Hz give 1,500 ms, which caps the wait at 2,000 ms.
        val durationMs = (totalFrames.toLong() * 1000L) / sampleRate
        val deadline = System.currentTimeMillis() + durationMs + 500L
        // Polls every 30 ms until the last frame is played, the track stops playing, the deadline
        // passes or the thread is interrupted.
        while (System.currentTimeMillis() < deadline && t.playState == AudioTrack.PLAYSTATE_PLAYING) {
            if (t.playbackHeadPosition >= totalFrames) break
            try { Thread.sleep(30) } catch (_: InterruptedException) { break }
        }
    }
}
