/*
 * Shows the confirmation page after an ad is inserted, edited or promoted, filling the layout from
 * the SolraNorOutcome model. setupContent picks the toolbar title from the result type. It then
 * picks the header, illustration and header colour from the payment status. Last, it picks the
 * page texts, the button and the footer from type, payment error, hasTalviTec and login state. A
 * payment outcome sets showHeader, and onResume then reveals the header 400 ms after each resume.
 */
package it.subito.legacy.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import it.subito.legacy.R;
import it.subito.legacy.models.SolraNorOutcome;

import java.util.EnumSet;

public class ThankYouPageActivity extends BaseActivity {

    /**
     * Set only for payment statuses 2 and 3 and never cleared, so every later resume reveals the
     * header again after the delay.
     */
    private boolean showHeader;

    @Override
    protected void onResume() {
        super.onResume();
        if (showHeader) {
            final View header = findViewById(R.id.page_header);
            // The runnable runs on the main thread once the delay has passed, so the header
            // appears after the rest of the page.
            header.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showView(header);
                }
            }, 400);
        }
    }

    private static void showView(View v) {
        v.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setupContent(Bundle savedInstanceState) {
        setOptions(EnumSet.of(BaseActivity.Option.DONT_WAIT_CONFIG));
        setupLayout();

        SolraNorOutcome result = (SolraNorOutcome) getModel();
        // Stays empty for any type other than 1, 2 or 3, and then the title applied in setupLayout
        // is kept.
        String title = "";
        // 1 = inserimento, 2 = modifica, 3 = promozione
        switch (result.getType()) {
            case 1:
                title = getString(R.string.ad_insert_real_title);
                break;
            case 2:
                title = getString(R.string.ad_insert_edit_title);
                break;
            case 3:
                title = getString(R.string.ad_insert_promote_title);
                break;
        }
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        ImageView illustration = (ImageView) findViewById(R.id.thankyoupage_image);
        View header = findViewById(R.id.page_header);
        TextView headerTitle = (TextView) findViewById(R.id.header_title);
        TextView headerSubtitle = (TextView) findViewById(R.id.header_subtitle);
        TextView pageTitle = (TextView) findViewById(R.id.page_title);
        TextView pageMessage = (TextView) findViewById(R.id.page_message);
        TextView warningMessage = (TextView) findViewById(R.id.warning_message);
        View divider = findViewById(R.id.thankyoupage_divider);
        View footer = findViewById(R.id.page_footer);
        TextView footerTitle = (TextView) findViewById(R.id.footer_title);
        TextView footerText = (TextView) findViewById(R.id.footer_message);
        TextView footerEmail = (TextView) findViewById(R.id.footer_email);

        // Only status 3 sets this, and it steers the choice of page texts below.
        boolean paymentError = false;
        // 2 = pagamento riuscito, 3 = pagamento fallito
        switch (result.getPaymentStatus()) {
            case 2: {
                headerTitle.setText(R.string.ai_confirm_payment_success_title);
                // Only the failure case has a subtitle, so it is hidden on success.
                headerSubtitle.setVisibility(View.GONE);

                Glide.with(this).load(R.drawable.illustration_pay_ok)
                        .apply(new RequestOptions().b(true).diskCacheStrategy(DiskCacheStrategy.d))
                        .into(illustration);
                header.setBackgroundColor(getResources().getColor(R.color.red_corporate));
                showHeader = true;
                break;
            }
            case 3: {
                headerTitle.setText(R.string.ai_confirm_payment_failed_title);
                headerSubtitle.setText(R.string.ai_confirm_payment_failed_subtitle);
                // Hidden for a failed payment, but the logged branch below sets it visible again.
                divider.setVisibility(View.GONE);

                Glide.with(this).load(R.drawable.illustration_pay_ko)
                        .apply(new RequestOptions().b(true).diskCacheStrategy(DiskCacheStrategy.d))
                        .into(illustration);
                header.setBackgroundColor(getResources().getColor(R.color.cadmio));

                paymentError = true;
                showHeader = true;
                break;
            }
            // Any other status hides the header entirely; type 2 gets the edit illustration and
            // every other type the insertion one.
            default: {
                header.setVisibility(View.GONE);

                final int drawableRes;
                if (result.getType() == 2) {
                    drawableRes = R.drawable.illustration_edit_ad;
                } else {
                    drawableRes = R.drawable.illustration_insertion_ok;
                }

                Glide.with(this).load(drawableRes)
                        .apply(new RequestOptions().b(true).diskCacheStrategy(DiskCacheStrategy.d))
                        .into(illustration);
                break;
            }
        }

        // Branches are tried in order: promotion whatever the payment outcome, then a failed
        // payment on an ad with paid options, then logged users, then everyone else. For example,
        // type 1, logged, status 3 and no paid options reaches the logged branch. That page keeps
        // the failure header but shows the insertion texts.
        if (result.getType() == 3) {
            if (paymentError) {
                pageTitle.setText(R.string.ai_promote_paid_options_ko_page_title_services);
                pageMessage.setText(R.string.ai_promote_paid_options_ko);

            } else {
                pageTitle.setText(R.string.ai_promote_confirm_text1);
                pageMessage.setText(R.string.ai_promote_confirm_text2);
                divider.setVisibility(View.GONE);
            }

            // Promotions hide the footer both on success and on failure.
            footer.setVisibility(View.GONE);
        } else if (result.hasTalviTec() && paymentError) {
            pageTitle.setText(R.string.ai_promote_paid_options_ko_page_title_ads);
            pageMessage.setText(R.string.ai_confirm_dialog_paid_options_ko);

            // The insert_new button is made visible only in this branch; tapping it opens
            // SolraNorNg and finishes this page, so back does not return here.
            Button b = (Button) findViewById(R.id.insert_new);
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(ThankYouPageActivity.this, SolraNorNg.class));
                    finish();
                }
            });
            b.setVisibility(View.VISIBLE);

            warningMessage.setVisibility(View.GONE);
            footer.setVisibility(View.GONE);
        } else if (result.isLogged()) {
            // Type 3 never reaches this branch, so any type other than 1 here gets the modify
            // text.
            if (result.getType() == 1) {
                pageTitle.setText(R.string.ai_insert_confirm_logged_text1);
            } else {
                pageTitle.setText(R.string.ai_modify_confirm_text);
            }
            pageMessage.setText(R.string.ai_insert_confirm_logged_text2);
            divider.setVisibility(View.VISIBLE);
            warningMessage.setText(R.string.ai_insert_confirm_logged_warning);
            footerTitle.setText(R.string.ai_insert_confirm_logged_hint_title);
            String mail = result.getEmail();
            footerText.setText(R.string.ai_insert_confirm_logged_hint_message);
            // Only the logged branch fills footerEmail; the other branch puts the address into
            // pageMessage instead.
            footerEmail.setText(mail);
        } else {
            String mail = result.getEmail();
            pageTitle.setText(R.string.ai_confirm_dialog_title);
            // The address is appended directly after the fixed text; a null address leaves only
            // the fixed text.
            SpannableStringBuilder ssb = new SpannableStringBuilder(getString(R.string.ai_insert_confirm_text));
            if (mail != null) {
                ssb.append(mail);
            }
            pageMessage.setText(ssb);

            warningMessage.setText(R.string.ai_insert_confirm_warning);
            footerTitle.setText(R.string.ai_insert_confirm_hint_title);
            footerText.setText(R.string.ai_insert_confirm_hint_message);
        }
    }

    protected void setupLayout() {
        // Has to run before setupContent looks up its views, because they come from this layout.
        setContentLayout(R.layout.activity_thank_you_page);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Applies the activity's current title through setTitle, before setupContent may replace
        // it with the type title.
        setTitle(getTitle());
        setSubtitle(null);
    }

}
