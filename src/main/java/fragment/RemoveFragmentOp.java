package fragment;

import androidx.fragment.app.E_2;

/**
 * Holds no state of its own; the constructor only forwards the manager and class name.
 */
public final class RemoveFragmentOp extends FragmentOp {
    public RemoveFragmentOp(E_2 _manager, String _className) {
        super(_manager, _className);
    }
}
