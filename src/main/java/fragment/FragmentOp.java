package fragment;

import androidx.fragment.app.E_2;

/**
 * Abstract base for the fragment operations; its constructor only forwards both arguments.
 */
public abstract class FragmentOp extends FragmentException {
    public FragmentOp(E_2 _manager, String _className) {
        super(_manager, _className);
    }
}
