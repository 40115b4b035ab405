/*
 * A single two-argument lambda class that does one of four jobs, chosen by i: repeating
 * LangPickerBar, repeating bottomRecordBar, measuring a scaffold layout, or forwarding to
 * ComposableLambdaImpl.c. Captured values sit in untyped fields first to seventh plus intArg. Each
 * branch casts them to the types its target expects, so the constructor arguments must match the
 * selector. The first constructor always builds the measuring branch.
 */
package app.draviren.ui;

import app.dialogue.DialogueScreenKt;
import app.dialogue.DialogueUiState;
import app.units.Unit;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.SubcomposeMeasureScope;
import androidx.compose.ui.unit.Constraints;

import functions.Function0;
import functions.Function2;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class ScaffoldLambda implements Function2 {
  // Selects which of the merged lambda bodies runs.
  public final int i;
  /**
   * Positional slots whose types depend on the branch. Case 0 holds Strings, lists and callbacks;
   * case 1 holds a DialogueUiState and actions; case 2 holds insets and slot lambdas.
   */
  public final Object first;
  public final Object second;
  public final Object third;
  public final Object fourth;
  public final int intArg;
  public final Object fifth;
  public final Object sixth;
  public final Object seventh;

  public ScaffoldLambda(WindowInsets insets, Function2 second, Function2 third, Function2 fourth, int intArg,
      Function2 fifth, _ScaffoldLayout$contentPadding$1$1 contentPadding, Function2 seventh) {
    i = 2;
    first = insets;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.intArg = intArg;
    this.fifth = fifth;
    sixth = contentPadding;
    this.seventh = seventh;
  }

  /**
   * This constructor takes all seven objects first, then intArg, then the selector.
   */
  public ScaffoldLambda(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth,
      Object seventh, int intArg, int i) {
    this.i = i;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
    this.sixth = sixth;
    this.seventh = seventh;
    this.intArg = intArg;
  }

  @Override
  public final Object invoke(Object p0, Object p1) {
    switch (i) {
      case 0: {
        Composer composer = (Composer) p0;
        // For cases 0 and 1, intArg holds the earlier call's flags, and OR-ing in 1 forces the
        // repeat to run.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.intArg | 1);
        ArrayList sourceList = (ArrayList) third;
        ArrayList targetList = (ArrayList) fourth;
        Function1 function = (Function1) sixth;
        Modifier modifier = (Modifier) seventh;
        LangPickerBarKt.LangPickerBar((String) first, (String) second, sourceList, targetList, (Function1) fifth,
            function, modifier, composer, flags);
        return Unit.INSTANCE;
      }
      case 1: {
        Composer composer = (Composer) p0;
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.intArg | 1);
        Function0 sixthAction = (Function0) sixth;
        Function0 seventhAction = (Function0) seventh;
        DialogueScreenKt.bottomRecordBar((DialogueUiState) first, (Function0) second, (Function0) third,
            (Function0) fourth, (Function0) fifth, sixthAction, seventhAction, composer, flags);
        return Unit.INSTANCE;
      }
      case 2: {
        // Here p0 and p1 are a measure scope and constraints rather than a composer and flags. The
        // measurement result is returned instead of Unit.
        SubcomposeMeasureScope scope = (SubcomposeMeasureScope) p0;
        Constraints constraints = (Constraints) p1;
        _ScaffoldLayout$contentPadding$1$1 contentPadding = (_ScaffoldLayout$contentPadding$1$1) sixth;
        Function2 last = (Function2) seventh;
        return ScaffoldKt.e((WindowInsets) first, (Function2) second, (Function2) third, (Function2) fourth,
            this.intArg, (Function2) fifth, contentPadding, last, scope, constraints);
      }
      default: {
        Composer composer = (Composer) p0;
        // The default passes p1 through as raw flags, without calling updateChangedFlags.
        int changed = (Integer) p1;
        Object last = seventh;
        int number = this.intArg;
        return ComposableLambdaImpl.c((ComposableLambdaImpl) first, second, third, fourth, fifth, sixth, last,
            number, composer, changed);
      }
    }
  }
}
