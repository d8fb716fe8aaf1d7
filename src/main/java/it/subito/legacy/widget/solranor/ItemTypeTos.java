/*
 * Turns a boolean form item's label into a terms-of-service link. After the step is bound, part of
 * the current label is coloured and made clickable. A tap opens the page at the step's link path,
 * resolved against the app's base URL, in a web screen, or records an event when the device is
 * offline. Validation adds a terms-specific error message on top of the parent's check.
 */
package it.subito.legacy.widget.solranor;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import it.subito.connectivity.api.ConnectivityChecker;
import it.subito.legacy.R;
import it.subito.legacy.activities.WebActivity;
import it.subito.legacy.android.ActivityNavigator;
import it.subito.legacy.app.AppConfigProvider;
import elrizo.SolraNorStep;
import it.subito.legacy.models.LegacyWebPageModel;

import java.io.File;

public class ItemTypeTos extends ItemTypeBoolean {

    public ItemTypeTos(Context context) {
        super(context);
    }

    public ItemTypeTos(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTypeTos(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setStepField(final SolraNorStep stepField) {

        super.setStepField(stepField);

        final String url = stepField.getLinkPath();

        // No link path means the label stays plain text with no span.
        if (TextUtils.isEmpty(url)) return;

        // Reads the label after super.setStepField, so it is the text the parent has just bound.
        final String value = getText().toString();

        if (TextUtils.isEmpty(value)) {
            return;
        }

        String linkedText = getContext().getString(R.string.ai_tos_link);
        final String extendedLinkedText = getContext().getString(R.string.ai_tos_extended_link);

        // Picks the longest known phrase found in the label: the extended phrase first, then the
        // short one, and otherwise the whole label. For example, a label with neither phrase gets
        // a span from 0 to its full length, so indexOf below never returns -1.
        if (value.contains(extendedLinkedText)) {
            linkedText = extendedLinkedText;
        } else {
            if (!value.contains(linkedText)) {
                linkedText = value;
            }
        }

        final int startIndex = value.indexOf(linkedText);
        final int endIndex = startIndex + linkedText.length();

        SpannableString spannableStr = new SpannableString(value);

        ClickableSpan cspan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (ConnectivityChecker.isConnected(getContext())) {
                    // open the terms and conditions page
                    LegacyWebPageModel data = new LegacyWebPageModel();
                    data.setTitle(getContext().getString(R.string.title_activity_web_disclaimer));
                    // appendPath encodes the link path as one path segment added to the base URL.
                    data.setUri(Uri.parse(AppConfigProvider.getInstance().getBaseUrl()).buildUpon().appendPath(url).build());

                    ActivityNavigator.startActivity(getContext(), WebActivity.class, data);
                } else {
                    it.subito.legacy.app.AppPreferences.getInstance().sendEvent(1);
                }
            }
        };

        spannableStr.setSpan(cspan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_corporate)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The spanned text is set on a later turn of the view's message queue, not during this
        // call.
        post(() -> {
            showLinkedText(spannableStr);
        });
    }

    private void showLinkedText(final SpannableString text) {
        setText(text);
    }

    @Override
    public boolean isValid() {
        boolean valid = super.isValid();

        // Shows the message only on failure; the parent's result is returned unchanged.
        if (!valid) {
            showError(getContext().getString(R.string.ai_tos_error_text));
        }

        return valid;
    }

    @Override
    public void onFileChosen(final File file) {
    }
}
