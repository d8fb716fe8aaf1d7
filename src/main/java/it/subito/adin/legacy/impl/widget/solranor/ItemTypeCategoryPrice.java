/*
 * A read-only text field showing the category price for the current category and ad type. It
 * tracks the "category" and "type" fields through onFieldChanged, or takes both from setValue or
 * restored state. updatePriceText then looks up the category in AdinConfig, formats its price for
 * the ad type and shows or hides the parent StepFieldView. Its own value is two entries, with ids
 * "category_id" and "ad_type", and it always validates.
 */
package it.subito.adin.legacy.impl.widget.solranor;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import solranor.request.SessionRequest;
import elrizo.SolraNorField;
import app.ad.events.NewSession;
import app.adin.config.AdinConfig;
import app.solranor.model.Category2;
import app.solranor.model.JsonModelContract;
import it.subito.adin.legacy.impl.R;
import it.subito.adin.legacy.impl.android.PriceFormatter;
import it.subito.adin.legacy.impl.fragments.solranor.StepFragment;
import it.subito.adin.legacy.impl.models.solranor.ItemValue;
import it.subito.adin.legacy.impl.models.solranor.StepFieldValue;

import java.io.File;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

public class ItemTypeCategoryPrice extends AppCompatTextView implements StepFieldDelegate {

	private SolraNorField fieldDefinition;

	private String categoryId;

    private String adType;

    private StepFieldView stepFieldView;

	public ItemTypeCategoryPrice(Context context) {
		super(context);
	}

	public ItemTypeCategoryPrice(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ItemTypeCategoryPrice(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	private void updatePriceText() {
		String prezzo = null;
		// Both ids must be non-empty. categoryId must parse as an int, or parseInt throws
		// NumberFormatException.
		if ( !TextUtils.isEmpty(categoryId) && !TextUtils.isEmpty(adType) ) {
			int id = Integer.parseInt(categoryId);
			Category2 category = AdinConfig.getInstance().getLoginStep().findCategory(id);
			// A price string is built only for a found category whose price is valid; otherwise
			// prezzo stays null.
			if ( category != null && category.isPriceValid() ) {
				String price = category.getPriceFor(adType);
				Resources resources = getResources();
				prezzo = resources.getString(R.string.subito_prezzo_categoria, PriceFormatter.formatPrice(price));
			}
		}
		
		// Until setParentView runs, nothing is shown or hidden. Afterwards the parent is shown
		// with the text, or hidden when there is no price.
		if ( stepFieldView != null ) {
			if ( ! TextUtils.isEmpty(prezzo) ) {
                stepFieldView.setVisibility(View.VISIBLE);
				setText(prezzo);
			} else {
				stepFieldView.hide();
			}
		}
	}

	@Override
	public final void setFile(File file) {

	}

	@NotNull
	@Override
	public final StepFieldValue getValue2() {
		// defaultString turns null into "", so the value always holds both entries.
		return StepFieldValue.of(fieldDefinition.getKey(),
                                 new ItemValue("category_id", StringUtils.defaultString(categoryId)),
                                 new ItemValue("ad_type", StringUtils.defaultString(adType)));
	}

	@Override
	public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

	}

	@Override
	public final void bindSource(@NotNull SessionRequest source, final int htmlFormNamesSelector) {

	}

	@Override
	public final void bindForm(@NotNull SolraNorField fieldDefinition) {
		this.fieldDefinition = fieldDefinition;
	}

	@Override
	public final void setError2(@NotNull CharSequence error) {

	}

	@Override
	public final void bindFragment(@NotNull StepFragment fragment) {

	}

	@Override
	public final void setValue(@NotNull StepFieldValue stepFieldValue) {
		final String FIELD_CATEGORY_ID = "category_id", FIELD_AD_TYPE = "ad_type";
		// Only entries with ids "category_id" and "ad_type" are read, and others are ignored. The
		// text is refreshed only when the key has values.
		ItemValue[] values = stepFieldValue.valuesOf(fieldDefinition.getKey());
		if ( values != null ) {
			for(ItemValue v : values) {
				String id = v.getId();
				if ( FIELD_CATEGORY_ID.equals(id) ) {
					categoryId = v.getValue();
				} else if ( FIELD_AD_TYPE.equals(id) ) {
					adType = v.getValue();
				}
			}
			updatePriceText();
		}
	}

	@Override
	public final void bindEvents(@NotNull NewSession newSession) {

	}

	@Override
	public final void onFieldChanged(@NotNull String name, @NotNull StepFieldValue value) {
		// Only the first entry's id is used. For example, category values whose first id is "5"
		// set categoryId to "5", while missing or empty values clear it.
		if ( "category".equals(name) ) {
			ItemValue[] values = value.valuesOf(name);
			if ( values != null && values.length > 0 ) {
				categoryId = values[0].getId();
			} else {
				this.categoryId = null;
			}
		}
        if ( "type".equals(name) ) {
            ItemValue[] values = value.valuesOf(name);
            if ( values != null && values.length > 0 ) {
            	adType = values[0].getId();
            } else {
            	this.adType = null;
            }
        }

		// The price is recomputed after every notification, even for unrelated field names.
		updatePriceText();
	}

	@Override
	public final boolean isComposite() {
		return false;
	}

	@Override
	public final void bindData(@NotNull SessionRequest source, @NotNull JsonModelContract data) {
		// Do nothing
	}

	@Override
	public final void onRestoreInstanceState(Parcelable state) {
		final String KEY_CATEGORY_ID = "category_id", KEY_AD_TYPE = "ad_type";
		// The state must be the Bundle built by onSaveInstanceState, with the same keys.
		Bundle b = (Bundle) state;
		super.onRestoreInstanceState(b.getParcelable("parent_state"));
		categoryId = b.getString(KEY_CATEGORY_ID);
		adType = b.getString(KEY_AD_TYPE);
		updatePriceText();
	}

	@Override
	public final Parcelable onSaveInstanceState() {
		final String KEY_CATEGORY_ID = "category_id", KEY_AD_TYPE = "ad_type";
		Parcelable p = super.onSaveInstanceState();
		Bundle b = new Bundle();
		b.putParcelable("parent_state", p);
		b.putString(KEY_CATEGORY_ID, categoryId);
		b.putString(KEY_AD_TYPE, adType);
		return b;
	}

	@Override
	public final void clearError() {
	}

    @Override
    public final void setParentView(StepFieldView stepFieldView) {
        this.stepFieldView = stepFieldView;
    }

	@Override
	public final boolean validate() {
		// Always valid, because the field only displays a derived price.
		return true;
	}

}
