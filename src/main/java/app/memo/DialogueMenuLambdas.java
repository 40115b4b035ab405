/*
 * Supplies small composable bodies for Compose slots, such as titles, messages, menu labels,
 * placeholders and icons on the memo screen and a title on the license screen. One instance
 * handles one slot, and the int passed to its constructor picks which body runs each time the
 * runtime calls invoke. Every body follows the same order: first a skip check against the
 * composer, then optional trace start, then one Text or Icon call, then optional trace end. Every
 * branch returns UnitValue.INSTANCE. Case 28 hands off to a private helper that follows the same
 * order, and any index outside 0–28 renders the license title.
 */
package app.memo;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.SendKt;
import androidx.compose.material.icons.filled.ArrowDropDownKt;
import androidx.compose.material.icons.filled.AudioFileKt;
import androidx.compose.material.icons.filled.ContentCopyKt;
import androidx.compose.material.icons.filled.DeleteKt;
import androidx.compose.material.icons.filled.EditKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.style.TextOverflow;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import app.functions.ComposableFunction2;
import app.units.UnitValue;

import com.quavador.R;

/**
 * Composable content lambdas for the memo and license screens; {@link #index} selects which one runs.
 */
public final class DialogueMenuLambdas implements ComposableFunction2 {
   /**
    * Fixed at construction and read on every invoke. Nothing checks its range, so a value not
    * matched by a case, such as -1 or 29, falls to the default branch and shows the license title
    * rather than failing.
    */
   public final int index;

   /**
    * Stores the selector and does no other work. Build one instance per slot, because a single
    * instance always renders the same body for its whole life.
    */
   public DialogueMenuLambdas(int index) {
      this.index = index;
   }

   /**
    * Body for case 28, the retranslate title text. It takes the composer and change flags already
    * unboxed by invoke and returns UnitValue.INSTANCE on both the skipped and the drawn path, so
    * invoke can return its result directly.
    */
   private final Object retranslateTitleContent(Composer composer, int changed) {
      // The low two bits of changed carry the caller's change state. When they equal 2 (for
      // example changed = 2, so 2 & 3 = 2), the first argument is false and the composer may skip.
      // A value such as 3 gives 3 & 3 = 3, which is not 2, so the body must run. Bit 0 is passed
      // as the second argument.
      if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         // Skipping must still close the group the runtime opened for this lambda; without this
         // call the composer's group structure would be left unbalanced.
         composer.skipToGroupEnd();
         return UnitValue.INSTANCE;
      } else {
         // Tracing calls are guarded so the label string and key cost nothing when no trace is
         // recording. The start here must be matched by the traceEventEnd below on the same path.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1581284877, changed, -1, "com.quavador.feature.memo.ComposableSingletons$MemoScreenKt.lambda$1581284877.<anonymous> (MemoScreen.kt:417)");
         }

         // Only the string resource is supplied. The last argument, 262142, has every bit set
         // except bit 0, so Text takes its defaults for every parameter after the text. If you
         // pass another parameter, clear its bit here, as cases 1, 10 and 19 do.
         TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.memo_retranslate_title, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
         // Closes the trace section opened above. It runs only on the drawing path, which matches
         // the guarded start.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

         return UnitValue.INSTANCE;
      }
   }

   /**
    * Entry point called by the Compose runtime with the composer and a boxed change-flags int.
    * Both arrive as Object, so each branch casts them before use. A composer of another type, or a
    * flags value that is not a Number, makes the cast throw ClassCastException.
    */
   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      // Each case repeats the skip, trace, draw and trace-end order in full. When adding a case,
      // copy that order and give it its own trace key and label.
      switch(this.index) {
         // Shows the memo_export_txt string as plain default-styled text.
         case 0: {
            Composer composer = (Composer)composerObject;
            // Reading through Number accepts the boxed Integer the runtime passes. A null here
            // would throw before the skip check runs.
            int changed = ((Number)changedObject).intValue();
            if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               composer.skipToGroupEnd();
               return UnitValue.INSTANCE;
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(1567443965, changed, -1, "com.quavador.feature.memo.ComposableSingletons$MemoScreenKt.lambda$1567443965.<anonymous> (MemoScreen.kt:554)");
               }

               TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.memo_export_txt, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }

               return UnitValue.INSTANCE;
            }
         }
         // Tab label for memo_tab_ai, cut to a single line with an ellipsis.
         case 1: {
            Composer composer = (Composer)composerObject;
            int changed = ((Number)changedObject).intValue();
            if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               composer.skipToGroupEnd();
               return UnitValue.INSTANCE;
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(-882419522, changed, -1, "com.quavador.feature.memo.ComposableSingletons$MemoScreenKt.lambda$-882419522.<anonymous> (MemoScreen.kt:277)");
               }

               // Two arguments differ from the plain-text cases: overflow, set to ellipsis, and
               // maxLines, set to 1. Their default bits are cleared, which gives 262142 − 4096 −
               // 16384 = 241662. Long labels are truncated instead of wrapping.
               TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.memo_tab_ai, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.Companion.getEllipsis_gIe3tQ8(), false, 1, 0, null, null, composer, 0, 24960, 241662);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }

               return UnitValue.INSTANCE;
            }
         }
         // Shows the memo_export_srt string as plain text.
         case 2: {
            Composer composer = (Composer)composerObject;
            int changed = ((Number)changedObject).intValue();
            if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               composer.skipToGroupEnd();
               return UnitValue.INSTANCE;
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(766376604, changed, -1, "com.quavador.feature.memo.ComposableSingletons$MemoScreenKt.lambda$766376604.<anonymous> (MemoScreen.kt:558)");
               }

               TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.memo_export_srt, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }

               return UnitValue.INSTANCE;
            }
         }
         // Shows the memo_export_wav string as plain text.
         case 3: {
            Composer composer = (Composer)composerObject;
            int changed = ((Number)changedObject).intValue();
            if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               composer.skipToGroupEnd();
               return UnitValue.INSTANCE;
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(464330237, changed, -1, "com.quavador.feature.memo.ComposableSingletons$MemoScreenKt.lambda$464330237.<anonymous> (MemoScreen.kt:566)");
               }

               TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.memo_export_wav, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }

               return UnitValue.INSTANCE;
            }
         }
         // An 18 dp audio-file icon with no content description. The same icon body is repeated in
         // cases 6 and 8.
         case 4: {
            Composer composer = (Composer)composerObject;
            int changed = ((Number)changedObject).intValue();
            if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               composer.skipToGroupEnd();
               return UnitValue.INSTANCE;
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(393257690, changed, -1, "com.quavador.feature.memo.ComposableSingletons$MemoScreenKt.lambda$393257690.<anonymous> (MemoScreen.kt:567)");
               }

               // Tint is passed as 0L and the last argument is 8, so the Icon default tint
               // applies. Cases that pass a theme color use 0 as the last argument instead, so the
               // color passed is used.
               IconKt.Icon_ww6aTOc(AudioFileKt.getAudioFile(Icons.INSTANCE.getDefault()), null, SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(18)), 0L, composer, 432, 8);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }

               return UnitValue.INSTANCE;
            }
         }
         // Shows the memo_export_m4a string as plain text.
         case 5: {
            Composer composer = (Composer)composerObject;
            int changed = ((Number)changedObject).intValue();
            if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               composer.skipToGroupEnd();
               return UnitValue.INSTANCE;
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(276072614, changed, -1, "com.quavador.feature.memo.ComposableSingletons$MemoScreenKt.lambda$276072614.<anonymous> (MemoScreen.kt:571)");
               }

               TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.memo_export_m4a, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }

               return UnitValue.INSTANCE;
            }
         }
         // Draws exactly what case 4 draws: an 18 dp audio-file icon with the default tint.
         case 6: {
            Composer composer = (Composer)composerObject;
            int changed = ((Number)changedObject).intValue();
            if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               composer.skipToGroupEnd();
               return UnitValue.INSTANCE;
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(694831683, changed, -1, "com.quavador.feature.memo.ComposableSingletons$MemoScreenKt.lambda$694831683.<anonymous> (MemoScreen.kt:572)");
               }

               IconKt.Icon_ww6aTOc(AudioFileKt.getAudioFile(Icons.INSTANCE.getDefault()), null, SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(18)), 0L, composer, 432, 8);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }

               return UnitValue.INSTANCE;
            }
         }
         // Shows the memo_export_amr string as plain text.
         case 7: {
            Composer composer = (Composer)composerObject;
            int changed = ((Number)changedObject).intValue();
            if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               composer.skipToGroupEnd();
               return UnitValue.INSTANCE;
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(-750515323, changed, -1, "com.quavador.feature.memo.ComposableSingletons$MemoScreenKt.lambda$-750515323.<anonymous> (MemoScreen.kt:576)");
               }

               TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.memo_export_amr, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }

               return UnitValue.INSTANCE;
            }
         }
         // Also draws the 18 dp audio-file icon with the default tint, the same as cases 4 and 6.
         case 8: {
            Composer composer = (Composer)composerObject;
            int changed = ((Number)changedObject).intValue();
            if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               composer.skipToGroupEnd();
               return UnitValue.INSTANCE;
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(-331756254, changed, -1, "com.quavador.feature.memo.ComposableSingletons$MemoScreenKt.lambda$-331756254.<anonymous> (MemoScreen.kt:577)");
               }

               IconKt.Icon_ww6aTOc(AudioFileKt.getAudioFile(Icons.INSTANCE.getDefault()), null, SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(18)), 0L, composer, 432, 8);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }

               return UnitValue.INSTANCE;
            }
         }
         // A 14 dp edit icon tinted with the theme's onSurfaceVariant color.
         case 9: {
            Composer composer = (Composer)composerObject;
            int changed = ((Number)changedObject).intValue();
            if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               composer.skipToGroupEnd();
               return UnitValue.INSTANCE;
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(755366363, changed, -1, "com.quavador.feature.memo.ComposableSingletons$MemoScreenKt.lambda$755366363.<anonymous> (MemoScreen.kt:889)");
               }

               // The color is read from MaterialTheme during composition, so the icon follows
               // theme changes when it recomposes. Because the tint is given, the default mask is
               // 0.
               IconKt.Icon_ww6aTOc(EditKt.getEdit(Icons.INSTANCE.getDefault()), null, SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(14)), MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnSurfaceVariant_0d7_KjU(), composer, 432, 0);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }

               return UnitValue.INSTANCE;
            }
         }
         // Placeholder text from memo_ai_ask_placeholder, drawn in the theme's bodySmall style.
         case 10: {
            Composer composer = (Composer)composerObject;
            int changed = ((Number)changedObject).intValue();
            if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               composer.skipToGroupEnd();
               return UnitValue.INSTANCE;
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(-539800291, changed, -1, "com.quavador.feature.memo.ComposableSingletons$MemoScreenKt.lambda$-539800291.<anonymous> (MemoScreen.kt:1146)");
               }

               // Only the style argument is passed besides the text. Clearing its bit gives 262142
               // − 131072 = 131070 as the default mask, so every other parameter keeps its
               // default.
               TextKt.Text_Nvy7gAk(
                  StringResources_androidKt.stringResource(
                     R.string.memo_ai_ask_placeholder,
                     composer,
                     0
                  ),
                  null,
                  0L,
                  null,
                  0L,
                  null,
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodySmall(),
                  composer,
                  0,
                  0,
                  131070
               );
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }

               return UnitValue.INSTANCE;
            }
         }
         // A 20 dp send icon with the default tint.
         case 11: {
            Composer composer = (Composer)composerObject;
            int changed = ((Number)changedObject).intValue();
            if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               composer.skipToGroupEnd();
               return UnitValue.INSTANCE;
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(511609986, changed, -1, "com.quavador.feature.memo.ComposableSingletons$MemoScreenKt.lambda$511609986.<anonymous> (MemoScreen.kt:1158)");
               }

               // This icon comes from the auto-mirrored set, so it flips in right-to-left layouts.
               // The other icons in this class come from the default filled set and do not flip.
               IconKt.Icon_ww6aTOc(SendKt.getSend(Icons.AutoMirrored.Filled.INSTANCE), null, SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(20)), 0L, composer, 432, 8);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }

               return UnitValue.INSTANCE;
            }
         }
         // A 16 dp copy icon tinted with onSurfaceVariant.
         case 12: {
            Composer composer = (Composer)composerObject;
            int changed = ((Number)changedObject).intValue();
            if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               composer.skipToGroupEnd();
               return UnitValue.INSTANCE;
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(2046667685, changed, -1, "com.quavador.feature.memo.ComposableSingletons$MemoScreenKt.lambda$2046667685.<anonymous> (MemoScreen.kt:1187)");
               }

               IconKt.Icon_ww6aTOc(
                  ContentCopyKt.getContentCopy(Icons.INSTANCE.getDefault()),
                  null,
                  SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(16)),
                  MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnSurfaceVariant_0d7_KjU(),
                  composer,
                  432,
                  0
               );
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }

               return UnitValue.INSTANCE;
            }
         }
         // A 14 dp copy icon tinted with onSurfaceVariant. It is the same as case 14 and differs
         // from case 12 only in size.
         case 13: {
            Composer composer = (Composer)composerObject;
            int changed = ((Number)changedObject).intValue();
            if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               composer.skipToGroupEnd();
               return UnitValue.INSTANCE;
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(634000271, changed, -1, "com.quavador.feature.memo.ComposableSingletons$MemoScreenKt.lambda$634000271.<anonymous> (MemoScreen.kt:1214)");
               }

               IconKt.Icon_ww6aTOc(
                  ContentCopyKt.getContentCopy(Icons.INSTANCE.getDefault()),
                  null,
                  SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(14)),
                  MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnSurfaceVariant_0d7_KjU(),
                  composer,
                  432,
                  0
               );
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }

               return UnitValue.INSTANCE;
            }
         }
         // A 14 dp copy icon tinted with onSurfaceVariant, drawn the same as case 13.
         case 14: {
            Composer composer = (Composer)composerObject;
            int changed = ((Number)changedObject).intValue();
            if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               composer.skipToGroupEnd();
               return UnitValue.INSTANCE;
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(-883254861, changed, -1, "com.quavador.feature.memo.ComposableSingletons$MemoScreenKt.lambda$-883254861.<anonymous> (MemoScreen.kt:1242)");
               }

               IconKt.Icon_ww6aTOc(
                  ContentCopyKt.getContentCopy(Icons.INSTANCE.getDefault()),
                  null,
                  SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(14)),
                  MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnSurfaceVariant_0d7_KjU(),
                  composer,
                  432,
                  0
               );
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }

               return UnitValue.INSTANCE;
            }
         }
         // An 18 dp delete icon.
         case 15: {
            Composer composer = (Composer)composerObject;
            int changed = ((Number)changedObject).intValue();
            if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               composer.skipToGroupEnd();
               return UnitValue.INSTANCE;
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(2142655992, changed, -1, "com.quavador.feature.memo.ComposableSingletons$MemoScreenKt.lambda$2142655992.<anonymous> (MemoScreen.kt:1318)");
               }

               // Tinted with the theme's error color instead of onSurfaceVariant. Because the tint
               // is passed, the default mask is 0.
               IconKt.Icon_ww6aTOc(
                  DeleteKt.getDelete(Icons.INSTANCE.getDefault()),
                  null,
                  SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(18)),
                  MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getError_0d7_KjU(),
                  composer,
                  432,
                  0
               );
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }

               return UnitValue.INSTANCE;
            }
         }
         // Shows the memo_speaker_label_title string as plain text.
         case 16: {
            Composer composer = (Composer)composerObject;
            int changed = ((Number)changedObject).intValue();
            if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               composer.skipToGroupEnd();
               return UnitValue.INSTANCE;
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(-1809444689, changed, -1, "com.quavador.feature.memo.ComposableSingletons$MemoScreenKt.lambda$-1809444689.<anonymous> (MemoScreen.kt:1355)");
               }

               TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.memo_speaker_label_title, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }

               return UnitValue.INSTANCE;
            }
         }
         // Shows the memo_speaker_label_hint string as plain text.
         case 17: {
            Composer composer = (Composer)composerObject;
            int changed = ((Number)changedObject).intValue();
            if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               composer.skipToGroupEnd();
               return UnitValue.INSTANCE;
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(1981893706, changed, -1, "com.quavador.feature.memo.ComposableSingletons$MemoScreenKt.lambda$1981893706.<anonymous> (MemoScreen.kt:1360)");
               }

               TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.memo_speaker_label_hint, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }

               return UnitValue.INSTANCE;
            }
         }
         // A 16 dp drop-down arrow icon with the default tint.
         case 18: {
            Composer composer = (Composer)composerObject;
            int changed = ((Number)changedObject).intValue();
            if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               composer.skipToGroupEnd();
               return UnitValue.INSTANCE;
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(-928930330, changed, -1, "com.quavador.feature.memo.ComposableSingletons$MemoScreenKt.lambda$-928930330.<anonymous> (MemoScreen.kt:1403)");
               }

               IconKt.Icon_ww6aTOc(ArrowDropDownKt.getArrowDropDown(Icons.INSTANCE.getDefault()), null, SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(16)), 0L, composer, 432, 8);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }

               return UnitValue.INSTANCE;
            }
         }
         // A check-mark glyph given as a literal, not a string resource, so it is not translated.
         case 19: {
            Composer composer = (Composer)composerObject;
            int changed = ((Number)changedObject).intValue();
            if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               composer.skipToGroupEnd();
               return UnitValue.INSTANCE;
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(1071446029, changed, -1, "com.quavador.feature.memo.ComposableSingletons$MemoScreenKt.lambda$1071446029.<anonymous> (MemoScreen.kt:1411)");
               }

               // Color is set to the theme primary and the size to 12 sp. Clearing those two
               // default bits gives 262142 − 4 − 16 = 262122.
               TextKt.Text_Nvy7gAk("\u2713", null, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getPrimary_0d7_KjU(), null, TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24582, 0, 262122);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }

               return UnitValue.INSTANCE;
            }
         }
         // Shows the memo_edit_segment_title string as plain text.
         case 20: {
            Composer composer = (Composer)composerObject;
            int changed = ((Number)changedObject).intValue();
            if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               composer.skipToGroupEnd();
               return UnitValue.INSTANCE;
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(-260020429, changed, -1, "com.quavador.feature.memo.ComposableSingletons$MemoScreenKt.lambda$-260020429.<anonymous> (MemoScreen.kt:1430)");
               }

               TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.memo_edit_segment_title, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }

               return UnitValue.INSTANCE;
            }
         }
         // The draw step is empty here, so this slot composes no content. Only the skip check and
         // the trace pair run, and the method still returns UnitValue.INSTANCE.
         case 21: {
            Composer composer = (Composer)composerObject;
            int changed = ((Number)changedObject).intValue();
            if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               composer.skipToGroupEnd();
               return UnitValue.INSTANCE;
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(535257536, changed, -1, "com.quavador.feature.memo.ComposableSingletons$MemoScreenKt.lambda$535257536.<anonymous> (MemoScreen.kt:1477)");
               }

               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }

               return UnitValue.INSTANCE;
            }
         }
         // Shows the memo_export_full string as plain text.
         case 22: {
            Composer composer = (Composer)composerObject;
            int changed = ((Number)changedObject).intValue();
            if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               composer.skipToGroupEnd();
               return UnitValue.INSTANCE;
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(1511351748, changed, -1, "com.quavador.feature.memo.ComposableSingletons$MemoScreenKt.lambda$1511351748.<anonymous> (MemoScreen.kt:1460)");
               }

               TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.memo_export_full, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }

               return UnitValue.INSTANCE;
            }
         }
         // Shows the memo_delete_recording_title string as plain text.
         case 23: {
            Composer composer = (Composer)composerObject;
            int changed = ((Number)changedObject).intValue();
            if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               composer.skipToGroupEnd();
               return UnitValue.INSTANCE;
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(-1093943339, changed, -1, "com.quavador.feature.memo.ComposableSingletons$MemoScreenKt.lambda$-1093943339.<anonymous> (MemoScreen.kt:353)");
               }

               TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.memo_delete_recording_title, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }

               return UnitValue.INSTANCE;
            }
         }
         // Shows the memo_delete_recording_msg string as plain text.
         case 24: {
            Composer composer = (Composer)composerObject;
            int changed = ((Number)changedObject).intValue();
            if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               composer.skipToGroupEnd();
               return UnitValue.INSTANCE;
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(-663026538, changed, -1, "com.quavador.feature.memo.ComposableSingletons$MemoScreenKt.lambda$-663026538.<anonymous> (MemoScreen.kt:354)");
               }

               TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.memo_delete_recording_msg, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }

               return UnitValue.INSTANCE;
            }
         }
         // Shows the memo_stop_confirm_title string as plain text.
         case 25: {
            Composer composer = (Composer)composerObject;
            int changed = ((Number)changedObject).intValue();
            if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               composer.skipToGroupEnd();
               return UnitValue.INSTANCE;
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(-1903430796, changed, -1, "com.quavador.feature.memo.ComposableSingletons$MemoScreenKt.lambda$-1903430796.<anonymous> (MemoScreen.kt:372)");
               }

               TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.memo_stop_confirm_title, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }

               return UnitValue.INSTANCE;
            }
         }
         // Shows the memo_unsaved_title string as plain text.
         case 26: {
            Composer composer = (Composer)composerObject;
            int changed = ((Number)changedObject).intValue();
            if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               composer.skipToGroupEnd();
               return UnitValue.INSTANCE;
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(1582049043, changed, -1, "com.quavador.feature.memo.ComposableSingletons$MemoScreenKt.lambda$1582049043.<anonymous> (MemoScreen.kt:390)");
               }

               TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.memo_unsaved_title, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }

               return UnitValue.INSTANCE;
            }
         }
         // Shows the memo_unsaved_msg string as plain text.
         case 27: {
            Composer composer = (Composer)composerObject;
            int changed = ((Number)changedObject).intValue();
            if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               composer.skipToGroupEnd();
               return UnitValue.INSTANCE;
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(2012965844, changed, -1, "com.quavador.feature.memo.ComposableSingletons$MemoScreenKt.lambda$2012965844.<anonymous> (MemoScreen.kt:391)");
               }

               TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.memo_unsaved_msg, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }

               return UnitValue.INSTANCE;
            }
         }
         // This is the only case whose body sits in a separate method. The casts are done here so
         // the helper receives typed arguments, and its result is returned unchanged.
         case 28: {
            Composer composer = (Composer)composerObject;
            int changed = ((Number)changedObject).intValue();
            return retranslateTitleContent(composer, changed);
         }
         // Catches every index not listed above, including negatives and values above 28. It shows
         // the license_title string, which is the only body here that belongs to the license
         // screen.
         default: {
            Composer composer = (Composer)composerObject;
            int changed = ((Number)changedObject).intValue();
            if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               composer.skipToGroupEnd();
               return UnitValue.INSTANCE;
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(-1931019734, changed, -1, "com.quavador.feature.settings.ComposableSingletons$LicenseScreenKt.lambda$-1931019734.<anonymous> (LicenseScreen.kt:38)");
               }

               // Uses the same default mask, 262142, as the plain-text cases, so only the resource
               // string is supplied.
               TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.license_title, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }

               return UnitValue.INSTANCE;
            }
         }
      }
   }
}
