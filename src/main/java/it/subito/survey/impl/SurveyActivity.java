package it.subito.survey.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Metadata;

import com.surveymonkey.surveymonkeyandroidsdk.SMFeedbackFragment;
import com.surveymonkey.surveymonkeyandroidsdk.SMFeedbackFragmentListener;
import com.surveymonkey.surveymonkeyandroidsdk.utils.SMError;

import it.subito.common.ui.ActivityNavigator;
import it.subito.common.ui.BaseActivity;

import org.json.JSONObject;

@Metadata(mv = {1, 1, 15}, d1 = "\0.\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u0017\u0018\0 \u000e2\u00020\u00012\u00020\u0002:\u0001\u000eB\u0005\u00a2\u0006\u0002\u0010\u0003J\u0012\u0010\u0004\u001a\u00020\u00052\b\u0010\u0006\u001a\u0004\u0018\u00010\u0007H\u0014J\u0010\u0010\b\u001a\u00020\u00052\u0006\u0010\t\u001a\u00020\nH\u0016J\u0010\u0010\u000b\u001a\u00020\u00052\u0006\u0010\f\u001a\u00020\rH\u0016\u00a8\u0006\u000f", d2 = {"Lit/subito/survey/impl/SurveyActivity;", "Lit/subito/common/ui/BaseActivity;", "Lcom/surveymonkey/surveymonkeyandroidsdk/SMFeedbackFragmentListener;", "()V", "onCreate", "", "savedInstanceState", "Landroid/os/Bundle;", "onFetchRespondentFailure", "error", "Lcom/surveymonkey/surveymonkeyandroidsdk/utils/SMError;", "onFetchRespondentSuccess", "respondent", "Lorg/json/JSONObject;", "Companion", "survey-impl_release"})
public class SurveyActivity extends BaseActivity implements SMFeedbackFragmentListener {
    public static final SurveyActivity.IntentFactory Companion = new SurveyActivity.IntentFactory(null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey);
        final Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        final View.OnClickListener child = new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ActivityNavigator.navigateBack(SurveyActivity.this);
            }
        };
        toolbar.setNavigationOnClickListener(child);
        if (savedInstanceState == null && !this.getIntent().getBooleanExtra("arg.is.from.test", false)) {
            final SMFeedbackFragment smFeedbackFragment = com.surveymonkey.surveymonkeyandroidsdk.c_2.a(this.getIntent().getStringExtra("arg.survey-hash"));
            this.getSupportFragmentManager().beginTransaction().replace(R.id.surveyFragmentContainer, smFeedbackFragment, SMFeedbackFragment.a).commit();
        }
    }

    @Override
    public void onFetchRespondentSuccess(JSONObject respondent) {
        this.finish();
    }

    @Override
    public void onFetchRespondentFailure(SMError error) {
        Toast.makeText(this, R.string.survey_detail_error_msg, Toast.LENGTH_LONG).show();
        this.finish();
    }

    @Metadata(mv = {1, 1, 15}, d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u001d\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\u0004H\u0001\u00a2\u0006\u0002\b\fJ\u0015\u0010\r\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nH\u0001\u00a2\u0006\u0002\b\u000eR\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u0016\u0010\u0005\u001a\u00020\u00048\u0006X\u0087T\u00a2\u0006\b\n\0\u0012\u0004\b\u0006\u0010\u0002\u00a8\u0006\u000f", d2 = {"Lit/subito/survey/impl/SurveyActivity$Companion;", "", "()V", "ARG_IS_FROM_TEST", "", "ARG_SURVEY_HASH", "ARG_SURVEY_HASH$annotations", "createIntent", "Landroid/content/Intent;", "context", "Landroid/content/Context;", "surveyHash", "createIntent$survey_impl_release", "createTestIntent", "createTestIntent$survey_impl_release", "survey-impl_release"})
    public static final class IntentFactory {
        private IntentFactory() {
        }

        public IntentFactory(DefaultConstructorMarker marker) {
            this();
        }

        public final Intent createIntent(Context context, String surveyHash) {
            Intent intent = new Intent(context, SurveyActivity.class);
            intent.putExtra("arg.survey-hash", surveyHash);
            return intent;
        }
    }
}
