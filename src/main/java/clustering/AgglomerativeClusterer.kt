package clustering

/**
 * Average-linkage agglomerative clustering of unit-length speaker embeddings by cosine distance.
 * Clusters merge while their average distance stays below [THRESHOLD]; labels are 0..k-1 in order
 * of first appearance.
 */
object AgglomerativeClusterer {
    const val THRESHOLD = 0.5f

    @JvmStatic
    fun cluster(embeddings: List<FloatArray>): IntArray {
        val n = embeddings.size
        if (n == 0) return IntArray(0)
        val dist = Array(n) { i -> FloatArray(n) { j -> 1f - dot(embeddings[i], embeddings[j]) } }
        val members = MutableList(n) { mutableListOf(it) }
        while (members.size > 1) {
            var best = Float.MAX_VALUE
            var bi = -1
            var bj = -1
            for (a in members.indices) for (b in a + 1 until members.size) {
                var sum = 0f
                for (i in members[a]) for (j in members[b]) sum += dist[i][j]
                val avg = sum / (members[a].size * members[b].size)
                if (avg < best) { best = avg; bi = a; bj = b }
            }
            if (best >= THRESHOLD) break
            members[bi].addAll(members[bj])
            members.removeAt(bj)
        }
        val labels = IntArray(n)
        for ((c, group) in members.withIndex()) for (i in group) labels[i] = c
        // Relabel by first appearance.
        val order = HashMap<Int, Int>()
        return IntArray(n) { order.getOrPut(labels[it]) { order.size } }
    }

    private fun dot(a: FloatArray, b: FloatArray): Float {
        var s = 0f
        for (i in 0 until minOf(a.size, b.size)) s += a[i] * b[i]
        return s
    }
}
