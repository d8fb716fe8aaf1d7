package it.subito.widget.solranor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.view.ActionMode;

import it.subito.events.SolraNorEvent;
import it.subito.forms.AdFormEvent;
import it.subito.database.LocationDatabase;
import it.subito.models.JsonModel;
import it.subito.models.solranor.StepField;
import it.subito.models.solranor.StepFieldValue;
import it.subito.networking.model.account.Login;

import java.io.File;

/**
 * Interfaccia generica per gestire i tipi di field dell'inserimento annuncio.
 */
public interface ItemType {

    /**
     * Permette di settare un {@link it.subito.widget.solranor.ItemTypeContainer} alla vista corrente. Con questo si permette
     * alla view di utilizzare le funzionalita' offerte dal container attuale, per esempio la visualizzazione degli errori.
     */
    void setContainer(ItemTypeContainer container);

    /**
     * Eseguito quando un file e' stato selezionato.
     */
    void onFileSelected(File selectedFile);

    /**
     * Not every implementation keeps the listener; ItemTypeCategoryPrice ignores it.
     * Implementations that do keep it may call it without a null check, so set it before calling
     * reset or any method that notifies changes.
     */
    void setItemTypeListener(ItemTypeListener listener);

    /**
     * Indica se il field e' valido, perche' opzionale o compilato.
     */
    boolean initHelper();

    /**
     * Eseguito al cambiamento di un qualunque field. Questo permette ad elementi che dipendo da altri di reagire a queste modifiche
     */
    void onFieldValueChanged(String id, StepFieldValue values);

    /**
     * Ripristina i valori della vista.
     */
    void restoreValues(StepFieldValue values);

    /**
     * Eseguito all'arrivo di un {@link SolraNorEvent}
     */
    void onSolraNorEvent(SolraNorEvent event);

    /**
     * Eseguito all'arrivo di una {@link AdFormEvent}
     */
    void onAdFormEvent(AdFormEvent event, int status);

    void onAdFormModelEvent(AdFormEvent event, JsonModel model);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Permette di processare una uri selezionata.
     */
    boolean handleUri(Uri uri);

    void setStepField(StepField field);

    /**
     * Indica se il field non e' stato compilato.
     */
    boolean isEmpty2();

    /**
     * Resetta i valori e lo stato della vista.
     */
    void reset();

    /**
     * In ItemTypeAutocomplete and ItemTypeBoolean this also saves the value to storage when the
     * field is persistent, so calling it is not free of side effects.
     */
    StepFieldValue getSelectedValues();

    /**
     * Permette al field di mostrare un errore specifico.
     */
    void showError(CharSequence error);

    void clearError();

    /**
     * Only ItemTypeAutocomplete returns true; the checkbox and the price view return false.
     */
    boolean isEditable();

    /**
     * Callbacks from a field view to the screen that hosts it. This is the only way a field
     * reaches the database, login, dialogs and activity launches.
     */
    public interface ItemTypeListener {

        /**
         * Avvia un action mode di supporto.
         */
        ActionMode startActionMode(ActionMode.Callback callback);

        void onTextChanged(String key, ItemType view);

        LocationDatabase getDatabase();

        void onItemTypeSelected(ItemType item);

        /**
         * Fired after the value of a step changes, for example on reset, on a checkbox toggle or
         * when a location is chosen.
         */
        void onStepValueChanged(StepField step, StepFieldValue value);

        void showWarning(String text);

        void showMessage(String error);

        /**
         * Permette di mostrare una scelta multipla per il field.
         */
        void showMultiChoice(StepField field, CharSequence[] entries, boolean[] state);

        Login getLogin();

        void onValueSelected(String key, StepFieldValue values, ItemType view);

        void onNumberSelected(String key, int value, ItemType view);

        void onStringSelected(String key, String value, ItemType view);

        void refresh();

        void startActivityWithModel(Class<?> activity, JsonModel model, int requestCode, Bundle from, Bundle to);
    }

}
