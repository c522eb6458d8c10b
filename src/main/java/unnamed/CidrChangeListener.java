package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

import fr.tallanix.ipcalc.MainActivity;

/** Shows a new slider prefix in the mask field and the /prefix texts, and refreshes the result. */
public final class CidrChangeListener implements Slider.OnChangeListener {
    public final MainActivity activity;

    public CidrChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
        int prefix = (int) value;
        activity.subnetMask.setText(String.valueOf(prefix));
        activity.updateCidrText(prefix);
        activity.updateSubnetInfo();
    }
}
