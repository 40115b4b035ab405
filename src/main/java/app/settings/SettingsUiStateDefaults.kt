package app.settings

import app.bundle.ActivationStatus

/** The per-kind download states as the model sections read them. */
@Suppress("UNCHECKED_CAST")
val SettingsUiState.modelStates: Map<Any?, Any?> get() = downloadStates as Map<Any?, Any?>

/** Per-kind state shown when a kind has reported none. */
val EngineInfoDefaults: ActivationStatus = ActivationStatus.Idle
