package app.translate.ui

import androidx.compose.animation.core.AnimationKt
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.SuspendAnimationKt
import androidx.compose.animation.core.TransitionKt
import androidx.compose.animation.core.VectorConvertersKt
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.animation.core.AnimationScope
import com.quavador.feature.translate.TranslateViewModel

/**
 * Single-argument function whose behaviour is fixed at construction by index, so one class can
 * stand in for many different lambdas.
 */
class ReferenceDispatcher(private val index: Int) : (Any?) -> Any? {

    /**
     * Each branch casts p1 to the type it expects, and a wrong type or null throws. Any index
     * outside 0..28, including negatives, falls to the AnimationVector1D conversion.
     */
    override fun invoke(p1: Any?): Any? = when (index) {
        0 -> TranslateViewModel.parseListNumberFromMatch(p1 as MatchResult)

        1 -> TranslateViewModel.parseListNumber(p1 as MatchResult)

        // Indices 2 and 3 ignore p1 and always return Unit.
        2 -> Unit

        3 -> Unit

        4 -> LicenseStatusContent(Q2.t_2.o1(p1 as List<*>) as x3.a_2)

        5 -> AnimationKt.b(p1 as AnimationVector)

        6 -> AnimationKt.a(p1 as AnimationVector)

        7 -> SuspendAnimationKt.f(p1 as AnimationScope)

        8 -> SuspendAnimationKt.i(p1 as AnimationScope)

        9 -> SuspendAnimationKt.b(p1 as AnimationScope)

        10 -> TransitionKt.d(p1 as SeekableTransitionState)

        11 -> TransitionKt.c(p1 as d3.a_2)

        12 -> VectorConvertersKt.e(p1 as Float)

        13 -> VectorConvertersKt.l(p1 as Int)

        14 -> VectorConvertersKt.f(p1 as AnimationVector1D)

        15 -> VectorConvertersKt.b(p1 as Dp)

        16 -> VectorConvertersKt.d(p1 as AnimationVector1D)

        17 -> VectorConvertersKt.g(p1 as DpOffset)

        18 -> VectorConvertersKt.i(p1 as AnimationVector2D)

        19 -> VectorConvertersKt.c(p1 as Size)

        20 -> VectorConvertersKt.o(p1 as AnimationVector2D)

        21 -> VectorConvertersKt.p(p1 as Offset)

        22 -> VectorConvertersKt.n(p1 as AnimationVector2D)

        23 -> VectorConvertersKt.k(p1 as IntOffset)

        24 -> VectorConvertersKt.m(p1 as AnimationVector2D)

        25 -> VectorConvertersKt.a(p1 as IntSize)

        26 -> VectorConvertersKt.h(p1 as AnimationVector2D)

        27 -> VectorConvertersKt.r(p1 as Rect)

        28 -> VectorConvertersKt.q(p1 as AnimationVector4D)

        else -> VectorConvertersKt.j(p1 as AnimationVector1D)
    }
}
