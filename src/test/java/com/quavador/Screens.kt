package com.quavador

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.time.Duration

/** Reads and drives what the app shows under Robolectric: semantics texts, clicks, text input, PNGs. */
object Screens {
    /** Moves the clock a frame at a time, so that animations run through to their end. */
    fun idle(ms: Long = 500) = repeat((ms / 16).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }

    fun start(): MainActivity {
        // The home screen's floating-ball transition runs forever; with the Choreographer paused,
        // frames run only as idle() moves the clock, so settling the activity ends.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity
    }

    private fun roots(v: View): List<RootForTest> =
        (if (v is RootForTest) listOf(v) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList())

    private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
    /** Every window's root, the topmost (a dialog over the activity) first. */
    private fun windows(v: View) = WindowManagerGlobal.getInstance().let { g -> g.viewRootNames.map { g.getRootView(it) } }.reversed() + v
    fun all(v: View) = windows(v).distinct().flatMap { roots(it) }.flatMap { it.measureAndLayoutForTest(); nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
    private fun textsOf(n: SemanticsNode) =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    fun texts(v: View) = all(v).flatMap { textsOf(it) }

    fun node(v: View, text: String) = all(v).first { n -> textsOf(n).any { it == text } }

    fun click(v: View, text: String) {
        val clickable = generateSequence(node(v, text)) { it.parent }.first { SemanticsActions.OnClick in it.config }
        clickable.config[SemanticsActions.OnClick].action!!.invoke()
        // Long enough for a navigation transition (700 ms) to end.
        idle(1000)
    }

    fun type(v: View, field: String, value: String) {
        val n = all(v).first { n -> SemanticsActions.SetText in n.config && (field.isEmpty() || nodes(n).any { field in textsOf(it) }) }
        n.config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
        idle()
        n.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        idle()
    }

    /** Idles the screen until [ok] holds for its texts (at most 10 s); returns the last texts. */
    fun waitFor(v: View, ok: (List<String>) -> Boolean): List<String> {
        var shown = texts(v)
        repeat(100) {
            if (ok(shown)) return shown
            Thread.sleep(50)
            idle(100)
            shown = texts(v)
        }
        return shown
    }

    /** A tap in the middle of [v]. */
    fun tap(v: View) {
        val t = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.width / 2f, v.height / 2f, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, v.width / 2f, v.height / 2f, 0))
        idle(300)
    }

    fun png(v: View, name: String) {
        val b = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        v.draw(Canvas(b))
        File("target/screens").mkdirs()
        File("target/screens/$name.png").outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
