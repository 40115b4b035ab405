/*
 * Captures the full argument list of one of two composable calls and replays it when invoked with
 * a composer. The first constructor sets kind 0 and stores the arguments of
 * SettingsComponents.llmEntryRow; the second sets kind 1 and stores those of TextFieldKt.b. Both
 * use the same fields, whose names follow the text-field call, so in kind 0 each field holds
 * whatever llmEntryRow argument sits at that position.
 */
package app.settings;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.TextFieldKt;
import androidx.compose.material3.TextFieldLabelPosition;
import androidx.compose.material3.internal.FloatProducer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.functions.ComposableFunction2;
import app.modeldownload.DownloadSource;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class TextFieldContent implements ComposableFunction2 {
    /**
     * Fixed by the constructor used: 0 for the row, 1 for the text field; invoke treats every
     * value other than 0 as the text field.
     */
    public final int kind;
    /**
     * Holds a ModelEntry in kind 0 and a Modifier in kind 1; invoke casts it back by kind, so the
     * field is only meaningful through the matching branch.
     */
    public final Object modifier;
    public final Object value;
    public final P2.c_2 onValueChange;
    public final boolean enabled;
    public final Object label;
    public final Object colors;
    public final Object interactionSource;
    public final P2.c_2 trailingIcon;
    public final Object leadingIcon;
    public final Object labelPosition;
    public final Object floatProducer;
    public final P2.c_2 prefix;
    public final P2.c_2 suffix;
    public final Object paddings;
    public final int changedFlags;
    /**
     * Second flags word that travels with changedFlags; both are handed to the replayed call.
     */
    public final int changedFlagsExtra;

    /**
     * Field names do not match the values stored here, e.g. colors holds a ProgressHolder and
     * interactionSource a DownloadSource; invoke reads them back with the same pairing.
     */
    public TextFieldContent(ModelEntry model, LlmOption llmOption, Function1 onValueChange, boolean enabled, String label, ProgressHolder colors, DownloadSource interactionSource, Function1 trailingIcon, d3.a_2 leadingIcon, d3.a_2 labelPosition, d3.a_2 floatProducer, d3.a_2 prefix, d3.a_2 suffix, d3.a_2 paddings, int flags, int flagsExtra) {
        this.kind = 0;
        this.modifier = model;
        this.value = llmOption;
        this.onValueChange = onValueChange;
        this.enabled = enabled;
        this.label = label;
        this.colors = colors;
        this.interactionSource = interactionSource;
        this.trailingIcon = trailingIcon;
        this.leadingIcon = leadingIcon;
        this.labelPosition = labelPosition;
        this.floatProducer = floatProducer;
        this.prefix = prefix;
        this.suffix = suffix;
        this.paddings = paddings;
        this.changedFlags = flags;
        this.changedFlagsExtra = flagsExtra;
    }

    /**
     * trailingIcon receives a Function3 here, which invoke casts back to Function3 as the fourth
     * argument of TextFieldKt.b.
     */
    public TextFieldContent(Modifier modifier, ComposableFunction2 value, ComposableFunction2 onValueChange, Function3 trailingIcon, ComposableFunction2 label, ComposableFunction2 colors, ComposableFunction2 interactionSource, ComposableFunction2 leadingIcon, boolean enabled, TextFieldLabelPosition labelPosition, FloatProducer floatProducer, ComposableFunction2 prefix, ComposableFunction2 suffix, PaddingValues paddings, int flags, int flagsExtra) {
        this.kind = 1;
        this.modifier = modifier;
        this.value = value;
        this.onValueChange = onValueChange;
        this.trailingIcon = trailingIcon;
        this.label = label;
        this.colors = colors;
        this.interactionSource = interactionSource;
        this.leadingIcon = leadingIcon;
        this.enabled = enabled;
        this.labelPosition = labelPosition;
        this.floatProducer = floatProducer;
        this.prefix = prefix;
        this.suffix = suffix;
        this.paddings = paddings;
        this.changedFlags = flags;
        this.changedFlagsExtra = flagsExtra;
    }

    @Override
    public final Object invoke(Object composer, Object flag) {
        switch (this.kind) {
            case 0:
                Composer c = (Composer) composer;
                // Bit 0 is forced into the first word only. The extra word goes through
                // updateChangedFlags without it, and the incoming flag argument is not used.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int extra = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsExtra);
                d3.a_2 suffix = (d3.a_2) this.suffix;
                d3.a_2 paddings = (d3.a_2) this.paddings;
                SettingsComponents.llmEntryRow((ModelEntry) this.modifier, (LlmOption) this.value, (Function1) this.onValueChange, this.enabled, (String) this.label, (ProgressHolder) this.colors, (DownloadSource) this.interactionSource, (Function1) this.trailingIcon, (d3.a_2) this.leadingIcon, (d3.a_2) this.labelPosition, (d3.a_2) this.floatProducer, (d3.a_2) this.prefix, suffix, paddings, c, flags, extra);
                return P2.p_2.a;
            default:
                Composer c2 = (Composer) composer;
                // Here the runtime flag is passed last and both stored words go through untouched,
                // unlike kind 0, which rewrites them.
                int flags2 = (Integer) flag;
                int flags1 = this.changedFlags;
                int flags2A = this.changedFlagsExtra;
                return TextFieldKt.b((Modifier) this.modifier, (ComposableFunction2) this.value, (ComposableFunction2) this.onValueChange, (Function3) this.trailingIcon, (ComposableFunction2) this.label, (ComposableFunction2) this.colors, (ComposableFunction2) this.interactionSource, (ComposableFunction2) this.leadingIcon, this.enabled, (TextFieldLabelPosition) this.labelPosition, (FloatProducer) this.floatProducer, (ComposableFunction2) this.prefix, (ComposableFunction2) this.suffix, (PaddingValues) this.paddings, flags1, flags2A, c2, flags2);
        }
    }
}
