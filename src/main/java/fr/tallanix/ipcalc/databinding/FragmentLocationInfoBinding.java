/*
 * Binds the fragment_location_info layout, a LinearLayout holding a flag ImageView, eleven
 * TextViews for location details, a MaterialButton and a ProgressBar. The inflate overloads
 * inflate the layout and then call bind, and bind can also be called directly on a root that was
 * inflated elsewhere. bind looks up all fourteen children once, in field order, and returns a
 * binding holding every one of them, or throws for the first one absent. Callers then reach the
 * views only through the public final fields and getRoot.
 */
package fr.tallanix.ipcalc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.tallanix.ipcalc.R;

public final class FragmentLocationInfoBinding implements ViewBinding {
  /**
   * The LinearLayout root returned by getRoot; bind fails unless the view it receives is a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView idCountryFlags;

  @NonNull
  public final TextView idLocationCity;

  @NonNull
  public final TextView idLocationContinentName;

  @NonNull
  public final TextView idLocationCountryCapital;

  @NonNull
  public final TextView idLocationCountryCode;

  @NonNull
  public final TextView idLocationCountryName;

  @NonNull
  public final TextView idLocationDistrict;

  @NonNull
  public final TextView idLocationIp;

  @NonNull
  public final TextView idLocationIsp;

  @NonNull
  public final MaterialButton idLocationMap;

  @NonNull
  public final TextView idLocationOrganization;

  @NonNull
  public final TextView idLocationProvince;

  @NonNull
  public final TextView idLocationZipcode;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentLocationInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView idCountryFlags, @NonNull TextView idLocationCity,
      @NonNull TextView idLocationContinentName, @NonNull TextView idLocationCountryCapital,
      @NonNull TextView idLocationCountryCode, @NonNull TextView idLocationCountryName,
      @NonNull TextView idLocationDistrict, @NonNull TextView idLocationIp,
      @NonNull TextView idLocationIsp, @NonNull MaterialButton idLocationMap,
      @NonNull TextView idLocationOrganization, @NonNull TextView idLocationProvince,
      @NonNull TextView idLocationZipcode, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.idCountryFlags = idCountryFlags;
    this.idLocationCity = idLocationCity;
    this.idLocationContinentName = idLocationContinentName;
    this.idLocationCountryCapital = idLocationCountryCapital;
    this.idLocationCountryCode = idLocationCountryCode;
    this.idLocationCountryName = idLocationCountryName;
    this.idLocationDistrict = idLocationDistrict;
    this.idLocationIp = idLocationIp;
    this.idLocationIsp = idLocationIsp;
    this.idLocationMap = idLocationMap;
    this.idLocationOrganization = idLocationOrganization;
    this.idLocationProvince = idLocationProvince;
    this.idLocationZipcode = idLocationZipcode;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; a given parent only supplies layout parameters, and attaching is
    // left to the step below.
    View root = inflater.inflate(R.layout.fragment_location_info, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since addView is called on it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The first null lookup breaks out, skipping every later lookup and the constructor; for
    // example, with id_location_isp missing, eight lookups succeed and the throw reports
    // R.id.id_location_isp.
    missingId: {
      id = R.id.id_country_flags;
      // findChildViewById searches the views under rootView, not rootView itself.
      ImageView idCountryFlags = ViewBindings.findChildViewById(rootView, id);
      if (idCountryFlags == null) {
        break missingId;
      }

      id = R.id.id_location_city;
      TextView idLocationCity = ViewBindings.findChildViewById(rootView, id);
      if (idLocationCity == null) {
        break missingId;
      }

      id = R.id.id_location_continent_name;
      TextView idLocationContinentName = ViewBindings.findChildViewById(rootView, id);
      if (idLocationContinentName == null) {
        break missingId;
      }

      id = R.id.id_location_country_capital;
      TextView idLocationCountryCapital = ViewBindings.findChildViewById(rootView, id);
      if (idLocationCountryCapital == null) {
        break missingId;
      }

      id = R.id.id_location_country_code;
      TextView idLocationCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (idLocationCountryCode == null) {
        break missingId;
      }

      id = R.id.id_location_country_name;
      TextView idLocationCountryName = ViewBindings.findChildViewById(rootView, id);
      if (idLocationCountryName == null) {
        break missingId;
      }

      id = R.id.id_location_district;
      TextView idLocationDistrict = ViewBindings.findChildViewById(rootView, id);
      if (idLocationDistrict == null) {
        break missingId;
      }

      id = R.id.id_location_ip;
      TextView idLocationIp = ViewBindings.findChildViewById(rootView, id);
      if (idLocationIp == null) {
        break missingId;
      }

      id = R.id.id_location_isp;
      TextView idLocationIsp = ViewBindings.findChildViewById(rootView, id);
      if (idLocationIsp == null) {
        break missingId;
      }

      id = R.id.id_location_map;
      // The declared type on the left must match the view in the layout; findChildViewById is
      // generic, so a view of another type throws ClassCastException here instead of yielding
      // null.
      MaterialButton idLocationMap = ViewBindings.findChildViewById(rootView, id);
      if (idLocationMap == null) {
        break missingId;
      }

      id = R.id.id_location_organization;
      TextView idLocationOrganization = ViewBindings.findChildViewById(rootView, id);
      if (idLocationOrganization == null) {
        break missingId;
      }

      id = R.id.id_location_province;
      TextView idLocationProvince = ViewBindings.findChildViewById(rootView, id);
      if (idLocationProvince == null) {
        break missingId;
      }

      id = R.id.id_location_zipcode;
      TextView idLocationZipcode = ViewBindings.findChildViewById(rootView, id);
      if (idLocationZipcode == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Looked up last, so it can be reported missing only after the other thirteen children are
      // found.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout, even after all fourteen
      // lookups succeed.
      return new FragmentLocationInfoBinding((LinearLayout) rootView, idCountryFlags, idLocationCity,
          idLocationContinentName, idLocationCountryCapital, idLocationCountryCode,
          idLocationCountryName, idLocationDistrict, idLocationIp, idLocationIsp, idLocationMap,
          idLocationOrganization, idLocationProvince, idLocationZipcode, progressBar);
    }
    // getResourceName gives "package:type/entry", for example "fr.tallanix.ipcalc:id/progressBar". An
    // ID absent from the resources raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, which keeps the @NonNull promise of bind and both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
