/*
 * Holds a fixed, in-memory table of ad-form layouts keyed by category id strings, plus a separate
 * list of three category ids wrapped in a metadata object. The static initializer builds 19
 * categories one after another. For each one it makes an ordered list of form fields and a shorter
 * list that gives an input type to some of those fields by key, then pairs the two lists into one
 * category object. All categories are then gathered into a HashMap. Everything is built once, when
 * the class is first initialized, and the two static getters only return the resulting objects.
 */
package adin.categories;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import androidx.compose.runtime.internal.StabilityInferred;

import java.util.HashMap;
import java.util.List;

import app.ad.schema.FormConfigurationCategory;
import app.ad.schema.FormConfigurationField;
import app.ad.schema.FormConfigurationFieldTypeInfo;
import app.ad.schema.FormConfigurationMetadata;
import app.ad.schema.FormFieldType;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

/**
 * Every member is static and no constructor is declared, so Java supplies a public no-argument
 * one. An instance would carry no state of its own, and all data is reached through the two static
 * getters.
 */
@StabilityInferred(parameters = 0)
public final class CategoryFormSpecs {
    /**
     * Maps each category id, written as a decimal string such as "16", to its form layout. It is
     * filled once in the static block with 19 distinct keys, so no entry overwrites another.
     * Lookups must use the exact String key: an Integer 16, or text such as "016" or " 16", finds
     * nothing, and HashMap.get returns null for any id that is not one of the 19.
     */
    @NotNull
    private static final HashMap<String, FormConfigurationCategory> specsByCategory;

    /**
     * Wraps the ids "16", "17" and "20" in one metadata object. It is built on its own from string
     * literals, not derived from the map, so adding or removing a category in the map leaves this
     * list unchanged. Each of the three ids is also a key of the map as the code stands.
     */
    @NotNull
    private static final FormConfigurationMetadata typedCategoryIds;

    // Builds the ad form fields and the input type of the selectable fields for each category id
    static {
        // category "11"
        FormConfigurationField[] fields11 = new FormConfigurationField[12];
        // Each field is built from three strings in this order: Italian label text, a key, and a
        // prompt string or null. In this block four fields pass null as the prompt: type,
        // shipping_method, phone_hidden and company_ad. The list keeps the array order, so slot 0
        // through 11 is the order in which the fields are listed.
        fields11[0] = new FormConfigurationField("Tipo di annuncio", "type", null);
        fields11[1] = new FormConfigurationField("Titolo", "title", "Scrivi il titolo del tuo annuncio");
        // The description prompt contains a \n, so the text has two lines. The same label, key and
        // prompt for this field are repeated word for word in every category below.
        fields11[2] = new FormConfigurationField("Descrizione", "description", "Inserisci dettagli e caratteristiche.\nRicorda che non è consentito inserire il tuo indirizzo email.");
        // item_condition sits at index 3 in every category, right after the three opening fields.
        // Every type list in this class starts with an entry for it as VALUE_LIST.
        fields11[3] = new FormConfigurationField("Condizione", "item_condition", "Seleziona la condizione dell’oggetto");
        // audiovideo_type is the one field that sets category 11 apart from the 11-field layout
        // used by category 44 and others. It sits between item_condition and town, which pushes
        // town and every field after it down one slot. For example, town moves from index 4 to 5
        // and company_ad from index 10 to 11.
        fields11[4] = new FormConfigurationField("Tipologia", "audiovideo_type", "Seleziona la tipologia");
        fields11[5] = new FormConfigurationField("Comune", "town", "Inserisci il luogo");
        // The prompt "0,00" uses a comma as the decimal separator. Nothing in this class parses or
        // checks a price; the string is only stored.
        fields11[6] = new FormConfigurationField("Prezzo", "price", "0,00");
        // The prompt of item_shippable repeats its label word for word. In every category
        // shipping_method follows it directly, and phone and phone_hidden follow after that.
        fields11[7] = new FormConfigurationField("Vendi a distanza", "item_shippable", "Vendi a distanza");
        fields11[8] = new FormConfigurationField("Metodo di spedizione", "shipping_method", null);
        fields11[9] = new FormConfigurationField("Telefono", "phone", "Inserisci il tuo numero di telefono");
        fields11[10] = new FormConfigurationField("Nascondi numero", "phone_hidden", null);
        // company_ad is the last field in every category. It is also the only key given
        // SEGMENTED_CONTROL in any type list here.
        fields11[11] = new FormConfigurationField("Inserzionista", "company_ad", null);
        // The array length must match the number of assignments above. A skipped slot would leave
        // a null element in the list. An index past the end would throw
        // ArrayIndexOutOfBoundsException during static initialization, the class would then fail
        // with ExceptionInInitializerError, and neither getter could be used. Here all 12 slots, 0
        // to 11, are filled.
        List<FormConfigurationField> fieldList11 = CollectionsKt.listOf(fields11);

        // Only some fields get a type entry: here 3 of the 12. Fields such as title, town or price
        // have no entry in this list. The first argument has to equal a field key exactly, such as
        // "item_condition", for an entry to line up with its field, and nothing in this class
        // compares the two lists.
        FormConfigurationFieldTypeInfo[] types11 = new FormConfigurationFieldTypeInfo[3];
        // item_condition is typed VALUE_LIST in all 19 categories. The shared entries are the same
        // in every block: this one first and company_ad last.
        types11[0] = new FormConfigurationFieldTypeInfo("item_condition", FormFieldType.VALUE_LIST);
        // Every field beyond the base layout gets a VALUE_LIST entry, placed between the two
        // shared entries in the same order as in the field list.
        types11[1] = new FormConfigurationFieldTypeInfo("audiovideo_type", FormFieldType.VALUE_LIST);
        // The only entry here that is not VALUE_LIST.
        types11[2] = new FormConfigurationFieldTypeInfo("company_ad", FormFieldType.SEGMENTED_CONTROL);
        List<FormConfigurationFieldTypeInfo> typeList11 = CollectionsKt.listOf(types11);

        // Joins the field list and the type list of category 11. They go in as separate arguments,
        // so the only link between a field and its type entry is the matching key string.
        FormConfigurationCategory cat11 = new FormConfigurationCategory(fieldList11, typeList11);

        // category "44"
        FormConfigurationField[] fields44 = new FormConfigurationField[11];
        // Category 44 uses the base layout of 11 fields and has no field of its own. It has the
        // four opening fields (type, title, description, item_condition), then town, price,
        // item_shippable, shipping_method, phone, phone_hidden and company_ad. Categories 14, 36,
        // 15, 37, 39, 19, 100, 5 and 40 repeat this layout exactly, so ten categories share it.
        fields44[0] = new FormConfigurationField("Tipo di annuncio", "type", null);
        fields44[1] = new FormConfigurationField("Titolo", "title", "Scrivi il titolo del tuo annuncio");
        fields44[2] = new FormConfigurationField("Descrizione", "description", "Inserisci dettagli e caratteristiche.\nRicorda che non è consentito inserire il tuo indirizzo email.");
        fields44[3] = new FormConfigurationField("Condizione", "item_condition", "Seleziona la condizione dell’oggetto");
        // In the base layout town is at index 4, because no extra field comes between it and
        // item_condition.
        fields44[4] = new FormConfigurationField("Comune", "town", "Inserisci il luogo");
        fields44[5] = new FormConfigurationField("Prezzo", "price", "0,00");
        fields44[6] = new FormConfigurationField("Vendi a distanza", "item_shippable", "Vendi a distanza");
        fields44[7] = new FormConfigurationField("Metodo di spedizione", "shipping_method", null);
        fields44[8] = new FormConfigurationField("Telefono", "phone", "Inserisci il tuo numero di telefono");
        fields44[9] = new FormConfigurationField("Nascondi numero", "phone_hidden", null);
        // Index 10 is the last slot of the 11-element array, so this fills it.
        fields44[10] = new FormConfigurationField("Inserzionista", "company_ad", null);
        List<FormConfigurationField> fieldList44 = CollectionsKt.listOf(fields44);

        // With no extra field, the type list holds only the two entries found in every category:
        // item_condition as VALUE_LIST and company_ad as SEGMENTED_CONTROL.
        FormConfigurationFieldTypeInfo[] types44 = new FormConfigurationFieldTypeInfo[2];
        types44[0] = new FormConfigurationFieldTypeInfo("item_condition", FormFieldType.VALUE_LIST);
        types44[1] = new FormConfigurationFieldTypeInfo("company_ad", FormFieldType.SEGMENTED_CONTROL);
        List<FormConfigurationFieldTypeInfo> typeList44 = CollectionsKt.listOf(types44);

        // Built from new arrays and lists, not from category 11's objects, so the two categories
        // share no list instances.
        FormConfigurationCategory cat44 = new FormConfigurationCategory(fieldList44, typeList44);

        // category "12"
        FormConfigurationField[] fields12 = new FormConfigurationField[12];
        // Category 12 follows the one-extra-field pattern of category 11, giving 12 fields and 3
        // type entries.
        fields12[0] = new FormConfigurationField("Tipo di annuncio", "type", null);
        fields12[1] = new FormConfigurationField("Titolo", "title", "Scrivi il titolo del tuo annuncio");
        fields12[2] = new FormConfigurationField("Descrizione", "description", "Inserisci dettagli e caratteristiche.\nRicorda che non è consentito inserire il tuo indirizzo email.");
        fields12[3] = new FormConfigurationField("Condizione", "item_condition", "Seleziona la condizione dell’oggetto");
        // Uses the same label and prompt as the extra field of category 11; only the key
        // phone_type differs. That key is a separate string from phone at index 9, and the type
        // entry below names phone_type, not phone.
        fields12[4] = new FormConfigurationField("Tipologia", "phone_type", "Seleziona la tipologia");
        fields12[5] = new FormConfigurationField("Comune", "town", "Inserisci il luogo");
        fields12[6] = new FormConfigurationField("Prezzo", "price", "0,00");
        fields12[7] = new FormConfigurationField("Vendi a distanza", "item_shippable", "Vendi a distanza");
        fields12[8] = new FormConfigurationField("Metodo di spedizione", "shipping_method", null);
        fields12[9] = new FormConfigurationField("Telefono", "phone", "Inserisci il tuo numero di telefono");
        fields12[10] = new FormConfigurationField("Nascondi numero", "phone_hidden", null);
        fields12[11] = new FormConfigurationField("Inserzionista", "company_ad", null);
        List<FormConfigurationField> fieldList12 = CollectionsKt.listOf(fields12);

        // Length 3 is the 2 shared entries plus 1 for phone_type.
        FormConfigurationFieldTypeInfo[] types12 = new FormConfigurationFieldTypeInfo[3];
        types12[0] = new FormConfigurationFieldTypeInfo("item_condition", FormFieldType.VALUE_LIST);
        types12[1] = new FormConfigurationFieldTypeInfo("phone_type", FormFieldType.VALUE_LIST);
        types12[2] = new FormConfigurationFieldTypeInfo("company_ad", FormFieldType.SEGMENTED_CONTROL);
        List<FormConfigurationFieldTypeInfo> typeList12 = CollectionsKt.listOf(types12);

        FormConfigurationCategory cat12 = new FormConfigurationCategory(fieldList12, typeList12);

        // category "14"
        FormConfigurationField[] fields14 = new FormConfigurationField[11];
        // Category 14 copies the base layout of category 44, but every field object is built anew
        // here, so changing one category's arrays never affects another's.
        fields14[0] = new FormConfigurationField("Tipo di annuncio", "type", null);
        fields14[1] = new FormConfigurationField("Titolo", "title", "Scrivi il titolo del tuo annuncio");
        fields14[2] = new FormConfigurationField("Descrizione", "description", "Inserisci dettagli e caratteristiche.\nRicorda che non è consentito inserire il tuo indirizzo email.");
        fields14[3] = new FormConfigurationField("Condizione", "item_condition", "Seleziona la condizione dell’oggetto");
        fields14[4] = new FormConfigurationField("Comune", "town", "Inserisci il luogo");
        fields14[5] = new FormConfigurationField("Prezzo", "price", "0,00");
        fields14[6] = new FormConfigurationField("Vendi a distanza", "item_shippable", "Vendi a distanza");
        fields14[7] = new FormConfigurationField("Metodo di spedizione", "shipping_method", null);
        fields14[8] = new FormConfigurationField("Telefono", "phone", "Inserisci il tuo numero di telefono");
        fields14[9] = new FormConfigurationField("Nascondi numero", "phone_hidden", null);
        fields14[10] = new FormConfigurationField("Inserzionista", "company_ad", null);
        List<FormConfigurationField> fieldList14 = CollectionsKt.listOf(fields14);

        // Two entries, the same pair as every base-layout category.
        FormConfigurationFieldTypeInfo[] types14 = new FormConfigurationFieldTypeInfo[2];
        types14[0] = new FormConfigurationFieldTypeInfo("item_condition", FormFieldType.VALUE_LIST);
        types14[1] = new FormConfigurationFieldTypeInfo("company_ad", FormFieldType.SEGMENTED_CONTROL);
        List<FormConfigurationFieldTypeInfo> typeList14 = CollectionsKt.listOf(types14);

        FormConfigurationCategory cat14 = new FormConfigurationCategory(fieldList14, typeList14);

        // category "36"
        FormConfigurationField[] fields36 = new FormConfigurationField[11];
        // Category 36 has the base layout again: 11 fields and the two shared type entries.
        fields36[0] = new FormConfigurationField("Tipo di annuncio", "type", null);
        fields36[1] = new FormConfigurationField("Titolo", "title", "Scrivi il titolo del tuo annuncio");
        fields36[2] = new FormConfigurationField("Descrizione", "description", "Inserisci dettagli e caratteristiche.\nRicorda che non è consentito inserire il tuo indirizzo email.");
        fields36[3] = new FormConfigurationField("Condizione", "item_condition", "Seleziona la condizione dell’oggetto");
        fields36[4] = new FormConfigurationField("Comune", "town", "Inserisci il luogo");
        fields36[5] = new FormConfigurationField("Prezzo", "price", "0,00");
        fields36[6] = new FormConfigurationField("Vendi a distanza", "item_shippable", "Vendi a distanza");
        fields36[7] = new FormConfigurationField("Metodo di spedizione", "shipping_method", null);
        fields36[8] = new FormConfigurationField("Telefono", "phone", "Inserisci il tuo numero di telefono");
        fields36[9] = new FormConfigurationField("Nascondi numero", "phone_hidden", null);
        fields36[10] = new FormConfigurationField("Inserzionista", "company_ad", null);
        List<FormConfigurationField> fieldList36 = CollectionsKt.listOf(fields36);

        // Same two entries as in category 44.
        FormConfigurationFieldTypeInfo[] types36 = new FormConfigurationFieldTypeInfo[2];
        types36[0] = new FormConfigurationFieldTypeInfo("item_condition", FormFieldType.VALUE_LIST);
        types36[1] = new FormConfigurationFieldTypeInfo("company_ad", FormFieldType.SEGMENTED_CONTROL);
        List<FormConfigurationFieldTypeInfo> typeList36 = CollectionsKt.listOf(types36);

        FormConfigurationCategory cat36 = new FormConfigurationCategory(fieldList36, typeList36);

        // category "15"
        FormConfigurationField[] fields15 = new FormConfigurationField[11];
        // Category 15 has the base layout: no field between item_condition and town.
        fields15[0] = new FormConfigurationField("Tipo di annuncio", "type", null);
        fields15[1] = new FormConfigurationField("Titolo", "title", "Scrivi il titolo del tuo annuncio");
        fields15[2] = new FormConfigurationField("Descrizione", "description", "Inserisci dettagli e caratteristiche.\nRicorda che non è consentito inserire il tuo indirizzo email.");
        fields15[3] = new FormConfigurationField("Condizione", "item_condition", "Seleziona la condizione dell’oggetto");
        fields15[4] = new FormConfigurationField("Comune", "town", "Inserisci il luogo");
        fields15[5] = new FormConfigurationField("Prezzo", "price", "0,00");
        fields15[6] = new FormConfigurationField("Vendi a distanza", "item_shippable", "Vendi a distanza");
        fields15[7] = new FormConfigurationField("Metodo di spedizione", "shipping_method", null);
        fields15[8] = new FormConfigurationField("Telefono", "phone", "Inserisci il tuo numero di telefono");
        fields15[9] = new FormConfigurationField("Nascondi numero", "phone_hidden", null);
        fields15[10] = new FormConfigurationField("Inserzionista", "company_ad", null);
        List<FormConfigurationField> fieldList15 = CollectionsKt.listOf(fields15);

        // Same two shared entries.
        FormConfigurationFieldTypeInfo[] types15 = new FormConfigurationFieldTypeInfo[2];
        types15[0] = new FormConfigurationFieldTypeInfo("item_condition", FormFieldType.VALUE_LIST);
        types15[1] = new FormConfigurationFieldTypeInfo("company_ad", FormFieldType.SEGMENTED_CONTROL);
        List<FormConfigurationFieldTypeInfo> typeList15 = CollectionsKt.listOf(types15);

        FormConfigurationCategory cat15 = new FormConfigurationCategory(fieldList15, typeList15);

        // category "37"
        FormConfigurationField[] fields37 = new FormConfigurationField[11];
        // Category 37 is another base-layout copy with 11 fields.
        fields37[0] = new FormConfigurationField("Tipo di annuncio", "type", null);
        fields37[1] = new FormConfigurationField("Titolo", "title", "Scrivi il titolo del tuo annuncio");
        fields37[2] = new FormConfigurationField("Descrizione", "description", "Inserisci dettagli e caratteristiche.\nRicorda che non è consentito inserire il tuo indirizzo email.");
        fields37[3] = new FormConfigurationField("Condizione", "item_condition", "Seleziona la condizione dell’oggetto");
        fields37[4] = new FormConfigurationField("Comune", "town", "Inserisci il luogo");
        fields37[5] = new FormConfigurationField("Prezzo", "price", "0,00");
        fields37[6] = new FormConfigurationField("Vendi a distanza", "item_shippable", "Vendi a distanza");
        fields37[7] = new FormConfigurationField("Metodo di spedizione", "shipping_method", null);
        fields37[8] = new FormConfigurationField("Telefono", "phone", "Inserisci il tuo numero di telefono");
        fields37[9] = new FormConfigurationField("Nascondi numero", "phone_hidden", null);
        fields37[10] = new FormConfigurationField("Inserzionista", "company_ad", null);
        List<FormConfigurationField> fieldList37 = CollectionsKt.listOf(fields37);

        // Same two shared entries.
        FormConfigurationFieldTypeInfo[] types37 = new FormConfigurationFieldTypeInfo[2];
        types37[0] = new FormConfigurationFieldTypeInfo("item_condition", FormFieldType.VALUE_LIST);
        types37[1] = new FormConfigurationFieldTypeInfo("company_ad", FormFieldType.SEGMENTED_CONTROL);
        List<FormConfigurationFieldTypeInfo> typeList37 = CollectionsKt.listOf(types37);

        FormConfigurationCategory cat37 = new FormConfigurationCategory(fieldList37, typeList37);

        // category "16"
        FormConfigurationField[] fields16 = new FormConfigurationField[14];
        // Category 16 has the most fields, 14: the 11 base fields plus clothing_type,
        // fashion_brand and clothing_gender, placed after item_condition. With three fields
        // inserted, town moves to index 7 and company_ad to index 13.
        fields16[0] = new FormConfigurationField("Tipo di annuncio", "type", null);
        fields16[1] = new FormConfigurationField("Titolo", "title", "Scrivi il titolo del tuo annuncio");
        fields16[2] = new FormConfigurationField("Descrizione", "description", "Inserisci dettagli e caratteristiche.\nRicorda che non è consentito inserire il tuo indirizzo email.");
        fields16[3] = new FormConfigurationField("Condizione", "item_condition", "Seleziona la condizione dell’oggetto");
        fields16[4] = new FormConfigurationField("Tipologia", "clothing_type", "Seleziona la tipologia");
        // Each of the three extra fields has its own label and prompt, and each is typed
        // VALUE_LIST below.
        fields16[5] = new FormConfigurationField("Brand", "fashion_brand", "Seleziona il brand");
        fields16[6] = new FormConfigurationField("Genere", "clothing_gender", "Seleziona il genere");
        fields16[7] = new FormConfigurationField("Comune", "town", "Inserisci il luogo");
        fields16[8] = new FormConfigurationField("Prezzo", "price", "0,00");
        fields16[9] = new FormConfigurationField("Vendi a distanza", "item_shippable", "Vendi a distanza");
        fields16[10] = new FormConfigurationField("Metodo di spedizione", "shipping_method", null);
        fields16[11] = new FormConfigurationField("Telefono", "phone", "Inserisci il tuo numero di telefono");
        fields16[12] = new FormConfigurationField("Nascondi numero", "phone_hidden", null);
        // Index 13 is the last slot of the 14-element array.
        fields16[13] = new FormConfigurationField("Inserzionista", "company_ad", null);
        List<FormConfigurationField> fieldList16 = CollectionsKt.listOf(fields16);

        // Length 5 is the 2 shared entries plus the 3 extra fields. The entries follow the field
        // order: item_condition, then clothing_type, fashion_brand and clothing_gender, then
        // company_ad.
        FormConfigurationFieldTypeInfo[] types16 = new FormConfigurationFieldTypeInfo[5];
        types16[0] = new FormConfigurationFieldTypeInfo("item_condition", FormFieldType.VALUE_LIST);
        types16[1] = new FormConfigurationFieldTypeInfo("clothing_type", FormFieldType.VALUE_LIST);
        types16[2] = new FormConfigurationFieldTypeInfo("fashion_brand", FormFieldType.VALUE_LIST);
        types16[3] = new FormConfigurationFieldTypeInfo("clothing_gender", FormFieldType.VALUE_LIST);
        types16[4] = new FormConfigurationFieldTypeInfo("company_ad", FormFieldType.SEGMENTED_CONTROL);
        List<FormConfigurationFieldTypeInfo> typeList16 = CollectionsKt.listOf(types16);

        // Category 16 is also one of the three ids in the metadata list built at the end of this
        // block.
        FormConfigurationCategory cat16 = new FormConfigurationCategory(fieldList16, typeList16);

        // category "38"
        FormConfigurationField[] fields38 = new FormConfigurationField[12];
        // Category 38 follows the one-extra-field pattern with book_type, so it has 12 fields and
        // town at index 5.
        fields38[0] = new FormConfigurationField("Tipo di annuncio", "type", null);
        fields38[1] = new FormConfigurationField("Titolo", "title", "Scrivi il titolo del tuo annuncio");
        fields38[2] = new FormConfigurationField("Descrizione", "description", "Inserisci dettagli e caratteristiche.\nRicorda che non è consentito inserire il tuo indirizzo email.");
        fields38[3] = new FormConfigurationField("Condizione", "item_condition", "Seleziona la condizione dell’oggetto");
        fields38[4] = new FormConfigurationField("Tipologia", "book_type", "Seleziona la tipologia");
        fields38[5] = new FormConfigurationField("Comune", "town", "Inserisci il luogo");
        fields38[6] = new FormConfigurationField("Prezzo", "price", "0,00");
        fields38[7] = new FormConfigurationField("Vendi a distanza", "item_shippable", "Vendi a distanza");
        fields38[8] = new FormConfigurationField("Metodo di spedizione", "shipping_method", null);
        fields38[9] = new FormConfigurationField("Telefono", "phone", "Inserisci il tuo numero di telefono");
        fields38[10] = new FormConfigurationField("Nascondi numero", "phone_hidden", null);
        fields38[11] = new FormConfigurationField("Inserzionista", "company_ad", null);
        List<FormConfigurationField> fieldList38 = CollectionsKt.listOf(fields38);

        // Length 3 is the 2 shared entries plus book_type.
        FormConfigurationFieldTypeInfo[] types38 = new FormConfigurationFieldTypeInfo[3];
        types38[0] = new FormConfigurationFieldTypeInfo("item_condition", FormFieldType.VALUE_LIST);
        types38[1] = new FormConfigurationFieldTypeInfo("book_type", FormFieldType.VALUE_LIST);
        types38[2] = new FormConfigurationFieldTypeInfo("company_ad", FormFieldType.SEGMENTED_CONTROL);
        List<FormConfigurationFieldTypeInfo> typeList38 = CollectionsKt.listOf(types38);

        FormConfigurationCategory cat38 = new FormConfigurationCategory(fieldList38, typeList38);

        // category "17"
        FormConfigurationField[] fields17 = new FormConfigurationField[13];
        // Category 17 has 13 fields: the 11 base fields plus children_type and children_age after
        // item_condition. Town is therefore at index 6, and company_ad at index 12.
        fields17[0] = new FormConfigurationField("Tipo di annuncio", "type", null);
        fields17[1] = new FormConfigurationField("Titolo", "title", "Scrivi il titolo del tuo annuncio");
        fields17[2] = new FormConfigurationField("Descrizione", "description", "Inserisci dettagli e caratteristiche.\nRicorda che non è consentito inserire il tuo indirizzo email.");
        fields17[3] = new FormConfigurationField("Condizione", "item_condition", "Seleziona la condizione dell’oggetto");
        fields17[4] = new FormConfigurationField("Tipologia", "children_type", "Seleziona la tipologia");
        // The second extra field has its own label and prompt rather than the Tipologia pair used
        // for the other extra-field keys.
        fields17[5] = new FormConfigurationField("Fascia di età", "children_age", "Seleziona la fascia di età");
        fields17[6] = new FormConfigurationField("Comune", "town", "Inserisci il luogo");
        fields17[7] = new FormConfigurationField("Prezzo", "price", "0,00");
        fields17[8] = new FormConfigurationField("Vendi a distanza", "item_shippable", "Vendi a distanza");
        fields17[9] = new FormConfigurationField("Metodo di spedizione", "shipping_method", null);
        fields17[10] = new FormConfigurationField("Telefono", "phone", "Inserisci il tuo numero di telefono");
        fields17[11] = new FormConfigurationField("Nascondi numero", "phone_hidden", null);
        fields17[12] = new FormConfigurationField("Inserzionista", "company_ad", null);
        List<FormConfigurationField> fieldList17 = CollectionsKt.listOf(fields17);

        // Length 4 is the 2 shared entries plus children_type and children_age.
        FormConfigurationFieldTypeInfo[] types17 = new FormConfigurationFieldTypeInfo[4];
        types17[0] = new FormConfigurationFieldTypeInfo("item_condition", FormFieldType.VALUE_LIST);
        types17[1] = new FormConfigurationFieldTypeInfo("children_type", FormFieldType.VALUE_LIST);
        types17[2] = new FormConfigurationFieldTypeInfo("children_age", FormFieldType.VALUE_LIST);
        types17[3] = new FormConfigurationFieldTypeInfo("company_ad", FormFieldType.SEGMENTED_CONTROL);
        List<FormConfigurationFieldTypeInfo> typeList17 = CollectionsKt.listOf(types17);

        // Category 17 is also one of the three ids in the metadata list.
        FormConfigurationCategory cat17 = new FormConfigurationCategory(fieldList17, typeList17);

        // category "39"
        FormConfigurationField[] fields39 = new FormConfigurationField[11];
        // Category 39 has the base layout with 11 fields.
        fields39[0] = new FormConfigurationField("Tipo di annuncio", "type", null);
        fields39[1] = new FormConfigurationField("Titolo", "title", "Scrivi il titolo del tuo annuncio");
        fields39[2] = new FormConfigurationField("Descrizione", "description", "Inserisci dettagli e caratteristiche.\nRicorda che non è consentito inserire il tuo indirizzo email.");
        fields39[3] = new FormConfigurationField("Condizione", "item_condition", "Seleziona la condizione dell’oggetto");
        fields39[4] = new FormConfigurationField("Comune", "town", "Inserisci il luogo");
        fields39[5] = new FormConfigurationField("Prezzo", "price", "0,00");
        fields39[6] = new FormConfigurationField("Vendi a distanza", "item_shippable", "Vendi a distanza");
        fields39[7] = new FormConfigurationField("Metodo di spedizione", "shipping_method", null);
        fields39[8] = new FormConfigurationField("Telefono", "phone", "Inserisci il tuo numero di telefono");
        fields39[9] = new FormConfigurationField("Nascondi numero", "phone_hidden", null);
        fields39[10] = new FormConfigurationField("Inserzionista", "company_ad", null);
        List<FormConfigurationField> fieldList39 = CollectionsKt.listOf(fields39);

        // Same two shared entries.
        FormConfigurationFieldTypeInfo[] types39 = new FormConfigurationFieldTypeInfo[2];
        types39[0] = new FormConfigurationFieldTypeInfo("item_condition", FormFieldType.VALUE_LIST);
        types39[1] = new FormConfigurationFieldTypeInfo("company_ad", FormFieldType.SEGMENTED_CONTROL);
        List<FormConfigurationFieldTypeInfo> typeList39 = CollectionsKt.listOf(types39);

        FormConfigurationCategory cat39 = new FormConfigurationCategory(fieldList39, typeList39);

        // category "19"
        FormConfigurationField[] fields19 = new FormConfigurationField[11];
        // Category 19 has the base layout with 11 fields.
        fields19[0] = new FormConfigurationField("Tipo di annuncio", "type", null);
        fields19[1] = new FormConfigurationField("Titolo", "title", "Scrivi il titolo del tuo annuncio");
        fields19[2] = new FormConfigurationField("Descrizione", "description", "Inserisci dettagli e caratteristiche.\nRicorda che non è consentito inserire il tuo indirizzo email.");
        fields19[3] = new FormConfigurationField("Condizione", "item_condition", "Seleziona la condizione dell’oggetto");
        fields19[4] = new FormConfigurationField("Comune", "town", "Inserisci il luogo");
        fields19[5] = new FormConfigurationField("Prezzo", "price", "0,00");
        fields19[6] = new FormConfigurationField("Vendi a distanza", "item_shippable", "Vendi a distanza");
        fields19[7] = new FormConfigurationField("Metodo di spedizione", "shipping_method", null);
        fields19[8] = new FormConfigurationField("Telefono", "phone", "Inserisci il tuo numero di telefono");
        fields19[9] = new FormConfigurationField("Nascondi numero", "phone_hidden", null);
        fields19[10] = new FormConfigurationField("Inserzionista", "company_ad", null);
        List<FormConfigurationField> fieldList19 = CollectionsKt.listOf(fields19);

        // Same two shared entries.
        FormConfigurationFieldTypeInfo[] types19 = new FormConfigurationFieldTypeInfo[2];
        types19[0] = new FormConfigurationFieldTypeInfo("item_condition", FormFieldType.VALUE_LIST);
        types19[1] = new FormConfigurationFieldTypeInfo("company_ad", FormFieldType.SEGMENTED_CONTROL);
        List<FormConfigurationFieldTypeInfo> typeList19 = CollectionsKt.listOf(types19);

        FormConfigurationCategory cat19 = new FormConfigurationCategory(fieldList19, typeList19);

        // category "100"
        FormConfigurationField[] fields100 = new FormConfigurationField[11];
        // Category 100 has the base layout. It is the only three-digit id, but keys are matched as
        // exact text, so its numeric size plays no part in any lookup.
        fields100[0] = new FormConfigurationField("Tipo di annuncio", "type", null);
        fields100[1] = new FormConfigurationField("Titolo", "title", "Scrivi il titolo del tuo annuncio");
        fields100[2] = new FormConfigurationField("Descrizione", "description", "Inserisci dettagli e caratteristiche.\nRicorda che non è consentito inserire il tuo indirizzo email.");
        fields100[3] = new FormConfigurationField("Condizione", "item_condition", "Seleziona la condizione dell’oggetto");
        fields100[4] = new FormConfigurationField("Comune", "town", "Inserisci il luogo");
        fields100[5] = new FormConfigurationField("Prezzo", "price", "0,00");
        fields100[6] = new FormConfigurationField("Vendi a distanza", "item_shippable", "Vendi a distanza");
        fields100[7] = new FormConfigurationField("Metodo di spedizione", "shipping_method", null);
        fields100[8] = new FormConfigurationField("Telefono", "phone", "Inserisci il tuo numero di telefono");
        fields100[9] = new FormConfigurationField("Nascondi numero", "phone_hidden", null);
        fields100[10] = new FormConfigurationField("Inserzionista", "company_ad", null);
        List<FormConfigurationField> fieldList100 = CollectionsKt.listOf(fields100);

        // Same two shared entries.
        FormConfigurationFieldTypeInfo[] types100 = new FormConfigurationFieldTypeInfo[2];
        types100[0] = new FormConfigurationFieldTypeInfo("item_condition", FormFieldType.VALUE_LIST);
        types100[1] = new FormConfigurationFieldTypeInfo("company_ad", FormFieldType.SEGMENTED_CONTROL);
        List<FormConfigurationFieldTypeInfo> typeList100 = CollectionsKt.listOf(types100);

        FormConfigurationCategory cat100 = new FormConfigurationCategory(fieldList100, typeList100);

        // category "5"
        FormConfigurationField[] fields5 = new FormConfigurationField[11];
        // Category 5 has the base layout. It is the only single-digit id, and its key is "5" with
        // no leading zero.
        fields5[0] = new FormConfigurationField("Tipo di annuncio", "type", null);
        fields5[1] = new FormConfigurationField("Titolo", "title", "Scrivi il titolo del tuo annuncio");
        fields5[2] = new FormConfigurationField("Descrizione", "description", "Inserisci dettagli e caratteristiche.\nRicorda che non è consentito inserire il tuo indirizzo email.");
        fields5[3] = new FormConfigurationField("Condizione", "item_condition", "Seleziona la condizione dell’oggetto");
        fields5[4] = new FormConfigurationField("Comune", "town", "Inserisci il luogo");
        fields5[5] = new FormConfigurationField("Prezzo", "price", "0,00");
        fields5[6] = new FormConfigurationField("Vendi a distanza", "item_shippable", "Vendi a distanza");
        fields5[7] = new FormConfigurationField("Metodo di spedizione", "shipping_method", null);
        fields5[8] = new FormConfigurationField("Telefono", "phone", "Inserisci il tuo numero di telefono");
        fields5[9] = new FormConfigurationField("Nascondi numero", "phone_hidden", null);
        fields5[10] = new FormConfigurationField("Inserzionista", "company_ad", null);
        List<FormConfigurationField> fieldList5 = CollectionsKt.listOf(fields5);

        // Same two shared entries.
        FormConfigurationFieldTypeInfo[] types5 = new FormConfigurationFieldTypeInfo[2];
        types5[0] = new FormConfigurationFieldTypeInfo("item_condition", FormFieldType.VALUE_LIST);
        types5[1] = new FormConfigurationFieldTypeInfo("company_ad", FormFieldType.SEGMENTED_CONTROL);
        List<FormConfigurationFieldTypeInfo> typeList5 = CollectionsKt.listOf(types5);

        FormConfigurationCategory cat5 = new FormConfigurationCategory(fieldList5, typeList5);

        // category "40"
        FormConfigurationField[] fields40 = new FormConfigurationField[11];
        // Category 40 is the tenth and last base-layout category.
        fields40[0] = new FormConfigurationField("Tipo di annuncio", "type", null);
        fields40[1] = new FormConfigurationField("Titolo", "title", "Scrivi il titolo del tuo annuncio");
        fields40[2] = new FormConfigurationField("Descrizione", "description", "Inserisci dettagli e caratteristiche.\nRicorda che non è consentito inserire il tuo indirizzo email.");
        fields40[3] = new FormConfigurationField("Condizione", "item_condition", "Seleziona la condizione dell’oggetto");
        fields40[4] = new FormConfigurationField("Comune", "town", "Inserisci il luogo");
        fields40[5] = new FormConfigurationField("Prezzo", "price", "0,00");
        fields40[6] = new FormConfigurationField("Vendi a distanza", "item_shippable", "Vendi a distanza");
        fields40[7] = new FormConfigurationField("Metodo di spedizione", "shipping_method", null);
        fields40[8] = new FormConfigurationField("Telefono", "phone", "Inserisci il tuo numero di telefono");
        fields40[9] = new FormConfigurationField("Nascondi numero", "phone_hidden", null);
        fields40[10] = new FormConfigurationField("Inserzionista", "company_ad", null);
        List<FormConfigurationField> fieldList40 = CollectionsKt.listOf(fields40);

        // Same two shared entries.
        FormConfigurationFieldTypeInfo[] types40 = new FormConfigurationFieldTypeInfo[2];
        types40[0] = new FormConfigurationFieldTypeInfo("item_condition", FormFieldType.VALUE_LIST);
        types40[1] = new FormConfigurationFieldTypeInfo("company_ad", FormFieldType.SEGMENTED_CONTROL);
        List<FormConfigurationFieldTypeInfo> typeList40 = CollectionsKt.listOf(types40);

        FormConfigurationCategory cat40 = new FormConfigurationCategory(fieldList40, typeList40);

        // category "41"
        FormConfigurationField[] fields41 = new FormConfigurationField[12];
        // Category 41 follows the one-extra-field pattern with bicycle_type, so it has 12 fields
        // and 3 type entries.
        fields41[0] = new FormConfigurationField("Tipo di annuncio", "type", null);
        fields41[1] = new FormConfigurationField("Titolo", "title", "Scrivi il titolo del tuo annuncio");
        fields41[2] = new FormConfigurationField("Descrizione", "description", "Inserisci dettagli e caratteristiche.\nRicorda che non è consentito inserire il tuo indirizzo email.");
        fields41[3] = new FormConfigurationField("Condizione", "item_condition", "Seleziona la condizione dell’oggetto");
        fields41[4] = new FormConfigurationField("Tipologia", "bicycle_type", "Seleziona la tipologia");
        fields41[5] = new FormConfigurationField("Comune", "town", "Inserisci il luogo");
        fields41[6] = new FormConfigurationField("Prezzo", "price", "0,00");
        fields41[7] = new FormConfigurationField("Vendi a distanza", "item_shippable", "Vendi a distanza");
        fields41[8] = new FormConfigurationField("Metodo di spedizione", "shipping_method", null);
        fields41[9] = new FormConfigurationField("Telefono", "phone", "Inserisci il tuo numero di telefono");
        fields41[10] = new FormConfigurationField("Nascondi numero", "phone_hidden", null);
        fields41[11] = new FormConfigurationField("Inserzionista", "company_ad", null);
        List<FormConfigurationField> fieldList41 = CollectionsKt.listOf(fields41);

        // Length 3 is the 2 shared entries plus bicycle_type.
        FormConfigurationFieldTypeInfo[] types41 = new FormConfigurationFieldTypeInfo[3];
        types41[0] = new FormConfigurationFieldTypeInfo("item_condition", FormFieldType.VALUE_LIST);
        types41[1] = new FormConfigurationFieldTypeInfo("bicycle_type", FormFieldType.VALUE_LIST);
        types41[2] = new FormConfigurationFieldTypeInfo("company_ad", FormFieldType.SEGMENTED_CONTROL);
        List<FormConfigurationFieldTypeInfo> typeList41 = CollectionsKt.listOf(types41);

        FormConfigurationCategory cat41 = new FormConfigurationCategory(fieldList41, typeList41);

        // category "20"
        FormConfigurationField[] fields20 = new FormConfigurationField[12];
        // Category 20 follows the one-extra-field pattern with sport_type, so it has 12 fields.
        fields20[0] = new FormConfigurationField("Tipo di annuncio", "type", null);
        fields20[1] = new FormConfigurationField("Titolo", "title", "Scrivi il titolo del tuo annuncio");
        fields20[2] = new FormConfigurationField("Descrizione", "description", "Inserisci dettagli e caratteristiche.\nRicorda che non è consentito inserire il tuo indirizzo email.");
        fields20[3] = new FormConfigurationField("Condizione", "item_condition", "Seleziona la condizione dell’oggetto");
        fields20[4] = new FormConfigurationField("Tipologia", "sport_type", "Seleziona la tipologia");
        fields20[5] = new FormConfigurationField("Comune", "town", "Inserisci il luogo");
        fields20[6] = new FormConfigurationField("Prezzo", "price", "0,00");
        fields20[7] = new FormConfigurationField("Vendi a distanza", "item_shippable", "Vendi a distanza");
        fields20[8] = new FormConfigurationField("Metodo di spedizione", "shipping_method", null);
        fields20[9] = new FormConfigurationField("Telefono", "phone", "Inserisci il tuo numero di telefono");
        fields20[10] = new FormConfigurationField("Nascondi numero", "phone_hidden", null);
        fields20[11] = new FormConfigurationField("Inserzionista", "company_ad", null);
        List<FormConfigurationField> fieldList20 = CollectionsKt.listOf(fields20);

        // Length 3 is the 2 shared entries plus sport_type.
        FormConfigurationFieldTypeInfo[] types20 = new FormConfigurationFieldTypeInfo[3];
        types20[0] = new FormConfigurationFieldTypeInfo("item_condition", FormFieldType.VALUE_LIST);
        types20[1] = new FormConfigurationFieldTypeInfo("sport_type", FormFieldType.VALUE_LIST);
        types20[2] = new FormConfigurationFieldTypeInfo("company_ad", FormFieldType.SEGMENTED_CONTROL);
        List<FormConfigurationFieldTypeInfo> typeList20 = CollectionsKt.listOf(types20);

        // Category 20 is the third id in the metadata list, although its layout has the same shape
        // as other one-extra-field categories that are not in that list.
        FormConfigurationCategory cat20 = new FormConfigurationCategory(fieldList20, typeList20);

        // category "10"
        FormConfigurationField[] fields10 = new FormConfigurationField[12];
        // Category 10 follows the one-extra-field pattern with computer_type, so it has 12 fields.
        fields10[0] = new FormConfigurationField("Tipo di annuncio", "type", null);
        fields10[1] = new FormConfigurationField("Titolo", "title", "Scrivi il titolo del tuo annuncio");
        fields10[2] = new FormConfigurationField("Descrizione", "description", "Inserisci dettagli e caratteristiche.\nRicorda che non è consentito inserire il tuo indirizzo email.");
        fields10[3] = new FormConfigurationField("Condizione", "item_condition", "Seleziona la condizione dell’oggetto");
        fields10[4] = new FormConfigurationField("Tipologia", "computer_type", "Seleziona la tipologia");
        fields10[5] = new FormConfigurationField("Comune", "town", "Inserisci il luogo");
        fields10[6] = new FormConfigurationField("Prezzo", "price", "0,00");
        fields10[7] = new FormConfigurationField("Vendi a distanza", "item_shippable", "Vendi a distanza");
        fields10[8] = new FormConfigurationField("Metodo di spedizione", "shipping_method", null);
        fields10[9] = new FormConfigurationField("Telefono", "phone", "Inserisci il tuo numero di telefono");
        fields10[10] = new FormConfigurationField("Nascondi numero", "phone_hidden", null);
        fields10[11] = new FormConfigurationField("Inserzionista", "company_ad", null);
        List<FormConfigurationField> fieldList10 = CollectionsKt.listOf(fields10);

        // Length 3 is the 2 shared entries plus computer_type.
        FormConfigurationFieldTypeInfo[] types10 = new FormConfigurationFieldTypeInfo[3];
        types10[0] = new FormConfigurationFieldTypeInfo("item_condition", FormFieldType.VALUE_LIST);
        types10[1] = new FormConfigurationFieldTypeInfo("computer_type", FormFieldType.VALUE_LIST);
        types10[2] = new FormConfigurationFieldTypeInfo("company_ad", FormFieldType.SEGMENTED_CONTROL);
        List<FormConfigurationFieldTypeInfo> typeList10 = CollectionsKt.listOf(types10);

        FormConfigurationCategory cat10 = new FormConfigurationCategory(fieldList10, typeList10);

        // category "21"
        FormConfigurationField[] fields21 = new FormConfigurationField[12];
        // Category 21 is the last one built and follows the one-extra-field pattern with
        // hobby_type, so it has 12 fields.
        fields21[0] = new FormConfigurationField("Tipo di annuncio", "type", null);
        fields21[1] = new FormConfigurationField("Titolo", "title", "Scrivi il titolo del tuo annuncio");
        fields21[2] = new FormConfigurationField("Descrizione", "description", "Inserisci dettagli e caratteristiche.\nRicorda che non è consentito inserire il tuo indirizzo email.");
        fields21[3] = new FormConfigurationField("Condizione", "item_condition", "Seleziona la condizione dell’oggetto");
        fields21[4] = new FormConfigurationField("Tipologia", "hobby_type", "Seleziona la tipologia");
        fields21[5] = new FormConfigurationField("Comune", "town", "Inserisci il luogo");
        fields21[6] = new FormConfigurationField("Prezzo", "price", "0,00");
        fields21[7] = new FormConfigurationField("Vendi a distanza", "item_shippable", "Vendi a distanza");
        fields21[8] = new FormConfigurationField("Metodo di spedizione", "shipping_method", null);
        fields21[9] = new FormConfigurationField("Telefono", "phone", "Inserisci il tuo numero di telefono");
        fields21[10] = new FormConfigurationField("Nascondi numero", "phone_hidden", null);
        fields21[11] = new FormConfigurationField("Inserzionista", "company_ad", null);
        List<FormConfigurationField> fieldList21 = CollectionsKt.listOf(fields21);

        // Length 3 is the 2 shared entries plus hobby_type.
        FormConfigurationFieldTypeInfo[] types21 = new FormConfigurationFieldTypeInfo[3];
        types21[0] = new FormConfigurationFieldTypeInfo("item_condition", FormFieldType.VALUE_LIST);
        types21[1] = new FormConfigurationFieldTypeInfo("hobby_type", FormFieldType.VALUE_LIST);
        types21[2] = new FormConfigurationFieldTypeInfo("company_ad", FormFieldType.SEGMENTED_CONTROL);
        List<FormConfigurationFieldTypeInfo> typeList21 = CollectionsKt.listOf(types21);

        FormConfigurationCategory cat21 = new FormConfigurationCategory(fieldList21, typeList21);

        // Each pair ties an id string to the category object built above. The order of the pairs
        // follows the order of the blocks but has no effect on the HashMap's iteration order.
        Pair<String, FormConfigurationCategory> p11 = new Pair<>("11", cat11);
        Pair<String, FormConfigurationCategory> p44 = new Pair<>("44", cat44);
        Pair<String, FormConfigurationCategory> p12 = new Pair<>("12", cat12);
        Pair<String, FormConfigurationCategory> p14 = new Pair<>("14", cat14);
        Pair<String, FormConfigurationCategory> p36 = new Pair<>("36", cat36);
        Pair<String, FormConfigurationCategory> p15 = new Pair<>("15", cat15);
        Pair<String, FormConfigurationCategory> p37 = new Pair<>("37", cat37);
        Pair<String, FormConfigurationCategory> p16 = new Pair<>("16", cat16);
        Pair<String, FormConfigurationCategory> p38 = new Pair<>("38", cat38);
        Pair<String, FormConfigurationCategory> p17 = new Pair<>("17", cat17);
        Pair<String, FormConfigurationCategory> p39 = new Pair<>("39", cat39);
        Pair<String, FormConfigurationCategory> p19 = new Pair<>("19", cat19);
        // The key is the string "100", matching the block that built cat100.
        Pair<String, FormConfigurationCategory> p100 = new Pair<>("100", cat100);
        Pair<String, FormConfigurationCategory> p5 = new Pair<>("5", cat5);
        Pair<String, FormConfigurationCategory> p40 = new Pair<>("40", cat40);
        Pair<String, FormConfigurationCategory> p41 = new Pair<>("41", cat41);
        Pair<String, FormConfigurationCategory> p20 = new Pair<>("20", cat20);
        Pair<String, FormConfigurationCategory> p10 = new Pair<>("10", cat10);
        Pair<String, FormConfigurationCategory> p21 = new Pair<>("21", cat21);

        // hashMapOf puts the 19 pairs into a new HashMap one after another; if two pairs shared an
        // id, the later one would replace the earlier. A category built above but left out of this
        // array could not be reached through the getter. The raw Pair array makes this call
        // unchecked at compile time, so the key and value types depend only on how each pair was
        // built.
        HashMap<String, FormConfigurationCategory> map = MapsKt.hashMapOf(new Pair[]{p11, p44, p12, p14, p36, p15, p37, p16, p38, p17, p39, p19, p100, p5, p40, p41, p20, p10, p21});

        // The static final field is assigned exactly once, here, after every category has been
        // built. Until this line runs the class is not initialized, so no caller of the getter can
        // see a partly filled map.
        specsByCategory = map;

        // The three ids are strings in the same form as the map keys, so a caller can use any of
        // them directly as a key for the map.
        typedCategoryIds = new FormConfigurationMetadata(CollectionsKt.listOf(new String[]{"16", "17", "20"}));
    }

    /**
     * Returns the same HashMap instance on every call. A caller that puts, removes or replaces
     * entries changes what every later caller sees, because nothing rebuilds the map after class
     * initialization.
     */
    @NotNull
    public static HashMap<String, FormConfigurationCategory> getSpecsByCategory() {
        return specsByCategory;
    }

    /**
     * Returns the single metadata object built during class initialization; every call yields the
     * same instance.
     */
    @NotNull
    public static FormConfigurationMetadata getTypedCategoryIds() {
        return typedCategoryIds;
    }
}
