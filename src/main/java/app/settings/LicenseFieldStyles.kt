package app.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quavador.R

/** Slots of the licence screen layouts: top bar title and back icon, token field label and hint, clear button. */
object LicenseFieldStyles {
    val topBarTitle: @Composable () -> Unit = { Text(stringResource(R.string.license_title)) }

    /** ComposableLambdas 0: the back arrow described by license_cd_back. */
    val navigationIcon: @Composable () -> Unit = ComposableLambdas(0) as @Composable () -> Unit

    val tokenLabel: @Composable () -> Unit = { Text(stringResource(R.string.license_token_label)) }

    /** ComposableLambdas 2: the token shape xxxxx.xxxxx.xxxxx in monospace. */
    val tokenPlaceholder: @Composable () -> Unit = ComposableLambdas(2) as @Composable () -> Unit

    val clearLicenseContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.license_reset_btn)) }
}
