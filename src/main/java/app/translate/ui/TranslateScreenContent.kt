package app.translate.ui

import app.settings.ViewModelActionRef
import app.ui.ClickHandler
import app.ui.ComposableContent
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quavador.R
import com.quavador.feature.translate.TranslateViewModel

/**
 * `kind` 0: kartın içeriğini — çıktı metni, iki simge düğmesi (biri dinlet), yükleme göstergesi ve hata metni — kurar.
 * Diğer `kind` değerleri: bu içeriği taşıyan kartı ve onun weight değiştiricisini kurar.
 */
class TranslateScreenContent(
    val viewModel: TranslateViewModel,
    val uiState: State<TranslateUiState>,
    val context: Context,
    val copiedState: MutableState<Boolean>,
    val kind: Int
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, c: Composer, changed: Int) {
        when {
            kind != 0 -> runComposable(c, changed) {
                // The card takes the remaining column height at full width.
                val haloBottom = with(scope) { Modifier.fillMaxWidth().weight(1f) }
                // Only the container color is set; the other three colors stay at their defaults.
                val haloColors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant)
                // The card body is a kind 0 instance with the same captured state.
                val body = remember(viewModel, uiState, context, copiedState) { TranslateScreenContent(viewModel, uiState, context, copiedState, 0) }
                @Suppress("UNCHECKED_CAST")
                Card(modifier = haloBottom, colors = haloColors, content = body as @Composable ColumnScope.() -> Unit)
            }
            else -> runComposable(c, changed) {
                // Column node
                Column(
                    modifier = Modifier.padding(12.dp).fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Row node holding the two icon buttons at the end
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The weighted spacer absorbs the free width, pushing both buttons to the
                        // row's end.
                        Spacer(Modifier.weight(1f))
                        // Remembered slots are read by position, so these two remember blocks must
                        // keep their order.
                        // The speak action is rebuilt only on first composition or when the viewModel
                        // instance changes.
                        val speakAction = remember(viewModel) { ViewModelActionRef(7, viewModel) }
                        // Speak is enabled only for non-blank output while no request is loading.
                        IconButton(
                            onClick = speakAction,
                            enabled = !uiState.value.outputText.isBlank() && !uiState.value.isLoading,
                            content = ComposableContent(uiState, 5) as @Composable () -> Unit,
                        )
                        // Only uiState and context are compared, so the handler keeps the copiedState it
                        // was first built with.
                        val copyAction = remember(uiState, context) { ClickHandler(context, uiState, copiedState, 9) }
                        // This button is enabled whenever output is non-blank, even while loading.
                        IconButton(
                            onClick = { copyAction() },
                            enabled = !uiState.value.outputText.isBlank(),
                            content = ComposableContent(uiState, 4) as @Composable () -> Unit,
                        )
                    }
                    // While loading, the spinner replaces the output text; the error text below
                    // still shows in both cases.
                    if (uiState.value.isLoading) {
                        CircularProgressIndicator(Modifier.padding(16.dp).align(Alignment.CenterHorizontally))
                    } else {
                        // This scroll state lives inside the non-loading branch, so each loading
                        // phase discards it and the text starts again at the top.
                        val scrollState = rememberScrollState(0)
                        var outputText = uiState.value.outputText
                        // Empty or whitespace-only output shows the placeholder instead.
                        if (outputText.isBlank()) {
                            outputText = stringResource(R.string.translate_output_placeholder)
                        }
                        val typography = MaterialTheme.typography.bodyMedium
                        val textColor: Color
                        if (uiState.value.outputText.isBlank()) {
                            // The placeholder uses onSurfaceVariant at 50% alpha to set it apart
                            // from real output.
                            textColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f)
                        } else {
                            textColor = MaterialTheme.colorScheme.onSurface
                        }
                        // The weight is applied before verticalScroll, so long output scrolls
                        // within the leftover height instead of growing the card.
                        val textModifier = Modifier.fillMaxWidth().weight(1f).verticalScroll(scrollState)
                        Text(outputText, textModifier, textColor, style = typography)
                    }
                    val errorRes = uiState.value.errorRes
                    if (errorRes != null) {
                        // errorRes is a resource id; a value that is not a valid id fails resource
                        // lookup.
                        val errorText = stringResource(errorRes.toInt())
                        val errorColor = MaterialTheme.colorScheme.error
                        val errorStyle = MaterialTheme.typography.bodySmall
                        // Only the 4 dp top gap is applied.
                        Text(errorText, Modifier.padding(top = 4.dp), errorColor, style = errorStyle)
                    }
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun runComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
