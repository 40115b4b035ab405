package com.quavador

import app.asr.RoutedAsrEngine
import app.asr.SherpaOnnxAsrEngine
import app.llm.LlmManager
import app.llm.MtEngineImpl
import com.k2fsa.sherpa.onnx.OfflineTts
import com.k2fsa.sherpa.onnx.OfflineTtsConfig
import com.k2fsa.sherpa.onnx.OfflineTtsModelConfig
import com.k2fsa.sherpa.onnx.OfflineTtsVitsModelConfig
import com.quavador.core.common.LicenseResult
import com.quavador.core.common.LicenseVerifier
import com.quavador.core.data.db.AppDatabase
import com.quavador.core.data.di.DatabaseModule_ProvideMemoDaoFactory
import com.quavador.core.data.memo.MemoEntity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app starts and its singleton component serves the core engines, the licence check and the memo store. */
@RunWith(RobolectricTestRunner::class)
class CoreTest {
    @Test
    fun appStartsAndItsSingletonComponentServesTheCore() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as QuavaDorApplication
        val component = app.generatedComponent() as SingletonComponentImpl
        val models = File(app.filesDir, "models").apply { mkdirs() }

        // MT (provider 1) over the model file the stand-in engine opens.
        File(models, "Hy-MT1.5-1.8B-2bit.gguf").writeBytes(ByteArray(1_100_000))
        val mt = component.mtEngineProvider.get() as MtEngineImpl
        mt.init()
        assertEquals("[fr] good morning", mt.translate("good morning", "en", "fr", emptyList()).getOrThrow())

        // ASR (provider 10 over the bundled zh-en recognizer, provider 11) on the stand-in TTS
        // speech of a known sentence.
        val zhEn = File(models, "asr/zh-en").apply { mkdirs() }
        listOf("encoder.onnx", "decoder.onnx", "joiner.onnx", "tokens.txt").forEach { File(zhEn, it).writeText("x") }
        (component.sherpaEngineProvider.get() as SherpaOnnxAsrEngine).initialize()
        val voice = File(app.filesDir, "voice").apply { mkdirs() }
        val vits = OfflineTtsVitsModelConfig(model = File(voice, "model.onnx").apply { writeText("x") }.path,
            tokens = File(voice, "tokens.txt").apply { writeText("x") }.path)
        val speech = OfflineTts(config = OfflineTtsConfig(model = OfflineTtsModelConfig(vits = vits))).generate("see you at noon")
        val pcm = ShortArray(speech.samples.size) { (speech.samples[it] * 32767f).toInt().toShort() }
        val asr = component.speechEngineProvider.get() as RoutedAsrEngine
        assertTrue(asr.hasModel("en"))
        assertEquals("see you at noon", asr.processChunk(pcm, speech.sampleRate).getOrThrow().trim())

        // LLM (provider 15) answers from the given text.
        File(models, "qwen.gguf").writeBytes(ByteArray(1_100_000))
        val llm = component.llmEngineProvider.get() as LlmManager
        llm.init()
        assertEquals("Summarise this memo", llm.generate("You summarise.", "Summarise this memo please", 3).getOrThrow())

        // Licence (provider 5): a made-up token is refused, nothing is stored.
        val verifier = component.licenseVerifierProvider.get() as LicenseVerifier
        assertEquals(LicenseResult.Invalid, verifier.activateLicense("eyJhbGciOiJFZERTQSJ9.eyJ0aWVyIjoicHJvIiwiZXhwIjo5OTk5OTk5OTk5fQ.c2lnbmF0dXJl"))
        assertEquals(LicenseResult.Invalid, verifier.getCurrentResult())

        // Memo store (provider 16's DAO).
        val dao = DatabaseModule_ProvideMemoDaoFactory.provideMemoDao(component.appDatabaseProvider.get() as AppDatabase)
        dao.insertMemo(MemoEntity(id = "m1", title = "Standup", transcript = "see you at noon"))
        assertEquals("see you at noon", dao.getMemoById("m1")!!.transcript)
    }
}
