package com.quavador

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The licence screen, reached from settings, refuses a token and keeps the unlicensed status. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LicenceTest {
    @Test
    fun aTokenIsRefusedAndTheStatusStaysInactive() {
        val app = RuntimeEnvironment.getApplication()
        File(app.filesDir, "models/Hy-MT1.5-1.8B-2bit.gguf").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(1_100_000))
        val decor = Screens.start().window.decorView
        Screens.click(decor, "Settings")
        Screens.click(decor, "Licence")
        Screens.type(decor, "Licence token", "eyJ0aWVyIjoicHJvIn0.eyJleHAiOjk5OTk5OTk5OTl9.c2lnbmF0dXJl")
        Screens.click(decor, "Activate")
        Screens.idle(1000)
        val shown = Screens.texts(decor)
        assertTrue(shown.toString(), shown.containsAll(listOf("No active licence", "The licence token is not valid for this device.")))
    }
}
