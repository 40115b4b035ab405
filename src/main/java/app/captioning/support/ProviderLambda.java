package app.captioning.support;

import app.counter.ConfigWrapper;
import app.counter.EmptyConfig;

import activation.ActivationStatus;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.captioning.ui.CaptionMode;
import app.captioning.ui.TranslationState;

import app.settings.SettingsComponents;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.compose.runtime.ProvidableCompositionLocal;

import com.quavador.feature.captioning.service.CaptionFloatingService;
import com.quavador.floatingball.FloatingBallService;

import java.util.List;

/**
 * Runs one of several zero-argument actions chosen by id. Any id not listed throws.
 */
public final class ProviderLambda
implements Function0 {
    public final int id;

    public ProviderLambda(int n) {
        this.id = n;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            // Each call builds a new wrapper around the shared EmptyConfig instance.
            case 9: {
                return new ConfigWrapper(EmptyConfig.INSTANCE);
            }
            case 8: {
                int mode = FloatingBallService.mode;
                return Unit.INSTANCE;
            }
            case 6: {
                List list = SettingsComponents.languageTags;
                return Unit.INSTANCE;
            }
            case 5: {
                // Toggles between the two caption modes
                MutableStateFlow modeFlow = TranslationState.translationOnlyFlow;
                int ordinal = ((CaptionMode) modeFlow.getValue()).ordinal();
                CaptionMode next;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw new NoWhenBranchMatchedException();
                    }
                    next = CaptionMode.TRANSLATION_ONLY;
                } else {
                    next = CaptionMode.BILINGUAL;
                }
                modeFlow.setValue(next);
                return Unit.INSTANCE;
            }
            case 4: {
                boolean active = CaptionFloatingService.Companion.isRunning();
                MutableSharedFlow events = TranslationState.translationEvents;
                Unit unit = Unit.INSTANCE;
                // Emits Unit to translationEvents. The event carries no data, only the fact that
                // it happened.
                events.tryEmit(unit);
                return unit;
            }
            case 3: {
                // Swaps the two language codes
                boolean active = CaptionFloatingService.Companion.isRunning();
                // The zh value must be read before it is overwritten, or both codes would end up
                // equal. For example, zh "zh" and en "en" become zh "en" and en "zh".
                String value = TranslationState.INSTANCE.getZhLanguageCodeFlow().getValue();
                TranslationState.INSTANCE.publishZhCode(TranslationState.INSTANCE.getEnLanguageCodeFlow().getValue());
                TranslationState.INSTANCE.publishEnCode(value);
                return Unit.INSTANCE;
            }
            case 2: {
                ProvidableCompositionLocal providableCompositionLocal = ActivationStatus.LocalActivationStatus;
                return null;
            }
            case 1: {
                return Unit.INSTANCE;
            }
        }
        throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
    }
}
