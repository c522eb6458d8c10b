/*
 * Binds the fragment_binaries_info layout, a ScrollView holding six TextViews, to typed fields.
 * Either inflate overload inflates the layout and hands its root to bind, which looks up the six
 * views in a fixed order. bind returns a binding holding all of them or throws, naming the first
 * ID it could not find. The fields are final, so a binding never changes which views it refers to.
 */
package fr.tallanix.ipcalc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.tallanix.ipcalc.R;

public final class FragmentBinariesInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView idBroadcastAddress;

  @NonNull
  public final TextView idHostMax;

  @NonNull
  public final TextView idHostMin;

  @NonNull
  public final TextView idIpAddress;

  @NonNull
  public final TextView idNetworkAddress;

  @NonNull
  public final TextView idSubnetAddress;

  private FragmentBinariesInfoBinding(@NonNull ScrollView rootView,
      @NonNull TextView idBroadcastAddress, @NonNull TextView idHostMax,
      @NonNull TextView idHostMin, @NonNull TextView idIpAddress,
      @NonNull TextView idNetworkAddress, @NonNull TextView idSubnetAddress) {
    this.rootView = rootView;
    this.idBroadcastAddress = idBroadcastAddress;
    this.idHostMax = idHostMax;
    this.idHostMin = idHostMin;
    this.idIpAddress = idIpAddress;
    this.idNetworkAddress = idNetworkAddress;
    this.idSubnetAddress = idSubnetAddress;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBinariesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attachment; the caller adds getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBinariesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; a given parent only supplies layout parameters, and addView below
    // attaches the view when asked. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_binaries_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBinariesInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A null lookup breaks out of this block before the constructor runs; for example, if only
    // id_host_min is absent, the first two lookups succeed and the throw reports R.id.id_host_min.
    missingId: {
      id = R.id.id_broadcast_address;
      TextView idBroadcastAddress = ViewBindings.findChildViewById(rootView, id);
      if (idBroadcastAddress == null) {
        break missingId;
      }

      id = R.id.id_host_max;
      TextView idHostMax = ViewBindings.findChildViewById(rootView, id);
      if (idHostMax == null) {
        break missingId;
      }

      id = R.id.id_host_min;
      TextView idHostMin = ViewBindings.findChildViewById(rootView, id);
      if (idHostMin == null) {
        break missingId;
      }

      // ActivityV2Binding uses the same ID for a TextInputEditText; this lookup searches only
      // below this root, so here it must be a TextView.
      id = R.id.id_ip_address;
      TextView idIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (idIpAddress == null) {
        break missingId;
      }

      id = R.id.id_network_address;
      TextView idNetworkAddress = ViewBindings.findChildViewById(rootView, id);
      if (idNetworkAddress == null) {
        break missingId;
      }

      id = R.id.id_subnet_address;
      TextView idSubnetAddress = ViewBindings.findChildViewById(rootView, id);
      if (idSubnetAddress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView.
      return new FragmentBinariesInfoBinding((ScrollView) rootView, idBroadcastAddress, idHostMax,
          idHostMin, idIpAddress, idNetworkAddress, idSubnetAddress);
    }
    // id still holds the ID of the failed lookup, because the block is left right after that
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
