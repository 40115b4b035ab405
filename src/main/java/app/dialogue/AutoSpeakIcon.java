/*
 * Composable body for the auto-speak toggle icon, shared by two call sites through the switching
 * value. Each branch reads $state.autoSpeak and shows a volume-up icon when it is on and a
 * volume-off icon when it is off, labelled by the dialogue_auto_speak string. The two branches
 * differ only in trace key and icon size: 22 dp for case 0 and 20 dp otherwise.
 */
package app.dialogue;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.VolumeOffKt;
import androidx.compose.material.icons.filled.VolumeUpKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.quavador.R;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class AutoSpeakIcon implements Function2 {
  // Selects which of the merged lambda bodies runs.
  public final int switching;
  public final DialogueUiState $state;

  public AutoSpeakIcon(DialogueUiState $state, int $switching) {
    switching = $switching;
    this.$state = $state;
  }

  @Override
  public final Object invoke(Object p0, Object p1) {
    switch (switching) {
      case 0: {
        Composer $composer = (Composer) p0;
        int $changed = (Integer) p1;
        // The body runs unless the low two bits of $changed equal 2. For example, $changed 2 gives
        // 2 & 3 = 2, which lets shouldExecute skip when the composer allows. A value of 3 gives 3,
        // and the body runs.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
          // Trace start and end are each guarded separately and only fire while a trace is in
          // progress.
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1849156573, $changed, -1, "com.quavador.feature.dialogue.LangSwitchBar.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DialogueScreen.kt:409)");
          }
          // The icon is picked from the current autoSpeak value on each run, so recomposing after
          // a toggle swaps it. The string resource becomes the content description.
          IconKt.Icon_ww6aTOc($state.autoSpeak ? VolumeUpKt.getVolumeUp(Icons.Filled.INSTANCE)
              : VolumeOffKt.getVolumeOff(Icons.Filled.INSTANCE),
              StringResources_androidKt.stringResource(R.string.dialogue_auto_speak, $composer, 0),
              SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(22)), 0L, $composer, 384, 8);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        } else {
          // Skipping keeps the icon that was emitted before when nothing changed.
          $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
      }
      // Same as case 0 except for the trace key and the 20 dp size.
      default: {
        Composer $composer = (Composer) p0;
        int $changed = (Integer) p1;
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(316316528, $changed, -1, "com.quavador.feature.dialogue.F2FScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DialogueScreen.kt:597)");
          }
          IconKt.Icon_ww6aTOc($state.autoSpeak ? VolumeUpKt.getVolumeUp(Icons.Filled.INSTANCE)
              : VolumeOffKt.getVolumeOff(Icons.Filled.INSTANCE),
              StringResources_androidKt.stringResource(R.string.dialogue_auto_speak, $composer, 0),
              SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(20)), 0L, $composer, 384, 8);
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
