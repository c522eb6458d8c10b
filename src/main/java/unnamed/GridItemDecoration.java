/*
 * Extends RecyclerViewHelper with an attach step that acts only when the RecyclerView has both a
 * GridAdapter and a GridLayoutManager; with any other adapter or layout manager, attach returns
 * without doing anything.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridItemDecoration extends RecyclerViewHelper {

    @Override
    public final void attach(RecyclerView recyclerView) {
        // Both instanceof checks must pass before the casts below.
        if (recyclerView.getAdapter() instanceof GridAdapter
            && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridAdapter gridAdapter = (GridAdapter) recyclerView.getAdapter();
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            throw null;
        }
    }

}
