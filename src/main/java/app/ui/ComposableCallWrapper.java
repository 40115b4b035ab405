/*
 * Restartable call that re-runs one of three language-picker composables with the same label, item
 * list and callback, chosen by kind: 0 for MiniLangPicker, 1 for LangPickerBar, any other value
 * for OverlayLangPicker. It takes a Composer and an int, the shape Compose uses for calling a
 * composable again.
 */
package app.ui;

import app.draviren.ui.LangPickerBarKtKt;

import app.floatingball.overlay.FloatingBallOverlayKt;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class ComposableCallWrapper implements Function2 {
   public final Function1 callback;
   public final int changed;
   public final int kind;
   public final String label;
   public final ArrayList items;

   public ComposableCallWrapper(String label, ArrayList list, Function1 listener, int i, int i2) {
      this.kind = i2;
      this.label = label;
      this.items = list;
      this.callback = listener;
      this.changed = i;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
   	int id = kind;
      Composer composer = (Composer) obj;
      ((Integer) obj2).intValue();
      switch (id) {
         case 0:
            // OR-ing 1 sets the lowest bit before updateChangedFlags rewrites the flags for the
            // new call; a stored changed of 6 becomes 7 here.
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            MiniLangPickerKt.MiniLangPicker(this.label, this.items, this.callback, composer, updateChangedFlags);
            return Unit.INSTANCE;
         case 1:
            int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            LangPickerBarKtKt.LangPickerBar(this.label, this.items, this.callback, composer, updateChangedFlags2);
            return Unit.INSTANCE;
            default:
            int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            FloatingBallOverlayKt.OverlayLangPicker(this.label, this.items, this.callback, composer, updateChangedFlags3);
            return Unit.INSTANCE;
      }
   }
}
