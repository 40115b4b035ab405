/*
 * Renders the body of one of two settings sections inside a caller's column, choosing the content
 * from an integer section code. The TTS branch draws one row per TTS engine, reading its download
 * state from the shared uiState snapshot. The ASR branch draws a hint line followed by five
 * extra-slot rows. Download and delete actions go to the view model. Import actions pass the
 * selection state and the permission launcher to openImportPicker, along with the engine or slot
 * the row belongs to.
 */
package app.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.BallState
import com.quavador.R
import com.quavador.feature.settings.SettingsViewModel

/** SettingsScreen 里两个 SettingsSection 的内容：TTS 模型列表与扩展 ASR slot。 */
internal class SettingsSectionContent2(
    // 0：TTS 模型列表；其他：扩展 ASR slot。
    private val section: Int,
    private val callbacks: PermissionLauncher,
    private val viewModel: SettingsViewModel,
    private val uiState: State<SettingsUiState>,
    private val selection: MutableState<AsrExtraSlotUi?>,
) {

    /**
     * As an invoke operator, an instance is called like a composable function, for example
     * content(scope), from inside the section's column.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Reading uiState.value here subscribes this composable to the state, so a new
        // SettingsUiState recomposes the section, and every row in one pass sees the same
        // snapshot.
        val state = uiState.value

        // Only 0 selects TTS; any other value, such as 1 or -1, falls through to the ASR branch.
        when (section) {
            0 -> {
                // TTS：Supertonic / EN / ZH 三个模型逐行展示，行间加分隔线。
                for (engine in
                    listOf(
                        BallState.TTS_SUPERTONIC,
                        BallState.TTS_EN,
                        BallState.TTS_ZH,
                    )
                ) {
                    // An engine with no entry in downloadStates gets EngineInfoDefaults, so its
                    // row still renders before any download state exists for it.
                    val info =
                        state.downloadStates[engine] ?: EngineInfoDefaults
                    // isInstalled comes from a view-model call made during composition, not from
                    // the uiState snapshot.
                    SettingsComponents.modelKindRow(
                        kind = engine,
                        downloadState = info,
                        onDownload = { viewModel.startDownload(engine) },
                        onDelete = { viewModel.deleteModel(engine) },
                        onImport = { selection.openImportPicker(callbacks, engine) },
                        isInstalled = viewModel.isModelInstalled(engine),
                    )
                    // The last element of a list equal to the loop's list decides where dividers
                    // go: TTS_SUPERTONIC and TTS_EN are each followed by one, TTS_ZH is not,
                    // giving three rows and two dividers. Both lists must stay in the same order,
                    // or a divider can trail the final row.
                    if (engine !=
                        listOf(BallState.TTS_SUPERTONIC, BallState.TTS_EN, BallState.TTS_ZH)
                            .last()
                    ) {
                        // The 16.dp horizontal inset matches the padding used by the ASR hint
                        // text.
                        HorizontalDivider(
                            modifier = Modifier.padding(horizontal = 16.dp),
                        )
                    }
                }
            }

            else -> {
                // ASR：扩展 slot（zh-en / ja / ko / SenseVoice / Whisper）。
                Text(
                    text = stringResource(R.string.settings_extra_asr_hint),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                )
                // onImport passes the slot enum, while the mirror and delete pass the model. Each
                // row's slot, state field and model must stay paired.
                SettingsComponents.asrExtraSlotRow(
                    title = stringResource(R.string.settings_extra_asr_zhen_title),
                    slotState = state.zhEnAsr,
                    model = AsrModels.zhEnModel,
                    onImport = { selection.openImportPicker(callbacks, AsrExtraSlotUi.ZH_EN) },
                    onOpenMirror = { viewModel.downloadAsrModel(AsrModels.zhEnModel) },
                    onDelete = { viewModel.deleteAsrModel(AsrModels.zhEnModel) },
                )
                // ASR dividers are placed by hand: five rows and four dividers, with none after
                // the Whisper row.
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                )
                SettingsComponents.asrExtraSlotRow(
                    title = stringResource(R.string.settings_extra_asr_ja_title),
                    slotState = state.jaExtraAsr,
                    model = AsrModels.jaModel,
                    onImport = { selection.openImportPicker(callbacks, AsrExtraSlotUi.JA) },
                    onOpenMirror = { viewModel.downloadAsrModel(AsrModels.jaModel) },
                    onDelete = { viewModel.deleteAsrModel(AsrModels.jaModel) },
                )
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                )
                SettingsComponents.asrExtraSlotRow(
                    title = stringResource(R.string.settings_extra_asr_ko_title),
                    slotState = state.koExtraAsr,
                    model = AsrModels.koModel,
                    onImport = { selection.openImportPicker(callbacks, AsrExtraSlotUi.KO) },
                    onOpenMirror = { viewModel.downloadAsrModel(AsrModels.koModel) },
                    onDelete = { viewModel.deleteAsrModel(AsrModels.koModel) },
                )
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                )
                // The SenseVoice row pairs senseVoiceAsr with AsrModels.senseVoiceModel and
                // AsrExtraSlotUi.SENSE_VOICE.
                SettingsComponents.asrExtraSlotRow(
                    title = stringResource(R.string.settings_extra_asr_sensevoice_title),
                    slotState = state.senseVoiceAsr,
                    model = AsrModels.senseVoiceModel,
                    onImport = { selection.openImportPicker(callbacks, AsrExtraSlotUi.SENSE_VOICE) },
                    onOpenMirror = { viewModel.downloadAsrModel(AsrModels.senseVoiceModel) },
                    onDelete = { viewModel.deleteAsrModel(AsrModels.senseVoiceModel) },
                )
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                )
                // Whisper is the final row, so no divider follows it; a new slot added after it
                // needs a divider inserted before it.
                SettingsComponents.asrExtraSlotRow(
                    title = stringResource(R.string.settings_extra_asr_whisper_title),
                    slotState = state.whisperExtraAsr,
                    model = AsrModels.whisperModel,
                    onImport = { selection.openImportPicker(callbacks, AsrExtraSlotUi.WHISPER) },
                    onOpenMirror = { viewModel.downloadAsrModel(AsrModels.whisperModel) },
                    onDelete = { viewModel.deleteAsrModel(AsrModels.whisperModel) },
                )
            }
        }
    }
}
