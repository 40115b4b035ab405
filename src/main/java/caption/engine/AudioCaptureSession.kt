/*
 * Turns microphone audio into a stream of caption statuses for the configured language. After
 * checking that the ASR engine has a model, it opens a 16-bit mono AudioRecord, reads frames on
 * Dispatchers.IO through AudioReadLoop and passes them to asrEngine.transform. Each recognizer
 * result becomes a CaptionSegment carrying its segment's start time. The recorder is shared
 * through recorderRef with the read loop and the finally block, which stops and releases it on
 * every exit from the try.
 */
package caption.engine

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.SystemClock
import android.util.Log
import caption.model.CaptionSegment
import caption.model.CaptionStatus
import caption.model.ErrorState
import caption.model.SessionEnd
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn

/**
 * One capture+ASR session. Captures microphone audio, runs it through the ASR
 * engine and sends the results. Unless cancelled, every session sends
 * [SessionEnd] once capture stops, preceded by an [ErrorState] on failure.
 */
fun EngineConfig.runSession(): Flow<CaptionStatus> =
    channelFlow {
        val langId = lang
        if (!asrEngine.hasModel(langId)) {
            Log.w("CaptionEngine", "selectSpokenLanguage($langId) returned false \u2014 no ASR model available")
            trySend(ErrorState(IllegalStateException("ASR not ready for $langId")))
            trySend(SessionEnd)
            close()
            return@channelFlow
        }
        Log.i("CaptionEngine", "selectSpokenLanguage($langId) OK, starting AudioRecord")
        val recorderRef = Ref.ObjectRef<AudioRecord?>()
        try {
            val minBuf = AudioRecord.getMinBufferSize(
                sampleRate,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
            )
            if (minBuf <= 0) {
                trySend(ErrorState(IllegalStateException("AudioRecord minBufferSize=$minBuf")))
                trySend(SessionEnd)
                close()
                return@channelFlow
            }
            // At 2 bytes per sample and 16,000 Hz, 16000*2/10 = 3200 bytes, which is 1600 samples
            // or 100 ms; a larger device minimum takes precedence.
            val bufBytes = maxOf(minBuf, sampleRate * 2 / 10) // >=100ms
            recorderRef.element =
                AudioRecord(
                    MediaRecorder.AudioSource.VOICE_RECOGNITION,
                    sampleRate,
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    bufBytes,
                )
            val recorder = recorderRef.element!!
            // An uninitialized recorder is already in recorderRef, so the finally block still
            // releases it, and runCatching absorbs any failure from stop().
            if (recorder.state != AudioRecord.STATE_INITIALIZED) {
                trySend(ErrorState(IllegalStateException("AudioRecord init failed")))
                trySend(SessionEnd)
                close()
                return@channelFlow
            }
            recorder.startRecording()
            Log.i(
                "CaptionEngine",
                "AudioRecord started: state=${recorder.state} recordingState=${recorder.getRecordingState()} bufBytes=$bufBytes",
            )

            // Half of bufBytes, because each sample is a 2-byte short.
            val samples = ShortArray(bufBytes / 2)
            val audioFrames =
                channelFlow<ShortArray> {
                    val readLoop = AudioReadLoop(recorderRef, samples)
                    with(readLoop) { invokeLoop() }
                }.flowOn(Dispatchers.IO)
            var lastText = ""
            // Every segment of a result, partial or final, carries the time of the previous final
            // result (or of the session start), so all of them share one startMs.
            var segmentStartMs = SystemClock.elapsedRealtime()
            asrEngine.transform(audioFrames).collect { raw ->
                // Repeated partials are dropped; a final result starts the next segment.
                if (!raw.isFinal && raw.text == lastText) return@collect
                trySend(CaptionSegment(raw.text, raw.isFinal, segmentStartMs))
                if (raw.isFinal) {
                    lastText = ""
                    segmentStartMs = SystemClock.elapsedRealtime()
                } else {
                    lastText = raw.text
                }
            }
            trySend(SessionEnd)
        } catch (e: CancellationException) {
            // Cancellation skips the ErrorState and SessionEnd reporting and propagates, while
            // finally still releases the recorder.
            throw e
        } catch (e: Throwable) {
            trySend(ErrorState(e))
            trySend(SessionEnd)
        } finally {
            val r = recorderRef.element
            if (r != null) {
                runCatching { r.stop() }
                runCatching { r.release() }
            }
        }
        // After SessionEnd the outer flow stays open until the collector cancels; only the
        // early-failure paths call close() to end it.
        awaitClose()
    }
