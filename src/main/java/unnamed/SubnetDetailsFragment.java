/*
 * Shows the addresses of a subnet, with IPv4 values as dotted 8-bit binary and IPv6 values as
 * colon-separated byte pairs. onCreateView inflates the layout and checks every required view. It
 * stores the views in a SubnetDetailsBinding and in fields, attaches a copy listener to each row
 * and starts with the placeholder section visible. Callers then use displayInfo to fill the rows
 * and switch to the result section, or clearInfo to return to the placeholder. Address strings are
 * parsed with InetAddress.getByName, and its exceptions are rethrown unchecked.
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

import fr.tallanix.ipcalc.R;
import fr.tallanix.ipcalc.helper.FormattedTextKt;
import fr.tallanix.ipcalc.ui.BaseFragment;
import fr.tallanix.ipcalc.utils.IPv4Helper;
import fr.tallanix.ipcalc.utils.IPv6Helper;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.RandomAccess;

import kotlin.collections.CollectionsKt;

public final class SubnetDetailsFragment extends BaseFragment {
    /**
     * Null until onCreateView completes; clearInfo and setSectionVisible do nothing while it is
     * null.
     */
    public SubnetDetailsBinding binding;
    /**
     * Row views are kept as fields so displayInfo can set their text directly.
     */
    public TextView ipAddressView;
    public TextView subnetView;
    public TextView networkView;
    public TextView broadcastView;
    public TextView hostMinView;
    public TextView hostMaxView;

    @Override
    public final void clearInfo() {
        if (this.binding == null) {
            return;
        }
        // Passing true shows the placeholder and hides the results.
        setSectionVisible(true);
    }

    /**
     * Fills each row with a label from the string resources and the value in binary. parameter is
     * the entered address, and the other values come from subnetInfo.
     */
    @Override
    public final void displayInfo(IPv4Helper subnetInfo, String parameter) {
        setSectionVisible(false);
        String binarySubnetInfo = toBinaryString(parameter);
        this.ipAddressView.setText(FormattedTextKt.toSpannedText(binarySubnetInfo, getString(R.string.address_ip)));
        String binaryString = toBinaryString(subnetInfo.getNetmask());
        this.subnetView.setText(FormattedTextKt.toSpannedText(binaryString, getString(R.string.address_subnet)));
        String binaryString2 = toBinaryString(subnetInfo.getNetworkAddress());
        this.networkView.setText(FormattedTextKt.toSpannedText(binaryString2, getString(R.string.address_network)));
        String binaryString3 = toBinaryString(subnetInfo.getBroadcastAddress());
        this.broadcastView.setText(FormattedTextKt.toSpannedText(binaryString3, getString(R.string.address_broadcast)));
        String binaryString4 = toBinaryString(subnetInfo.getFirstHost());
        this.hostMinView.setText(FormattedTextKt.toSpannedText(binaryString4, getString(R.string.address_hostmin)));
        String binaryString5 = toBinaryString(subnetInfo.getLastHost());
        this.hostMaxView.setText(FormattedTextKt.toSpannedText(binaryString5, getString(R.string.address_hostmax)));
    }

    /**
     * The netmask and broadcast rows show N/A here, and the lowest-host row reuses the network
     * address.
     */
    @Override
    public final void displayInfo(IPv6Helper subnetInfo, String parameter) {
        setSectionVisible(false);
        String byteGroups = toByteGroups(parameter);
        this.ipAddressView.setText(FormattedTextKt.toSpannedText(byteGroups, getString(R.string.address_ip)));
        this.subnetView.setText(FormattedTextKt.toSpannedText("N/A", getString(R.string.address_subnet)));
        String byteGroups2 = toByteGroups(subnetInfo.getNetworkAddress());
        this.networkView.setText(FormattedTextKt.toSpannedText(byteGroups2, getString(R.string.address_network)));
        this.broadcastView.setText(FormattedTextKt.toSpannedText("N/A", getString(R.string.address_broadcast)));
        String byteGroups3 = toByteGroups(subnetInfo.getNetworkAddress());
        this.hostMinView.setText(FormattedTextKt.toSpannedText(byteGroups3, getString(R.string.address_hostmin)));
        String byteGroups4 = toByteGroups(subnetInfo.getLastHost());
        this.hostMaxView.setText(FormattedTextKt.toSpannedText(byteGroups4, getString(R.string.address_hostmax)));
    }

    /**
     * visible refers to the placeholder section: true shows layout_empty and hides layout_result,
     * and false does the reverse.
     */
    public final void setSectionVisible(boolean visible) {
        if (this.binding == null) {
            return;
        }

        this.binding.placeholderLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.binding.resultLayout.setVisibility(!visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. The root must be a ScrollView, because it is cast to one for
        // the binding.
        View view = getLayoutInflater().inflate(R.layout.fragment_binaries_info, null, false);
        // viewId always holds the ID being looked up, so when a lookup returns null the exception
        // below names that view.
        int viewId = R.id.id_broadcast_address;
        TextView broadcastView = ViewBindings.findChildViewById(view, R.id.id_broadcast_address);

        if (broadcastView != null) {
            viewId = R.id.id_host_max;
            TextView hostMaxView = ViewBindings.findChildViewById(view, R.id.id_host_max);

            if (hostMaxView != null) {
                viewId = R.id.id_host_min;
                TextView hostMinView = ViewBindings.findChildViewById(view, R.id.id_host_min);

                if (hostMinView != null) {
                    viewId = R.id.id_ip_address;
                    TextView ipAddressView = ViewBindings.findChildViewById(view, R.id.id_ip_address);

                    if (ipAddressView != null) {
                        viewId = R.id.id_network_address;
                        TextView networkView = ViewBindings.findChildViewById(view, R.id.id_network_address);

                        if (networkView != null) {
                            viewId = R.id.id_subnet_address;
                            TextView subnetView = ViewBindings.findChildViewById(view, R.id.id_subnet_address);

                            if (subnetView != null) {
                                viewId = R.id.layout_empty;
                                LinearLayout section1 = ViewBindings.findChildViewById(view, R.id.layout_empty);

                                if (section1 != null) {
                                    viewId = R.id.layout_result;
                                    LinearLayout section2 = ViewBindings.findChildViewById(view, R.id.layout_result);

                                    if (section2 != null) {
                                        this.binding = new SubnetDetailsBinding(
                                            (ScrollView) view,
                                            broadcastView,
                                            hostMaxView,
                                            hostMinView,
                                            ipAddressView,
                                            networkView,
                                            subnetView,
                                            section1,
                                            section2
                                        );

                                        this.ipAddressView = ipAddressView;
                                        this.subnetView = subnetView;
                                        this.networkView = networkView;
                                        this.broadcastView = broadcastView;
                                        this.hostMinView = hostMinView;
                                        this.hostMaxView = hostMaxView;

                                        List<TextView> views = Arrays.asList(
                                            ipAddressView, subnetView, networkView, broadcastView, hostMinView, hostMaxView
                                        );

                                        for (TextView v : views) {
                                            // Each row gets its own listener, which holds that row
                                            // and this fragment.
                                            v.setOnClickListener(new CopyRowListener(v, this));
                                        }

                                        // Starts on the placeholder until displayInfo is called.
                                        setSectionVisible(true);
                                        return this.binding.root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(viewId);
        // Reached only when a required view is missing; the message includes the resource name of
        // the first one not found.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static String toBinaryString(String address) {
        try {
            // An IP literal is parsed without a name lookup, but a host name would be resolved.
            byte[] addressBytes = InetAddress.getByName(address).getAddress();

            StringBuilder sb = new StringBuilder();

            int index = 0;
            for (int b : addressBytes) {
                // Each byte is widened with sign extension, so masking with 0xFF restores the
                // range 0 to 255: byte -64 becomes 192.
                int value = b & 0xFF;
                index++;
                if (index > 1) {
                    sb.append(" . ");
                }
                String binary = Integer.toBinaryString(value);
                // %8s left-pads with spaces, which are then turned into zeros: 5 becomes 101, then
                // 00000101.
                String formatted = String.format(
                    Locale.US,
                    "%8s",
                    binary
                ).replace(' ', '0');
                sb.append(formatted);
            }

            return sb.toString();
        } catch (Throwable thrown) {
            // Any failure, including an address that cannot be resolved, reaches the caller
            // unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    public static String toByteGroups(String address) {
        try {
            byte[] addressBytes = InetAddress.getByName(address).getAddress();

            List<Byte> byteList;
            int length = addressBytes.length;

            // Copies the bytes into a list, using shared immutable lists for zero or one byte.
            if (length == 0) {
                byteList = Collections.emptyList();
            } else if (length != 1) {
                byteList = new ArrayList<>(addressBytes.length);
                for (byte b : addressBytes) {
                    byteList.add(b);
                }
            } else {
                byteList = Collections.singletonList(addressBytes[0]);
            }

            // Split the address bytes into pairs
            List<List<Byte>> grouped;

            if (byteList instanceof RandomAccess) {
                int size = byteList.size();
                // Rounds up so an odd count keeps a final single-byte group: 16 bytes give 8
                // pairs, and 5 bytes give 3 groups.
                int partitions = size / 2 + (size % 2 != 0 ? 1 : 0);
                grouped = new ArrayList<>(partitions);

                for (int start = 0; start >= 0 && start < size; start += 2) {
                    int remaining = size - start;
                    // The last group takes whatever remains when fewer than two bytes are left.
                    int partitionSize = 2 <= remaining ? 2 : remaining;
                    List<Byte> partition = new ArrayList<>(partitionSize);
                    for (int i = 0; i < partitionSize; ++i) {
                        partition.add(byteList.get(start + i));
                    }
                    grouped.add(partition);
                }
            } else {
                grouped = CollectionsKt.chunked(byteList, 2);
            }

            // Each pair is formatted by BinaryGroupFormatter before joining.
            return CollectionsKt.joinToString(grouped, " : ", "", "", -1, "...", new BinaryGroupFormatter());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception such as UnknownHostException escape without
        // being declared. The RuntimeException return type only lets callers write throw in front
        // of the call.
        throw (T) thrown;
    }
}
