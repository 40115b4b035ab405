/*
 * Collects flow values for three jobs chosen by kind, reading its inputs from four untyped slots
 * that each branch casts on every emission. Shared mutable state lives in Ref holders passed in by
 * the caller: the converted text for kind 0, a first-emission flag for kind 1 and the last version
 * snapshot for kind 2. Because the caller holds those Refs, it can read their values after
 * collection.
 */
package app.dialogue

import app.floatingball.BallStatus
import app.memo.speech.LanguageConfig
import com.quavador.feature.dialogue.DialogueViewModel
import com.quavador.floatingball.FloatingBallService
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

// Kind 0 stores a translated turn, 1 forwards text to the floating ball,
// 2 reports changed tables.
internal class DialogueFlowCollector(
    private val slotOne: Any?,
    private val slotTwo: Any?,
    private val slotThree: Any?,
    private val slotFour: Any?,
    private val kind: Int,
) : FlowCollector<Any?> {

    /**
     * Puts turnId in slotThree and the view model in slotFour, the order in which branch 0 casts
     * them.
     */
    constructor(
        ref: Ref.ObjectRef<String?>,
        language: String,
        model: DialogueViewModel,
        turnId: String,
    ) : this(ref, language, turnId, model, 0)

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // The text is converted for the target language before it is kept, so the ref and
                // the turn hold the same converted text.
                val localized = LanguageConfig.transliterateForTarget(value as String, slotTwo as String)
                val ref = slotOne as Ref.ObjectRef<String?>
                ref.element = localized
                (slotFour as DialogueViewModel)._uiState.update { state ->
                    state.copy(
                        turns = state.turns.map { turn ->
                            if (turn.turnId == slotThree as String) {
                                // ref.element was set just above, so this is the converted text,
                                // and turns with other ids pass through unchanged.
                                turn.copy(translatedText = ref.element as String)
                            } else {
                                turn
                            }
                        },
                    )
                }
            }

            1 -> {
                val text = value as String
                val status = slotThree as BallStatus
                val flag = slotTwo as Ref.BooleanRef
                val ball = slotOne as FloatingBallService
                // Status and callback fire only on the first value; for the emissions "a", "ab"
                // and "abc" the callback runs once and resultTextFlow ends as "abc".
                if (!flag.element) {
                    flag.element = true
                    ball.statusFlow.value = status
                    (slotFour as () -> Unit).invoke()
                }
                ball.resultTextFlow.value = text
            }

            2 -> collectChangedTables(value as IntArray)
        }
    }

    // Emits all tables on the first call, afterwards only those whose version changed.
    suspend fun collectChangedTables(changed: IntArray) {
        val ref = slotOne as Ref.ObjectRef<IntArray?>
        val tables = slotThree as Array<String>
        val collector = slotTwo as FlowCollector<Set<String>>
        var changedTables: Set<String>?
        if (ref.element == null) {
            changedTables = tables.toSet()
        } else {
            val list = ArrayList<String>()
            for ((i, table) in tables.withIndex()) {
                val previous = ref.element
                if (previous == null) {
                    throw IllegalStateException("Required value was null.")
                }
                // slotFour maps each table position to its slot in the version arrays; with tables
                // [a, b] and slotFour [3, 0], table a compares element 3.
                val index = (slotFour as IntArray)[i]
                if (previous[index] != changed[index]) {
                    list.add(table)
                }
            }
            if (!list.isEmpty()) {
                changedTables = list.toSet()
            } else {
                // Null rather than an empty set, so nothing is emitted when no version differs.
                changedTables = null
            }
        }
        if (changedTables != null) {
            collector.emit(changedTables)
        }
        // The snapshot is replaced even when nothing was emitted, so the next call compares
        // against this value.
        ref.element = changed
    }
}
