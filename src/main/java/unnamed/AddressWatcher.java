package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.slider.Slider;

import fr.tallanix.ipcalc.MainActivity;

/**
 * Follows the address field: sets the IPv4 or IPv6 mode and the slider's range, refreshes the
 * prefix texts and the result, and after setup schedules the history save for when typing pauses.
 */
public final class AddressWatcher implements TextWatcher {
    public final MainActivity activity;

    public AddressWatcher(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.ipv6Mode = IpPatterns.IPV6.matcher(s.toString()).matches();
        Slider slider = activity.sliderCidr;
        float max = activity.ipv6Mode ? 128.0f : 32.0f;
        // The value is lowered before the bound, as the slider refuses a value above valueTo.
        if (slider.getValue() > max) {
            slider.setValue(max);
        }
        slider.setValueTo(max);
        activity.updateCidrText((int) slider.getValue());
        activity.updateSubnetInfo();
        if (!activity.settingUp) {
            activity.handler.removeCallbacks(activity.saveHistoryTask);
            activity.handler.postDelayed(activity.saveHistoryTask, 1000);
        }
    }
}
