/*
 * Zero-argument callback that reports the float captured at construction to $onValueChange, boxed
 * as a Float, and returns Unit.
 */
package app.dialogue;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

public final class FloatCallback implements Function0 {
  public final Function1 $onValueChange;
  public final float $this_apply;

  /**
   * Takes the float first, the reverse of the field order.
   */
  public FloatCallback(float $this_apply, Function1 $onValueChange) {
    this.$onValueChange = $onValueChange;
    this.$this_apply = $this_apply;
  }

  @Override
  public final Object invoke() {
    this.$onValueChange.invoke(Float.valueOf(this.$this_apply));
    return Unit.INSTANCE;
  }
}
