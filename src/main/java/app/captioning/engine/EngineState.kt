package app.captioning.engine

/** The caption engine state under the name the mic button uses. */
typealias EngineState = caption.model.CaptionState2
