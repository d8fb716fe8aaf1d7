/*
 * Builds the reply-by-email dialog for a listing: it pre-fills the message, optionally lets the
 * user attach one PDF or RTF document, validates the form and sends the reply through the api
 * observable. The listing arrives as a Parcels-wrapped argument from newInstance and is unwrapped
 * in onCreate before setupViews uses it. Picking a file runs through openFilePicker,
 * onActivityResult and attachFile, which stores the choice in attachment; sendReply reads that
 * field and copies the file first when it is set. The attachment is saved across recreation, and
 * sent keeps cancel tracking from firing after a successful send.
 */
package it.subito.v2.reply;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.Subscription;
import rx.schedulers.Schedulers;

import it.subito.R;
import it.subito.android.EmailValidator;
import it.subito.networking.model.listing.ListingAd;
import it.subito.networking.model.replyad.ZalroRenAttachment;
import it.subito.networking.model.replyad.ZalroRenAttachmentFileType;
import it.subito.networking.model.replyad.ReplyAd;
import it.subito.v2.common.EmailComposerDialog;
import it.subito.v2.shops.contact.ContactErrorHolder;
import it.subito.v2.tracking.Analytics;
import it.subito.v2.utils.AttachmentCopier;

import java.io.File;

import org.parceler.Parcels;

public class ZalroRenDialog extends EmailComposerDialog {

    private ListingAd listingAd;

    /**
     * Currently chosen document, or null; set only by attachFile after its extension check,
     * cleared by clearAttachment, and saved and restored across recreation.
     */
    private ZalroRenAttachment attachment;

    /**
     * One instance of each listener is kept so the attach icon can be switched between them as the
     * attachment is set and cleared.
     */
    private RemoveClickListener removeClickListener = new RemoveClickListener();
    private AttachClickListener attachClickListener = new AttachClickListener();

    /**
     * Set once the reply succeeds, so onCancel does not report a cancellation for a reply that was
     * already sent.
     */
    private boolean sent = false;

    public static ZalroRenDialog newInstance(ListingAd ad) {
        Bundle args = new Bundle();
        args.putParcelable("ad", Parcels.wrap(ad));

        ZalroRenDialog dialog = new ZalroRenDialog();
        dialog.setArguments(args);

        // The reply-opened event is recorded as soon as the dialog is built, before it is shown.
        Analytics.trackReplyOpened(ad);

        return dialog;
    }

    @Override protected int getTitleResId() {
        return R.string.zalroren_title;
    }

    @Override protected void setupViews() {
        super.setupViews();

        // Relies on listingAd having been unwrapped in onCreate; the cursor is then placed at the
        // end of the pre-filled text.
        String initialBody = getString(R.string.sms_body, listingAd.getAdvertiser().getName(), listingAd.getSubject());
        int len = initialBody.length();

        views.body.getField().setText(initialBody);
        views.body.getField().setSelection(len);

        views.errorText.setVisibility(View.GONE);

        // visibility
        if (isAttachmentAllowed()) {
            views.attachButton.setVisibility(View.VISIBLE);
            views.attachButton.setOnClickListener(attachClickListener);

            // After recreation a restored attachment is replayed through attachFile to rebuild its
            // name label and remove icon; otherwise the icon opens the picker, like the button.
            if (attachment == null) {
                views.attachIcon.setOnClickListener(attachClickListener);
            } else {
                attachFile(attachment.getUri());
            }
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        listingAd = Parcels.unwrap(getArguments().getParcelable("ad"));

        // On a fresh start there is no saved state and the attachment stays null.
        if (null != savedInstanceState) {
            attachment = Parcels.unwrap(savedInstanceState.getParcelable("attachment"));
        }
    }

    @Override public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (!sent) {
            Analytics.trackReplyCancelled(listingAd);
        }
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        // Wraps the current attachment, possibly null, under the key that onCreate reads back.
        outState.putParcelable("attachment", Parcels.wrap(attachment));
        super.onSaveInstanceState(outState);
    }

    private void openFilePicker() {

        Intent libraryIntent = createFilePickerIntent();

        // From KitKat on, a system chooser for openable documents is shown with the in-app picker
        // added as an extra choice; older versions get the in-app picker alone. Both use request
        // code 1, which onActivityResult checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent fileIntent = createFileIntent();
            Intent chooserIntent = Intent.createChooser(fileIntent, getResources().getString(R.string.select_a_document));
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] { libraryIntent });
            startActivityForResult(chooserIntent, 1);
        } else {
            startActivityForResult(libraryIntent, 1);
        }
    }

    private Intent createFileIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // The wildcard type is narrowed by the EXTRA_MIME_TYPES list, and CATEGORY_OPENABLE asks
        // for documents whose content can be opened as a stream.
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, ZalroRenAttachmentFileType.mimeTypes());
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }

    private Intent createFilePickerIntent() {
        Intent libraryIntent = new Intent(getActivity(), FilteredFilePickerActivity.class);
        // file selection mode
        libraryIntent.putExtra("nononsense.intent.MODE", 0);
        String state = Environment.getExternalStorageState();

        // The picker starts at external storage only when it is mounted, even read-only; otherwise
        // no start path is passed.
        if (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            libraryIntent.putExtra("nononsense.intent.START_PATH", Environment.getExternalStorageDirectory().getPath());
        }
        return libraryIntent;
    }

    /**
     * Resolves a file name from the uri and accepts it only with a .pdf or .rtf suffix, then
     * switches the icon to a remove action. Null uris are ignored, and a rejected file leaves any
     * earlier attachment in place.
     */
    private void attachFile(Uri uri) {
        if (uri != null) {

            String fileName;

            // Content uris carry their name in the provider's display-name column; other uris use
            // the last path segment, and the full path is the fallback when neither gives a name.
            if ("content".equalsIgnoreCase(uri.getScheme())) {
                fileName = queryDisplayName(uri);
            } else {
                fileName = getFileNameFromUri(uri);
            }

            if (fileName == null) {
                fileName = uri.getPath();
            }

            int cut = fileName.lastIndexOf(".");

            // cut must be above zero, so a name with no dot, or one whose only dot is the first
            // character such as ".pdf", is reported as a bad file. For "CV.final.PDF" the suffix
            // is ".PDF", which matches PDF case-insensitively.
            if (cut > 0) {

                String extension = fileName.substring(cut);
                boolean isPdf = extension.equalsIgnoreCase(".pdf");
                boolean isRtf = extension.equalsIgnoreCase(".rtf");

                if (isPdf || isRtf) {
                    views.attachmentName.setText(fileName);
                    views.attachIcon.setImageResource(R.drawable.ic_action_cancel_gray);
                    views.attachIcon.setOnClickListener(removeClickListener);

                    attachment = new ZalroRenAttachment(uri, isPdf ? ZalroRenAttachmentFileType.PDF:ZalroRenAttachmentFileType.RTF);
                } else {
                    Toast.makeText(getContext(), R.string.ad_reply_error_filetype, Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(getContext(), R.string.ad_reply_error_file, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Restores the attach icon, its picker listener and the placeholder label, and drops the
     * attachment so that sendReply sends text only.
     */
    private void clearAttachment() {
        views.attachIcon.setImageResource(R.drawable.ic_action_attach);
        views.attachIcon.setOnClickListener(attachClickListener);

        views.attachmentName.setText(R.string.select_file);

        attachment = null;
    }

    /**
     * Returns true when any field failed, not when the input is valid. Fields are checked in the
     * order body, email, name, and each later highlightError call is told whether an earlier field
     * already failed. Contact data is saved only when all three pass.
     */
    @Override protected boolean validateInput() {
        boolean errors = false;

        String body = views.body.getField().getText().toString().trim();
        String name = views.name.getField().getText().toString().trim();
        String email = views.email.getField().getText().toString().trim();
        boolean privacy = views.privacy.isChecked();

        if (TextUtils.isEmpty(body)) {
            views.body.setError(R.string.error_invalid_body);
            highlightError(views.body, false);
            errors = true;
        }

        if (TextUtils.isEmpty(email) || !EmailValidator.isValid(email)) {
            views.email.setError(R.string.error_invalid_email);
            highlightError(views.email, errors);
            errors = true;
        }

        if (TextUtils.isEmpty(name)) {
            views.name.setError(R.string.error_invalid_name);
            highlightError(views.name, errors);
            errors = true;
        }

        if (!errors) {
            saveUserData(name, email, privacy);
        }

        return errors;
    }

    /**
     * Reads the trimmed form fields, shows the progress view and sends the reply; with an
     * attachment, the file is first copied by AttachmentCopier and the resulting File is passed to
     * the replyToAd overload that takes a file and MIME type.
     */
    @Override protected g_2 sendReply() {
        views.errorText.setVisibility(View.GONE);
        String body = views.body.getField().getText().toString().trim();
        String name = views.name.getField().getText().toString().trim();
        String email = views.email.getField().getText().toString().trim();

        boolean privacy = views.privacy.isChecked();

        final ReplyAd replyAd = new ReplyAd(email, name, body, privacy, true);

        rx.Observable<Void> sendAd;

        views.flipper.setDisplayedChild(CHILD_PROGRESS);

        if (attachment != null) {
            Uri attachmentUri = attachment.getUri();
            final String extension = attachment.getFileType().extension();
            sendAd = AttachmentCopier.copyToFile(getContext().getApplicationContext(), attachmentUri, extension).flatMap(new Func1<File, rx.Observable<Void>>() {
                @Override public rx.Observable<Void> call(File attFile) {
                    return api.replyToAd(listingAd, replyAd, attFile, attachment.getFileType().mimeType());
                }
            });

        } else {
            sendAd = api.replyToAd(listingAd, replyAd);
        }
        // The copy and the upload are subscribed on the io scheduler, and results are delivered on
        // the main thread, where the views are updated.
        return sendAd
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Action1<Void>() {
                    @Override public void call(Void v) {
                        onReplySent(v);
                    }

                    // Marks the reply as sent before tracking it and showing the sent view, so a
                    // later cancel is not tracked.
                    public void onReplySent(Void v) {
                        sent = true;
                        Analytics.trackReplySent(listingAd);
                        views.flipper.setDisplayedChild(EmailComposerDialog.CHILD_SENT);
                    }
                }, new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        onReplyError(throwable);
                    }

                    public void onReplyError(Throwable error) {
                        ContactErrorHolder.ContactErrorInfo contactErrorInfo = new ReplyErrorMapper().map(error);

                        // Type 0 errors go to the name field, type 1 to the body field and all
                        // others to the general error text; the form is shown again in every case
                        // so the user can retry.
                        switch (contactErrorInfo.getType()) {
                            case 0:
                                views.name.setError(contactErrorInfo.getMessage());
                                break;
                            case 1:
                                views.body.setError(contactErrorInfo.getMessage());
                                break;
                            default:
                                showError(contactErrorInfo.getMessage());
                                break;
                        }
                        views.flipper.setDisplayedChild(CHILD_FORM);
                    }
                });
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 1 with RESULT_OK are handled; a cancelled pick leaves the
        // attachment as it was.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            attachFile(data.getData());
        }
    }

    private String getFileNameFromUri(Uri uri) {
        return uri.getLastPathSegment();
    }

    /**
     * Reads the display-name column from the first row; returns null when the resolver gives no
     * cursor or no rows, and the finally block closes any cursor it got.
     */
    private String queryDisplayName(Uri uri) {
        String fileName = null;
        Cursor cursor = getContext().getContentResolver().query(uri, null, null, null, null);

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                cursor.close();
            }
        }

        return fileName;
    }

    /**
     * Attachments are offered only when the ad's category key equals the literal "26"; listingAd
     * must already be set.
     */
    private boolean isAttachmentAllowed() {
        return listingAd.getCategory().getKey().equals("26");
    }

    private class RemoveClickListener implements View.OnClickListener {
         @Override public void onClick(View v) {
            clearAttachment();
        }
    }

    private class AttachClickListener implements View.OnClickListener {
        @Override public void onClick(View v) {
            openFilePicker();
        }
    }
}
