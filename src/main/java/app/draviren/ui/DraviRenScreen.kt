/*
 * Builds the scan screen around a Hilt view model whose uiState drives the top bar's mode chips
 * and results button, the screen content and the results sheet. The local flags kept here are
 * handed on as MutableState objects, so writes from the content or the sheet show up in this
 * screen. Camera permission and gallery images arrive through two activity-result launchers that
 * report to the view model. Three effects run: one at start, one on each new set of detected
 * blocks and one on each new error.
 */
package app.draviren.ui

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import app.translate.ui.ComposableSingletonLambda
import app.ui2.CameraPermissionRequester
import app.ui2.DraviRenScreenContent
import app.ui2.DraviRenSheetContent
import app.ui2.LocalImageCapture
import app.ui2.NonEmptyStateUpdater
import app.ui2.ScanMode
import app.ui2.errorSnackbarEffect
import com.quavador.feature.draviren.DraviRenViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The scan screen (route scan): live camera or gallery image, the recognised and translated blocks over
 * it, the results sheet (list or plain text, copy one or all) and the language/capture bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun draviRenScreen(onBack: () -> Unit) {
    // hiltViewModel returns the instance held by the nearest ViewModelStoreOwner, so it outlives
    // recomposition and configuration changes.
    val vm = hiltViewModel<DraviRenViewModel>()
    // ui is a State and not a snapshot. Lambdas and effects that read ui.value get the value
    // current at that moment, and reads during composition recompose the screen on change.
    val ui = vm.uiState.collectAsState()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // These flags use remember rather than rememberSaveable, so they survive recomposition but are
    // reset by a configuration change.
    val sheetVisible = remember { mutableStateOf(false) }
    val plainText = remember { mutableStateOf(false) }
    val mainPanelsHidden = remember { mutableStateOf(false) }
    val hasCaptured = remember { mutableStateOf(false) }
    // Starts as null and reaches the content through LocalImageCapture below instead of as a
    // parameter.
    val captureState = remember { mutableStateOf<Any?>(null) }

    // Launchers must be registered during composition, before any launch call. The granted or
    // denied result goes straight to the view model.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        vm.onCameraPermissionResult(it)
    }
    // The picker gives a null uri when the user cancels, and then nothing happens.
    val galleryLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            // A stream the resolver cannot open, data BitmapFactory cannot decode, or any thrown
            // error all give null, so no image reaches the view model. use closes the stream even
            // if decoding throws.
            val bmp = try {
                context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            } catch (_: Throwable) { null }
            if (bmp != null) vm.onGalleryImagePicked(bmp)
        }
    }

    // Runs once, on first composition. If the permission is already granted, the view model is
    // told directly and no dialog appears; otherwise CameraPermissionRequester runs, and only
    // while the state is in CAMERA mode.
    LaunchedEffect(Unit) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            vm.onCameraPermissionResult(true)
        } else if (ui.value.scanMode == ScanMode.CAMERA) {
            // The requester is invoked as a suspend lambda on this effect's scope, so it is
            // cancelled along with the effect.
            @Suppress("UNCHECKED_CAST")
            (CameraPermissionRequester(permissionLauncher, null) as suspend CoroutineScope.() -> Unit)(this)
        }
    }
    // Restarts whenever detectedBlocks changes by equality and cancels the previous run. The
    // updater gets the state and the hasCaptured flag that gates the results button.
    LaunchedEffect(ui.value.detectedBlocks) {
        @Suppress("UNCHECKED_CAST")
        (NonEmptyStateUpdater(ui, hasCaptured, null) as suspend CoroutineScope.() -> Unit)(this)
    }
    // Restarts on each new error value. An error equal to the previous one does not restart it.
    LaunchedEffect(ui.value.error) { errorSnackbarEffect(ui, snackbarHostState, vm, context) }

    Scaffold(
        topBar = {
            @Suppress("UNCHECKED_CAST")
            TopAppBar(
                title = {
                    Row {
                        // Selection follows scanMode. A click also asks for the camera permission
                        // when the state reports none, and the answer comes back to the view model
                        // through permissionLauncher.
                        FilterChip(
                            selected = ui.value.scanMode == ScanMode.CAMERA,
                            onClick = {
                                vm.onScanModeChanged(ScanMode.LIVE)
                                if (!ui.value.hasCameraPermission) permissionLauncher.launch(Manifest.permission.CAMERA)
                            },
                            label = ComposableSingletonLambda(13) as @Composable () -> Unit,
                            modifier = Modifier.padding(end = 8.dp),
                        )
                        // This chip only changes the mode. Picking an image goes through
                        // galleryLauncher, which is handed to the content.
                        FilterChip(
                            selected = ui.value.scanMode == ScanMode.GALLERY,
                            onClick = { vm.onScanModeChanged(ScanMode.GALLERY) },
                            label = ComposableSingletonLambda(14) as @Composable () -> Unit,
                        )
                    }
                },
                navigationIcon = { IconButton(onClick = onBack, content = ComposableSingletonLambda(12) as @Composable () -> Unit) },
                actions = {
                    if (hasCaptured.value && ui.value.detectedBlocks.isNotEmpty()) {
                        // Appears only after hasCaptured is set and while blocks exist. Tapping it
                        // opens the results sheet.
                        Surface(
                            onClick = { sheetVisible.value = true },
                            modifier = Modifier.padding(end = 8.dp),
                            shape = RoundedCornerShape(16.dp),
                            color = MaterialTheme.colorScheme.primaryContainer,
                            content = ComposableSingletonLambda(15) as @Composable () -> Unit,
                        )
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { innerPadding ->
        CompositionLocalProvider(LocalImageCapture provides captureState) {
            // The content receives the mutable flags themselves, so its writes to sheetVisible,
            // mainPanelsHidden or hasCaptured reach the top bar and the sheet here.
            DraviRenScreenContent(
                innerPadding, permissionLauncher, vm, ui, sheetVisible, mainPanelsHidden, context, galleryLauncher, hasCaptured,
            )
        }
    }

    // Dismissing clears sheetVisible, which removes the sheet from composition. plainText belongs
    // to the screen, so it keeps its value between openings.
    if (sheetVisible.value) {
        ModalBottomSheet(onDismissRequest = { sheetVisible.value = false }) {
            // scope is the screen's remembered scope, so work launched from the sheet outlives the
            // sheet and is cancelled only when the screen leaves composition.
            DraviRenSheetContent(ui, context, scope, vm, plainText, snackbarHostState)
        }
    }
}
