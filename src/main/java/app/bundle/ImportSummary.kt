package app.bundle

import app.model.BallState

/**
 * Result of one import run; testKinds lists kinds found pending.
 */
data class ImportSummary(
    val installed: Int,
    val skipped: Int,
    val errors: List<String>,
    val testKinds: Set<BallState>,
)
