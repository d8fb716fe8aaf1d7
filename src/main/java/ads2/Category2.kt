/*
 * Enumerates listing categories, each tied to a string id, and maps ids back to constants;
 * CategorySerializer writes the id and reads it back through fromId.
 */
package ads2

import kotlinx.serialization.Serializable
import java.util.NoSuchElementException

@Serializable(with = CategorySerializer::class)
enum class Category2(val id: String) {
    TUTTE_LE_CATEGORIE("0"),
    MOTORI("1"),
    AUTO("2"),
    ACCESSORI_AUTO("5"),
    MOTO("3"),
    ACCESSORI_MOTO("36"),
    NAUTICA("22"),
    CARAVAN_CAMPER("34"),
    VEICOLI_COMMERCIALI("4"),
    IMMOBILI("6"),
    APPARTAMENTI("7"),
    CAMERE_POSTI_LETTO("43"),
    VILLE_SINGOLE_SCHIERA("29"),
    TERRENI_RUSTICI("30"),
    GARAGE_BOX("31"),
    LOFT_MANSARDE("32"),
    CASE_VACANZA("33"),
    UFFICI_LOCALI_COMMERCIALI("8"),
    LAVORO_SERVIZI("24"),
    OFFERTE_LAVORO("26"),
    CANDIDATI_CERCALAVORO("42"),
    SERVIZI("50"),
    ATTREZZATURE_LAVORO("25"),
    ELETTRONICA("9"),
    INFORMATICA("10"),
    CONSOLE_VIDEOGIOCHI("44"),
    AUDIO_VIDEO("11"),
    FOTOGRAFIA("40"),
    TELEFONIA("12"),
    CASA_PERSONA("13"),
    ARREDAMENTO_CASALINGHI("14"),
    ELETTRODOMESTICI("37"),
    GIARDINO_FAI_DA_TE("15"),
    ABBIGLIAMENTO_ACCESSORI("16"),
    TUTTO_PER_BAMBINI("17"),
    SPORT_HOBBY("18"),
    ACCESSORI_PER_ANIMALI("100"),
    ANIMALI("23"),
    MUSICA_FILM("19"),
    LIBRI_RIVISTE("38"),
    STRUMENTI_MUSICALI("39"),
    SPORTS("20"),
    BICICLETTE("41"),
    COLLEZIONISMO("21"),
    ALTRI_ANNUNCI("27"),
    ALTRO("28");

    companion object {
        // Unknown ids fall back to TUTTE_LE_CATEGORIE
        @JvmStatic
        fun fromId(id: String?) = try {
            // Scans the constants linearly on every call; a null id matches nothing because every
            // id is non-null, so it also yields TUTTE_LE_CATEGORIE.
            Category2.values().first { it.id == id }
        } catch (_: NoSuchElementException) {
            TUTTE_LE_CATEGORIE
        }
    }
}
