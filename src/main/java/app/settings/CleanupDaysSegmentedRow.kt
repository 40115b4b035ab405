package app.settings

import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.rememberComposableLambda

/**
 * One segmented button per entry of [items]; the button at [selectedIndex] is selected,
 * clicking a button passes its value to [onSelect], and [itemLabels] supplies the labels.
 */
@Composable
fun SingleChoiceSegmentedButtonRowScope.CleanupDaysSegmentedRow(
    items: List<Int>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    itemLabels: List<String>,
) {
    // Labels are taken by position, so itemLabels[index] labels items[index].
    items.forEachIndexed { index, intValue ->
        val selected = index == selectedIndex
        // itemShape rounds only the row's outer ends; a selectedIndex outside the list selects no
        // button.
        SegmentedButton(
            selected = selected,
            onClick = { onSelect(intValue) },
            shape = SegmentedButtonDefaults.itemShape(index = index, count = items.size),
            label = rememberComposableLambda(-1193612684, true, TextLabelContent(itemLabels, index, 1))
                as @Composable () -> Unit,
        )
    }
}
