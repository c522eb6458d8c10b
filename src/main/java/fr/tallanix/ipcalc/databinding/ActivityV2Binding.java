/*
 * Holds typed references to the views of the activity_v2 layout: a ConstraintLayout root with a
 * card, two text inputs and their wrapping layouts, a frame for content and a bottom navigation
 * bar. Both inflate overloads end in bind, which looks up each child by ID once, so callers read
 * the public fields instead of searching the tree again. A binding is returned only when all seven
 * children are found; otherwise bind throws and no instance is built.
 */
package fr.tallanix.ipcalc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.tallanix.ipcalc.R;

public final class ActivityV2Binding implements ViewBinding {
  /**
   * The root of the inflated tree, returned by getRoot; bind accepts only a root that is a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextInputEditText idIpAddress;

  @NonNull
  public final FrameLayout idMainContent;

  @NonNull
  public final TextInputEditText idSubnetMask;

  @NonNull
  public final TextInputLayout ipAddressLayout;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final TextInputLayout subnetLayout;

  private ActivityV2Binding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull TextInputEditText idIpAddress, @NonNull FrameLayout idMainContent,
      @NonNull TextInputEditText idSubnetMask, @NonNull TextInputLayout ipAddressLayout,
      @NonNull BottomNavigationView navView, @NonNull TextInputLayout subnetLayout) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.idIpAddress = idIpAddress;
    this.idMainContent = idMainContent;
    this.idSubnetMask = idSubnetMask;
    this.ipAddressLayout = ipAddressLayout;
    this.navView = navView;
    this.subnetLayout = subnetLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachment off, so the inflater can take layout parameters from it
    // without adding the view; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_v2, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityV2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block, skipping the return, with id still holding the ID
    // that was not found; for example, if id_main_content is absent, cardView and idIpAddress are
    // found and the throw reports R.id.id_main_content.
    missingId: {
      id = R.id.cardView;
      // findChildViewById searches the views below rootView, not rootView itself.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.id_ip_address;
      TextInputEditText idIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (idIpAddress == null) {
        break missingId;
      }

      id = R.id.id_main_content;
      FrameLayout idMainContent = ViewBindings.findChildViewById(rootView, id);
      if (idMainContent == null) {
        break missingId;
      }

      id = R.id.id_subnet_mask;
      TextInputEditText idSubnetMask = ViewBindings.findChildViewById(rootView, id);
      if (idSubnetMask == null) {
        break missingId;
      }

      id = R.id.ip_address_layout;
      TextInputLayout ipAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (ipAddressLayout == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.subnet_layout;
      TextInputLayout subnetLayout = ViewBindings.findChildViewById(rootView, id);
      if (subnetLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after all
      // seven lookups succeed.
      return new ActivityV2Binding((ConstraintLayout) rootView, cardView, idIpAddress,
          idMainContent, idSubnetMask, ipAddressLayout, navView, subnetLayout);
    }
    // Produces a name such as "fr.tallanix.ipcalc:id/cardView", so the message names the layout ID
    // rather than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, which keeps the @NonNull promise of bind and both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
