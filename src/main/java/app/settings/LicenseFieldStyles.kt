package app.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quavador.R

/** Slots of the licence screen's top bar (DialogBarContent 3 and 4): title and back icon. */
object LicenseFieldStyles {
    val topBarTitle: @Composable () -> Unit = { Text(stringResource(R.string.license_title)) }

    /** ComposableLambdas 0: the back arrow described by license_cd_back. */
    val navigationIcon: @Composable () -> Unit = ComposableLambdas(0) as @Composable () -> Unit
}
