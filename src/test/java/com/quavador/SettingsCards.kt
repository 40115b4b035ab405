package com.quavador

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Reads and drives the settings screen's model cards, for the Settings*Test classes. */

private fun text(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

/** The screen's nodes from the title of the model card [title] on. */
internal fun card(decor: View, title: String): List<SemanticsNode> {
    val all = Screens.all(decor)
    return all.drop(all.indexOfFirst { text(it) == title })
}

/** The status line under the card title [title]. */
internal fun statusOf(decor: View, title: String) = card(decor, title).drop(1).firstNotNullOf { text(it) }

/** Clicks the first button showing [label] in the card titled [title]. */
internal fun clickIn(decor: View, title: String, label: String) {
    val node = card(decor, title).first { text(it) == label }
    generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
    Screens.idle(1000)
}

/** Answers the document picker the screen just opened with [data] under [uri], then lets the import run. */
internal fun pick(activity: Activity, uri: String, data: ByteArray) {
    val request = shadowOf(activity).nextStartedActivityForResult
    assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
    val picked = Uri.parse(uri)
    shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStream(picked, data.inputStream())
    shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
    repeat(20) { Thread.sleep(100); Screens.idle(100) }
}
