/*
 * Shows the open-source notices screen: a fixed list of libraries and models, each drawn as a card
 * with its name, its publisher and its licence, below an introductory text. OpenSourceScreen reads
 * the top-level openSourceLibraries list directly and keeps no state of its own, so adding an
 * entry to that list is all it takes to show another library. Navigation back is left to the
 * caller through onBack. In every entry shown, the field named usage holds the publisher, not a
 * purpose.
 */
package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.memo.DialogBarContent
import com.quavador.R

/** One entry of the open-source notices: library, what it is used for, its licence. */
data class OpenSourceLibrary(val name: String, val usage: String, val license: String)

/** Libraries and models the app is built with. */
val openSourceLibraries: List<OpenSourceLibrary> = listOf(
    OpenSourceLibrary("Kotlin standard library", "JetBrains", "Apache License 2.0"),
    OpenSourceLibrary("kotlinx.coroutines", "JetBrains", "Apache License 2.0"),
    OpenSourceLibrary("kotlinx.serialization", "JetBrains", "Apache License 2.0"),
    OpenSourceLibrary("Jetpack Compose (runtime, UI, foundation, animation)", "Android Open Source Project", "Apache License 2.0"),
    OpenSourceLibrary("Compose Material 3 and Material Icons", "Android Open Source Project", "Apache License 2.0"),
    OpenSourceLibrary("AndroidX Activity, AppCompat, Core, Fragment", "Android Open Source Project", "Apache License 2.0"),
    OpenSourceLibrary("AndroidX Lifecycle, Navigation, SavedState", "Android Open Source Project", "Apache License 2.0"),
    OpenSourceLibrary("AndroidX Room and SQLite", "Android Open Source Project", "Apache License 2.0"),
    OpenSourceLibrary("AndroidX CameraX", "Android Open Source Project", "Apache License 2.0"),
    OpenSourceLibrary("AndroidX DocumentFile, Security Crypto, WorkManager", "Android Open Source Project", "Apache License 2.0"),
    OpenSourceLibrary("Dagger and Hilt", "Google", "Apache License 2.0"),
    OpenSourceLibrary("Tink", "Google", "Apache License 2.0"),
    OpenSourceLibrary("ML Kit Text Recognition", "Google", "ML Kit Terms of Service"),
    OpenSourceLibrary("Apache Commons Compress", "Apache Software Foundation", "Apache License 2.0"),
    OpenSourceLibrary("sherpa-onnx (speech recognition, VAD, TTS, speaker embedding)", "k2-fsa", "Apache License 2.0"),
    OpenSourceLibrary("ONNX Runtime", "Microsoft", "MIT License"),
    OpenSourceLibrary("llama.cpp / GGML (on-device translation and summary models)", "ggml authors", "MIT License"),
    OpenSourceLibrary("3D-Speaker CAM++ speaker model", "Alibaba DAMO Academy", "Apache License 2.0"),
    OpenSourceLibrary("ICU4J", "Unicode, Inc.", "Unicode License"),
)

/** Open-source notices screen (route open_source): top bar with back and the library list. */
@Composable
fun OpenSourceScreen(onBack: () -> Unit) {
    // The bar lambda is remembered with onBack as its key, so it is built again only when a
    // different back callback arrives. The cast gives it the composable type that the topBar slot
    // expects.
    Scaffold(
        // DialogBarContent 6: the bar with PreviewComposables' title and back icon.
        topBar = remember(onBack) { DialogBarContent(6, onBack) } as @Composable () -> Unit,
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = padding.plus(PaddingValues(horizontal = 16.dp, vertical = 16.dp)),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The intro is its own first item, so it scrolls with the cards and gets the same 8 dp
            // spacing. contentPadding adds the Scaffold's padding to 16 dp, which keeps the first
            // item clear of the top bar.
            item {
                // The intro uses the muted onSurfaceVariant colour, so it reads as secondary to
                // the card titles.
                Text(
                    text = stringResource(R.string.open_source_intro),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // There is one card per library, in list order. No key is given, so items are
            // identified by position, which holds because the list is a constant.
            items(openSourceLibraries) { lib ->
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
                ) {
                    // Each card has 12 dp of inner padding around its two lines.
                    Column(modifier = Modifier.padding(12.dp)) {
                        // The library name uses titleSmall, the same style as the settings section
                        // titles.
                        Text(lib.name, style = MaterialTheme.typography.titleSmall)
                        // The publisher and the licence are joined with a middle dot, for example
                        // "JetBrains · Apache License 2.0".
                        Text(
                            "${lib.usage} · ${lib.license}",
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                }
            }
        }
    }
}
