/*
 * Sets the speech recognizer's language from a dialogue session, as a Kotlin suspend lambda. The
 * view model and session are captured at construction. create makes a fresh copy bound to a new
 * continuation. invoke builds that copy and runs its body once, and invokeSuspend makes the single
 * setLanguage call without suspending.
 */
package app.dialogue;

import com.quavador.core.data.dialogue.DialogueSession;
import com.quavador.feature.dialogue.DialogueViewModel;

public final class AsrLanguageUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final DialogueViewModel model;
    public final DialogueSession session;

    public AsrLanguageUpdater(DialogueViewModel model, DialogueSession dialogueSession, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.model = model;
        this.session = dialogueSession;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new AsrLanguageUpdater(model, session, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each call runs on a new instance from create, so repeated invocations share only the
        // captured model and session.
        AsrLanguageUpdater updater = (AsrLanguageUpdater) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    /**
     * 作用：把 ASR 引擎的识别语言设为会话的 langA。
     */
    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failed Result, before the engine is touched.
        kotlin.ResultKt.throwOnFailure(result);
        model.asrEngine.setLanguage(session.getLangA());
        return kotlin.Unit.INSTANCE;
    }
}
