/*
 * Shows translated captions in a scrolling list, or a centered placeholder text when history is
 * empty. CaptionList owns the list state and an ActivationStatus built from it. Three effects and
 * the list's pointer input all share that ActivationStatus. Each caption goes to BilingualRow,
 * which may draw the source line and then draws one line chosen by translateState.
 */
package app.draviren.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.captioning.ui.CaptionMode
import app.captioning.ui.GestureHandler
import app.captions.TranslatedCaption
import app.compose.lambdas.ScaledText
import com.quavador.R

@Composable
fun BilingualRow(caption: TranslatedCaption, mode: CaptionMode) {
    Column(
        modifier = Modifier.padding(vertical = 2.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Any other mode drops the source text, so only the translation-state line is drawn.
        if (mode == CaptionMode.BILINGUAL) {
            ScaledText(
                text = caption.originalText,
                color = MaterialTheme.colorScheme.onSurface,
            )
        }
        // LIVE and DONE both show translatedText. TIMEOUT, FAILED and NO_MODEL show a localized
        // message in the error color instead, so translatedText is hidden in those states.
        when (caption.translateState) {
            TranslateState.IDLE -> PcmConverter.emptyCaption()
            TranslateState.LIVE, TranslateState.DONE ->
                ScaledText(
                    text = caption.translatedText,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )

            TranslateState.TIMEOUT ->
                ScaledText(
                    text = stringResource(R.string.caption_translate_timeout),
                    color = MaterialTheme.colorScheme.error,
                )

            TranslateState.FAILED ->
                ScaledText(
                    text = stringResource(R.string.caption_translate_failed),
                    color = MaterialTheme.colorScheme.error,
                )

            TranslateState.NO_MODEL ->
                ScaledText(
                    text = stringResource(R.string.caption_translate_no_model),
                    color = MaterialTheme.colorScheme.error,
                )
        }
    }
}

@Composable
fun CaptionList(
    history: List<TranslatedCaption>,
    modifier: Modifier,
    contentPadding: PaddingValues,
    mode: CaptionMode,
    emptyText: String,
) {
    val listState = rememberLazyListState()
    val historySize = history.size
    // Keyed on listState, so a new list state gets a new ActivationStatus. Its active value is
    // read below as atBottom.
    val activationStatus = remember(listState) { ActivationStatus(listState) }

    // Both listState-keyed effects start once and keep running while listState is unchanged. New
    // captions do not restart them.
    LaunchedEffect(listState) {
        EngineDescriptions(listState, activationStatus)
    }

    LaunchedEffect(listState) {
        AsrSlotMapping(activationStatus)
    }

    val atBottom by activationStatus.active
    // Relaunches, cancelling the previous run, whenever the caption count or atBottom changes. An
    // edit that keeps the count the same does not retrigger it.
    LaunchedEffect(historySize, atBottom) {
        ImportContinuation(historySize, activationStatus, listState)
    }

    // With no captions the LazyColumn is not composed, so listState is attached to no list until
    // items arrive.
    if (history.isEmpty()) {
        Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            ScaledText(
                text = emptyText,
                modifier = Modifier.padding(horizontal = 32.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
            )
        }
    } else {
        LazyColumn(
            state = listState,
            modifier = modifier
                .fillMaxSize()
                .pointerInput(activationStatus, GestureHandler(activationStatus, 1)),
            contentPadding = contentPadding,
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Rows are keyed by caption id, so ids must be unique within history, since LazyColumn
            // rejects duplicate keys. A row also keeps its identity when captions are inserted
            // before it.
            items(
                count = history.size,
                key = { index -> history[index].id },
            ) { index ->
                val caption = history[index]
                BilingualRow(caption = caption, mode = mode)
            }
        }
    }
}
