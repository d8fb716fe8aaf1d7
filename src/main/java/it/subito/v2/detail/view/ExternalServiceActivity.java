package it.subito.v2.detail.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import it.subito.R;
import it.subito.common.ui.ActivityNavigator;
import it.subito.common.ui.BaseActivity;
import it.subito.common.ui.webview.WebFragment;

import java.util.HashMap;

@kotlin.Metadata(mv = {1, 1, 15}, d1 = "\0\u001a\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 \u00072\u00020\u0001:\u0001\u0007B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0012\u0010\u0003\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006H\u0014\u00a8\u0006\b", d2 = {"Lit/subito/v2/detail/view/ExternalServiceActivity;", "Lit/subito/common/ui/BaseActivity;", "()V", "onCreate", "", "savedInstanceState", "Landroid/os/Bundle;", "Companion", "app_prodRelease"})
public final class ExternalServiceActivity extends BaseActivity {
    public static final Companion Companion = new Companion();
    private HashMap viewCache;

    @kotlin.Metadata(mv = {1, 1, 15}, d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u001d\u0010\u0006\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u0004H\0\u00a2\u0006\u0002\b\u000bR\u0016\u0010\u0003\u001a\u00020\u00048\u0006X\u0087T\u00a2\u0006\b\n\0\u0012\u0004\b\u0005\u0010\u0002\u00a8\u0006\f", d2 = {"Lit/subito/v2/detail/view/ExternalServiceActivity$Companion;", "", "()V", "ARG_URL", "", "ARG_URL$annotations", "createIntent", "Landroid/content/Intent;", "context", "Landroid/content/Context;", "url", "createIntent$app_prodRelease", "app_prodRelease"})
    public static final class Companion {
        private Companion() {
        }

        public final Intent createIntent(Context context, String url) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(url, "url");
            Intent intent = new Intent(context, ExternalServiceActivity.class);
            intent.putExtra("arg.url", url);
            return intent;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_external_service);
        Toolbar toolbar = (Toolbar) findCachedView(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close);
        toolbar.setNavigationOnClickListener(view -> ActivityNavigator.close(this));
        // Only add the web fragment on first creation; after a restore the fragment manager brings it back.
        if (bundle == null) {
            WebFragment fragment = WebFragment.newInstance(Uri.parse(getIntent().getStringExtra("arg.url")));
            getSupportFragmentManager().beginTransaction().replace(R.id.webFragmentContainer, (Fragment) fragment).commit();
        }
    }

    // Looks up a view by id once and caches it for later calls.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
