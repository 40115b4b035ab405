package previews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.settings.ComposableSingletonsLambda
import com.quavador.R

/** Privacy policy screen (route privacy_policy): top bar with back, then the five policy sections. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PrivacySection(onBack: () -> Unit) {
    Scaffold(
        topBar = {
            // SectionComposables holds the bar's title (privacy_screen_title) and back icon.
            TopAppBar(
                title = SectionComposables.topBarTitle as @Composable () -> Unit,
                navigationIcon = {
                    IconButton(onClick = onBack, content = SectionComposables.navigationIcon as @Composable () -> Unit)
                },
            )
        },
        // ComposableSingletonsLambda 28 (held by SectionComposables.headerContent) is the policy body.
        content = ComposableSingletonsLambda(28) as @Composable (PaddingValues) -> Unit,
    )
}

/** One policy section: a title over its body text. */
@Composable
fun PrivacySection(title: String, body: String) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(
            text = title,
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.primary,
        )
        Text(
            text = body,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface,
        )
    }
}
