/*
 * Draws one line of a DialogueTurn's text as a composable body, with kind picking the text, size,
 * weight and color. Kinds 0 and 1 trace as F2FCard groups, and kind 2 and the default kind trace
 * as ConversationBubble groups. Kinds 0 and 2 show bodyText, while 1 and the default show
 * accentText in the theme's primary color. Every size is a base sp value times fontScale: the card
 * uses 13 and 16, and the bubble uses 15 for both lines.
 */
package app.dialogue;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

public final class TextStyleLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final DialogueTurn data;
    /**
     * Multiplier for each base size. At 1.2, kind 0 draws 15.6 sp, kind 1 draws 19.2 sp, and kind
     * 2 and the default draw 18 sp.
     */
    public final float fontScale;

    /**
     * Arguments arrive as turn, scale, kind, which differs from the field order.
     */
    public TextStyleLambda(DialogueTurn dialogueTurn, float f, int i) {
        this.kind = i;
        this.data = dialogueTurn;
        this.fontScale = f;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Compose runs the body unless the low two bits of the changed mask are 2, its
                // signal that nothing changed. Skipped calls jump to the group end and keep what
                // was drawn before.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // traceEventStart and traceEventEnd are each guarded by isTraceInProgress, so
                    // the trace calls cost nothing when tracing is off.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1392981623, intValue, -1, "com.quavador.feature.dialogue.F2FCard.<anonymous>.<anonymous>.<anonymous> (DialogueScreen.kt:937)");
                    }
                    // The card's body text takes the Text defaults for color and weight; only the
                    // size is set.
                    TextKt.Text_Nvy7gAk(this.data.bodyText, null, 0L, null, TextUnitKt.getSp(13 * this.fontScale), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262126);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(137221024, intValue2, -1, "com.quavador.feature.dialogue.F2FCard.<anonymous>.<anonymous>.<anonymous> (DialogueScreen.kt:939)");
                    }
                    String str = this.data.accentText;
                    long sp = TextUnitKt.getSp(16 * this.fontScale);
                    // The card's accent line is semi-bold at 16 sp times fontScale, the largest
                    // base size in this class.
                    FontWeight semiBold = FontWeight.Companion.getSemiBold();
                    // The color is read from MaterialTheme through the current composer, so it
                    // follows theme changes on recomposition.
                    TextKt.Text_Nvy7gAk(str, null, MaterialTheme.INSTANCE.getColorScheme(composer2, MaterialTheme.$stable).getPrimary_0d7_KjU(), null, sp, null, semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 1572864, 0, 262058);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                if (composer3.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(866434138, intValue3, -1, "com.quavador.feature.dialogue.ConversationBubble.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DialogueScreen.kt:881)");
                    }
                    String str2 = this.data.bodyText;
                    long sp2 = TextUnitKt.getSp(15 * this.fontScale);
                    // In the bubble, the body text gets the theme's onSurface color explicitly,
                    // unlike the card's body text.
                    TextKt.Text_Nvy7gAk(str2, null, MaterialTheme.INSTANCE.getColorScheme(composer3, MaterialTheme.$stable).getOnSurface_0d7_KjU(), null, sp2, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 262122);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                if (composer4.shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-714018365, intValue4, -1, "com.quavador.feature.dialogue.ConversationBubble.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DialogueScreen.kt:883)");
                    }
                    String str3 = this.data.accentText;
                    long sp3 = TextUnitKt.getSp(15 * this.fontScale);
                    // The bubble's accent line is medium weight at the same size as its body text,
                    // so only weight and color set it apart.
                    FontWeight medium = FontWeight.Companion.getMedium();
                    TextKt.Text_Nvy7gAk(str3, null, MaterialTheme.INSTANCE.getColorScheme(composer4, MaterialTheme.$stable).getPrimary_0d7_KjU(), null, sp3, null, medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 1572864, 0, 262058);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
