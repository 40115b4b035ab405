package app.inference

import android.content.Context
import android.content.SharedPreferences
import app.fontscale.FontScale
import app.fontscale.FontScaleCodec
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.io.File
import java.util.Locale

/**
 * Persisted user settings: model directories, font scale, language selection.
 * - Font scale per screen
 * - Spoken-language selection (which langs the user can speak into)
 * - Target-language selection (which langs the user can translate to)
 * - Model download + discovery state (Whisper, SenseVoice, CAM++, LLM, MT)
 */
class ModelSettings(
    val context: Context,
) {
    /**
     * ProviderLambda fills these slots on first read. Kind 0 must yield SharedPreferences
     * because prefs casts to it.
     */
    private val prefsLazy: Lazy<Any?> = lazy(ProviderLambda(this, 0))
    val themeModeStateLazy: Lazy<Any?> = lazy(ProviderLambda(this, 1))
    val themeModeLazy: Lazy<Any?> = lazy(ProviderLambda(this, 2))
    @get:JvmName("sharedPrefs")
    val prefs: SharedPreferences get() = prefsLazy.value as SharedPreferences

    /** The same preferences, under the getter name Kotlin callers use. */
    fun getPrefs(): SharedPreferences = prefs

    val appContext: Context get() = context

    /**
     * Theme mode ("system", "light" or "dark"): the writable flow (ProviderLambda kind 1, seeded
     * from theme_mode) and its read-only view (kind 2), which SettingsViewModel reads.
     */
    @Suppress("UNCHECKED_CAST")
    val themeModeState: MutableStateFlow<String> get() = themeModeStateLazy.value as MutableStateFlow<String>
    @Suppress("UNCHECKED_CAST")
    val themeMode: StateFlow<String> get() = themeModeLazy.value as StateFlow<String>

    /**
     * Font scales are read once at construction, so prefs opens when ModelSettings is built.
     */
    private val dialogueFontScale =
        MutableStateFlow(FontScaleCodec.parse(prefs.getString("font_scale_dialogue", null)))
    val dialogueFontScaleFlow =
        dialogueFontScale.asStateFlow()
    private val captionFontScale =
        MutableStateFlow(FontScaleCodec.parse(prefs.getString("font_scale_caption", null)))
    val captionFontScaleFlow =
        captionFontScale.asStateFlow()
    private val memoFontScale =
        MutableStateFlow(FontScaleCodec.parse(prefs.getString("font_scale_memo", null)))
    val memoFontScaleFlow =
        memoFontScale.asStateFlow()
    private val scanFontScale =
        MutableStateFlow(FontScaleCodec.parse(prefs.getString("font_scale_scan", null)))
    val scanFontScaleFlow =
        scanFontScale.asStateFlow()
    val dialogueFontScaleState: MutableStateFlow<FontScale> get() = dialogueFontScale
    val captionFontScaleState: MutableStateFlow<FontScale> get() = captionFontScale
    val memoFontScaleState: MutableStateFlow<FontScale> get() = memoFontScale
    val scanFontScaleState: MutableStateFlow<FontScale> get() = scanFontScale

    /** Spoken/input language codes the user can speak into. Defaults to the device
     * language plus en, zh and zh-TW. */
    val spokenLangs: MutableStateFlow<Set<String>> =
        MutableStateFlow(
            prefs.getStringSet("custom_spoken_langs", null)?.toSet()
                ?: setOf(LanguageCodes.resolveLanguageCode(LanguageCodes.supportedLanguageCodes), "en", "zh", "zh-TW"),
        )
    /**
     * Until a selection is saved, the default set removes duplicates. On an English or zh-TW
     * device it is {en, zh, zh-TW}.
     */
    val spokenLangsFlow: StateFlow<Set<String>> =
        spokenLangs.asStateFlow()

    /** Target language codes the user can translate to. */
    private val targetLangs: MutableStateFlow<Set<String>> =
        MutableStateFlow(
            prefs.getStringSet("custom_target_langs", null)?.toSet()
                ?: setOf(LanguageCodes.resolveLanguageCode(LanguageCodes.supportedLanguageCodes), "en", "zh", "zh-TW"),
        )
    val targetLangsFlow: StateFlow<Set<String>> =
        targetLangs.asStateFlow()

    /**
     * This is a snapshot of the current value and does not follow later changes.
     */
    var targetLanguages: Set<String> get() = targetLangs.value
        set(value) = setTargetLanguages(LinkedHashSet(value))

    /**
     * The flow updates at once, while apply() persists asynchronously. Preferences keep a string
     * set without order, so the LinkedHashSet order is lost after a reload.
     */
    fun setSpokenLanguages(langs: LinkedHashSet<String>) {
        this.spokenLangs.value = langs
        prefs.edit().putStringSet("custom_spoken_langs", langs).apply()
    }

    fun setSpokenLanguages(langs: Set<String>) = setSpokenLanguages(LinkedHashSet(langs))

    fun setTargetLanguages(langs: LinkedHashSet<String>) {
        this.targetLangs.value = langs
        prefs.edit().putStringSet("custom_target_langs", langs).apply()
    }

    /** Whether the user opted for the floating ball overlay. */
    val isFloatingBallEnabled: Boolean get() = prefs.getBoolean("floating_ball_enabled", false)

    /**
     * The medium path wins over the small one. The value is null when neither key is stored.
     */
    val whisperModelDir: String?
        get() = prefs.getString("whisper_medium_dir", null)
            ?: prefs.getString("whisper_small_dir", null)

    /** Checks if CAM++ voiceprint model is downloaded and ready. */
    public val isCampplusModelReady: Boolean
        get() {
            val campplusFile = File(context.filesDir, "models/campplus.onnx")
            // A file of 20,000,000 bytes or less counts as not ready, for example a partial
            // download.
            return campplusFile.exists() && campplusFile.length() > 20_000_000
        }

    val isWhisperBaseModelPresent: Boolean
        get() = findModelDir(
            "whisper_medium_dir",
            listOf("models/asr/whisper_base"),
        )

    val isSenseVoiceModelPresent: Boolean
        get() {
            val modelFile = File(context.filesDir, "models/asr/sensevoice/model.int8.onnx")
            return modelFile.exists()
        }

    /**
     * Returns true for a stored directory that exists and is non-empty. Otherwise it returns true
     * for the first non-empty candidate under filesDir and saves that path under key. A null
     * list() counts as empty.
     */
    fun findModelDir(key: String, candidates: List<String>): Boolean {
        val current = prefs.getString(key, null)
        if (current != null) {
            val path = File(current)
            if (path.isDirectory && (path.list()?.isNotEmpty() == true)) return true
        }
        for (relative in candidates) {
            val dir = File(context.filesDir, relative)
            if (dir.isDirectory && (dir.list()?.isNotEmpty() == true)) {
                // commit() writes synchronously, so the found path is stored before returning
                // true.
                prefs.edit().putString(key, dir.absolutePath).commit()
                return true
            }
        }
        return false
    }

    // ─── Download management ─────────────────────────────────────────────────
    // Tracks download IDs for each model (LLM, MT, CAM++).

    /** Stores the Android [DownloadManager] request ID for CAMPPlus download. */
    public fun setCampplusDownloadId(id: Long) {
        prefs.edit().putLong("campplus_download_id", id).apply()
    }

    /** Stores the path of the CAM++ speaker model copied under filesDir. */
    fun setCampplusModelPath(path: String) {
        prefs.edit().putString("campplus_model_path", path).apply()
    }

    /** Stores download ID for LLM download to allow progress polling. */
    fun setLlmDownloadId(id: Long) {
        prefs.edit().putLong("llm_download_id", id).apply()
    }

    /** Stores download ID for the machine-translation model download. */
    fun setMtDownloadId(id: Long) {
        prefs.edit().putLong("mt_download_id", id).apply()
    }

    /** Stores the downloaded machine-translation model path. */
    fun setMtModelPath(path: String) {
        prefs.edit().putString("mt_model_path", path).apply()
    }

    companion object {
        fun defaultLanguage(): String {
            // A language code that is not two letters, such as "yue", falls back to "en".
            val code = Locale.getDefault().language?.takeIf { it.length == 2 } ?: "en"
            return if (code == "zh") "zh" else code
        }
    }
}
