/*
 * Binds the main_info layout, a ScrollView whose eight TextViews show address details, to typed
 * public fields. inflate builds the view tree detached and, when asked, adds it to the given
 * parent; both overloads then pass the root to bind. bind resolves each child once, in
 * alphabetical order of the IDs, and throws for the first that is missing, so a returned binding
 * always holds all eight views.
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

public final class MainInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Along with idHostCount, this is the only view here that fragment_binaries_info does not have;
   * the other six IDs appear in both layouts.
   */
  @NonNull
  public final TextView idAddressClass;

  @NonNull
  public final TextView idBroadcastAddress;

  @NonNull
  public final TextView idHostCount;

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

  private MainInfoBinding(@NonNull ScrollView rootView, @NonNull TextView idAddressClass,
      @NonNull TextView idBroadcastAddress, @NonNull TextView idHostCount,
      @NonNull TextView idHostMax, @NonNull TextView idHostMin, @NonNull TextView idIpAddress,
      @NonNull TextView idNetworkAddress, @NonNull TextView idSubnetAddress) {
    this.rootView = rootView;
    this.idAddressClass = idAddressClass;
    this.idBroadcastAddress = idBroadcastAddress;
    this.idHostCount = idHostCount;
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
  public static MainInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachment is requested; a given parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.main_info, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it without
      // a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A null lookup breaks out before the constructor runs, leaving id set to the missing view;
    // for example, if id_host_count is absent, idAddressClass and idBroadcastAddress are found and
    // the throw reports R.id.id_host_count.
    missingId: {
      id = R.id.id_address_class;
      // Searches only the views below rootView, never rootView itself.
      TextView idAddressClass = ViewBindings.findChildViewById(rootView, id);
      if (idAddressClass == null) {
        break missingId;
      }

      id = R.id.id_broadcast_address;
      TextView idBroadcastAddress = ViewBindings.findChildViewById(rootView, id);
      if (idBroadcastAddress == null) {
        break missingId;
      }

      id = R.id.id_host_count;
      TextView idHostCount = ViewBindings.findChildViewById(rootView, id);
      if (idHostCount == null) {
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

      // The cast throws ClassCastException if the root is not a ScrollView, even when all eight
      // lookups succeed.
      return new MainInfoBinding((ScrollView) rootView, idAddressClass, idBroadcastAddress,
          idHostCount, idHostMax, idHostMin, idIpAddress, idNetworkAddress, idSubnetAddress);
    }
    // getResourceName turns the numeric ID into its resource name, so the message names the layout
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, which keeps the @NonNull promise of bind and both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
