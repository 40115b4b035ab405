/*
 * Restart lambda for DialogueScreenKt.fontChip. When invoked with a Composer, it repeats the call
 * with the captured label, min and max bounds, change callback and modifier.
 */
package app.dialogue;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function1;

public final class TextFieldLambda implements Function2 {
  public final String $label;
  public final float $min;
  public final float $max;
  public final Function1 $onChange;
  public final Modifier $modifier;
  public final int $alignment;

  public TextFieldLambda(String $label, float $min, float $max, Function1 $onChange, Modifier $modifier, int $alignment) {
    this.$label = $label;
    this.$min = $min;
    this.$max = $max;
    this.$onChange = $onChange;
    this.$modifier = $modifier;
    this.$alignment = $alignment;
  }

  @Override
  public final Object invoke(Object p0, Object p1) {
    Composer $composer = (Composer) p0;
    // The stored $alignment carries the earlier call's flags. OR-ing in 1 forces the repeat (for
    // example, 0 becomes 1), and p1 is not read.
    int flags = RecomposeScopeImplKt.updateChangedFlags($alignment | 1);
    Function1 onChange = $onChange;
    Modifier modifier = $modifier;
    DialogueScreenKt.fontChip($label, $min, $max, onChange, modifier, $composer, flags);
    return Unit.INSTANCE;
  }
}
