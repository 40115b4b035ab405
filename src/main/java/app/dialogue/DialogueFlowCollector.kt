package app.dialogue

import app.floatingball.BallStatus
import app.text.TextConverter
import com.quavador.feature.dialogue.DialogueViewModel
import com.quavador.floatingball.FloatingBallService
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest
import kotlinx.coroutines.flow.internal.ChildCancelledException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// Kind 0 stores a translated turn, 1 forwards text to the floating ball,
// 2 reports changed tables, any other kind restarts the latest transform.
internal class DialogueFlowCollector(
    private val slotOne: Any?,
    private val slotTwo: Any?,
    private val slotThree: Any?,
    private val slotFour: Any?,
    private val kind: Int,
) : FlowCollector<Any?> {

    /**
     * The arguments are stored in a different order than they are declared: ref, language, turnId,
     * model. Kind 0 relies on that order.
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
                // Each emitted string is converted for the target language before it is stored.
                val localized = TextConverter.transliterateForTarget(value as String, slotTwo as String)
                val ref = slotOne as Ref.ObjectRef<String?>
                // The ref keeps the latest translation. The update lambda reads it, so a retried
                // update still writes the newest text.
                ref.element = localized
                (slotFour as DialogueViewModel)._uiState.update { state ->
                    state.copy(
                        turns = state.turns.map { turn ->
                            if (turn.id == slotThree as String) {
                                turn.copy(translation = ref.element)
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
                // The flag makes status and the callback fire only on the first emission. Text is
                // replaced on every emission.
                if (!flag.element) {
                    flag.element = true
                    ball.statusFlow.value = status
                    (slotFour as () -> Unit).invoke()
                }
                ball.resultTextFlow.value = text
            }

            2 -> collectChangedTables(value as IntArray)
            else -> {
                // The previous transform is cancelled and joined before the next one starts. Only
                // the latest value's transform then runs.
                val ref = slotOne as Ref.ObjectRef<Job?>
                val job = ref.element
                if (job != null) {
                    job.cancel(ChildCancelledException())
                    job.join()
                }
                val flow = slotThree as ChannelFlowTransformLatest<Any?, Any?>
                val downstream = slotFour as FlowCollector<Any?>
                // UNDISPATCHED runs the transform at once on the emitting thread, up to its first
                // suspension.
                ref.element = (slotTwo as CoroutineScope).launch(start = CoroutineStart.UNDISPATCHED) {
                    flow.transform(downstream, value)
                }
            }
        }
    }

    // Emits all tables on the first call, afterwards only those whose version changed.
    suspend fun collectChangedTables(changed: IntArray) {
        val ref = slotOne as Ref.ObjectRef<IntArray?>
        // Table names line up by position with slotFour, which gives each table's index into the
        // version arrays.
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
                val index = (slotFour as IntArray)[i]
                // With index [0,2], previous [1,1,1] and changed [1,1,2], only the second table is
                // listed.
                if (previous[index] != changed[index]) {
                    list.add(table)
                }
            }
            if (!list.isEmpty()) {
                changedTables = list.toSet()
            } else {
                // When no version changed, nothing is emitted, but the new versions are still
                // stored.
                changedTables = null
            }
        }
        if (changedTables != null) {
            collector.emit(changedTables)
        }
        // The versions are stored after the emit, so the next call compares against this call's
        // array.
        ref.element = changed
    }
}
