/*
 * Inflates the verification page's layout with no parent and binds its LinearLayout root with two
 * texts, two buttons and a separator, all looked up by id under the root. The caller attaches the
 * returned root, since nothing here adds it to a container.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import it.subito.R;

/**
 * Views of the account verification page (layout user_account_verify): the title, the description, the log-in
 * button, the separator and the sign-up button.
 */
public final class UserAccountVerifyBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView description;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final View separator;

    @NonNull
    public final Button secondaryButton;

    private UserAccountVerifyBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
            @NonNull TextView description, @NonNull Button primaryButton, @NonNull View separator,
            @NonNull Button secondaryButton) {
        this.rootView = rootView;
        this.title = title;
        this.description = description;
        this.primaryButton = primaryButton;
        this.separator = separator;
        this.secondaryButton = secondaryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserAccountVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes produce no layout params until the
        // root is attached.
        View root = inflater.inflate(R.layout.user_account_verify, null, false);
        // Each result takes its type from the constructor parameter it fills, so the button and
        // text ids must name views of those types. separator is typed as plain View, so any view
        // type is accepted for it.
        return new UserAccountVerifyBinding((LinearLayout) root, root.findViewById(R.id.title),
                root.findViewById(R.id.description), root.findViewById(R.id.primaryButton),
                root.findViewById(R.id.separator), root.findViewById(R.id.secondaryButton));
    }
}
