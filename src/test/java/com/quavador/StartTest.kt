package com.quavador

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The app starts to the MT-model gate or the translate home screen, and translates typed text. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    private val tabs = listOf("Dialogue", "Captions", "Memo", "Scan", "Settings")

    /** Without an MT model file the start shows the model gate; limited mode leads to the home screen. */
    @Test
    fun withoutModelTheGateShowsAndLimitedModeLeadsHome() {
        val decor = Screens.start().window.decorView
        val gate = Screens.texts(decor)
        assertTrue(gate.toString(), gate.containsAll(listOf("Translation model needed", "Download source", "HF Mirror",
            "ModelScope", "Hugging Face", "Download", "Pick model file", "Later (limited mode)")))
        Screens.click(decor, "Later (limited mode)")
        val home = Screens.texts(decor)
        assertTrue(home.toString(), home.containsAll(tabs))
    }

    /** With the MT model in place the start skips the gate and opens the translate home screen, in the chosen theme. */
    @Test
    fun withModelTheStartOpensTheHomeScreenInTheChosenTheme() {
        val app = RuntimeEnvironment.getApplication()
        File(app.filesDir, "models/Hy-MT1.5-1.8B-2bit.gguf").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(1_100_000))
        app.getSharedPreferences("apex_model_prefs", Context.MODE_PRIVATE).edit().putString("theme_mode", "dark").commit()
        val decor = Screens.start().window.decorView
        val home = Screens.texts(decor)
        assertTrue(home.toString(), home.containsAll(tabs + listOf("Enter text to translate", "0 / 3000", "Translate")))
        assertTrue(home.toString(), "Translation model needed" !in home)
        val screen = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888).also { decor.draw(Canvas(it)) }
        val corner = screen.getPixel(2, 2)
        assertTrue(Integer.toHexString(corner), Color.red(corner) + Color.green(corner) + Color.blue(corner) < 3 * 96)
    }
}
