/*
 * A single function object that picks one small conversion by the selector given at construction.
 * It covers quoting strings, running the memo DAO's query or delete-all on an SQLite connection,
 * rewriting model download URLs, publishing language codes, reading one field from captions,
 * dialogue turns, sessions, speaker segments or memos, calling settings view model helpers, and
 * returning copies of an AsrExtraSlotUi. Callers pass it where a `(Any?) -> Any?` is expected, so
 * the item must already be of the type its selector casts to.
 */
package app.bundle

import android.content.Context
import androidx.sqlite.SQLiteConnection
import app.captioning.ui.TranslationState
import app.captions.TranslatedCaption
import app.dialogue.DialogueTurn
import app.memo.SpeakerSegment
import app.settings.AsrExtraSlotUi
import com.quavador.core.data.dialogue.DialogueSessionUi
import com.quavador.core.data.memo.MemoDao_Impl
import com.quavador.core.data.memo.MemoEntity
import com.quavador.feature.captioning.service.CaptionFloatingService
import com.quavador.feature.settings.SettingsViewModel

/**
 * The selector is fixed for the instance. An item of the wrong type makes `invoke` throw
 * ClassCastException.
 */
internal class MappingFunction(private val selector: Int) : (Any?) -> Any? {
	override fun invoke(item: Any?): Any? = when (selector) {
		0 -> {
			val item = item as String
			"\"${item}\""
		}
		1 -> {
			val item = item as String
			"\"${item}\""
		}
		2 -> MemoDao_Impl.queryAllMemos(
			item as SQLiteConnection
		)
		3 -> MemoDao_Impl.deleteAllAction(
			item as SQLiteConnection
		)
		4 -> {
			val item = item as String
			item.replace("huggingface.co", "hf-mirror.com")
		}
		5 -> {
			val item = item as String
			item.replace("https://huggingface.co", "https://www.modelscope.cn/models").replace("/resolve/main/", "/resolve/master/")
		}
		6 -> item as String
		7 -> {
			val item = item as String
			if (CaptionFloatingService.isRunning) {
				TranslationState.publishZhCode(item)
			} else {
				TranslationState.publishZhCode(item)
			}
		}
		8 -> {
			val item = item as String
			if (CaptionFloatingService.isRunning) {
				TranslationState.publishEnCode(item)
			} else {
				TranslationState.publishEnCode(item)
			}
		}
		// Selectors 9, 20, 21 and 22 ignore the item and return Unit.
		9 -> Unit
		// Selectors 10 through 18 each return one field of the item.
		10 -> (item as TranslatedCaption).id
		11 -> (item as DialogueTurn).turnId
		12 -> (item as DialogueTurn).turnId
		13 -> (item as DialogueSessionUi).id
		14 -> (item as SpeakerSegment).id
		15 -> (item as MemoEntity).id
		16 -> (item as SpeakerSegment).text
		17 -> (item as SpeakerSegment).text
		18 -> (item as SpeakerSegment).translatedText
		20 -> Unit
		21 -> Unit
		22 -> Unit
		23 -> SettingsViewModel.formatSourceError(
			item as MutableMap.MutableEntry<String, String?>
		)
		24 -> SettingsViewModel.clearImportError(
			item as AsrExtraSlotUi
		)
		25 -> SettingsViewModel.isRegularFile(
			item as java.io.File
		)
		26 -> SettingsViewModel.isFileNotManifest(
			item as java.io.File
		)
		// Selectors 27, 28 and every unlisted value (19 included) return a copy with `lastError`
		// cleared. 28 also sets `isImporting` true, and the else branch sets it false.
		27 -> (item as AsrExtraSlotUi).copy(
			lastError = null
		)
		28 -> (item as AsrExtraSlotUi).copy(
			isImporting = true,
			lastError = null,
		)
		else -> (item as AsrExtraSlotUi).copy(
			isImporting = false,
			lastError = null,
		)
	}
	
}
