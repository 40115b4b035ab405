/*
 * Restart lambda shared by two composables. Built with a String, it repeats
 * DialogueScreenKt.recordChip; built with an ImportSummary, it repeats SwitchRow.switchRow. The
 * constructor chosen fixes switching, and that value decides both the branch that runs and the
 * type $this_fillMaxWidth is cast to.
 */
package app.dialogue;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.bundle.ImportSummary;
import app.controls.SwitchRow;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchLambda implements Function2 {
  // 0 renders the record chip, otherwise the switch row.
  public final int switching;
  /**
   * Holds either the String label or the ImportSummary, depending on the constructor. Only the
   * branch matching that constructor casts it.
   */
  public final Object $this_fillMaxWidth;
  public final boolean $checked;
  public final boolean $scrollBarStyle;
  public final Function0 $onCheckedChange;
  public final Function0 $onClick;
  public final Modifier $this_activeCountdown;
  public final int $key1;

  /**
   * Overload resolution on the String or ImportSummary parameter decides which branch later runs,
   * not an explicit selector argument.
   */
  public SwitchLambda(String $this_fillMaxWidth, boolean $checked, boolean $scrollBarStyle, Function0 $onCheckedChange, Function0 $onClick, Modifier $this_activeCountdown, int $key1) {
    switching = 0;
    this.$this_fillMaxWidth = $this_fillMaxWidth;
    this.$checked = $checked;
    this.$scrollBarStyle = $scrollBarStyle;
    this.$onCheckedChange = $onCheckedChange;
    this.$onClick = $onClick;
    this.$this_activeCountdown = $this_activeCountdown;
    this.$key1 = $key1;
  }

  public SwitchLambda(boolean $checked, boolean $scrollBarStyle, ImportSummary $this_fillMaxWidth, Function0 $onCheckedChange, Function0 $onClick, Modifier $this_activeCountdown, int $key1) {
    switching = 1;
    this.$checked = $checked;
    this.$scrollBarStyle = $scrollBarStyle;
    this.$this_fillMaxWidth = $this_fillMaxWidth;
    this.$onCheckedChange = $onCheckedChange;
    this.$onClick = $onClick;
    this.$this_activeCountdown = $this_activeCountdown;
    this.$key1 = $key1;
  }

  @Override
  public final Object invoke(Object p0, Object p1) {
    switch (switching) {
      case 0: {
        Composer $composer = (Composer) p0;
        // $key1 carries the flags of the call being restarted, and bit 0 forces the repeated call
        // to run.
        int flags = RecomposeScopeImplKt.updateChangedFlags($key1 | 1);
        Function0 onClick = this.$onClick;
        Modifier modifier = $this_activeCountdown;
        DialogueScreenKt.recordChip((String) $this_fillMaxWidth, $checked, $scrollBarStyle, $onCheckedChange, onClick, modifier, $composer, flags);
        return Unit.INSTANCE;
      }
      default: {
        Composer $composer = (Composer) p0;
        int flags = RecomposeScopeImplKt.updateChangedFlags($key1 | 1);
        Function0 onClick = this.$onClick;
        Modifier modifier = $this_activeCountdown;
        // The parameter order differs from recordChip: the two booleans come before the cast
        // summary.
        SwitchRow.switchRow($checked, $scrollBarStyle, (ImportSummary) $this_fillMaxWidth, $onCheckedChange, onClick, modifier, $composer, flags);
        return Unit.INSTANCE;
      }
    }
  }
}
