/*
 * Shows a support contact form inside a StageFragment and sends it as a SupportRequest. The form
 * has a topic spinner, email, name, body, optional link and optional image, with the email and
 * name prefilled from stored preferences. sendForm validates the fields, builds the request with a
 * footer appended to the body, shows progress and subscribes. onFailure returns to the form.
 * onSuccess either shows the first server error and returns to the form, or switches to a
 * confirmation message. Saved state records status 3 when a request is in flight or the message
 * stage is showing, plus any picked image, and restoring status 3 shows the confirmation. A long
 * press on a picked image opens an action mode that can delete it.
 */
package it.subito.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.view.ActionMode;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.g_2;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import e.a.a.a_2;
import e.a.a.b_2;

import it.subito.R;
import it.subito.adapters.AdParamAdapter;
import it.subito.android.AppIdentity;
import it.subito.android.EmailValidator;
import it.subito.confs.AppConfig;
import it.subito.requests.SupportRequest;
import it.subito.models.AdParam;
import it.subito.models.JsonModel;
import it.subito.models.SupportFormFragmentState;
import it.subito.models.SupportFormResponse;
import it.subito.v2.tracking.Analytics;
import it.subito.v2.ui.widget.SubitoEditTextLayout;
import it.subito.widget.CropImageView;
import it.subito.widget.NothingSelectedSpinnerAdapter;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

public class SupportFormFragment extends StageFragment {

    /**
     * Holds the action mode started by a long press on the image.
     */
    protected ActionMode actionMode;
    private EditText bodyField;
    private SubitoEditTextLayout bodyLayout;
    private EditText emailField;
    private SubitoEditTextLayout emailLayout;
    private EditText linkField;
    private SubitoEditTextLayout linkLayout;
    private EditText nameField;
    private SubitoEditTextLayout nameLayout;
    private Spinner topicSpinner;
    private TextView topicError;
    private AdParamAdapter topicAdapter;
    private CropImageView imageView;
    private Button sendButton;
    /**
     * The picked image, attached to the request when not null; removeImage sets it back to null.
     */
    private File imageFile;
    /**
     * Non-null only between sendForm and onSuccess or onFailure. It is also used to decide the
     * saved status and to unsubscribe.
     */
    private SupportRequest pendingRequest;
    private ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.support_form_image_context, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode,
                                           MenuItem item) {
            // Delete clears the image and ends the mode, which in turn clears the highlight in
            // onDestroyActionMode.
            if (item.getItemId() == R.id.ic_action_delete_image) {
                removeImage();
                mode.finish();
            }
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            imageView.clearHighlight();
        }
    };
    private boolean formEnabled = true;

    public SupportFormFragment() {
        super(R.layout.fragment_support_form);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        b_2.a(requestCode, resultCode, intent, getActivity(), new a_2() {
            @Override
            public void a(File file, b_2.c_2 imageSource, int requestCode) {
                // The chosen file is stored before it is displayed, so later saved state and
                // requests include it.
                imageFile = file;
                showImage(imageFile);
            }
        });
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onMenuInflated() {
        /* Not used */
    }

    protected void removeImage() {
        // The add-photo placeholder replaces the picture, and clearing imageFile keeps it out of
        // the next request.
        Drawable placeholder = ActivityCompat.getDrawable(
                getActivity().getApplicationContext(), R.drawable.ic_action_add_photo);
        imageView.setImageDrawable(placeholder);
        imageFile = null;
    }

    @Override
    protected void onPrepareModel() {
        bodyField = (EditText) findView(R.id.support_body);
        emailField = (EditText) findView(R.id.support_email);
        linkField = (EditText) findView(R.id.support_link);
        nameField = (EditText) findView(R.id.support_name);
        topicSpinner = (Spinner) findView(R.id.support_topic);
        topicError = (TextView) findView(R.id.support_topic_error);

        bodyLayout = (SubitoEditTextLayout) findView(R.id.support_body_name);
        emailLayout = (SubitoEditTextLayout) findView(R.id.support_email_name);
        linkLayout = (SubitoEditTextLayout) findView(R.id.support_link_name);
        // bodyLayout is looked up a second time here, while emailLayout, linkLayout and nameLayout
        // are each looked up once.
        bodyLayout = (SubitoEditTextLayout) findView(R.id.support_body_name);
        nameLayout = (SubitoEditTextLayout) findView(R.id.support_name_name);

        imageView = (CropImageView) findView(R.id.support_form_image);
        imageView.setFeedbackEnabled(true);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                b_2.a(SupportFormFragment.this, 0);
            }
        });

        imageView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                // Without a picked image, the long press is not consumed and no action mode
                // starts.
                if (imageFile == null) {
                    return false;
                }
                actionMode = getAppCompatActivity()
                        .startSupportActionMode(actionModeCallback);
                imageView.highlight();
                return true;
            }
        });

        emailField.setText(getDefaultEmail());
        nameField.setText(getDefaultName());

        sendButton = (Button) findView(R.id.support_form_send);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.trackSupportFormSend();
                sendForm();
            }
        });

        // Spinner adapter
        setupTopicSpinner();

        // The content is shown right away, because the form needs no data to load.
        showContent();
    }

    private void setupTopicSpinner() {
        buildTopicAdapter();

        // Wrap spinner adapter to show a hint while nothing is selected
        NothingSelectedSpinnerAdapter spinnerAdapter = new NothingSelectedSpinnerAdapter(
                topicAdapter, "Seleziona argomento", getActivity());
        topicSpinner.setAdapter(spinnerAdapter);
        topicSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // On touch, try to hide error
                int action = motionEvent.getAction();
                // The error is hidden on ACTION_UP. Returning false lets the spinner still handle
                // the touch and open its list.
                if (action == MotionEvent.ACTION_UP) {
                    hideTopicError();
                }
                return false;
            }
        });
    }

    private void buildTopicAdapter() {
        String[] topicKeys = getResources().getStringArray(
                R.array.support_topic_keys);
        String[] topicValues = getResources().getStringArray(
                R.array.support_topic_values);
        // Keys and values are paired by index, so the values array must be at least as long as the
        // keys array.
        AdParam[] topics = new AdParam[topicKeys.length];
        for (int i = 0; i < topicKeys.length; i++) {
            topics[i] = new AdParam(topicKeys[i], topicValues[i]);
        }
        topicAdapter = new AdParamAdapter(getActivity(), topics);
    }


    @Override
    protected void inflateContent(ViewGroup container) {
        super.inflateContent(container);
        // Stage 2 is set before restoreStage runs in onCreateView, so the form appears without a
        // progress phase.
        setStage(2);
    }

    @Override
    protected void loadContent() {
        /* Not used */
    }

    @Override
    protected <Model extends JsonModel> void onModelRestored(Model model) {
        SupportFormFragmentState state = (SupportFormFragmentState) model;

        // Status 3 means a confirmation was showing or a request was in flight when the state was
        // saved; both are restored as the confirmation message.
        if (state.getStatus() == 3) {
            showConfirmation();
        }

        imageFile = state.getImageFile();
        if (imageFile != null) {
            showImage(imageFile);
        }
    }

    private void showImage(File imageFile) {
        g_2.a(this).a(imageFile).a(true).a(DiskCacheStrategy.RESULT).a().a(imageView);
    }

    @Override
    protected JsonModel getCurrentModel() {
        SupportFormFragmentState state = new SupportFormFragmentState();
        // Stage 1 is the message stage, and on this screen it shows the confirmation.
        if (pendingRequest != null || getCurrentStage() == 1) {
            state.setStatus(3);
        }

        if (imageFile != null) {
            state.setImagePath(imageFile);
        }

        state.setShowMenu(formEnabled);

        if (pendingRequest != null) {
            // Unsubscribed during save, so a response arriving afterwards is not delivered to this
            // fragment.
            unsubscribe(pendingRequest, this);
        }

        return state;
    }


    protected void showConfirmation() {

        showMessage(R.string.support_form_confirm_title,
                R.string.support_form_confirm_subtitle,
                R.drawable.illustration_customer_support_reply);
    }

    private String getDefaultEmail() {
        return AppConfig.getInstance().getPreferences().getString("qs_email", "");
    }

    private String getDefaultName() {
        return AppConfig.getInstance().getPreferences().getString("qs_name", "");
    }

    private boolean handleResponse(SupportFormResponse response) {
        if (!response.isOk()) {
            // Only the first entry the errors map yields is shown in a toast, and the form is
            // shown again so the user can retry.
            Iterator<Map.Entry<String, String>> it = response.getErrors().entrySet().iterator();
            if (it.hasNext()) {
                Map.Entry<String, String> first = it.next();
                Toast.makeText(getActivity(), first.getValue(), Toast.LENGTH_LONG).show();
            }
            showContent();
            return true;
        } else {
            // Returning false tells onSuccess to show the confirmation.
            return false;
        }
    }

    @Override
    protected <Model extends JsonModel> void onModelFromArguments(Model model) {
        /* Do nothing */
    }

    public boolean validateForm() {
        boolean valid = false;
        // Position 0 is the hint row, so nothing real has been picked yet.
        if (topicSpinner.getSelectedItemPosition() == 0) {
            // No topic selected
            showTopicError(R.string.support_form_error_topic_missing);
        } else {
            // Read inserted values
            String body = bodyField.getText().toString().trim();
            String email = emailField.getText().toString().trim();
            String name = nameField.getText().toString().trim();
            String link = linkField.getText().toString().trim();

            // The checks run in order: email, name, body, then link. Only the first failure is
            // shown. An empty link passes, and a non-empty one must be a valid URL.
            if (TextUtils.isEmpty(email)
                    || !EmailValidator.isValidEmail(email)) {
                emailLayout.showError(R.string.error_invalid_email);
            } else if (TextUtils.isEmpty(name)) {
                nameLayout.showError(R.string.error_invalid_name);
            } else if (TextUtils.isEmpty(body)) {
                bodyLayout.showError(R.string.error_invalid_body);
            } else if (!TextUtils.isEmpty(link) && !EmailValidator.isValidUrl(link)) {
                linkLayout.showError(R.string.support_form_link_invalid);
            } else {
                valid = true;
            }
        }
        return valid;
    }

    private void showTopicError(int errorMsg) {
        String msg = getString(errorMsg);
        topicError.setText(msg);
        topicError.setVisibility(View.VISIBLE);
    }

    private void hideTopicError() {
        // INVISIBLE rather than GONE keeps the space the error text takes up.
        topicError.setVisibility(View.INVISIBLE);
    }

    /**
     * Validates the form and, if valid, sends the support request. On failure
     * {@link #onFailure(SupportRequest, int)} shows the form again; on success a
     * confirmation is shown unless the response reports errors.
     */
    public void sendForm() {
        if (validateForm()) {
            // Spinner
            int spinnerPos = topicSpinner.getSelectedItemPosition() - 1;
            AdParam selectedTopic = topicAdapter.getItem(spinnerPos);
            // Fields
            String body = bodyField.getText().toString().trim();
            String email = emailField.getText().toString().trim();
            String name = nameField.getText().toString().trim();
            String link = linkField.getText().toString().trim();

            // Construct body
            String completeBody = body
                    + AppIdentity.getFooter(getActivity());

            pendingRequest = new SupportRequest();
            // Topic keys must parse as integers, or parseInt throws here before anything is sent.
            pendingRequest.setSubject(Integer.parseInt(selectedTopic.getKey()));
            pendingRequest.setBody(completeBody);
            pendingRequest.setEmail(email);
            pendingRequest.setName(name);
            pendingRequest.setLink(link);
            if (imageFile != null) {
                pendingRequest.setFile(imageFile);
            }

            showProgress();
            // The result comes back through the annotated onFailure or onSuccess methods below.
            subscribe(pendingRequest, this);
        }
    }

    @BubbleFragment.OnFailure
    public void onFailure(SupportRequest request, int failReason) {
        pendingRequest = null;
        // The form keeps its values, so the user can send again.
        showContent();
    }

    @BubbleFragment.OnSuccess
    public void onSuccess(SupportRequest request, SupportFormResponse response) {
        pendingRequest = null;
        // A response that reports errors returns to the form instead of confirming.
        if (!handleResponse(response)) {
            showConfirmation();
        }
    }

    @Override
    protected boolean isOptionsMenuEnabled() {
        return true;
    }
}
