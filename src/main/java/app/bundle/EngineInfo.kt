package app.bundle

/** The download state of one model kind, as the settings collector (CaptionFlowCollector2 kind 3) reads it. */
typealias EngineInfo = ActivationStatus
