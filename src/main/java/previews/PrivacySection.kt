package previews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.memo.DialogBarContent
import app.settings.ComposableSingletonsLambda
import com.quavador.R

/** Privacy policy screen (route privacy_policy): top bar with back, then the five policy sections. */
@Composable
fun PrivacySection(onBack: () -> Unit) {
    Scaffold(
        // DialogBarContent's default kind: the bar with SectionComposables' title and back icon.
        topBar = remember(onBack) { DialogBarContent(8, onBack) } as @Composable () -> Unit,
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
