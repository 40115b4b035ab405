/*
 * FragmentOp variant built exactly like the remove one but kept as a distinct type.
 */
package fragment;

import androidx.fragment.app.Fragment;

public final class ReplaceFragmentOp extends FragmentOp {
    public ReplaceFragmentOp(Fragment _manager, String _className) {
        super(_manager, _className);
    }
}
