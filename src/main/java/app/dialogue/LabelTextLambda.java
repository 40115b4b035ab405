/*
 * Supplies two small composable bodies and one numeric helper, chosen by kind. Kinds 0 and 1 draw
 * a bold speaker label for an OverlapPeer, one for F2FCard and one for ConversationBubble, sized
 * by scale. Any other kind treats item as a Density and returns the result of CarouselKt.l for the
 * two Float arguments. The constructor takes scale first and kind second, unlike the field order.
 */
package app.dialogue;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.carousel.CarouselKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

public final class LabelTextLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object item;
    /**
     * Multiplier for the label font size. With scale 1.5, kind 0 yields 12 sp and kind 1 yields
     * 13.5 sp.
     */
    public final float scale;

    public LabelTextLambda(float f, int i, Object obj) {
        this.kind = i;
        this.item = obj;
        this.scale = f;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Runs the body unless the low two bits of the changed mask are 2, which is
                // Compose's case for unchanged inputs; in that case skipToGroupEnd keeps the
                // earlier output.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The trace start and end calls are each made only while a trace is in
                    // progress.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-479011538, intValue, -1, "com.quavador.feature.dialogue.F2FCard.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DialogueScreen.kt:947)");
                    }
                    OverlapPeer overlapPeer = (OverlapPeer) this.item;
                    String str = overlapPeer.customName;
                    // Falls back from customName to globalName to speakerId. With customName null
                    // and globalName "X", the label reads "X"; if both are null, speakerId is
                    // shown.
                    if (str == null && (str = overlapPeer.globalName) == null) {
                        str = overlapPeer.speakerId;
                    }
                    // The F2FCard label uses 4 dp horizontal and 1 dp vertical padding at 8 sp
                    // times scale.
                    TextKt.Text_Nvy7gAk(str, PaddingKt.padding_VpY3zN4(Modifier.Companion, Dp.constructor_impl(4), Dp.constructor_impl(1)), ColorKt.Color(4290190364L), null, TextUnitKt.getSp(8 * this.scale), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1573296, 0, 262056);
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
                        ComposerKt.traceEventStart(16777937, intValue2, -1, "com.quavador.feature.dialogue.ConversationBubble.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DialogueScreen.kt:891)");
                    }
                    OverlapPeer overlapPeer2 = (OverlapPeer) this.item;
                    String str2 = overlapPeer2.customName;
                    if (str2 == null && (str2 = overlapPeer2.globalName) == null) {
                        str2 = overlapPeer2.speakerId;
                    }
                    // The bubble label is one step larger: 5 dp horizontal padding and 9 sp times
                    // scale.
                    TextKt.Text_Nvy7gAk(str2, PaddingKt.padding_VpY3zN4(Modifier.Companion, Dp.constructor_impl(5), Dp.constructor_impl(1)), ColorKt.Color(4290190364L), null, TextUnitKt.getSp(9 * this.scale), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 1573296, 0, 262056);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            default:
                // Unboxes both arguments as Float, so this kind must be invoked with Float values,
                // not a Composer.
                return CarouselKt.l((Density) this.item, this.scale, ((Float) obj).floatValue(), ((Float) obj2).floatValue());
        }
    }
}
