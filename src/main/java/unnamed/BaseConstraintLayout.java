package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintLayout extends ConstraintLayout implements ConstraintHost {
    public static final int DEFAULT_MODE = 0;

    protected BaseConstraintLayout() {
        // Subclasses get no Context; both constructor arguments are passed as null.
        super(null, null);
    }
}
