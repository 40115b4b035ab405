/*
 * Fragment error carrying the fragment and class name, extending FragmentException directly.
 */
package fragment;

import androidx.fragment.app.Fragment;

public final class AddFragmentOp extends FragmentException {
    public AddFragmentOp(Fragment _manager, String _className) {
        super(_manager, _className);
    }
}
