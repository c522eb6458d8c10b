/*
 * Shows the result of an IPv4 or IPv6 subnet calculation in a scrolling fragment and keeps a
 * plain-text summary of it for copying. onCreateView inflates the layout, looks up every required
 * view, stores them in the binding and in fields, and wires the click listeners. Either
 * displayInfo overload then fills the eight info rows, rebuilds summary and switches from the
 * placeholder to the result section with the copy button shown. clearInfo goes back to the
 * placeholder state. binding and the row fields are null until onCreateView has run, which is why
 * setSectionVisible and clearInfo check binding first and displayInfo checks each row.
 */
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

import fr.tallanix.ipcalc.R;
import fr.tallanix.ipcalc.helper.FormattedTextKt;
import fr.tallanix.ipcalc.ui.BaseFragment;
import fr.tallanix.ipcalc.utils.IPv4Helper;
import fr.tallanix.ipcalc.utils.IPv6Helper;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class SubnetInfoFragment extends BaseFragment {
    /**
     * Text built by the last displayInfo call, one "Label: value" line per row. It is empty before
     * any result and is reset to empty by clearInfo.
     */
    public String summary = "";

    /**
     * Set only after all required views have been found in onCreateView.
     */
    public SubnetBinding binding;
    /**
     * The same row views the binding holds, kept as fields so both displayInfo overloads can set
     * each row's text.
     */
    public TextView ipView, maskView, networkView, broadcastView, hostMinView, hostMaxView, hostCountView, classView;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflated with a null parent and attachToRoot false, so the layout's own root is
        // returned; it is cast to ScrollView when the binding is built.
        View view = getLayoutInflater().inflate(R.layout.main_info, null, false);
        // missingId is updated just before each lookup, so a null result falls out of the nesting
        // to the exception at the end with the id of the first absent view.
        int missingId = R.id.btn_copy;
        MaterialButton button = ViewBindings.findChildViewById(view, R.id.btn_copy);
        if (button != null) {
            missingId = R.id.id_address_class;
            TextView typeView = ViewBindings.findChildViewById(view, R.id.id_address_class);
            if (typeView != null) {
                missingId = R.id.id_broadcast_address;
                TextView broadcastView = ViewBindings.findChildViewById(view, R.id.id_broadcast_address);
                if (broadcastView != null) {
                    missingId = R.id.id_host_count;
                    TextView hostCountView = ViewBindings.findChildViewById(view, R.id.id_host_count);
                    if (hostCountView != null) {
                        missingId = R.id.id_host_max;
                        TextView hostMaxView = ViewBindings.findChildViewById(view, R.id.id_host_max);
                        if (hostMaxView != null) {
                            missingId = R.id.id_host_min;
                            TextView hostMinView = ViewBindings.findChildViewById(view, R.id.id_host_min);
                            if (hostMinView != null) {
                                missingId = R.id.id_ip_address;
                                TextView ipView = ViewBindings.findChildViewById(view, R.id.id_ip_address);
                                if (ipView != null) {
                                    missingId = R.id.id_network_address;
                                    TextView networkView = ViewBindings.findChildViewById(view, R.id.id_network_address);
                                    if (networkView != null) {
                                        missingId = R.id.id_subnet_address;
                                        TextView maskView = ViewBindings.findChildViewById(view, R.id.id_subnet_address);
                                        if (maskView != null) {
                                            missingId = R.id.layout_empty;
                                            LinearLayout firstLayout =
                                                ViewBindings.findChildViewById(view, R.id.layout_empty);
                                            if (firstLayout != null) {
                                                missingId = R.id.layout_result;
                                                LinearLayout secondLayout =
                                                    ViewBindings.findChildViewById(view, R.id.layout_result);
                                                if (secondLayout != null) {
                                                    // Reached only when all eleven lookups have returned
                                                    // a view.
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
                                                    // listeners.
                                                    button.setOnClickListener(new CopySummaryListener(this));
                                                    List<TextView> views = Arrays.asList(
                                                        this.ipView, this.maskView, this.networkView,
                                                        this.broadcastView, this.hostMinView, this.hostMaxView,
                                                        this.hostCountView, this.classView);
                                                    for (TextView textView : views) {
                                                        textView.setOnClickListener(
                                                            new CopyRowListener(textView, this));
                                                    }

                                                    // Starts in the same state clearInfo() restores, before
                                                    // any result has been shown.
                                                    setSectionVisible(true);
                                                    // The root is the inflated view itself, the same
                                                    // object as the ScrollView passed to SubnetBinding.
                                                    return binding.root;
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
        // getResourceName gives the full package:type/entry name. For example, if every view up to
        // the host-min row exists but id_host_max does not, the message names id_host_max.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Hides the placeholder first, then reads every value from subnetInfo, works out the address
     * class of ip, fills each bound row and rebuilds summary.
     */
    @Override
    public final void displayInfo(IPv4Helper subnetInfo, String ip) {
        setSectionVisible(false);
        String mask = subnetInfo.getNetmask();
        String network = subnetInfo.getNetworkAddress();
        String broadcast = subnetInfo.getBroadcastAddress();
        String hostMin = subnetInfo.getFirstHost();
        String hostMax = subnetInfo.getLastHost();
        // Locale.US fixes the grouping separator to a comma whatever the device locale is, so
        // 16777214 hosts show as 16,777,214.
        String hostCountStr = String.format(Locale.US, "%,d",
            subnetInfo.getNumberOfHosts());
        String typeStr;
        try {
            // A literal address is parsed without a lookup. A string that is not a valid address
            // and cannot be resolved throws, and the catch below then uses the undetermined label.
            InetAddress byName = InetAddress.getByName(ip);
            byte[] address = byName.getAddress();
            if (byName.isLoopbackAddress()) {
                typeStr = getString(R.string.lbl_classe_loopback);
            } else {
                // Masking with 255 turns the signed byte into 0..255. Without it, 192 would read
                // as -64 and match none of the ranges below.
                int first = address[0] & 255;
                int second = address[1] & 255;
                if (first == 10) {
                    typeStr = getString(R.string.lbl_classe_private_a);
                } else if (first == 172 && 16 <= second && second < 32) {
                    typeStr = getString(R.string.lbl_classe_private_b);
                } else if (first == 192 && second == 168) {
                    typeStr = getString(R.string.lbl_classe_private_c);
                } else if (0 <= first && first < 128) {
                    typeStr = getString(R.string.lbl_classeA);
                } else if (128 <= first && first < 192) {
                    typeStr = getString(R.string.lbl_classeB);
                } else if (192 <= first && first < 224) {
                    typeStr = getString(R.string.lbl_classeC);
                } else if (224 <= first && first < 240) {
                    typeStr = getString(R.string.lbl_classeD);
                } else {
                    typeStr = 240 <= first && first < 256 ? getString(R.string.lbl_classeE) : getString(R.string.lbl_indetermine);
                }
            }
        } catch (Exception e) {
            typeStr = getString(R.string.lbl_indetermine);
        }
        // Each row pairs its value with its own label string through
        // FormattedTextKt.toSpannedText.
        if (ipView != null) {
            ipView.setText(FormattedTextKt.toSpannedText(ip, getString(R.string.address_ip)));
        }
        if (maskView != null) {
            maskView.setText(FormattedTextKt.toSpannedText(mask, getString(R.string.address_subnet)));
        }
        if (networkView != null) {
            networkView.setText(FormattedTextKt.toSpannedText(network, getString(R.string.address_network)));
        }
        if (broadcastView != null) {
            broadcastView.setText(FormattedTextKt.toSpannedText(broadcast, getString(R.string.address_broadcast)));
        }
        if (hostMinView != null) {
            hostMinView.setText(FormattedTextKt.toSpannedText(hostMin, getString(R.string.address_hostmin)));
        }
        if (hostMaxView != null) {
            hostMaxView.setText(FormattedTextKt.toSpannedText(hostMax, getString(R.string.address_hostmax)));
        }
        if (hostCountView != null) {
            hostCountView.setText(FormattedTextKt.toSpannedText(hostCountStr, getString(R.string.address_hostcount)));
        }
        if (classView != null) {
            classView.setText(FormattedTextKt.toSpannedText(typeStr, getString(R.string.address_class)));
        }

        // The line order here matches the order of the rows above.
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
        // trim() drops the newline after the Class line, so the summary ends with the class text.
        this.summary = l.toString().trim();
        // The copy button is shown only after summary holds text, and clearInfo hides it again.
        binding.button.setVisibility(View.VISIBLE);
    }

    /**
     * Follows the same steps as the IPv4 overload, but the type comes from Inet6Address tests. The
     * broadcast row is fixed to N/A because IPv6 has no broadcast address, and the summary adds a
     * Type line and leaves out Broadcast.
     */
    @Override
    public final void displayInfo(IPv6Helper subnetInfo, String ip) {
        try {
            setSectionVisible(false);
            String mask = subnetInfo.getNetmask();
            String network = subnetInfo.getNetworkAddress();
            // The host-min row shows the same value as the network row.
            String hostMin = subnetInfo.getNetworkAddress();
            String hostMax = subnetInfo.getLastHost();
            // The count is shown with its own toString and no digit grouping, unlike the IPv4
            // count.
            String hostCount2 = subnetInfo.getNumberOfHosts().toString();
            // When ip parses as an IPv4 literal, getByName returns an Inet4Address and this cast
            // throws ClassCastException, which leaves through the catch below.
            Inet6Address ipv6Address = (Inet6Address) InetAddress.getByName(ip);
            String type;
            // The first matching test wins, in this order: loopback, link-local (fe80::/10),
            // site-local (fec0::/10), multicast, then global unicast. So a unique-local address
            // such as fd00::1 is labelled Global unicast.
            if (ipv6Address.isLoopbackAddress()) {
                type = "Loopback";
            } else if (ipv6Address.isLinkLocalAddress()) {
                type = "Link-local";
            } else {
                type = ipv6Address.isSiteLocalAddress() ? "Site-local" :
                    ipv6Address.isMulticastAddress() ? "Multicast" : "Global unicast";
            }
            // Used for both the broadcast row and no summary line.
            String broadcast = "N/A";
            if (ipView != null) {
                ipView.setText(FormattedTextKt.toSpannedText(ip, getString(R.string.address_ip)));
            }
            if (maskView != null) {
                maskView.setText(FormattedTextKt.toSpannedText(mask, getString(R.string.address_subnet)));
            }
            if (networkView != null) {
                networkView.setText(FormattedTextKt.toSpannedText(network, getString(R.string.address_network)));
            }
            if (broadcastView != null) {
                broadcastView.setText(FormattedTextKt.toSpannedText(broadcast, getString(R.string.address_broadcast)));
            }
            if (hostMinView != null) {
                hostMinView.setText(FormattedTextKt.toSpannedText(hostMin, getString(R.string.address_hostmin)));
            }
            if (hostMaxView != null) {
                hostMaxView.setText(FormattedTextKt.toSpannedText(hostMax, getString(R.string.address_hostmax)));
            }
            if (hostCountView != null) {
                hostCountView.setText(FormattedTextKt.toSpannedText(hostCount2, getString(R.string.address_hostcount)));
            }
            if (classView != null) {
                classView.setText(FormattedTextKt.toSpannedText(type, getString(R.string.address_class)));
            }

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
            this.summary = l.toString().trim();
            binding.button.setVisibility(View.VISIBLE);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns to the placeholder state, empties summary and hides the copy button. Before
     * onCreateView has run, it does nothing.
     */
    @Override
    public final void clearInfo() {
        if (binding == null) {
            return;
        }
        setSectionVisible(true);
        summary = "";
        binding.button.setVisibility(View.GONE);
    }

    /**
     * Does nothing before binding is set. true shows placeholderLayout and hides resultLayout; false
     * does the reverse.
     */
    public final void setSectionVisible(boolean visible) {
        if (binding == null) {
            return;
        }
        binding.placeholderLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.resultLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    // Rethrows checked exceptions such as UnknownHostException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
