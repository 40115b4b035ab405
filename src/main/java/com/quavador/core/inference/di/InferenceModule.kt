package com.quavador.core.inference.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import tts.SpeechSynthesizer
import app.memo.speech.TtsEngine

@Module
@InstallIn(SingletonComponent::class)
abstract class InferenceModule {

    /**
     * Every SpeechSynthesizer injection gets the one TtsEngine instance kept for the whole
     * application.
     */
    @Binds
    @Singleton
    abstract fun bindTtsEngine(engine: TtsEngine): SpeechSynthesizer
}
