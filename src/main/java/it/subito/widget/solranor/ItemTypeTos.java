/*
 * Extends the boolean item so that, when the step field has a URL, part of its label becomes a
 * tinted clickable span that opens that page in a WebActivity. Failed validation also reports a
 * terms-specific error. The linked text is the extended link string if the label contains it, else
 * the short link string, else the whole label.
 */
package it.subito.widget.solranor;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import it.subito.R;
import it.subito.activities.WebActivity;
import it.subito.android.ActivityNavigator;
import it.subito.confs.ConfigManager;
import it.subito.models.WebFragmentParams;
import it.subito.models.solranor.StepField;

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
    public void setStepField(StepField stepField) {
        // getText() below reads whatever text the superclass setup leaves on the view.
        super.setStepField(stepField);

        final String url = stepField.getUrl();
        if (!TextUtils.isEmpty(url)) {

            String label = getText().toString();
            if (!TextUtils.isEmpty(label)) {

                String tosLink = getContext().getString(R.string.ai_tos_link);
                String tosExtendedLink = getContext().getString(R.string.ai_tos_extended_link);

                String link = label.contains(tosExtendedLink) ? tosExtendedLink :
                        label.contains(tosLink) ? tosLink : label;

                int startIndex = label.indexOf(link);
                int endIndex = startIndex+link.length();

                final SpannableString content = new SpannableString(label);
                content.setSpan(new ClickableSpan() {

                    @Override
                    public void onClick(View view) {

                        WebFragmentParams webParams = new WebFragmentParams();
                        webParams.setTitle(getContext().getString(R.string.title_activity_web_disclaimer));

                        // the TOS page is appended to the current environment base url
                        Uri currentUrl = Uri.parse(ConfigManager.getInstance().getBaseUrl());
                        // appendPath adds url as one encoded segment, so a base path "/api" with
                        // url "tos" gives "/api/tos"; a slash inside url is encoded, not treated
                        // as a separator.
                        Uri pageUri = currentUrl.buildUpon().appendPath(url).build();
                        webParams.setPageUri(pageUri);

                        // open the page in a WebActivity
                        ActivityNavigator.start(getContext(), WebActivity.class, webParams);
                    }
                }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                content.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.tiffany)),
                        startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The spanned text is set on a later pass of the UI thread, after setStepField has
                // returned.
                post(new Runnable() {
                    @Override
                    public void run() {
                        setText(content);
                    }
                });
            }
        }
    }

    @Override
    public boolean initHelper() {
        boolean result = super.initHelper();
        // forwardError runs only when the inherited validation fails, and the result is passed
        // through unchanged.
        if (!result) {
            forwardError(getContext().getString(R.string.ai_tos_error_text));
        }
        return result;
    }

    @Override
    public void onFileSelected(File file) {
    }
}
