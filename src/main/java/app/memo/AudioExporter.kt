/*
 * Encodes 16 kHz mono int16 PCM chunks into a compressed container through MediaCodec and
 * MediaMuxer, or writes them unchanged behind a 44-byte WAV header. In encodeToFile a single loop
 * alternates between filling one encoder input buffer from a flattened sample iterator and
 * draining one output buffer into the muxer. The muxer track is added only when the encoder first
 * reports its output format. Codec and muxer are released in a finally block however the loop
 * ends.
 */
package app.memo

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaMuxer
import java.io.FileDescriptor
import java.io.OutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Writes a list of int16 PCM chunks (16 kHz, mono) to a [FileDescriptor] using
 * Android's [MediaCodec] + [MediaMuxer].
 */
internal object AudioExporter {
    /**
     * Encodes [chunks] with [mimeType] and muxes the result into [fd].
     *
     * @param outputFormat a [MediaMuxer.OutputFormat] constant.
     * @param mimeType the encoder's MIME type.
     * @param bitrateBps target bitrate in bits/s.
     * @param chunks the PCM chunks to encode.
     */
    fun encodeToFile(
        fd: FileDescriptor,
        outputFormat: Int,
        mimeType: String,
        bitrateBps: Int,
        chunks: List<ShortArray>,
    ) {
        // Fixed at 16 kHz mono; the presentation times computed below assume exactly these values.
        val sampleRate = 16000
        val channelCount = 1
        val format =
            MediaFormat.createAudioFormat(mimeType, sampleRate, channelCount).apply {
                setInteger(MediaFormat.KEY_BIT_RATE, bitrateBps)
                // Requests 8192-byte input buffers, but the fill loop still goes by each buffer's
                // actual remaining space.
                setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 8192)
                if (mimeType == MediaFormat.MIMETYPE_AUDIO_AAC) {
                    setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
                }
            }

        val codec = MediaCodec.createEncoderByType(mimeType)
        // If configuring, starting or opening the muxer fails, the codec is released before
        // rethrowing, since the finally block below is not yet in effect.
        val muxer =
            try {
                codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
                codec.start()
                MediaMuxer(fd, outputFormat)
            } catch (e: Throwable) {
                codec.release()
                throw e
            }

        val info = MediaCodec.BufferInfo()
        // Flattens all chunks into one sample stream, so codec buffers fill regardless of where
        // chunk boundaries fall.
        val sampleIter = chunks.asSequence().flatMap { it.asSequence() }.iterator()

        var muxerStarted = false
        var trackIndex = -1
        var totalSamplesQueued = 0L
        var inputDone = false
        var eos = false

        try {
            while (!eos) {
                // Queue at most one input buffer per iteration until all samples are consumed.
                if (!inputDone) {
                    val inputIndex = codec.dequeueInputBuffer(10_000L)
                    if (inputIndex >= 0) {
                        val buf = codec.getInputBuffer(inputIndex)!!
                        buf.clear()
                        var written = 0
                        // Each int16 sample needs two bytes, so filling stops when fewer than two
                        // bytes remain or samples run out.
                        while (buf.remaining() >= 2 && sampleIter.hasNext()) {
                            buf.putShort(sampleIter.next())
                            written++
                        }
                        // End of stream is flagged on the buffer carrying the last samples; with
                        // no samples at all, the first buffer goes out empty with the flag.
                        val endOfStream = !sampleIter.hasNext()
                        if (endOfStream) inputDone = true
                        // Timestamp comes from samples queued before this buffer, e.g. 4096
                        // samples give 1,000,000 × 4096 / 16000 = 256,000 µs.
                        val presentationUs = 1_000_000L * totalSamplesQueued / sampleRate
                        codec.queueInputBuffer(
                            inputIndex,
                            0,
                            written * 2,
                            presentationUs,
                            if (endOfStream) MediaCodec.BUFFER_FLAG_END_OF_STREAM else 0,
                        )
                        totalSamplesQueued += written
                    }
                }

                // Drain one output buffer; the loop ends once the encoder reports end of stream.
                val outputIndex = codec.dequeueOutputBuffer(info, 10_000L)
                when {
                    // The track can only be added once the encoder announces its actual output
                    // format, and it is added just once.
                    outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                        if (!muxerStarted) {
                            trackIndex = muxer.addTrack(codec.outputFormat)
                            muxer.start()
                            muxerStarted = true
                        }
                    }
                    outputIndex >= 0 -> {
                        eos = info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0
                        // Codec-config buffers are skipped because the muxer gets that data from
                        // the track format; empty buffers and any arriving before the muxer starts
                        // are released unwritten.
                        if (muxerStarted && info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG == 0 && info.size > 0) {
                            val buf = codec.getOutputBuffer(outputIndex)!!
                            muxer.writeSampleData(trackIndex, buf, info)
                        }
                        codec.releaseOutputBuffer(outputIndex, false)
                    }
                }
            }
        } finally {
            // Muxer stop is called only if start succeeded; release runs in every case.
            codec.stop()
            codec.release()
            if (muxerStarted) {
                muxer.stop()
            }
            muxer.release()
        }
    }

    /**
     * Writes a RIFF/WAV file containing [chunks] (16 kHz, mono, 16-bit PCM) to [out].
     *
     * 44-byte header followed by raw PCM data. The stream close is owned by the caller.
     */
    fun writeWav(
        out: OutputStream,
        chunks: List<ShortArray>,
    ) {
        val totalSamples = chunks.sumOf { it.size }
        val dataSize = totalSamples * 2
        val sampleRate = 16000
        val numChannels = 1
        val bitsPerSample = 16
        // For 16 kHz mono 16-bit this gives 32,000 bytes/s and a 2-byte block per frame.
        val byteRate = sampleRate * numChannels * bitsPerSample / 8
        val blockAlign = numChannels * bitsPerSample / 8

        out.write("RIFF".toByteArray())
        // RIFF size counts everything after these first eight bytes: 36 header bytes plus data,
        // e.g. 16,000 samples give 32,000 + 36 = 32,036.
        out.write(intToLeBytes(36 + dataSize))
        out.write("WAVE".toByteArray())
        out.write("fmt ".toByteArray())
        out.write(intToLeBytes(16))
        out.write(shortToLeBytes(1)) // PCM format
        out.write(shortToLeBytes(numChannels.toShort()))
        out.write(intToLeBytes(sampleRate))
        out.write(intToLeBytes(byteRate))
        out.write(shortToLeBytes(blockAlign.toShort()))
        out.write(shortToLeBytes(bitsPerSample.toShort()))
        out.write("data".toByteArray())
        out.write(intToLeBytes(dataSize))

        // Write PCM data in blocks of up to 2048 samples.
        val buf = ByteBuffer.allocate(8192).order(ByteOrder.LITTLE_ENDIAN)
        for (chunk in chunks) {
            var offset = 0
            while (offset < chunk.size) {
                buf.clear()
                val toWrite = minOf(2048, chunk.size - offset)
                var written = 0
                while (written < toWrite && offset + written < chunk.size) {
                    buf.putShort(chunk[offset + written])
                    written++
                }
                // Writes only the bytes filled for this block, so a shorter final block adds no
                // padding.
                out.write(buf.array(), 0, buf.position())
                offset += toWrite
            }
        }
    }

    fun shortToLeBytes(v: Short): ByteArray =
        ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(v).array()

    fun intToLeBytes(v: Int): ByteArray =
        ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(v).array()
}
