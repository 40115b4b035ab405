/*
 * Draws the floating caption window's content from TranslationState flows and writes the user's
 * choices back into those same flows. A top bar holds the language pickers and the mode, lock,
 * minimize and close buttons. Minimizing swaps that bar for a thin strip that restores it when
 * tapped. The caption lines follow, and a bottom strip moves the window by turning drag deltas
 * into WindowManager positions through fields on the service.
 */
package app.ui

import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.EventNote
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.captioning.ui.CaptionMode
import app.captioning.ui.TranslationState
import com.quavador.R
import com.quavador.feature.captioning.service.CaptionFloatingService

/**
 * Holds the service and the hosting view so the content can move the window and stop the service;
 * invoking the instance composes the content.
 */
class CaptionOverlayLambda(private val service: CaptionFloatingService, private val view: ComposeView) {
    @Composable
    operator fun invoke() {
        // Recomposes on each new caption; a null caption hides the caption area and switches the
        // collapsed-strip glyphs.
        val segment = TranslationState.captionFlow.collectAsState().value
        // Holds the CaptionMode; only BILINGUAL draws the first caption line.
        val bilingual = TranslationState.translationOnlyFlow.collectAsState().value

        // 只读展示状态
        val readOnly = TranslationState.readyFlagFlow.collectAsState()

        // Kept only with remember, so the content always starts expanded when it enters
        // composition.
        var expanded by remember { mutableStateOf(true) }

        // 拖动悬浮窗，挂在底部拖动提示上
        val dragModifier = Modifier
            .pointerInput(Unit) {
                // Keyed on Unit, so recomposition does not restart the gesture detector.
                detectDragGestures { change, dragAmount ->
                    change.consume()
                    // Deltas are summed in service fields, so the running offset outlives
                    // recomposition.
                    service.touchOffsetX += dragAmount.x
                    service.touchOffsetY += dragAmount.y
                    // The cast requires the view to carry WindowManager.LayoutParams; any other
                    // params type throws here.
                    val params = view.layoutParams as WindowManager.LayoutParams
                    val display = service.getDisplaySize()
                    // Position is the stored base plus the whole summed offset, clamped to
                    // 0..width-48. For example, with width 1080 and base 100, an offset of -150.7
                    // truncates to -150, giving -50, which is clamped to 0. The offset itself is
                    // never clamped, so after pushing past an edge the window moves back only once
                    // the drag has undone the excess.
                    params.x = (service.pendingWidth + service.touchOffsetX.toInt())
                        .coerceIn(0, display.x - 48)
                    params.y = (service.pendingHeight + service.touchOffsetY.toInt())
                        .coerceIn(0, display.y - 48)
                    // The params are read from view but applied to service.composeView, which must
                    // be non-null here or the !! throws.
                    service.windowManager.updateViewLayout(service.composeView!!, params)
                }
            }

        // Modifiers apply in order, so the first padding is a margin outside the rounded
        // translucent background and the second is spacing inside it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 4.dp)
                .background(Color.Black.copy(alpha = 0.78f), RoundedCornerShape(12.dp))
                .padding(horizontal = 8.dp, vertical = 4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 顶行
            if (expanded) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Both language codes are collected only while the top bar is shown.
                    val zhLang = TranslationState.zhLanguageCodeFlow.collectAsState()
                    val enLang = TranslationState.enLanguageCodeFlow.collectAsState()

                    // A pick writes straight into the flow and recomposes the picker; this picker
                    // offers languages, the second offers translationLanguages.
                    MiniLangPicker(zhLang.value, TranslationState.languages) { studty ->
                        TranslationState.zhLanguageCodeFlow.value = studty
                    }
                    // 同步
                    IconButton(onClick = {
                        TranslationState.translationOnlyFlow.value =
                            if (TranslationState.translationOnlyFlow.value == CaptionMode.ZH) CaptionMode.BILINGUAL else CaptionMode.ZH
                    }, modifier = Modifier.size(22.dp)) {
                        // The enclosing button maps ZH to BILINGUAL and every other mode to ZH;
                        // the icon is green exactly when BILINGUAL is active.
                        Icon(
                            Icons.Default.Sync,
                            "同步",
                            tint = if (TranslationState.translationOnlyFlow.collectAsState().value == CaptionMode.BILINGUAL)
                                Color.Green else MaterialTheme.colorScheme.primary,
                            modifier = Modifier.size(16.dp)
                        )
                    }

                    MiniLangPicker(enLang.value, onPick = { studty ->
                        TranslationState.enLanguageCodeFlow.value = studty
                    }, options = TranslationState.translationLanguages)

                    // Flips the flag that readOnly collects, switching the icon below between the
                    // lock and note glyphs.
                    IconButton(
                        onClick = {
                            TranslationState.readyFlagFlow.value = !TranslationState.readyFlagFlow.value
                        },
                        modifier = Modifier.size(28.dp)
                    ) {
                        if (readOnly.value) {
                            Icon(
                                Icons.Default.Lock,
                                contentDescription = "锁定",
                                modifier = Modifier.size(16.dp),
                                tint = MaterialTheme.colorScheme.primary
                            )
                        } else {
                            Icon(
                                Icons.AutoMirrored.Filled.EventNote,
                                contentDescription = "对话框",
                                modifier = Modifier.size(16.dp),
                                tint = Color.White.copy(alpha = 0.7f)
                            )
                        }
                    }

                    // Collapsing changes only local state; the caption lines below keep updating.
                    IconButton(onClick = { expanded = false }, modifier = Modifier.size(28.dp)) {
                        Icon(
                            Icons.Default.Remove,
                            "最小化",
                            tint = Color.White.copy(alpha = 0.6f),
                            modifier = Modifier.size(16.dp)
                        )
                    }
                    IconButton(onClick = {
                        service.stopSelf()
                    }, modifier = Modifier.size(28.dp)) {
                        Icon(
                            Icons.Default.Close,
                            "关闭",
                            tint = Color.Red.copy(alpha = 0.7f),
                            modifier = Modifier.size(16.dp)
                        )
                    }
                }
            } else {
                // The whole strip is the tap target that restores the top bar.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { expanded = true }
                        .padding(vertical = 2.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Center
                ) {
                    // Three middle dots when a caption exists, three bullets when it is null.
                    Text(if (segment != null) "···" else "● ● ●", color = Color.White.copy(alpha = 0.35f), fontSize = 10.sp)
                }
            }

            // 字幕区
            if (segment != null) {
                // Only in BILINGUAL mode is the pair's first element drawn, above the second
                // element, smaller, dimmer and cut to two lines.
                if (bilingual == CaptionMode.BILINGUAL) {
                    val deviceLang = segment.first
                    if (deviceLang.isNotBlank()) {
                        Text(
                            text = deviceLang,
                            color = Color.White.copy(alpha = 0.75f),
                            fontSize = 13.sp,
                            lineHeight = 18.sp,
                            maxLines = 2
                        )
                    }
                }
                // The second element is drawn in every mode, larger and brighter, up to three
                // lines; a blank element is skipped rather than leaving an empty row.
                val originalLang = segment.second
                if (originalLang.isNotBlank()) {
                    Text(
                        text = originalLang,
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 22.sp,
                        maxLines = 3
                    )
                }
            }

            // 拖动提示
            Box(
                modifier = Modifier.fillMaxWidth().then(dragModifier).padding(vertical = 4.dp),
                contentAlignment = Alignment.Center
            ) {
                // Only this bottom strip carries dragModifier, so drags elsewhere do not move the
                // window.
                Text(
                    stringResource(R.string.caption_drag_handle),
                    color = Color.White.copy(alpha = 0.2f),
                    fontSize = 9.sp
                )
            }
        }
    }
}
