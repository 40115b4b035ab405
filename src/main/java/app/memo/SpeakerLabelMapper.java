/*
 * Decides which speaker said each transcript segment, returning a map from segment id to a label
 * such as "speaker_1". Voice-activity spans of at least 500 ms are turned into normalized speaker
 * embeddings, which are clustered into speaker numbers. Inputs of 900 or more are clustered in
 * chunks of 150, with labels linked across chunks through centroid similarity. Every span, short
 * ones included, then takes the label of the long span with the nearest midpoint. Each segment
 * takes the label of the span it overlaps most. If the extractor is missing or no span is long
 * enough, spans come from SpeakerSpan.fromVadSpans. Empty input spans label every segment
 * "speaker_0".
 */
package app.memo;

import android.util.Log;

import clustering.AgglomerativeClusterer;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.IntIterator;
import com.quavador.feature.memo.MemoViewModel;
import com.k2fsa.sherpa.onnx.OnlineStream;
import com.k2fsa.sherpa.onnx.SpeakerEmbeddingExtractor;
import common.ModelHolder;
import common.TextJoiner;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.asr.AsrTimeSpan;
import app.asr.SpeakerEmbeddingEngine;
import diarization.SpeakerSpan;
import app.asr.VadSpan;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntProgressionIterator;
import kotlin.Unit;
import kotlin.ranges.RangesKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class SpeakerLabelMapper extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MemoViewModel viewModel;
    /**
     * Voice-activity spans (VadSpan) with start, end and audio samples; their order sets the order
     * of embeddings and labels.
     */
    public final List spans;
    /**
     * Recording length, used here only in the log line.
     */
    public final long durationMs;
    /**
     * Transcript segments (SpeakerSegment) whose ids become the keys of the result map.
     */
    public final List segments;

    public SpeakerLabelMapper(MemoViewModel viewModel, List spans, long durationMs, List segments, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.spans = spans;
        this.durationMs = durationMs;
        this.segments = segments;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The incoming value is not kept; the copy carries the same view model, spans, duration
        // and segments.
        return new SpeakerLabelMapper(this.viewModel, this.spans, this.durationMs, this.segments, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs the whole diarization on a fresh copy in this call; the returned map is the result
        // of invoke.
        return ((SpeakerLabelMapper) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MemoViewModel viewModel = this.viewModel;
        // The getClass call on the next line throws NullPointerException if the view model has no
        // diarization manager, before any work starts.
        SpeakerEmbeddingEngine diarizationManager = viewModel.getDiarizationManager();
        diarizationManager.getClass();
        List spans = this.spans;
        Object speakerSpans;
        // With no spans, speakerSpans is empty, so in the overlap step below no segment finds a
        // span and each is labeled "speaker_0".
        if (spans.isEmpty()) {
            speakerSpans = EmptyList.INSTANCE;
        } else {
            ModelHolder modelHolder = diarizationManager.getModelHolder();
            if (modelHolder.getExtractor() != null) {
                Iterable spanIterable = (Iterable) spans;
                // Only spans of at least 500 ms get an embedding
                ArrayList longSpans = new ArrayList<>();
                for (Object item : spanIterable) {
                    VadSpan span = (VadSpan) item;
                    // Length is endMs - startMs, and exactly 500 ms counts as long: 1000 to 1500
                    // qualifies, 1000 to 1499 does not.
                    if (span.endMs - span.startMs >= 500L) {
                        longSpans.add(item);
                    }
                }
                int longCount = longSpans.size();
                int totalCount = spans.size();
                // Integer division truncates, so 59999 ms is logged as 59s.
                long seconds = this.durationMs / 1000;
                Log.i("DiarizationManager",
                        TextJoiner.join(longCount, totalCount, "Diarizing ", "/", " spans (\u2265500ms), recording ").append(seconds)
                        .append("s").toString());
                // If no span reaches 500 ms, nothing is clustered and all spans go through
                // SpeakerSpan.fromVadSpans, as when the extractor is missing.
                if (longSpans.isEmpty()) {
                    speakerSpans = SpeakerSpan.fromVadSpans(spans);
                } else {
                    // embeddings is built in the same order as longSpans, so embedding i, label i
                    // and longSpans element i all refer to the same span.
                    ArrayList embeddings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(longSpans, 10));
                    int index = 0;
                    for (Object item : longSpans) {
                        int nextIndex = index + 1;
                        // Guards against the int index wrapping past Integer.MAX_VALUE; after a
                        // wrap it would go negative.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        float[] samples = ((VadSpan) item).samples;
                        // The extractor is read again for each span, and a null result yields a
                        // null embedding, which is replaced by a zero vector below.
                        SpeakerEmbeddingExtractor extractor = (SpeakerEmbeddingExtractor) modelHolder.getExtractor();
                        float[] embedding;
                        if (extractor == null) {
                            embedding = null;
                        } else {
                            OnlineStream stream = extractor.createStream();
                            try {
                                // Pad short spans with silence up to 8000 samples
                                if (samples.length < 8000) {
                                    // At the 16000 rate passed to acceptWaveform, 8000 samples are
                                    // half a second. The original samples are copied and zeros
                                    // fill the rest, so the VadSpan's own array is not changed.
                                    float[] padded = new float[8000];
                                    System.arraycopy(samples, 0, padded, 0, samples.length);
                                    samples = padded;
                                }
                                stream.acceptWaveform(samples, 16000);
                                // Polls isReady with an empty body until it returns true, so
                                // compute is called only on a ready stream.
                                while (!extractor.isReady(stream)) {
                                }
                                embedding = extractor.compute(stream);
                                int length = embedding.length;
                                // Sum of squared components gives the Euclidean length; for
                                // example, [3, 4] has sum 25 and norm 5, so it becomes [0.6, 0.8].
                                float sumOfSquares = 0.0F;
                                for (int i = 0; i < length; i++) {
                                    float component = embedding[i];
                                    sumOfSquares = component * component + sumOfSquares;
                                }
                                float norm = (float) Math.sqrt(sumOfSquares);
                                // L2-normalize unless the vector is (almost) zero
                                if (!(norm < 1e-06F)) {
                                    int normalizedLength = embedding.length;
                                    float[] normalized = new float[normalizedLength];
                                    for (int i = 0; i < normalizedLength; i++) {
                                        normalized[i] = embedding[i] / norm;
                                    }
                                    // The normalized copy replaces the raw embedding; a near-zero
                                    // vector is kept unscaled to avoid dividing by almost nothing.
                                    embedding = normalized;
                                }
                            } finally {
                                // Runs on every path, including when compute throws, so each
                                // created stream is released once.
                                stream.release();
                            }
                        }
                        if (embedding == null) {
                            // Stands in for a missing embedding with 192 zeros so the list keeps
                            // one entry per long span; index is the position among long spans, not
                            // among all spans.
                            embedding = new float[192];
                            Log.w("DiarizationManager", "embed failed for span " + index);
                        }
                        embeddings.add(embedding);
                        index = nextIndex;
                    }
                    int[] labels;
                    if (embeddings.isEmpty()) {
                        labels = new int[0];
                    } else if (embeddings.size() == 1) {
                        // A single embedding is its own speaker 0 without calling the clusterer.
                        labels = new int[]{0};
                    } else if (embeddings.size() < 900) {
                        // Fewer than 900 embeddings are clustered in one pass; from 900 upward the
                        // chunked path below is used.
                        labels = AgglomerativeClusterer.cluster(embeddings);
                    } else {
                        // Large inputs are clustered in chunks of 150, chunk clusters are matched to the previous chunk's centroids
                        int total = embeddings.size();
                        // Starts every slot at -1; the chunks cover every index, so each slot is
                        // overwritten before the renumbering step.
                        int[] globalLabels = new int[total];
                        for (int i = 0; i < total; i++) {
                            globalLabels[i] = -1;
                        }
                        ArrayList previousCentroids = null;
                        int[] previousLabels = null;
                        int nextLabel = 0;
                        int end;
                        for (int start = 0; start < embeddings.size(); start = end) {
                            // Chunks are consecutive ranges of 150, the last one shorter: 920
                            // embeddings give chunks 0-150, 150-300 and so on up to 750-900, then
                            // 900-920.
                            end = Math.min(start + 150, embeddings.size());
                            List chunk = embeddings.subList(start, end);
                            int[] chunkLabels = AgglomerativeClusterer.cluster(chunk);
                            Integer maxLabel;
                            if (chunkLabels.length == 0) {
                                maxLabel = null;
                            } else {
                                int max = chunkLabels[0];
                                for (int i = 1; i < chunkLabels.length; i++) {
                                    int label = chunkLabels[i];
                                    if (max < label) {
                                        max = label;
                                    }
                                }
                                maxLabel = max;
                            }
                            int highestLabel;
                            if (maxLabel != null) {
                                highestLabel = maxLabel;
                            } else {
                                highestLabel = 0;
                            }
                            // clusterCount is one more than the highest label in the chunk, which
                            // assumes labels start at 0; for labels [0, 2, 1, 2] it is 3. An empty
                            // label array counts as one cluster.
                            int clusterCount = highestLabel + 1;
                            // The chunk is never empty because start is below the list size, so
                            // element 0 exists and sets the vector length for all centroids.
                            int dimension = ((float[]) chunk.get(0)).length;
                            float[][] sums = new float[clusterCount][];
                            for (int i = 0; i < clusterCount; i++) {
                                sums[i] = new float[dimension];
                            }
                            int[] counts = new int[clusterCount];
                            Collection chunkCollection = (Collection) chunk;
                            int chunkSize = chunkCollection.size();
                            for (int i = 0; i < chunkSize; i++) {
                                // The label is clamped into 0..highestLabel only for the sums, so
                                // a negative label is counted toward cluster 0.
                                int label = RangesKt.coerceIn(chunkLabels[i], 0, highestLabel);
                                for (int d = 0; d < dimension; d++) {
                                    sums[label][d] += ((float[]) chunk.get(i))[d];
                                }
                                counts[label]++;
                            }
                            ArrayList centroids = new ArrayList<>(clusterCount);
                            for (int c = 0; c < clusterCount; c++) {
                                float[] sum = sums[c];
                                int count = counts[c];
                                // A cluster number with no members would divide by zero; using 1
                                // instead gives it an all-zero centroid.
                                if (count < 1) {
                                    count = 1;
                                }
                                float[] centroid = new float[dimension];
                                for (int d = 0; d < dimension; d++) {
                                    // Each centroid is the mean of its members; members [1, 0] and
                                    // [0, 1] give [0.5, 0.5].
                                    centroid[d] = sum[d] / count;
                                }
                                centroids.add(centroid);
                            }
                            int[] mapping;
                            if (previousCentroids != null) {
                                // Greedy one-to-one matching: current clusters are handled in
                                // order, and each takes the most similar previous centroid not yet
                                // taken by an earlier cluster of this chunk.
                                boolean[] used = new boolean[previousCentroids.size()];
                                int centroidCount = centroids.size();
                                mapping = new int[centroidCount];
                                for (int c = 0; c < centroidCount; c++) {
                                    int previousCount = previousCentroids.size();
                                    float bestSimilarity = -1.0F;
                                    int bestIndex = -1;
                                    for (int p = 0; p < previousCount; p++) {
                                        if (!used[p]) {
                                            float[] current = (float[]) centroids.get(c);
                                            float[] previous = (float[]) previousCentroids.get(p);
                                            int length = current.length;
                                            float currentSquares = 0.0F;
                                            float previousSquares = 0.0F;
                                            float dot = 0.0F;
                                            for (int d = 0; d < length; d++) {
                                                float a = current[d];
                                                float b = previous[d];
                                                dot = a * b + dot;
                                                currentSquares = a * a + currentSquares;
                                                previousSquares = b * b + previousSquares;
                                            }
                                            float normProduct = (float) Math.sqrt(currentSquares) * (float) Math.sqrt(previousSquares);
                                            float similarity;
                                            // Cosine similarity is dot / (|a|·|b|); a near-zero
                                            // norm product gives similarity 0 instead of a
                                            // division by almost nothing.
                                            if (normProduct < 1e-06F) {
                                                similarity = 0.0F;
                                            } else {
                                                similarity = dot / normProduct;
                                            }
                                            // Strict comparison keeps the earlier previous
                                            // centroid on ties. Starting at -1 means any
                                            // similarity above -1 can become the best.
                                            if (similarity > bestSimilarity) {
                                                bestIndex = p;
                                                bestSimilarity = similarity;
                                            }
                                        }
                                    }
                                    // A match needs a similarity strictly above 0.5 and takes the
                                    // previous centroid's label. An unmatched cluster is mapped to
                                    // nextLabel + c instead.
                                    if (bestIndex >= 0 && bestSimilarity > 0.5F) {
                                        used[bestIndex] = true;
                                        // previousLabels is the previous chunk's mapping, so this
                                        // turns previous centroid p into the global label that
                                        // cluster was given.
                                        bestIndex = previousLabels[bestIndex];
                                    } else {
                                        bestIndex = nextLabel + c;
                                    }
                                    mapping[c] = bestIndex;
                                }
                            } else {
                                mapping = new int[clusterCount];
                                for (int c = 0; c < clusterCount; c++) {
                                    // The first chunk has nothing to match, so its local labels
                                    // are used as global labels unchanged.
                                    mapping[c] = c;
                                }
                            }
                            int mappedLimit;
                            if (previousCentroids != null) {
                                // previousCentroids always holds at least one centroid because
                                // clusterCount is at least 1, so the NoSuchElementException branch
                                // is not reached.
                                Iterator iterator = RangesKt.until(0, previousCentroids.size()).iterator();
                                IntProgressionIterator progression = (IntProgressionIterator) iterator;
                                if (!progression.hasNext()) {
                                    throw new NoSuchElementException();
                                }
                                IntIterator indices = (IntIterator) iterator;
                                // Scans mapping at positions 0 up to previousCentroids.size() - 1,
                                // clamped into this mapping's range. With 2 previous centroids and
                                // 4 current clusters, only mapping[0] and mapping[1] are checked.
                                // With 3 previous and 1 current, mapping[0] is read three times.
                                int maxMapped = mapping[RangesKt.coerceIn(indices.nextInt(), 0, mapping.length - 1)];
                                while (progression.hasNext()) {
                                    int mapped = mapping[RangesKt.coerceIn(indices.nextInt(), 0, mapping.length - 1)];
                                    if (maxMapped < mapped) {
                                        maxMapped = mapped;
                                    }
                                }
                                mappedLimit = maxMapped + 1;
                            } else {
                                mappedLimit = 0;
                            }
                            // The next chunk's new labels start past both nextLabel and
                            // mappedLimit. For example, the first chunk uses the identity mapping
                            // and mappedLimit 0, so with 3 clusters it gets labels 0 to 2 and
                            // nextLabel becomes 3.
                            int offset = Math.max(nextLabel, mappedLimit);
                            int chunkCount = chunkCollection.size();
                            for (int i = 0; i < chunkCount; i++) {
                                int label = chunkLabels[i];
                                // Labels within the mapping's range are translated to global
                                // labels; any label at or beyond mapping.length is stored
                                // unchanged.
                                if (label < mapping.length) {
                                    label = mapping[label];
                                }
                                globalLabels[start + i] = label;
                            }
                            // Labels handed out later start past this chunk's range; for example,
                            // offset 3 and 2 clusters set nextLabel to 5.
                            nextLabel = offset + clusterCount;
                            previousCentroids = centroids;
                            // Keeps this chunk's centroids and their global labels so the next
                            // chunk can match against them; only the immediately previous chunk is
                            // ever compared.
                            previousLabels = mapping;
                        }
                        // Renumber labels in order of first appearance
                        LinkedHashMap renumbered = new LinkedHashMap<>();
                        labels = new int[total];
                        int nextCompactLabel = 0;
                        for (int i = 0; i < total; i++) {
                            Integer key = globalLabels[i];
                            Object compact = renumbered.get(key);
                            if (compact == null) {
                                Integer newLabel = nextCompactLabel;
                                renumbered.put(key, newLabel);
                                compact = newLabel;
                                nextCompactLabel++;
                            }
                            labels[i] = ((Number) compact).intValue();
                        }
                    }
                    ArrayList labeledSpans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(longSpans, 10));
                    int spanIndex = 0;
                    for (Object item : longSpans) {
                        int nextSpanIndex = spanIndex + 1;
                        if (spanIndex < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        VadSpan span = (VadSpan) item;
                        long startMs = span.startMs;
                        // Falls back to speaker 0 if labels is shorter than the list of long
                        // spans.
                        int label = spanIndex >= 0 && spanIndex < labels.length ? labels[spanIndex] : 0;
                        long endMs = span.endMs;
                        labeledSpans.add(new SpeakerSpan(startMs, endMs, label));
                        spanIndex = nextSpanIndex;
                    }
                    // Every span takes the speaker of the labeled span with the nearest midpoint
                    ArrayList assignedSpans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(spanIterable, 10));
                    for (VadSpan span : (Iterable<VadSpan>) spanIterable) {
                        long sum = span.startMs + span.endMs;
                        long two = 2;
                        long midpoint = sum / two;
                        Iterator iterator = labeledSpans.iterator();
                        Object nearest;
                        if (!iterator.hasNext()) {
                            nearest = null;
                        } else {
                            nearest = iterator.next();
                            if (iterator.hasNext()) {
                                SpeakerSpan first = (SpeakerSpan) nearest;
                                long bestDistance = Math.abs(midpoint - (first.startMs + first.endMs) / two);
                                do {
                                    Object candidate = iterator.next();
                                    SpeakerSpan candidateSpan = (SpeakerSpan) candidate;
                                    long distance = Math.abs(midpoint - (candidateSpan.startMs + candidateSpan.endMs) / two);
                                    if (bestDistance > distance) {
                                        bestDistance = distance;
                                        nearest = candidate;
                                    }
                                } while (iterator.hasNext());
                            }
                        }
                        SpeakerSpan nearestSpan = (SpeakerSpan) nearest;
                        SpeakerSpan assigned;
                        if (nearestSpan != null) {
                            assigned = new SpeakerSpan(span.startMs, span.endMs, nearestSpan.speaker);
                        } else {
                            assigned = new SpeakerSpan(span.startMs, span.endMs, 0);
                        }
                        assignedSpans.add(assigned);
                    }
                    speakerSpans = assignedSpans;
                }
            } else {
                Log.w("DiarizationManager", "CAM++ not ready \u2014 returning single speaker");
                // No extractor means no embeddings at all; all spans go through
                // SpeakerSpan.fromVadSpans.
                speakerSpans = SpeakerSpan.fromVadSpans(spans);
            }
        }
        Iterable segmentIterable = (Iterable) this.segments;
        // Each segment is reduced to its id and time range, keeping the segment order.
        ArrayList timeSpans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(segmentIterable, 10));
        for (SpeakerSegment segment : (Iterable<SpeakerSegment>) segmentIterable) {
            timeSpans.add(new AsrTimeSpan(segment.getId(), segment.getStartMs(), segment.getEndMs()));
        }
        // Throws NullPointerException if the diarization manager has become null since the start.
        viewModel.getDiarizationManager().getClass();
        // Each segment takes the speaker span it overlaps most
        Map speakerLabels = new LinkedHashMap<>();
        for (AsrTimeSpan timeSpan : (ArrayList<AsrTimeSpan>) timeSpans) {
            Iterator iterator = ((Iterable) speakerSpans).iterator();
            Object best;
            if (!iterator.hasNext()) {
                best = null;
            } else {
                best = iterator.next();
                if (iterator.hasNext()) {
                    SpeakerSpan first = (SpeakerSpan) best;
                    long startMs = timeSpan.getStartMs();
                    long endMs = timeSpan.getEndMs();
                    // Overlap is max(0, min(ends) - max(starts)): segment 1000-3000 and span
                    // 2500-5000 overlap by 500; disjoint ranges give 0.
                    long bestOverlap = Math.max(0L, Math.min(endMs, first.endMs) - Math.max(startMs, first.startMs));
                    do {
                        Object candidate = iterator.next();
                        SpeakerSpan candidateSpan = (SpeakerSpan) candidate;
                        long overlap = Math.max(0L, Math.min(endMs, candidateSpan.endMs) - Math.max(timeSpan.getStartMs(), candidateSpan.startMs));
                        // Strict comparison keeps the earlier span on ties, so a segment that
                        // overlaps no span at all gets the first speaker span.
                        if (bestOverlap < overlap) {
                            bestOverlap = overlap;
                            best = candidate;
                        }
                    } while (iterator.hasNext());
                }
            }
            SpeakerSpan bestSpan = (SpeakerSpan) best;
            // Keys are segment ids; a repeated id overwrites the earlier label but keeps its first
            // position in the LinkedHashMap.
            speakerLabels.put(timeSpan.getId(), bestSpan != null ? "speaker_" + bestSpan.speaker : "speaker_0");
        }
        // The map keeps segment order, and every segment id is present.
        return speakerLabels;
    }
}
