/*
 * Supplies the content of two text buttons for a Compose screen, chosen by a selector fixed at
 * construction. Each invoke receives a Composer and a changed-flags integer and lets the composer
 * skip the group when allowed. Otherwise it builds a TextButton whose click callback is remembered
 * per view model. Selector 0 wires ViewModelActionAdapter selector 2 with
 * startRecordingButtonLambda as content. Any other value wires DialogueActions selector 11 with
 * favoriteIconLambda as content.
 */
package app.dialogue;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.quavador.feature.dialogue.DialogueViewModel;

public final class DialogueButtonContent implements kotlin.jvm.functions.Function2 {
    public final DialogueViewModel viewModel;
    public final int switching;

    public DialogueButtonContent(DialogueViewModel dialogueViewModel, int i) {
        this.switching = i;
        this.viewModel = dialogueViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The first argument to shouldExecute is false only when the low two bits of this integer
        // equal 2. shouldExecute then decides whether the body may be skipped.
        int intValue = ((Integer) obj2).intValue();
        switch (this.switching) {
            case 0:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1002965337, intValue, -1, "com.quavador.feature.dialogue.DialogueScreen.<anonymous>.<anonymous>.<anonymous> (DialogueScreen.kt:280)");
                    }
                    DialogueViewModel dialogueViewModel = this.viewModel;
                    // The click callback is rebuilt only when the view model instance changes or
                    // nothing is remembered yet. Recompositions therefore reuse the same object,
                    // and TextButton receives a stable lambda.
                    boolean zChangedInstance = composer.changedInstance(dialogueViewModel);
                    Object objRememberedValue = composer.rememberedValue();
                    if (zChangedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
                        objRememberedValue = new ViewModelActionAdapter(dialogueViewModel, 2);
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    ButtonKt.TextButton((kotlin.jvm.functions.Function0) objRememberedValue, null, false, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) DialogueComposables.startRecordingButtonLambda, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping leaves the previously emitted button in place instead of rebuilding
                    // it.
                    composer.skipToGroupEnd();
                }
                break;
            default:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1382590763, intValue, -1, "com.quavador.feature.dialogue.DialogueScreen.<anonymous>.<anonymous>.<anonymous> (DialogueScreen.kt:271)");
                    }
                    DialogueViewModel dialogueViewModel2 = this.viewModel;
                    boolean zChangedInstance2 = composer.changedInstance(dialogueViewModel2);
                    Object objRememberedValue2 = composer.rememberedValue();
                    if (zChangedInstance2 || objRememberedValue2 == Composer.Companion.getEmpty()) {
                        // DialogueActions selector 11 calls dismissPrompt on the view model. So
                        // this button's click dismisses the prompt even though its content is the
                        // favorite-icon lambda.
                        objRememberedValue2 = new DialogueActions(dialogueViewModel2, 11);
                        composer.updateRememberedValue(objRememberedValue2);
                    }
                    ButtonKt.TextButton((kotlin.jvm.functions.Function0) objRememberedValue2, null, false, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) DialogueComposables.favoriteIconLambda, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
