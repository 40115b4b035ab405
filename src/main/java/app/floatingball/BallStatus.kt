package app.floatingball

/** The ball state as the translation collector names it. */
typealias BallStatus = app.floatingball.overlay.BallState
