/*
 * Stores the value it is resumed with and re-enters the owner's execute with itself as the
 * argument.
 */
package unnamed;

public final class ResumeContinuation extends sf {
    public SuspendContext context;
    public Object result;
    public int state;
    public final SuspendingOperation owner;

    public ResumeContinuation(SuspendingOperation owner, sf sfVar) {
        super(sfVar);
        this.owner = owner;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        // Flag the state as resumed before re-entering the owner.
        this.state |= Integer.MIN_VALUE;
        // Because the top bit was ORed in above, a state of 2 arrives as 0x80000002 with its low
        // bits intact.
        return this.owner.execute(this);
    }
}
