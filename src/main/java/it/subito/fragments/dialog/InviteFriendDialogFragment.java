/*
 * Shows an invite dialog with one tappable row per channel: Facebook, Twitter, Google+, WhatsApp,
 * SMS and email. Each tap first records an analytics event, then starts that channel's share, then
 * dismisses the dialog. Any dismissal, whether from a tap or not, sends result code 1 to the
 * target fragment through onDismiss. The WhatsApp row is hidden when the package cannot be found.
 * The web and messaging channels go through startIfHandled, so a missing handler leaves only the
 * tracking and the dismissal.
 */
package it.subito.fragments.dialog;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.atinternet.tag.c_2;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;

import it.subito.R;
import it.subito.android.Analytics;

public class InviteFriendDialogFragment extends BaseDialogFragment {

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Wrapping the activity applies the dialog theme to the builder, the inflated layout and
        // the custom title alike.
        ContextThemeWrapper wrapped = new ContextThemeWrapper(getActivity(), R.style.SubitoDialogBaseTheme);
        AlertDialog.Builder builder = new AlertDialog.Builder(wrapped);
        View view = LayoutInflater.from(wrapped)
                .inflate(R.layout.dialog_invite_friend, null);
        builder.setView(view);

        TextView title = new TextView(wrapped);
        CharSequence fullTitle = wrapped.getText(R.string.invite_a_friend_title);
        SpannableStringBuilder titleSb = new SpannableStringBuilder(fullTitle);
        String brandName = "Subito.it";
        // The bold span assumes the title ends with the brand literal followed by one more
        // character. For a 30-character title, brandPos = 30 - (9 + 1) = 20 and the span covers 20
        // to 29, leaving the last character plain. A title shorter than 10 characters gives a
        // negative start, and setSpan throws.
        int brandPos = fullTitle.length() - (brandName.length() + 1);
        titleSb.setSpan(new StyleSpan(Typeface.BOLD),
                        brandPos,
                        brandPos + brandName.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        title.setText(titleSb);
        title.setTextAppearance(wrapped, R.style.TextAppearance_AppCompat_Small);
        title.setGravity(Gravity.CENTER_VERTICAL);
        // 24 dp becomes 48 px at density 2.0 and 36 px at density 1.5, and the same value is used
        // on all four sides.
        int titlePadding = dpToPx(24);
        title.setPadding(titlePadding, titlePadding, titlePadding, titlePadding);
        builder.setCustomTitle(title);

        RelativeLayout facebookInvitation = (RelativeLayout) view.findViewById(R.id.invitefriend_facebook_container);
        facebookInvitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.getInstance().track(
                        "invitations::facebook",
                        c_2.c_3.action);
                shareOnFacebook();
                // Dismissing right after the share starts also triggers onDismiss, which reports
                // result code 1.
                dismiss();
            }
        });

        RelativeLayout twitterInvitation = (RelativeLayout) view.findViewById(R.id.invitefriend_twitter_container);
        twitterInvitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.getInstance().track(
                        "invitations::twitter",
                        c_2.c_3.action);
                shareOnTwitter();
                dismiss();
            }
        });

        RelativeLayout googlePlusInvitation = (RelativeLayout) view.findViewById(R.id.invitefriend_google_plus_container);
        googlePlusInvitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.getInstance().track(
                        "invitations::google_plus",
                        c_2.c_3.action);
                shareOnGooglePlus();
                dismiss();
            }
        });

        RelativeLayout whatsAppInvitation = (RelativeLayout) view.findViewById(R.id.invitefriend_whatsapp_container);
        whatsAppInvitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.getInstance().track(
                        "invitations::whatsapp",
                        c_2.c_3.action);
                shareOnWhatsApp();
                dismiss();
            }
        });

        // The click listener is still attached, but a GONE row cannot be tapped.
        if (!isWhatsAppInstalled()) {
            whatsAppInvitation.setVisibility(View.GONE);
        }

        RelativeLayout smsInvitation = (RelativeLayout) view.findViewById(R.id.invitefriend_sms_container);
        smsInvitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.getInstance().track(
                        "invitations::sms",
                        c_2.c_3.action);
                shareBySms();
                dismiss();
            }
        });

        RelativeLayout emailInvitation = (RelativeLayout) view.findViewById(R.id.invitefriend_email_container);
        emailInvitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.getInstance().track(
                        "invitations::email",
                        c_2.c_3.action);
                shareByEmail();
                dismiss();
            }
        });

        return builder.create();
    }

    private int dpToPx(int value) {
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating: 24 dp
        // at density 1.33 gives 32.42, which becomes 32.
        return (int) (getResources().getDisplayMetrics().density * value + 0.5f);
    }

    private void shareOnFacebook() {
        String appLinkUrl = getActivity().getString(R.string.invitefriend_facebook_app_link_url);

        // When the Facebook invite dialog cannot be shown, nothing happens apart from the tracking
        // and dismissal done by the caller.
        if(AppInviteDialog.canShow()) {
            AppInviteContent content = new AppInviteContent.Builder()
                    .setApplinkUrl(appLinkUrl)
                    .build();
            // The fragment itself is passed so that the Facebook dialog is launched from this
            // fragment.
            AppInviteDialog.show(InviteFriendDialogFragment.this, content);
        }
    }

    private void shareOnTwitter() {
        // The invitation string is appended to the query as it is; Uri.parse does not encode it.
        String tweetUrl = "https://twitter.com/intent/tweet?source=webclient&text=" + getActivity().getString(R.string.invitefriend_twitter_invitation);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(tweetUrl));
        startIfHandled(intent);
    }

    private void shareOnGooglePlus() {
        String googlePlusUrl = "https://plus.google.com/share?url=" + getActivity().getString(R.string.invitefriend_google_plus_invitation);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(googlePlusUrl));
        startIfHandled(intent);
    }

    private void shareOnWhatsApp() {
        final PackageManager packageManager = getActivity().getPackageManager();

        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");

            final String shareMessage = getActivity().getString(R.string.invitefriend_whatsapp_invitation);

            // This lookup throws NameNotFoundException when WhatsApp is absent, so the catch below
            // shows a toast instead of starting the intent. It mirrors isWhatsAppInstalled for the
            // case where the row was shown but the app is gone by tap time.
            packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);

            // Pinning the package sends the text straight to WhatsApp instead of opening a
            // chooser.
            intent.setPackage("com.whatsapp");
            intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            getActivity().startActivity(intent);

        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(getActivity(), "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A successful getPackageInfo is taken as proof of installation; only NameNotFoundException
     * maps to false.
     */
    private boolean isWhatsAppInstalled() {
        PackageManager packageManager = getActivity().getPackageManager();

        try {
            packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void shareBySms() {
        Intent smsIntent = new Intent(Intent.ACTION_VIEW);
        // The bare sms: URI opens a messaging app with no recipient; the body travels in the
        // sms_body extra.
        smsIntent.setData(Uri.parse("sms:"));
        smsIntent.putExtra("sms_body", getActivity().getString(R.string.invitefriend_sms_invitation));
        startIfHandled(smsIntent);
    }

    private void shareByEmail() {
        // ACTION_SENDTO with a mailto: URI limits the handlers to email apps; subject and body go
        // in the standard extras.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getActivity().getString(R.string.invitefriend_email_subject));
        emailIntent.putExtra(Intent.EXTRA_TEXT, getActivity().getString(R.string.invitefriend_email_invitation));
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIfHandled(emailIntent);
    }

    /** Starts the share, unless no app can handle it; the tap then only tracks and dismisses. */
    private void startIfHandled(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app can handle it.
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Result code 1 reaches the target fragment on every dismissal, so the target cannot tell
        // which channel, if any, was chosen.
        deliverResultCode(1);
    }

}
