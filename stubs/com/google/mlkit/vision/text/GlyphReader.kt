// Stand-in for ML Kit text recognition (served, but its recognizer is native and can't run on the JVM):
// the recognizer behind TextRecognition.getClient. It reads printable ASCII text drawn with the default
// typeface (android.graphics.Paint, Typeface.DEFAULT; text size 16 px or more), dark on light or light on
// dark, upright after the image's rotation, lines at least the font spacing apart:
//  - ink: the minority side of an Otsu split of the luminance, cut again at half coverage;
//  - lines: runs of rows holding ink (small runs such as lone i-dots join their neighbour);
//  - glyphs: runs of columns holding ink within a line; the text size follows from a vote of the glyph
//    heights against the default typeface's glyph heights (the candidates checked by how well the glyphs
//    match), the baseline from the most common glyph bottom, adjusted by a pixel where that fits better;
//  - each glyph is matched against the characters rendered at that size (shape: pixel overlap and 1 px
//    tolerance; size; height above the baseline); a wide glyph that matches badly is cut where the fewest
//    ink pixels are; 'l' or 'I' follows the case of the other letters of its word;
//  - a space where the gap between two glyphs exceeds their side bearings by half a space;
//  - blocks: lines separated by a vertical gap of less than 0.8 text sizes stay in one block.
// The Task (play-services-tasks) is complete when process() returns; listeners added without an executor
// run on the main looper. Glyph rendering needs real pixels (Robolectric's native graphics mode); with
// nothing to match the result is empty.
package com.google.mlkit.vision.text

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.mlkit.vision.common.InputImage
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

internal class GlyphReader : TextRecognizer {
    @Volatile private var closed = false

    override fun process(image: InputImage): Task<Text> {
        val source = TaskCompletionSource<Text>()
        try {
            check(!closed) { "TextRecognizer is closed" }
            source.setResult(read(image.upright()))
        } catch (e: Exception) {
            source.setException(e)
        }
        return source.task
    }

    override fun close() {
        closed = true
    }

    /** A glyph of the default typeface at one size: its ink, box and metrics relative to the pen. */
    private class Glyph(
        val ch: Char, val w: Int, val h: Int, val ink: BooleanArray,
        val top: Int, val bottom: Int, val left: Int, val advance: Float,
    ) {
        val rightBearing: Float get() = advance - (left + w)
    }

    /** A box of ink in the image (inclusive coordinates). */
    private class Box(val x0: Int, val x1: Int, val y0: Int, val y1: Int)

    private class Read(val box: Box, val glyph: Glyph, val score: Double)

    private lateinit var inkMap: BooleanArray
    private var width = 0

    private fun ink(x: Int, y: Int) = inkMap[y * width + x]

    @Synchronized
    fun read(bitmap: Bitmap): Text {
        val w = bitmap.width
        val h = bitmap.height
        width = w
        val px = IntArray(w * h)
        bitmap.getPixels(px, 0, w, 0, 0, w, h)
        val lum = IntArray(px.size) { i ->
            val c = px[i]
            val a = Color.alpha(c)
            val l = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000
            (l * a + 255 * (255 - a)) / 255
        }
        val t = otsu(lum) ?: return Text("", emptyList())
        val darkCount = lum.count { it <= t }
        val darkInk = darkCount <= lum.size - darkCount
        // Half coverage, as for the rendered glyphs: halfway between the background (median of its side)
        // and the full ink (the tenth percentile of the ink side, counted from the far end).
        val hist = IntArray(256)
        lum.forEach { hist[it]++ }
        val bgSide = if (darkInk) (t + 1..255) else (0..t)
        val inkSide = if (darkInk) (0..t) else (255 downTo t + 1)
        fun percentile(range: IntProgression, q: Double): Int {
            val total = range.sumOf { hist[it] }
            var acc = 0
            for (v in range) { acc += hist[v]; if (acc >= q * total) return v }
            return range.last
        }
        val level = (percentile(bgSide, 0.5) + percentile(inkSide, 0.1)) / 2.0
        inkMap = BooleanArray(lum.size) { if (darkInk) lum[it] < level else lum[it] > level }

        val lines = ArrayList<Pair<String, Rect>>()
        val sizes = ArrayList<Float>()
        for ((y0, y1) in rowBands(w, h)) {
            val r = readLine(y0, y1) ?: continue
            lines.add(r.first to r.second)
            sizes.add(r.third)
        }
        val blocks = ArrayList<Text.TextBlock>()
        var start = 0
        for (i in 1..lines.size) {
            val split = i == lines.size ||
                lines[i].second.top - lines[i - 1].second.bottom > 0.8f * max(sizes[i], sizes[i - 1])
            if (!split) continue
            val part = lines.subList(start, i)
            val box = Rect(part[0].second)
            part.forEach { box.union(it.second) }
            blocks.add(Text.TextBlock(part.joinToString("\n") { it.first }, box, part.map { Text.Line(it.first, it.second) }))
            start = i
        }
        return Text(blocks.joinToString("\n") { it.text }, blocks)
    }

    private fun otsu(lum: IntArray): Int? {
        val hist = IntArray(256)
        lum.forEach { hist[it]++ }
        val total = lum.size.toDouble()
        val sumAll = (0..255).sumOf { it.toDouble() * hist[it] }
        var sumB = 0.0
        var wB = 0.0
        var best = -1.0
        var t = -1
        for (i in 0..254) {
            wB += hist[i]
            if (wB == 0.0) continue
            val wF = total - wB
            if (wF == 0.0) break
            sumB += i.toDouble() * hist[i]
            val mB = sumB / wB
            val mF = (sumAll - sumB) / wF
            val between = wB * wF * (mB - mF) * (mB - mF)
            if (between > best) { best = between; t = i }
            if (t >= 0 && mF - mB < 0) break
        }
        if (t < 0) return null
        // Too little contrast is no text.
        var lo = 0.0; var nlo = 0.0; var hi = 0.0; var nhi = 0.0
        for (i in 0..255) if (i <= t) { lo += i * hist[i].toDouble(); nlo += hist[i] } else { hi += i * hist[i].toDouble(); nhi += hist[i] }
        if (nlo == 0.0 || nhi == 0.0 || hi / nhi - lo / nlo < 40) return null
        return t
    }

    private fun rowBands(w: Int, h: Int): List<Pair<Int, Int>> {
        val rows = BooleanArray(h) { y -> (0 until w).any { ink(it, y) } }
        val bands = ArrayList<IntArray>()
        var y = 0
        while (y < h) {
            if (!rows[y]) { y++; continue }
            val s = y
            while (y < h && rows[y]) y++
            bands.add(intArrayOf(s, y - 1))
        }
        // Small bands (dots, accents, dashes alone on their rows) join the nearer neighbour.
        var changed = true
        while (changed && bands.size > 1) {
            changed = false
            val tallest = bands.maxOf { it[1] - it[0] + 1 }
            for (i in bands.indices) {
                val b = bands[i]
                val bh = b[1] - b[0] + 1
                if (bh >= 0.35 * tallest) continue
                val up = if (i > 0) b[0] - bands[i - 1][1] else Int.MAX_VALUE
                val down = if (i < bands.size - 1) bands[i + 1][0] - b[1] else Int.MAX_VALUE
                val j = if (up <= down) i - 1 else i + 1
                val gap = min(up, down)
                val nb = bands[j]
                if (gap > 0.6 * (nb[1] - nb[0] + 1)) continue
                nb[0] = min(nb[0], b[0]); nb[1] = max(nb[1], b[1])
                bands.removeAt(i)
                changed = true
                break
            }
        }
        return bands.map { it[0] to it[1] }
    }

    private fun tightBox(x0: Int, x1: Int, y0: Int, y1: Int): Box? {
        var top = -1; var bottom = -1; var left = -1; var right = -1
        for (y in y0..y1) for (x in x0..x1) if (ink(x, y)) {
            if (top < 0) top = y
            bottom = y
            if (left < 0 || x < left) left = x
            if (x > right) right = x
        }
        return if (top < 0) null else Box(left, right, top, bottom)
    }

    private fun readLine(y0: Int, y1: Int): Triple<String, Rect, Float>? {
        val boxes = ArrayList<Box>()
        var x = 0
        while (x < width) {
            if ((y0..y1).none { ink(x, it) }) { x++; continue }
            val s = x
            while (x < width && (y0..y1).any { ink(x, it) }) x++
            tightBox(s, x - 1, y0, y1)?.let { boxes.add(it) }
        }
        if (boxes.isEmpty()) return null
        val base0 = baseline(boxes)
        val size = textSize(boxes, base0) ?: ((y1 - y0 + 1) / 0.95f)
        val glyphs = glyphsAt(size)
        if (glyphs.isEmpty()) return null
        // Round letters reach a pixel lower than flat ones: the baseline the glyphs fit best wins.
        val baseline = (base0 - 1..base0 + 1).maxBy { y -> boxes.sumOf { match(it, y, size, glyphs).score } }
        val reads = ArrayList<Read>()
        for (b in boxes) reads.addAll(readBox(b, baseline, size, glyphs, 0))
        if (reads.isEmpty()) return null
        // The two ticks of '"' stand apart as two apostrophes: two that together are as wide as '"' are one.
        val quote = glyphs.firstOrNull { it.ch == '"' }
        if (quote != null) {
            var i = 1
            while (i < reads.size) {
                val p = reads[i - 1]
                val r = reads[i]
                if (p.glyph.ch == '\'' && r.glyph.ch == '\'' && abs((r.box.x1 - p.box.x0 + 1) - quote.w) <= max(2, quote.w / 6)) {
                    reads[i - 1] = Read(Box(p.box.x0, r.box.x1, min(p.box.y0, r.box.y0), max(p.box.y1, r.box.y1)), quote, p.score)
                    reads.removeAt(i)
                } else {
                    i++
                }
            }
        }
        val space = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = size; typeface = Typeface.DEFAULT }.measureText(" ")
        val spaceBefore = BooleanArray(reads.size) { i ->
            i > 0 && run {
                val p = reads[i - 1]
                val r = reads[i]
                val gap = r.box.x0 - p.box.x1 - 1
                gap - (p.glyph.rightBearing + r.glyph.left) > 0.5f * space
            }
        }
        val sb = StringBuilder()
        for (i in reads.indices) {
            if (spaceBefore[i]) sb.append(' ')
            sb.append(pick(reads, spaceBefore, i))
        }
        val rect = Rect(boxes.minOf { it.x0 }, boxes.minOf { it.y0 }, boxes.maxOf { it.x1 } + 1, boxes.maxOf { it.y1 } + 1)
        return Triple(sb.toString(), rect, size)
    }

    /** 'l' and 'I' are nearly the same bar: the case of the letters next to it in its word decides. */
    private fun pick(reads: List<Read>, spaceBefore: BooleanArray, i: Int): Char {
        val ch = reads[i].glyph.ch
        if (ch != 'l' && ch != 'I') return ch
        var a = i
        while (a > 0 && !spaceBefore[a]) a--
        var b = i
        while (b + 1 < reads.size && !spaceBefore[b + 1]) b++
        val near = (a..b).filter { it != i }.map { reads[it].glyph.ch }.filter { it.isLetter() && it != 'l' && it != 'I' }
        return when {
            near.isNotEmpty() -> if (near.count { it.isLowerCase() } * 2 >= near.size) 'l' else 'I'
            a == b -> 'I'
            else -> ch
        }
    }

    /** The baseline: the row under the most common glyph bottom (the pen's y when drawing). */
    private fun baseline(boxes: List<Box>): Int {
        var best = boxes[0].y1
        var bestCount = -1
        for (b in boxes) {
            val count = boxes.count { abs(it.y1 - b.y1) <= 1 }
            if (count > bestCount || (count == bestCount && b.y1 > best)) { best = b.y1; bestCount = count }
        }
        return best + 1
    }

    /**
     * The text size: each glyph box votes for the sizes at which some glyph of the default typeface has its
     * height, width ratio and bottom; of the three sizes most boxes agree on, the one whose glyphs match
     * the boxes best wins.
     */
    private fun textSize(boxes: List<Box>, baseline: Int): Float? {
        val ref = glyphsAt(REF)
        val votes = ArrayList<Pair<Double, Int>>()
        for ((k, b) in boxes.withIndex()) {
            val bh = b.y1 - b.y0 + 1
            val bw = b.x1 - b.x0 + 1
            if (bh < 6 || bw < 2) continue
            for (g in ref) {
                if (g.h < 8) continue
                val s = bh.toDouble() * REF / g.h
                if (abs(ln(((bw + 1.0) / bh) / ((g.w * s / REF + 1.0) / (g.h * s / REF)))) > 0.25) continue
                val bottom = g.bottom * s / REF
                if (abs((b.y1 - baseline) - bottom) > max(2.0, 0.06 * s)) continue
                votes.add(ln(s) to k)
            }
        }
        if (votes.isEmpty()) return null
        votes.sortBy { it.first }
        // Windows of 6 % in size, counted in distinct boxes.
        val windows = ArrayList<Pair<Int, Double>>()
        var j = 0
        for (i in votes.indices) {
            while (votes[j].first < votes[i].first - ln(1.06)) j++
            val distinct = votes.subList(j, i + 1).map { it.second }.toSet().size
            windows.add(distinct to votes[(i + j) / 2].first)
        }
        val candidates = ArrayList<Double>()
        for ((_, v) in windows.sortedByDescending { it.first }) {
            if (candidates.none { abs(it - v) < ln(1.06) }) candidates.add(v)
            if (candidates.size == 3) break
        }
        fun fit(s: Float): Double {
            val glyphs = glyphsAt(s)
            return if (glyphs.isEmpty()) -1.0 else boxes.sumOf { match(it, baseline, s, glyphs).score }
        }
        var best = candidates.map { exp(it).toFloat() }.maxByOrNull { fit(it) } ?: return null
        // A finer look around the winner.
        var bestFit = fit(best)
        for (f in listOf(0.95f, 0.975f, 1.025f, 1.05f)) {
            val s = best * f
            val v = fit(s)
            if (v > bestFit) { bestFit = v; best = s }
        }
        return best
    }

    private fun readBox(b: Box, baseline: Int, size: Float, glyphs: List<Glyph>, depth: Int): List<Read> {
        val whole = match(b, baseline, size, glyphs)
        val bw = b.x1 - b.x0 + 1
        if (whole.score >= 0.6 || depth >= 2 || bw < 0.5f * size) return listOf(whole)
        // Touching glyphs: try the cuts through the fewest ink pixels.
        val margin = max(2, (0.15f * size).roundToInt())
        val cuts = (b.x0 + margin..b.x1 - margin).map { x -> x to (b.y0..b.y1).count { ink(x, it) } }
            .sortedBy { it.second }.take(6)
        var best: List<Read> = listOf(whole)
        var bestScore = whole.score + 0.1
        for ((cx, _) in cuts) {
            val l = tightBox(b.x0, cx - 1, b.y0, b.y1) ?: continue
            val r = tightBox(cx, b.x1, b.y0, b.y1) ?: continue
            val parts = readBox(l, baseline, size, glyphs, depth + 1) + readBox(r, baseline, size, glyphs, depth + 1)
            val score = parts.sumOf { it.score } / parts.size
            if (score > bestScore) { bestScore = score; best = parts }
        }
        return best
    }

    private fun match(b: Box, baseline: Int, size: Float, glyphs: List<Glyph>): Read {
        val bw = b.x1 - b.x0 + 1
        val bh = b.y1 - b.y0 + 1
        var best: Glyph = glyphs[0]
        var bestScore = -1.0
        for (g in glyphs) {
            val sw = (min(bw, g.w) + 1.0) / (max(bw, g.w) + 1.0)
            val sh = (min(bh, g.h) + 1.0) / (max(bh, g.h) + 1.0)
            if (sw < 0.5 || sh < 0.5) continue
            val dpos = abs((b.y0 - baseline) - g.top) / size
            val score = shape(b, g) * sh * sh * sw * exp(-(dpos / 0.1) * (dpos / 0.1))
            if (score > bestScore) { best = g; bestScore = score }
        }
        return Read(b, best, bestScore)
    }

    /** Shape agreement: the mean of the pixel overlap (IoU) and the product of each side's share of ink
     * within 1 px of the other's. */
    private fun shape(b: Box, g: Glyph): Double {
        val bw = b.x1 - b.x0 + 1
        val bh = b.y1 - b.y0 + 1
        // The box scaled to the glyph's size.
        val a = BooleanArray(g.w * g.h) { i ->
            val gx = i % g.w
            val gy = i / g.w
            ink(b.x0 + min(bw - 1, gx * bw / g.w), b.y0 + min(bh - 1, gy * bh / g.h))
        }
        fun near(m: BooleanArray, x: Int, y: Int): Boolean {
            for (dy in -1..1) for (dx in -1..1) {
                val xx = x + dx
                val yy = y + dy
                if (xx in 0 until g.w && yy in 0 until g.h && m[yy * g.w + xx]) return true
            }
            return false
        }
        var na = 0; var ha = 0; var ng = 0; var hg = 0; var both = 0
        // Large glyphs are compared on every few pixels.
        val step = max(1, g.h / 40)
        for (y in 0 until g.h step step) for (x in 0 until g.w step step) {
            val i = y * g.w + x
            if (a[i]) { na++; if (near(g.ink, x, y)) ha++ }
            if (g.ink[i]) { ng++; if (near(a, x, y)) hg++ }
            if (a[i] && g.ink[i]) both++
        }
        if (na == 0 || ng == 0) return 0.0
        val tolerant = (ha.toDouble() / na) * (hg.toDouble() / ng)
        val exact = both.toDouble() / (na + ng - both)
        return 0.5 * tolerant + 0.5 * exact
    }

    private fun glyphsAt(size: Float): List<Glyph> {
        val key = (size * 4).roundToInt()
        synchronized(cache) {
            cache[key]?.let { return it }
        }
        val s = key / 4f
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = s; typeface = Typeface.DEFAULT; color = Color.BLACK }
        // Small glyphs differ with the pen's position within a pixel, so they are rendered at four.
        val shifts = if (s < 28f) listOf(0f, 0.25f, 0.5f, 0.75f) else listOf(0f)
        val list = shifts.flatMap { dx -> (33..126).mapNotNull { render(it.toChar(), paint, s, dx) } }
        synchronized(cache) { cache[key] = list }
        return list
    }

    private fun render(ch: Char, paint: Paint, size: Float, dx: Float): Glyph? {
        val text = ch.toString()
        val advance = paint.measureText(text)
        val pad = (size * 0.5f).toInt() + 2
        val bw = (advance + size).toInt() + 2 * pad
        val bh = (size * 2).toInt() + 2 * pad
        val bmp = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        canvas.drawColor(Color.WHITE)
        val ox = pad
        val oy = pad + (size * 1.3f).toInt()
        canvas.drawText(text, ox + dx, oy.toFloat(), paint)
        val px = IntArray(bw * bh)
        bmp.getPixels(px, 0, bw, 0, 0, bw, bh)
        var l = bw; var r = -1; var t = bh; var b = -1
        for (y in 0 until bh) for (x in 0 until bw) if (Color.red(px[y * bw + x]) < 128) {
            l = min(l, x); r = max(r, x); t = min(t, y); b = max(b, y)
        }
        if (r < 0) return null
        val w = r - l + 1
        val h = b - t + 1
        val ink = BooleanArray(w * h) { i -> Color.red(px[(t + i / w) * bw + l + i % w]) < 128 }
        return Glyph(ch, w, h, ink, t - oy, b - oy, l - ox, advance)
    }

    private companion object {
        const val REF = 64f
        val cache = HashMap<Int, List<Glyph>>()
    }
}
