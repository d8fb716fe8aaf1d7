package it.subito.optin.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.reflect.KProperty;
import kotlin.LazyKt;
import kotlin.Metadata;

import dagger.android.AndroidInjection;

import it.subito.common.ui.BaseActivity;

import java.util.HashMap;

@Metadata(mv = {1, 1, 15}, d1 = "\0.\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\b\u0016\u0018\0 \u00162\u00020\u00012\u00020\u0002:\u0001\u0016B\u0005\u00a2\u0006\u0002\u0010\u0003J\u0012\u0010\u0011\u001a\u00020\u00122\b\u0010\u0013\u001a\u0004\u0018\u00010\u0014H\u0015J\b\u0010\u0015\u001a\u00020\u0012H\u0016R#\u0010\u0004\u001a\n \u0006*\u0004\u0018\u00010\u00050\u00058BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\t\u0010\n\u001a\u0004\b\u0007\u0010\bR\u001e\u0010\u000b\u001a\u00020\f8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\r\u0010\u000e\"\u0004\b\u000f\u0010\u0010\u00a8\u0006\u0017", d2 = {"Lit/subito/optin/impl/OptInActivity;", "Lit/subito/common/ui/BaseActivity;", "Lit/subito/optin/impl/OnInfoClickListener;", "()V", "callingActivityIntent", "Landroid/content/Intent;", "kotlin.jvm.PlatformType", "getCallingActivityIntent", "()Landroid/content/Intent;", "callingActivityIntent$delegate", "Lkotlin/Lazy;", "optInInteractor", "Lit/subito/optin/impl/InternalOptInInteractor;", "getOptInInteractor", "()Lit/subito/optin/impl/InternalOptInInteractor;", "setOptInInteractor", "(Lit/subito/optin/impl/InternalOptInInteractor;)V", "onCreate", "", "savedInstanceState", "Landroid/os/Bundle;", "onInfoClick", "Companion", "optin-impl_release"})
public class OptInActivity extends BaseActivity implements OnInfoClickListener {
    static final KProperty[] properties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OptInActivity.class), "callingActivityIntent", "getCallingActivityIntent()Landroid/content/Intent;"))};
    public static final Launcher Companion = new Launcher(null);
    public InternalOptInInteractor optInInteractor;
    private HashMap viewCache;
    private final Lazy callingActivityIntentLazy;

    public OptInActivity() {
        super();
        this.callingActivityIntentLazy = LazyKt.lazy((kotlin.jvm.functions.Function0) (new OptInActivity.CallingIntentGetter()));
    }

    public static final Intent callingIntentOf(OptInActivity activity) {
        return activity.getCallingActivityIntent();
    }

    public final InternalOptInInteractor getOptInInteractor() {
        InternalOptInInteractor interactor = this.optInInteractor;
        if (interactor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("optInInteractor");
        }

        return interactor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject((Activity) this);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_optin);
        View confirmView = this.findCachedViewById(R.id.confirmView);
        ((Button) confirmView).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                OptInActivity.this.getOptInInteractor().confirmOptIn();
                OptInActivity.this.finish();
                if (callingIntentOf(OptInActivity.this) != null) {
                    Intent callingIntent = callingIntentOf(OptInActivity.this);
                    // 65536 = Intent.FLAG_ACTIVITY_NO_ANIMATION
                    callingIntent = callingIntent.setFlags(65536);
                    OptInActivity.this.startActivity(callingIntent);
                }

            }
        }));
        if (savedInstanceState == null) {
            OptInFragment fragment = new OptInFragment();
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.consentFragmentContainer, (Fragment) fragment, "desc.fragment").commit();
        }

    }

    @Override
    public void onInfoClick() {
        this.startActivity(PrivacyActivity.Companion.newIntent((Context) this));
    }

    private final Intent getCallingActivityIntent() {
        Lazy lazy = this.callingActivityIntentLazy;
        KProperty property = properties[0];
        return (Intent) lazy.getValue();
    }

    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Metadata(mv = {1, 1, 15}, d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0015\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nH\0\u00a2\u0006\u0002\b\u000bR\u0016\u0010\u0003\u001a\u00020\u00048\0X\u0081T\u00a2\u0006\b\n\0\u0012\u0004\b\u0005\u0010\u0002R\u000e\u0010\u0006\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\f", d2 = {"Lit/subito/optin/impl/OptInActivity$Companion;", "", "()V", "ARG_CALLING_ACTIVITY_INTENT", "", "ARG_CALLING_ACTIVITY_INTENT$annotations", "DESCRIPTION_FRAGMENT_TAG", "launch", "", "callingActivity", "Landroid/app/Activity;", "launch$optin_impl_release", "optin-impl_release"})
    public static final class Launcher {
        private Launcher() {
        }

        // Called from the outer class with a null marker.
        public Launcher(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final void launch(Activity callingActivity) {
            Intrinsics.checkParameterIsNotNull(callingActivity, "callingActivity");
            Intent intent = new Intent((Context) callingActivity, OptInActivity.class);
            Intent callingIntent = callingActivity.getIntent();
            if (callingIntent != null) {
                intent.putExtra("calling_activity_intent", (Parcelable) callingIntent);
            }
            callingActivity.finish();
            // 65536 = Intent.FLAG_ACTIVITY_NO_ANIMATION
            callingActivity.startActivity(intent.setFlags(65536));
        }
    }

    @Metadata(mv = {1, 1, 15}, d1 = "\0\n\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\n \u0002*\u0004\u0018\u00010\u00010\u0001H\n\u00a2\u0006\u0002\b\u0003", d2 = {"<anonymous>", "Landroid/content/Intent;", "kotlin.jvm.PlatformType", "invoke"})
    final class CallingIntentGetter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        @Override
        public Object invoke() {
            return this.get();
        }

        public final Intent get() {
            return (Intent) OptInActivity.this.getIntent().getParcelableExtra("calling_activity_intent");
        }

        CallingIntentGetter() {
            super(0);
        }
    }
}
