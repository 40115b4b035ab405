/*
 * Holds the composable content blocks that the dialogue screen passes to buttons and layouts. Each
 * is created once when the class is loaded and shared from then on. Every field wraps a
 * selector-driven object (ComposableLambdas, ComposableLambda2 or ComposableLambdaHolder, each
 * with a fixed number) in a ComposableLambda with a fixed key and tracking set to false.
 * DialogueButtonContent reads favoriteIconLambda and startRecordingButtonLambda from here as
 * TextButton content.
 */
package app.dialogue;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.lambdas.ComposableLambda2;
import app.compose.lambdas.ComposableLambdaHolder;

/**
 * The fields are static final, so every composition reuses the same ComposableLambda objects. Each
 * integer key is distinct among these fields, which lets Compose tell the blocks apart.
 */
public abstract class DialogueComposables {
    /**
     * The number passed to ComposableLambdas picks which branch that object runs. Across these
     * fields ComposableLambdas is used with selectors 0 to 17, each exactly once.
     */
    public static final ComposableLambda bubbleLambda = ComposableLambdaKt.composableLambdaInstance(293834384, false, new ComposableLambdas(12));
    /**
     * ComposableLambda2 is used here with selectors 22 to 29, each exactly once.
     */
    public static final ComposableLambda closeLambda = ComposableLambdaKt.composableLambdaInstance(973261636, false, new ComposableLambda2(29));
    public static final ComposableLambda conversationLambda = ComposableLambdaKt.composableLambdaInstance(-325682458, false, new ComposableLambdas(5));
    public static final ComposableLambda dialogueFooterLambda = ComposableLambdaKt.composableLambdaInstance(68721381, false, new ComposableLambdas(4));
    public static final ComposableLambda dialogueHeaderLambda = ComposableLambdaKt.composableLambdaInstance(-1446401298, false, new ComposableLambdas(3));
    public static final ComposableLambda emptyListLambda = ComposableLambdaKt.composableLambdaInstance(-1871986975, false, new ComposableLambdas(0));
    public static final ComposableLambda emptyStateLambda = ComposableLambdaKt.composableLambdaInstance(-720086297, false, new ComposableLambdas(6));
    public static final ComposableLambda errorBannerLambda = ComposableLambdaKt.composableLambdaInstance(-496951020, false, new ComposableLambdas(1));
    public static final ComposableLambda exportLambda = ComposableLambdaKt.composableLambdaInstance(366522281, false, new ComposableLambdas(16));
    /**
     * ComposableLambdaHolder supplies three fields, with selectors 5, 6 and 7. This one is the
     * content that DialogueButtonContent's default branch places inside its TextButton.
     */
    public static final ComposableLambda favoriteIconLambda = ComposableLambdaKt.composableLambdaInstance(-593311192, false, new ComposableLambdaHolder(5));
    public static final ComposableLambda footerHintLambda = ComposableLambdaKt.composableLambdaInstance(2036022183, false, new ComposableLambda2(27));
    public static final ComposableLambda hintLambda = ComposableLambdaKt.composableLambdaInstance(-435525612, false, new ComposableLambda2(24));
    public static final ComposableLambda inputBarLambda = ComposableLambdaKt.composableLambdaInstance(472647240, false, new ComposableLambdas(9));
    public static final ComposableLambda listLambda = ComposableLambdaKt.composableLambdaInstance(432448229, false, new ComposableLambdas(13));
    public static final ComposableLambda loadingLambda = ComposableLambdaKt.composableLambdaInstance(774026348, false, new ComposableLambdas(2));
    public static final ComposableLambda menuLambda = ComposableLambdaKt.composableLambdaInstance(346601554, false, new ComposableLambda2(22));
    public static final ComposableLambda modeSwitchLambda = ComposableLambdaKt.composableLambdaInstance(-445907405, false, new ComposableLambdas(11));
    public static final ComposableLambda permissionLambda = ComposableLambdaKt.composableLambdaInstance(-1685446516, false, new ComposableLambdas(15));
    public static final ComposableLambda placeholderLambda = ComposableLambdaKt.composableLambdaInstance(896918126, false, new ComposableLambda2(28));
    public static final ComposableLambda promptDialogLambda = ComposableLambdaKt.composableLambdaInstance(242790769, false, new ComposableLambdas(10));
    public static final ComposableLambda recordingOverlayLambda = ComposableLambdaKt.composableLambdaInstance(1973551787, false, new ComposableLambdas(8));
    public static final ComposableLambda retryLambda = ComposableLambdaKt.composableLambdaInstance(-1772801666, false, new ComposableLambdaHolder(6));
    public static final ComposableLambda sendButtonLambda = ComposableLambdaKt.composableLambdaInstance(-994994385, false, new ComposableLambda2(23));
    public static final ComposableLambda sessionBarLambda = ComposableLambdaKt.composableLambdaInstance(830844660, false, new ComposableLambdas(7));
    public static final ComposableLambda settingsLambda = ComposableLambdaKt.composableLambdaInstance(-205423499, false, new ComposableLambdas(17));
    /**
     * DialogueButtonContent selector 0 uses this as the content of the button whose click goes
     * through ViewModelActionAdapter selector 2.
     */
    public static final ComposableLambda startRecordingButtonLambda = ComposableLambdaKt.composableLambdaInstance(-1343798774, false, new ComposableLambdaHolder(7));
    public static final ComposableLambda statusLambda = ComposableLambdaKt.composableLambdaInstance(116499441, false, new ComposableLambda2(25));
    public static final ComposableLambda toolbarLambda = ComposableLambdaKt.composableLambdaInstance(1292946651, false, new ComposableLambdas(14));
    public static final ComposableLambda tooltipLambda = ComposableLambdaKt.composableLambdaInstance(-377206090, false, new ComposableLambda2(26));
}
