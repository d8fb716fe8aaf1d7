/*
 * Lets the user edit their private or company profile and two consent checkboxes. On a fresh start
 * the login controller loads the profile with this fragment as the ResultCallback, and
 * onProfileLoaded fills the form through bindProfile. A company checkbox switches a ViewAnimator
 * between the company form (child 0) and the private form (child 1), copying shared fields across.
 * The save button calls restoreStage, which builds a profile from the selected form, validates it,
 * and sends the profile and the terms as two requests joined by a ResultCallbackPair. On
 * recreation the typed-in values come back from the bundle instead of being reloaded.
 */
package it.subito.v2.account;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import it.subito.R;
import it.subito.android.SpannableHelper;
import it.subito.networking.ResultCallback;
import it.subito.networking.ResultError;
import it.subito.networking.errors.ErrorMapper;
import it.subito.networking.model.ErrorResponse;
import it.subito.networking.model.account.CompanyProfile;
import it.subito.networking.model.account.PrivateProfile;
import it.subito.networking.model.account.Profile;
import it.subito.networking.model.account.ProfileField;
import it.subito.networking.model.account.TermOfService;
import it.subito.networking.model.account.Terms;
import it.subito.networking.model.account.UserProfile;
import it.subito.networking.utils.DataLoadCallbackBase;
import it.subito.networking.utils.ResultCallbackPair;
import it.subito.v2.account.validation.ProfileValidationException;
import it.subito.v2.account.validation.ProfileValidator;
import it.subito.v2.common.BaseFragment;
import it.subito.v2.tracking.Analytics;
import it.subito.v2.ui.widget.SubitoEditText;
import it.subito.v2.ui.widget.SubitoEditTextLayout;
import it.subito.widget.SpannableCheckBox;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.parceler.Parcels;

public class UserDataFragment extends BaseFragment
        implements ResultCallback<UserProfile> {

    /**
     * Bundle keys shared by onSaveInstanceState and onViewStateRestored; renaming one breaks the
     * restore of earlier saved state.
     */
    public static String profileKey = "profile";
    public static String currentDataKey = "current_data";
    public static String currentUserTypeKey = "current_user_type";
    public static String tosKey = "tos";

    /**
     * Set only after the form has been bound, so non-null also marks that the form holds real data
     * worth saving.
     */
    @Nullable
    private UserProfile userProfile;
    /**
     * Assigned in onViewCreated; bindProfile null-checks them, while collectTerms assumes they
     * exist.
     */
    private SpannableCheckBox commercialCheckBox;
    private SpannableCheckBox behaviourCheckBox;

    public UserDataFragment() {
        super(R.layout.fragment_user_data_ng);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The saved profile is built from what is currently typed in the selected form, not from
        // server data, so unsaved edits survive recreation.
        if (userProfile != null) {
            final boolean isCompany = isCompanySelected();
            final Profile profile = isCompany ? buildCompanyProfile() : buildPrivateProfile();

            outState.putBoolean(currentUserTypeKey, isCompany);
            outState.putParcelable(currentDataKey, Parcels.wrap(profile));
            outState.putParcelable(profileKey, Parcels.wrap(userProfile));
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onLoadError(@NonNull ResultError error) {
        Analytics.trackProfileLoadError();
        this.showError(R.string.ops, R.string.profile_generic_error, R.drawable.illustration_error);
    }

    @Override
    public void onLoadErrorCode(@NonNull ResultError error, int errorCode) {
    }

    @Override
    public void onProfileLoaded(@NonNull UserProfile profile) {
        Analytics.trackProfileLoaded(profile);
        final Profile userProfile = profile.getProfile();
        final List<TermOfService> termOfServices = profile.getTerms();

        this.bindProfile(userProfile.isCompany(), userProfile, termOfServices);
        this.userProfile = profile;
    }

    /**
     * The listener is attached after setChecked, so setting the initial state does not trigger a
     * field copy. The cast requires the profile type to agree with isCompany. A term missing from
     * the list leaves its checkbox untouched, which is how a restore with an empty list keeps the
     * checkbox states.
     */
    private void bindProfile(boolean isCompany, Profile userProfile, List<TermOfService> termOfServices) {
        final CheckBox isCompanyCheckBox = (CheckBox) getView().findViewById(R.id.profile_field_company);
        isCompanyCheckBox.setChecked(isCompany);
        isCompanyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    showCompanyFields();
                } else {
                    showPrivateFields();
                }
            }
        });

        if (isCompany) {
            fillCompanyFields((CompanyProfile) userProfile);
            // Child 0 is the company form and child 1 the private form; showCompanyFields and
            // showPrivateFields use the same indices.
            showProfileType(0);
        } else {
            fillPrivateFields((PrivateProfile) userProfile);
            showProfileType(1);
        }

        final TermOfService commercialTos = findTerm(termOfServices, "commercial");
        final TermOfService behaviourTos = findTerm(termOfServices, "behaviour");
        if (commercialCheckBox != null && commercialTos != null) {
            commercialCheckBox.setChecked(commercialTos.isValue());
        }
        if (behaviourCheckBox != null && behaviourTos != null) {
            behaviourCheckBox.setChecked(behaviourTos.isValue());
        }

        // The save button becomes visible only after binding, so nothing can be saved before a
        // profile is on screen.
        Button saveButton = (Button) getView().findViewById(R.id.save_button);
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                restoreStage();
            }
        });

        this.showContent();
    }

    /**
     * The validator reports one failing field per exception; that field shows its message and is
     * scrolled into view, and false stops the save.
     */
    private boolean validateProfile(Profile profile) {
        boolean result = true;
        try {
            ProfileValidator.validate(profile);
        } catch (ProfileValidationException e) {
            String profileField = e.getField();
            @StringRes int messageId = e.getMessageId();
            scrollToField(profileField, messageId);
            result = false;
        }
        return result;
    }

    /**
     * Builds the profile from whichever form the checkbox selects; if validation fails nothing is
     * sent. Otherwise progress is shown and the profile and terms requests start together, with
     * their outcome reported through one DataLoadCallbackBase. Both error paths restore the form,
     * show a toast and track the failure; only onFirstError also maps server field errors onto the
     * form.
     */
    private void restoreStage() {
        final Profile profile;
        if (isCompanySelected()) {
            profile = buildCompanyProfile();
        } else {
            profile = buildPrivateProfile();
        }

        if (validateProfile(profile)) {
            this.showProgress();

            final Terms terms = new Terms(collectTerms());

            DataLoadCallbackBase loadCallbackBase = new DataLoadCallbackBase<Void, Void>() {
                @Override
                public Void onFirstError(@NonNull ResultError error) {
                    UserDataFragment.this.showContent();
                    // Only a SERVER reason carries an ErrorResponse worth mapping to a field;
                    // other failures get just the toast.
                    if (error.getReason() == ResultError.Reason.SERVER) {
                        UserDataFragment.this.showServerErrors(error.getErrorResponse());
                    }
                    Toast.makeText(UserDataFragment.this.getContext(), R.string.error_unable_to_save_profile_data, Toast.LENGTH_LONG).show();
                    Analytics.trackProfileSaveError();
                    return super.onFirstError(error);
                }

                @Override
                public Void onSecondError(@NonNull ResultError error) {
                    UserDataFragment.this.showContent();
                    Toast.makeText(UserDataFragment.this.getContext(), R.string.error_unable_to_save_profile_data, Toast.LENGTH_LONG).show();
                    Analytics.trackProfileSaveError();
                    return super.onSecondError(error);
                }

                @Override
                public void onComplete(@NonNull Void response1, @NonNull Void response2) {
                    super.onComplete(response1, response2);
                    UserDataFragment.this.showContent();
                    Toast.makeText(UserDataFragment.this.getContext(), R.string.user_data_save_ok, Toast.LENGTH_LONG).show();
                    Analytics.trackProfileSaved();
                }
            };

            // The pair splits one callback base into two ResultCallbacks: first() goes to
            // saveProfile and second() to saveTerms.
            final ResultCallbackPair<Void, Void> resultCallbackPair = new ResultCallbackPair<>(loadCallbackBase);
            this.getLoginController().saveProfile(profile, resultCallbackPair.first());
            this.getLoginController().saveTerms(terms, resultCallbackPair.second());
        }
    }

    /**
     * Only the first server error is shown, and a code ErrorMapper cannot map leaves the form
     * unmarked.
     */
    private void showServerErrors(ErrorResponse errorResponse) {
        final ErrorResponse.ErrorInfo error = errorResponse.getFirstError();
        if (error != null) {
            ErrorMapper.Mapping mapping = ErrorMapper.map(error.getErrorCode());
            if (mapping != null) {
                this.scrollToField(mapping.getField(), mapping.getMessageId());
            }
        }
    }

    /**
     * The checkbox, not the loaded profile, decides which form is built and saved.
     */
    private boolean isCompanySelected() {
        return ((CheckBox) this.getView().findViewById(R.id.profile_field_company)).isChecked();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both consent checkboxes get their label text with a highlighted link, then are kept in
        // fields for bindProfile and collectTerms.
        final SpannableCheckBox tocCheckBox = (SpannableCheckBox) getView().findViewById(R.id.profile_tos_commercial);
        final SpannableCheckBox toiCheckBox = (SpannableCheckBox) getView().findViewById(R.id.profile_tos_behaviour);

        final String registrationToc = getString(R.string.registration_toc);
        final String registrationTocHighlight = getString(R.string.registration_toc_highlight);
        final String registrationTocLink = getString(R.string.registration_toc_link);

        SpannableHelper.applyLink(getActivity(), tocCheckBox, registrationToc, registrationTocHighlight, registrationTocLink);

        final String registrationToi = getString(R.string.registration_toi);
        final String registrationToiHighlight = getString(R.string.registration_toi_highlight);
        final String registrationToiLink = getString(R.string.registration_toi_link);

        SpannableHelper.applyLink(getActivity(), toiCheckBox, registrationToi, registrationToiHighlight, registrationToiLink);

        this.commercialCheckBox = tocCheckBox;
        this.behaviourCheckBox = toiCheckBox;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState == null) {
            getLoginController().loadProfile(this);
            Analytics.trackUserDataView();
        } else {
            if (savedInstanceState.containsKey(profileKey)) {
                final boolean isCompany = savedInstanceState.getBoolean(currentUserTypeKey);
                this.userProfile = Parcels.unwrap(savedInstanceState.getParcelable(profileKey));
                this.bindProfile(isCompany, Parcels.<Profile>unwrap(savedInstanceState.getParcelable(currentDataKey)),
                        Collections.<TermOfService>emptyList());
            } else {
                getLoginController().loadProfile(this);
            }
        }
    }

    /**
     * Returns the first term whose key matches, or null when none does.
     */
    private TermOfService findTerm(@NonNull List<TermOfService> list, @NonNull String key) {
        for (final TermOfService termOfService : list) {
            if (termOfService.getKey().equals(key)) {
                return termOfService;
            }
        }
        return null;
    }

    /**
     * Copies the seven fields both forms share from the private form to the company form before
     * switching; name and surname stay behind, and company name, contact person and VAT are left
     * as they were. Example: a phone typed as 123 in the private form appears as 123 in the
     * company form.
     */
    private void showCompanyFields() {
        final PrivateProfile privateProfile = buildPrivateProfile();
        this.setFieldValue("company/taxcode", privateProfile.getTaxCode());
        this.setFieldValue("company/fax", privateProfile.getFax());
        this.setFieldValue("company/phone", privateProfile.getPhone());
        this.setFieldValue("company/postcode", privateProfile.getPostCode());
        this.setFieldValue("company/address", privateProfile.getAddress());
        this.setFieldValue("company/town", privateProfile.getTown());
        this.setFieldValue("company/province", privateProfile.getProvince());

        showProfileType(0);
    }

    /**
     * Mirror of showCompanyFields: the seven shared fields go from the company form to the private
     * one.
     */
    private void showPrivateFields() {
        final CompanyProfile companyProfile = this.buildCompanyProfile();
        this.setFieldValue("private/taxcode", companyProfile.getTaxCode());
        this.setFieldValue("private/fax", companyProfile.getFax());
        this.setFieldValue("private/phone", companyProfile.getPhone());
        this.setFieldValue("private/postcode", companyProfile.getPostCode());
        this.setFieldValue("private/address", companyProfile.getAddress());
        this.setFieldValue("private/town", companyProfile.getTown());
        this.setFieldValue("private/province", companyProfile.getProvince());

        showProfileType(1);
    }

    /**
     * Every value passes through getFieldText, so it is trimmed.
     */
    private PrivateProfile buildPrivateProfile() {
        return new PrivateProfile.Builder()
                .setName(this.getFieldText("private/name"))
                .setSurname(this.getFieldText("private/surname"))
                .setPhone(this.getFieldText("private/phone"))
                .setFax(this.getFieldText("private/fax"))
                .setTaxCode(this.getFieldText("private/taxcode"))
                .setAddress(this.getFieldText("private/address"))
                .setPostCode(this.getFieldText("private/postcode"))
                .setTown(this.getFieldText("private/town"))
                .setProvince(this.getFieldText("private/province"))
                .build();
    }

    private CompanyProfile buildCompanyProfile() {
        return new CompanyProfile.Builder()
                .setCompanyName(this.getFieldText("company/company_name"))
                .setContactPerson(this.getFieldText("company/company_ref"))
                .setVat(this.getFieldText("company/vat"))
                .setPhone(this.getFieldText("company/phone"))
                .setFax(this.getFieldText("company/fax"))
                .setTaxCode(this.getFieldText("company/taxcode"))
                .setAddress(this.getFieldText("company/address"))
                .setPostCode(this.getFieldText("company/postcode"))
                .setTown(this.getFieldText("company/town"))
                .setProvince(this.getFieldText("company/province"))
                .build();
    }

    /**
     * The subito term is always sent as true; the other two mirror their checkboxes.
     */
    private List<TermOfService> collectTerms() {
        return Arrays.asList(
                TermOfService.subito(true),
                TermOfService.commercial(commercialCheckBox.isChecked()),
                TermOfService.behaviour(behaviourCheckBox.isChecked()));
    }

    private void showProfileType(int i) {
        ((ViewAnimator) getView().findViewById(R.id.profile_data_container)).setDisplayedChild(i);
    }

    private void fillCompanyFields(CompanyProfile companyProfile) {
        this.setFieldValue("company/taxcode", companyProfile.getTaxCode());
        this.setFieldValue("company/fax", companyProfile.getFax());
        this.setFieldValue("company/phone", companyProfile.getPhone());
        this.setFieldValue("company/postcode", companyProfile.getPostCode());
        this.setFieldValue("company/address", companyProfile.getAddress());
        this.setFieldValue("company/vat", companyProfile.getVat());
        this.setFieldValue("company/company_ref", companyProfile.getContactPerson());
        this.setFieldValue("company/company_name", companyProfile.getCompanyName());
        this.setFieldValue("company/province", companyProfile.getProvince());
        this.setFieldValue("company/town", companyProfile.getTown());
    }

    private void fillPrivateFields(PrivateProfile privateProfile) {
        this.setFieldValue("private/name", privateProfile.getName());
        this.setFieldValue("private/surname", privateProfile.getSurname());
        this.setFieldValue("private/taxcode", privateProfile.getTaxCode());
        this.setFieldValue("private/fax", privateProfile.getFax());
        this.setFieldValue("private/phone", privateProfile.getPhone());
        this.setFieldValue("private/postcode", privateProfile.getPostCode());
        this.setFieldValue("private/address", privateProfile.getAddress());
        this.setFieldValue("private/province", privateProfile.getProvince());
        this.setFieldValue("private/town", privateProfile.getTown());
    }

    /**
     * Fields are found by view tag, and a null value leaves the existing text in place rather than
     * clearing it.
     */
    private void setFieldValue(@NonNull String profileField, @Nullable ProfileField value) {
        final SubitoEditText field = (SubitoEditText) getView().findViewWithTag(profileField);
        if (value != null) {
            field.setText(value.getValue());
        }
    }

    /**
     * Surrounding whitespace is trimmed, so a field holding only spaces reads as empty.
     */
    private String getFieldText(@NonNull String profileField) {
        return ((SubitoEditText) getView().findViewWithTag(profileField)).getText().toString().trim();
    }

    /**
     * The error appears on the field's parent layout. Its top is read immediately, relative to its
     * own parent, and the scroll is posted 200 ms later to that vertical offset.
     */
    private void scrollToField(String field, @StringRes int errorMessageId) {
        final SubitoEditText profileField = (SubitoEditText) this.getView().findViewWithTag(field);

        final SubitoEditTextLayout fieldParent = (SubitoEditTextLayout) profileField.getParent();
        fieldParent.showError(errorMessageId);
        final int top = fieldParent.getTop();

        final ScrollView scrollView = (ScrollView) getView().findViewById(R.id.profile_fields_scroll_view);
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, top);
            }
        }, 200);
    }
}
