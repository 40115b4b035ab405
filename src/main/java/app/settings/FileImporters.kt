package app.settings

/** The names the settings view model uses for its single-file importers (ImportLlmModel, ImportMtModel read their context). */
typealias LlmFileImporter = ModelContextHolder
typealias MtFileImporter = SettingsContextHolder
