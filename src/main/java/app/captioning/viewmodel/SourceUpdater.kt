/*
 * Suspend callback that hands each settings value it receives to the controller's start.
 */
package app.captioning.viewmodel

import caption.pipeline.CaptionSettings

class SourceUpdater(val viewModel: CaptionController) : suspend (CaptionSettings) -> Unit {
    override suspend fun invoke(settings: CaptionSettings) {
        viewModel.start(settings)
    }
}
