package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.tallanix.ipcalc.helper.FormattedTextKt;
import fr.tallanix.ipcalc.ui.BaseFragment;
import fr.tallanix.ipcalc.utils.IPv4Helper;
import fr.tallanix.ipcalc.utils.IPv6Helper;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SubnetInfoFragment extends BaseFragment {
    public String summary = "";

    public SubnetBinding binding;
    public TextView ipView, maskView, networkView, broadcastView, hostMinView, hostMaxView, hostCountView, classView;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(2131492928, null, false);
        // missingId is set before each lookup, so the exception names the first view that was
        // absent.
        int missingId = 2131296364;
        MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(view, 2131296364);
        if (button != null) {
            missingId = 2131296492;
            TextView typeView = (TextView) ViewBindings.findChildViewById(view, 2131296492);
            if (typeView != null) {
                missingId = 2131296493;
                TextView broadcastView = (TextView) ViewBindings.findChildViewById(view, 2131296493);
                if (broadcastView != null) {
                    missingId = 2131296495;
                    TextView hostCountView = (TextView) ViewBindings.findChildViewById(view, 2131296495);
                    if (hostCountView != null) {
                        missingId = 2131296496;
                        TextView hostMaxView = (TextView) ViewBindings.findChildViewById(view, 2131296496);
                        if (hostMaxView != null) {
                            missingId = 2131296497;
                            TextView hostMinView = (TextView) ViewBindings.findChildViewById(view, 2131296497);
                            if (hostMinView != null) {
                                missingId = 2131296498;
                                TextView ipView = (TextView) ViewBindings.findChildViewById(view, 2131296498);
                                if (ipView != null) {
                                    missingId = 2131296512;
                                    TextView networkView = (TextView) ViewBindings.findChildViewById(view, 2131296512);
                                    if (networkView != null) {
                                        missingId = 2131296513;
                                        TextView maskView = (TextView) ViewBindings.findChildViewById(view, 2131296513);
                                        if (maskView != null) {
                                            missingId = 2131296533;
                                            LinearLayout firstLayout =
                                                (LinearLayout) ViewBindings.findChildViewById(view, 2131296533);
                                            if (firstLayout != null) {
                                                missingId = 2131296534;
                                                LinearLayout secondLayout =
                                                    (LinearLayout) ViewBindings.findChildViewById(view, 2131296534);
                                                if (secondLayout != null) {
                                                    this.binding = new SubnetBinding((ScrollView) view, button,
                                                        typeView, broadcastView, hostCountView, hostMaxView,
                                                        hostMinView, ipView, networkView, maskView, firstLayout,
                                                        secondLayout);
                                                    this.ipView = ipView;
                                                    this.maskView = maskView;
                                                    this.networkView = networkView;
                                                    this.broadcastView = broadcastView;
                                                    this.hostMinView = hostMinView;
                                                    this.hostMaxView = hostMaxView;
                                                    this.hostCountView = hostCountView;
                                                    this.classView = typeView;

                                                    // The button and each info line get their own
                                                    // listeners; the integer picks the action.
                                                    button.setOnClickListener(new IndexedClickListener(2, this));
                                                    ArrayList list = CollectionsKt.arrayListOf(new TextView[]{
                                                        this.ipView, this.maskView, this.networkView,
                                                        this.broadcastView, this.hostMinView, this.hostMaxView,
                                                        this.hostCountView, this.classView});
                                                    int size = list.size();
                                                    for (int i = 0; i < size; i++) {
                                                        View textView = (TextView) list.get(i);
                                                        textView.setOnClickListener(
                                                            new ViewActionListener(textView, this, 3));
                                                    }

                                                    // Starts in the same state clearInfo() restores, before
                                                    // any result has been shown.
                                                    setLoading(true);
                                                    SubnetBinding binding = this.binding;
                                                    if (binding == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    // The layout root is expected to be a ScrollView;
                                                    // the cast fails otherwise.
                                                    return (ScrollView) binding.root;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void displayInfo(IPv4Helper subnetInfo, String ip) {
        setLoading(false);
        String mask = subnetInfo.getNetmask();
        String network = subnetInfo.getNetworkAddress();
        String broadcast = subnetInfo.getBroadcastAddress();
        String hostMin = subnetInfo.getFirstHost();
        String hostMax = subnetInfo.getLastHost();
        // Usable hosts are 2^(32 - prefix) - 2, e.g. /24 gives 254 and /16 gives "65,534". /31 and
        // /32 show 0. Math is done in long, so /0 (4,294,967,294) does not overflow.
        String hostCountStr = String.format(Locale.US, "%,d",
            new Object[]{subnetInfo.getNumberOfHosts()});
        String typeStr;
        try {
            InetAddress byName = InetAddress.getByName(ip);
            byte[] address = byName.getAddress();
            if (byName.isLoopbackAddress()) {
                typeStr = getString(2131820633);
            } else {
                // Masking with 255 turns the signed byte into 0..255 before the range tests.
                int first = address[0] & 255;
                int second = address[1] & 255;
                // The private ranges 10/8, 172.16/12 and 192.168/16 are tested before the class
                // ranges, so they take precedence over class A, B or C.
                if (first == 10) {
                    typeStr = getString(2131820634);
                } else if (first == 172 && 16 <= second && second < 32) {
                    typeStr = getString(2131820635);
                } else if (first == 192 && second == 168) {
                    typeStr = getString(2131820636);
                } else if (0 <= first && first < 128) {
                    typeStr = getString(2131820628);
                } else if (128 <= first && first < 192) {
                    typeStr = getString(2131820629);
                } else if (192 <= first && first < 224) {
                    typeStr = getString(2131820630);
                } else if (224 <= first && first < 240) {
                    typeStr = getString(2131820631);
                } else {
                    typeStr = 240 <= first && first < 256 ? getString(2131820632) : getString(2131820637);
                }
            }
        } catch (Exception e) {
            typeStr = getString(2131820637);
        }
        // Views are null until onCreateView has bound them; those lines are then skipped.
        if (ipView != null) {
            String labelGetStr = getString(2131820582);
            ipView.setText(FormattedTextKt.toSpannedText(ip, labelGetStr));
        }
        if (maskView != null) {
            String labelGetStr = getString(2131820584);
            maskView.setText(FormattedTextKt.toSpannedText(mask, labelGetStr));
        }
        if (networkView != null) {
            String labelGetStr = getString(2131820583);
            networkView.setText(FormattedTextKt.toSpannedText(network, labelGetStr));
        }
        if (broadcastView != null) {
            String labelGetStr = getString(2131820577);
            broadcastView.setText(FormattedTextKt.toSpannedText(broadcast, labelGetStr));
        }
        if (hostMinView != null) {
            String labelGetStr = getString(2131820581);
            hostMinView.setText(FormattedTextKt.toSpannedText(hostMin, labelGetStr));
        }
        if (hostMaxView != null) {
            String labelGetStr = getString(2131820580);
            hostMaxView.setText(FormattedTextKt.toSpannedText(hostMax, labelGetStr));
        }
        if (hostCountView != null) {
            String labelGetStr = getString(2131820579);
            hostCountView.setText(FormattedTextKt.toSpannedText(hostCountStr, labelGetStr));
        }
        if (classView != null) {
            String labelGetStr = getString(2131820578);
            classView.setText(FormattedTextKt.toSpannedText(typeStr, labelGetStr));
        }

        // The summary uses fixed English labels, not the localized ones shown on screen.
        StringBuilder l = new StringBuilder();
        l.append("IP: ".concat(ip));
        l.append('\n');
        l.append("Mask: ".concat(mask));
        l.append('\n');
        l.append("Network: ".concat(network));
        l.append('\n');
        l.append("Broadcast: ".concat(broadcast));
        l.append('\n');
        l.append("Host min: ".concat(hostMin));
        l.append('\n');
        l.append("Host max: ".concat(hostMax));
        l.append('\n');
        l.append("Host count: ".concat(hostCountStr));
        l.append('\n');
        l.append("Class: ".concat(typeStr));
        l.append('\n');
        this.summary = StringsKt.trim(l.toString()).toString();
        SubnetBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((MaterialButton) binding.button).setVisibility(View.VISIBLE);
    }

    @Override
    public final void displayInfo(IPv6Helper subnetInfo, String ip) {
        try {
            setLoading(false);
            String mask = subnetInfo.getNetmask();
            String network = subnetInfo.getNetworkAddress();
            String hostMin = subnetInfo.getNetworkAddress();
            String hostMax = subnetInfo.getLastHost();
            // Counted with BigInteger because 2^(128 - prefix) exceeds long. For example, /64
            // gives 18446744073709551616, printed without grouping.
            String hostCount2 = subnetInfo.getNumberOfHosts().toString();
            // The cast throws if the address is not IPv6. The catch below rethrows that exception.
            Inet6Address ipv6Address = (Inet6Address) InetAddress.getByName(ip);
            String type;
            // Checks run in this order, and the first match wins; anything unmatched is labeled
            // "Global unicast".
            if (ipv6Address.isLoopbackAddress()) {
                type = "Loopback";
            } else if (ipv6Address.isLinkLocalAddress()) {
                type = "Link-local";
            } else {
                type = ipv6Address.isSiteLocalAddress() ? "Site-local" :
                    ipv6Address.isMulticastAddress() ? "Multicast" : "Global unicast";
            }
            // IPv6 has no broadcast address, so that line shows a fixed "N/A".
            String broadcast = "N/A";
            if (ipView != null) {
                String labelGetStr = getString(2131820582);
                ipView.setText(FormattedTextKt.toSpannedText(ip, labelGetStr));
            }
            if (maskView != null) {
                String labelGetStr = getString(2131820584);
                maskView.setText(FormattedTextKt.toSpannedText(mask, labelGetStr));
            }
            if (networkView != null) {
                String labelGetStr = getString(2131820583);
                networkView.setText(FormattedTextKt.toSpannedText(network, labelGetStr));
            }
            if (broadcastView != null) {
                String labelGetStr = getString(2131820577);
                broadcastView.setText(FormattedTextKt.toSpannedText(broadcast, labelGetStr));
            }
            if (hostMinView != null) {
                String labelGetStr = getString(2131820581);
                hostMinView.setText(FormattedTextKt.toSpannedText(hostMin, labelGetStr));
            }
            if (hostMaxView != null) {
                String labelGetStr = getString(2131820580);
                hostMaxView.setText(FormattedTextKt.toSpannedText(hostMax, labelGetStr));
            }
            if (hostCountView != null) {
                String labelGetStr = getString(2131820579);
                hostCountView.setText(FormattedTextKt.toSpannedText(hostCount2, labelGetStr));
            }
            if (classView != null) {
                String labelGetStr = getString(2131820578);
                classView.setText(FormattedTextKt.toSpannedText(type, labelGetStr));
            }

            // Same summary shape as IPv4, but with a Type line and without Broadcast or Class.
            StringBuilder l = new StringBuilder();
            l.append("IP (IPv6): ".concat(ip));
            l.append('\n');
            l.append("Type: ".concat(type));
            l.append('\n');
            l.append("Mask: ".concat(mask));
            l.append('\n');
            l.append("Network: ".concat(network));
            l.append('\n');
            l.append("Host min: ".concat(hostMin));
            l.append('\n');
            l.append("Host max: ".concat(hostMax));
            l.append('\n');
            l.append("Host count: ".concat(hostCount2));
            l.append('\n');
            this.summary = StringsKt.trim(l.toString()).toString();
            SubnetBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((MaterialButton) binding.button).setVisibility(View.VISIBLE);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void clearInfo() {
        if (binding == null) {
            return;
        }
        setLoading(true);
        summary = "";
        SubnetBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((MaterialButton) binding.button).setVisibility(View.GONE);
    }

    /**
     * Does nothing before binding is set. true shows contentLayout and hides loadingLayout; false
     * does the reverse.
     */
    public final void setLoading(boolean visible) {
        if (binding == null) {
            return;
        }
        ((LinearLayout) binding.contentLayout).setVisibility(visible ? View.VISIBLE : View.GONE);
        SubnetBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LinearLayout) binding.loadingLayout).setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    // Rethrows checked exceptions such as UnknownHostException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
