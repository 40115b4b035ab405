/*
 * Renders one of two settings sections, chosen by the branch integer given at construction. Branch
 * 0 draws the theme, app language and ball target language controls, and any other value draws a
 * tappable surface for deleting memo audio. The theme selection is read from the passed State of
 * SettingsUiState, while the locale tag and ball language come from view model flows collected
 * inside the section. User choices go back to the view model through setter calls or handler
 * objects that are remembered, so each handler keeps the same instance across recompositions.
 */
package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.settings.SettingsComponents
import app.compose.lambdas.LangEntry
import app.languages.UntrackedRegion
import app.locale.LocaleNames
import com.quavador.R
import com.quavador.feature.settings.SettingsViewModel

/** Anonymous section lambdas carved out of [SettingsComponents.settingsScreen]. */
internal class SettingsSectionLambda(
    private val viewModel: SettingsViewModel,
    private val state: State<SettingsUiState>,
    private val branch: Int,
) {
    /**
     * Takes the caller's ColumnScope so an instance can serve as section content, and because
     * branch is fixed per instance, the same instance always renders the same section.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        when (branch) {
            0 -> Column(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                    Text(
                        stringResource(R.string.settings_theme),
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier.padding(bottom = 10.dp),
                    )
                    // The button at index i shows labels[i] and passes options[i] to setThemeMode,
                    // so the two lists must stay in the same order and length.
                    val options = listOf("system", "light", "dark")
                    val labels = listOf(stringResource(R.string.settings_theme_system), stringResource(R.string.settings_theme_light), stringResource(R.string.settings_theme_dark))
                    SingleChoiceSegmentedButtonRow(modifier = Modifier.fillMaxWidth()) {
                        // itemShape uses index and count to round only the outer corners, so index
                        // 0 of 3 gets the start corners and index 2 gets the end corners.
                        options.forEachIndexed { index, opt ->
                            SegmentedButton(
                                selected = state.value.themeMode == opt,
                                onClick = { viewModel.setThemeMode(opt) },
                                shape = SegmentedButtonDefaults.itemShape(index = index, count = options.size),
                                label = { Text(labels[index]) },
                            )
                        }
                    }

                    Spacer(Modifier.height(16.dp))
                    Text(
                        stringResource(R.string.settings_app_language),
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier.padding(bottom = 8.dp),
                    )
                    // Collecting uiLocaleTag recomposes this section whenever the view model's
                    // locale tag changes, so the dropdown always shows the current tag.
                    val uiTag by viewModel.uiLocaleTag.collectAsState()
                    // The handler is remembered with viewModel as the key, so the dropdown
                    // receives the same callback instance until the view model changes.
                    SettingsComponents.appLanguageDropdown(uiTag, remember(viewModel) { SettingsActionHandler(viewModel, 0) })
                    Text(
                        stringResource(R.string.settings_app_language_hint),
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        modifier = Modifier.padding(top = 4.dp),
                    )

                    // The spacer, divider and spacer leave 16 dp on each side of the line between
                    // the language settings and the ball language block.
                    Spacer(Modifier.height(16.dp))
                    HorizontalDivider()
                    Spacer(Modifier.height(16.dp))

                    // Kept as a State and read through value, where null means no ball target
                    // language is set.
                    val currentBallLang = viewModel.ballTargetLang.collectAsState()
                    val configuration = LocalConfiguration.current
                    // The first locale in the configuration's list supplies the language used to
                    // name the entries.
                    val deviceLocale = configuration.locales[0]
                    // Keyed on deviceLocale, so display names are rebuilt only when the locale
                    // changes, and each entry pairs a code from UntrackedRegion.languages with its
                    // localized name.
                    val allLangEntries = remember(deviceLocale) {
                        UntrackedRegion.languages.map {
                            LangEntry(it.code, LocaleNames.displayName(it.code, deviceLocale))
                        }
                    }
                    Text(stringResource(R.string.settings_ball_lang_title), style = MaterialTheme.typography.bodyMedium, modifier = Modifier.padding(bottom = 4.dp))
                    Text(stringResource(R.string.settings_ball_lang_hint), style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.padding(bottom = 8.dp))
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                        // The none chip is selected exactly when the target is null, and tapping
                        // it sets the target back to null.
                        FilterChip(
                            selected = currentBallLang.value == null,
                            onClick = { viewModel.setBallTargetLang(null) },
                            label = { Text(stringResource(R.string.settings_ball_lang_none)) },
                            modifier = Modifier.padding(end = 8.dp),
                        )
                        // When a language is set, the picker shows it, and when none is set, a
                        // pick button appears beside the none chip.
                        if (currentBallLang.value != null) {
                            // Every known code is passed as available and none as downloading, so
                            // the picker lists all languages with nothing marked in progress.
                            SettingsComponents.languagePicker(
                                selectedCode = currentBallLang.value!!,
                                availableModels = allLangEntries.map { it.code }.toSet(),
                                allLanguages = allLangEntries,
                                downloadingCodes = emptySet(),
                                onSelect = remember(viewModel) { SettingsActionHandler(viewModel, 1) },
                                onDownloadModel = remember { MappingFunction(20) },
                                onImport = remember { MappingFunction(21) },
                            )
                        } else {
                            // The click handler is remembered on both viewModel and
                            // allLangEntries, so it is rebuilt when the language list is
                            // recomputed.
                            OutlinedButton(onClick = remember(viewModel, allLangEntries) { SettingsActionLambda(5, viewModel, allLangEntries) }) { Text(stringResource(R.string.settings_ball_lang_pick)) }
                        }
                    }

                }
            else -> Surface(
                onClick = viewModel::showDeleteMemoAudioConfirm,
                color = MaterialTheme.colorScheme.surfaceVariant,
            ) {
                    // Reached for any branch other than 0, where tapping the surface calls
                    // showDeleteMemoAudioConfirm and the label is drawn in the theme's error
                    // colour.
                    Text(
                        stringResource(R.string.settings_delete_memo_audio),
                        modifier = Modifier.padding(16.dp),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
        }
    }
}
