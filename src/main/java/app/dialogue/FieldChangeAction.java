/*
 * Swaps the two languages of a dialogue: it sends the current langB to $onSourceChange and the
 * current langA to $onTargetChange, reading both from the captured $state at call time. The
 * switching value selects between two branches with identical bodies.
 */
package app.dialogue;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

public final class FieldChangeAction implements Function0<Unit> {
  // Selects which of the merged lambda bodies runs; both do the same.
  public final int switching;
  public final Function1 $onSourceChange;
  public final DialogueUiState $state;
  public final Function1 $onTargetChange;

  public FieldChangeAction(Function1 $onSourceChange, DialogueUiState $state, Function1 $onTargetChange, int switching) {
    this.switching = switching;
    this.$onSourceChange = $onSourceChange;
    this.$state = $state;
    this.$onTargetChange = $onTargetChange;
  }

  @Override
  public final Unit invoke() {
    switch (switching) {
      case 0: {
        // Example: with langA en and langB fr, source is set to fr and then target to en. langA is
        // read from the same state object only after the source callback returns.
        DialogueUiState state = this.$state;
        this.$onSourceChange.invoke(state.getLangB());
        this.$onTargetChange.invoke(state.getLangA());
        return Unit.INSTANCE;
      }
      default: {
        DialogueUiState state = this.$state;
        this.$onSourceChange.invoke(state.getLangB());
        this.$onTargetChange.invoke(state.getLangA());
        return Unit.INSTANCE;
      }
    }
  }
}
