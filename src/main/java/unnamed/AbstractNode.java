/*
 * Declares an abstract subtype of BaseFragment that adds no members of its own.
 */
package unnamed;

import fr.tallanix.ipcalc.ui.BaseFragment;

public abstract class AbstractNode extends BaseFragment {
}
