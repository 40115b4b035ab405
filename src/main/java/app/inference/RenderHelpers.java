/*
 * Static factories for ICU Simplified/Traditional Chinese transliterators and an overscroll
 * RenderNode, plus a setter that places a node with its top-left corner at the origin.
 */
package app.inference;

import android.graphics.RenderNode;
import android.icu.text.Transliterator;

public abstract class RenderHelpers {

    public static Transliterator getSimplifiedToTraditional() {
        return Transliterator.getInstance("Simplified-Traditional");
    }

    public static Transliterator getTraditionalToSimplified() {
        return Transliterator.getInstance("Traditional-Simplified");
    }

    public static RenderNode createEdgeEffectNode() {
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }

    public static void setNodePosition(RenderNode node, int right, int bottom) {
        node.setPosition(0, 0, right, bottom);
    }


}
