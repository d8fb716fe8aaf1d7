/*
 * Binds an already inflated form view: bind looks up twelve required children in a fixed order and
 * hands them, with the root cast to ConstraintLayout, to the private constructor, so a holder
 * exists only when every view was found. Callers then use the public fields instead of repeated
 * findViewById calls. The first missing child stops the lookup and is reported by resource name in
 * a NullPointerException.
 */
package ui.form;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusTextField;
import it.subito.common.ui.widget.CactusTextView;
import it.subito.common.ui.widget.layout.CactusFieldLayout;

public final class ExtendedFormBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Fields are filled from ids whose names differ in places: secondButton comes from
     * send_button, headerText from toolbar_title, inputField from text_field, hintText from
     * invalid_text, footerText from message_text, actionButton from main_button.
     */
    @NonNull
    public final CactusButton firstButton;

    @NonNull
    public final CactusButton secondButton;

    @NonNull
    public final CactusButton thirdButton;

    @NonNull
    public final CactusTextView headerText;

    @NonNull
    public final CactusTextView subtitleText;

    @NonNull
    public final CactusTextField inputField;

    @NonNull
    public final CactusFieldLayout fieldLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final CactusTextView hintText;

    @NonNull
    public final CactusTextView footerText;

    @NonNull
    public final CactusButton actionButton;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private so instances come only from bind, which passes an argument here only after its
     * lookup returned non-null.
     */
    private ExtendedFormBinding(@NonNull ConstraintLayout rootView,
            @NonNull CactusButton firstButton, @NonNull CactusButton secondButton,
            @NonNull CactusButton thirdButton, @NonNull CactusTextView headerText,
            @NonNull CactusTextView subtitleText, @NonNull CactusTextField inputField,
            @NonNull CactusFieldLayout fieldLayout, @NonNull ProgressBar progressBar,
            @NonNull CactusTextView hintText, @NonNull CactusTextView footerText,
            @NonNull CactusButton actionButton, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.headerText = headerText;
        this.subtitleText = subtitleText;
        this.inputField = inputField;
        this.fieldLayout = fieldLayout;
        this.progressBar = progressBar;
        this.hintText = hintText;
        this.footerText = footerText;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExtendedFormBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a lookup returns null and breaks out of
        // missingId, it identifies exactly the view that was missing.
        int id;
        // Labeled block: each failed lookup breaks to the error path below, while full success
        // returns from inside it, so the throw is reached only on failure.
        missingId: {
            id = R.id.first_button;
            // ViewBindings.findChildViewById searches below rootView by id and returns null when
            // nothing matches, which triggers the break.
            CactusButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.send_button;
            CactusButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = R.id.third_button;
            CactusButton thirdButton = ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            CactusTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            CactusTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.text_field;
            CactusTextField textField = ViewBindings.findChildViewById(rootView, id);
            if (textField == null) {
                break missingId;
            }

            id = R.id.field_layout;
            CactusFieldLayout fieldLayout = ViewBindings.findChildViewById(rootView, id);
            if (fieldLayout == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.invalid_text;
            CactusTextView invalidText = ViewBindings.findChildViewById(rootView, id);
            if (invalidText == null) {
                break missingId;
            }

            id = R.id.message_text;
            CactusTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.main_button;
            CactusButton mainButton = ViewBindings.findChildViewById(rootView, id);
            if (mainButton == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Arguments are positional and several share a type, so swapping two CactusTextView or
            // CactusButton arguments would still compile; their order must match the constructor
            // by hand.
            return new ExtendedFormBinding((ConstraintLayout) rootView, firstButton, secondButton,
                    thirdButton, titleText, subtitleText, textField, fieldLayout, progressBar,
                    invalidText, messageText, mainButton, toolbar);
        }
        // Example: if the layout lacks progress_bar, the seven earlier lookups succeed, id equals
        // R.id.progress_bar, and the message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
