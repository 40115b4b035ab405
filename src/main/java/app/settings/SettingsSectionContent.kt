/*
 * Builds the body of one settings section, picked by an integer kind that is fixed when the object
 * is made. The launcher constructor sets kind 0 and the state constructor sets kind 1, and both
 * store their last three arguments in the same three untyped slots. When the section is composed,
 * invoke chooses one of two stored composable lambdas by kind and runs it in the caller's
 * ColumnScope. Kind 0 reads a SettingsUiState from state and passes view model callbacks and
 * launcher actions to the import, MT, LLM and CAMPLUS rows. Kind 1 reads four FontScale values and
 * sends each selector's change to the matching view model setter.
 */
package app.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.activity.result.ActivityResultLauncher
import com.quavador.R
import com.quavador.feature.settings.SettingsViewModel
import components.FontScaleSelector
import components.ImportResultSection
import app.model.BallState as ModelKind
import app.fontscale.FontScale

/**
 * 设置页 section 内容。kind 0：导入结果 / MT / LLM / CAMPLUS 模型组；kind 1：四个场景的字号设置。
 *
 * kind 0 时 captionFontState / memoFontState / scanFontState 依次持有导入、MT 导入和 LLM 导入的启动器。
 */
class SettingsSectionContent private constructor(
    val kind: Int,
    val viewModel: SettingsViewModel,
    val state: State<*>,
    val captionFontState: Any?,
    val memoFontState: Any?,
    val scanFontState: Any?,
) : Function3<ColumnScope, Composer, Int, Unit> {

    /**
     * Argument order differs from the primary constructor: state comes fourth here but is
     * forwarded second. The three launchers fill the slots in order: import, MT, LLM.
     */
    constructor(
        viewModel: SettingsViewModel,
        importLauncher: ActivityResultLauncher<*>,
        mtImportLauncher: ActivityResultLauncher<*>,
        state: State<*>,
        llmImportLauncher: ActivityResultLauncher<*>,
    ) : this(0, viewModel, state, importLauncher, mtImportLauncher, llmImportLauncher)

    /**
     * The scene states fill the slots of the same name, while state carries the dialogue scale.
     */
    constructor(
        viewModel: SettingsViewModel,
        state: State<*>,
        captionFontState: State<*>,
        memoFontState: State<*>,
        scanFontState: State<*>,
    ) : this(1, viewModel, state, captionFontState, memoFontState, scanFontState)

    /**
     * Every read of state.value is cast to SettingsUiState, so under kind 0 any other value type
     * throws. Reading state.value during composition ties this lambda to that state, so each new
     * UI state recomposes these rows. Launcher and click actions are wrapped in remember keyed on
     * their launcher or view model, so the same action objects are reused across recompositions
     * until a key changes.
     */
    private val modelSections: @Composable ColumnScope.() -> Unit = {
        // 导入结果
        val hasPending = viewModel.hasPendingImports()
        val isScanning = (state.value as SettingsUiState).isImportScanning
        val importResult = (state.value as SettingsUiState).importResult
        val importLauncher = captionFontState as ActivityResultLauncher<*>
        ImportResultSection(
            hasPending,
            isScanning,
            importResult,
            remember(importLauncher) { LaunchAction(importLauncher, 3) },
            viewModel::dismissImportResult,
        )
        HorizontalDivider(
            Modifier.padding(horizontal = 16.dp),
        )

        // MT 模型组
        val mtModel = (state.value as SettingsUiState).mtModel
        val mtImportLauncher = memoFontState as ActivityResultLauncher<*>
        SettingsComponents.modelEntryRow(
            mtModel,
            viewModel::requestDeleteMtModel,
            remember(mtImportLauncher) { LaunchAction(mtImportLauncher, 4) },
            remember(viewModel) { SettingsClickAction(viewModel, 12) },
            remember(viewModel) { SettingsClickAction(viewModel, 0) },
            (state.value as SettingsUiState).modelStates[ModelKind.MT] ?: EngineInfoDefaults,
            (state.value as SettingsUiState).isMtImporting,
            (state.value as SettingsUiState).mtImportError,
            viewModel::clearMtImportError,
            viewModel::reloadMtEngine,
        )
        HorizontalDivider(
            Modifier.padding(horizontal = 16.dp),
        )

        // LLM 模型
        val showLlm = (state.value as SettingsUiState).showLlmEntry
        if (showLlm) {
            // collectAsState runs only while showLlm is true, so the download status and source
            // are collected only while the LLM entry is shown.
            val llmDownloadStatus = viewModel.llmDownloadStatus.collectAsState()
            val llmDownloadSource = viewModel.llmDownloadSource.collectAsState()
            val llmImportLauncher = scanFontState as ActivityResultLauncher<*>
            // The status and source are passed as current values, so each new emission recomposes
            // this row. The SettingsActionLambda is kept until either viewModel or state changes.
            SettingsComponents.llmEntryRow(
                (state.value as SettingsUiState).llmModel,
                (state.value as SettingsUiState).llmVariant,
                viewModel::selectLlmVariant,
                (state.value as SettingsUiState).isLlmImporting,
                (state.value as SettingsUiState).llmImportError,
                llmDownloadStatus.value,
                llmDownloadSource.value,
                viewModel::selectLlmDownloadSource,
                remember(viewModel, state) { SettingsActionLambda(4, viewModel, state) },
                viewModel::cancelLlmDownload,
                viewModel::dismissLlmDownloadStatus,
                remember(llmImportLauncher) { LaunchAction(llmImportLauncher, 2) },
                viewModel::clearLlmModel,
                viewModel::clearLlmImportError,
            )
        }
        HorizontalDivider(
            Modifier.padding(horizontal = 16.dp),
        )

        // CAMPLUS 模型组
        val camplusStatus = viewModel.camplusDownloadStatus.collectAsState().value
        SettingsComponents.camplusEntryRow(
            camplusStatus,
            viewModel::startCamplusDownload,
            viewModel::cancelCamplusDownload,
            viewModel::deleteCamplusModel,
        )
    }

    /**
     * Each extra slot is cast to State and its value to FontScale, so under kind 1 any other type
     * throws. Each selector shows the value read from its state and sends a new pick to one view
     * model setter.
     */
    private val fontScaleSections: @Composable ColumnScope.() -> Unit = {
        // 4 区（对话框 / 字幕 / 备忘 / 扫码），间距 12.dp
        val padding16dp = 16.dp
        val padding12dp = 12.dp
        Column(
            modifier = Modifier.padding(horizontal = padding16dp, vertical = padding12dp),
        ) {
            // The dialogue scene reads its preset from state itself. Under kind 1, state.value
            // must be a FontScale.
            FontScaleSelector(
                R.string.settings_font_scene_dialogue,
                state.value as FontScale,
                viewModel::setDialogueFontScale,
            )
            // The 12.dp gap goes only between selectors: four selectors get three spacers, with
            // none after the last.
            Spacer(
                Modifier.height(padding12dp),
            )
            // The caption, memo and scan selectors read their own states and not state, which
            // belongs only to the dialogue scene.
            FontScaleSelector(
                R.string.settings_font_scene_caption,
                (captionFontState as State<*>).value as FontScale,
                viewModel::setCaptionFontScale,
            )
            Spacer(
                Modifier.height(padding12dp),
            )
            FontScaleSelector(
                R.string.settings_font_scene_memo,
                (memoFontState as State<*>).value as FontScale,
                viewModel::setMemoFontScale,
            )
            Spacer(
                Modifier.height(padding12dp),
            )
            FontScaleSelector(
                R.string.settings_font_scene_scan,
                (scanFontState as State<*>).value as FontScale,
                viewModel::setScanFontScale,
            )
        }
    }

    /**
     * intValue is passed on unchanged as the change flags, together with the caller's scope and
     * composer.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, intValue: Int): Unit {
        // Only 0 chooses the model rows, and 1 or any other value chooses the font-scale rows.
        // Both lambdas already exist as properties, so this step only picks one of them.
        val content = when (kind) {
            0 -> modelSections
            else -> fontScaleSections
        }
        // A composable lambda is compiled to a ComposableLambda that also takes the composer and the change flags.
        (content as ComposableLambda).invoke(scope, composer, intValue)
    }
}
