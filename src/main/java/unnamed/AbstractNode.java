package unnamed;

/**
 * Declares no members and only places subclasses under BaseFragment.
 */
public abstract class AbstractNode extends BaseFragment {
}
