/*
 * A Function0 whose behaviour is chosen by the id given at construction, so one class serves many
 * no-argument callbacks. Some ids return a value from a Compose runtime or foundation helper, or
 * throw an IllegalStateException naming a missing CompositionLocal. Ids 28 and default look up
 * SQLiteDatabase-related methods by reflection and return null on any failure. Other ids act on
 * TranslationState: they pick a new caption mode, swap the two language codes, or signal
 * translationEvents. The id is the only state, so calls never depend on earlier calls to the same
 * instance.
 */
package app.captioning.support;

import app.counter.ConfigWrapper;
import app.counter.EmptyConfig;

import activation.ActivationStatus;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.captioning.ui.CaptionMode;
import app.captioning.ui.TranslationState;

import app.settings.SettingsComponents;

import q3.U_2;
import q3.e0;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import androidx.compose.animation.core.TransitionKt;
import androidx.compose.foundation.content.internal.ReceiveContentConfigurationKt;
import androidx.compose.foundation.contextmenu.ContextMenuAreaKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProviderKt;
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.foundation.text.selection.SelectionRegistrarKt;
import androidx.compose.foundation.text.selection.TextSelectionColorsKt;
import androidx.compose.material.ripple.RippleThemeKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.retain.LocalRetainedValuesStoreKt;
import androidx.compose.runtime.retain.ManagedRetainedValuesStoreKt;
import androidx.compose.runtime.retain.RetainedValuesStoreRegistryKt;
import androidx.compose.runtime.tooling.CompositionErrorContextKt;
import androidx.compose.runtime.tooling.InspectionTablesKt;
import androidx.compose.ui.text.SpanStyleKt;

import com.quavador.feature.captioning.service.CaptionFloatingService;
import com.quavador.floatingball.FloatingBallService;

import java.lang.reflect.Method;
import java.util.List;

public final class ProviderLambda
implements Function0 {
    /**
     * Ids 0 to 28 each have a case. Any other value, negative ones included, falls to the default
     * reflective lookup rather than failing.
     */
    public final int id;

    public ProviderLambda(int n) {
        this.id = n;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            default: {
                // Resolves beginTransaction(int, SQLiteTransactionListener, int, CancellationSignal)
                // on the type returned by getThreadSession; null when unavailable.
                Method method = null;
                // Any Throwable is swallowed and leaves method null, so callers must treat null as
                // "not available". This includes a Lazy initializer failure, NoSuchMethodException
                // or a SecurityException.
                try {
                    Method threadSession = (Method) ((Lazy) c1.b_2.P).getValue();
                    // A null Method or a null return type skips the lookup and the result is null.
                    if (threadSession != null) {
                        Class returnType = threadSession.getReturnType();
                        if (returnType != null) {
                            Class[] parameterTypes = new Class[4];
                            parameterTypes[0] = int.class;
                            parameterTypes[1] = SQLiteTransactionListener.class;
                            parameterTypes[2] = int.class;
                            parameterTypes[3] = CancellationSignal.class;
                            // getDeclaredMethod searches only methods declared on returnType
                            // itself, not inherited ones. The parameter types must match exactly
                            // and in this order, so any other overload is not found.
                            method = returnType.getDeclaredMethod("beginTransaction", parameterTypes);
                        }
                    }
                }
                catch (Throwable throwable) {
                }
                return method;
            }
            case 28: {
                try {
                    // An empty type array selects the no-argument overload. setAccessible lets
                    // later invoke calls skip Java access checks. If the method is absent or
                    // access cannot be granted, the catch returns null instead of throwing.
                    Method method = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
                    method.setAccessible(true);
                    return method;
                }
                catch (Throwable throwable) {
                    return null;
                }
            }
            case 27: {
                return Boolean.TRUE;
            }
            case 26: {
                // Ids 10 to 26 each return the result of one static helper on a Compose file class
                // unchanged; no state is involved.
                return SpanStyleKt.a();
            }
            case 25: {
                return InspectionTablesKt.a();
            }
            case 24: {
                return CompositionErrorContextKt.a();
            }
            case 23: {
                return RetainedValuesStoreRegistryKt.a();
            }
            case 22: {
                return ManagedRetainedValuesStoreKt.a();
            }
            case 21: {
                return LocalRetainedValuesStoreKt.b();
            }
            case 20: {
                return PullToRefreshKt.b();
            }
            case 19: {
                return RippleThemeKt.a();
            }
            case 18: {
                return TextSelectionColorsKt.a();
            }
            case 17: {
                return SelectionRegistrarKt.a();
            }
            case 16: {
                return SelectionContainerKt.e();
            }
            case 15: {
                return PlatformSelectionBehaviors_androidKt.a();
            }
            case 14: {
                return TextContextMenuProviderKt.b();
            }
            case 13: {
                return TextContextMenuProviderKt.a();
            }
            case 12: {
                return ContextMenuAreaKt.a();
            }
            case 11: {
                return ReceiveContentConfigurationKt.a();
            }
            case 10: {
                return TransitionKt.a();
            }
            case 9: {
                return new ConfigWrapper(EmptyConfig.INSTANCE);
            }
            case 8: {
                int mode = FloatingBallService.mode;
                return Unit.INSTANCE;
            }
            case 7: {
                // This id never returns a value; each invocation throws.
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            }
            case 6: {
                List list = SettingsComponents.languageTags;
                return Unit.INSTANCE;
            }
            case 5: {
                // Toggles between the two caption modes
                e0 modeFlow = TranslationState.translationOnlyFlow;
                // The current mode's ordinal picks the next value. Ordinal 0 gives BILINGUAL,
                // ordinal 1 gives TRANSLATION_ONLY, and any other ordinal throws
                // NoWhenBranchMatchedException, so a third CaptionMode constant would make this id
                // throw.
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
                // The chosen mode is written into the same translationOnlyFlow it was read from.
                modeFlow.k(null, next);
                return Unit.INSTANCE;
            }
            case 4: {
                boolean active = CaptionFloatingService.active;
                U_2 events = TranslationState.translationEvents;
                Unit unit = Unit.INSTANCE;
                // Unit goes to translationEvents as a signal with no payload, and the same
                // instance is returned.
                events.c(unit);
                return unit;
            }
            case 3: {
                // Swaps the two language codes
                boolean active = CaptionFloatingService.active;
                // The zh code is saved in a local before publishZhCode runs, so publishEnCode gets
                // the old zh code. For example, zh "A" and en "B" end as zh "B" and en "A".
                String value = (String) ((e0) TranslationState.zhLanguageCodeFlow.flow).getValue();
                TranslationState.publishZhCode((String) ((e0) TranslationState.enLanguageCodeFlow.flow).getValue());
                TranslationState.publishEnCode(value);
                return Unit.INSTANCE;
            }
            case 2: {
                ProvidableCompositionLocal providableCompositionLocal = ActivationStatus.LocalActivationStatus;
                return null;
            }
            case 1: {
                return Unit.INSTANCE;
            }
            // Id 0 has an empty case, so control leaves the switch and reaches the throw below.
            // Every other case returns or throws inside the switch.
            case 0: 
        }
        throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
    }
}
