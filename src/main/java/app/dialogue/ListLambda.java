/*
 * Restart lambda for DialogueScreenKt.conversationList. It keeps every argument of an earlier call
 * and, when invoked with a Composer, repeats that call with the same values. Both switching
 * branches do the same work, so the selector does not change the result.
 */
package app.dialogue;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function1;

public final class ListLambda implements Function2 {
  // Selects which of the merged lambda bodies runs; both do the same.
  public final int switching;
  public final List $this_hitTest;
  public final float $alignment;
  public final String $this_measure;
  public final String $content;
  public final Modifier $this_zIndex;
  public final Function1 $this_with;
  public final Function1 $position;
  public final Function1 $this_key;
  public final Function1 $this_collect;
  /**
   * Holds the changed flags of the earlier call. They are passed through updateChangedFlags rather
   * than used as they are.
   */
  public final int $keyInt;

  public ListLambda(List $this_hitTest, float $alignment, String $this_measure, String $content, Modifier $this_zIndex, Function1 $this_with, Function1 $position, Function1 $this_key, Function1 $this_collect, int $keyInt, int $switching) {
    switching = $switching;
    this.$this_hitTest = $this_hitTest;
    this.$alignment = $alignment;
    this.$this_measure = $this_measure;
    this.$content = $content;
    this.$this_zIndex = $this_zIndex;
    this.$this_with = $this_with;
    this.$position = $position;
    this.$this_key = $this_key;
    this.$this_collect = $this_collect;
    this.$keyInt = $keyInt;
  }

  @Override
  public final Object invoke(Object p0, Object p1) {
    switch (switching) {
      case 0: {
        Composer $composer = (Composer) p0;
        // Setting bit 0 marks the repeated call as forced, so conversationList runs instead of
        // skipping; for example, stored flags 6 become 7 before updateChangedFlags adjusts them.
        // The incoming p1 is not read.
        int flags = RecomposeScopeImplKt.updateChangedFlags($keyInt | 1);
        // Arguments go in constructor order, with the composer and flags last.
        DialogueScreenKt.conversationList($this_hitTest, $alignment, $this_measure, $content, $this_zIndex, $this_with, $position, $this_key, $this_collect, $composer, flags);
        return Unit.INSTANCE;
      }
      default: {
        Composer $composer = (Composer) p0;
        int flags = RecomposeScopeImplKt.updateChangedFlags($keyInt | 1);
        DialogueScreenKt.conversationList($this_hitTest, $alignment, $this_measure, $content, $this_zIndex, $this_with, $position, $this_key, $this_collect, $composer, flags);
        return Unit.INSTANCE;
      }
    }
  }
}
