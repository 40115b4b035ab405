/*
 * Maps an integer index to one of a fixed set of Compose UI contents and runs that content when it
 * is called as a three-argument function. invoke picks a branch by index and builds a composable
 * lambda for it. It then passes all three arguments straight through invokeCompiled, which runs
 * the lambda. Indices 0 to 27 build row contents such as button labels, icons and confirmation
 * texts. Any other index builds a scrolling privacy-policy page that takes padding instead of a
 * row receiver. The only state is the fixed index.
 */
package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.FolderOpen
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quavador.R

import previews.PrivacySection
import kotlin.jvm.functions.Function3

// Button labels and screen contents, selected by index.
class ComposableSingletonsLambda(@JvmField val index: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The three arguments are never read here. They only travel to the selected lambda, so the
     * lambda's shape decides what they must be, and its result is returned unchanged.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Any index outside 0 to 27, such as 28 or -1, falls to the last branch and yields the
        // privacy page rather than failing. Several indices render identical content (0, 1 and 5;
        // 6 and 16; 14 and 19). Each is still its own branch, so editing one leaves the others as
        // they are.
        when (index) {
            0 -> return rowContent(p1, p2, p3) {
                Text(stringResource(R.string.settings_llm_error_dismiss))
            }
            1 -> return rowContent(p1, p2, p3) {
                Text(stringResource(R.string.settings_llm_error_dismiss))
            }
            // Icon and label are 18dp with a 6dp gap. Unlike the similar buttons at 20 and 21,
            // this icon has its own content description.
            2 -> return rowContent(p1, p2, p3) {
                Icon(
                    imageVector = Icons.Filled.FolderOpen,
                    contentDescription = stringResource(R.string.settings_cd_import_asr_folder),
                    modifier = Modifier.size(18.dp),
                )
                Spacer(Modifier.width(6.dp))
                Text(stringResource(R.string.settings_extra_asr_import))
            }
            3 -> return rowContent(p1, p2, p3) {
                Text(stringResource(R.string.settings_extra_asr_error_dismiss))
            }
            4 -> return rowContent(p1, p2, p3) {
                Text(stringResource(R.string.settings_mt_retry_native))
            }
            5 -> return rowContent(p1, p2, p3) {
                Text(stringResource(R.string.settings_llm_error_dismiss))
            }
            6 -> return rowContent(p1, p2, p3) {
                Text(stringResource(android.R.string.cancel))
            }
            // Compact variant of the download and import buttons: 16dp icons, 4dp gaps and 12sp
            // text. Indices 2, 20 and 21 use 18dp and 6dp instead.
            7 -> return rowContent(p1, p2, p3) {
                Icon(Icons.Filled.Download, contentDescription = null, modifier = Modifier.size(16.dp))
                Spacer(Modifier.width(4.dp))
                Text(
                    stringResource(R.string.settings_cd_download_model),
                    fontSize = 12.sp
                )
            }
            8 -> return rowContent(p1, p2, p3) {
                Icon(Icons.Filled.FolderOpen, contentDescription = null, modifier = Modifier.size(16.dp))
                Spacer(Modifier.width(4.dp))
                Text(
                    stringResource(R.string.settings_cd_import_model),
                    fontSize = 12.sp
                )
            }
            9 -> return rowContent(p1, p2, p3) {
                Text(
                    stringResource(R.string.settings_cancel),
                    style = MaterialTheme.typography.labelSmall
                )
            }
            10 -> return rowContent(p1, p2, p3) {
                Text(stringResource(R.string.settings_retry))
            }
            // Icon-only content at 14dp with no text, the smallest of the three icon sizes used
            // here.
            11 -> return rowContent(p1, p2, p3) {
                Icon(Icons.Filled.Download, contentDescription = null, modifier = Modifier.size(14.dp))
            }
            12 -> return rowContent(p1, p2, p3) {
                Icon(Icons.Filled.FolderOpen, contentDescription = null, modifier = Modifier.size(14.dp))
            }
            // The theme's error color marks a destructive confirmation. Index 18 shows the same
            // string without that color.
            13 -> return rowContent(p1, p2, p3) {
                Text(
                    text = stringResource(R.string.settings_delete_confirm_bundled),
                    color = MaterialTheme.colorScheme.error,
                )
            }
            14 -> return rowContent(p1, p2, p3) {
                Text(stringResource(R.string.settings_delete_cancel))
            }
            15 -> return rowContent(p1, p2, p3) {
                Text(
                    stringResource(R.string.settings_memo_storage_delete_confirm),
                    color = MaterialTheme.colorScheme.error
                )
            }
            16 -> return rowContent(p1, p2, p3) {
                Text(stringResource(android.R.string.cancel))
            }
            17 -> return rowContent(p1, p2, p3) {
                Text(
                    stringResource(R.string.settings_clear_all_confirm),
                    color = MaterialTheme.colorScheme.error
                )
            }
            18 -> return rowContent(p1, p2, p3) {
                Text(stringResource(R.string.settings_delete_confirm_bundled))
            }
            19 -> return rowContent(p1, p2, p3) {
                Text(stringResource(R.string.settings_delete_cancel))
            }
            20 -> return rowContent(p1, p2, p3) {
                Icon(Icons.Filled.Download, contentDescription = null, modifier = Modifier.size(18.dp))
                Spacer(Modifier.width(6.dp))
                Text(stringResource(R.string.settings_llm_download), maxLines = 1)
            }
            21 -> return rowContent(p1, p2, p3) {
                Icon(Icons.Filled.FolderOpen, contentDescription = null, modifier = Modifier.size(18.dp))
                Spacer(Modifier.width(6.dp))
                Text(stringResource(R.string.settings_llm_import), maxLines = 1)
            }
            22 -> return rowContent(p1, p2, p3) {
                Text(stringResource(android.R.string.ok))
            }
            23 -> return rowContent(p1, p2, p3) {
                Text(stringResource(R.string.ball_intro_confirm))
            }
            // Indices 24 to 27 delegate to named helpers, which build their labels through
            // rowContent like the inline branches.
            24 -> return goToSettingsLabel(p1, p2, p3)
            25 -> return dismissOutlinedLabel(p1, p2, p3)
            26 -> return translateButtonLabel(p1, p2, p3)
            27 -> return grantPermissionLabel(p1, p2, p3)
            else -> return privacyPolicyContent(p1, p2, p3)
        }
    }

    /**
     * Each of these four helpers wraps one text label in rowContent, so p1 is handed to the lambda
     * as its RowScope receiver.
     */
    private fun goToSettingsLabel(p1: Any?, p2: Any?, p3: Any?): Any? = rowContent(p1, p2, p3) {
        Text(stringResource(R.string.notif_perm_guide_go_settings))
    }

    private fun dismissOutlinedLabel(p1: Any?, p2: Any?, p3: Any?): Any? = rowContent(p1, p2, p3) {
        Text(stringResource(R.string.notif_perm_guide_dismiss))
    }

    private fun translateButtonLabel(p1: Any?, p2: Any?, p3: Any?): Any? = rowContent(p1, p2, p3) {
        Text(stringResource(R.string.translate_btn))
    }

    private fun grantPermissionLabel(p1: Any?, p2: Any?, p3: Any?): Any? = rowContent(p1, p2, p3) {
        Text(stringResource(R.string.scan_grant_permission))
    }

    /**
     * This is the only content that is not row-scoped. The lambda takes PaddingValues, so for this
     * branch p1 is handed over as that padding value.
     */
    private fun privacyPolicyContent(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Modifier order matters here: fillMaxSize sizes the viewport, verticalScroll follows, and
        // both paddings come after it. The paddings therefore sit inside the scrolled content and
        // scroll away with it. With a top inner padding of 64dp, the first section starts 64 + 16
        // = 80dp below the content top. rememberScrollState keeps the scroll position across
        // recompositions.
        val content: @Composable (PaddingValues) -> Unit = { innerPadding ->
            val scrollState = rememberScrollState()
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(innerPadding)
                    .padding(horizontal = 24.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Five sections appear in fixed order, each pairing a title and a body string
                // resource. spacedBy puts 16dp between every pair of neighbouring children.
                PrivacySection(
                    title = stringResource(R.string.privacy_s1_title),
                    body = stringResource(R.string.privacy_s1_body),
                )
                PrivacySection(
                    title = stringResource(R.string.privacy_s2_title),
                    body = stringResource(R.string.privacy_s2_body),
                )
                PrivacySection(
                    title = stringResource(R.string.privacy_s3_title),
                    body = stringResource(R.string.privacy_s3_body),
                )
                PrivacySection(
                    title = stringResource(R.string.privacy_s4_title),
                    body = stringResource(R.string.privacy_s4_body),
                )
                PrivacySection(
                    title = stringResource(R.string.privacy_s5_title),
                    body = stringResource(R.string.privacy_s5_body),
                )
                // spacedBy also spaces this spacer, so the gap between the last section and the
                // last-updated line is 16 + 8 + 16 = 40dp.
                Spacer(Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.privacy_last_updated),
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
        // p1 goes in as the PaddingValues argument, and p2 and p3 are passed on as they arrive.
        return invokeCompiled(content, p1, p2, p3)
    }

    /**
     * Shared path for indices 0 to 27. The RowScope receiver type suits contents meant to sit in a
     * row, and p1 becomes that receiver.
     */
    private fun rowContent(p1: Any?, p2: Any?, p3: Any?, content: @Composable RowScope.() -> Unit): Any? =
        invokeCompiled(content, p1, p2, p3)

    // Once compiled, a composable lambda takes its receiver or argument, the Composer and the change flags.
    private fun invokeCompiled(content: Any, p1: Any?, p2: Any?, p3: Any?): Any? {
        // The cast checks only that content implements Function3, not its type arguments. A lambda
        // of another shape throws ClassCastException here, while wrong argument types fail only
        // inside the lambda.
        @Suppress("UNCHECKED_CAST")
        return (content as Function3<Any?, Any?, Any?, Any?>).invoke(p1, p2, p3)
    }

}
