package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.modeldownload.DownloadSource;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Stores every argument of the llmEntryRow call so the call can be replayed when its scope
 * recomposes.
 */
public final class TextFieldContent implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object modifier;
    public final Object value;
    public final Function onValueChange;
    public final boolean enabled;
    public final Object label;
    public final Object colors;
    public final Object interactionSource;
    public final Function trailingIcon;
    public final Object leadingIcon;
    public final Object labelPosition;
    public final Object floatProducer;
    public final Function prefix;
    public final Function suffix;
    public final Object paddings;
    public final int changedFlags;
    public final int changedFlagsExtra;

    /**
     * Kind 0 reuses the slots for llmEntryRow arguments in that function's parameter order, so
     * modifier holds the ModelEntry and value the LlmVariant. The casts in invoke must follow this
     * order.
     */
    public TextFieldContent(ModelEntry model, LlmVariant llmOption, Function1 onValueChange, boolean enabled, String label, DownloadStatus colors, DownloadSource interactionSource, Function1 trailingIcon, Function0 leadingIcon, Function0 labelPosition, Function0 floatProducer, Function0 prefix, Function0 suffix, Function0 paddings, int flags, int flagsExtra) {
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

    @Override
    public final Object invoke(Object composer, Object flag) {
        switch (this.kind) {
            default:
                Composer c = (Composer) composer;
                // Setting the low bit tells Compose's restart path to run the replayed call rather
                // than skip it. updateChangedFlags re-maps the stored bits for the new invocation.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Only the first flags word carries the forced bit.
                int extra = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsExtra);
                Function0 suffix = (Function0) this.suffix;
                Function0 paddings = (Function0) this.paddings;
                SettingsComponents.llmEntryRow((ModelEntry) this.modifier, (LlmVariant) this.value, (Function1) this.onValueChange, this.enabled, (String) this.label, (DownloadStatus) this.colors, (DownloadSource) this.interactionSource, (Function1) this.trailingIcon, (Function0) this.leadingIcon, (Function0) this.labelPosition, (Function0) this.floatProducer, (Function0) this.prefix, suffix, paddings, c, flags, extra);
                return Unit.INSTANCE;
        }
    }
}
