/*
 * Renders one of two language-selection bars as a composable lambda, picked by the variant tag
 * that each public constructor sets. Both public constructors pass their arguments into the
 * private constructor's untyped Any? slots, and invoke() casts each slot back to the type that
 * constructor stored there. Variant 0 shows two labelled dropdowns, one for the spoken language
 * and one for the translation target, and each reports a pick through its own callback. Variant 1
 * shows source and target pickers around a round action button that runs CaptionScreenActions, and
 * only the target picker can add or remove codes through the view model.
 */
package app.draviren.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.captioning.ui.CaptionScreenActions
import app.compose.lambdas.CustomLanguagePicker
import app.compose.lambdas.LangEntry
import app.inference.LanguageCodes
import app.locale.LocaleNames
import app.memo.speech.LanguageConfig
import androidx.activity.result.ActivityResultLauncher
import app.ui.ComposableContent
import app.ui.theme.fabContainerColor
import app.ui2.DraviRenUiState
import com.quavador.R
import com.quavador.feature.draviren.DraviRenViewModel

// variant 0: caption language picker bar, variant 1: visual scan language bar
class ComposableContentLambda private constructor(

    private val variant: Int,

    private val primary: Any?,

    private val secondary: Any?,

    private val items: Any?,

    private val extra: Any?,

    private val handler: Any?,

    private val handler1: Any?
) : @Composable () -> Unit {

    /**
     * Builds variant 1. Arguments pass through in declaration order, so secondary holds the
     * Context, items the view model, extra the image launcher, handler the capture state and
     * handler1 the target-code set.
     */
    constructor(
        primary: State<DraviRenUiState>,
        secondary: Context,
        items: DraviRenViewModel,
        extra: ActivityResultLauncher<String>,
        imageCaptureState: MutableState<Any?>,
        handler1: State<Set<String>>
    ) : this(1, primary, secondary, items, extra, imageCaptureState, handler1)

    /**
     * Builds variant 0. The delegation reorders arguments: primary, items and handler hold the
     * spoken selection, its options and its callback, and secondary, extra and handler1 hold the
     * same three for the target.
     */
    constructor(
        primary: String,
        items: ArrayList<LangOption>,
        handler: (String) -> Unit,
        secondary: String,
        extra: ArrayList<LangOption>,
        handler1: (String) -> Unit
    ) : this(0, primary, secondary, items, extra, handler, handler1)

    /**
     * Any variant other than 0 takes the else branch. The public constructors only ever set 0 or
     * 1.
     */
    @Composable
    override fun invoke() {
        // Each branch casts the slots exactly as its constructor filled them. Reading a slot under
        // the wrong variant throws ClassCastException.
        when (variant) {
            0 -> {
                // The full-width Box centres the row. On a wide screen the row stops at 600dp and
                // sits in the middle.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    // SpaceEvenly gives equal gaps before, between and after the two columns.
                    Row(
                        modifier = Modifier
                            .widthIn(max = 600.dp)
                            .fillMaxWidth()
                            .padding(horizontal = 8.dp, vertical = 2.dp),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Spoken language
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Text(
                                text = stringResource(R.string.caption_spoken_language),
                                style = MaterialTheme.typography.labelSmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                            // The generic casts are unchecked: only ArrayList and the function
                            // type are checked at runtime, not LangOption or the String parameter.
                            LangDropdown(
                                selected = primary as String,
                                options = items as ArrayList<LangOption>,
                                onPick = handler as (String) -> Unit,
                            )
                        }

                        // Translate target
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Text(
                                text = stringResource(R.string.caption_translate_to),
                                style = MaterialTheme.typography.labelSmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                            // This instance never changes its own selected values, which are vals.
                            // A pick only calls handler1, so the displayed target follows whatever
                            // code the caller passes into a new instance.
                            LangDropdown(
                                selected = secondary as String,
                                options = extra as ArrayList<LangOption>,
                                onPick = handler1 as (String) -> Unit,
                            )
                        }
                    }
                }
            }

            else -> {
                // Same unchecked casts as variant 0; State<DraviRenUiState> is checked only as
                // State.
                val uiState = primary as State<DraviRenUiState>
                // All six casts run on every recomposition of this branch, before any layout is
                // built.
                val viewModel = items as DraviRenViewModel
                val context = secondary as Context
                val legacyImagePicker = extra as ActivityResultLauncher<String>
                val imageCaptureState = handler as MutableState<Any?>
                val targetLangCodes = handler1 as State<Set<String>>

            // navigationBarsPadding keeps the bar clear of the system navigation bar. The 16dp and
            // 8dp padding is applied inside that inset.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                contentAlignment = Alignment.Center
            ) {
                // The two weight(1f) boxes split the width left over after the 48dp button and two
                // 12dp spacers. At the 600dp cap that leaves 600 − 48 − 24 = 528dp, so each picker
                // gets 264dp.
                Row(
                    modifier = Modifier.widthIn(max = 600.dp).fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Source language
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.Center
                    ) {
                        // onAdd and onRemove below are empty, so the source list cannot be edited.
                        // Every extended language is passed in as a custom code.
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Text(
                                text = stringResource(R.string.scan_label_source),
                                style = MaterialTheme.typography.bodySmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                modifier = Modifier.padding(bottom = 4.dp),
                            )
                            val sourceLangCodes =
                                LanguageConfig.extendedLanguages.map { it.code }.toSet()
                            val sourceLangList =
                                LanguageConfig.extendedLanguages.map {
                                    // Each name is rendered in the first locale of the current
                                    // configuration, so the labels follow the device language.
                                    LangEntry(it.code, LocaleNames.displayName(it.code, LocalConfiguration.current.locales[0]))
                                }
                            val rawPhoneCodes =
                                LanguageConfig.extendedLanguages.map { it.code }.toSet()
                            // The whole code set goes into a single resolveLanguageCode call. Its
                            // one result is wrapped in a set, so allowedCodes holds exactly one
                            // element.
                            val nllbPhoneCodes =
                                setOf(LanguageCodes.resolveLanguageCode(rawPhoneCodes))

                            // Reading uiState.value here subscribes this composable, so a new
                            // ocrSourceLang recomposes the picker. A selection is forwarded
                            // straight to the view model and not stored locally.
                            CustomLanguagePicker(
                                currentCode = uiState.value.ocrSourceLang,
                                customCodes = sourceLangCodes,
                                allLangs = sourceLangList,
                                allowedCodes = nllbPhoneCodes,
                                onSelect = { viewModel.onOcrSourceLangChanged(it) },
                                onAdd = {},
                                onRemove = {},
                                modifier = Modifier.fillMaxWidth(),
                            )

                        }
                    }

                    // This fixed 12dp gap is counted in the weight split above.
                    Spacer(modifier = Modifier.width(12.dp))

                    // Action button between the pickers
                    FloatingActionButton(
                        onClick = {
                                        CaptionScreenActions(
                                                imagePickerLauncher = legacyImagePicker,
                                                state = uiState,
                                                mutableState = imageCaptureState,
                                                context = context,
                                                viewModel = viewModel
                                        )()
                                    },
                        modifier = Modifier.size(48.dp),
                        containerColor = if (uiState.value.isProcessing) {
                            // While processing, the container turns surfaceVariant. onClick is not
                            // disabled, so a click during processing still builds and runs a new
                            // CaptionScreenActions with the same launcher, state, context and view
                            // model.
                            MaterialTheme.colorScheme.surfaceVariant
                        } else {
                            // Outside processing, the colour comes from the theme extension
                            // fabContainerColor.
                            MaterialTheme.fabContainerColor
                        },
                    ) {
                        // The button content is a new ComposableContent built on each
                        // recomposition and invoked at once. It reads the same uiState as the
                        // button.
                        ComposableContent(uiState = uiState)()
                    }

                    // This spacer mirrors the one before the button so the button stays centred
                    // between the equal-weight pickers.
                    Spacer(modifier = Modifier.width(12.dp))

                    // Target language
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.Center
                    ) {
                        // The target side mirrors the source side but draws its list from
                        // allLanguages. Its custom codes come from the caller's state rather than
                        // the full list.
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Text(
                                text = stringResource(R.string.scan_label_target),
                                style = MaterialTheme.typography.bodySmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                modifier = Modifier.padding(bottom = 4.dp),
                            )
                            // Display names use the same first-locale lookup as the source list,
                            // so both pickers label codes the same way.
                            val allTargetLangList =
                                LanguageConfig.allLanguages.map {
                                    LangEntry(it.code, LocaleNames.displayName(it.code, LocalConfiguration.current.locales[0]))
                                }
                            val rawAllTargetCodes =
                                LanguageConfig.allLanguages.map { it.code }.toSet()
                            // As on the source side, allowedCodes is one resolved code wrapped in
                            // a set, not the full raw set.
                            val nllbAllTargetCodes =
                                setOf(LanguageCodes.resolveLanguageCode(rawAllTargetCodes))
                            // customCodes reads targetLangCodes.value, so a change to that State
                            // recomposes the picker. Add and remove go to the view model, and the
                            // new set only shows if the caller's State reflects it.
                            CustomLanguagePicker(
                                currentCode = uiState.value.ocrTargetLang,
                                customCodes = targetLangCodes.value,
                                allLangs = allTargetLangList,
                                allowedCodes = nllbAllTargetCodes,
                                onSelect = { viewModel.onOcrTargetLangChanged(it) },
                                onAdd = { viewModel.addOcrTargetLang(it) },
                                onRemove = { viewModel.removeOcrTargetLang(it) },
                                modifier = Modifier.fillMaxWidth(),
                            )
                        }
                    }

                }
            }
            }
        }
    }
}
