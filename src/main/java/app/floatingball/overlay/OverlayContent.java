/*
 * Builds the overlay's top-level composable body for a FloatingBallService. On each run it reads
 * nine State holders (ball state, source, result and original text, truncation,
 * reverse-translation progress, available languages, target language and reverse mode), so a
 * change to any of them recomposes this body. It then hands their current values to
 * FloatingBallRoot. The nine callbacks it passes along are remembered in the composition and bound
 * to the same service, so they keep their identity across recompositions and are rebuilt only when
 * a different service instance arrives.
 */
package app.floatingball.overlay;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import com.quavador.floatingball.FloatingBallService;

import java.util.Set;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import app.settings.ViewModelActionRef;
import app.translate.ui.ViewModelCallbackAdapter;
import kotlin.Unit;

public final class OverlayContent implements Function2 {
    /**
     * Every callback below is bound to this service, and it is also the key that decides whether a
     * remembered callback is reused.
     */
    public final FloatingBallService service;
    /**
     * Each State is read with getValue and cast to the type FloatingBallRoot expects: BallState,
     * String, Boolean or Set. A holder with another value type fails with ClassCastException, and
     * a null Boolean fails on unboxing.
     */
    public final State ballStatus;
    public final State sourceTextState;
    public final State resultTextState;
    public final State originalTextState;
    public final State truncatedState;
    public final State reverseTranslatingState;
    public final State languagesState;
    public final State targetLangState;
    public final State reverseModeState;

    public OverlayContent(FloatingBallService service, State ballStatus, State sourceTextState, State resultTextState, State originalTextState, State truncatedState, State reverseTranslatingState, State languagesState, State targetLangState, State reverseModeState) {
        this.service = service;
        this.ballStatus = ballStatus;
        this.sourceTextState = sourceTextState;
        this.resultTextState = resultTextState;
        this.originalTextState = originalTextState;
        this.truncatedState = truncatedState;
        this.reverseTranslatingState = reverseTranslatingState;
        this.languagesState = languagesState;
        this.targetLangState = targetLangState;
        this.reverseModeState = reverseModeState;
    }

    @Override
    public final Object invoke(Object o0, Object o1) {
        Composer composer = (Composer) o0;
        int intValue = ((Integer) o1).intValue();
        // When the low two bits equal 2, no parameter changed, and if the composer also allows
        // skipping, the else branch keeps the earlier output. Any other value, such as 0 or 3,
        // runs the body.
        if(composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            // Trace calls run only while a trace is in progress, and the end call below pairs with
            // this start.
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1643505781, intValue, -1, "com.quavador.floatingball.FloatingBallService.addOverlay.<anonymous>.<anonymous>.<anonymous> (FloatingBallService.kt:387)");
            }
            BallState state = (BallState)this.ballStatus.getValue();
            String text = (String)this.sourceTextState.getValue();
            String text2 = (String)this.resultTextState.getValue();
            String text3 = (String)this.originalTextState.getValue();
            boolean truncated = (Boolean)this.truncatedState.getValue();
            boolean reverseTranslating = (Boolean)this.reverseTranslatingState.getValue();
            Set languages = (Set)this.languagesState.getValue();
            String text4 = (String)this.targetLangState.getValue();
            boolean reverseMode = (Boolean)this.reverseModeState.getValue();
            FloatingBallService service = this.service;
            // Each remember block works the same way: rememberedValue reads the next slot, and a
            // new callback is stored when the service instance differs from the last composition
            // or the slot is still empty on first composition. Slots are read in this fixed order,
            // so adding, removing, reordering or conditionally running a block shifts every later
            // slot.
            boolean tapChanged = composer.changedInstance(service);
            Object tapRef = composer.rememberedValue();
            if(tapChanged || tapRef == Composer.Companion.getEmpty()) {
                tapRef = new ViewModelActionRef(10, service);
                composer.updateRememberedValue(tapRef);
            }
            Function0 onBallTap = (Function0)tapRef;

            boolean dragChanged = composer.changedInstance(service);
            Object dragRef = composer.rememberedValue();
            if(dragChanged || dragRef == Composer.Companion.getEmpty()) {
                // The drag callback is a two-argument reference to the service's onBallDrag, which
                // takes two floats according to its (FF)V descriptor.
                dragRef = new BallPositionUpdater(2, service, FloatingBallService.class, "onBallDrag", "onBallDrag(FF)V", 0, 0);
                composer.updateRememberedValue(dragRef);
            }
            Function2 onBallDrag = (Function2)dragRef;

            boolean copyChanged = composer.changedInstance(service);
            Object copyRef = composer.rememberedValue();
            if(copyChanged || copyRef == Composer.Companion.getEmpty()) {
                // The copy and reverse-translate callbacks are one-argument references to service
                // methods that take a String, according to their descriptors.
                copyRef = new ViewModelCallbackAdapter(1, service, FloatingBallService.class, "onCopyOutput", "onCopyOutput(Ljava/lang/String;)V", 0, 6);
                composer.updateRememberedValue(copyRef);
            }
            Function1 onCopyOutput = (Function1)copyRef;

            boolean closeChanged = composer.changedInstance(service);
            Object closeRef = composer.rememberedValue();
            if(closeChanged || closeRef == Composer.Companion.getEmpty()) {
                closeRef = new ViewModelActionRef(11, service);
                composer.updateRememberedValue(closeRef);
            }
            Function0 onClose = (Function0)closeRef;

            boolean reverseModeChanged = composer.changedInstance(service);
            Object reverseModeRef = composer.rememberedValue();
            if(reverseModeChanged || reverseModeRef == Composer.Companion.getEmpty()) {
                reverseModeRef = new ViewModelActionRef(12, service);
                composer.updateRememberedValue(reverseModeRef);
            }
            Function0 onReverseModeToggle = (Function0)reverseModeRef;

            boolean translateChanged = composer.changedInstance(service);
            Object translateRef = composer.rememberedValue();
            if(translateChanged || translateRef == Composer.Companion.getEmpty()) {
                translateRef = new ViewModelCallbackAdapter(1, service, FloatingBallService.class, "handleReverseTranslate", "handleReverseTranslate(Ljava/lang/String;)V", 0, 7);
                composer.updateRememberedValue(translateRef);
            }
            Function1 onReverseTranslate = (Function1)translateRef;

            boolean mode0Changed = composer.changedInstance(service);
            Object mode0Ref = composer.rememberedValue();
            if(mode0Changed || mode0Ref == Composer.Companion.getEmpty()) {
                // The three language handlers differ only in their index, 0, 1 or 2. Each is a
                // separate remembered object, so the root receives three distinct callbacks.
                mode0Ref = new LanguageSelectedHandler(service, 0);
                composer.updateRememberedValue(mode0Ref);
            }
            Function1 onLanguageMode0 = (Function1)mode0Ref;

            boolean mode1Changed = composer.changedInstance(service);
            Object mode1Ref = composer.rememberedValue();
            if(mode1Changed || mode1Ref == Composer.Companion.getEmpty()) {
                mode1Ref = new LanguageSelectedHandler(service, 1);
                composer.updateRememberedValue(mode1Ref);
            }
            Function1 onLanguageMode1 = (Function1)mode1Ref;

            boolean mode2Changed = composer.changedInstance(service);
            Object mode2Ref = composer.rememberedValue();
            if(mode2Changed || mode2Ref == Composer.Companion.getEmpty()) {
                mode2Ref = new LanguageSelectedHandler(service, 2);
                composer.updateRememberedValue(mode2Ref);
            }

            // The two trailing zeros are the changed flags given to the root, so it compares all
            // its parameters itself instead of relying on information from this call.
            FloatingBallOverlayKt.FloatingBallRoot(state, text, text2, text3, truncated, reverseTranslating, languages, text4, reverseMode, onBallTap, onBallDrag, onCopyOutput, onClose, onReverseModeToggle, onReverseTranslate, onLanguageMode0, onLanguageMode1, (Function1)mode2Ref, composer, 0, 0);
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        else {
            // Skipping keeps the previously emitted UI and leaves every remembered slot in place.
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
