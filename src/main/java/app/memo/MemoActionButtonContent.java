/*
 * Composable content with two unrelated uses, chosen by kind. Kind 0 draws a Button whose click
 * handler is a CaptionScreenActions built from the flag state, a state, the memo view model and
 * two strings. That handler is remembered in the composer and rebuilt only when one of the checked
 * inputs changes. Kind 1 forwards its modifier, flag state, content, context menu provider and
 * callback to PlatformDefaultTextContextMenuProviders_androidKt.e, along with the composer and
 * flags. Each constructor fills the generic first to fourth slots in its own order, and the
 * matching branch reads them back with the same mapping.
 */
package app.memo;

import androidx.compose.foundation.text.contextmenu.internal.PlatformDefaultTextContextMenuProviders_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import app.captioning.ui.CaptionScreenActions;
import com.quavador.feature.memo.MemoViewModel;

public final class MemoActionButtonContent implements d3.d_2 {
    public final MutableState flagState;
    public final Object first;
    public final int kind;
    public final Object second;
    public final Object third;
    public final Object fourth;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(735534225, intValue, -1, "com.quavador.feature.memo.MemoScreen.<anonymous>.<anonymous> (MemoScreen.kt:420)");
                    }
                    MemoViewModel memoViewModel = (MemoViewModel) this.first;
                    // The non-short-circuit | makes every changed call run on each composition,
                    // keeping the composer's stored comparison values current for all four inputs.
                    // Only the view model instance, the two strings and the state object are
                    // compared.
                    boolean zChanged = composer.changedInstance(memoViewModel) | composer.changed((String) this.second) | composer.changed((String) this.third) | composer.changed((State) this.fourth);
                    Object objRememberedValue = composer.rememberedValue();
                    // Empty marks a slot with nothing remembered yet, so the first composition
                    // always builds the action.
                    if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                        objRememberedValue = new CaptionScreenActions(this.flagState, (State) this.fourth, memoViewModel, (String) this.second, (String) this.third);
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    // The remembered action is the onClick, so the same instance is reused across
                    // recompositions until an input changes. The mask 510 defaults every argument
                    // between onClick and the content.
                    ButtonKt.Button((d3.a_2) objRememberedValue, null, false, null, null, null, null, null, null, MemoComposableSingletons.retranslateButtonContent, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return P2.p_2.a;
            default:
                // Kind 1 reads the slots in the private overload below.
                return invoke((Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * Kind 0: first holds the view model, second and third the two strings, fourth the state.
     */
    public MemoActionButtonContent(MutableState mutableState, State state, MemoViewModel memoViewModel, String str, String str2) {
        this.kind = 0;
        this.first = memoViewModel;
        this.second = str;
        this.third = str2;
        this.fourth = state;
        this.flagState = mutableState;
    }

    /**
     * Kind 1: first holds the modifier, second the content, third the menu provider, fourth the
     * callback.
     */
    public MemoActionButtonContent(Modifier modifier, MutableState mutableState, d3.d_2 composableFunction2, BasicTextContextMenuProvider basicTextContextMenuProvider, d3.a_2 function0) {
        this.kind = 1;
        this.first = modifier;
        this.flagState = mutableState;
        this.second = composableFunction2;
        this.third = basicTextContextMenuProvider;
        this.fourth = function0;
    }

    /**
     * Passes the slots back in the kind 1 constructor's order, together with the composer and the
     * raw flags.
     */
    private Object invoke(Composer composer, int i) {
        return PlatformDefaultTextContextMenuProviders_androidKt.e((Modifier) this.first, this.flagState, (d3.d_2) this.second, (BasicTextContextMenuProvider) this.third, (d3.a_2) this.fourth, composer, i);
    }
}
