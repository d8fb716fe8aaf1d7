/*
 * A contact bar whose four reply buttons each pass a click to every registered
 * ReplyActionListener, calling the method that matches the button. Listeners live in a lazily
 * created insertion-ordered set. They are notified in registration order, and one added twice is
 * called once. The set is emptied when the view detaches, so listeners must be added again after a
 * reattach. The show methods only make views visible, and every measure forces full width and a
 * height of content plus scrim.
 */
package it.subito.v2.detail.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import it.subito.R;

import java.util.LinkedHashSet;
import java.util.Set;

public final class AdContactLayout extends FrameLayout implements AdContactContainerView {

    /**
     * The set is created on first access. A LinkedHashSet keeps registration order and drops
     * duplicates.
     */
    private final Lazy<Set<ReplyActionListener>> listenersLazy = LazyKt.lazy((Function0<Set<ReplyActionListener>>)
            () -> new LinkedHashSet<>());

    /**
     * Pixel sizes read once from dimension resources. onMeasure adds them to get the bar's height.
     */
    public final int contentHeight;
    public final int scrimHeight;

    private final View scrimView;
    private final View messagingView;
    private final View emailView;
    private final View phoneCallView;
    private final View phoneSMSView;

    public AdContactLayout(@NonNull Context context) {
        this(context, null);
    }

    public AdContactLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdContactLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout is attached to this view, so the lookups below can find its children. It must
        // run before them.
        inflate(context, R.layout.ad_contact_layout, this);

        scrimView = findViewById(R.id.scrim_view);
        // Each action returns Unit.INSTANCE because a Kotlin Function1 called from Java must
        // return a value.
        messagingView = findAttachingListener(R.id.btn_messaging_reply,
                listener -> {
                    listener.onMessagingReply();
                    return Unit.INSTANCE;
                });
        emailView = findAttachingListener(R.id.btn_email_reply,
                listener -> {
                    listener.onEmailReply();
                    return Unit.INSTANCE;
                });
        phoneCallView = findAttachingListener(R.id.btn_phone_call_reply,
                listener -> {
                    listener.onPhoneCallReply();
                    return Unit.INSTANCE;
                });
        phoneSMSView = findAttachingListener(R.id.btn_phone_sms_reply,
                listener -> {
                    listener.onPhoneSmsReply();
                    return Unit.INSTANCE;
                });

        final Resources r = context.getResources();
        contentHeight = r.getDimensionPixelSize(R.dimen.contact_toolbar_content_height);
        scrimHeight = r.getDimensionPixelSize(R.dimen.contact_toolbar_scrim_height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Full width, tall enough for the content plus the scrim above it
        final int y = contentHeight + scrimHeight;
        final ViewGroup.LayoutParams params = getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = y;
        setLayoutParams(params);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping listeners on detach keeps the view from holding references to them after
        // removal.
        getListeners().clear();
    }

    @Override
    public void addListener(@NonNull ReplyActionListener listener) {
        getListeners().add(listener);
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    public void showScrim() {
        scrimView.setVisibility(VISIBLE);
    }

    public void hideScrim() {
        // INVISIBLE keeps the scrim's space, so the fixed height stays correct when it is hidden.
        scrimView.setVisibility(INVISIBLE);
    }

    @Override
    public void showMessaging() {
        messagingView.setVisibility(VISIBLE);
    }

    @Override
    public void showEmail() {
        emailView.setVisibility(VISIBLE);
    }

    @Override
    public void showPhoneCall() {
        phoneCallView.setVisibility(VISIBLE);
    }

    @Override
    public void showPhoneSMS() {
        phoneSMSView.setVisibility(VISIBLE);
    }

    /**
     * Finds the view and makes its clicks run the given action on every registered listener.
     */
    private <V extends View> V findAttachingListener(@IdRes int viewId,
                                                     final Function1<ReplyActionListener, Unit> action) {
        // A missing id gives null here, and the next call then throws.
        final View view = findViewById(viewId);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                 // A listener that adds another listener during this loop changes the set
                 // mid-iteration, which throws ConcurrentModificationException.
                 for (ReplyActionListener listener: getListeners()) {
                    action.invoke(listener);
                }
            }
        });
        // The cast is unchecked, so the caller's variable type must match the real view.
        return (V) view;
    }

    private Set<ReplyActionListener> getListeners() {
        return listenersLazy.getValue();
    }
}
