/*
 * Abstract FragmentException base shared by the remove and replace variants.
 */
package fragment;

import androidx.fragment.app.Fragment;

public abstract class FragmentOp extends FragmentException {
    public FragmentOp(Fragment _manager, String _className) {
        super(_manager, _className);
    }
}
