package app.memo

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.material3.MenuKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope

// Shared lambda body; kind selects the memo list content, a text-field handle callback or a menu layer block.
class SwitchingLambda private constructor(
    val kind: Int,
    val flag: Boolean,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
) : Function1<Any?, Any?> {

    constructor(
        state: MemoUiState,
        showLive: Boolean,
        firstAction: Function1<*, *>,
        secondAction: Function1<*, *>,
        thirdAction: Function1<*, *>,
    ) : this(0, showLive, state, firstAction, secondAction, thirdAction)

    /**
     * Stores startRef, state, handle, endRef in that order, so the field order differs from the
     * parameter order.
     */
    constructor(
        handle: Handle,
        state: TextFieldSelectionState,
        startRef: kotlin.jvm.internal.C_2,
        endRef: kotlin.jvm.internal.C_2,
        enabled: Boolean,
    ) : this(1, enabled, startRef, state, handle, endRef)

    /**
     * Kind 2 stores its arguments in parameter order.
     */
    constructor(
        expanded: Boolean,
        transition: MutableTransitionState<*>,
        transformOrigin: MutableState<*>,
        scale: State<*>,
        alpha: State<*>,
    ) : this(2, expanded, transition, transformOrigin, scale, alpha)

    /**
     * scope must match the kind's receiver, or the cast throws ClassCastException.
     */
    override fun invoke(scope: Any?): Any? {
        when (kind) {
            0 -> {
                val listScope = scope as LazyListScope
                val speaker = first as MemoUiState
                val segments = speaker.speakerSegments

                listScope.items(
                    count = segments.size,
                    key = { index -> segments[index].id },
                    contentType = { null }
                ) {
                    MemoItemContent(
                        segments,
                        speaker,
                        second as Function1<*, *>,
                        third as Function1<*, *>,
                        fourth as Function1<*, *>
                    )
                }

                // The live row appears only when flag is set and liveText holds non-blank text.
                // Its key "live" must not equal any segment id.
                if (flag && !speaker.liveText.isBlank()) {
                    listScope.item(key = "live") { MemoButtonContent2(speaker) }
                }
                return Unit
            }
            1 -> {
                return TextFieldSelectionState.j(
                    first as kotlin.jvm.internal.C_2,
                    second as TextFieldSelectionState,
                    flag,
                    third as Handle,
                    fourth as kotlin.jvm.internal.C_2,
                    scope as Offset
                )
            }
            else -> {
                return MenuKt.c(
                    flag,
                    first as MutableTransitionState<*>,
                    second as MutableState<*>,
                    third as State<*>,
                    fourth as State<*>,
                    scope as GraphicsLayerScope
                )
            }
        }
    }
}
