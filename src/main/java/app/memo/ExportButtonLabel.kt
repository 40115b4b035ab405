/*
 * Shows the string resource textResId as plain text, and can be called only inside a Row's
 * content.
 */
package app.memo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
private fun RowScope.ExportButtonLabel(textResId: Int) {
    Text(stringResource(textResId))
}
