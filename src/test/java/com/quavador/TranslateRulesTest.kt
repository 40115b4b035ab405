/*
 * Builds the translate view model by hand from the application's generated component and checks
 * its rules directly on uiState and the shared ModelSettings, which the model also writes.
 */
package com.quavador

import app.inference.DispatcherProvider
import app.inference.ModelSettings
import app.memo.speech.TtsEngine2
import app.memo.speech.TtsStreamer
import com.quavador.feature.translate.TranslateViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The translation rules in the translate view model as the app's component builds it: limits, missing model, targets, swap. */
@RunWith(RobolectricTestRunner::class)
class TranslateRulesTest {
    private val component = (RuntimeEnvironment.getApplication() as QuavaDorApplication).generatedComponent() as SingletonComponentImpl
    private val prefs = component.modelSettingsProvider.get() as ModelSettings
    private val model = TranslateViewModel(component.mtEngine.get() as TtsStreamer, component.ttsEngine.get() as TtsEngine2,
        prefs, component.dispatchers.get() as DispatcherProvider)

    @Test
    fun longTextWarnsThenStopsAndAMissingModelIsReported() {
        // 801 characters set only the long-text flag; at 3001 the over-limit flag replaces it.
        model.onInputChanged("a".repeat(801))
        assertTrue(model.uiState.value.isLongText && !model.uiState.value.isOverLimit)
        model.onInputChanged("a".repeat(3001))
        assertTrue(model.uiState.value.isOverLimit && !model.uiState.value.isLongText)
        // Over the limit, translate() sets no error; the in-range "hello", with no model file
        // written here, gets the not-ready error.
        model.translate()
        assertEquals(null, model.uiState.value.errorRes)

        model.onInputChanged("hello")
        model.translate()
        assertEquals(R.string.translate_err_not_ready, model.uiState.value.errorRes)
    }

    @Test
    fun customTargetsKeepOneAndSwapNeverMakesAutoTheTarget() {
        // Trace: {ja}, adding ko gives {ja, ko}, removing ja leaves {ko}, and removing the last
        // target ko changes nothing.
        prefs.targetLanguages = setOf("ja")
        model.addTargetLang("ko")
        model.removeTargetLang("ja")
        model.removeTargetLang("ko")
        assertEquals(setOf("ko"), prefs.targetLanguages)

        // Swapping auto→fr yields fr→en: auto cannot become the target, so en takes its place.
        model.onSourceLangChanged("auto")
        model.onTargetLangChanged("fr")
        model.onSwapLanguages()
        assertEquals("fr" to "en", model.uiState.value.sourceLang to model.uiState.value.targetLang)
    }

    @Test
    fun listNumbersInTheOutputFollowTheInput() {
        // Output numbers restart from the input's first number, 3, keeping each line's own marker
        // style; input without a list leaves the output unchanged.
        assertEquals("3. x\n(4) y", model.fixListNumbering("3. a\n4. b", "1. x\n(2) y"))
        assertEquals("1. x", model.fixListNumbering("no list", "1. x"))
    }
}
