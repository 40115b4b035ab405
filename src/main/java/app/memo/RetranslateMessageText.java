/*
 * Composable content in two forms, chosen by constructor. The (int, String) constructor sets kind
 * 0, which draws a Text with the formatted memo_retranslate_msg resource, filling its placeholders
 * with number and then text. The (String, int) constructor sets kind 1, which calls
 * LicenseScreenKt.LicenseText with text and uses number as changed flags. The same two fields
 * therefore carry different meanings depending on kind.
 */
package app.memo;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.settings.LicenseScreenKt;
import com.quavador.R;

public final class RetranslateMessageText implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /**
     * A format argument for kind 0, and packed changed flags for kind 1.
     */
    public final int number;
    public final String text;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(718980716, intValue, -1, "com.quavador.feature.memo.MemoScreen.<anonymous>.<anonymous> (MemoScreen.kt:418)");
                    }
                    // The mask 262142 sets bits 1 to 17, so every Text parameter after the string
                    // takes its default.
                    TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.memo_retranslate_msg, new Object[]{Integer.valueOf(this.number), this.text}, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            default:
                return invoke((Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * The argument order (int first) is what selects kind 0.
     */
    public RetranslateMessageText(int i, String str) {
        this.kind = 0;
        this.number = i;
        this.text = str;
    }

    /**
     * The argument order (String first) is what selects kind 1.
     */
    public RetranslateMessageText(String str, int i) {
        this.kind = 1;
        this.text = str;
        this.number = i;
    }

    private Object invoke(Composer composer, int i) {
        // The low bit is set on the stored flags before updateChangedFlags recomputes them.
        LicenseScreenKt.LicenseText(composer, RecomposeScopeImplKt.updateChangedFlags(this.number | 1), this.text);
        return kotlin.Unit.INSTANCE;
    }
}
