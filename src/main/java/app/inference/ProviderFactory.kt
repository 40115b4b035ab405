package app.inference

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.media.AudioManager
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode
import androidx.compose.material.ripple.AndroidRippleIndicationInstance
import androidx.compose.material.ripple.AndroidRippleNode
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.text.platform.style.ShaderBrushSpan
import androidx.fragment.app.I_2
import androidx.lifecycle.a0_2
import androidx.room.f0
import app.common.DocumentUriRef
import app.common.RefHolder
import app.counter.DescriptorBuilder
import app.counter.FlowUtils
import app.lifecycle.LifecycleOwnerHolder
import app.lifecycle.OwnerObserver
import app.memo.speech.TtsEngine
import app.serialization.PolymorphicHolder
import app.sqlite.SqliteOpenHelper
import app.sqlite.SqliteOpenHelperImpl
import app.transaction.SuspendingDatabaseHolder
import app.ui2.ScanMode
import app.draviren.ui.DraviRenFlag
import com.quavador.core.data.db.AppDatabase_Impl
import com.quavador.feature.captioning.service.CaptionFloatingService
import com.quavador.feature.draviren.DraviRenViewModel
import com.quavador.floatingball.ClipboardReadActivity
import dagger.hilt.android.EntryPointAccessors
import java.io.File
import java.util.concurrent.Callable

/**
 * Deferred initializer that runs one of several actions on [target], chosen by [kind].
 */
public class ProviderFactory(
    val target: Any?,
    val kind: Int,
) : () -> Any? {
    /**
     * Each kind expects target to be of the matching type; a mismatch throws ClassCastException
     * when invoked. Any kind outside 0 to 25 takes the last branch.
     */
    override operator fun invoke(): Any? = when (kind) {
        // The private preferences file is opened only when the lazy value is first read, not when
        // the factory is built.
        0 -> (target as AppScope).context.getSharedPreferences(
            "apex_usage_prefs",
            Context.MODE_PRIVATE,
        )

        1 -> (target as TtsEngine).context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        2 -> {
            (target as CaptionFloatingService).stopSelf()
            Unit
        }

        3 -> {
            val structuralSig = (target as LazyListState).layoutInfo
            // The pair is (last visible index, total item count), both read from one layoutInfo;
            // an empty or unlaid list gives (-1, 0).
            Pair(structuralSig.visibleItemsInfo.lastOrNull()?.index ?: -1, structuralSig.totalItemsCount)
        }

        // The cast throws if the state holds anything other than a Boolean.
        4 -> (target as DraviRenFlag).enabledState.value as Boolean
        5 -> (target as Array<Any?>).iterator()
        // ":memory:" is the SQLite name for an in-memory database, so nothing is written to a
        // file.
        6 -> (target as DocumentUriRef).open(":memory:")
        7 -> (target as SuspendingDatabaseHolder).database.open((target as SuspendingDatabaseHolder).name)
        8 -> {
            val holder = target as LifecycleOwnerHolder
            holder.lifecycle.a(OwnerObserver(holder, 0))
            Unit
        }

        9 -> {
            (target as DraviRenViewModel).onScanModeChanged(ScanMode.GALLERY)
            Unit
        }

        10 -> {
            val applicationContext = (target as ClipboardReadActivity).applicationContext
            EntryPointAccessors.fromApplication(
                applicationContext,
                ClipboardReadActivity.BridgeEntryPoint::class.java,
            ).bridge()
        }

        11 -> TextAnnotatedStringNode.c(target as TextAnnotatedStringNode)
        12 -> TextStringSimpleNode.b(target as TextStringSimpleNode)
        13 -> AndroidRippleIndicationInstance.b(target as AndroidRippleIndicationInstance)
        14 -> AndroidRippleNode.a(target as AndroidRippleNode)
        15 -> SnapshotStateObserver.a(target as SnapshotStateObserver)
        16 -> androidx.lifecycle.O_2.g(target as a0_2)
        17 -> {
            (target as Runnable).run()
            Unit
        }

        // The Callable's result is returned unchanged and its exceptions propagate to the caller.
        18 -> (target as Callable<*>).call()
        19 -> (target as f0).let {
            val query = it.b()
            (it.a as androidx.room.O_2).compileStatement(query)
        }

        20 -> {
            (target as I_2).reportFullyDrawn()
            // This branch yields null, while other side-effect branches yield Unit.
            null
        }

        21 -> (target as SqliteOpenHelper).let { spec ->
            val helper: SQLiteOpenHelper
            // Only a named database can move to noBackupFilesDir. A null name always takes the
            // else branch and is passed on as null.
            if (spec.name != null && spec.useNoBackupDirectory) {
                val noBackupFilesDir = spec.context.noBackupFilesDir
                // For example, the name "app.db" becomes <noBackupFilesDir>/app.db as an absolute
                // path.
                val absolutePath = File(noBackupFilesDir, spec.name).absolutePath
                helper = SqliteOpenHelperImpl(
                    spec.context,
                    absolutePath,
                    RefHolder(20, 0.toByte()),
                    spec.callback,
                    spec.fallbackToDestructive,
                )
            } else {
                helper = SqliteOpenHelperImpl(
                    spec.context,
                    spec.name,
                    RefHolder(20, 0.toByte()),
                    spec.callback,
                    spec.fallbackToDestructive,
                )
            }
            // The write-ahead-log flag is set before the helper is returned, so callers get it
            // already configured.
            helper.apply {
                setWriteAheadLoggingEnabled(spec.writeAheadLogging)
            }
        }

        22 -> AppDatabase_Impl.b(target as AppDatabase_Impl)
        23 -> ShaderBrushSpan.a(target as ShaderBrushSpan)
        // Returns target itself.
        24 -> target
        25 -> (target as PolymorphicHolder).let {
            val descriptor = a.a_2.s(
                "kotlinx.serialization.Polymorphic",
                z3.c_2.e,
                emptyArray<z3.f_2>(),
                DescriptorBuilder(it, 22),
            )
            z3.b_2(descriptor, it.serialContext as j3.c_2)
        }

        else -> (target as z3.g_2).let {
            FlowUtils.compute(it, it.j)
        }
    }
}
