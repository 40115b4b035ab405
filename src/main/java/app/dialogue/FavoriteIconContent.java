/*
 * Draws a favorite icon for a DialogueTurn inside a Compose slot: filled when the turn's
 * isFavorite flag is true, outlined otherwise. Selector 0 draws a 14 dp icon with no content
 * description. Any other selector draws a 16 dp icon labelled with the dialogue_favorite string
 * resource. In both branches a favorite uses a fixed color, a non-favorite takes onSurfaceVariant
 * from the current MaterialTheme, and the whole body is skipped when Compose allows it.
 */
package app.dialogue;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.FavoriteBorderKt;
import androidx.compose.material.icons.filled.FavoriteKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.quavador.R;

public final class FavoriteIconContent implements kotlin.jvm.functions.Function2 {
    /**
     * Read on every composition. isFavorite decides both the icon shape and its color.
     */
    public final DialogueTurn uiState;
    public final int switching;

    public FavoriteIconContent(DialogueTurn dialogueTurn, int i) {
        this.switching = i;
        this.uiState = dialogueTurn;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        long jColor;
        int intValue = ((Integer) obj2).intValue();
        switch (this.switching) {
            case 0:
                Composer composer = (Composer) obj;
                // The condition is false only when the low two bits of the changed flags equal 2.
                // shouldExecute then decides whether to skip.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-994695496, intValue, -1, "com.quavador.feature.dialogue.F2FCard.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DialogueScreen.kt:959)");
                    }
                    ImageVector favorite = this.uiState.isFavorite ? FavoriteKt.getFavorite(Icons.Filled.INSTANCE) : FavoriteBorderKt.getFavoriteBorder(Icons.Filled.INSTANCE);
                    if (this.uiState.isFavorite) {
                        // Each color branch opens its own replace group with a distinct key, so
                        // Compose can swap the branches when isFavorite flips. The favorite group
                        // is empty because its fixed color needs no composable read.
                        composer.startReplaceGroup(1875339785);
                        composer.endReplaceGroup();
                        jColor = ColorKt.Color(4293467747L);
                    } else {
                        composer.startReplaceGroup(1875341352);
                        // The theme lookup reads composition locals, which is why it sits inside
                        // the group rather than before it.
                        jColor = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnSurfaceVariant_0d7_KjU();
                        composer.endReplaceGroup();
                    }
                    // Passing null as the content description leaves this icon without a spoken
                    // label, unlike the default branch.
                    IconKt.Icon_ww6aTOc(favorite, (String) null, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(14)), jColor, composer, 432, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            default:
                Composer composer2 = (Composer) obj;
                if (composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(570350299, intValue, -1, "com.quavador.feature.dialogue.ConversationBubble.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DialogueScreen.kt:903)");
                    }
                    ImageVector favorite2 = this.uiState.isFavorite ? FavoriteKt.getFavorite(Icons.Filled.INSTANCE) : FavoriteBorderKt.getFavoriteBorder(Icons.Filled.INSTANCE);
                    // The label is resolved through the composer, so it follows the current
                    // configuration's resources.
                    String strStringResource = StringResources_androidKt.stringResource(R.string.dialogue_favorite, composer2, 0);
                    if (this.uiState.isFavorite) {
                        composer2.startReplaceGroup(-1649170772);
                        composer2.endReplaceGroup();
                        jColor = ColorKt.Color(4293467747L);
                    } else {
                        composer2.startReplaceGroup(-1649169205);
                        jColor = MaterialTheme.INSTANCE.getColorScheme(composer2, MaterialTheme.$stable).getOnSurfaceVariant_0d7_KjU();
                        composer2.endReplaceGroup();
                    }
                    // Differs from case 0 in size (16 dp instead of 14) and in passing the
                    // resolved label.
                    IconKt.Icon_ww6aTOc(favorite2, strStringResource, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(16)), jColor, composer2, 384, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
