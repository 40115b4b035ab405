/*
 * Builds the content of a column for the translate input, reading a State<TranslateUiState> and
 * sending user actions to the TranslateViewModel. Every flag and the text are read through
 * uiState.value inside the returned lambda, so the content recomposes whenever the view model
 * publishes a new state. Edits go to onInputChanged, while the keyboard's Done action and the
 * button both call translate. The view model owns all state here, and the composables only read
 * isModelReady, isOverLimit, isLongText, isTranslating, charCount and inputText.
 */
package app.translate.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.quavador.R
import com.quavador.feature.translate.TranslateViewModel

/**
 * Input part of the translate screen: a notice while the model is not ready,
 * followed by the card with the text field, the character counter and the translate button.
 */
internal fun TranslateScreenLambda(
    viewModel: TranslateViewModel,
    uiState: State<TranslateUiState>
): @Composable ColumnScope.() -> Unit = {
    if (!uiState.value.isModelReady) {
        // Emitted before the card in the caller's column, so while isModelReady is false the
        // notice sits above the input; its content is the shared
        // DialogueMenuLambdas.modelNotReadyNotice lambda.
        Surface(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.colorScheme.errorContainer,
            content = DialogueMenuLambdas.modelNotReadyNotice
        )
    }
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant)
    ) {
        // The 12 dp padding applies to everything inside the card: the field, the counter row and
        // the optional warning.
        Column(modifier = Modifier.padding(12.dp)) {
            // The field is controlled: it shows uiState's inputText, and a keystroke only appears
            // once onInputChanged leads to a new state, so the view model must write the input
            // back.
            TextField(
                value = uiState.value.inputText,
                onValueChange = viewModel::onInputChanged,
                modifier = Modifier.fillMaxWidth().heightIn(min = 100.dp, max = 200.dp),
                placeholder = DialogueMenuLambdas.inputPlaceholder,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { viewModel.translate() }),
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = MaterialTheme.colorScheme.surfaceVariant,
                    unfocusedContainerColor = MaterialTheme.colorScheme.surfaceVariant
                )
            )
            // SpaceBetween keeps the counter at the start and the button at the end of the same
            // row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Counter colour: error when over the limit, tertiary for long text
                Text(
                    text = "${uiState.value.charCount} / 3000",
                    color = when {
                        // The branches are checked in order, so when isOverLimit and isLongText
                        // are both true the error colour wins.
                        uiState.value.isOverLimit -> MaterialTheme.colorScheme.error
                        // Long text that is still within the limit gets tertiary, the same colour
                        // as the warning shown below.
                        uiState.value.isLongText -> MaterialTheme.colorScheme.tertiary
                        else -> MaterialTheme.colorScheme.onSurfaceVariant
                    },
                    style = MaterialTheme.typography.labelSmall
                )
                // All three conditions must hold: for example, a ready model with text over the
                // limit still leaves the button disabled.
                Button(
                    onClick = viewModel::translate,
                    enabled = !uiState.value.isTranslating && !uiState.value.isOverLimit && uiState.value.isModelReady,
                    content = DialogueMenuLambdas.translateButtonContent
                )
            }
            // This check is separate from isOverLimit, so the warning can appear together with the
            // error-coloured counter.
            if (uiState.value.isLongText) {
                Text(
                    text = stringResource(R.string.translate_long_text_warn),
                    modifier = Modifier.fillMaxWidth().padding(top = 2.dp),
                    color = MaterialTheme.colorScheme.tertiary,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}
