/*
 * Packs three Compose bodies into one (Composer, Int) -> Unit object so it can fill a composable
 * content slot: a searchable language picker, the dialogue screen and the memo screen. Each
 * secondary constructor fixes kind to 0, 1 or 2 and fills only its own group of lateinit fields.
 * invoke forwards the composer to the content lambda, which dispatches on kind, so a body may read
 * only the fields its constructor set. The bodies read State holders during composition, so their
 * changes trigger recomposition. Most callbacks are wrapped in remember so they keep their
 * identity across recompositions.
 */
package app.compose.lambdas

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dialogue.BottomRecordBar
import app.dialogue.ConversationList
import app.dialogue.DialogueAction
import app.dialogue.DialogueComposables
import app.dialogue.DialogueContextAction
import app.dialogue.DialogueUiState
import app.dialogue.EmptyHint
import app.dialogue.ErrorDialogConfirmButton
import app.dialogue.FontSizeSheet
import app.dialogue.HistoryPanel
import app.dialogue.HistoryTopBar
import app.dialogue.LangSwitchBar
import app.dialogue.ModelStatus
import app.dialogue.ReadyBlockerStrip
import app.dialogue.SnackbarDismissAction
import app.dialogue.StandardTopBar
import app.dialogue.TurnAction
import app.dialogue.TurnContextAction
import app.i18n.LanguageNames
import app.languages.Languages
import app.launcher.ResultLauncher
import app.memo.LaunchAction
import app.memo.LaunchWithStateAction
import app.memo.MemoScreenBody
import app.memo.MemoStateAction
import app.memo.MemoUiState
import app.state.FloatStateUpdate
import com.quavador.feature.dialogue.DialogueViewModel
import com.quavador.feature.memo.MemoViewModel
import java.util.Locale

/**
 * Lambda: Compose functional Function2 thunk for `@Composable () -> Unit` slots
 */
class ScreenContentLambda private constructor(val kind: Int) : Function2<Composer, Int, Unit> {

    // CustomLanguagePicker column
    lateinit var query: MutableState<String>
        private set
    /**
     * Star-projected holder that this class never reads or writes; it is only handed on to
     * LanguageListContent.
     */
    lateinit var showDialog: MutableState<*>
        private set
    /**
     * Plain snapshot of the query text taken at construction; unlike the live query holder, it is
     * a key of the remembered list block.
     */
    lateinit var queryText: String
        private set
    lateinit var currentCode: String
        private set
    lateinit var builtinLangs: List<LanguageOption>
        private set
    lateinit var customLangs: List<LanguageOption>
        private set
    lateinit var otherLangs: List<LanguageOption>
        private set
    /**
     * The only nullable picker field, so it cannot be lateinit; null is passed through unchanged
     * and also serves as a remember key.
     */
    var allowedCodes: Set<String>? = null
        private set
    lateinit var onSelect: (String) -> Unit
        private set
    lateinit var onRemove: (String) -> Unit
        private set
    lateinit var onAdd: (String) -> Unit
        private set

    // Shared by the DialogueScreen and MemoScreen bodies
    lateinit var onBack: () -> Unit
        private set

    // DialogueScreen body column
    lateinit var dialogueViewModel: DialogueViewModel
        private set
    lateinit var context: Context
        private set
    lateinit var onTurnClick: (String) -> Unit
        private set
    lateinit var historyOpen: MutableState<Boolean>
        private set
    lateinit var turns: State<List<*>>
        private set
    lateinit var uiState: State<DialogueUiState>
        private set
    lateinit var fontSheetVisible: MutableState<Boolean>
        private set
    lateinit var customSpokenLangs: State<Set<String>>
        private set
    /**
     * Used only to localize the option names built for LangSwitchBar.
     */
    lateinit var locale: Locale
        private set
    /**
     * Read through floatValue by the conversation list and the font sheet, so a new scale
     * recomposes both.
     */
    lateinit var fontScale: MutableFloatState
        private set

    // MemoScreen body
    lateinit var memoViewModel: MemoViewModel
        private set
    lateinit var pickLauncher: ResultLauncher
        private set
    lateinit var memoUiState: State<MemoUiState>
        private set
    lateinit var txtLauncher: ResultLauncher
        private set
    lateinit var srtLauncher: ResultLauncher
        private set
    lateinit var wavLauncher: ResultLauncher
        private set
    lateinit var m4aLauncher: ResultLauncher
        private set
    lateinit var amrLauncher: ResultLauncher
        private set
    /**
     * Star-projected like showDialog; it reaches the code only paired with the memo state inside
     * MemoStateAction.
     */
    lateinit var exportDialogState: MutableState<*>
        private set
    lateinit var deleteDialogState: MutableState<*>
        private set

    /**
     * Picker constructor: sets kind 0 and stores q as queryText; the dialogue and memo fields stay
     * unassigned.
     */
    constructor(
        query: MutableState<String>,
        showDialog: MutableState<*>,
        q: String,
        currentCode: String,
        builtinLangs: List<LanguageOption>,
        customLangs: List<LanguageOption>,
        otherLangs: List<LanguageOption>,
        allowedCodes: Set<String>?,
        onSelect: (String) -> Unit,
        onRemove: (String) -> Unit,
        onAdd: (String) -> Unit,
    ) : this(0) {
        this.query = query
        this.showDialog = showDialog
        this.queryText = q
        this.currentCode = currentCode
        this.builtinLangs = builtinLangs
        this.customLangs = customLangs
        this.otherLangs = otherLangs
        this.allowedCodes = allowedCodes
        this.onSelect = onSelect
        this.onRemove = onRemove
        this.onAdd = onAdd
    }

    /**
     * Dialogue constructor: sets kind 1 and fills onBack plus the dialogue group.
     */
    constructor(
        onBack: () -> Unit,
        dialogueViewModel: DialogueViewModel,
        context: Context,
        onTurnClick: (String) -> Unit,
        historyOpen: MutableState<Boolean>,
        turns: State<List<*>>,
        uiState: State<DialogueUiState>,
        fontSheetVisible: MutableState<Boolean>,
        customSpokenLangs: State<Set<String>>,
        locale: Locale,
        fontScale: MutableFloatState,
    ) : this(1) {
        this.onBack = onBack
        this.dialogueViewModel = dialogueViewModel
        this.context = context
        this.onTurnClick = onTurnClick
        this.historyOpen = historyOpen
        this.turns = turns
        this.uiState = uiState
        this.fontSheetVisible = fontSheetVisible
        this.customSpokenLangs = customSpokenLangs
        this.locale = locale
        this.fontScale = fontScale
    }

    /**
     * Memo constructor: sets kind 2 and fills onBack plus the memo group.
     */
    constructor(
        onBack: () -> Unit,
        memoViewModel: MemoViewModel,
        pickLauncher: ResultLauncher,
        memoUiState: State<MemoUiState>,
        txtLauncher: ResultLauncher,
        srtLauncher: ResultLauncher,
        wavLauncher: ResultLauncher,
        m4aLauncher: ResultLauncher,
        amrLauncher: ResultLauncher,
        exportDialogState: MutableState<*>,
        deleteDialogState: MutableState<*>,
    ) : this(2) {
        this.onBack = onBack
        this.memoViewModel = memoViewModel
        this.pickLauncher = pickLauncher
        this.memoUiState = memoUiState
        this.txtLauncher = txtLauncher
        this.srtLauncher = srtLauncher
        this.wavLauncher = wavLauncher
        this.m4aLauncher = m4aLauncher
        this.amrLauncher = amrLauncher
        this.exportDialogState = exportDialogState
        this.deleteDialogState = deleteDialogState
    }

    // Composable body; at runtime a composable lambda is a (Composer, Int) -> Unit function
    private val content: @Composable () -> Unit = {
        when (kind) {
            // Kinds 0 and 1 pick their bodies, and every other value falls to the memo body; kind
            // is private and only set to 0, 1 or 2 by the constructors.
            0 -> CustomLanguagePickerContent()
            1 -> DialogueScreenContent()
            else -> MemoScreenContent()
        }
    }

    /**
     * The unchecked cast treats content as its runtime two-argument form; the caller's composer
     * and change flags pass through untouched, so the chosen body composes in the invoking slot.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Composer, p2: Int) {
        (content as (Composer, Int) -> Unit).invoke(p1, p2)
    }

    @Composable
    private fun CustomLanguagePickerContent() {
        Column {
            OutlinedTextField(
                value = query.value,
                onValueChange = remember { TextChangeAction(query, 0) },
                modifier = Modifier.fillMaxWidth(),
                placeholder = PickerComposables.searchPlaceholder,
                trailingIcon = if (query.value.isNotEmpty()) {
                    {
                        // Writes the holder directly; this lambda is not remembered and is rebuilt
                        // on every recomposition.
                        IconButton(onClick = { query.value = "" }) {
                            Icon(Icons.Filled.Clear, contentDescription = null)
                        }
                    }
                } else {
                    null
                },
                singleLine = true,
            )
            Spacer(Modifier.height(8.dp))
            // query and showDialog go in as State holders, not as keys, so typing never rebuilds
            // this lambda. Any change to the listed values or callbacks rebuilds the list content.
            val listContent: LazyListScope.() -> Unit = remember(
                queryText,
                builtinLangs,
                currentCode,
                onSelect,
                customLangs,
                allowedCodes,
                onRemove,
                otherLangs,
                onAdd,
            ) {
                // showDialog is captured but is not a key, so swapping only that holder does not
                // rebuild this block.
                LanguageListContent(
                    showDialog,
                    query,
                    queryText,
                    currentCode,
                    customLangs,
                    otherLangs,
                    builtinLangs,
                    allowedCodes,
                    onSelect,
                    onRemove,
                    onAdd,
                )
            }
            // Caps the list at 420dp; shorter lists wrap their content and longer ones scroll
            // inside that height.
            LazyColumn(modifier = Modifier.heightIn(max = 420.dp), content = listContent)
        }
    }

    @Composable
    private fun DialogueScreenContent() {
        val model = dialogueViewModel
        Column(modifier = Modifier.fillMaxSize()) {
            if (historyOpen.value) {
                // The bar appears and disappears at once, while the panel below animates; the
                // unkeyed StateAction stays bound to the first historyOpen holder.
                HistoryTopBar(turns.value.size, remember { StateAction(historyOpen, 10) })
            }
            // The panel expands and fades in when historyOpen turns true; on false it stays
            // composed until the shrink and fade finish.
            AnimatedVisibility(
                visible = historyOpen.value,
                enter = expandVertically() + fadeIn(),
                exit = shrinkVertically() + fadeOut(),
            ) {
                // Receives the turns and uiState holders themselves, not their values, so the
                // panel reads them on its own.
                HistoryPanel(model, turns, uiState, historyOpen)
            }
            // Callbacks keyed on model, or on model and context, are rebuilt when the view model
            // changes; the StateAction ones have no key. autoMode is read here, so toggling it
            // recomposes the bar.
            StandardTopBar(
                onBack,
                remember(model, context) { DialogueContextAction(model, context, 1) },
                remember<() -> Unit>(model) { { model.clearHistory() } },
                remember(model) { DialogueAction(model, 6) },
                remember(model) { DialogueAction(model, 7) },
                remember { StateAction(historyOpen, 11) },
                remember { StateAction(fontSheetVisible, 12) },
                uiState.value.autoMode,
                remember<() -> Unit>(model) { model::toggleAutoMode },
            )

            // Recomputed on every recomposition: one option per available code, in the same order,
            // named for the current locale.
            val options = model.availableSpokenLangs().map { code ->
                val info = Languages.all.firstOrNull { it.code == code }
                LanguageOption(code, LanguageNames.displayName(code, locale))
            }
            // Gets both the raw code list and the named options built above, along with the custom
            // spoken languages from their own holder.
            LangSwitchBar(
                uiState.value,
                remember<(String) -> Unit>(model) { model::onLangAChanged },
                remember<(String) -> Unit>(model) { model::onLangBChanged },
                model.availableSpokenLangs(),
                remember<() -> Unit>(model) { model::toggleAutoSpeak },
                customSpokenLangs.value,
                options,
                remember<(String) -> Unit>(model) { model::addCustomSpokenLang },
                remember<(String) -> Unit>(model) { model::removeCustomSpokenLang },
            )

            // A NONE status shows no strip
            val status = uiState.value.modelStatus.takeIf { it != ModelStatus.NONE }
            if (status != null) {
                // Any status other than NONE is shown together with both current language codes.
                ReadyBlockerStrip(status, uiState.value.langA, uiState.value.langB)
            }

            // Taken from uiState, not from the turns holder that feeds the history panel.
            val turnList = uiState.value.turns
            // Exactly one of EmptyHint or ConversationList takes weight(1f), so that branch fills
            // the height between the top bars and the record bar.
            if (turnList.isEmpty()) {
                EmptyHint(Modifier.weight(1f), uiState.value.langA, uiState.value.langB)
            } else {
                val speakTurn: (String) -> Unit = remember(model) { model::speakTurn }
                // A wrapping lambda rather than a bound reference; both forms are kept per model.
                val toggleFavorite: (String) -> Unit = remember(model) { { id -> model.toggleFavorite(id) } }
                // speakingTurnId and fontScale.floatValue are read here, so a change in the
                // speaking turn or the scale recomposes the list.
                ConversationList(
                    turnList,
                    uiState.value.langA,
                    uiState.value.langB,
                    fontScale.floatValue,
                    uiState.value.speakingTurnId,
                    Modifier.weight(1f),
                    speakTurn,
                    remember(model, context) { TurnContextAction(model, context, 0) },
                    toggleFavorite,
                    remember(model) { TurnAction(model, 1) },
                    onTurnClick,
                )
            }

            // Each DialogueAction pairs the model with a fixed index, and all six are rebuilt only
            // when the model changes.
            BottomRecordBar(
                uiState.value,
                remember(model) { DialogueAction(model, 9) },
                remember(model) { DialogueAction(model, 8) },
                remember(model) { DialogueAction(model, 10) },
                remember(model) { DialogueAction(model, 12) },
                remember(model) { DialogueAction(model, 13) },
                remember(model) { DialogueAction(model, 14) },
            )
        }

        // Placed after the Column rather than inside it, so it takes no part in the column's
        // vertical layout.
        if (fontSheetVisible.value) {
            FontSizeSheet(
                fontScale.floatValue,
                remember { FloatStateUpdate(fontScale, 1) },
                remember { StateAction(fontSheetVisible, 17) },
            )
        }

        // The local copy lets the Text lambda below use a non-null String, which a property read
        // through State would not smart-cast to.
        val errorMessage = uiState.value.errorMessage
        if (errorMessage != null) {
            AlertDialog(
                onDismissRequest = remember(model) { app.dialogue.action(DialogueAction(model, 15)) },
                confirmButton = { ErrorDialogConfirmButton(model) },
                title = DialogueComposables.errorTitle,
                text = { Text(errorMessage) },
            )
        }

        val infoMessage = uiState.value.infoMessage
        // The snackbar is composed only while infoMessage is non-null; its dismiss action gets the
        // view model.
        if (infoMessage != null) {
            Snackbar(
                modifier = Modifier.padding(16.dp),
                action = { SnackbarDismissAction(model) },
            ) {
                Text(infoMessage)
            }
        }
    }

    @Composable
    private fun MemoScreenContent() {
        // The holder itself, not its value, so the launch and dialog actions receive it and not a
        // single snapshot.
        val state = memoUiState
        val model = memoViewModel
        // Besides the current state and callbacks, the last three flags say whether segments
        // exist, whether translation is shown, and whether translatedSegments() is non-empty; with
        // no segments the first is false.
        MemoScreenBody(
            onBack,
            state.value,
            remember<() -> Unit>(model) { model::onNewRecording },
            remember<() -> Unit>(model) { model::onToggleHistorySheet },
            remember(pickLauncher) { LaunchAction(pickLauncher, 0) },
            remember<() -> Unit>(model) { model::onToggleSource },
            remember<() -> Unit>(model) { model::onToggleTranslation },
            remember(state, txtLauncher) { LaunchWithStateAction(txtLauncher, state, 0) },
            remember(state, srtLauncher) { LaunchWithStateAction(srtLauncher, state, 1) },
            remember(state, wavLauncher) { LaunchWithStateAction(wavLauncher, state, 2) },
            remember(state, m4aLauncher) { LaunchWithStateAction(m4aLauncher, state, 3) },
            remember(state, amrLauncher) { LaunchWithStateAction(amrLauncher, state, 4) },
            remember(state) { MemoStateAction(state, exportDialogState, 0) },
            remember(state) { MemoStateAction(state, deleteDialogState, 1) },
            state.value.segments.isNotEmpty(),
            state.value.showTranslation,
            state.value.translatedSegments().isNotEmpty(),
        )
    }
}
