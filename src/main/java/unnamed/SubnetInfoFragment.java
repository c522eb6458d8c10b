package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import java.math.BigInteger;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public final class SubnetInfoFragment extends BaseFragment {
    public String summary = "";

    public SubnetBinding binding;
    public TextView ipView, maskView, networkView, broadcastView, hostMinView, hostMaxView, hostCountView, classView;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(2131492928, null, false);
        // missingId is set before each lookup, so the exception names the first view that was
        // absent.
        int missingId = 2131296364;
        MaterialButton button = (MaterialButton) ViewFinder.findChildViewById(view, 2131296364);
        if (button != null) {
            missingId = 2131296492;
            TextView typeView = (TextView) ViewFinder.findChildViewById(view, 2131296492);
            if (typeView != null) {
                missingId = 2131296493;
                TextView broadcastView = (TextView) ViewFinder.findChildViewById(view, 2131296493);
                if (broadcastView != null) {
                    missingId = 2131296495;
                    TextView hostCountView = (TextView) ViewFinder.findChildViewById(view, 2131296495);
                    if (hostCountView != null) {
                        missingId = 2131296496;
                        TextView hostMaxView = (TextView) ViewFinder.findChildViewById(view, 2131296496);
                        if (hostMaxView != null) {
                            missingId = 2131296497;
                            TextView hostMinView = (TextView) ViewFinder.findChildViewById(view, 2131296497);
                            if (hostMinView != null) {
                                missingId = 2131296498;
                                TextView ipView = (TextView) ViewFinder.findChildViewById(view, 2131296498);
                                if (ipView != null) {
                                    missingId = 2131296512;
                                    TextView networkView = (TextView) ViewFinder.findChildViewById(view, 2131296512);
                                    if (networkView != null) {
                                        missingId = 2131296513;
                                        TextView maskView = (TextView) ViewFinder.findChildViewById(view, 2131296513);
                                        if (maskView != null) {
                                            missingId = 2131296533;
                                            LinearLayout firstLayout =
                                                (LinearLayout) ViewFinder.findChildViewById(view, 2131296533);
                                            if (firstLayout != null) {
                                                missingId = 2131296534;
                                                LinearLayout secondLayout =
                                                    (LinearLayout) ViewFinder.findChildViewById(view, 2131296534);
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
                                                    ArrayList list = ArrayCopies.toArrayList(new TextView[]{
                                                        this.ipView, this.maskView, this.networkView,
                                                        this.broadcastView, this.hostMinView, this.hostMaxView,
                                                        this.hostCountView, this.classView});
                                                    int size = list.size();
                                                    for (int i = 0; i < size; i++) {
                                                        View textView = (TextView) list.get(i);
                                                        textView.setOnClickListener(
                                                            new ViewActionListener(textView, this, 3));
                                                    }

                                                    // Starts in the same state reset() restores, before
                                                    // any result has been shown.
                                                    setLoading(true);
                                                    SubnetBinding binding = this.binding;
                                                    if (binding == null) {
                                                        NullChecks.throwUninitialized("binding");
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
    public final void showIpv4(SubnetInfo subnetInfo, String ip) {
        setLoading(false);
        String mask = subnetInfo.mask();
        String network = subnetInfo.network();
        String broadcast = subnetInfo.broadcast();
        String hostMin = subnetInfo.hostMin();
        String hostMax = subnetInfo.hostMax();
        // Despite its name, this holds the prefix length.
        int hostCount = subnetInfo.prefixLength;
        // Usable hosts are 2^(32 - prefix) - 2, e.g. /24 gives 254 and /16 gives "65,534". /31 and
        // /32 show 0. Math is done in long, so /0 (4,294,967,294) does not overflow.
        String hostCountStr = String.format(Locale.US, "%,d",
            new Object[]{hostCount >= 31 ? 0L : (1L << 32 - hostCount) - 2L});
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
            ipView.setText(LabelFormat.format(ip, labelGetStr));
        }
        if (maskView != null) {
            String labelGetStr = getString(2131820584);
            maskView.setText(LabelFormat.format(mask, labelGetStr));
        }
        if (networkView != null) {
            String labelGetStr = getString(2131820583);
            networkView.setText(LabelFormat.format(network, labelGetStr));
        }
        if (broadcastView != null) {
            String labelGetStr = getString(2131820577);
            broadcastView.setText(LabelFormat.format(broadcast, labelGetStr));
        }
        if (hostMinView != null) {
            String labelGetStr = getString(2131820581);
            hostMinView.setText(LabelFormat.format(hostMin, labelGetStr));
        }
        if (hostMaxView != null) {
            String labelGetStr = getString(2131820580);
            hostMaxView.setText(LabelFormat.format(hostMax, labelGetStr));
        }
        if (hostCountView != null) {
            String labelGetStr = getString(2131820579);
            hostCountView.setText(LabelFormat.format(hostCountStr, labelGetStr));
        }
        if (classView != null) {
            String labelGetStr = getString(2131820578);
            classView.setText(LabelFormat.format(typeStr, labelGetStr));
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
        this.summary = StringTools.trim(l.toString()).toString();
        SubnetBinding binding = this.binding;
        if (binding == null) {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
        ((MaterialButton) binding.button).setVisibility(View.VISIBLE);
    }

    @Override
    public final void showIpv6(SubnetInfo subnetInfo, String ip) {
        try {
            setLoading(false);
            // -1 shifted left by the host-bit count gives ones in the prefix bits and zeros below.
            BigInteger valueOf = BigInteger.valueOf(-1L);
            int hostCount = 128 - subnetInfo.prefixLength;
            BigInteger hostMask = valueOf.shiftLeft(hostCount);

            // toByteArray is minimal two's complement, so its length varies. For /0 the value
            // -2^128 needs 17 bytes, and keeping the last 16 leaves all zeros. Shorter arrays are
            // left-padded with zero bytes to reach 16.
            byte[] byteArray = hostMask.toByteArray();
            if (byteArray.length > 16) {
                int length = byteArray.length - 16;
                int length2 = byteArray.length;
                IndexChecks.checkToIndex(length2, byteArray.length);
                byteArray = Arrays.copyOfRange(byteArray, length, length2);
            } else {
                byteArray = ArrayCopies.concat(new byte[16 - byteArray.length], byteArray);
            }
            InetAddress inetAddress = InetAddress.getByAddress(byteArray);
            String mask = ((Inet6Address) inetAddress).getHostAddress();
            String network = subnetInfo.network();
            String hostMin = subnetInfo.network();
            String hostMax = subnetInfo.hostMax();
            // Counted with BigInteger because 2^(128 - prefix) exceeds long. For example, /64
            // gives 18446744073709551616, printed without grouping.
            BigInteger pow = BigInteger.valueOf(2L).pow(hostCount);
            String hostCount2 = pow.toString();
            // The cast throws if the address is not IPv6. The catch below rethrows that exception.
            Inet6Address ipv6Address = (Inet6Address) subnetInfo.address;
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
                ipView.setText(LabelFormat.format(ip, labelGetStr));
            }
            if (maskView != null) {
                String labelGetStr = getString(2131820584);
                maskView.setText(LabelFormat.format(mask, labelGetStr));
            }
            if (networkView != null) {
                String labelGetStr = getString(2131820583);
                networkView.setText(LabelFormat.format(network, labelGetStr));
            }
            if (broadcastView != null) {
                String labelGetStr = getString(2131820577);
                broadcastView.setText(LabelFormat.format(broadcast, labelGetStr));
            }
            if (hostMinView != null) {
                String labelGetStr = getString(2131820581);
                hostMinView.setText(LabelFormat.format(hostMin, labelGetStr));
            }
            if (hostMaxView != null) {
                String labelGetStr = getString(2131820580);
                hostMaxView.setText(LabelFormat.format(hostMax, labelGetStr));
            }
            if (hostCountView != null) {
                String labelGetStr = getString(2131820579);
                hostCountView.setText(LabelFormat.format(hostCount2, labelGetStr));
            }
            if (classView != null) {
                String labelGetStr = getString(2131820578);
                classView.setText(LabelFormat.format(type, labelGetStr));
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
            this.summary = StringTools.trim(l.toString()).toString();
            SubnetBinding binding = this.binding;
            if (binding == null) {
                NullChecks.throwUninitialized("binding");
                throw null;
            }
            ((MaterialButton) binding.button).setVisibility(View.VISIBLE);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void reset() {
        if (binding == null) {
            return;
        }
        setLoading(true);
        summary = "";
        SubnetBinding binding = this.binding;
        if (binding == null) {
            NullChecks.throwUninitialized("binding");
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
            NullChecks.throwUninitialized("binding");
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
