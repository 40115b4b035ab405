package com.quavador

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The language choices: the floating ball's target language and the app language, picked in settings. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsLanguageTest {
    @Test
    fun theBallTargetAndTheAppLanguageArePicked() {
        val app = RuntimeEnvironment.getApplication()
        File(app.filesDir, "models/Hy-MT1.5-1.8B-2bit.gguf").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(1_100_000))
        val decor = Screens.start().window.decorView
        Screens.click(decor, "Settings")

        // "Pick a language" takes the first language; its picker then shows the language names.
        Screens.click(decor, "Pick a language")
        Screens.click(decor, "English")
        Screens.click(decor, "Korean")
        val prefs = app.getSharedPreferences("apex_model_prefs", Context.MODE_PRIVATE)
        assertEquals("ko", prefs.getString("ball_target_lang", null))

        Screens.click(decor, "Follow system")
        Screens.click(decor, "日本語")
        assertEquals("ja", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        assertEquals("ja", prefs.getString("ui_locale_tag", null))
    }
}
