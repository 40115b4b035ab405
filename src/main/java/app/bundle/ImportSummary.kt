package app.bundle

import app.model.BallState

/**
 * Result of one import run; pendingKinds lists kinds found pending.
 */
data class ImportSummary(
    val installed: Int,
    val skipped: Int,
    val errors: List<String>,
    val pendingKinds: Set<BallState>,
) {
    /** The view model's form: lists of installed and skipped names, counted here. */
    constructor(installed: List<String>, skipped: List<String>, errors: List<String>) :
        this(installed.size, skipped.size, errors, emptySet())
}
