/*
 * Bottom-navigation handler that turns the chosen menu id into a new fragment instance for that
 * tab. It swaps that fragment into the main container and then asks the activity to refill the
 * result from the current address.
 */
package unnamed;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationBarView;

import fr.tallanix.ipcalc.MainActivity;
import fr.tallanix.ipcalc.R;
import fr.tallanix.ipcalc.ui.AppInfo;
import fr.tallanix.ipcalc.ui.LocationInfo;

/**
 * Puts the selected tab's fragment into the container, then shows the current address in it.
 */
public final class SelectionListener implements NavigationBarView.OnItemSelectedListener {
    public final MainActivity activity;

    public SelectionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        Fragment fragment;
        if (id == R.id.nav_binary) {
            fragment = new SubnetDetailsFragment();
        } else if (id == R.id.nav_location) {
            fragment = new LocationInfo();
        } else if (id == R.id.nav_about) {
            fragment = new AppInfo();
        } else {
            // Any id other than the three checked above falls back to the subnet info fragment.
            fragment = new SubnetInfoFragment(); // R.id.nav_subnet_info
        }
        // commitNow runs the replace synchronously, so the new fragment's views exist before
        // updateSubnetInfo writes into them.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.id_main_content, fragment).commitNow();
        activity.updateSubnetInfo();
        // Returning true lets the bar mark the item as selected.
        return true;
    }
}
