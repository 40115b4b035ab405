/*
 * Two composable bodies selected by i. Case 0 calls PcmConverter.Content with $labelRes plus bit 0
 * as its change flags. The default shows the string resource $labelRes as Text in the theme's
 * labelSmall style. The one int field therefore serves as flags in one branch and as a resource id
 * in the other.
 */
package app.draviren.ui;

import common.PcmConverter;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class LabelTextLambda implements Function2 {
  // Selects which of the merged lambda bodies runs.
  public final int i;
  public final int $labelRes;

  public LabelTextLambda(int $labelRes, int $switching) {
    i = $switching;
    this.$labelRes = $labelRes;
  }

  @Override
  public final Object invoke(Object p0, Object p1) {
    switch (i) {
      case 0: {
        Composer $composer = (Composer) p0;
        PcmConverter.Content($composer, RecomposeScopeImplKt.updateChangedFlags(this.$labelRes | 1));
        return Unit.INSTANCE;
      }
      default: {
        Composer $composer = (Composer) p0;
        int $changed = (Integer) p1;
        // When the low two bits of $changed equal 2, the composer may skip this body and keep the
        // text it showed before.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(328315164, $changed, -1, "com.quavador.feature.memo.AiAssistantTabContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MemoScreen.kt:1127)");
          }
          // The typography is read from MaterialTheme on each run, so a theme change restyles the
          // label.
          TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource($labelRes, $composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography($composer, MaterialTheme.$stable).getLabelSmall(), $composer, 0, 0, 131070);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        } else {
          $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
      }
    }
  }
}
