/*
 * A fragment that is a NetworkRequest listener from onAttach until onDestroyView, and again after
 * onCreateView builds a new view. onAttach makes a new request, onCreateView binds every view
 * field and re-registers, and onDestroyView unregisters. onFetchError and onRequestError share the
 * retriesLeft counter and apply the same rule: retry while online and the counter lasts, otherwise
 * reset it, fade out the progress indicator, show a snackbar and clear the fields. Each use of a
 * late-bound field first checks it for null and reports a missing one through throwUninitialized
 * with the field's name.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.ArrayList;

/**
 * Shows the location details from a NetworkRequest. On an error it retries while a network is
 * available, at most RETRIES times in a row.
 */
public final class NetworkInfoFragment extends ContentFragment {
   /**
    * With 3, consecutive errors while online are retried three times; the check on a fourth error
    * sees 0 and gives up.
    */
   public static final int RETRIES = 3;
   /**
    * Shared by both error callbacks, so fetch errors and request errors draw on one budget; it
    * goes below zero for a moment only inside the give-up branch before being reset.
    */
   public int retriesLeft = RETRIES;
   /**
    * These view fields are bound in onCreateView and are null before it, which the null checks
    * elsewhere turn into throwUninitialized.
    */
   public TextView locationCity;
   public TextView locationContinent;
   public TextView locationCountryCapital;
   public TextView locationCountryCode;
   public TextView locationCountryName;
   public TextView locationDistrict;
   public TextView locationIp;
   public TextView locationIsp;
   public MaterialButton locationButton;
   public TextView locationOrganization;
   public TextView locationProvince;
   public TextView locationZipcode;
   /**
    * Set in onAttach; isNetworkAvailable gets the connectivity service through it.
    */
   public AppContext context;
   public ShapeableImageView countryFlag;
   /**
    * Replaced by a new request on every attach; the lifecycle methods add and remove this fragment
    * from its listeners list directly.
    */
   public NetworkRequest networkRequest;
   public CircularProgressIndicator progress;
   public LinearLayout rootView;

   @Override
   public final void clearLocationFields() {
      ShapeableImageView flag = this.countryFlag;
      if (flag != null) {
         flag.setImageResource(android.R.color.transparent);
         TextView field = this.locationIp;
         if (field != null) {
            field.setText((CharSequence)"");
            field = this.locationContinent;
            if (field != null) {
               field.setText((CharSequence)"");
               field = this.locationCountryCode;
               if (field != null) {
                  field.setText((CharSequence)"");
                  field = this.locationCountryName;
                  if (field != null) {
                     field.setText((CharSequence)"");
                     field = this.locationCountryCapital;
                     if (field != null) {
                        field.setText((CharSequence)"");
                        field = this.locationProvince;
                        if (field != null) {
                           field.setText((CharSequence)"");
                           field = this.locationOrganization;
                           if (field != null) {
                              field.setText((CharSequence)"");
                              field = this.locationIsp;
                              if (field != null) {
                                 field.setText((CharSequence)"");
                                 field = this.locationZipcode;
                                 if (field != null) {
                                    field.setText((CharSequence)"");
                                    field = this.locationCity;
                                    if (field != null) {
                                       field.setText((CharSequence)"");
                                       field = this.locationDistrict;
                                       if (field != null) {
                                          field.setText((CharSequence)"");
                                          MaterialButton button = this.locationButton;
                                          if (button != null) {
                                             button.setVisibility(8);
                                             return;
                                          }

                                          BaseFragment.throwUninitialized("locationButton");
                                          throw null;
                                       }

                                       BaseFragment.throwUninitialized("locationDistrict");
                                       throw null;
                                    }

                                    BaseFragment.throwUninitialized("locationCity");
                                    throw null;
                                 }

                                 BaseFragment.throwUninitialized("locationZipcode");
                                 throw null;
                              }

                              BaseFragment.throwUninitialized("locationIsp");
                              throw null;
                           }

                           BaseFragment.throwUninitialized("locationOrganization");
                           throw null;
                        }

                        BaseFragment.throwUninitialized("locationProvince");
                        throw null;
                     }

                     BaseFragment.throwUninitialized("locationCountryCapital");
                     throw null;
                  }

                  BaseFragment.throwUninitialized("locationCountryName");
                  throw null;
               }

               BaseFragment.throwUninitialized("locationCountryCode");
               throw null;
            }

            BaseFragment.throwUninitialized("locationContinent");
            throw null;
         }

         BaseFragment.throwUninitialized("locationIp");
         throw null;
      }

      BaseFragment.throwUninitialized("countryFlag");
      throw null;
   }

   @Override
   public final void onAttach(AppContext appContext) {
      super.onAttach(appContext);
      this.context = appContext;
      NetworkRequest request = new NetworkRequest(appContext);
      this.networkRequest = request;
      // Register this fragment as a listener of the request.
      ArrayList listeners = (ArrayList)request.listeners;
      // The contains check keeps the fragment from being listed twice when it is attached again.
      if (!listeners.contains(this)) {
         listeners.add(this);
      }
   }

   @Override
   public final void onDestroyView() {
      this.called = true;
      // Removing the fragment means the request stops calling back into a fragment without views;
      // a null request throws through throwUninitialized.
      NetworkRequest request = this.networkRequest;
      if (request != null) {
         ArrayList listeners = (ArrayList)request.listeners;
         if (listeners.contains(this)) {
            listeners.remove(this);
         }
      } else {
         BaseFragment.throwUninitialized("networkRequest");
         throw null;
      }
   }

   @Override
   public final void onFetchError(RequestInfo info, String query) {
      // When online, shows the progress indicator and retries the same query, at most RETRIES times
      // in a row. When offline or out of retries, hides the indicator, shows a snackbar and clears
      // the fields without retrying.
      if (this.isNetworkAvailable() && this.retriesLeft-- > 0) {
         this.setProgressVisible(true);
         NetworkRequest request = this.networkRequest;
         if (request != null) {
            // The retry is sent on the same request object, so its result comes back through this
            // fragment's listener callbacks.
            request.fetch(query);
            return;
         }

         BaseFragment.throwUninitialized("networkRequest");
         throw null;
      } else {
         // Resetting here gives the next failing query a fresh budget of RETRIES retries.
         this.retriesLeft = RETRIES;
         this.setProgressVisible(false);
         LinearLayout root = this.rootView;
         if (root != null) {
            SnackbarBuilder.make(root, this.getString(2131820625), 0).show();
            // Clearing also hides locationButton, so after a final failure no stale location stays
            // on screen.
            this.clearLocationFields();
            return;
         }

         BaseFragment.throwUninitialized("rootView");
         throw null;
      }
   }

   @Override
   public final void onRequestError(RequestInfo info, String query) {
      // Same rule as onFetchError. Because && short-circuits, the counter is only decremented
      // while online. With retriesLeft at 1, the check sees 1 > 0, leaves 0 and retries; the next
      // error sees 0, leaves -1 and falls to the else branch, which sets it back to 3.
      if (this.isNetworkAvailable() && this.retriesLeft-- > 0) {
         this.setProgressVisible(true);
         NetworkRequest request = this.networkRequest;
         if (request != null) {
            request.fetch(query);
            return;
         }

         BaseFragment.throwUninitialized("networkRequest");
         throw null;
      } else {
         this.retriesLeft = RETRIES;
         this.setProgressVisible(false);
         LinearLayout root = this.rootView;
         if (root != null) {
            SnackbarBuilder.make(root, this.getString(2131820625), 0).show();
            this.clearLocationFields();
            return;
         }

         BaseFragment.throwUninitialized("rootView");
         throw null;
      }
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
      inflater.getClass();
      // Inflation uses the fragment's own getLayoutInflater with no parent, so the root gets no
      // layout params from a container; the inflater argument is only null-checked.
      View view = this.getLayoutInflater().inflate(2131492912, (ViewGroup)null, false);
      // missingId always holds the ID currently being looked up, so when any lookup returns null,
      // the exception after the nested checks names that view's resource.
      int missingId = 2131296494;
      ShapeableImageView flagView = (ShapeableImageView)ViewFinder.findById(view, 2131296494);
      if (flagView != null) {
         missingId = 2131296499;
         TextView cityView = (TextView)ViewFinder.findById(view, 2131296499);
         if (cityView != null) {
            missingId = 2131296500;
            TextView continentView = (TextView)ViewFinder.findById(view, 2131296500);
            if (continentView != null) {
               missingId = 2131296501;
               TextView capitalView = (TextView)ViewFinder.findById(view, 2131296501);
               if (capitalView != null) {
                  missingId = 2131296502;
                  TextView countryCodeView = (TextView)ViewFinder.findById(view, 2131296502);
                  if (countryCodeView != null) {
                     missingId = 2131296503;
                     TextView countryNameView = (TextView)ViewFinder.findById(view, 2131296503);
                     if (countryNameView != null) {
                        missingId = 2131296504;
                        TextView districtView = (TextView)ViewFinder.findById(view, 2131296504);
                        if (districtView != null) {
                           missingId = 2131296505;
                           TextView ipView = (TextView)ViewFinder.findById(view, 2131296505);
                           if (ipView != null) {
                              missingId = 2131296506;
                              TextView ispView = (TextView)ViewFinder.findById(view, 2131296506);
                              if (ispView != null) {
                                 missingId = 2131296507;
                                 MaterialButton lookupButton = (MaterialButton)ViewFinder.findById(view, 2131296507);
                                 if (lookupButton != null) {
                                    missingId = 2131296508;
                                    TextView organizationView = (TextView)ViewFinder.findById(view, 2131296508);
                                    if (organizationView != null) {
                                       missingId = 2131296509;
                                       TextView provinceView = (TextView)ViewFinder.findById(view, 2131296509);
                                       if (provinceView != null) {
                                          missingId = 2131296510;
                                          TextView zipcodeView = (TextView)ViewFinder.findById(view, 2131296510);
                                          if (zipcodeView != null) {
                                             missingId = 2131296679;
                                             CircularProgressIndicator indicator = (CircularProgressIndicator)ViewFinder.findById(view, 2131296679);
                                             if (indicator != null) {
                                                // The root is cast to LinearLayout; this cast and
                                                // rootView rely on the layout's root being one.
                                                LinearLayout layout = (LinearLayout)view;
                                                new LocationBinding(layout, flagView, cityView, continentView, capitalView, countryCodeView, countryNameView, districtView, ipView, ispView, lookupButton, organizationView, provinceView, zipcodeView, indicator);
                                                this.progress = indicator;
                                                this.countryFlag = flagView;
                                                this.locationIp = ipView;
                                                this.locationContinent = continentView;
                                                this.locationCountryCode = countryCodeView;
                                                this.locationCountryName = countryNameView;
                                                this.locationCountryCapital = capitalView;
                                                this.locationProvince = provinceView;
                                                this.locationOrganization = organizationView;
                                                this.locationIsp = ispView;
                                                this.locationZipcode = zipcodeView;
                                                this.locationCity = cityView;
                                                this.locationDistrict = districtView;
                                                this.locationButton = lookupButton;
                                                layout.getClass();
                                                this.rootView = layout;
                                                // onDestroyView unregistered this fragment, so a
                                                // view recreated from the back stack registers again.
                                                ArrayList listeners = (ArrayList)this.networkRequest.listeners;
                                                if (!listeners.contains(this)) {
                                                   listeners.add(this);
                                                }
                                                return layout;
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
            }
         }
      }

      // getResourceName turns the numeric ID into its resource name so the message says which view
      // the layout lacks.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Returns true only when there is an active network whose capabilities include the internet
    * capability; a missing active network or missing capabilities gives false. Before onAttach
    * sets context, it throws through throwUninitialized under the name mContext.
    */
   public final boolean isNetworkAvailable() {
      Context appContext = this.context;
      if (appContext != null) {
         Object service = appContext.getSystemService("connectivity");
         service.getClass();
         ConnectivityManager manager = (ConnectivityManager)service;
         Network activeNetwork = manager.getActiveNetwork();
         boolean available = false;
         if (activeNetwork != null) {
            NetworkCapabilities capabilities = manager.getNetworkCapabilities(activeNetwork);
            if (capabilities != null) {
               // 12: internet capability
               available = capabilities.hasCapability(12);
            }
         }

         return available;
      } else {
         BaseFragment.throwUninitialized("mContext");
         throw null;
      }
   }

   /**
    * Fades the indicator in or out over 200 ms. Showing cancels any running animation, sets alpha
    * to 0, makes the view visible (0 is View.VISIBLE) and then animates to alpha 1. Hiding cancels
    * and animates to 0 with an ActionRunnable as the end action. Cancelling first matters because
    * ViewPropertyAnimator skips end actions of cancelled animations, so the end action of a hide
    * fade still in progress does not run after a show has started.
    */
   public final void setProgressVisible(boolean visible) {
      CircularProgressIndicator indicator;
      if (visible) {
         indicator = this.progress;
         if (indicator != null) {
            indicator.animate().cancel();
            indicator = this.progress;
            if (indicator != null) {
               indicator.setAlpha(0.0F);
               indicator = this.progress;
               if (indicator != null) {
                  indicator.setVisibility(0);
                  indicator = this.progress;
                  if (indicator != null) {
                     indicator.animate().alpha(1.0F).setDuration(200L).start();
                     return;
                  }

                  BaseFragment.throwUninitialized("progress");
                  throw null;
               }

               BaseFragment.throwUninitialized("progress");
               throw null;
            }

            BaseFragment.throwUninitialized("progress");
            throw null;
         }

         BaseFragment.throwUninitialized("progress");
         throw null;
      } else {
         indicator = this.progress;
         if (indicator != null) {
            indicator.animate().cancel();
            indicator = this.progress;
            if (indicator != null) {
               indicator.animate().alpha(0.0F).setDuration(200L).withEndAction(new ActionRunnable(11, this)).start();
               return;
            }

            BaseFragment.throwUninitialized("progress");
            throw null;
         } else {
            BaseFragment.throwUninitialized("progress");
            throw null;
         }
      }
   }
}
