/*
 * Keeps its own open or closed state: the text button opens the menu, and either a pick or a
 * dismiss closes it again.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import app.captioning.ui.LangOption

/**
 * Compact language dropdown: shows the current [label] and passes the code
 * of the chosen option to [onPick].
 */
@Composable
fun MiniLangPicker(
    label: String,
    options: ArrayList<LangOption>,
    onPick: (String) -> Unit,
) {
    // Remembered across recompositions, and it starts closed each time the composable enters
    // composition.
    var expanded by remember { mutableStateOf(false) }
    Box(contentAlignment = Alignment.TopStart) {
        TextButton(onClick = { expanded = true }) { Text(label) }
        // Dismissing the menu, for example by tapping outside it, closes it without calling
        // onPick.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // An empty options list gives an empty menu.
            options.forEach { opt ->
                DropdownMenuItem(
                    text = { Text(opt.label) },
                    onClick = {
                        onPick(opt.code)
                        expanded = false
                    },
                )
            }
        }
    }
}
