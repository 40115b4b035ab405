package app.memo

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.settings.LicenseFieldStyles
import previews.PreviewComposables
import previews.SectionComposables

/**
 * Holds several small composable bodies chosen by kind, all wired to the same onClick. Kinds 0 to
 * 2 are dialog text buttons. Kinds 3, 6 and every other value build a top app bar. Each bar's
 * navigation icon is a nested instance of kind 4, 5 or 7 that shares this onClick.
 * (Kotlin form of DialogBarContent.java, which calls the compiled composable names.)
 * kind is not range-checked. Unknown values fall to the default branch.
 */
@OptIn(ExperimentalMaterial3Api::class)
class DialogBarContent(
    @JvmField val kind: Int,
    @JvmField val onClick: () -> Unit,
) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    private val content: @Composable () -> Unit = {
        when (kind) {
            // Kind 2 is the text edit dialog button. The three button kinds differ only in button
            // content.
            2 -> TextButton(onClick = onClick, content = MemoComposableSingletons.textEditDialogButtonContent)
            // Kind 1 is the speaker label dialog button.
            1 -> TextButton(onClick = onClick, content = MemoComposableSingletons.speakerLabelDialogButtonContent)
            // Kind 0 is the export dialog button.
            0 -> TextButton(onClick = onClick, content = MemoComposableSingletons.exportDialogButtonContent)
            // Kind 3 is the license screen top bar, which nests kind 4 as its back icon. The
            // nested instance gets this onClick, so the back icon fires the same action.
            3 -> TopAppBar(
                title = LicenseFieldStyles.topBarTitle,
                navigationIcon = remember(onClick) { DialogBarContent(4, onClick) } as @Composable () -> Unit,
            )
            // Kind 4 is reached only through the bar built by kind 3.
            4 -> IconButton(onClick = onClick, content = LicenseFieldStyles.navigationIcon)
            // Kind 5 is reached only through the bar built by kind 6.
            5 -> IconButton(onClick = onClick, content = PreviewComposables.navigationIcon as @Composable () -> Unit)
            6 -> TopAppBar(
                title = PreviewComposables.topBarTitle as @Composable () -> Unit,
                navigationIcon = remember(onClick) { DialogBarContent(5, onClick) } as @Composable () -> Unit,
            )
            // Kind 7 is reached only through the bar built by the default branch.
            7 -> IconButton(onClick = onClick, content = SectionComposables.navigationIcon as @Composable () -> Unit)
            // Any kind not listed above lands here, including negatives and values of 8 or more.
            // That gives the privacy policy top bar.
            else -> TopAppBar(
                title = SectionComposables.topBarTitle as @Composable () -> Unit,
                navigationIcon = remember(onClick) { DialogBarContent(7, onClick) } as @Composable () -> Unit,
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        // At runtime a composable lambda takes the composer and change flags as its arguments.
        (content as Function2<Any?, Any?, Any?>).invoke(obj, obj2 as Int)
        return Unit
    }
}
