/*
 * Provider for CaptionRepository that keeps one shared factory, loaded lazily through its holder
 * class. Each get() or newInstance() call still builds a new repository.
 */
package com.quavador.core.data.caption;

import dagger.internal.Provider;

public final class CaptionRepository_Factory implements Provider {
    @Override
    public CaptionRepository get() {
        return newInstance();
    }

    public static CaptionRepository_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CaptionRepository newInstance() {
        return new CaptionRepository();
    }

    public static final class InstanceHolder {
        static final CaptionRepository_Factory INSTANCE = new CaptionRepository_Factory();

        private InstanceHolder() {
        }
    }
}
