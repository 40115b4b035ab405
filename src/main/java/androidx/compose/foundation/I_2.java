/*
 * A stateless two-argument function that casts its inputs to SaverScope and ScrollState and
 * returns ScrollState.b applied to them.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.saveable.SaverScope;

import d3.d_2;

public final class I_2 implements d_2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ScrollState.b((SaverScope) obj, (ScrollState) obj2);
    }
}
