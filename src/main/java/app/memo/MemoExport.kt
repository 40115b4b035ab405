/*
 * Serializes memo entities as an indented UTF-8 JSON array on a caller-owned stream, which
 * ExportMemosToFile opens and closes.
 */
@file:JvmName("MemoExport")

package app.memo

import com.quavador.core.data.memo.MemoEntity
import com.quavador.feature.memo.MemoViewModel
import java.io.OutputStream
import org.json.JSONArray
import org.json.JSONObject

/** Writes the memo list as a UTF-8 JSON array, one object per memo with its fields and segments. */
fun MemoViewModel.Companion.writeMemos(stream: OutputStream, memos: List<*>) {
    val array = JSONArray()
    // Entries that are not MemoEntity are skipped; an empty list writes "[]".
    for (memo in memos.filterIsInstance<MemoEntity>()) {
        // segmentsJson is parsed back into an array, so malformed text throws JSONException; a
        // null summary is written as JSON null instead of dropping the key.
        array.put(
            JSONObject()
                .put("id", memo.id).put("title", memo.title).put("createdAt", memo.createdAt)
                .put("durationMs", memo.durationMs).put("audioPath", memo.audioPath)
                .put("segments", JSONArray(memo.segmentsJson)).put("transcript", memo.transcript)
                .put("translatedTranscript", memo.translatedTranscript).put("summary", memo.summaryJson ?: JSONObject.NULL)
                .put("spokenLang", memo.spokenLang).put("tgtLang", memo.tgtLang).put("mode", memo.mode)
        )
    }
    // The stream is flushed but not closed, because the caller owns it.
    stream.write(array.toString(2).toByteArray(Charsets.UTF_8))
    stream.flush()
}
