package app.settings;

/**
 * Holds suspend state for importModelFromUri. label records the resume point, and first and second
 * keep locals across suspension.
 */
public final class ModelLoadContinuation extends V2.d_2 {
    public Object result;
    public int label;
    public Object first;
    public Object second;
    public final AsrModelImporter owner;

    public ModelLoadContinuation(AsrModelImporter owner, V2.d_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resume, so importModelFromUri continues with this object
        // instead of starting afresh.
        this.label |= Integer.MIN_VALUE;
        Object value = this.owner.importModelFromUri(null, null, this);
        return value == U2.a_2.COROUTINE_SUSPENDED ? value : new P2.k_2(value);
    }
}
