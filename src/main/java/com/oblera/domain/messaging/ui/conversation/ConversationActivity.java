package com.oblera.domain.messaging.ui.conversation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import com.oblera.domain.messaging.model.CreateConversationData;
import com.oblera.domain.messaging.model.CreateConversationUserData;
import com.oblera.domain.messaging.utils.Mockable;

@Metadata(mv = {1, 1, 15}, d1 = "\0&\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\b\u0017\u0018\0 \f2\u00020\u0001:\u0001\fB\u0005\u00a2\u0006\u0002\u0010\u0002J\u0012\u0010\u0003\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006H\u0014J\u0010\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nH\u0016J\b\u0010\u000b\u001a\u00020\u0004H\u0012\u00a8\u0006\r", d2 = {"Lcom/oblera/domain/messaging/ui/conversation/ConversationActivity;", "Landroidx/appcompat/app/AppCompatActivity;", "()V", "onCreate", "", "savedInstanceState", "Landroid/os/Bundle;", "onOptionsItemSelected", "", "item", "Landroid/view/MenuItem;", "showConversationFragment", "Companion", "messagingui_release"})
@Mockable
public class ConversationActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion(null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showConversationFragment();
    }

    // Reuses an existing conversation fragment or creates one from the intent extras.
    private void showConversationFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("ConversationPresenterUi");
        if (fragment == null) {
            ConversationFragment.Companion companion = ConversationFragment.Companion;
            Intent intent = getIntent();
            Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
            fragment = (Fragment) companion.newInstance(intent.getExtras());
        }
        Intrinsics.checkExpressionValueIsNotNull(fragment, "supportFragmentManager.f\u2026ewInstance(intent.extras)");
        if (fragment instanceof ConversationFragment) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, fragment, "ConversationPresenterUi").commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        boolean z;
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            finish();
            z = true;
        } else {
            z = super.onOptionsItemSelected(item);
        }
        return z;
    }

    @Metadata(mv = {1, 1, 15}, d1 = "\0$\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006J\u001e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\n\u00a8\u0006\u000b", d2 = {"Lcom/oblera/domain/messaging/ui/conversation/ConversationActivity$Companion;", "", "()V", "newIntent", "Landroid/content/Intent;", "context", "Landroid/content/Context;", "conversationId", "", "createConversationData", "Lcom/oblera/domain/messaging/model/CreateConversationData;", "messagingui_release"})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Intent newIntent(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new Intent(context, ConversationActivity.class);
        }

        public final Intent newIntent(Context context, String conversationId, CreateConversationData createConversationData) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(conversationId, "conversationId");
            Intrinsics.checkParameterIsNotNull(createConversationData, "createConversationData");
            Intent newIntent = newIntent(context);
            newIntent.putExtra("CONVERSATION_ID", conversationId);
            newIntent.putExtra("CREATE_CONVERSATION_DATA", (Parcelable) createConversationData);
            CreateConversationUserData partner = createConversationData.getPartner();
            if (partner != null) {
                newIntent.putExtra("PARTNER_USERNAME", partner.getName());
            }
            return newIntent;
        }
    }
}
