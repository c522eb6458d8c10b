package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.RandomAccess;

/**
 * Shows the parts of one subnet calculation. IPv4 addresses appear as binary octets and IPv6
 * addresses as groups of two bytes.
 */
public final class SubnetDetailsFragment extends BaseFragment {
    public SubnetBinding2 binding;
    public TextView ipAddressView;
    public TextView subnetView;
    public TextView networkView;
    public TextView broadcastView;
    public TextView hostMinView;
    public TextView hostMaxView;

    @Override
    public final void onReset() {
        // Before the view is created there is nothing to reset.
        SubnetBinding2 subnetBinding2 = this.binding;
        if (subnetBinding2 == null) {
            return;
        }
        setSectionVisible(true);
    }

    @Override
    public final void showIpv4Result(SubnetCalculation subnetInfo, String parameter) {
        // Switch from the placeholder to the result section before filling the rows.
        setSectionVisible(false);
        // The row labelled as the address shows parameter, not a value from subnetInfo.
        String binarySubnetInfo = toBinaryString(parameter);
        this.ipAddressView.setText(LabelFormat.withLabel(binarySubnetInfo, resolveString(2131820582)));
        String binaryString = toBinaryString(subnetInfo.netmask());
        this.subnetView.setText(LabelFormat.withLabel(binaryString, resolveString(2131820584)));
        String binaryString2 = toBinaryString(subnetInfo.networkAddress());
        this.networkView.setText(LabelFormat.withLabel(binaryString2, resolveString(2131820583)));
        String binaryString3 = toBinaryString(subnetInfo.broadcastAddress());
        this.broadcastView.setText(LabelFormat.withLabel(binaryString3, resolveString(2131820577)));
        String binaryString4 = toBinaryString(subnetInfo.lowHost());
        this.hostMinView.setText(LabelFormat.withLabel(binaryString4, resolveString(2131820581)));
        String binaryString5 = toBinaryString(subnetInfo.highHost());
        this.hostMaxView.setText(LabelFormat.withLabel(binaryString5, resolveString(2131820580)));
    }

    @Override
    public final void showIpv6Result(SubnetCalculation subnetInfo, String parameter) {
        setSectionVisible(false);
        String byteGroups = toByteGroups(parameter);
        this.ipAddressView.setText(LabelFormat.withLabel(byteGroups, resolveString(2131820582)));
        // IPv6 has no broadcast address or dotted netmask, so those rows show N/A.
        this.subnetView.setText(LabelFormat.withLabel("N/A", resolveString(2131820584)));
        String byteGroups2 = toByteGroups(subnetInfo.networkAddress());
        this.networkView.setText(LabelFormat.withLabel(byteGroups2, resolveString(2131820583)));
        this.broadcastView.setText(LabelFormat.withLabel("N/A", resolveString(2131820577)));
        String byteGroups3 = toByteGroups(subnetInfo.networkAddress());
        this.hostMinView.setText(LabelFormat.withLabel(byteGroups3, resolveString(2131820581)));
        String byteGroups4 = toByteGroups(subnetInfo.highHost());
        this.hostMaxView.setText(LabelFormat.withLabel(byteGroups4, resolveString(2131820580)));
    }

    /**
     * true shows placeholderLayout and hides resultLayout, and false does the reverse, so exactly
     * one is visible. Before binding exists, the call does nothing.
     */
    public final void setSectionVisible(boolean visible) {
        if (this.binding == null) {
            return;
        }

        LinearLayout section1 = (LinearLayout) this.binding.placeholderLayout;
        section1.setVisibility(visible ? View.VISIBLE : View.GONE);

        SubnetBinding2 subnetBinding2 = this.binding;
        if (subnetBinding2 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }

        LinearLayout section2 = (LinearLayout) subnetBinding2.resultLayout;
        section2.setVisibility(!visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        // The inflater argument is only null-checked; inflation goes through layoutInflater().
        inflater.getClass();
        View view = layoutInflater().inflate(2131492910, null, false);
        // viewId always holds the id being looked up, so the exception below names the first
        // required view that is missing.
        int viewId = 2131296493;
        TextView broadcastView = (TextView) ArrayUtils.findChildViewById(view, 2131296493);

        if (broadcastView != null) {
            viewId = 2131296496;
            TextView hostMaxView = (TextView) ArrayUtils.findChildViewById(view, 2131296496);

            if (hostMaxView != null) {
                viewId = 2131296497;
                TextView hostMinView = (TextView) ArrayUtils.findChildViewById(view, 2131296497);

                if (hostMinView != null) {
                    viewId = 2131296498;
                    TextView ipAddressView = (TextView) ArrayUtils.findChildViewById(view, 2131296498);

                    if (ipAddressView != null) {
                        viewId = 2131296512;
                        TextView networkView = (TextView) ArrayUtils.findChildViewById(view, 2131296512);

                        if (networkView != null) {
                            viewId = 2131296513;
                            TextView subnetView = (TextView) ArrayUtils.findChildViewById(view, 2131296513);

                            if (subnetView != null) {
                                viewId = 2131296533;
                                LinearLayout section1 = (LinearLayout) ArrayUtils.findChildViewById(view, 2131296533);

                                if (section1 != null) {
                                    viewId = 2131296534;
                                    LinearLayout section2 = (LinearLayout) ArrayUtils.findChildViewById(view, 2131296534);

                                    if (section2 != null) {
                                        // All nine views were found; only now are binding and the
                                        // row fields assigned.
                                        this.binding = new SubnetBinding2(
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

                                        List<TextView> views = ArrayCopies.toArrayList(new TextView[]{
                                            ipAddressView, subnetView, networkView, broadcastView, hostMinView, hostMaxView
                                        });

                                        for (TextView v : views) {
                                            // Each row gets its own listener holding that row's
                                            // TextView.
                                            v.setOnClickListener(new ClickListener2(v, this, 0));
                                        }

                                        // A fresh view starts on the placeholder.
                                        setSectionVisible(true);

                                        SubnetBinding2 binding = this.binding;
                                        if (binding == null) {
                                            Checks.throwUninitialized("binding");
                                            throw null;
                                        }

                                        ScrollView scrollView = (ScrollView) binding.root;
                                        scrollView.getClass();
                                        return scrollView;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static String toBinaryString(String address) {
        try {
            byte[] addressBytes = InetAddress.getByName(address).getAddress();
            addressBytes.getClass();

            StringBuilder sb = new StringBuilder();
            sb.append("");

            int index = 0;
            for (int b : addressBytes) {
                // Java bytes are signed; the mask maps them to 0 to 255. Without it, byte -64
                // would print as 32 binary digits instead of 11000000.
                int value = b & 0xFF;
                index++;
                if (index > 1) {
                    sb.append(" . ");
                }
                String binary = Integer.toBinaryString(value);
                // %8s left-pads with spaces, and the replace turns them into leading zeros, e.g.
                // 101 becomes 00000101.
                String formatted = String.format(
                    Locale.US,
                    "%8s",
                    Arrays.copyOf(new Object[]{binary}, 1)
                ).replace(' ', '0');
                formatted.getClass();
                sb.append(formatted);
            }
            sb.append("");

            String result = sb.toString();
            return result;
        } catch (Throwable thrown) {
            // Any failure, including UnknownHostException, is rethrown unchanged and undeclared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Splits the address bytes into pairs joined by " : ". A 16-byte IPv6 address gives 8 groups
     * and a 4-byte IPv4 address gives 2. An odd length leaves a final group of one byte.
     */
    public static String toByteGroups(String address) {
        try {
            byte[] addressBytes = InetAddress.getByName(address).getAddress();
            addressBytes.getClass();

            List<Byte> byteList;
            int length = addressBytes.length;

            if (length == 0) {
                byteList = EmptyList.INSTANCE;
            } else if (length != 1) {
                byteList = new ArrayList<>(addressBytes.length);
                for (byte b : addressBytes) {
                    byteList.add(b);
                }
            } else {
                byteList = SingletonList.of(addressBytes[0]);
            }

            // Split the address bytes into pairs
            List<List<Byte>> grouped;

            if (byteList instanceof RandomAccess) {
                int size = byteList.size();
                // Ceiling of size / 2, so 5 bytes give 3 partitions.
                int partitions = size / 2 + (size % 2 != 0 ? 1 : 0);
                grouped = new ArrayList<>(partitions);

                // start >= 0 stops the loop if start += 2 overflows.
                for (int start = 0; start >= 0 && start < size; start += 2) {
                    int remaining = size - start;
                    // The last partition takes whatever is left, at most 2.
                    int partitionSize = 2 <= remaining ? 2 : remaining;
                    List<Byte> partition = new ArrayList<>(partitionSize);
                    for (int i = 0; i < partitionSize; ++i) {
                        partition.add(byteList.get(start + i));
                    }
                    grouped.add(partition);
                }
            } else {
                grouped = new ArrayList<>();
                Iterator<Byte> iterator = byteList.iterator();
                iterator.getClass();

                Iterator<List<Byte>> chunkIterator;
                if (!iterator.hasNext()) {
                    chunkIterator = EmptyIterator.INSTANCE;
                } else {
                    SequenceIterator sequenceIterator = new SequenceIterator();
                    ZipIterator zipIterator = new ZipIterator(iterator, sequenceIterator);
                    zipIterator.target = sequenceIterator;
                    sequenceIterator.nextStep = zipIterator;
                    chunkIterator = sequenceIterator;
                }

                while (chunkIterator.hasNext()) {
                    grouped.add(chunkIterator.next());
                }
            }

            ListTransform transform = new ListTransform(0);
            // Each pair is formatted by ListTransform(0) before joining.
            return CollectionJoiner.join(grouped, " : ", null, null, transform, 30);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
