package app.dialogue;

import com.quavador.core.data.dialogue.DialogueSession;
import com.quavador.feature.dialogue.DialogueViewModel;

public final class AsrLanguageUpdater extends V2.m_2 implements d3.d_2 {
    public final DialogueViewModel model;
    public final DialogueSession session;

    public AsrLanguageUpdater(DialogueViewModel model, DialogueSession dialogueSession, T2.c_2 continuation) {
        super(2, continuation);
        this.model = model;
        this.session = dialogueSession;
    }

    @Override
    public final T2.c_2 create(Object obj, T2.c_2 continuation) {
        // The argument is ignored; every instance shares the same model and session.
        return new AsrLanguageUpdater(model, session, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        AsrLanguageUpdater updater = (AsrLanguageUpdater) create((n3.z_2) coroutineScope, (T2.c_2) continuation);
        P2.p_2 unit = P2.p_2.a;
        updater.invokeSuspend(unit);
        return unit;
    }

    /**
     * 作用：把 ASR 引擎的识别语言设为会话的 langA。
     */
    @Override
    public final Object invokeSuspend(Object result) {
        U2.a_2 coroutineSingletons = U2.a_2.COROUTINE_SUSPENDED;
        f3.a_2.F(result);
        // langA is read when this body runs, not at construction, so the session's current value
        // is applied.
        model.asrEngine.setLanguage(session.getLangA());
        return P2.p_2.a;
    }
}
