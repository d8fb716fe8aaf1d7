/*
 * Runs a phone verification flow inside a dialog as a small state machine. Each state change calls
 * setState and updates the message, progress bar, code input pane and OK button. In onStart,
 * restoreState re-enters the current state: first a phone check, then either a verification call
 * or a code check, ending in a code prompt, an error, or a notice to the host activity. Requests
 * go through the host BaseActivity, which delivers each result to the onSuccess or onFailure
 * overload for that request type. The state, start time and message survive recreation through
 * onSaveInstanceState.
 */
package it.subito.legacy.fragments.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;
import it.subito.common.ui.BaseDialogFragment;
import it.subito.legacy.R;
import it.subito.legacy.activities.BaseActivity;
import it.subito.legacy.network.VerifyRequest;
import it.subito.legacy.requests.solranor.CodeCheckRequest;
import it.subito.legacy.requests.solranor.PhoneCallRequest;
import it.subito.legacy.requests.solranor.PhoneCheckRequest;
import it.subito.legacy.fragments.BubbleFragment;
import it.subito.legacy.tracking.TrackingEventFactory;
import it.subito.legacy.models.solranor.CodeCheckResponse;
import it.subito.legacy.models.solranor.PhoneCallResponse;
import it.subito.legacy.models.solranor.PhoneCheckResponse;
import it.subito.tracking.TrackingEvent;
import app.tracking.event.Tracker2;

public class PhoneVerifyDialogFragment extends BaseDialogFragment
{
    /**
     * The host activity implements this to learn that verification succeeded. The dialog does not
     * dismiss itself when it calls the listener.
     */
    public interface VerifiedListener
    {
        void onVerified();
    }

    private static final int STATE_INITIAL = 0;
    private static final int STATE_CALLING = 1;
    private static final int STATE_WAITING = 2;
    private static final int STATE_ASK_CODE = 3;
    private static final int STATE_CODE_SENT = 4;
    /**
     * This is the state for showing an error. Its text is kept in message so the error can be
     * shown again after recreation.
     */
    private static final int STATE_ERROR = 99;
    private TextView messageView;
    private View inputPane;
    private ProgressBar progressBar;
    private EditText codeInput;
    /**
     * Holds the request that is currently in flight, or null. Every callback clears it, so
     * onCancel only cancels a request that has not finished yet.
     */
    private VerifyRequest<?> request;
    private BaseActivity activity;

    @Inject
    Tracker2 tracker;

    private String email;
    private String phone;
    private int status = STATE_INITIAL;
    /**
     * Starts at construction time and is replaced by the saved value on recreation.
     * startWaitTimeout measures its 42-second wait from this value.
     */
    private long startTime = System.currentTimeMillis();
    /**
     * This is the text re-shown for STATE_ASK_CODE and STATE_ERROR after recreation. It is null
     * when the default prompt text applies.
     */
    private String message;

    /**
     * Creates the dialog with email and phone stored as arguments. onCreateDialog reads only email
     * and phone back from them. Status and start time come from the saved instance state instead.
     */
    public static PhoneVerifyDialogFragment newInstance( String email, String phone )
    {
        PhoneVerifyDialogFragment fragment = new PhoneVerifyDialogFragment();

        Bundle args = new Bundle();
        args.putString( "email", email );
        args.putString( "phone", phone );
        args.putInt( "status", STATE_INITIAL );
        args.putLong( "start_time", System.currentTimeMillis() );

        fragment.setArguments( args );

        return fragment;
    }

    @Override
    public void onAttach( Context context )
    {
        // Injection happens before super.onAttach, so tracker is set before any later lifecycle
        // step can use it.
        AndroidSupportInjection.inject( this );
        super.onAttach( context );
    }

    @Override
    public void onAttach( Activity activity )
    {
        super.onAttach( activity );

        // The host must be a BaseActivity, or this cast throws. All requests and string lookups go
        // through this reference.
        this.activity = (BaseActivity) activity;
    }

    @Override
    public Dialog onCreateDialog( Bundle savedInstanceState )
    {
        Context context =
                new ContextThemeWrapper( getActivity(), R.style.SubitoDialogBaseTheme );
        AlertDialog.Builder builder = new AlertDialog.Builder( context );

        LayoutInflater inflater = LayoutInflater.from( context );
        View view = inflater.inflate( R.layout.dialog_phone_verify, null );

        email = getArguments().getString( "email" );
        phone = getArguments().getString( "phone" );

        // On a fresh dialog, status stays STATE_INITIAL, so onStart begins with a phone check.
        if ( savedInstanceState != null )
        {
            status = savedInstanceState.getInt( "status", STATE_INITIAL );
            startTime = savedInstanceState.getLong( "start_time", System.currentTimeMillis() );
            message = savedInstanceState.getString( "message" );
        }

        messageView = view.findViewById( R.id.message );
        codeInput = view.findViewById( R.id.verify_code );
        inputPane = view.findViewById( R.id.input_pane );
        progressBar = view.findViewById( R.id.progress );

        Button sendButton = view.findViewById( R.id.send_button );
        sendButton.setOnClickListener( v -> onSendClicked( v ) );

        builder.setView( view );
        builder.setTitle( context.getString( R.string.dialog_title_phone_verify ) );
        // With a null listener, the OK button only dismisses the dialog. It is shown only in the
        // error state.
        builder.setPositiveButton( android.R.string.ok, null );

        return builder.create();
    }

    private void onSendClicked( View v )
    {
        submitCode();
    }

    @Override
    public void onDismiss( DialogInterface dialog )
    {
        // Stops result delivery to this fragment once the dialog is gone. onStop does the same
        // when the fragment stops.
        activity.getRequestManager().unregister( this );

        super.onDismiss( dialog );
    }

    @Override
    public void onStart()
    {
        // super.onStart() shows the dialog, which creates its positive button. restoreState must
        // run after it, or setPositiveButtonVisible would find no button to hide or show.
        super.onStart();

        restoreState();
    }

    /**
     * Re-enters the saved state. Network states resend their request, because the listener was
     * unregistered in onStop. Prompt and error states re-show the stored message. For example,
     * STATE_CODE_SENT after rotation sends a new code check with the code read again from the
     * input field.
     */
    private void restoreState()
    {
        switch ( status )
        {
            case STATE_CALLING:
            {
                sendPhoneCall();
                break;
            }

            case STATE_WAITING:
            {
                startWaitTimeout();
                break;
            }

            case STATE_ASK_CODE:
            {
                showCodePrompt( message );
                break;
            }

            case STATE_CODE_SENT:
            {
                sendCodeCheck( getCode() );
                break;
            }

            case STATE_ERROR:
            {
                showErrorMessage( message );
                break;
            }

            case STATE_INITIAL:
            {
                sendPhoneCheck();
                break;
            }
        }
    }

    @Override
    public void onSaveInstanceState( Bundle outState )
    {
        outState.putInt( "status", status );
        outState.putLong( "start_time", startTime );
        outState.putString( "message", message );

        super.onSaveInstanceState( outState );
    }

    /**
     * On any network failure, the flow switches to the error state with a generic message. The
     * user can then close the dialog with OK.
     */
    @BubbleFragment.FailureCallback
    public void onFailure( CodeCheckRequest request, int errorCode )
    {
        this.request = null;

        showNetworkError();
    }

    @BubbleFragment.FailureCallback
    public void onFailure( PhoneCheckRequest request, int errorCode )
    {
        this.request = null;

        showNetworkError();
    }

    @BubbleFragment.FailureCallback
    public void onFailure( PhoneCallRequest request, int errorCode )
    {
        this.request = null;

        showNetworkError();
    }

    @Override
    public void onCancel( DialogInterface dialog )
    {
        // Only a pending request is cancelled. Completed ones were already cleared by their
        // callback.
        if ( request != null )
        {
            activity.cancelRequest( request, this );
        }

        super.onCancel( dialog );
    }

    @Override
    public void onStop()
    {
        activity.getRequestManager().unregister( this );

        super.onStop();
    }

    @BubbleFragment.SuccessCallback
    public void onSuccess( PhoneCallRequest request, PhoneCallResponse response )
    {
        this.request = null;

        setProgressVisible( false );

        // Precedence: a started call shows the default code prompt. Otherwise getError is used,
        // then getErrorMessage, and the first non-null one is shown as an error. If both are null,
        // the code prompt shows getMessage(). For example, error null and errorMessage "busy"
        // gives an error screen reading "busy".
        if ( response.isCallStarted() )
        {
            showCodePrompt( null );
        }
        else
        {
            String message1 = response.getError();

            if ( message1 != null )
            {
                showErrorMessage( message1 );
            }
            else
            {
                message1 = response.getErrorMessage();

                if ( message1 != null )
                {
                    showErrorMessage( message1 );
                }
                else
                {
                    showCodePrompt( response.getMessage() );
                }
            }
        }
    }

    @BubbleFragment.SuccessCallback
    public void onSuccess( PhoneCheckRequest request, PhoneCheckResponse response )
    {
        this.request = null;

        setProgressVisible( false );

        // When the number is not yet verified, the event is tracked and the flow moves on to a
        // call or a code check.
        if ( response.isVerified() )
        {
            notifyVerified();
        }
        else
        {
            trackAndRetry();
        }
    }

    @BubbleFragment.SuccessCallback
    public void onSuccess( CodeCheckRequest request, CodeCheckResponse response )
    {
        this.request = null;

        setProgressVisible( false );

        if ( response.isVerified() )
        {
            notifyVerified();
        }
        else
        {
            // A wrong code keeps the user at the prompt with the server's message. If that message
            // is empty, the default prompt naming the phone is shown.
            showCodePrompt( response.getMessage() );
        }
    }

    protected String getCode()
    {
        return codeInput.getText().toString();
    }

    /**
     * Each request sender follows the same order. It sets the state first, so a save during the
     * request restores it. Then it hides the input and the OK button, shows progress, and executes
     * the request.
     */
    protected void sendPhoneCheck()
    {
        setState( STATE_INITIAL );

        setMessageText( activity.getString(
                R.string.phone_verify_check,
                phone ) );


        request = new PhoneCheckRequest( email, phone );

        setInputPaneVisible( false );
        setPositiveButtonVisible( false );
        setProgressVisible( true );

        activity.executeRequest( request, this );
    }

    protected void showErrorMessage( String message )
    {
        this.message = message;

        setState( STATE_ERROR );

        setProgressVisible( false );
        setInputPaneVisible( false );
        setPositiveButtonVisible( true );

        setMessageText( message );
    }

    protected void sendCodeCheck( String code )
    {
        setState( STATE_CODE_SENT );

        setMessageText( activity.getString(
                R.string.phone_verify_check_code,
                code ) );

        request = new CodeCheckRequest( email, phone, code );

        setInputPaneVisible( false );
        setPositiveButtonVisible( false );
        setProgressVisible( true );

        activity.executeRequest( request, this );
    }

    protected void setPositiveButtonVisible( boolean visible )
    {
        // Returns quietly when no dialog exists yet. Calls from restoreState happen after the
        // dialog is shown, so the button is present.
        AlertDialog dialog = (AlertDialog) getDialog();
        if ( dialog == null )
        {
            return;
        }

        if ( visible )
        {
            dialog.getButton( AlertDialog.BUTTON_POSITIVE ).setVisibility( View.VISIBLE );
        }
        else
        {
            dialog.getButton( AlertDialog.BUTTON_POSITIVE ).setVisibility( View.GONE );
        }
    }

    protected void setInputPaneVisible( boolean visible )
    {
        if ( visible )
        {
            inputPane.setVisibility( View.VISIBLE );
        }
        else
        {
            inputPane.setVisibility( View.GONE );
        }
    }

    protected void setState( int state )
    {
        status = state;
    }

    protected void setProgressVisible( boolean visible )
    {
        if ( visible )
        {
            progressBar.setVisibility( View.VISIBLE );
        }
        else
        {
            progressBar.setVisibility( View.GONE );
        }
    }

    protected void sendPhoneCall()
    {
        setState( STATE_CALLING );

        setMessageText( activity.getString(
                R.string.phone_verify_check,
                phone ) );

        request = new PhoneCallRequest( email, phone );

        setInputPaneVisible( false );
        setPositiveButtonVisible( false );
        setProgressVisible( true );

        activity.executeRequest( request, this );
    }

    /**
     * Waits out the rest of the 42 seconds since startTime, then shows the code prompt. For
     * example, starting 10000 ms after startTime posts with a 32000 ms delay. Once more than 42000
     * ms have passed, the delay is negative and the Handler runs the callback without waiting. The
     * Handler binds to the looper of the calling thread.
     */
    protected void startWaitTimeout()
    {
        setState( STATE_WAITING );

        setInputPaneVisible( false );
        setPositiveButtonVisible( false );
        setProgressVisible( true );

        setMessageText( activity.getString(
                R.string.phone_verify_waiting ) );

        new Handler().postDelayed(
                () -> onWaitTimeout(),
                42000 - ( System.currentTimeMillis() - startTime ) );
    }

    private void onWaitTimeout()
    {
        showCodePrompt( null );
    }

    public void showCodePrompt( String message )
    {
        setState( STATE_ASK_CODE );

        setProgressVisible( false );
        // The OK button stays hidden here. The code is submitted with the send button inside the
        // input pane.
        setPositiveButtonVisible( false );
        setInputPaneVisible( true );

        // Only a non-empty message is stored for restoration. An empty one clears the stored
        // message and shows the default text naming the phone.
        if ( TextUtils.isEmpty( message ) )
        {
            this.message = null;

            setMessageText( activity.getString(
                    R.string.phone_verify_ask_code,
                    phone ) );
        }
        else
        {
            this.message = message;

            setMessageText( message );
        }
    }

    private void showNetworkError()
    {
        showErrorMessage( activity.getString( R.string.phone_verify_network_error ) );
    }

    private void notifyVerified()
    {
        // A host that does not implement VerifiedListener gets no notice.
        if ( activity instanceof VerifiedListener )
        {
            ( (VerifiedListener) activity ).onVerified();
        }
    }

    private void submitCode()
    {
        final String code = codeInput.getText().toString();

        // An empty code never reaches the server. Only the hint text changes, and the state stays
        // STATE_ASK_CODE.
        if ( TextUtils.isEmpty( code ) )
        {
            setMessageText( activity.getString( R.string.phone_verify_ask_validate ) );
        }
        else
        {
            sendCodeCheck( code );
        }
    }

    private void trackAndRetry()
    {
        TrackingEvent trackingEvent =
                TrackingEventFactory.create( requireContext(), getString( R.string.dialog_title_phone_verify ) );
        tracker.track( trackingEvent );

        // If the user has already typed a code, it is checked directly. Otherwise a verification
        // call is requested.
        final String code = getCode();
        if ( TextUtils.isEmpty( code ) )
        {
            sendPhoneCall();
        }
        else
        {
            sendCodeCheck( code );
        }
    }

    private void setMessageText( String text )
    {
        messageView.setText( text );
    }
}
