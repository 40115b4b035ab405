/*
 * Builds objects for a dependency-injection component: the pair of `kind` and `index` picks
 * exactly one construction. Kind 0 covers the singleton-side bindings, numbered 0 to 26, and any
 * other kind covers the view models, numbered 0 to 7. Each branch gets its dependencies from
 * provider fields on the shared component `b`, or from the application context resolved through
 * the context factory. Those component fields must therefore be set before `get()` runs. Most
 * branches call a constructor on every call, so any sharing of instances comes from the providers
 * on the component, not from this class.
 */
package com.quavador

import app.asr.RoutedAsrEngine
import app.asr.SherpaOnnxAsrEngine
import app.bundle.BundleImporter
import app.bundle.ModelCache
import app.bundle.ModelInstaller
import app.captions.CaptionTranslator
import app.inference.AppScope
import app.inference.DispatcherHolder
import app.inference.DispatcherProvider
import app.inference.DownloadManagerHelper
import app.inference.FontScaleStore
import inference.LicenseClock
import app.inference.LicenseState
import app.inference.ModelSettings
import dagger.internal.Provider
import app.llm.LlmManager
import app.llm.MtEngineImpl
import app.ui2.MlKitOcrEngine
import app.floatingball.overlay.EventHolder
import app.settings.AsrModelImporter
import app.settings.ModelContextHolder
import app.settings.SettingsContextHolder
import app.memo.speech.LlmEngine2
import app.memo.speech.OcrEngine
import app.memo.speech.SpeechEngine
import app.memo.speech.TtsEngine2
import app.memo.speech.TtsEngine
import app.memo.speech.TtsStreamer
import com.quavador.core.common.LicenseVerifier
import com.quavador.core.data.caption.CaptionRepository
import com.quavador.core.data.db.AppDatabase
import com.quavador.core.data.di.DatabaseModule_ProvideDatabaseFactory
import com.quavador.core.data.di.DatabaseModule_ProvideMemoDaoFactory
import com.quavador.core.data.dialogue.DialogueRepository
import com.quavador.core.ui.ModelDownloadViewModel
import com.quavador.di.AppModule
import com.quavador.feature.captioning.ui.CaptionViewModel
import com.quavador.feature.dialogue.DialogueViewModel
import com.quavador.feature.memo.MemoViewModel
import com.quavador.feature.settings.LicenseViewModel
import com.quavador.feature.settings.SettingsViewModel
import com.quavador.feature.translate.TranslateViewModel
import com.quavador.feature.draviren.DraviRenViewModel
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory

/**
 * Creates the binding numbered [index]; [kind] 0 selects the singletons, any other value the view models.
 */
class SwitchingProvider(
    private val component: SingletonComponentImpl,
    private val index: Int,
    private val kind: Int,
) : Provider<Any> {

    /**
     * `get()` switches first on `kind` and then on `index`. An index outside the range for its
     * kind reaches the inner `else` and throws `AssertionError` carrying that index. The result is
     * typed `Any`, so each caller must cast it back to the type it expects.
     */
    override fun get(): Any {
        val b = component
        val c = index
        return when (kind) {
            0 -> when (c) {
                0 -> EventHolder()
                // `MtEngineImpl` receives the application context and the `DispatcherProvider`
                // taken from `b.dispatchers`. The cast throws `ClassCastException` if that
                // provider yields any other type.
                1 -> MtEngineImpl(
                    ApplicationContextModule_ProvideContextFactory.provideContext(b.applicationContextModule),
                    (b.dispatchers.get() as DispatcherProvider),
                )

                2 -> DispatcherHolder()
                3 -> FontScaleStore(ApplicationContextModule_ProvideContextFactory.provideContext(b.applicationContextModule))
                // `LicenseState` needs four dependencies from four different component providers.
                // The `as Boolean` cast throws if `b.isEngBuild` yields null or a non-Boolean.
                4 -> LicenseState(
                    (b.licenseVerifierProvider.get() as LicenseVerifier),
                    (b.licenseClock.get() as LicenseClock),
                    (b.modelSettingsProvider.get() as ModelSettings),
                    b.isEngBuild.get() as Boolean,
                )

                5 -> LicenseVerifier(
                    ApplicationContextModule_ProvideContextFactory.provideContext(b.applicationContextModule),
                    b.isEngBuild.get() as Boolean,
                )

                // This branch does not construct anything; it returns whatever
                // `AppModule.provideIsEngBuild()` gives. Branches 4, 5 and 14 read an
                // engineering-build flag through `b.isEngBuild`.
                6 -> AppModule.provideIsEngBuild()
                7 -> {
                    // The context is resolved although the clock does not keep it.
                    ApplicationContextModule_ProvideContextFactory.provideContext(b.applicationContextModule)
                    LicenseClock()
                }

                8 -> ModelSettings(ApplicationContextModule_ProvideContextFactory.provideContext(b.applicationContextModule))
                // The `b.mtEngine` result is cast to `TtsStreamer` here and in branch 26, and in
                // several view models. `DialogueViewModel` casts the same provider's result to
                // `MtEngineImpl`. The object it supplies must satisfy both types, or one of these
                // casts throws `ClassCastException`.
                9 -> CaptionTranslator(
                    (b.mtEngine.get() as TtsStreamer),
                    (b.modelSettingsProvider.get() as ModelSettings),
                )

                // `RoutedAsrEngine` wraps the `SherpaOnnxAsrEngine` obtained from `b.sherpaEngine`
                // and also takes settings, dispatchers and context. Building it therefore first
                // pulls a Sherpa engine through that provider.
                10 -> RoutedAsrEngine(
                    (b.sherpaEngine.get() as SherpaOnnxAsrEngine),
                    (b.modelSettingsProvider.get() as ModelSettings),
                    (b.dispatchers.get() as DispatcherProvider),
                    ApplicationContextModule_ProvideContextFactory.provideContext(b.applicationContextModule),
                )

                11 -> SherpaOnnxAsrEngine(
                    ApplicationContextModule_ProvideContextFactory.provideContext(b.applicationContextModule),
                    (b.dispatchers.get() as DispatcherProvider),
                    (b.modelSettingsProvider.get() as ModelSettings),
                )

                12 -> TtsEngine(ApplicationContextModule_ProvideContextFactory.provideContext(b.applicationContextModule))
                13 -> DialogueRepository()
                14 -> AppScope(
                    ApplicationContextModule_ProvideContextFactory.provideContext(b.applicationContextModule),
                    (b.licenseVerifierProvider.get() as LicenseVerifier),
                    b.isEngBuild.get() as Boolean,
                )

                15 -> LlmManager(
                    ApplicationContextModule_ProvideContextFactory.provideContext(b.applicationContextModule),
                    (b.dispatchers.get() as DispatcherProvider),
                )

                // The database comes from `DatabaseModule_ProvideDatabaseFactory`. The memo and
                // settings view models do not take it directly; they call `provideMemoDao` on the
                // `AppDatabase` from `b.appDatabase`.
                16 -> DatabaseModule_ProvideDatabaseFactory.provideDatabase(
                    ApplicationContextModule_ProvideContextFactory.provideContext(b.applicationContextModule)
                )
                17 -> DownloadManagerHelper(ApplicationContextModule_ProvideContextFactory.provideContext(b.applicationContextModule))
                18 -> AsrModelImporter(ApplicationContextModule_ProvideContextFactory.provideContext(b.applicationContextModule))
                19 -> ModelContextHolder(ApplicationContextModule_ProvideContextFactory.provideContext(b.applicationContextModule))
                20 -> SettingsContextHolder(ApplicationContextModule_ProvideContextFactory.provideContext(b.applicationContextModule))
                // `ModelCache` depends on both the download helper and the model installer. The
                // installer is also requested by `BundleImporter` in branch 23. Whether these
                // share one installer depends on `b.modelInstaller`.
                21 -> ModelCache(
                    ApplicationContextModule_ProvideContextFactory.provideContext(b.applicationContextModule),
                    (b.downloadHelper.get() as DownloadManagerHelper),
                    (b.modelInstaller.get() as ModelInstaller),
                )

                22 -> ModelInstaller(ApplicationContextModule_ProvideContextFactory.provideContext(b.applicationContextModule))
                23 -> BundleImporter(
                    (b.modelInstaller.get() as ModelInstaller),
                    ApplicationContextModule_ProvideContextFactory.provideContext(b.applicationContextModule),
                )

                24 -> CaptionRepository()
                25 -> MlKitOcrEngine()
                // `TranslationManager` takes the MT engine typed as `TtsStreamer`. Its `translate`
                // method later casts that engine to `MtEngineImpl`, so a streamer of any other
                // type would fail only at translation time, not here.
                26 -> TranslationManager(
                    ApplicationContextModule_ProvideContextFactory.provideContext(b.applicationContextModule),
                    (b.mtEngine.get() as TtsStreamer),
                    (b.modelSettingsProvider.get() as ModelSettings),
                    (b.dispatchers.get() as DispatcherProvider),
                )

                else -> throw AssertionError(c)
            }

            else -> when (c) {
                // Any kind other than 0 reaches this view-model table. `CaptionViewModel` combines
                // the caption translator, speech engine, TTS engine (cast to `TtsEngine2`) and
                // application context.
                0 -> CaptionViewModel(
                    (b.captionTranslator.get() as CaptionTranslator),
                    (b.speechEngine.get() as SpeechEngine),
                    (b.ttsEngine.get() as TtsEngine2),
                    ApplicationContextModule_ProvideContextFactory.provideContext(b.applicationContextModule),
                )

                // `DialogueViewModel` is the only branch that casts `b.mtEngine` to `MtEngineImpl`
                // rather than `TtsStreamer`. It also takes `b.appScope` and `b.dialogueRepository`
                // alongside the speech and TTS engines.
                1 -> DialogueViewModel(
                    (b.speechEngine.get() as SpeechEngine),
                    (b.mtEngine.get() as MtEngineImpl),
                    (b.ttsEngine.get() as TtsEngine2),
                    (b.dispatchers.get() as DispatcherProvider),
                    (b.dialogueRepository.get() as DialogueRepository),
                    (b.modelSettingsProvider.get() as ModelSettings),
                    (b.appScope.get() as AppScope),
                    ApplicationContextModule_ProvideContextFactory.provideContext(b.applicationContextModule),
                )

                // This is the same verifier binding (b.licenseVerifierProvider) that LicenseState and
                // AppScope receive. They share one verifier only if that provider hands out one
                // instance.
                2 -> LicenseViewModel((b.licenseVerifierProvider.get() as LicenseVerifier))
                // The memo DAO is derived through `provideMemoDao` on each call, from whatever
                // `AppDatabase` `b.appDatabase` returns. A new memo view model therefore gets its
                // DAO at construction time.
                3 -> MemoViewModel(
                    (b.speechEngine.get() as SpeechEngine),
                    (b.mtEngine.get() as TtsStreamer),
                    (b.llmEngine.get() as LlmEngine2),
                    DatabaseModule_ProvideMemoDaoFactory.provideMemoDao((b.appDatabase.get() as AppDatabase)),
                    (b.dispatchers.get() as DispatcherProvider),
                    (b.modelSettingsProvider.get() as ModelSettings),
                    ApplicationContextModule_ProvideContextFactory.provideContext(b.applicationContextModule),
                )

                // Unlike the other view models, `ModelDownloadViewModel` takes only context,
                // settings and the download helper, with no engine dependency.
                4 -> ModelDownloadViewModel(
                    ApplicationContextModule_ProvideContextFactory.provideContext(b.applicationContextModule),
                    (b.modelSettingsProvider.get() as ModelSettings),
                    (b.downloadHelper.get() as DownloadManagerHelper),
                )

                // `SettingsViewModel` takes fifteen positional arguments drawn from nearly every
                // provider on the component, including its own memo DAO. Reordering them here must
                // match the constructor's parameter order, since several share no common type that
                // would catch a mix-up.
                5 -> SettingsViewModel(
                    (b.modelSettingsProvider.get() as ModelSettings),
                    (b.asrModelImporter.get() as AsrModelImporter),
                    (b.speechEngine.get() as SpeechEngine),
                    (b.modelContextHolder.get() as ModelContextHolder),
                    (b.settingsContextHolder.get() as SettingsContextHolder),
                    (b.llmEngine.get() as LlmEngine2),
                    (b.mtEngine.get() as TtsStreamer),
                    (b.downloadHelper.get() as DownloadManagerHelper),
                    (b.modelCache.get() as ModelCache),
                    (b.modelInstaller.get() as ModelInstaller),
                    (b.bundleImporter.get() as BundleImporter),
                    (b.dialogueRepository.get() as DialogueRepository),
                    (b.captionRepository.get() as CaptionRepository),
                    DatabaseModule_ProvideMemoDaoFactory.provideMemoDao((b.appDatabase.get() as AppDatabase)),
                    ApplicationContextModule_ProvideContextFactory.provideContext(b.applicationContextModule),
                )

                // `TranslateViewModel` pairs the MT engine (as `TtsStreamer`) with the TTS engine
                // (as `TtsEngine2`), settings and dispatchers.
                6 -> TranslateViewModel(
                    (b.mtEngine.get() as TtsStreamer),
                    (b.ttsEngine.get() as TtsEngine2),
                    (b.modelSettingsProvider.get() as ModelSettings),
                    (b.dispatchers.get() as DispatcherProvider),
                )

                // `DraviRenViewModel` gets an OCR engine from `b.ocrEngine` cast to `OcrEngine`,
                // plus the same MT engine, settings and dispatchers that `TranslateViewModel`
                // uses.
                7 -> DraviRenViewModel(
                    (b.ocrEngine.get() as OcrEngine),
                    (b.mtEngine.get() as TtsStreamer),
                    (b.modelSettingsProvider.get() as ModelSettings),
                    (b.dispatchers.get() as DispatcherProvider),
                )

                else -> throw AssertionError(c)
            }
        }
    }
}
