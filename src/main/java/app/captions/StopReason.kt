package app.captions

/** Why a caption session stopped. */
enum class StopReason { UserStop }
