/*
 * An abstract dialog fragment that shows a reply form (email, name, phone, body, send-cc switch,
 * terms checkbox) inside an AlertDialog and leaves the actual request to subclasses. Dependencies
 * are injected in onAttach; onCreateDialog then inflates the form, binds every view field, adds
 * the subclass's confirmation layout and calls fillFromPreferences to prefill fields and wire the
 * send button. A click on send goes through sendRequest, which asks isSending and keeps the
 * Disposable returned by startRequest until onDestroy disposes it. Subclasses also get helpers for
 * toasts, saving the entered values and keeping focus on a field.
 */
package it.subito.v2.common;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.disposables.Disposable;

import it.subito.R;
import it.subito.account.session.SessionStore;
import it.subito.account.session.UserSession;
import it.subito.common.ui.ChromeCustomTabsController;
import it.subito.common.ui.span.LinkAction;
import it.subito.common.ui.span.SpannableCheckBoxHelper;
import it.subito.common.ui.widget.SpannableCheckBox;
import it.subito.common.ui.widget.SubitoEditTextLayout;
import it.subito.domain.auth.AuthManager;
import it.subito.legacy.preferences.AppPreferences;
import it.subito.networking.ApiClient;
import app.tracking.event.Tracker2;

import kotlin.Unit;

public abstract class EmailComposerDialog extends DialogFragment {

    protected static int MODE_HIDDEN = 0;
    protected static int MODE_VISIBLE = 1;
    protected static int MODE_SENT = 2;

    protected Button sendButton;
    protected SubitoEditTextLayout phoneLayout;
    protected SubitoEditTextLayout emailLayout;
    protected SubitoEditTextLayout nameLayout;
    protected SwitchCompat sendCcSwitch;
    protected SubitoEditTextLayout bodyLayout;
    protected ViewAnimator dialogContainer;
    protected SpannableCheckBox tosCheckBox;
    protected TextView tosError;
    /**
     * Request started by the latest send; disposed in onDestroy so a pending request does not
     * outlive the fragment.
     */
    protected Disposable disposable;

    @Inject protected ApiClient apiClient;
    @Inject protected ChromeCustomTabsController customTabsController;
    @Inject protected Tracker2 tracker;
    @Inject protected AuthManager authManager;
    @Inject SessionStore userSessionRepository;

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the injected fields are set before
        // onCreateDialog and every later callback reads them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();

        FragmentActivity activity = getActivity();
        Window window = getDialog().getWindow();

        // Only in landscape is the width forced to 80% of the display, e.g. a 2000 px wide display
        // gives a 1600 px dialog; height wraps the content and portrait keeps the default size.
        if (activity != null && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            int width = (int) (metrics.widthPixels * 0.8f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // The null parent is fine here because AlertDialog.setView places the view in the dialog's
        // own container.
        View content = inflater.inflate(R.layout.dialog_ad_reply, null);

        emailLayout      = (SubitoEditTextLayout) content.findViewById(R.id.email);
        nameLayout       = (SubitoEditTextLayout) content.findViewById(R.id.name);
        bodyLayout       = (SubitoEditTextLayout) content.findViewById(R.id.body);
        phoneLayout      = (SubitoEditTextLayout) content.findViewById(R.id.phone);
        sendCcSwitch     = (SwitchCompat) content.findViewById(R.id.sendcc);
        sendButton       = (Button) content.findViewById(R.id.send);
        tosCheckBox      = (SpannableCheckBox) content.findViewById(R.id.subito_tos);
        tosError         = (TextView) content.findViewById(R.id.tos_error);
        dialogContainer  = (ViewAnimator) content.findViewById(R.id.dialog_container);

        // The subclass's confirmation layout from getSentLayoutRes is inflated without attaching
        // and then added into this container.
        FrameLayout layout = content.findViewById(R.id.email_sent_container);
        layout.addView(inflater.inflate(getSentLayoutRes(), layout, false));

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireContext())
                .setTitle(getTitleRes())
                .setView(content);

        // Must run after all view fields above are bound, because it writes into them and sets the
        // send listener.
        fillFromPreferences();

        AlertDialog alertDialog = dialogBuilder.create();

        // Resize the dialog when the soft keyboard is shown
        Window dialogWindow = alertDialog.getWindow();
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // A tap outside the dialog dismisses it.
        alertDialog.setCanceledOnTouchOutside(true);

        return alertDialog;
    }

    /**
     * Default confirmation layout; subclasses can override it to show their own.
     */
    protected int getSentLayoutRes() {
        return R.layout.dialog_email_sent;
    }

    /**
     * Name and send-cc come from preferences (defaults empty and false), while the email comes
     * from the session rather than the "qs_email" key that saveQuickSettings writes.
     */
    protected void fillFromPreferences() {
        SharedPreferences preferences = AppPreferences.getInstance().getSharedPreferences();
        String name = preferences.getString("qs_name", "");
        boolean sendCc = preferences.getBoolean("send_cc", false);

        String email = getUserEmail();
        emailLayout.getField().setText(email);
        nameLayout.getField().setText(name);
        sendCcSwitch.setChecked(sendCc);
        sendButton.setOnClickListener(this::onSendClicked);

        setupTosCheckBox();
    }

    private void onSendClicked(View view) {
        sendRequest();
    }

    /**
     * Checked before each send; returning true makes the click do nothing.
     */
    protected abstract boolean isSending();

    protected abstract int getTitleRes();

    /**
     * Begins the subclass's request and returns its handle, which this class stores and disposes
     * in onDestroy.
     */
    protected abstract Disposable startRequest();

    /**
     * The privacy_tos text becomes the checkbox label, with the privacy_tos_highlight part made
     * clickable and routed to onTosLinkClicked.
     */
    private void setupTosCheckBox() {
        SpannableCheckBoxHelper.setupLinks(
                tosCheckBox,
                R.string.privacy_tos,
                new LinkAction[]{new LinkAction(R.string.privacy_tos_highlight, this::onTosLinkClicked)}
        );
    }

    /**
     * Returns Unit.INSTANCE to fit the Kotlin function type LinkAction expects; the click is
     * recorded by tracking the text of registration_tos_link.
     */
    private Unit onTosLinkClicked() {
        trackTosLink(R.string.registration_tos_link);
        return Unit.INSTANCE;
    }

    /**
     * Yields the empty string when logged out or when no session is stored.
     */
    protected String getUserEmail() {
        String email = "";
        if (authManager.isLoggedIn()) {
            UserSession session = userSessionRepository.getSession();
            if (session != null) {
                email = session.getEmail();
            }
        }
        return email;
    }

    private void sendRequest() {
        // While a send is in progress further clicks are ignored; otherwise the new request's
        // handle replaces the stored one.
        if (isSending()) return;

        disposable = startRequest();
    }

    @Override
    public void onDestroy() {
        // Null when send was never clicked.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }


    protected void showToast(int stringId) {
        Toast.makeText(getActivity(), stringId, Toast.LENGTH_LONG).show();
    }

    /**
     * Written with apply, so the save is asynchronous; fillFromPreferences later reads back the
     * name and send-cc values.
     */
    protected void saveQuickSettings(String name, String email, boolean sendCc) {
        SharedPreferences settings = AppPreferences.getInstance().getSharedPreferences();
        settings.edit()
                .putString("qs_email", email)
                .putString("qs_name", name)
                .putBoolean("send_cc", sendCc)
                .apply();
    }

    protected void onFocusChanged(View view, boolean hasFocus) {
        // Give the focus back to the field and scroll to it
        if (!hasFocus) {
            // Focus is taken back at once; the view's top offset is captured now and the
            // ScrollView with id content scrolls to it 200 ms later on the UI thread.
            view.requestFocus();
            final int viewY = view.getTop();
            final ScrollView content = (ScrollView) getDialog().findViewById(R.id.content);
            content.postDelayed(() -> scrollViewTo(content, viewY), 200);
        }
    }

    private void trackTosLink(@StringRes int stringId) {
        // The link's visible text, resolved from the string resource, is what gets tracked.
        tracker.trackLink(getString(stringId));
    }

    private static void scrollViewTo(ScrollView view, int y) {
        view.smoothScrollTo(0, y);
    }
}
