package it.subito.widget.solranor;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.FilterQueryProvider;

import it.subito.activities.BaseActivity;
import it.subito.events.SolraNorEvent;
import it.subito.forms.AdFormEvent;
import it.subito.database.LocationDatabase;
import it.subito.models.JsonModel;
import it.subito.models.solranor.ItemValue;
import it.subito.models.solranor.StepField;
import it.subito.models.solranor.StepFieldValue;
import it.subito.networking.utils.KeyboardUtils;
import it.subito.v2.ui.widget.SubitoAutoCompleteTextView;
import it.subito.v2.ui.widget.SubitoEditTextLayout;

import java.io.File;

/**
 * Campo con autocompletamento che permette di selezionare regione, citta' e comune.
 */
public abstract class ItemTypeAutocomplete extends SubitoAutoCompleteTextView implements ItemType {

	protected StepField stepField;
	private ItemTypeContainer container;
	private ItemType.ItemTypeListener listener;
	/**
	 * Starts non-null. restoreValues replaces it with whatever loadValue returns, so the null
	 * checks in isEmpty2 and persistSelectedValue stay necessary.
	 */
	private StepFieldValue selectedValue = new StepFieldValue();

	public ItemTypeAutocomplete(Context context) {
		super(context);
	}

	public ItemTypeAutocomplete(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    public ItemTypeAutocomplete(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

    /**
     * Questo controllo non gestisce le uri.
     */
    @Override
    public boolean handleUri(Uri uri) {
        return false;
    }

    /**
     * Questo restituisce l'oggetto che conterra' dentro di se tutti i valori che sono stati selezionati o scritti tramite testo
     * dall'utente.
     */
    @Override
    public StepFieldValue getSelectedValues() {
        // Returns the live internal object rather than a copy, so a caller that changes it also
        // changes this view's state.
        persistSelectedValue();
        return selectedValue;
    }

    /**
	 * Indica se il campo e' opzionale o contiene del testo
	 */
    public boolean isFilled() {
        // Checks only the typed text. Text with no chosen suggestion still counts as filled.
        return stepField.isOptional() || !TextUtils.isEmpty(getText().toString());
    }

    /**
     * Indica se non e' stato selezionato alcun valore.
     */
	@Override
	public boolean isEmpty2() {
		// A null selectedValue reports not empty.
		return selectedValue != null && selectedValue.getKeys().isEmpty();
	}

	@Override
	public void onSolraNorEvent(SolraNorEvent event) {
	}

	@Override
	public void onAdFormEvent(AdFormEvent event, int status) {
	}

	@Override
	public void onAdFormModelEvent(AdFormEvent event, JsonModel model) {
	}

    /**
     * Il reset in questo caso resetta i valori selezionati precedenti
     */
    @Override
    public void reset() {
        clearSelectedValue();
        clearSelection();

        // listener has no null check here, so setItemTypeListener must be called first.
        listener.onStepValueChanged(stepField, selectedValue);
    }

    /**
     * Ripristina i valori della vista da quelli ricevuti.
     */
    @Override
    public void restoreValues(StepFieldValue values) {
        // values must be non-null. selectedValue is replaced before the key is checked, so it
        // changes even when values has no entry for this field.
        selectedValue = loadValue(values);

        ItemValue firstValue = values.getFirstValue(stepField.getKey());

        if (firstValue != null) {
            persistSelectedValue();
        } else if (!stepField.isPersistent()) {
            // Persistent fields keep their text when no value arrives. Only non-persistent ones
            // are cleared.
            setText(null);
        }
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void setContainer(ItemTypeContainer container) {
		this.container = container;
	}

    @Override
    public void setItemTypeListener(ItemType.ItemTypeListener listener) {
        this.listener = listener;
    }

    /**
     * Questa view non reagisce ai cambiamenti degli altri field.
     */
    @Override
    public void onFieldValueChanged(String id, StepFieldValue values) {
    }

	@Override
	public void setStepField(StepField field) {
        stepField = field;
		setTag("field_" + stepField.getKey());

        String hint = stepField.getHint();
		if (!TextUtils.isEmpty(hint)) {
            setHint(hint);
		} else {
            setHint(stepField.getLabel());
		}

        // Must run after stepField is assigned, because applyRestrictions reads it.
        applyRestrictions();
	}

    /**
     * Salva lo stato della vista insieme ai valori selezionati
     */
    @Override
    public Parcelable onSaveInstanceState() {
        return StepFieldView.StepFieldViewState.ofPair(super.onSaveInstanceState(), selectedValue).getBundle();
    }

    /**
     * Ripristina lo stato della vista e i valori selezionati
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        StepFieldView.StepFieldViewState viewState = StepFieldView.StepFieldViewState.of(state);
        super.onRestoreInstanceState(viewState.getParent());
        // The child saved by onSaveInstanceState is the StepFieldValue, so the cast matches only
        // state produced by this class.
        restoreValues((StepFieldValue) viewState.getChild());
    }

    /**
     * Resetta il {@link StepFieldValue} che rappresenta i dati attualmente inseriti dall'utente
     */
    protected void clearSelectedValue() {
        selectedValue.clear();
    }

    /**
     * Recupera il database dal listener
     */
    protected LocationDatabase getDatabase() {
        return listener.getDatabase();
    }

	/**
	 * Restituisce la chiave con la quale memorizzare le query cercate dall'utente
	 */
	protected String getQueryKey(String id) {
		// The same "qs_" prefix as ItemTypeBoolean, so both share one key space. For example,
		// "region" becomes "qs_region".
		return "qs_" + id;
	}

	protected void applyRestrictions() {
        if (stepField.isPersistent()) {
            // readStoredValue fills selectedValue in place. restoreValues then runs it through
            // loadValue and saves it again if it holds a value for this key.
            readStoredValue(selectedValue);
            restoreValues(selectedValue);
        }

        if (stepField.isReadOnly()) {
            // Nothing in this class enables the view again.
            setEnabled(false);
        }
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		final CursorAdapter adapter = createAdapter();
		adapter.setFilterQueryProvider(new FilterQueryProvider() {
			@Override
			public Cursor runQuery(CharSequence constraint) {
				// An empty constraint returns a null cursor, so no database query runs for blank
				// input.
				return !TextUtils.isEmpty(constraint) ? queryDatabase(constraint) : null;
			}
		});
		setAdapter(adapter);

		setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (!hasFocus) {
					// Se il testo e' vuoto si resettano i valori selezionati
					if (TextUtils.isEmpty(getText().toString())) {
                        clearSelectedValue();
                        clearSelection();
					} else {
                        // Runs the validator installed below through createValidator.
                        performValidation();
					}

					// Nasconde la tastiera sulle versioni precedenti ad Honeycomb
					if (Build.VERSION.SDK_INT < 11 && getContext() instanceof BaseActivity) {
						KeyboardUtils.hideKeyboard((BaseActivity) getContext(), ItemTypeAutocomplete.this);
					}

				} else {
					// Resetta il placeholder
					setHint("");

                    // Notifica al container di pulire l'errore
                    if (container != null) {
                        container.clearError();
                    }
				}
			}
		});

        setValidator(createValidator());

        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the adapter captured above, which is the one built by createAdapter.
                onSuggestionClicked(adapter, position, id);
            }
        });
	}

    protected abstract void onSuggestionClicked(final CursorAdapter adapter, int position, long id);

    protected abstract AutoCompleteTextView.Validator createValidator() ;

    protected abstract CursorAdapter createAdapter();

    /**
     * Permette il recupero dal database del dato richiesto dalla query
     *
     * @param constraint
     */
    protected abstract Cursor queryDatabase(CharSequence constraint);

    /**
     * Questo metodo viene invocato per ripristinare l'autocomplete field attuale
     */
   protected abstract StepFieldValue loadValue(StepFieldValue values);

    /**
     * Legge i valori memorizzati per questo campo
     */
   protected abstract void readStoredValue(StepFieldValue values);

    /**
     * Pulisce il testo e mostra l'etichetta di selezione vuota
     */
    protected void clearSelection() {
        setText("");
        setSelectedValueLabel(getEmptySelectionText());
    }

    protected abstract String getEmptySelectionText();

    protected void setRawValue(String id) {
        selectedValue.removeKey(id);
    }

    /**
     * Mostra l'etichetta del valore selezionato come hint
     */
    protected void setSelectedValueLabel(String label) {
        setHint(label);
    }

    protected void setLocation(ItemValue region, ItemValue province, ItemValue town) {
        // Previous keys are dropped first, so a location without a town leaves no stale "town".
        // The province is stored under "city".
        selectedValue.clear();

        selectedValue.addValues("region", region);
        selectedValue.addValues("city", province);

        if (town != null) {
            selectedValue.addValues("town", town);
        }

        // listener must already be set; there is no null check.
        listener.onStepValueChanged(stepField, selectedValue);
    }

    /**
     * Mostra il testo come errore nel container
     */
    protected void propagateText(CharSequence text) {
        // Requires the parent to be an ItemTypeTextContainer; any other parent throws
        // ClassCastException.
        ItemTypeTextContainer container = (ItemTypeTextContainer) getParent();
        container.showError(text.toString());
    }

    /**
     * Mostra l'errore tramite il layout che contiene la vista
     */
    @Override
    public void showError(CharSequence error) {
        // Here the parent must be a SubitoEditTextLayout instead.
        final SubitoEditTextLayout container = (SubitoEditTextLayout) getParent();
        container.showError3(error.toString());
    }

    @Override
    public void clearError() {
        final ItemTypeTextContainer container = (ItemTypeTextContainer) getParent();
        container.hideError();
    }

    @Override
    public void onFileSelected(File selectedFile) {
        // No additional job to do
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    /**
	 * Salva i valori selezionati se il campo e' da memorizzare
	 */
	private void persistSelectedValue() {
		// Nothing is written unless the field is marked persistent.
		if (selectedValue != null && stepField.isPersistent()) {
			saveValue(selectedValue);
		}
	}

	/**
	 * Salva i valori selezionati
	 */
   protected abstract void saveValue(StepFieldValue values);

}
