/*
 * Renders the card body of a translation popup as a Compose column, with every value and callback
 * arriving through the constructor and read when invoke composes. The reverseEditing flag chooses
 * between two layouts below a shared toolbar and divider. The editor layout has a language picker,
 * a translate button, a text field and a result area with a loading spinner. The read-only layout
 * shows an optional source text, the result and an optional truncation notice in one scrolling
 * column. Two MutableState holders are shared with the caller: the text field writes editedText
 * and the translate button reads it, while the copy button sets copiedFlash and also passes it to
 * the copy icon. The other callbacks are handed to buttons and the picker as event handlers rather
 * than called while composing.
 */
package app.floatingball.overlay

import app.compose.lambdas.LangEntry
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quavador.R

/**
 * Card content of the translation popup: a toolbar row, then either the
 * editable input with its result or the result with an optional source text.
 */
internal class TranslationPopupContent(
    private val reverseEditing: Boolean,
    private val editedText: MutableState<String>,
    private val targetLang: String,
    private val targetLangs: Set<String>,
    private val onTargetLangChanged: (String) -> Unit,
    private val reverseMode: Boolean,
    private val onReverseModeToggle: () -> Unit,
    private val onTranslate: (String) -> Unit,
    private val resultText: String,
    private val onCopy: () -> Unit,
    private val onClose: () -> Unit,
    private val languageOptions: List<LangEntry>,
    private val copiedFlash: MutableState<Boolean>,
    private val isLoading: Boolean,
    private val sourceText: String,
    private val showTruncatedNotice: Boolean,
) {
	/**
	 * Reading editedText.value during composition makes each keystroke recompose this content and
	 * re-check the translate button's enabled state. The other plain properties change only when
	 * the caller passes in new values.
	 */
	@Composable
	operator fun invoke(scope: ColumnScope) {
		
                                                            // The outer column pads the content by 12 dp at the
                                                            // sides and 8 dp above and below. It stacks the
                                                            // toolbar row, the divider and the body top to
                                                            // bottom, aligned to the start.
                                                            Column(
                                                                modifier =
                                                                    Modifier.fillMaxWidth()
                                                                        .padding(horizontal = 12.dp, vertical = 8.dp),
                                                                verticalArrangement = Arrangement.Top,
                                                                horizontalAlignment = Alignment.Start,
                                                            ) {
                                                                // Toolbar children appear in this order: the picker,
                                                                // reverse, translate, a flexible spacer, copy and
                                                                // close. Each is present only under its own
                                                                // condition. Vertical centering lines up the 32 dp
                                                                // icon buttons with the picker.
                                                                Row(
                                                                    modifier = Modifier.fillMaxWidth(),
                                                                    verticalAlignment = Alignment.CenterVertically,
                                                                ) {
                                                                    // 语言标签 Chip
                                                                    if (reverseEditing) {
                                                                        // Picker entries follow the iteration order of
                                                                        // targetLangs, and each code is looked up in
                                                                        // languageOptions. A code with no matching entry is
                                                                        // dropped, and find takes the first entry when
                                                                        // several share a code. For example, targetLangs
                                                                        // {"en", "fr"} with an option only for "en" yields
                                                                        // one entry, and an empty set yields an empty list.
                                                                        val selectedItems = targetLangs
                                                                            .mapNotNull { code -> languageOptions.find { it.code == code } }
                                                                        // targetLang is passed through unchanged as the
                                                                        // selection, and nothing here checks that it is
                                                                        // among the mapped entries. Choosing a language goes
                                                                        // straight to onTargetLangChanged.
                                                                        OverlayLangPicker(
                                                                            selected = targetLang,
                                                                            langs = ArrayList(selectedItems),
                                                                            onSelect = onTargetLangChanged,
                                                                        )
                                                                        // The 2 dp gap is emitted only together with the
                                                                        // picker, so in the read-only layout the row starts
                                                                        // directly with the reverse button.
                                                                        Spacer(Modifier.width(2.dp))
                                                                    }

                                                                    // The reverse-mode button is hidden only when the editor is
                                                                    // visible and reverse mode is off. When the
                                                                    // editor is hidden it always shows, whatever
                                                                    // reverseMode holds.
                                                                    if (!(reverseEditing && !reverseMode)) {
                                                                        // A tap calls onReverseModeToggle and nothing else.
                                                                        // reverseMode is a constructor value, so the
                                                                        // button's visibility changes only when the caller
                                                                        // supplies a new value.
                                                                        IconButton(
                                                                            onClick = onReverseModeToggle,
                                                                            modifier = Modifier.size(32.dp),
                                                                        ) { (ComposableLambdas.reverseIcon as @Composable () -> Unit)() }
                                                                    }
                                                                    // The translate button exists only in the editor
                                                                    // layout. Its click lambda reads editedText.value at
                                                                    // the moment of the tap, so it sends the latest
                                                                    // typed text rather than the text that was current
                                                                    // when the row was composed.
                                                                    if (reverseEditing) {
                                                                        // Submits the current edited text. The button is
                                                                        // disabled while that text is empty or only
                                                                        // whitespace, so blank input never reaches
                                                                        // onTranslate from here.
                                                                        IconButton(
                                                                            onClick = { onTranslate(editedText.value) },
                                                                            modifier = Modifier.size(32.dp),
                                                                            enabled = !editedText.value.isBlank(),
                                                                        ) { (ComposableLambdas.translateIcon as @Composable () -> Unit)() }
                                                                    }
                                                                    // Takes all leftover width so the copy and close
                                                                    // buttons sit at the end of the row.
                                                                    Spacer(Modifier.weight(1f))
                                                                    // The copy button appears only once there is a
                                                                    // non-blank result.
                                                                    if (!resultText.isBlank()) {
                                                                        // copiedFlash is set to true before onCopy
                                                                        // runs, so the copy icon flashes; the popup clears it
                                                                        // 200 ms later.
                                                                        IconButton(
                                                                            onClick = {
                                                                                copiedFlash.value = true
                                                                                onCopy()
                                                                            },
                                                                            modifier = Modifier.size(32.dp),
                                                                        ) { expandedStateIcon(copiedFlash) }
                                                                    }
                                                                    // Close is always offered, even while the result is
                                                                    // still blank.
                                                                    IconButton(
                                                                        onClick = onClose,
                                                                        modifier = Modifier.size(32.dp),
                                                                    ) { (ComposableLambdas.closeIcon as @Composable () -> Unit)() }
                                                                }
                                                                // One divider separates the toolbar from the body in
                                                                // both layouts, with 4 dp of space above and below
                                                                // it.
                                                                HorizontalDivider(
                                                                    modifier =
                                                                        Modifier.padding(vertical = 4.dp)
                                                                )

                                                                // Editor mode shows the input field above a result
                                                                // area. The other mode shows a read-only result with
                                                                // an optional source text and a truncation notice.
                                                                if (reverseEditing) {
                                                                    // Typing updates only editedText. Nothing is sent to
                                                                    // onTranslate until the submit button is pressed.
                                                                    // Height stays between 60 and 120 dp, with up to
                                                                    // five visible lines.
                                                                    OutlinedTextField(
                                                                        value = editedText.value,
                                                                        onValueChange = { editedText.value = it },
                                                                        modifier =
                                                                            Modifier.fillMaxWidth()
                                                                                .heightIn(min = 60.dp, max = 120.dp),
                                                                        singleLine = false,
                                                                        maxLines = 5,
                                                                        textStyle =
                                                                            androidx.compose.ui.text.TextStyle(
                                                                                fontSize = 14.sp
                                                                            ),
                                                                        shape = RoundedCornerShape(6.dp),
                                                                    )

                                                                    // The 8 dp gap keeps the text field apart from the
                                                                    // result area below it.
                                                                    Spacer(modifier = Modifier.height(8.dp))

                                                                    // The result area never shrinks below 36 dp, even
                                                                    // when it holds only the 20 dp spinner or the
                                                                    // one-line placeholder. Above 200 dp its content has
                                                                    // to scroll. Short content sits vertically centered
                                                                    // at the start edge.
                                                                    Box(
                                                                        modifier =
                                                                            Modifier.fillMaxWidth()
                                                                                .heightIn(min = 36.dp, max = 200.dp),
                                                                        contentAlignment = Alignment.CenterStart,
                                                                    ) {
                                                                        // The spinner replaces the text only while loading
                                                                        // is under way and no result exists yet. Once any
                                                                        // non-blank result arrives, the text shows even if
                                                                        // isLoading is still true. For example, isLoading
                                                                        // true with "Hel" shows "Hel", and isLoading false
                                                                        // with a blank result shows the placeholder.
                                                                        if (isLoading && resultText.isBlank()) {
                                                                            // The spinner is 20 dp with a 2 dp stroke, which
                                                                            // fits inside the area's 36 dp minimum height.
                                                                            CircularProgressIndicator(
                                                                                modifier = Modifier.size(20.dp),
                                                                                strokeWidth = 2.dp,
                                                                            )
                                                                        } else {
                                                                            // The scroll state is remembered at this call site.
                                                                            // The scroll offset survives recompositions while
                                                                            // this branch stays composed, and it starts again
                                                                            // from the top once the layout switches away and
                                                                            // back.
                                                                            Box(
                                                                                modifier =
                                                                                    Modifier.verticalScroll(
                                                                                        rememberScrollState()
                                                                                    ),
                                                                                contentAlignment = Alignment.TopStart,
                                                                            ) {
                                                                                // Text and color test the same isBlank condition, so
                                                                                // they switch together. A blank result shows an
                                                                                // ellipsis in onSurfaceVariant, and a non-blank
                                                                                // result shows in onSurface.
                                                                                Text(
                                                                                    text =
                                                                                        if (!resultText.isBlank())
                                                                                            resultText
                                                                                        else "…",
                                                                                    color =
                                                                                        if (resultText.isBlank())
                                                                                            MaterialTheme.colorScheme
                                                                                                .onSurfaceVariant
                                                                                        else
                                                                                            MaterialTheme.colorScheme.onSurface,
                                                                                    style =
                                                                                        MaterialTheme.typography
                                                                                            .bodyMedium,
                                                                                    modifier =
                                                                                        Modifier.fillMaxWidth(),
                                                                                )
                                                                            }
                                                                        }
                                                                    }
                                                                } else {
                                                                    // Result display with source text
                                                                    Box(
                                                                        modifier =
                                                                            Modifier.heightIn(max = 300.dp)
                                                                                .verticalScroll(
                                                                                    rememberScrollState()
                                                                                ),
                                                                        contentAlignment = Alignment.TopStart,
                                                                    ) {
                                                                        // Source, result and notice share one scroll state, so
                                                                        // they scroll together within the outer 300 dp
                                                                        // limit.
                                                                        Column(
                                                                            verticalArrangement =
                                                                                Arrangement.Top,
                                                                            horizontalAlignment =
                                                                                Alignment.Start,
                                                                        ) {
                                                                            // The source-text block, with its three-line cap and
                                                                            // divider, appears only for a non-blank source text.
                                                                            // Otherwise the result starts at the top.
                                                                            if (!sourceText.isBlank()) {
                                                                                // The source text uses the small body style and the
                                                                                // muted color and is capped at three lines. Any
                                                                                // longer text is cut off with the default overflow
                                                                                // instead of pushing the result further down.
                                                                                Text(
                                                                                    text = sourceText,
                                                                                    color =
                                                                                        MaterialTheme.colorScheme.onSurfaceVariant,
                                                                                    style =
                                                                                        MaterialTheme.typography
                                                                                            .bodySmall,
                                                                                    maxLines = 3,
                                                                                )
                                                                                // The source block uses 6 dp above the divider, the
                                                                                // divider itself and 6 dp below it. All three appear
                                                                                // only together with the source text.
                                                                                Spacer(Modifier.height(6.dp))
                                                                                // The divider separates the source text from the
                                                                                // result.
                                                                                HorizontalDivider()
                                                                                // The second 6 dp gap puts the result below the
                                                                                // divider at the same distance as the source text
                                                                                // above it.
                                                                                Spacer(Modifier.height(6.dp))
                                                                            }
                                                                            // isLoading is never read in this layout, so there
                                                                            // is no spinner here. A blank result shows the
                                                                            // ellipsis even while loading, and the placeholder
                                                                            // keeps the onSurface color instead of the muted one
                                                                            // used in the editor layout.
                                                                            Text(
                                                                                text =
                                                                                    if (!resultText.isBlank())
                                                                                        resultText
                                                                                    else "…",
                                                                                color = MaterialTheme.colorScheme.onSurface,
                                                                                style =
                                                                                    MaterialTheme.typography
                                                                                        .bodyMedium,
                                                                            )
                                                                            // The notice depends only on showTruncatedNotice, so
                                                                            // it can appear below an ellipsis placeholder when
                                                                            // the result is blank.
                                                                            if (showTruncatedNotice) {
                                                                                // The 4 dp gap is added only along with the notice,
                                                                                // so no extra space follows the result when the
                                                                                // notice is off.
                                                                                Spacer(Modifier.height(4.dp))
                                                                                // The notice text comes from the
                                                                                // ball_truncated_notice string resource, so it
                                                                                // follows the app's resource configuration. It is
                                                                                // drawn in the theme's error color with the small
                                                                                // label style.
                                                                                Text(
                                                                                    text =
                                                                                        stringResource(
                                                                                            R.string
                                                                                                .ball_truncated_notice
                                                                                        ),
                                                                                    color = MaterialTheme.colorScheme.error,
                                                                                    style =
                                                                                        MaterialTheme.typography
                                                                                            .labelSmall,
                                                                                )
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
		
	}
}
