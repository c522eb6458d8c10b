package unnamed;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintLayout extends ConstraintLayout implements ConstraintHost {
    public static final int DEFAULT_MODE = 0;

    protected BaseConstraintLayout(Context context) {
        // Subclasses pass their Context, which the view needs to read its styled attributes; no
        // attribute set is given.
        super(context, null);
    }
}
