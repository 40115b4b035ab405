package app.dialogue;

import androidx.compose.foundation.contextmenu.ContextMenuUiKt;

import app.units.Unit;

import functions.Function0;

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
   * Case 0 runs $action only when $enabled and otherwise does nothing. Other values delegate to
   * ContextMenuUiKt.d and return its result.
   */
  @Override
  public final Object invoke() {
    Object obj;
    if (this.switching != 0) {
      obj = ContextMenuUiKt.d(this.$enabled, this.$action);
    } else {
      if (this.$enabled) {
        this.$action.invoke();
      }
      obj = Unit.INSTANCE;
    }
    return obj;
  }
}
