/*
 * Extension properties on SingletonComponentImpl that expose each of its provider fields under a
 * shorter name. They are typed as a Provider of unknown type, so readers cast what the provider
 * returns. Each getter returns the field itself, not a new provider, so every read shares the
 * component's own provider. The ids run from 1 to 25 with gaps (no 3, 4, 5 or 8), so an id does
 * not give a property's position in this list.
 */
package com.quavador

import dagger.internal.Provider

/*
 * SingletonComponentImpl's providers under the names SwitchingProvider reads them by. The
 * comment after each gives the provider id, which fixes what the provider builds.
 */
internal val SingletonComponentImpl.mtEngine: Provider<*> get() = mtEngineProvider // 1
internal val SingletonComponentImpl.dispatchers: Provider<*> get() = dispatchersProvider // 2
/**
 * Id 6 serves the named isEngBuild flag, which AppModule takes from the build configuration.
 */
internal val SingletonComponentImpl.isEngBuild: Provider<*> get() = isEngBuildProvider // 6
internal val SingletonComponentImpl.licenseClock: Provider<*> get() = licenseClockProvider // 7
internal val SingletonComponentImpl.captionTranslator: Provider<*> get() = captionTranslatorProvider // 9
internal val SingletonComponentImpl.speechEngine: Provider<*> get() = speechEngineProvider // 10
internal val SingletonComponentImpl.sherpaEngine: Provider<*> get() = sherpaEngineProvider // 11
internal val SingletonComponentImpl.ttsEngine: Provider<*> get() = ttsEngineProvider // 12
internal val SingletonComponentImpl.dialogueRepository: Provider<*> get() = dialogueRepositoryProvider // 13
internal val SingletonComponentImpl.appScope: Provider<*> get() = appScopeProvider // 14
internal val SingletonComponentImpl.llmEngine: Provider<*> get() = llmEngineProvider // 15
internal val SingletonComponentImpl.appDatabase: Provider<*> get() = appDatabaseProvider // 16
internal val SingletonComponentImpl.downloadHelper: Provider<*> get() = downloadHelperProvider // 17
internal val SingletonComponentImpl.asrModelImporter: Provider<*> get() = asrModelImporterProvider // 18
internal val SingletonComponentImpl.modelContextHolder: Provider<*> get() = modelContextHolderProvider // 19
internal val SingletonComponentImpl.settingsContextHolder: Provider<*> get() = settingsContextHolderProvider // 20
internal val SingletonComponentImpl.modelCache: Provider<*> get() = modelCacheProvider // 21
internal val SingletonComponentImpl.modelInstaller: Provider<*> get() = modelInstallerProvider // 22
internal val SingletonComponentImpl.bundleImporter: Provider<*> get() = bundleImporterProvider // 23
internal val SingletonComponentImpl.captionRepository: Provider<*> get() = captionRepositoryProvider // 24
internal val SingletonComponentImpl.ocrEngine: Provider<*> get() = ocrEngineProvider // 25
