/*
 * Drives the single screen of an IP subnet calculator. onCreate applies the dynamic colour overlay
 * and the stored dark-style choice, binds the layout's views, attaches listeners, commits a
 * SubnetInfoFragment, and prefills the address and prefix from the active network.
 * updateSubnetInfo reads the address field and the CIDR slider and passes an IPv4Helper or
 * IPv6Helper to the fragment in the main container. saveToHistory writes each new valid address
 * and prefix pair to the Room history table. The settingUp flag stays true until onCreate has
 * finished prefilling, and saveToHistory does nothing while it is set.
 */
package fr.tallanix.ipcalc;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.color.DynamicColors;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.tallanix.ipcalc.databinding.ActivityV2Binding;
import fr.tallanix.ipcalc.db.AppDatabase;
import fr.tallanix.ipcalc.ui.BaseFragment;
import fr.tallanix.ipcalc.utils.IPv4Helper;
import fr.tallanix.ipcalc.utils.IPv6Helper;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

import unnamed.CidrChangeListener;
import unnamed.CidrTouchListener;
import unnamed.AddressWatcher;
import unnamed.HistoryDao;
import unnamed.HistoryEntry;
import unnamed.IpPatterns;
import unnamed.SelectionListener;
import unnamed.SubnetInfoFragment;
import unnamed.SaveHistoryRunnable;

public final class MainActivity extends AppCompatActivity {
    /**
     * Binding built from the same inflated view whose children were checked one by one in
     * onCreate.
     */
    public ActivityV2Binding binding;
    public TextInputEditText subnetMask;
    public TextInputEditText ipAddress;
    public TextInputLayout subnetLayout;
    public Slider sliderCidr;
    public TextView tvCidrValue;
    public TextView tvCidrHelper;
    /**
     * Selects the branch in updateCidrText; it starts false, so the dotted IPv4 mask is shown
     * unless something sets it.
     */
    public boolean ipv6Mode;
    /**
     * True from construction to the end of onCreate; saveToHistory returns at once while it is
     * set.
     */
    public boolean settingUp;
    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    public final Handler handler;
    /**
     * Built once per activity with a reference to it.
     */
    public final SaveHistoryRunnable saveHistoryTask;
    /**
     * Last address and prefix passed to the history insert. "" and -1 can never match a valid
     * pair, so the first valid pair is always saved.
     */
    public String lastAddress;
    public int lastCidr;

    public MainActivity() {
        settingUp = true;
        handler = new Handler(Looper.getMainLooper());
        saveHistoryTask = new SaveHistoryRunnable(this);
        lastAddress = "";
        lastCidr = -1;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int[] overlayAttrs = new int[]{com.google.android.material.R.attr.dynamicColorThemeOverlay};
        Integer targetLevel = 0;
        int sdkInt = Build.VERSION.SDK_INT;
        // Apply the dynamic color theme overlay where the device supports it
        dynamicColors:
        {
            // Below API 31 no overlay is applied. From API 33 up, the inner block is skipped, so
            // the overlay is applied with no availability check.
            if (sdkInt >= 31) {
                applyOverlay:
                {
                    // Only API 31 and 32 reach the preview-codename and availability checks.
                    if (sdkInt < 33) {
                        if (sdkInt >= 32) {
                            String codename = Build.VERSION.CODENAME;
                            // On a non-release API 32 build, the overlay is applied directly when
                            // the codename is BAKLAVA or sorts at or after TIRAMISU. Any other
                            // build falls through to the availability check.
                            if (!"REL".equals(codename)) {
                                Locale locale = Locale.ROOT;
                                Integer currentLevel;
                                if (codename.toUpperCase(locale).equals("BAKLAVA")) {
                                    currentLevel = targetLevel;
                                } else {
                                    currentLevel = null;
                                }
                                if (!"Tiramisu".toUpperCase(locale).equals("BAKLAVA")) {
                                    targetLevel = null;
                                }
                                // "TIRAMISU" never equals "BAKLAVA", so targetLevel is null here.
                                // A BAKLAVA codename (currentLevel non-null) applies the overlay;
                                // any other codename goes to the string comparison.
                                if (currentLevel != null && targetLevel != null) {
                                    if (currentLevel.intValue() >= targetLevel.intValue()) {
                                        break applyOverlay;
                                    }
                                } else if (currentLevel == null && targetLevel == null) {
                                    if (codename.toUpperCase(locale).compareTo("Tiramisu".toUpperCase(locale)) >= 0) {
                                        break applyOverlay;
                                    }
                                } else if (currentLevel != null) {
                                    break applyOverlay;
                                }
                            }
                        }
                        // A device Material does not list as supporting dynamic colours skips the
                        // overlay.
                        if (!DynamicColors.isDynamicColorAvailable()) break dynamicColors;
                    }
                }
                // Resolves the overlay style id from the theme attribute and applies it to the
                // activity theme.
                TypedArray typedArray = obtainStyledAttributes(overlayAttrs);
                int resourceId = typedArray.getResourceId(0, 0);
                typedArray.recycle();
                getTheme().applyStyle(resourceId, true);
                // peekDecorView does not create a decor view. The style is also applied to an
                // existing decor view's context theme, and skipped when there is none yet.
                Window window = getWindow();
                View peekedView;
                Context context;
                Resources.Theme theme;
                if (window != null && (peekedView = window.peekDecorView()) != null
                        && (context = peekedView.getContext()) != null) {
                    theme = context.getTheme();
                } else {
                    theme = null;
                }
                if (theme != null) {
                    theme.applyStyle(resourceId, true);
                }
            }
        }
        // The overlay is applied before super.onCreate and before inflation, so the views are
        // created with the adjusted colours.
        super.onCreate(savedInstanceState);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing preference means the light style.
        boolean darkStyle = prefs.getBoolean("pref_key_dark_style", false);

        // Inflated without a parent or attaching, so the root can be passed to setContentView
        // later.
        View view = getLayoutInflater().inflate(R.layout.activity_v2, null, false);
        // Look up the layout's views, remembering the first one that is missing
        int missingId = R.id.cardView;
        TextInputEditText ipAddressInput = null;
        TextInputEditText subnetMaskInput = null;
        BottomNavigationView navigationView = null;
        Slider cidrSlider = null;
        TextInputLayout maskLayout = null;
        TextView cidrHelperView = null;
        TextView cidrValueView = null;
        // Set only when every required view was found. missingId is updated before each lookup, so
        // on failure it names the first missing view.
        boolean bound = false;
        findViews:
        {
            if ((MaterialCardView) ViewBindings.findChildViewById(view, R.id.cardView) == null) {
                break findViews;
            }
            missingId = R.id.id_ip_address;
            ipAddressInput = ViewBindings.findChildViewById(view, R.id.id_ip_address);
            if (ipAddressInput == null) {
                break findViews;
            }
            missingId = R.id.id_main_content;
            if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.id_main_content) == null) {
                break findViews;
            }
            missingId = R.id.id_subnet_mask;
            subnetMaskInput = ViewBindings.findChildViewById(view, R.id.id_subnet_mask);
            if (subnetMaskInput == null) {
                break findViews;
            }
            missingId = R.id.ip_address_layout;
            if ((TextInputLayout) ViewBindings.findChildViewById(view, R.id.ip_address_layout) == null) {
                break findViews;
            }
            missingId = R.id.nav_view;
            navigationView = ViewBindings.findChildViewById(view, R.id.nav_view);
            if (navigationView == null) {
                break findViews;
            }
            missingId = R.id.slider_cidr;
            cidrSlider = ViewBindings.findChildViewById(view, R.id.slider_cidr);
            if (cidrSlider == null) {
                break findViews;
            }
            missingId = R.id.subnet_layout;
            maskLayout = ViewBindings.findChildViewById(view, R.id.subnet_layout);
            if (maskLayout == null) {
                break findViews;
            }
            missingId = R.id.subnet_row;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.subnet_row) == null) {
                break findViews;
            }
            missingId = R.id.tv_cidr_helper;
            cidrHelperView = ViewBindings.findChildViewById(view, R.id.tv_cidr_helper);
            if (cidrHelperView == null) {
                break findViews;
            }
            missingId = R.id.tv_cidr_label;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_cidr_label) == null) {
                break findViews;
            }
            missingId = R.id.tv_cidr_value;
            cidrValueView = ViewBindings.findChildViewById(view, R.id.tv_cidr_value);
            if (cidrValueView == null) {
                break findViews;
            }
            bound = true;
        }
        // A missing view stops the activity with the resource name of that view, rather than
        // failing later on a null field.
        if (!bound) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // bind resolves the same children again. The fields below keep the instances found above.
        binding = ActivityV2Binding.bind(view);
        subnetMask = subnetMaskInput;
        ipAddress = ipAddressInput;
        subnetLayout = maskLayout;
        sliderCidr = cidrSlider;
        tvCidrValue = cidrValueView;
        tvCidrHelper = cidrHelperView;

        // MODE_NIGHT_YES or MODE_NIGHT_NO overrides the system setting for this activity only.
        getDelegate().setLocalNightMode(darkStyle ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);

        Window window = getWindow();
        View decorView = getWindow().getDecorView();

        // Light bar appearance draws dark system icons, so it is turned on only in the light
        // style.
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, decorView);
        insetsController.setAppearanceLightStatusBars(!darkStyle);
        insetsController.setAppearanceLightNavigationBars(!darkStyle);

        // The content view is set before the listeners and the fragment transaction, which needs
        // the id_main_content container in the hierarchy.
        setContentView(binding.getRoot());

        binding.navView.setOnItemSelectedListener(new SelectionListener(this));

        ipAddress.addTextChangedListener(new AddressWatcher(this));

        sliderCidr.addOnChangeListener(new CidrChangeListener(this));

        sliderCidr.addOnSliderTouchListener(new CidrTouchListener(this));

        // Add SubnetInfoFragment at first
        // The first fragment is committed without a back stack entry, so Back does not leave an
        // empty container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.id_main_content, new SubnetInfoFragment())
                .commitNow();

        // Prefill with the address of the active network: a non-loopback IPv4 address first,
        // else any address that is neither loopback nor link-local
        Object systemService = getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null or unexpected service leaves the manager null, and the lookup yields an empty
        // pair.
        ConnectivityManager connectivityManager;
        if (systemService instanceof ConnectivityManager) {
            connectivityManager = (ConnectivityManager) systemService;
        } else {
            connectivityManager = null;
        }
        // Holds the host address text and its prefix length, or two nulls when no usable address
        // is found.
        Pair<String, Integer> localAddress;
        lookup:
        {
            if (connectivityManager == null) {
                localAddress = new Pair<>(null, null);
                break lookup;
            }
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork == null) {
                localAddress = new Pair<>(null, null);
                break lookup;
            }
            LinkProperties linkProps = connectivityManager.getLinkProperties(activeNetwork);
            if (linkProps == null) {
                localAddress = new Pair<>(null, null);
                break lookup;
            }
            for (LinkAddress linkAddress : linkProps.getLinkAddresses()) {
                InetAddress addr = linkAddress.getAddress();
                if (addr instanceof Inet4Address) {
                    Inet4Address inetAddress = (Inet4Address) addr;
                    if (!inetAddress.isLoopbackAddress()) {
                        localAddress = new Pair<>(inetAddress.getHostAddress(), linkAddress.getPrefixLength());
                        break lookup;
                    }
                }
            }
            // Second pass takes the first non-loopback, non-link-local address of any family, in
            // list order.
            for (LinkAddress linkAddress : linkProps.getLinkAddresses()) {
                InetAddress addr = linkAddress.getAddress();
                if (!addr.isLoopbackAddress() && !addr.isLinkLocalAddress()) {
                    localAddress = new Pair<>(addr.getHostAddress(), linkAddress.getPrefixLength());
                    break lookup;
                }
            }
            localAddress = new Pair<>(null, null);
        }

        String text = localAddress.first;
        Integer numPrefix = localAddress.second;
        // Prefill only when both parts are known; otherwise the fields keep their layout defaults.
        if (text != null && numPrefix != null) {
            ipAddress.setText(text);
            int prefixLength = numPrefix;
            Pattern pattern = IpPatterns.IPV6;
            int cidr = Math.min(prefixLength, pattern.matcher(text).matches() ? 128 : 32);

            // The range is widened before setValue, so an IPv6 prefix such as 64 lies inside the
            // slider's range.
            sliderCidr.setValueTo(pattern.matcher(text).matches() ? 128.0f : 32.0f);
            sliderCidr.setValue(cidr);
            // The mask field shows the bare prefix number, such as "24".
            subnetMask.setText(String.valueOf(cidr));
        } else {
            // With nothing to prefill, the CIDR labels still reflect the slider's starting value.
            updateCidrText((int) sliderCidr.getValue());
        }
        // Cleared only after the prefilled values are in place, so the setText and setValue calls
        // above cannot reach the history insert through saveToHistory.
        settingUp = false;
        // Posted, so it runs after onResume, once the first fragment has its view.
        handler.post(this::updateSubnetInfo);
    }

    /**
     * Recomputes the helper text, slider state and fragment contents from the current field and
     * slider; it has no return value and writes nothing to history.
     */
    public final void updateSubnetInfo() {
        String text = ipAddress.getText().toString();
        Slider slider = sliderCidr;
        // The slider value is truncated to an int prefix.
        int value = (int) slider.getValue();
        // Whatever fragment occupies the main container receives the result, and only a
        // BaseFragment is updated.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.id_main_content);

        try {
            // IPv4 is tried first, so text matching both patterns is treated as IPv4.
            if (IpPatterns.IPV4.matcher(text).matches()) {
                // A constructor exception lands in the catch below, which leaves the same cleared
                // state as invalid text.
                IPv4Helper subnetInfo = new IPv4Helper(text, value);
                TextInputLayout layout = subnetLayout;
                String string = getString(R.string.subnet_info_format);
                String mask = subnetInfo.getNetmask();
                String cidrText = String.valueOf(value);
                // The format gets the dotted netmask and the prefix number as its two arguments.
                layout.setHelperText(String.format(string, mask, cidrText));

                slider = sliderCidr;
                slider.setEnabled(true);

                if (fragment != null && (fragment instanceof BaseFragment)) {
                    BaseFragment baseFragment = (BaseFragment) fragment;
                    baseFragment.displayInfo(subnetInfo, text);
                }
                return;
            }

            if (IpPatterns.IPV6.matcher(text).matches()) {
                IPv6Helper subnetInfo = new IPv6Helper(text, value);
                TextInputLayout layout = subnetLayout;
                String string = getString(R.string.subnet_info_format);
                // IPv6 has no dotted mask, so the "/prefix" form goes in the first slot and the
                // second is empty.
                String mask = "/" + value;
                String cidrText = "";
                layout.setHelperText(String.format(string, mask, cidrText));

                slider = sliderCidr;
                slider.setEnabled(true);

                if (fragment != null && (fragment instanceof BaseFragment)) {
                    BaseFragment baseFragment = (BaseFragment) fragment;
                    baseFragment.displayInfo(subnetInfo, text);
                }
                return;
            }

            // Text matching neither pattern, including an empty field: blank helper arguments, a
            // disabled slider and a cleared fragment.
            TextInputLayout layout = subnetLayout;
            String string = getString(R.string.subnet_info_format);
            String mask = "";
            String cidrText = "";
            layout.setHelperText(String.format(string, mask, cidrText));

            slider = sliderCidr;
            slider.setEnabled(false);
            if (fragment != null && (fragment instanceof BaseFragment)) {
                BaseFragment baseFragment = (BaseFragment) fragment;
                baseFragment.clearInfo();
            }

        } catch (Exception e) {
            // Any exception from the helpers or the fragment yields the same empty state as
            // invalid text.
            TextInputLayout layout = subnetLayout;
            String string = getString(R.string.subnet_info_format);
            layout.setHelperText(String.format(string, "", ""));

            slider = sliderCidr;
            slider.setEnabled(false);

            if (fragment != null && (fragment instanceof BaseFragment)) {
                BaseFragment baseFragment = (BaseFragment) fragment;
                baseFragment.clearInfo();
            }

        }
    }

    /**
     * Records the current address and prefix at most once per distinct pair in a row, and only for
     * text matching either pattern.
     */
    public final void saveToHistory() {
        if (!settingUp) {
            String text = ipAddress.getText().toString();
            int value = (int) sliderCidr.getValue();

            if (IpPatterns.IPV4.matcher(text).matches() || IpPatterns.IPV6.matcher(text).matches()) {

                // Equal to the previous saved pair means no insert, so repeated calls with
                // unchanged input add one row only.
                if (!Objects.equals(text, lastAddress) || value != lastCidr) {
                    // The last pair is updated before the insert is queued, so the pair is not
                    // queued again even if the write fails.
                    lastAddress = text;
                    lastCidr = value;
                    HistoryDao historyDao = AppDatabase.getInstance(this).historyDao();
                    // The entry is built on the calling thread from the values already read, so
                    // later edits to the field do not change what is written.
                    HistoryEntry entry = new HistoryEntry(text, value);
                    // The insert is handed to Room's query executor, so the main thread does not
                    // perform the write itself.
                    AppDatabase.getInstance(this).getQueryExecutor().execute(() -> historyDao.insert(entry));
                }
            }
        }
    }

    /**
     * Updates the "/n" label and the helper below the slider. The IPv4 branch converts the prefix
     * to a dotted mask.
     */
    public final void updateCidrText(int cidr) {
        TextView textView = tvCidrValue;
        textView.setText("/" + cidr);
        if (!ipv6Mode) {
            try {
                byte[] ba = new byte[4];
                // The top cidr bits are set. For example, cidr 24 shifts -1 left by 8, giving
                // 0xFFFFFF00, which is 255.255.255.0. The shift is done in long, so cidr 0 gives 0.
                int mask = (int) (-1L << (32 - cidr));
                // Bytes are taken from the high end down, giving network order. Example: cidr 32
                // shifts by 0, mask is -1, and every byte is 255.
                ba[0] = (byte) (mask >>> 24);
                ba[1] = (byte) (mask >>> 16);
                ba[2] = (byte) (mask >>> 8);
                ba[3] = (byte) mask;

                // getByAddress with four bytes returns an IPv4 address, and getHostAddress formats
                // it as dotted decimal.
                Inet4Address maskAddress = (Inet4Address) InetAddress.getByAddress(ba);
                String dotted = maskAddress.getHostAddress();
                tvCidrHelper.setText("/" + cidr + " = " + dotted);
            } catch (Exception e) {
                tvCidrHelper.setText("/" + cidr);
            }
        } else {
            // The IPv6 branch shows the prefix only, with no mask conversion.
            textView = tvCidrHelper;
            textView.setText("/" + cidr + " (IPv6)");
        }
    }
}
