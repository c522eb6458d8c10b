package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

import fr.tallanix.ipcalc.MainActivity;

/** Saves the address and prefix to the history when the user lets go of the slider. */
public final class CidrTouchListener implements Slider.OnSliderTouchListener {
    public final MainActivity activity;

    public CidrTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(@NonNull Slider slider) {
    }

    @Override
    public void onStopTrackingTouch(@NonNull Slider slider) {
        activity.saveToHistory();
    }
}
