/*
 * Provider for DialogueRepository with one shared factory held in a lazily loaded holder class,
 * while get() and newInstance() each return a new repository.
 */
package com.quavador.core.data.dialogue;

import dagger.internal.Provider;

public final class DialogueRepository_Factory implements Provider {
    @Override
    public DialogueRepository get() {
        return newInstance();
    }

    public static DialogueRepository_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DialogueRepository newInstance() {
        return new DialogueRepository();
    }

    public static final class InstanceHolder {
        static final DialogueRepository_Factory INSTANCE = new DialogueRepository_Factory();

        private InstanceHolder() {
        }
    }
}
