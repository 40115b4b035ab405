package com.quavador.core.inference.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import app.memo.speech.TtsEngine2
import app.memo.speech.TtsEngine

@Module
@InstallIn(SingletonComponent::class)
abstract class InferenceModule {

    /**
     * Every TtsEngine2 injection gets the one TtsEngine instance kept for the whole
     * application.
     */
    @Binds
    @Singleton
    abstract fun bindTtsEngine(engine: TtsEngine): TtsEngine2
}
