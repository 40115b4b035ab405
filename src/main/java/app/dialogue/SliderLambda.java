/*
 * Restart lambda for DialogueScreenKt.fontSizeSheet that repeats the call with its captured value,
 * change callback and $steps function.
 */
package app.dialogue;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class SliderLambda implements Function2 {
  public final float $value;
  public final Function1 $onValueChange;
  public final Function0 $steps;
  public final int $alignment;

  public SliderLambda(float $value, Function1 $onValueChange, Function0 $steps, int $alignment) {
    this.$value = $value;
    this.$onValueChange = $onValueChange;
    this.$steps = $steps;
    this.$alignment = $alignment;
  }

  @Override
  public final Object invoke(Object p0, Object p1) {
    // The generic entry unboxes the composer and flags and delegates to the typed overload.
    invoke((Composer) p0, ((Integer) p1).intValue());
    return Unit.INSTANCE;
  }

  public final void invoke(Composer $composer, int $changed) {
    // The $changed argument is ignored. The stored $alignment with bit 0 set forces the repeated
    // call; for example, 4 becomes 5.
    DialogueScreenKt.fontSizeSheet($value, $onValueChange, $steps, $composer, RecomposeScopeImplKt.updateChangedFlags($alignment | 1));
  }
}
