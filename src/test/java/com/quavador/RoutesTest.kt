package com.quavador

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's navigation, in a class of its own: Compose's main dispatcher keeps the first test's Choreographer, so only
 * a JVM's first test sees its screens recompose.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RoutesTest {
    private val tabs = listOf("Dialogue", "Captions", "Memo", "Scan")

    /** Each route of NavGraphSetup opens its screen from the home tabs or the settings links, and back returns. */
    @Test
    fun everyRouteOpensItsScreenAndBackReturns() {
        val app = RuntimeEnvironment.getApplication()
        File(app.filesDir, "models/Hy-MT1.5-1.8B-2bit.gguf").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(1_100_000))
        val activity = Screens.start()
        val decor = activity.window.decorView
        val routes = listOf("Dialogue" to "Auto speak", "Captions" to "Start captions", "Memo" to "Voice memo",
            "Scan" to "Gallery", "Settings" to "Appearance", "Licence" to "Device code",
            "Open-source notices" to "Open Source Notices", "Privacy policy" to "On-device processing")
        for ((link, shown) in routes) {
            Screens.click(decor, link)
            val screen = Screens.texts(decor)
            assertTrue("$link: $screen", shown in screen && "Enter text to translate" !in screen)
            if (link == "Settings") continue
            activity.onBackPressedDispatcher.onBackPressed()
            Screens.idle(1000)
            val back = if (link in tabs) "Enter text to translate" else "Appearance"
            assertTrue("$link back: ${Screens.texts(decor)}", back in Screens.texts(decor))
        }
    }
}
