/*
 * Draws the floating-ball icon as a composable lambda. When an image is present, it is rendered at
 * 24 dp with its content description, and a graphics layer built from the captured scale and alpha
 * scales and fades it. The layer block is remembered in the composition and rebuilt only when
 * scale or alpha changes. With no image, an empty group is emitted. The whole body is skipped when
 * the caller's changed flags say nothing changed.
 */
package app.translate.ui;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import com.quavador.R;

import kotlin.jvm.functions.Function1;

public final class FloatingBallContent implements Function2 {
    public final ImageBitmap image;
    public final float scale;
    public final float alpha;

    public FloatingBallContent(ImageBitmap imageBitmap, float f, float f2) {
        this.image = imageBitmap;
        this.scale = f;
        this.alpha = f2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The first argument is false only when the low two bits equal 2, meaning every parameter
        // was reported unchanged. For example, flags of 2 skip to the group end, while 3 runs the
        // body.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1152145692, intValue, -1, "com.quavador.feature.translate.TranslateScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TranslateScreen.kt:192)");
            }
            ImageBitmap imageBitmap = this.image;
            if (imageBitmap == null) {
                // The null and non-null branches use distinct group keys, so Compose never
                // confuses their slot contents when the image appears or disappears.
                composer.startReplaceGroup(1806373263);
            } else {
                composer.startReplaceGroup(1806373264);
                String stringResource = StringResources_androidKt.stringResource(R.string.translate_cd_floating_ball, composer, 0);
                Modifier modifier = SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl((float) 24));
                float scale = this.scale;
                boolean changed = composer.changed(scale);
                float alpha = this.alpha;
                // A non-short-circuiting | is used so both changed calls always run and each
                // records its new value. With ||, a changed scale would leave alpha's stored value
                // stale.
                boolean invalid = changed | composer.changed(alpha);
                // Reuse the graphics-layer block unless its inputs changed
                Object layerBlock = composer.rememberedValue();
                if (invalid || layerBlock == Composer.Companion.getEmpty()) {
                    layerBlock = new ModifierLambda(scale, alpha, 0);
                    composer.updateRememberedValue(layerBlock);
                }
                ImageKt.Image_5h_nEew(imageBitmap, stringResource, GraphicsLayerModifierKt.graphicsLayer(modifier, (Function1) layerBlock), null, null, 0.0f, null, 0, composer, 0, 248);
            }
            // Closes whichever replace group either branch opened, so each branch must start
            // exactly one.
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
