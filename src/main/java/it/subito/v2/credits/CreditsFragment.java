/*
 * Shows the credits and settings screen as a preference list loaded from the credits XML, with a
 * click behaviour bound to each entry. The "about" title is filled with the app's version name.
 * The privacy, rules and terms entries are OpenBrowserPreference items whose listener only records
 * an analytics event. The customer support, licenses and rate entries each track or open something
 * on click: the support form, a WebView dialog of bundled licenses, or the rate dialog.
 * onActivityCreated removes the list dividers and records one credits view.
 */
package it.subito.v2.credits;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.Preference;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.preference.PreferenceFragment;
import android.webkit.WebView;
import android.widget.ListView;

import it.subito.R;
import it.subito.activities.SupportForm;
import it.subito.android.ActivityNavigator;
import it.subito.v2.tracking.Analytics;
import it.subito.v2.utils.RateAppUtils;
import it.subito.widget.OpenBrowserPreference;

public class CreditsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the bind calls: findPreference only finds keys that have been added, and
        // every bind method uses its result without a null check, so a key missing from the XML
        // throws a NullPointerException.
        addPreferencesFromResource(it.subito.R.xml.credits);

        bindAboutPreference();
        bindRatePreference();
        bindLicensesPreference();
        bindCustomerSupportPreference();
        bindTermsPreference();
        bindRulesPreference();
        bindPrivacyPreference();
    }

    private void bindPrivacyPreference() {
        // The XML entry must be an OpenBrowserPreference or the cast throws; the listener only
        // records analytics.
        OpenBrowserPreference privacy = (OpenBrowserPreference) findPreference("privacy");
        privacy.setListener(new OpenBrowserPreference.OnOpenBrowserPreferenceClicked() {
            @Override
            public void onBrowserOpen() {
                Analytics.trackPrivacyClick();
            }
        });
    }

    private void bindRulesPreference() {
        OpenBrowserPreference rules = (OpenBrowserPreference) findPreference("rules");
        rules.setListener(new OpenBrowserPreference.OnOpenBrowserPreferenceClicked() {
            @Override
            public void onBrowserOpen() {
                Analytics.trackRulesClick();
            }
        });
    }

    private void bindTermsPreference() {
        // Looks up the "terms" entry and records the terms click.
        OpenBrowserPreference rules = (OpenBrowserPreference) findPreference("terms");
        rules.setListener(new OpenBrowserPreference.OnOpenBrowserPreferenceClicked() {
            @Override
            public void onBrowserOpen() {
                Analytics.trackTermsClick();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view exists by now, and PreferenceFragment's layout holds its list under
        // android.R.id.list.
        ListView list = (ListView) getView().findViewById(android.R.id.list);
        list.setDivider(null);
        // Recorded again each time the activity is recreated, for example on rotation.
        Analytics.trackCreditsView();
    }

    private void bindAboutPreference() {
        try {
            Preference about = findPreference("about");
            // The versionName of this app's own package is passed as the format argument of
            // credits_about_title.
            String appName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            about.setTitle(getString(R.string.credits_about_title, appName));
        } catch (PackageManager.NameNotFoundException nnfex) {
            // Can't be
        }
    }

    private void bindCustomerSupportPreference() {
        Preference customerSupport = findPreference("customer_support");
        customerSupport.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Analytics.trackCustomerSupportClick();

                // Records the click before leaving for the support form.
                ActivityNavigator.open(getActivity(), SupportForm.class, 0);
                // Returning true marks the click as handled.
                return true;
            }
        });
    }

    private void bindLicensesPreference() {
        Preference licenses = findPreference("licenses");
        licenses.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Shown with the FragmentManager and the tag "dialog"; being a public static class
                // with a no-argument constructor lets it be recreated after a configuration
                // change.
                new LicensesDialogFragment().show(getFragmentManager(), "dialog");
                return true;
            }
        });
    }

    private void bindRatePreference() {
        Preference rateApp = findPreference("rate");
        rateApp.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Analytics.trackRateClick();

                // Records the click, then the dialog is shown through RateAppUtils with this
                // fragment's FragmentManager.
                RateAppUtils.showRateDialog(getFragmentManager());
                return true;
            }
        });
    }

    public static class LicensesDialogFragment extends DialogFragment {

        @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
            final FragmentActivity activity = getActivity();

            WebView view = new WebView(activity);
            // Loads HTML bundled in the APK's assets folder, so no network is needed.
            view.loadUrl("file:///android_asset/licenses.html");
            return new AlertDialog.Builder(activity)
                    .setView(view)
                    .setTitle(R.string.licenses_dialog_title)
                    .setPositiveButton(R.string.licenses_dialog_close, new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .create();
        }

    }
}
