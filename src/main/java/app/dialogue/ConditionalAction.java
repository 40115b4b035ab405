package app.dialogue;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ConditionalAction implements Function0 {
  // Selects which of the merged lambda bodies runs.
  public final int switching;
  public final boolean $enabled;
  public final Function0 $action;

  public ConditionalAction(boolean $enabled, Function0 $action, int $switching) {
    switching = $switching;
    this.$enabled = $enabled;
    this.$action = $action;
  }

  /**
   * Case 0 runs $action only when $enabled and otherwise does nothing.
   */
  @Override
  public final Object invoke() {
    Object obj;
    if (this.$enabled) {
      this.$action.invoke();
    }
    obj = Unit.INSTANCE;
    return obj;
  }
}
