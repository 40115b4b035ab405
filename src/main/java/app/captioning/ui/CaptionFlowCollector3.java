/*
 * Reacts to each value a flow emits by driving the caption view model, completing without
 * suspending.
 */
package app.captioning.ui;

import com.quavador.feature.captioning.ui.CaptionViewModel;

public final class CaptionFlowCollector3 implements kotlinx.coroutines.flow.FlowCollector {
    public final CaptionViewModel viewModel;
    public final int kind;

    public CaptionFlowCollector3(final CaptionViewModel viewModel, final int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(final Object value, final kotlin.coroutines.Continuation continuation) {
        // Kind 0 ignores the emitted value and toggles. Every other kind treats the value as a
        // source language code, and a non-String value fails the cast before setSrcLang runs.
        switch (this.kind) {
            case 0:
                viewModel.toggle();
                return kotlin.Unit.INSTANCE;
            default:
                final String srcLang = (String) value;
                viewModel.setSrcLang(srcLang);
                return kotlin.Unit.INSTANCE;
        }
    }
}
