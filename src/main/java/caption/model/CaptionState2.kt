package caption.model

/** State of the caption engine as the screen shows it. */
enum class CaptionState2 { Idle, Initializing, Running, Error }

/** State of a caption service as [app.captioning.ui.EventBus] reports it. */
enum class CaptionServiceState { Stopped, Running }
