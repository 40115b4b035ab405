// Stand-in for the sherpa-onnx speech engine (not served): the shared "speech" of the stand-ins.
// The stand-in TTS speaks a text as one short tone per character and the stand-in recognizers decode
// such audio back into the text:
//  - printable ASCII c (33..126): one tone (amplitude 0.5) at 600 + 25 * (c - 32) Hz (625..2950 Hz);
//  - any other UTF-16 unit c (not whitespace or control, so CJK too): a chord of three tones (0.2 each),
//    one per base-41 digit of c, in bands starting at 3100, 4200 and 5300 Hz (25 Hz steps, up to 6300 Hz);
//  - whitespace and control characters: a pause (a word gap);
//  - each tone lasts 70 ms (5 ms ramps) and is followed by 30 ms of silence; a word gap adds 150 ms; the
//    audio starts and ends with 50 ms of silence; speed > 1 shortens all of these;
//  - a voice hum (0.2) at 150 + 40 * (speakerId mod 8) Hz runs under every tone: it is the speaker's
//    pitch, which the speaker embedding reads and the recognizers ignore.
// Decoding works at 16 kHz (other rates are resampled linearly): 5 ms frames, a frame is voiced when its
// RMS passes 0.01, a tenth of the loudest frame so far and 2.5 times the noise floor; a voiced run is one
// character (cut at 0.5 s), analysed with a Goertzel scan over the tone slots and kept when its tone(s)
// hold at least 40 % of the run's energy; a silence of 90 ms or more between two characters gives a space.
package com.k2fsa.sherpa.onnx

import java.io.File
import java.io.FileNotFoundException
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

internal object ToneCodec {
    const val RATE = 16000
    const val TONE_MS = 70
    const val GAP_MS = 30
    const val WORD_GAP_MS = 150
    const val FRAME = 80 // 5 ms at 16 kHz
    const val SPACE_GAP_SAMPLES = 90 * RATE / 1000

    const val ASCII_BASE = 600.0
    const val STEP = 25.0
    val CHORD_BASE = doubleArrayOf(3100.0, 4200.0, 5300.0)
    const val RADIX = 41

    fun humHz(speakerId: Int): Double = 150.0 + 40.0 * Math.floorMod(speakerId, 8)

    fun asciiHz(c: Int): Double = ASCII_BASE + STEP * (c - 32)

    /** Frequencies of one character, or null for a pause. */
    fun tones(ch: Char): DoubleArray? {
        val c = ch.code
        if (c in 33..126) return doubleArrayOf(asciiHz(c))
        if (Character.isWhitespace(ch) || Character.isISOControl(ch)) return null
        return doubleArrayOf(
            CHORD_BASE[0] + STEP * (c % RADIX),
            CHORD_BASE[1] + STEP * ((c / RADIX) % RADIX),
            CHORD_BASE[2] + STEP * (c / (RADIX * RADIX)),
        )
    }

    /** Speaks [text] at [rate] Hz; [speed] > 1 shortens every tone and pause. */
    fun synthesize(text: String, speakerId: Int, speed: Float, rate: Int): FloatArray {
        if (text.none { tones(it) != null }) return FloatArray(0)
        val sp = if (speed > 0f) speed.toDouble() else 1.0
        fun n(ms: Int) = (ms * rate / 1000.0 / sp).roundToInt()
        val out = ArrayList<Float>()
        fun silence(count: Int) { repeat(count) { out.add(0f) } }
        val hum = humHz(speakerId)
        silence(n(50))
        var pendingGap = false
        for (ch in text) {
            val f = tones(ch)
            if (f == null) { pendingGap = true; continue }
            if (pendingGap && out.size > n(50)) silence(n(WORD_GAP_MS))
            pendingGap = false
            val len = n(TONE_MS)
            val ramp = max(1, n(5))
            val amp = if (f.size == 1) 0.5 else 0.2
            for (i in 0 until len) {
                val t = i.toDouble() / rate
                val env = min(1.0, min(i + 1.0, (len - i).toDouble()) / ramp)
                var v = 0.2 * sin(2 * PI * hum * t)
                for (hz in f) v += amp * sin(2 * PI * hz * t)
                out.add((v * env).toFloat())
            }
            silence(n(GAP_MS))
        }
        silence(n(50))
        return out.toFloatArray()
    }

    /** Linear resampling of [samples] from [rate] to 16 kHz. */
    fun to16k(samples: FloatArray, rate: Int): FloatArray {
        if (rate == RATE || rate <= 0 || samples.isEmpty()) return samples
        val outLen = (samples.size.toLong() * RATE / rate).toInt()
        val ratio = rate.toDouble() / RATE
        return FloatArray(outLen) { i ->
            val pos = i * ratio
            val j = pos.toInt()
            val frac = (pos - j).toFloat()
            val a = samples[min(j, samples.size - 1)]
            val b = samples[min(j + 1, samples.size - 1)]
            a + (b - a) * frac
        }
    }

    fun rms(x: FloatArray, from: Int, to: Int): Float {
        if (to <= from) return 0f
        var s = 0.0
        for (i in from until to) s += x[i].toDouble() * x[i]
        return sqrt(s / (to - from)).toFloat()
    }

    /** Goertzel power of [hz] in x[from, to), scaled so a sine of amplitude a gives about a*a*n/2. */
    fun power(x: FloatArray, from: Int, to: Int, hz: Double, rate: Int = RATE): Double {
        val w = 2 * PI * hz / rate
        val coeff = 2 * cos(w)
        var s1 = 0.0
        var s2 = 0.0
        for (i in from until to) {
            val s0 = x[i] + coeff * s1 - s2
            s2 = s1
            s1 = s0
        }
        val p = s1 * s1 + s2 * s2 - coeff * s1 * s2
        return 2 * p / max(1, to - from)
    }

    /** The character a voiced run of 16 kHz samples stands for, or null when it is no clean tone. */
    fun classify(seg: FloatArray): Char? {
        var from = 0
        var to = seg.size
        if (to - from > 480) { from += 120; to -= 120 }
        if (to - from < 240) return null
        var energy = 0.0
        for (i in from until to) energy += seg[i].toDouble() * seg[i]
        if (energy <= 0.0) return null
        var bestA = -1
        var pA = 0.0
        for (c in 33..126) {
            val p = power(seg, from, to, asciiHz(c))
            if (p > pA) { pA = p; bestA = c }
        }
        val digits = IntArray(3)
        var pC = 0.0
        for (b in 0..2) {
            var best = 0.0
            for (d in 0 until RADIX) {
                val p = power(seg, from, to, CHORD_BASE[b] + STEP * d)
                if (p > best) { best = p; digits[b] = d }
            }
            pC += best
        }
        return if (pA >= pC) {
            if (pA < 0.4 * energy || bestA < 0) null else bestA.toChar()
        } else {
            val code = digits[0] + RADIX * digits[1] + RADIX * RADIX * digits[2]
            if (pC < 0.4 * energy || code > 0xFFFF) null else code.toChar()
        }
    }

    /** Fails like a model load on a named file that isn't there; empty names are optional parts. */
    fun requireFiles(vararg paths: String) {
        if (paths.all { it.isEmpty() }) throw IllegalArgumentException("no model file given")
        for (p in paths) {
            if (p.isNotEmpty() && !File(p).exists()) throw FileNotFoundException("$p does not exist")
        }
    }
}

/**
 * Incremental decoder of tone speech: fed 16 kHz samples, it keeps the text of the current utterance,
 * the trailing silence and the utterance length (both in samples).
 */
internal class ToneDecoder {
    val text = StringBuilder()
    var utteranceSamples = 0L
    var trailingSilence = 0L
    var hadSpeech = false
    private var peak = 0f
    private var floor = 0f
    private var tone: ArrayList<Float>? = null
    private var gapBefore = 0L

    /** Consumes whole frames of x[from, to); returns the index after the last consumed sample. */
    fun feed(x: FloatArray, from: Int, to: Int): Int {
        var i = from
        while (i + ToneCodec.FRAME <= to) {
            frame(x, i, i + ToneCodec.FRAME)
            i += ToneCodec.FRAME
        }
        return i
    }

    /** Consumes a last partial frame and closes an open tone. */
    fun finish(x: FloatArray, from: Int, to: Int) {
        val end = feed(x, from, to)
        if (end < to) frame(x, end, to)
        closeTone()
    }

    private fun frame(x: FloatArray, from: Int, to: Int) {
        val r = ToneCodec.rms(x, from, to)
        if (r > peak) peak = r
        // The noise floor follows quiet frames at once and loud ones slowly.
        floor = if (r < floor) r else floor + (r - floor) * 0.01f
        utteranceSamples += to - from
        if (r > max(max(0.01f, 0.1f * peak), 2.5f * floor)) {
            var t = tone
            if (t == null) {
                t = ArrayList()
                tone = t
                gapBefore = trailingSilence
            }
            for (i in from until to) t.add(x[i])
            trailingSilence = 0
            hadSpeech = true
            // A run longer than half a second is cut, so noise never grows without bound.
            if (t.size >= ToneCodec.RATE / 2) closeTone()
        } else {
            closeTone()
            trailingSilence += to - from
        }
    }

    private fun closeTone() {
        val t = tone ?: return
        tone = null
        val ch = ToneCodec.classify(t.toFloatArray()) ?: return
        if (text.isNotEmpty() && gapBefore >= ToneCodec.SPACE_GAP_SAMPLES) text.append(' ')
        text.append(ch)
    }

    fun reset() {
        text.setLength(0)
        utteranceSamples = 0
        trailingSilence = 0
        hadSpeech = false
        tone = null
        gapBefore = 0
    }
}
