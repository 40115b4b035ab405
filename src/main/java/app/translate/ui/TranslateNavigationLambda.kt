/*
 * Builds the four tab entries for two navigation layouts: a horizontal bar laid out inside a Row
 * and a vertical rail laid out inside a Column. Each entry calls one of four click callbacks
 * supplied by the caller. Icons and labels come from composable lambdas held in
 * TranslateScreenLambdas, with separate bar and rail sets, and both layouts list the tabs in the
 * same first-to-fourth order. Neither function tracks state, so any navigation happens only
 * through the callbacks.
 */
package app.translate.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationRailItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.spacing.VerticalSpacer

// Content of the bottom navigation bar; none of the items is shown as selected.
@Composable
internal fun RowScope.TranslateNavigationBarItems(
    onFirstTabClick: () -> Unit,
    onSecondTabClick: () -> Unit,
    onThirdTabClick: () -> Unit,
    onFourthTabClick: () -> Unit,
) {
    // Items appear in the order they are declared, so onFirstTabClick belongs to the leftmost
    // item. The RowScope receiver is needed because NavigationBarItem is a RowScope extension that
    // shares out the row's width.
    NavigationBarItem(
        selected = false,
        onClick = onFirstTabClick,
        icon = TranslateScreenLambdas.barFirstTabIcon,
        label = TranslateScreenLambdas.barFirstTabLabel,
    )
    NavigationBarItem(
        selected = false,
        onClick = onSecondTabClick,
        icon = TranslateScreenLambdas.barSecondTabIcon,
        label = TranslateScreenLambdas.barSecondTabLabel,
    )
    NavigationBarItem(
        selected = false,
        onClick = onThirdTabClick,
        icon = TranslateScreenLambdas.barThirdTabIcon,
        label = TranslateScreenLambdas.barThirdTabLabel,
    )
    NavigationBarItem(
        selected = false,
        onClick = onFourthTabClick,
        icon = TranslateScreenLambdas.barFourthTabIcon,
        label = TranslateScreenLambdas.barFourthTabLabel,
    )
}

// Content of the side navigation rail; none of the items is shown as selected.
@Composable
internal fun ColumnScope.TranslateNavigationRailItems(
    onFirstTabClick: () -> Unit,
    onSecondTabClick: () -> Unit,
    onThirdTabClick: () -> Unit,
    onFourthTabClick: () -> Unit,
) {
    // VerticalSpacer with 8 puts space above the first rail item; the bar version has no such gap,
    // so the two layouts do not line up exactly.
    VerticalSpacer(8, Modifier)
    // Rail items stack top to bottom in declaration order, matching the bar's tab order, and take
    // their icons and labels from the separate rail lambdas.
    NavigationRailItem(
        selected = false,
        onClick = onFirstTabClick,
        icon = TranslateScreenLambdas.railFirstTabIcon,
        label = TranslateScreenLambdas.railFirstTabLabel,
    )
    NavigationRailItem(
        selected = false,
        onClick = onSecondTabClick,
        icon = TranslateScreenLambdas.railSecondTabIcon,
        label = TranslateScreenLambdas.railSecondTabLabel,
    )
    NavigationRailItem(
        selected = false,
        onClick = onThirdTabClick,
        icon = TranslateScreenLambdas.railThirdTabIcon,
        label = TranslateScreenLambdas.railThirdTabLabel,
    )
    NavigationRailItem(
        selected = false,
        onClick = onFourthTabClick,
        icon = TranslateScreenLambdas.railFourthTabIcon,
        label = TranslateScreenLambdas.railFourthTabLabel,
    )
}
