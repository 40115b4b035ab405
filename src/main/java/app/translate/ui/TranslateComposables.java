/*
 * Creates 25 shared composable lambda instances once at class load. Each pairs a fixed integer key
 * with a body taken from one of three lambda classes, chosen by an integer index. Callers read
 * these static fields instead of allocating a new lambda on every composition. The three fields
 * after the static block re-export preview slots under other names.
 */
package app.translate.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.settings.ComposableLambdas;
import app.settings.ComposableSingletonsLambda;

public abstract class TranslateComposables {
    public static final ComposableLambda floatingBallSlot;
    public static final ComposableLambda translateScreenSlot;
    public static final ComposableLambda languageMenuSlot;
    public static final ComposableLambda inputFieldSlot;
    public static final ComposableLambda outputPanelSlot;
    public static final ComposableLambda toolbarSlot;
    public static final ComposableLambda previewSlotG;
    public static final ComposableLambda previewSlotH;
    public static final ComposableLambda previewSlotI;
    public static final ComposableLambda previewSlotJ;
    public static final ComposableLambda errorBannerSlot;
    public static final ComposableLambda previewSlotL;
    public static final ComposableLambda previewSlotM;
    public static final ComposableLambda previewSlotN;
    public static final ComposableLambda previewSlotO;
    public static final ComposableLambda previewSlotP;
    public static final ComposableLambda previewSlotQ;
    public static final ComposableLambda previewSlotR;
    public static final ComposableLambda previewSlotS;
    public static final ComposableLambda loadingSlot;
    public static final ComposableLambda emptyStateSlot;
    public static final ComposableLambda dialogSlot;
    public static final ComposableLambda previewSlotW;
    public static final ComposableLambda previewSlotX;
    public static final ComposableLambda previewSlotY;

    static {
        // Each call passes a distinct key so Compose can tell the groups apart. false creates an
        // untracked instance, as fits a shared lambda whose body never changes.
        floatingBallSlot = ComposableLambdaKt.composableLambdaInstance(637440219, false, new ComposableLambdas(21));
        // The int given to ComposableLambdas selects which body that class runs. Across this
        // block, indexes 21 to 29 each appear once, so reusing one would render the same content
        // in two slots.
        translateScreenSlot = ComposableLambdaKt.composableLambdaInstance(-1613016792, false, new ComposableLambdas(23));

        languageMenuSlot = ComposableLambdaKt.composableLambdaInstance(-707719187, false, new ComposableLambdas(26));

        inputFieldSlot = ComposableLambdaKt.composableLambdaInstance(1354600218, false, new ComposableLambdas(27));

        // ComposableSingletonsLambda is a separate class, so its index 26 does not clash with the
        // ComposableLambdas index 26 used for languageMenuSlot.
        outputPanelSlot = ComposableLambdaKt.composableLambdaInstance(-606950413, false, new ComposableSingletonsLambda(26));

        toolbarSlot = ComposableLambdaKt.composableLambdaInstance(546067545, false, new ComposableLambdas(29));

        // TranslateScreenLambda indexes run 0 to 11 in field order from previewSlotG to
        // previewSlotS, skipping none. errorBannerSlot, placed between J and L, uses
        // ComposableLambdas instead.
        previewSlotG = ComposableLambdaKt.composableLambdaInstance(2120485878, false, new TranslateScreenLambda(0));

        previewSlotH = ComposableLambdaKt.composableLambdaInstance(1747348226, false, new TranslateScreenLambda(1));

        previewSlotI = ComposableLambdaKt.composableLambdaInstance(-1360089249, false, new TranslateScreenLambda(2));

        previewSlotJ = ComposableLambdaKt.composableLambdaInstance(-1315487775, false, new TranslateScreenLambda(3));

        errorBannerSlot = ComposableLambdaKt.composableLambdaInstance(-127957954, false, new ComposableLambdas(28));

        previewSlotL = ComposableLambdaKt.composableLambdaInstance(-83356480, false, new TranslateScreenLambda(4));


        previewSlotM = ComposableLambdaKt.composableLambdaInstance(1104173341, false, new TranslateScreenLambda(5));

        previewSlotN = ComposableLambdaKt.composableLambdaInstance(-1316661293, false, new TranslateScreenLambda(6));

        previewSlotO = ComposableLambdaKt.composableLambdaInstance(-1733017514, false, new TranslateScreenLambda(7));

        previewSlotP = ComposableLambdaKt.composableLambdaInstance(-1823487748, false, new TranslateScreenLambda(8));

        previewSlotQ = ComposableLambdaKt.composableLambdaInstance(1785109695, false, new TranslateScreenLambda(9));

        previewSlotR = ComposableLambdaKt.composableLambdaInstance(1641830555, false, new TranslateScreenLambda(10));

        previewSlotS = ComposableLambdaKt.composableLambdaInstance(955460702, false, new TranslateScreenLambda(11));

        loadingSlot = ComposableLambdaKt.composableLambdaInstance(812181562, false, new ComposableLambdas(22));

        emptyStateSlot = ComposableLambdaKt.composableLambdaInstance(125811709, false, new ComposableLambdas(24));

        dialogSlot = ComposableLambdaKt.composableLambdaInstance(-419382895, false, new ComposableLambdas(25));

        // The alias fields declared after this block copy these references at class load. That
        // works only because the static block runs first in textual order; an alias declared above
        // the block would stay null.
        previewSlotW = ComposableLambdaKt.composableLambdaInstance(-967454762, false, new ComposableSingletonsLambda(23));

        previewSlotX = ComposableLambdaKt.composableLambdaInstance(463190939, false, new ComposableSingletonsLambda(24));

        previewSlotY = ComposableLambdaKt.composableLambdaInstance(-2008142503, false, new ComposableSingletonsLambda(25));
    }

    /** The intro sheet's button label (ball_intro_confirm): previewSlotW under the name the settings read. */
    public static final ComposableLambda ballIntroButtonContent = previewSlotW;

    /** The notification guide's buttons (go to settings, dismiss): previewSlotX and previewSlotY. */
    public static final ComposableLambda notifPermConfirmContent = previewSlotX;
    public static final ComposableLambda notifPermDismissContent = previewSlotY;
}
