package it.subito.optin.impl;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Metadata;

import java.util.HashMap;

@Metadata(mv = {1, 1, 15}, d1 = "\u00004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\b\0\u0018\u00002\u00020\u0001:\u0001\u0012B\u0005\u00a2\u0006\u0002\u0010\u0002J$\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\n2\b\u0010\u000b\u001a\u0004\u0018\u00010\f2\b\u0010\r\u001a\u0004\u0018\u00010\u000eH\u0016J\u001a\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0011\u001a\u00020\b2\b\u0010\r\u001a\u0004\u0018\u00010\u000eH\u0016R\u0016\u0010\u0003\u001a\u0004\u0018\u00010\u00048BX\u0082\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0013", d2 = {"Lit/subito/optin/impl/OptInFragment;", "Landroidx/fragment/app/Fragment;", "()V", "onInfoClickListener", "Lit/subito/optin/impl/OnInfoClickListener;", "getOnInfoClickListener", "()Lit/subito/optin/impl/OnInfoClickListener;", "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "onViewCreated", "", "view", "OptInClickableSpan", "optin-impl_release"})
public final class OptInFragment extends Fragment {
    private HashMap viewCache;

    public static final OnInfoClickListener infoClickListenerOf(OptInFragment fragment) {
        return fragment.getOnInfoClickListener();
    }

    private final OnInfoClickListener getOnInfoClickListener() {
        FragmentActivity activity = this.getActivity();
        if (!(activity instanceof OnInfoClickListener)) {
            activity = null;
        }

        return (OnInfoClickListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_optin, container, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(R.layou\u2026_optin, container, false)");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        String infoText = this.getString(R.string.gdpr_optin_info);
        Intrinsics.checkExpressionValueIsNotNull(infoText, "getString(R.string.gdpr_optin_info)");
        String subtitleText = this.getString(R.string.gdpr_optin_subtitle, infoText);
        Intrinsics.checkExpressionValueIsNotNull(subtitleText, "getString(R.string.gdpr_optin_subtitle, infoText)");
        SpannableString subtitleSpan = new SpannableString((CharSequence) subtitleText);
        Function2 spanBinder = (Function2) (new SubtitleSpanBinder(subtitleText, subtitleSpan));
        OptInClickableSpan infoSpan = new OptInClickableSpan((kotlin.jvm.functions.Function0) (new InfoClickAction()));
        spanBinder.invoke(infoText, infoSpan);
        TextView subtitleView = (TextView) this.findCachedViewById(R.id.subtitleView);
        Intrinsics.checkExpressionValueIsNotNull(subtitleView, "subtitleView");
        subtitleView.setMovementMethod(LinkMovementMethod.getInstance());
        subtitleView = (TextView) this.findCachedViewById(R.id.subtitleView);
        Intrinsics.checkExpressionValueIsNotNull(subtitleView, "subtitleView");
        subtitleView.setHighlightColor(0);
        subtitleView = (TextView) this.findCachedViewById(R.id.subtitleView);
        Intrinsics.checkExpressionValueIsNotNull(subtitleView, "subtitleView");
        subtitleView.setText((CharSequence) subtitleSpan);
    }

    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Metadata(mv = {1, 1, 15}, d1 = "\0\b\n\0\n\u0002\u0010\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002", d2 = {"<anonymous>", "", "invoke"})
    final class InfoClickAction extends Lambda implements kotlin.jvm.functions.Function0 {
        @Override
        public Object invoke() {
            this.notifyInfoClick();
            return Unit.INSTANCE;
        }

        public final void notifyInfoClick() {
            OnInfoClickListener listener = infoClickListenerOf(OptInFragment.this);
            if (listener != null) {
                listener.onInfoClick();
            }
        }

        InfoClickAction() {
            super(0);
        }
    }

    @Metadata(mv = {1, 1, 15}, d1 = "\0$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\b\u0002\u0018\u00002\u00020\u0001B\u0013\u0012\f\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u0003\u00a2\u0006\u0002\u0010\u0005J\u0010\u0010\u0002\u001a\u00020\u00042\u0006\u0010\u0006\u001a\u00020\u0007H\u0016J\u0010\u0010\b\u001a\u00020\u00042\u0006\u0010\t\u001a\u00020\nH\u0016R\u0014\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u000b", d2 = {"Lit/subito/optin/impl/OptInFragment$OptInClickableSpan;", "Landroid/text/style/ClickableSpan;", "onClick", "Lkotlin/Function0;", "", "(Lkotlin/jvm/functions/Function0;)V", "widget", "Landroid/view/View;", "updateDrawState", "ds", "Landroid/text/TextPaint;", "optin-impl_release"})
    private static final class OptInClickableSpan extends ClickableSpan {
        private final kotlin.jvm.functions.Function0<Unit> callback;

        public OptInClickableSpan(kotlin.jvm.functions.Function0<Unit> onClick) {
            super();
            Intrinsics.checkParameterIsNotNull(onClick, "onClick");
            this.callback = onClick;
        }

        @Override
        public void onClick(View widget) {
            Intrinsics.checkParameterIsNotNull(widget, "widget");
            this.callback.invoke();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            Intrinsics.checkParameterIsNotNull(ds, "ds");
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }
}
