package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Returns a suspend block to run in a coroutine. onCameraBound receives the use case before the
 * camera provider is ready.
 */
fun cameraPreviewBinder(
    onCameraBound: (Any) -> Unit,
    context: Context,
    previewView: M.k_2,
    lifecycleOwner: androidx.lifecycle.u_2,
    cameraState: MutableState<Any?>,
): suspend CoroutineScope.() -> Unit = {
    val useCaseBuilder = K.c_2(4)
    useCaseBuilder.b.q(A.Q_2.y, 1)
    val useCase = useCaseBuilder.b()
    onCameraBound(useCase)
    // Wait for the camera provider to be initialised; the result is delivered on the main executor.
    val cameraProvider = suspendCancellableCoroutine<L.e_2> { continuation ->
        val provider = L.e_2.e
        // Locking on provider.a_3 means concurrent callers share one future instead of each
        // starting initialisation.
        val initFuture = synchronized(provider.a_3) {
            var future = provider.b
            if (future == null) {
                future = f3.a_2.m(I.g_2(1, provider, y.p_2(context)))
                provider.b = future
            }
            future
        }
        // The listener below runs on the main executor, so resume happens on the main thread.
        val providerFuture = D.g_2.f(initFuture, A.r_2(L.d_2(context), 2), n1.D_2.m())
        providerFuture.a(k0.a_2.getMainExecutor(context), Runnable {
            continuation.resume(providerFuture.get() as L.e_2)
        })
    }
    val previewBuilder = K.c_2(5)
    val previewConfig = A.f0(A.e0.f(previewBuilder.b))
    A.T_2.l(previewConfig)
    val preview = y.J_2(previewConfig)
    preview.n = y.J_2.t
    preview.B(previewView.surfaceProvider)
    runCatching {
        // An exception from this call or from the binding is swallowed by runCatching, and
        // cameraState then keeps its previous value.
        cameraProvider.c()
        cameraState.value = cameraProvider.a(lifecycleOwner, y.m_2.c, preview, useCase)
    }
}
