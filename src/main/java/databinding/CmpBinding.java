/*
 * Binds the consent notice's three states as nested bindings under a FrameLayout root. Both
 * inflate overloads end in bind. bind resolves the content container with its five children, the
 * loading container and the error container, and hands the error view to ErrorBinding.bind for its
 * own lookup. Every lookup goes through required, so binding stops with a NullPointerException
 * naming the first id not found. The root and the three sub-bindings are fixed when the binding is
 * constructed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.R;
import it.subito.common.ui.widget.CactusSpanTextView;

/**
 * Views of the consent notice (layout cmp): the notice content, the loading state and the error state.
 */
public final class CmpBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ContentBinding contentBinding;

    @NonNull
    public final LoadingBinding loadingBinding;

    @NonNull
    public final ErrorBinding errorBinding;

    private CmpBinding(@NonNull FrameLayout rootView, @NonNull ContentBinding contentBinding,
                       @NonNull LoadingBinding loadingBinding, @NonNull ErrorBinding errorBinding) {
        this.rootView = rootView;
        this.contentBinding = contentBinding;
        this.loadingBinding = loadingBinding;
        this.errorBinding = errorBinding;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CmpBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut that inflates with no parent and no attachment, so the returned root gets no
        // layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CmpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached, then added by hand when attachToParent is true.
        // With attachToParent true and a null parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.cmp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CmpBinding bind(@NonNull View rootView) {
        // The content's children are searched under the content view rather than the root, so
        // matches are confined to the content subtree. The lookups run in argument order, title
        // first, and the first one missing is named.
        View content = required(rootView, R.id.cmp_content, "cmp_content");
        ContentBinding contentBinding = new ContentBinding(
                content,
                (TextView) required(content, R.id.title, "title"),
                (CactusSpanTextView) required(content, R.id.description, "description"),
                (Button) required(content, R.id.agree_button, "agree_button"),
                (Button) required(content, R.id.disagree_button, "disagree_button"),
                (Button) required(content, R.id.preferences_button, "preferences_button"));
        // The loading state exposes only its root. The error root is passed on so that
        // ErrorBinding checks its retry button as well.
        LoadingBinding loadingBinding = new LoadingBinding(required(rootView, R.id.cmp_loading, "cmp_loading"));
        ErrorBinding errorBinding = ErrorBinding.bind(required(rootView, R.id.cmp_error, "cmp_error"));
        // The cast to FrameLayout runs after all lookups, so a missing view is reported before a
        // wrong root type.
        return new CmpBinding((FrameLayout) rootView, contentBinding, loadingBinding, errorBinding);
    }

    /**
     * The message uses the literal name passed in rather than a resource lookup, so building it
     * needs no Resources.
     */
    private static View required(View parent, int id, String name) {
        View view = ViewBindings.findChildViewById(parent, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }

    /**
     * Holds the notice text and the three choice buttons, with rootView being the cmp_content
     * container. The constructor is package-private, so bind is where instances are built.
     */
    public static final class ContentBinding implements ViewBinding {
        @NonNull
        private final View rootView;
        @NonNull
        public final TextView title;
        @NonNull
        public final CactusSpanTextView description;
        @NonNull
        public final Button agreeButton;
        @NonNull
        public final Button disagreeButton;
        @NonNull
        public final Button preferencesButton;

        ContentBinding(@NonNull View rootView, @NonNull TextView title, @NonNull CactusSpanTextView description,
                       @NonNull Button agreeButton, @NonNull Button disagreeButton, @NonNull Button preferencesButton) {
            this.rootView = rootView;
            this.title = title;
            this.description = description;
            this.agreeButton = agreeButton;
            this.disagreeButton = disagreeButton;
            this.preferencesButton = preferencesButton;
        }

        @Override
        @NonNull
        public View getRoot() {
            return rootView;
        }
    }

    /**
     * Wraps the cmp_loading container and exposes no children, so its root is all a caller gets
     * from it.
     */
    public static final class LoadingBinding implements ViewBinding {
        @NonNull
        private final View rootView;

        LoadingBinding(@NonNull View rootView) {
            this.rootView = rootView;
        }

        @Override
        @NonNull
        public View getRoot() {
            return rootView;
        }
    }
}
