package com.quavador

import dagger.internal.Provider

/*
 * SingletonComponentImpl's providers under the names SwitchingProvider reads them by. The
 * comment after each gives the provider id, which fixes what the provider builds.
 */
internal val SingletonComponentImpl.mtEngine: Provider<*> get() = storageProvider // 1
internal val SingletonComponentImpl.dispatchers: Provider<*> get() = globalRouterProvider // 2
internal val SingletonComponentImpl.isEngBuild: Provider<*> get() = licenseBackendProvider // 6
internal val SingletonComponentImpl.licenseClock: Provider<*> get() = settingsRepositoryProvider // 7
internal val SingletonComponentImpl.captionTranslator: Provider<*> get() = llmBackendProvider // 9
internal val SingletonComponentImpl.speechEngine: Provider<*> get() = languageManagerProvider // 10
internal val SingletonComponentImpl.sherpaEngine: Provider<*> get() = licenseStateProvider // 11
internal val SingletonComponentImpl.ttsEngine: Provider<*> get() = dispatcherProvider // 12
internal val SingletonComponentImpl.dialogueRepository: Provider<*> get() = modelStatusProvider // 13
internal val SingletonComponentImpl.appScope: Provider<*> get() = modelDistributionProvider // 14
internal val SingletonComponentImpl.llmEngine: Provider<*> get() = stateProberProvider // 15
internal val SingletonComponentImpl.appDatabase: Provider<*> get() = downloadConfigProvider // 16
internal val SingletonComponentImpl.downloadHelper: Provider<*> get() = downloadUrlVerifierProvider // 17
internal val SingletonComponentImpl.asrModelImporter: Provider<*> get() = modelFileProbeProvider // 18
internal val SingletonComponentImpl.modelContextHolder: Provider<*> get() = placementVerifierProvider // 19
internal val SingletonComponentImpl.settingsContextHolder: Provider<*> get() = digestVerifierProvider // 20
internal val SingletonComponentImpl.modelCache: Provider<*> get() = modelDownloaderProvider // 21
internal val SingletonComponentImpl.modelInstaller: Provider<*> get() = tierRecommenderProvider // 22
internal val SingletonComponentImpl.bundleImporter: Provider<*> get() = eventStoreProvider // 23
internal val SingletonComponentImpl.captionRepository: Provider<*> get() = modelRepositoryProvider // 24
internal val SingletonComponentImpl.ocrEngine: Provider<*> get() = downloadControllerProvider // 25
