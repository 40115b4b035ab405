package com.quavador

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app in Robolectric: builds the Application, launches MainActivity, lets it settle, prints
 * the texts on screen and saves target/screens/start.png. Run: mvn -B -ntp test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val decor = Screens.start().window.decorView
        Screens.idle(2000)
        Screens.texts(decor).forEach(::println)
        Screens.png(decor, "start")
    }
}
