/*
 * Holds the picker chip's trailing arrow as a single lambda shared by every chip.
 */
package app.compose.lambdas

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Fixed pieces of [CustomLanguagePicker]: the drop-down arrow of its chip. */
internal object CustomLanguagePickerSingletons {
    /**
     * An 18 dp arrow with no content description, so screen readers skip it.
     */
    val trailingIcon: @Composable () -> Unit = { Icon(Icons.Filled.ArrowDropDown, contentDescription = null, modifier = Modifier.size(18.dp)) }
}
