/*
 * A no-argument callback bound to a FloatingBallService; the kind chosen at construction decides
 * which service action invoke performs, and it always returns Unit.
 */
package app.floatingball.overlay;

import com.quavador.floatingball.FloatingBallService;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ServiceAction implements Function0 {
    public final int kind;
    public final FloatingBallService service;

    public ServiceAction(FloatingBallService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        FloatingBallService service = this.service;
        switch (this.kind) {
            // Kinds 0 and 1 both run expandToFullscreen, so either value gives the same result.
            case 0:
                service.expandToFullscreen();
                return unit;
            case 1:
                service.expandToFullscreen();
                return unit;
            default:
                // Any other kind sets reverseLoadingFlow to false.
                service.reverseLoadingFlow.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
