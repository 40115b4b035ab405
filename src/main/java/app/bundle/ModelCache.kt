package app.bundle

import android.content.Context
import app.inference.DownloadManagerHelper
import app.model.BallState
import kotlinx.coroutines.flow.MutableStateFlow

class ModelCache(
    private val context: Context,
    private val modelDownloadManager: DownloadManagerHelper,
    private val modelInstaller: ModelInstaller,
) {
    private val cache = mutableMapOf<BallState, MutableStateFlow<ActivationStatus>>()

    /**
     * One flow per kind, created Idle on first request; later calls return that same instance, so
     * all observers of a kind share one status.
     */
    fun getOrCreate(kind: BallState): MutableStateFlow<ActivationStatus> {
        return cache.getOrPut(kind) { MutableStateFlow(ActivationStatus.Idle) }
    }
}
