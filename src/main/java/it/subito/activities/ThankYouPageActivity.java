/*
 * Builds the page shown after an ad is inserted, edited or promoted, driven entirely by the
 * ThankYouPageParams model in the intent. Two separate codes drive the top of the page: the ad
 * state picks the action-bar title, and the payment state picks the header texts, colour and
 * illustration. A second chain then fills the body texts, footer and buttons from the ad state,
 * the premium flag, payment failure and login. When a payment result exists, onResume makes the
 * header visible after a short delay.
 */
package it.subito.activities;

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

import it.subito.R;
import it.subito.models.ThankYouPageParams;

import java.util.EnumSet;

public class ThankYouPageActivity extends BaseActivity {

    /**
     * Set in setupViews when the payment state is 2 or 3, then read by onResume to schedule
     * showing the header.
     */
    private boolean hasPaymentResult;

    @Override
    protected void onResume() {
        super.onResume();

        if (hasPaymentResult) {
            final View paymentStatus = findViewById(R.id.page_header);
            // The header becomes visible 400 ms after each resume; posting on the view runs it on
            // the UI thread.
            paymentStatus.postDelayed(new Runnable() {
                @Override
                public void run() {
                    paymentStatus.setVisibility(View.VISIBLE);
                }
            }, 400);
        }
    }

    @Override
	protected void setupViews(Bundle savedInstanceState) {
        setFlags(EnumSet.of(ActivityFlag.DONT_WAIT_CONFIG));

        setupLayout();

        String title;
        // The model must be non-null; every branch below reads from it.
        ThankYouPageParams params = (ThankYouPageParams) getModelFromIntent();
        // ad state: 1 insert, 2 edit, 3 promotion
        switch (params.getAdState()) {
            case 1:
                title = getString(R.string.ad_insert_real_title);
                break;

            case 2:
                title = getString(R.string.ad_insert_edit_title);
                break;

            case 3:
                title = getString(R.string.ad_insert_promote_title);
                break;

            // Any other ad state leaves the title empty, so the check below keeps the title set by
            // setupLayout.
            default:
                title = "";
                break;
        }

        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        ImageView thankyoupageImage = (ImageView) findViewById(R.id.thankyoupage_image);
        View pageHeader = findViewById(R.id.page_header);
        TextView headerTitle = (TextView) findViewById(R.id.header_title);
        TextView headerSubtitle = (TextView) findViewById(R.id.header_subtitle);
        TextView pageTitle = (TextView) findViewById(R.id.page_title);
        TextView pageMessage = (TextView) findViewById(R.id.page_message);
        TextView warningMessage = (TextView) findViewById(R.id.warning_message);
        View divider = findViewById(R.id.thankyoupage_divider);
        View pageFooter = findViewById(R.id.page_footer);

        TextView footerTitle = (TextView) findViewById(R.id.footer_title);
        TextView footerMessage = (TextView) findViewById(R.id.footer_message);
        TextView footerEmail = (TextView) findViewById(R.id.footer_email);

        // True only for payment state 3; it later switches the body to the paid-options failure
        // texts.
        boolean isPaidOptionKo = false; // this field indicate error paid options for ThankYouPage
        // paid options state: 2 payment succeeded, 3 payment failed
        switch (params.getTalviTecState()) {
            case 2:
                headerTitle.setText(R.string.ai_confirm_payment_success_title);
                headerSubtitle.setVisibility(View.GONE);
                // Glide skips the memory cache and keeps only the transformed result in its disk
                // cache.
                Glide.with(this)
                        .load(R.drawable.illustration_pay_ok)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(thankyoupageImage);
                pageHeader.setBackgroundColor(getResources().getColor(R.color.tiffany));

                hasPaymentResult = true;
                break;

            case 3:
                isPaidOptionKo = true;
                headerTitle.setText(R.string.ai_confirm_payment_failed_title);
                headerSubtitle.setText(R.string.ai_confirm_payment_failed_subtitle);
                divider.setVisibility(View.GONE);
                Glide.with(this)
                        .load(R.drawable.illustration_pay_ko)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(thankyoupageImage);
                pageHeader.setBackgroundColor(getResources().getColor(R.color.cadmio));

                hasPaymentResult = true;
                break;

            default:
                // Without a payment result the header is hidden and the illustration depends only
                // on the ad state: state 2 shows the edit image, any other state the insertion
                // image.
                pageHeader.setVisibility(View.GONE);

                int image;
                if (params.getAdState() == 2) {
                    image = R.drawable.illustration_edit_ad;
                } else {
                    image = R.drawable.illustration_insertion_ok;
                }

                Glide.with(this)
                        .load(image)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(thankyoupageImage);
                break;
        }

        // Body branches are checked in order: promotion first, then a premium ad whose payment
        // failed, then a logged-in user, else anonymous. For example, ad state 1 with premium and
        // payment state 3 takes the second branch; the same ad with payment state 2 falls through
        // to the login check.
        if (params.getAdState() == 3) {
            if (isPaidOptionKo) {
                pageTitle.setText(R.string.ai_promote_paid_options_ko_page_title_services);
                pageMessage.setText(R.string.ai_promote_paid_options_ko);
            } else {
                pageTitle.setText(R.string.ai_promote_confirm_text1);
                pageMessage.setText(R.string.ai_promote_confirm_text2);
                divider.setVisibility(View.GONE);
            }
            // Promotion pages never show the footer, whatever the payment outcome.
            pageFooter.setVisibility(View.GONE);

        } else if (params.isPremium() && isPaidOptionKo) {
            pageTitle.setText(R.string.ai_promote_paid_options_ko_page_title_ads);
            pageMessage.setText(R.string.ai_confirm_dialog_paid_options_ko);
            Button insertNew = (Button) findViewById(R.id.insert_new);
            insertNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens SolraNorNg and closes this page, so Back does not come back here.
                    Intent solraNorIntent = new Intent(ThankYouPageActivity.this, SolraNorNg.class);
                    startActivity(solraNorIntent);

                    ThankYouPageActivity.this.finish();
                }
            });
            insertNew.setVisibility(View.VISIBLE);
            warningMessage.setVisibility(View.GONE);
            pageFooter.setVisibility(View.GONE);

        } else if (params.isLogged()) {
            if (params.getAdState() == 1) {
                pageTitle.setText(R.string.ai_insert_confirm_logged_text1);
            } else {
                pageTitle.setText(R.string.ai_modify_confirm_text);
            }
            pageMessage.setText(R.string.ai_insert_confirm_logged_text2);

            divider.setVisibility(View.VISIBLE);

            warningMessage.setText(R.string.ai_insert_confirm_logged_warning);

            footerTitle.setText(R.string.ai_insert_confirm_logged_hint_title);

            // For logged users the email goes into its own footer field rather than the message.
            String email = params.getEmail();
            footerMessage.setText(R.string.ai_insert_confirm_logged_hint_message);
            footerEmail.setText(email);
        } else {
            pageTitle.setText(R.string.ai_confirm_dialog_title);
            // Anonymous users see the email appended to the confirmation text; a null email leaves
            // the text as it is.
            SpannableStringBuilder builder = new SpannableStringBuilder(getString(
                    R.string.ai_insert_confirm_text));
            String email = params.getEmail();
            if (email != null) {
                builder.append(email);
            }
            pageMessage.setText(builder);
            warningMessage.setText(R.string.ai_insert_confirm_warning);
            footerTitle.setText(R.string.ai_insert_confirm_hint_title);
            footerMessage.setText(R.string.ai_insert_confirm_hint_message);
        }
	}

    /**
     * Must inflate a layout holding every view id looked up in setupViews, since those lookups are
     * cast and used without null checks. The current activity title is applied again and the
     * subtitle is cleared.
     */
    protected void setupLayout() {
        inflateLayout(R.layout.activity_thank_you_page);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle(getTitle());
        setSubtitle(null);
    }
}
