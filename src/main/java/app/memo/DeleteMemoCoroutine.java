package app.memo;

import com.quavador.feature.memo.MemoViewModel;

/**
 * Coroutine body that deletes one memo and then puts the view model into a new recording.
 */
public final class DeleteMemoCoroutine extends V2.m_2 implements d3.d_2 {
    public final String memoId;
    public final MemoViewModel viewModel;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call runs on a fresh copy made by create, so one instance can be launched more than
        // once.
        DeleteMemoCoroutine deleteMemoCoroutine = (DeleteMemoCoroutine) create((n3.z_2) obj, (T2.c_2) obj2);
        P2.p_2 unit = P2.p_2.a;
        deleteMemoCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final T2.c_2 create(Object obj, T2.c_2 continuation) {
        return new DeleteMemoCoroutine(this.viewModel, this.memoId, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U2.a_2 coroutineSingletons = U2.a_2.COROUTINE_SUSPENDED;
        f3.a_2.F(obj);
        // Deletion must come before onNewRecording. Neither call suspends here, so invoke returns
        // only after both have run.
        this.viewModel.onDeleteMemo(this.memoId);
        this.viewModel.onNewRecording();
        return P2.p_2.a;
    }

    public DeleteMemoCoroutine(MemoViewModel memoViewModel, String str, T2.c_2 continuation) {
        super(2, continuation);
        this.viewModel = memoViewModel;
        this.memoId = str;
    }
}
