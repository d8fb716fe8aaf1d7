package it.subito.adv.impl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import ads2.Ad;
import it.subito.adv.api.AdvEvent;
import it.subito.adv.api.BannerAdv;
import it.subito.adv.api.Creativity;
import it.subito.adv.api.factory.DetailBottomBannerAdvFactory;
import it.subito.adv.api.view.event.ViewabilityEvent;
import it.subito.adv.api.view.event.ViewabilityEventCallback;
import it.subito.adv.api.view.event.ViewabilityEventType;
import adv.tracking.ViewabilityTracker;
import it.subito.adv.api.view.event.ViewabilityTrackingListener;
import binding.ViewBindersKt;
import it.subito.lifecycle.api.StartStopLifecycleOwner;
import it.subito.toggles.api.DetailBottomAdvEnabled;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adv container view attached at the bottom of a detail page.
 *
 */
@Metadata(mv = {1, 1, 15}, d1 = "\0n\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u00012\u00020\u00022\u00020\u0003B%\b\u0007\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\n\b\u0002\u0010\u0006\u001a\u0004\u0018\u00010\u0007\u0012\b\b\u0002\u0010\b\u001a\u00020\t\u00a2\u0006\u0002\u0010\nJ\u000e\u0010!\u001a\u00020\"2\u0006\u0010#\u001a\u00020$J\u0010\u0010%\u001a\u00020\"2\u0006\u0010&\u001a\u00020'H\u0016J\b\u0010(\u001a\u00020)H\u0016J\u0010\u0010*\u001a\u00020\"2\u0006\u0010+\u001a\u00020,H\u0002J\b\u0010-\u001a\u00020\"H\u0014J\b\u0010.\u001a\u00020\"H\u0014J\b\u0010/\u001a\u00020\"H\u0002R\u001e\u0010\u000b\u001a\u00020\f8\0@\0X\u0081.\u00a2\u0006\u000e\n\0\u001a\u0004\b\r\u0010\u000e\"\u0004\b\u000f\u0010\u0010R\u001e\u0010\u0011\u001a\u00020\u00128\0@\0X\u0081.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0013\u0010\u0014\"\u0004\b\u0015\u0010\u0016R\u000e\u0010\u0017\u001a\u00020\u0018X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0019\u001a\u00020\u001aX\u0082\u0004\u00a2\u0006\u0002\n\0R\u001e\u0010\u001b\u001a\u00020\u001c8\0@\0X\u0081.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001d\u0010\u001e\"\u0004\b\u001f\u0010 \u00a8\u00060", d2 = {"Lit/subito/adv/impl/widget/DetailBottomBannerAdvView;", "Landroid/widget/FrameLayout;", "Landroidx/lifecycle/LifecycleOwner;", "Lit/subito/adv/api/view/event/ViewabilityEventCallback;", "context", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "defStyleAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "advFactory", "Lit/subito/adv/api/factory/DetailBottomBannerAdvFactory;", "getAdvFactory$adv_impl_prodRelease", "()Lit/subito/adv/api/factory/DetailBottomBannerAdvFactory;", "setAdvFactory$adv_impl_prodRelease", "(Lit/subito/adv/api/factory/DetailBottomBannerAdvFactory;)V", "bottomAdvEnabled", "Lit/subito/toggles/api/DetailBottomAdvEnabled;", "getBottomAdvEnabled$adv_impl_prodRelease", "()Lit/subito/toggles/api/DetailBottomAdvEnabled;", "setBottomAdvEnabled$adv_impl_prodRelease", "(Lit/subito/toggles/api/DetailBottomAdvEnabled;)V", "compositeDisposable", "Lio/reactivex/disposables/CompositeDisposable;", "lifecycleOwnerDelegate", "Lit/subito/lifecycle/api/StartStopLifecycleOwner;", "viewTrackerAdv", "Lit/subito/adv/api/view/event/ViewabilityTracker;", "getViewTrackerAdv$adv_impl_prodRelease", "()Lit/subito/adv/api/view/event/ViewabilityTracker;", "setViewTrackerAdv$adv_impl_prodRelease", "(Lit/subito/adv/api/view/event/ViewabilityTracker;)V", "bindAd", "", "ad", "Lit/subito/ad/api/ads/Ad;", "consumeViewabilityEvent", "viewabilityEvent", "Lit/subito/adv/api/view/event/ViewabilityEvent;", "getLifecycle", "Landroidx/lifecycle/Lifecycle;", "insertAdv", "adv", "Lit/subito/adv/api/BannerAdv;", "onAttachedToWindow", "onDetachedFromWindow", "resetTracker", "adv-impl_prodRelease"})
public final class DetailBottomBannerAdvView extends FrameLayout implements LifecycleOwner, ViewabilityEventCallback {
    public DetailBottomBannerAdvFactory advFactory;
    public DetailBottomAdvEnabled bottomAdvEnabled;
    private final StartStopLifecycleOwner lifecycleOwnerDelegate = new StartStopLifecycleOwner();
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    public ViewabilityTracker viewTrackerAdv;

    public final DetailBottomBannerAdvFactory getAdvFactory$adv_impl_prodRelease() {
        DetailBottomBannerAdvFactory detailBottomBannerAdvFactory = this.advFactory;
        if (detailBottomBannerAdvFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("advFactory");
        }
        return detailBottomBannerAdvFactory;
    }

    public final void setAdvFactory$adv_impl_prodRelease(DetailBottomBannerAdvFactory detailBottomBannerAdvFactory) {
        Intrinsics.checkParameterIsNotNull(detailBottomBannerAdvFactory, "<set-?>");
        this.advFactory = detailBottomBannerAdvFactory;
    }

    public final DetailBottomAdvEnabled getBottomAdvEnabled$adv_impl_prodRelease() {
        DetailBottomAdvEnabled detailBottomAdvEnabled = this.bottomAdvEnabled;
        if (detailBottomAdvEnabled == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomAdvEnabled");
        }
        return detailBottomAdvEnabled;
    }

    public final void setBottomAdvEnabled$adv_impl_prodRelease(DetailBottomAdvEnabled detailBottomAdvEnabled) {
        Intrinsics.checkParameterIsNotNull(detailBottomAdvEnabled, "<set-?>");
        this.bottomAdvEnabled = detailBottomAdvEnabled;
    }

    public final ViewabilityTracker getViewTrackerAdv$adv_impl_prodRelease() {
        ViewabilityTracker viewabilityTracker = this.viewTrackerAdv;
        if (viewabilityTracker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewTrackerAdv");
        }
        return viewabilityTracker;
    }

    public final void setViewTrackerAdv$adv_impl_prodRelease(ViewabilityTracker viewabilityTracker) {
        Intrinsics.checkParameterIsNotNull(viewabilityTracker, "<set-?>");
        this.viewTrackerAdv = viewabilityTracker;
    }

    public final void bindAd(Ad ad) {
        Intrinsics.checkParameterIsNotNull(ad, "ad");
        setVisibility(8);
        removeAllViews();
        this.compositeDisposable.clear();
        resetTracker();
        DetailBottomAdvEnabled detailBottomAdvEnabled = this.bottomAdvEnabled;
        if (detailBottomAdvEnabled == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomAdvEnabled");
        }
        if (!detailBottomAdvEnabled.isEnabled()) {
            return;
        }
        DetailBottomBannerAdvFactory detailBottomBannerAdvFactory = this.advFactory;
        if (detailBottomBannerAdvFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("advFactory");
        }
        final BannerAdv adv = detailBottomBannerAdvFactory.createAdv(ad, c.a.l.a(Creativity.Banner.AdvSize.LEADERBOARD));
        // the banner is inserted once the adv reports it has loaded
        Disposable disposable = adv.observe().subscribe(new Consumer<AdvEvent>() {
            @Override
            public void accept(AdvEvent advEvent) {
                if (Intrinsics.areEqual(advEvent, AdvEvent.Loaded.INSTANCE)) {
                    insertAdv(adv);
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(disposable, "adv.observe().subscribe \u2026)\n            }\n        }");
        io.reactivex.rxkotlin.DisposableKt.addTo(disposable, this.compositeDisposable);
        adv.load();
    }

    private final void insertAdv(BannerAdv adv) {
        setVisibility(0);
        ViewabilityTracker viewabilityTracker = this.viewTrackerAdv;
        if (viewabilityTracker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewTrackerAdv");
        }
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        Intrinsics.checkExpressionValueIsNotNull(viewTreeObserver, "this.viewTreeObserver");
        viewabilityTracker.register(viewTreeObserver);
        ViewabilityTracker viewabilityTracker2 = this.viewTrackerAdv;
        if (viewabilityTracker2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewTrackerAdv");
        }
        viewabilityTracker2.track(new ViewabilityTrackingListener((View) this, adv));
    }

    private final void resetTracker() {
        ViewabilityTracker viewabilityTracker = this.viewTrackerAdv;
        if (viewabilityTracker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewTrackerAdv");
        }
        viewabilityTracker.reset();
        ViewabilityTracker viewabilityTracker2 = this.viewTrackerAdv;
        if (viewabilityTracker2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewTrackerAdv");
        }
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        Intrinsics.checkExpressionValueIsNotNull(viewTreeObserver, "this.viewTreeObserver");
        viewabilityTracker2.unregister(viewTreeObserver);
    }

    @Override
    public void consumeViewabilityEvent(ViewabilityEvent viewabilityEvent) {
        Intrinsics.checkParameterIsNotNull(viewabilityEvent, "viewabilityEvent");
        if (Intrinsics.areEqual(viewabilityEvent.getType(), ViewabilityEventType.VIEWABLE) && Intrinsics.areEqual(viewabilityEvent.getTrackingListener().getView(), this)) {
            ViewabilityTracker viewabilityTracker = this.viewTrackerAdv;
            if (viewabilityTracker == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewTrackerAdv");
            }
            viewabilityTracker.untrack(viewabilityEvent.getTrackingListener());
            addView(viewabilityEvent.getTrackingListener().getAdv().getView());
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return this.lifecycleOwnerDelegate.getLifecycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.lifecycleOwnerDelegate.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.lifecycleOwnerDelegate.stop();
        this.compositeDisposable.clear();
        resetTracker();
    }

    public DetailBottomBannerAdvView(Context context) {
        this(context, null, 0, 6, null);
    }

    public DetailBottomBannerAdvView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public DetailBottomBannerAdvView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        ViewBindersKt.bind(this);
        setVisibility(8);
    }

    // Falls back to the default value for each argument flagged in mask
    public DetailBottomBannerAdvView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
