/*
 * Builds five fixed download packs for speech-recognition models when the class loads. Each pack
 * pairs an AsrModel type with an ordered list of DownloadMirror entries and a string resource for
 * its settings description. The static block is the only writer, so every field is set before any
 * code can read it, and all callers share the same pack objects.
 */
package app.settings;

import com.quavador.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

/* ---------------------------------------------------------------------------
 *  constants / data
 * ------------------------------------------------------------------------- */

public abstract class AsrModels {
    /**
     * Assigned only in the static block below; as static final fields they cannot change after
     * class initialisation.
     */
    public static final AsrDownloadPack jaModel;
    public static final AsrDownloadPack koModel;
    public static final AsrDownloadPack senseVoiceModel;
    public static final AsrDownloadPack whisperModel;
    public static final AsrDownloadPack zhEnModel;

    static {
        AsrModel zhEnType = AsrModel.ZH_EN;
        // The three mirrors, labelled GitHub, HF and HF Mirror, all name the same archive file;
        // listOf keeps the array order, so a caller walking the list meets the GitHub entry first.
        List zhEnMirrors = CollectionsKt.listOf(new DownloadMirror[]{new DownloadMirror("GitHub", "https://github.com/k2-fsa/sherpa-onnx/releases/download/asr-models/sherpa-onnx-streaming-zipformer-bilingual-zh-en-2023-02-20.tar.bz2"), new DownloadMirror("HF", "https://huggingface.co/csukuangfj/sherpa-onnx-streaming-zipformer-bilingual-zh-en-2023-02-20/resolve/main/sherpa-onnx-streaming-zipformer-bilingual-zh-en-2023-02-20.tar.bz2"), new DownloadMirror("HF Mirror", "https://hf-mirror.com/csukuangfj/sherpa-onnx-streaming-zipformer-bilingual-zh-en-2023-02-20/resolve/main/sherpa-onnx-streaming-zipformer-bilingual-zh-en-2023-02-20.tar.bz2")});
        // The third argument is the description resource shown for this pack.
        zhEnModel = new AsrDownloadPack(zhEnType, zhEnMirrors, R.string.settings_extra_asr_desc_zhen);
        AsrModel jaType = AsrModel.JA;
        List jaMirrors = CollectionsKt.listOf(new DownloadMirror[]{new DownloadMirror("GitHub", "https://github.com/k2-fsa/sherpa-onnx/releases/download/asr-models/sherpa-onnx-streaming-zipformer-japanese-2025-04-19.tar.bz2"), new DownloadMirror("HF", "https://huggingface.co/csukuangfj/sherpa-onnx-streaming-zipformer-japanese-2025-04-19/resolve/main/sherpa-onnx-streaming-zipformer-japanese-2025-04-19.tar.bz2"), new DownloadMirror("HF Mirror", "https://hf-mirror.com/csukuangfj/sherpa-onnx-streaming-zipformer-japanese-2025-04-19/resolve/main/sherpa-onnx-streaming-zipformer-japanese-2025-04-19.tar.bz2")});
        jaModel = new AsrDownloadPack(jaType, jaMirrors, R.string.settings_extra_asr_desc_ja);
        AsrModel koType = AsrModel.KO;
        List koMirrors = CollectionsKt.listOf(new DownloadMirror[]{new DownloadMirror("GitHub", "https://github.com/k2-fsa/sherpa-onnx/releases/download/asr-models/sherpa-onnx-streaming-zipformer-korean-2024-06-16.tar.bz2"), new DownloadMirror("HF", "https://huggingface.co/csukuangfj/sherpa-onnx-streaming-zipformer-korean-2024-06-16/resolve/main/sherpa-onnx-streaming-zipformer-korean-2024-06-16.tar.bz2"), new DownloadMirror("HF Mirror", "https://hf-mirror.com/csukuangfj/sherpa-onnx-streaming-zipformer-korean-2024-06-16/resolve/main/sherpa-onnx-streaming-zipformer-korean-2024-06-16.tar.bz2")});
        koModel = new AsrDownloadPack(koType, koMirrors, R.string.settings_extra_asr_desc_ko);
        // The whisper pack passes null where the others pass a description resource, so code that
        // reads a pack's description has to handle a missing one here.
        whisperModel = new AsrDownloadPack(AsrModel.WHISPER, CollectionsKt.listOf(new DownloadMirror[]{new DownloadMirror("GitHub", "https://github.com/k2-fsa/sherpa-onnx/releases/download/asr-models/sherpa-onnx-whisper-medium.tar.bz2"), new DownloadMirror("HF", "https://huggingface.co/csukuangfj/sherpa-onnx-whisper-medium/resolve/main/sherpa-onnx-whisper-medium.tar.bz2"), new DownloadMirror("HF Mirror", "https://hf-mirror.com/csukuangfj/sherpa-onnx-whisper-medium/resolve/main/sherpa-onnx-whisper-medium.tar.bz2")}), null);
        AsrModel senseVoiceType = AsrModel.SENSEVOICE;
        // This list has only one mirror, built with the single-element listOf overload, so a
        // pack's mirror list can hold one entry as well as three.
        List senseVoiceMirrors = CollectionsKt.listOf(new DownloadMirror("GitHub", "https://github.com/k2-fsa/sherpa-onnx/releases/download/asr-models/sherpa-onnx-sense-voice-zh-en-ja-ko-yue-2024-07-17.tar.bz2"));
        senseVoiceModel = new AsrDownloadPack(senseVoiceType, senseVoiceMirrors, R.string.settings_extra_asr_desc_sensevoice);
    }
}
