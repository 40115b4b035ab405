/*
 * Forwards a one-argument UI callback to a view-model method chosen by selector, casting both the
 * receiver and the argument to the types that branch expects. Most branches take a String, but 14
 * and 15 accept any Number converted to Long, 17 takes a MemoEntity, 19 a DownloadSource, 20 an
 * LlmVariant and 21–24 a FontScale. Selectors 0–9 target DialogueViewModel, 10–17 MemoViewModel,
 * 18 LicenseViewModel, 19–24 SettingsViewModel and 25 onward TranslateViewModel.
 */
package app.dialogue

import app.modeldownload.DownloadSource
import app.settings.LlmVariant
import app.fontscale.FontScale
import com.quavador.core.data.memo.MemoEntity
import com.quavador.feature.dialogue.DialogueViewModel
import com.quavador.feature.memo.MemoViewModel
import com.quavador.feature.settings.LicenseViewModel
import com.quavador.feature.settings.SettingsViewModel
import com.quavador.feature.translate.TranslateViewModel

class ViewModelStringAdapter(
    private val receiver: Any,
    val selector: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        // Selectors above 28 or below 0 reach the else branch and call onTargetLangChanged; a
        // mismatched receiver or argument type, or a null argument, makes the cast throw.
        when (selector) {
            0 -> (receiver as DialogueViewModel).speakTurn(value as String)
            1 -> (receiver as DialogueViewModel).addCustomSpokenLang(value as String)
            2 -> (receiver as DialogueViewModel).removeCustomSpokenLang(value as String)
            3 -> (receiver as DialogueViewModel).onLangAChanged(value as String)
            4 -> (receiver as DialogueViewModel).onLangBChanged(value as String)
            // Selectors 5–9 repeat the calls of 1, 2, 0, 3 and 4 in that order: adding and
            // removing spoken languages, speaking a turn, and setting languages A and B.
            5 -> (receiver as DialogueViewModel).addCustomSpokenLang(value as String)
            6 -> (receiver as DialogueViewModel).removeCustomSpokenLang(value as String)
            7 -> (receiver as DialogueViewModel).speakTurn(value as String)
            8 -> (receiver as DialogueViewModel).onLangAChanged(value as String)
            9 -> (receiver as DialogueViewModel).onLangBChanged(value as String)
            10 -> (receiver as MemoViewModel).onDeleteMemo(value as String)
            11 -> (receiver as MemoViewModel).onToggleHistorySelection(value as String)
            12 -> (receiver as MemoViewModel).addTargetLang(value as String)
            13 -> (receiver as MemoViewModel).removeTargetLang(value as String)
            // Number is accepted so that both an Int and a Long position work; toLong truncates
            // any fractional value, so 1500.9 becomes 1500.
            14 -> (receiver as MemoViewModel).onSeek((value as Number).toLong())
            15 -> (receiver as MemoViewModel).seekAndPlay((value as Number).toLong())
            16 -> (receiver as MemoViewModel).askQuestion(value as String)
            17 -> (receiver as MemoViewModel).onLoadMemo(value as MemoEntity)
            18 -> (receiver as LicenseViewModel).onTokenInputChanged(value as String)
            19 -> (receiver as SettingsViewModel).selectLlmDownloadSource(value as DownloadSource)
            20 -> (receiver as SettingsViewModel).selectLlmVariant(value as LlmVariant)
            21 -> (receiver as SettingsViewModel).setDialogueFontScale(value as FontScale)
            22 -> (receiver as SettingsViewModel).setCaptionFontScale(value as FontScale)
            23 -> (receiver as SettingsViewModel).setMemoFontScale(value as FontScale)
            24 -> (receiver as SettingsViewModel).setScanFontScale(value as FontScale)
            25 -> (receiver as TranslateViewModel).onInputChanged(value as String)
            26 -> (receiver as TranslateViewModel).onSourceLangChanged(value as String)
            27 -> (receiver as TranslateViewModel).addTargetLang(value as String)
            28 -> (receiver as TranslateViewModel).removeTargetLang(value as String)
            else -> (receiver as TranslateViewModel).onTargetLangChanged(value as String)
        }
    }
}
