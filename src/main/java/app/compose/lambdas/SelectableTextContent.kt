package app.compose.lambdas

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import functions.ComposableFunction2

/** Shows an option's name, highlighted when its code is the selected value. */
internal class SelectableTextContent(
    private val option: LangEntry,
    private val selectedValue: String,
) : ComposableFunction2 {
    @Composable
    override fun invoke(p1: Any?, p2: Any?): Any {
        // The comparison is exact and case-sensitive; the composable parameters p1 and p2 are
        // ignored.
        Text(
            text = option.displayName,
            color = if (option.code == selectedValue) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
        )
        return Unit
    }
}
