package app.compose.lambdas

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** Shows an option's name, highlighted when its code is the selected value. */
internal class SelectableTextContent(
    private val option: LangEntry,
    private val selectedValue: String,
) : (Any?, Any?) -> Any {
    private val content: @Composable () -> Unit = {
        // The comparison is exact and case-sensitive.
        Text(
            text = option.displayName,
            color = if (option.code == selectedValue) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
        )
    }

    /** p1 is the Composer and p2 the change flags of a composable lambda without parameters. */
    override fun invoke(p1: Any?, p2: Any?): Any {
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(p1 as Composer, p2 as Int)
        return Unit
    }
}
