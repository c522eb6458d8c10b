/*
 * Shows the app information preference screen from R.xml.appinfo. The version name and version
 * code summaries are read from the package manager, with "-" as the fallback when the package is
 * not found. The issues entry shows the issue page address and opens it in a browser when tapped.
 * The dark style switch sets the hosting activity's local night mode. onAttach stores the context
 * and the activity, and onCreatePreferences then uses them, so attachment must happen first.
 */
package fr.tallanix.ipcalc.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import fr.tallanix.ipcalc.MainActivity
import fr.tallanix.ipcalc.R

class AppInfo : PreferenceFragmentCompat() {

    private lateinit var mActivity: MainActivity
    private lateinit var mContext: Context

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {

        addPreferencesFromResource(R.xml.appinfo)

        findPreference<Preference>("pref_key_version_name")?.apply {
            try {
                // mContext is set in onAttach, which the fragment lifecycle runs before
                // onCreatePreferences.
                val pInfo: PackageInfo = context.packageManager.getPackageInfo(mContext.packageName, 0)
                summary = pInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                summary = "-"
                e.printStackTrace()
            }
        }

        findPreference<Preference>("pref_key_version_code")?.apply {
            try {
                val pInfo: PackageInfo = context.packageManager.getPackageInfo(mContext.packageName, 0)
                summary = "${pInfo.versionCode}"
            } catch (e: PackageManager.NameNotFoundException) {
                summary = "-"
                e.printStackTrace()

            }
        }

        findPreference<Preference>("pref_key_issues")?.apply {

            summary = GITLAB_ISSUE_URL

            this.setOnPreferenceClickListener {

                val browserIntent: Intent = Intent()
                    .apply {
                        action = Intent.ACTION_VIEW
                        data = Uri.parse(GITLAB_ISSUE_URL)
                    }
                startActivity(browserIntent)

                // Returning true marks the click as handled.
                true
            }
        }

        findPreference<SwitchPreference>("pref_key_dark_style")?.setOnPreferenceChangeListener { _, newValue ->
            if (newValue as Boolean) {
                mActivity.delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES
            } else {
                mActivity.delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
            }

            // Returning true lets the switch store the new value; returning false would reject it.
            true
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        mContext = context
        // The cast throws ClassCastException if the host activity is not MainActivity.
        mActivity = context as MainActivity
    }

    companion object {
        private const val GITLAB_ISSUE_URL = "https://gitlab.example/example-user/example-app/issues"
    }

}
