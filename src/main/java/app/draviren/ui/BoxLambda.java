/*
 * Restart lambda whose case 0 repeats ThermalWarningBarKt.thermalWarningBar with the captured
 * modifier. Any other selector value returns Unit without composing anything.
 */
package app.draviren.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class BoxLambda implements Function2 {
  // Selects which of the merged lambda bodies runs.
  public final int i;
  public final Modifier $modifier;
  public final int $contentAlignment;

  public BoxLambda(Modifier $modifier, int $contentAlignment, int $switching) {
    i = $switching;
    this.$modifier = $modifier;
    this.$contentAlignment = $contentAlignment;
  }

  @Override
  public final Object invoke(Object p0, Object p1) {
    // The composer and flags are cast before the switch, so p0 must be a Composer and p1 an
    // Integer even on the default path.
    int switching = this.i;
    Composer $composer = (Composer) p0;
    Integer $changed = (Integer) p1;
    switch (switching) {
      case 0: {
        // Bit 0 in the stored flags forces the repeated call to run.
        int flags = RecomposeScopeImplKt.updateChangedFlags($contentAlignment | 1);
        ThermalWarningBarKt.thermalWarningBar($modifier, $composer, flags, 0);
        return Unit.INSTANCE;
      }
      default: {
        return Unit.INSTANCE;
      }
    }
  }
}
