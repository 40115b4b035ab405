/*
 * Fills a bottom sheet with the text blocks from ui.value.detectedBlocks, shown either as one
 * joined plain-text paragraph or as a height-capped list of cards. The sheetVisible flag chooses
 * between the two views, and the first header button flips it; the second button calls
 * vm::toggleTranslationOverlay, and its effect is read back as ui.value.showTranslation. In both
 * views and in the per-block copy actions, a block's translation is used only when showTranslation
 * is on and the translation is non-blank, otherwise its original text. Copying goes through
 * copyAllResults or copyResult, which are given the scope and snackbarHostState.
 */
package app.ui2

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quavador.R
import app.memo.speech.wordCount
import com.quavador.feature.draviren.DraviRenViewModel
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.SnackbarHostState

/**
 * The lint check is suppressed because the word-count line calls String.format without an explicit
 * Locale, so it formats with the device's default locale.
 */
@SuppressLint("DefaultLocale")
@Composable
internal fun ColumnScope.DraviRenSheetContent(
    ui: State<DraviRenUiState>,
    context: Context,
    scope: CoroutineScope,
    vm: DraviRenViewModel,
    sheetVisible: MutableState<Boolean>,
    snackbarHostState: SnackbarHostState,
) {
    // navigationBarsPadding sits between the two paddings, so the 16dp bottom gap is added on top
    // of the navigation bar inset instead of being absorbed by it.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .navigationBarsPadding()
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        /* -------- header buttons -------- */
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Flips sheetVisible, the same flag the body below branches on; the label names the
            // view the click switches to: "List" while the plain-text view is shown.
            TextButton(onClick = { sheetVisible.value = !sheetVisible.value }) {
                Text(if (sheetVisible.value) "List" else "Plain text")
            }
            // Follows the same labelling: "Original" appears while translations are shown, because
            // that is what a click switches back to.
            TextButton(onClick = vm::toggleTranslationOverlay) {
                Text(if (ui.value.showTranslation) "Original" else "Translation")
            }
            Spacer(Modifier.weight(1f))
            // The lambda reads ui.value when clicked, not during composition, so copyAllResults
            // always gets the blocks current at that moment.
            IconButton(
                onClick = { copyAllResults(context, scope, snackbarHostState, ui.value.detectedBlocks) }
            ) { Icon(Icons.Filled.ContentCopy, contentDescription = stringResource(R.string.copy_content_description)) }
        }

        HorizontalDivider()
        Spacer(Modifier.height(8.dp))

        /* -------- list of scanned blocks -------- */
        if (sheetVisible.value) {
            // Example: blocks with texts "A" and "B", where only B has translation "b", join to
            // "A\nb" with translation on and "A\nB" with it off; an empty block list yields an
            // empty string.
            val allText = ui.value.detectedBlocks.joinToString("\n") { res ->
                if (ui.value.showTranslation && !res.translation.isNullOrBlank()) res.translation
                else res.text
            }
            Row (
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = allText,
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier
                        .weight(1f)
                )
                // Copies exactly the joined string displayed beside it, as computed in this
                // composition.
                IconButton(
                    onClick = { copyResult(context, allText, scope, snackbarHostState) },
                    modifier = Modifier.size(36.dp)
                ) { Icon(Icons.Filled.ContentCopy, contentDescription = stringResource(R.string.copy_content_description)) }

            }
        } else {
            // Capped at 420dp, so a long block list scrolls inside the sheet instead of making it
            // taller.
            LazyColumn(
                modifier = Modifier.heightIn(max = 420.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // One lazy item is added per block, in list order.
                ui.value.detectedBlocks.forEach { res ->
                    val txtOrig = res.text
                    // orEmpty maps a null translation to an empty string, so the isNotBlank checks
                    // below treat null, empty and whitespace-only translations the same way.
                    val txtTran = res.translation.orEmpty()
                    item  {
                        /* card */
                        Surface(
                            tonalElevation = 2.dp,
                            modifier = Modifier
                                .fillMaxWidth()
                        )
                        /* column inside the card */
                        {
                            Column(modifier = Modifier.padding(8.dp)) {

                                /* top row – copy button */
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    // The weighted spacer pushes the copy button to the card's
                                    // right edge.
                                    Spacer(Modifier.weight(1f))
                                    // Uses the same choice as the plain-text view: the translation
                                    // is copied only when it is shown and non-blank, otherwise the
                                    // original.
                                    IconButton(
                                        onClick = {
                                            copyResult(
                                                context,
                                                if (ui.value.showTranslation && txtTran.isNotBlank())
                                                    txtTran else txtOrig,
                                                scope,
                                                snackbarHostState,
                                            )
                                        }
                                    ) {
                                        Icon(
                                            Icons.Filled.ContentCopy,
                                            contentDescription = stringResource(R.string.copy_content_description)
                                        )
                                    }
                                }

                                /* original text */
                                Text(
                                    txtOrig,
                                    style = MaterialTheme.typography.bodyMedium,
                                )

                                /* translation + metadata, only in translation mode */
                                if (ui.value.showTranslation && txtTran.isNotBlank()) {
                                    // The original text is always shown; this translation, its
                                    // spacing and the word count are added beneath it only in
                                    // translation mode with a non-blank translation.
                                    Spacer(Modifier.height(4.dp))
                                    Text(
                                        txtTran,
                                        style = MaterialTheme.typography.titleSmall
                                    )
                                    Spacer(Modifier.height(8.dp))
                                    // Example: a wordCount of 1 gives "==> 1 word", while 3 gives
                                    // "==> 3 words"; 0 takes the plural branch and gives "==> 0
                                    // words".
                                    Text(
                                        String.format(
                                            "==> %d %s",
                                            res.wordCount,
                                            if (res.wordCount == 1) "word" else "words"
                                        ),
                                        style = MaterialTheme.typography.bodySmall
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
