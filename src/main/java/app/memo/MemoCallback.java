/*
 * No-argument callback that hands a memo to a one-argument function. The variant picks what is
 * passed: 0 passes the whole MemoEntity, any other value passes only its id.
 */
package app.memo;

import com.quavador.core.data.memo.MemoEntity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class MemoCallback implements Function0 {
    public final int variant;
    public final Function1 onMemo;
    public final MemoEntity memo;

    public MemoCallback(Function1 function1, MemoEntity memoEntity, int variant) {
        this.variant = variant;
        this.onMemo = function1;
        this.memo = memoEntity;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The function receives the entity itself.
                this.onMemo.invoke(this.memo);
                return Unit.INSTANCE;
            default:
                // Every other variant passes just the memo's id string, so the same Function1 type
                // can take either form depending on variant.
                String id = this.memo.getId();
                this.onMemo.invoke(id);
                return Unit.INSTANCE;
        }
    }
}
