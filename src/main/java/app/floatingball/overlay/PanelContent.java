/*
 * Re-runs TranslationPopup when its scope recomposes: the constructor stores every argument of the
 * earlier call plus its two changed-flag words, and invoke replays the call with the Composer
 * passed in. The popup state, the three texts, the truncated, reverse and fullscreen flags, the
 * language set and the target language are replayed as captured. The six callbacks are passed on
 * as the same function objects. The Integer argument is read but not used.
 */
package app.floatingball.overlay;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.Set;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class PanelContent implements Function2 {
    public final BallState state;
    public final String sourceText;
    public final String resultText;
    public final String originalText;
    public final boolean truncated;
    public final boolean reverse;
    public final Set languages;
    public final String targetLang;
    public final boolean fullscreen;
    public final Function0 onClose;
    public final Function0 onExpand;
    public final Function0 onReverse;
    public final Function1 onCopy;
    public final Function1 onTranslate;
    public final Function1 onLanguage;
    public final Function1 onReverseLanguage;
    /**
     * TranslationPopup takes two flag words, so both words from the earlier call are kept here.
     */
    public final int changed;
    public final int changed1;

    public PanelContent(BallState state, String sourceText, String resultText, String originalText, boolean truncated, boolean reverse, Set languages, String targetLang, boolean fullscreen, Function0 onClose, Function0 onExpand, Function0 onReverse, Function1 onCopy, Function1 onTranslate, Function1 onLanguage, Function1 onReverseLanguage, int changed, int changed1) {
        this.state = state;
        this.sourceText = sourceText;
        this.resultText = resultText;
        this.originalText = originalText;
        this.truncated = truncated;
        this.reverse = reverse;
        this.languages = languages;
        this.targetLang = targetLang;
        this.fullscreen = fullscreen;
        this.onClose = onClose;
        this.onExpand = onExpand;
        this.onReverse = onReverse;
        this.onCopy = onCopy;
        this.onTranslate = onTranslate;
        this.onLanguage = onLanguage;
        this.onReverseLanguage = onReverseLanguage;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object o0, Object o1) {
        Composer composer = (Composer) o0;
        ((Integer) o1).intValue();
        // Only the first word gets bit 0 set, which forces the restarted call to run instead of
        // skipping; the second word is only passed through updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        FloatingBallOverlayKt.TranslationPopup(this.state, this.sourceText, this.resultText, this.originalText, this.truncated, this.reverse, this.languages, this.targetLang, this.fullscreen, this.onClose, this.onExpand, this.onReverse, this.onCopy, this.onTranslate, this.onLanguage, this.onReverseLanguage, composer, updateChangedFlags, updateChangedFlags1);
        return Unit.INSTANCE;
    }
}
