/*
 * Holds a fixed two-level category tree that is built once, when the class is first initialized,
 * and exposed through a single public static list. The top level has seven macro categories, each
 * with a string id, a display label, a lowercase hyphenated slug and a list of child categories.
 * Each child repeats its macro's id as its fourth argument, may carry an extra integer, and may
 * carry a typology: a key plus an ordered list of id/label values. Nothing here looks up or
 * changes the tree; callers read the list and walk it themselves.
 */
package adin.categories;

import kotlin.collections.CollectionsKt;
import androidx.compose.runtime.internal.StabilityInferred;

import app.category.AdInMacroCategory;

import it.subito.adin.impl.core.categorymodel.AdInCategory;
import it.subito.adin.impl.core.categorymodel.AdInTypology;
import it.subito.adin.impl.core.categorymodel.AdInTypologyValue;

import java.util.List;


import org.jetbrains.annotations.NotNull;

/**
 * The class has no instance members, so the static field below is its only use; being final, it
 * cannot be extended by subclassing.
 */
@StabilityInferred(parameters = 0)
public final class AdInCategoryCatalog {

    /**
     * A read-only Kotlin list behind a final reference, so the catalogue changes only by editing
     * the initializer below. Ids are strings, not ints, and no id repeats across both levels:
     * macro ids 1, 6, 24, 9, 13, 18 and 27 never match a child id. An id alone therefore
     * identifies a node. Entries appear in construction order, from motori first to vari last.
     */
    @NotNull
    public static final List<AdInMacroCategory> categories;

    static {
        // Runs once, on first use of the class, and builds the whole tree eagerly, so every read
        // sees the same instances. Each child's fourth argument equals its macro's id: Servizi, id
        // 50, sits under LAVORO E SERVIZI, id 24, and passes "24". The fifth argument is null
        // except for 990 on Servizi and Attrezzature di lavoro, and the sixth is null when a
        // category has no typology. Typology value ids are unique only within one typology and
        // keep the order written here, not numeric order: vehicle_type puts "8" between "1" and
        // "2".
        categories = CollectionsKt.listOf(
                new AdInMacroCategory("1", "MOTORI", "motori",
                        CollectionsKt.listOf(
                                new AdInCategory("2", "Auto", "auto", "1", null, new AdInTypology("car_type", CollectionsKt.listOf(
                                        new AdInTypologyValue("1", "Utilitaria"),
                                        new AdInTypologyValue("2", "Berlina"),
                                        new AdInTypologyValue("3", "Station Wagon"),
                                        new AdInTypologyValue("4", "Monovolume"),
                                        new AdInTypologyValue("5", "Fuoristrada/SUV"),
                                        new AdInTypologyValue("6", "Cabrio"),
                                        new AdInTypologyValue("7", "Coupé"),
                                        new AdInTypologyValue("8", "City Car"),
                                        new AdInTypologyValue("10", "Altro")
                                ))),
                                new AdInCategory("5", "Accessori Auto", "accessori-auto", "1", null, null),
                                new AdInCategory("3", "Moto e Scooter", "moto-e-scooter", "1", null, new AdInTypology("moto_type", CollectionsKt.listOf(
                                        new AdInTypologyValue("1", "Sport"),
                                        new AdInTypologyValue("2", "Cross / Enduro"),
                                        new AdInTypologyValue("3", "Custom"),
                                        new AdInTypologyValue("4", "Scooter"),
                                        new AdInTypologyValue("5", "Turismo"),
                                        new AdInTypologyValue("6", "Quad"),
                                        new AdInTypologyValue("7", "Epoca"),
                                        new AdInTypologyValue("8", "Altro")
                                ))),
                                new AdInCategory("36", "Accessori Moto", "accessori-moto", "1", null, null),
                                new AdInCategory("22", "Nautica", "nautica", "1", null, new AdInTypology("ship_type", CollectionsKt.listOf(
                                        new AdInTypologyValue("1", "Barca a motore"),
                                        new AdInTypologyValue("2", "Barca a vela"),
                                        new AdInTypologyValue("3", "Gommone"),
                                        new AdInTypologyValue("4", "Moto d'acqua"),
                                        new AdInTypologyValue("5", "Accessori"),
                                        new AdInTypologyValue("6", "Altro")
                                ))),
                                new AdInCategory("34", "Caravan e Camper", "caravan-e-camper", "1", null, new AdInTypology("caravan_type", CollectionsKt.listOf(
                                        new AdInTypologyValue("1", "Camper puro"),
                                        new AdInTypologyValue("2", "Caravan/Roulotte"),
                                        new AdInTypologyValue("3", "Mansardato"),
                                        new AdInTypologyValue("4", "Motorhome"),
                                        new AdInTypologyValue("5", "Semi-integrale"),
                                        new AdInTypologyValue("6", "Rimorchio/altro"),
                                        new AdInTypologyValue("7", "Altro")
                                ))),
                                new AdInCategory("4", "Veicoli commerciali", "veicoli-commerciali", "1", null, new AdInTypology("vehicle_type", CollectionsKt.listOf(
                                        new AdInTypologyValue("1", "Veicoli Industriali oltre i 35q"),
                                        new AdInTypologyValue("8", "Veicoli Commerciali fino a 35q"),
                                        new AdInTypologyValue("2", "Trattori agricoli"),
                                        new AdInTypologyValue("3", "Macchine agricole"),
                                        new AdInTypologyValue("4", "Macchine edili"),
                                        new AdInTypologyValue("5", "Sollevamento"),
                                        new AdInTypologyValue("6", "Accessori")
                                )))
                        )
                ),
                new AdInMacroCategory("6", "IMMOBILI", "immobili",
                        CollectionsKt.listOf(
                                new AdInCategory("7", "Appartamenti", "appartamenti", "6", null, null),
                                new AdInCategory("43", "Camere/Posti letto", "camere-posti-letto", "6", null, null),
                                new AdInCategory("29", "Ville singole e a schiera", "ville-singole-e-a-schiera", "6", null, null),
                                new AdInCategory("30", "Terreni e rustici", "terreni-e-rustici", "6", null, null),
                                new AdInCategory("31", "Garage e box", "garage-e-box", "6", null, null),
                                new AdInCategory("32", "Loft, mansarde e altro", "loft-mansarde", "6", null, null),
                                new AdInCategory("33", "Case vacanza", "case-vacanza", "6", null, null),
                                new AdInCategory("8", "Uffici e Locali commerciali", "uffici-locali-commerciali", "6", null, null)
                        )
                ),
                new AdInMacroCategory("24", "LAVORO E SERVIZI", "lavoro",
                        CollectionsKt.listOf(
                                new AdInCategory("26", "Offerte di lavoro", "offerte-lavoro", "24", null, null),
                                new AdInCategory("50", "Servizi", "servizi", "24", 990, new AdInTypology("servicetypes", CollectionsKt.listOf(
                                        new AdInTypologyValue("1", "Autisti e traslochi"),
                                        new AdInTypologyValue("2", "Salute e bellezza"),
                                        new AdInTypologyValue("3", "Animatore, eventi e matrimoni"),
                                        new AdInTypologyValue("4", "Assistenza informatica e siti web"),
                                        new AdInTypologyValue("6", "Traduttori e interpreti"),
                                        new AdInTypologyValue("5", "Artigiani e ristrutturazioni"),
                                        new AdInTypologyValue("7", "Corsi e lezioni private"),
                                        new AdInTypologyValue("8", "Noleggio"),
                                        new AdInTypologyValue("9", "Altri servizi")
                                ))),
                                new AdInCategory("42", "Candidati in cerca di lavoro", "cerco-lavoro", "24", null, null),
                                new AdInCategory("25", "Attrezzature di lavoro", "attrezzature", "24", 990, null)
                        )
                ),
                new AdInMacroCategory("9", "ELETTRONICA", "elettronica",
                        CollectionsKt.listOf(
                                new AdInCategory("10", "Informatica", "informatica", "9", null, new AdInTypology("computer_type", CollectionsKt.listOf(
                                        new AdInTypologyValue("1", "Computer Fissi"),
                                        new AdInTypologyValue("2", "NoteBook & Tablet"),
                                        new AdInTypologyValue("3", "Accessori")
                                ))),
                                new AdInCategory("44", "Console e Videogiochi", "videogiochi", "9", null, null),
                                new AdInCategory("11", "Audio/Video", "audio-video", "9", null, new AdInTypology("audiovideo_type", CollectionsKt.listOf(
                                        new AdInTypologyValue("1", "TV"),
                                        new AdInTypologyValue("2", "Lettori DVD"),
                                        new AdInTypologyValue("3", "Radio/Stereo"),
                                        new AdInTypologyValue("5", "Lettori MP3"),
                                        new AdInTypologyValue("4", "Altro")
                                ))),
                                new AdInCategory("40", "Fotografia", "fotografia", "9", null, null),
                                new AdInCategory("12", "Telefonia", "telefonia", "9", null, new AdInTypology("phone_type", CollectionsKt.listOf(
                                        new AdInTypologyValue("1", "Cellulari e Smartphone"),
                                        new AdInTypologyValue("2", "Accessori Telefonia"),
                                        new AdInTypologyValue("3", "Fissi, Cordless e Altro")
                                )))
                        )
                ),
                new AdInMacroCategory("13", "PER LA CASA e LA PERSONA", "casa-e-persona",
                        CollectionsKt.listOf(
                                new AdInCategory("14", "Arredamento e Casalinghi", "arredamento-casalinghi", "13", null, null),
                                new AdInCategory("37", "Elettrodomestici", "elettrodomestici", "13", null, null),
                                new AdInCategory("15", "Giardino e Fai da te", "giardino-fai-da-te", "13", null, null),
                                new AdInCategory("16", "Abbigliamento e Accessori", "abbigliamento-accessori", "13", null, new AdInTypology("clothing_type", CollectionsKt.listOf(
                                        new AdInTypologyValue("12", "Orologi e gioielli"),
                                        new AdInTypologyValue("5", "Scarpe"),
                                        new AdInTypologyValue("6", "Accessori"),
                                        new AdInTypologyValue("2", "Giacche e giubbotti"),
                                        new AdInTypologyValue("10", "Borse e zaini"),
                                        new AdInTypologyValue("9", "Vestiti e completi"),
                                        new AdInTypologyValue("7", "T-shirt e camicie"),
                                        new AdInTypologyValue("1", "Felpe e maglioni"),
                                        new AdInTypologyValue("4", "Pantaloni e jeans"),
                                        new AdInTypologyValue("8", "Intimo e pigiami"),
                                        new AdInTypologyValue("3", "Gonne")
                                ))),
                                new AdInCategory("17", "Tutto per i bambini", "bambini-giocattoli", "13", null, new AdInTypology("children_type", CollectionsKt.listOf(
                                        new AdInTypologyValue("1", "Abbigliamento Bimbi"),
                                        new AdInTypologyValue("2", "Prodotti per l'infanzia"),
                                        new AdInTypologyValue("3", "Giochi")
                                )))
                        )
                ),
                new AdInMacroCategory("18", "SPORTS E HOBBY", "sport-hobby",
                        CollectionsKt.listOf(
                                new AdInCategory("23", "Animali", "animali", "18", null, new AdInTypology("animal_type", CollectionsKt.listOf(
                                        new AdInTypologyValue("1", "Cani"),
                                        new AdInTypologyValue("2", "Gatti"),
                                        new AdInTypologyValue("4", "Pesci"),
                                        new AdInTypologyValue("5", "Cavalli"),
                                        new AdInTypologyValue("6", "Uccelli"),
                                        new AdInTypologyValue("3", "Altri")
                                ))),
                                new AdInCategory("19", "Musica e Film", "musica-film", "18", null, null),
                                new AdInCategory("38", "Libri e Riviste", "libri-riviste", "18", null, null),
                                new AdInCategory("39", "Strumenti Musicali", "strumenti-musicali", "18", null, null),
                                new AdInCategory("20", "Sports", "sport", "18", null, new AdInTypology("sport_type", CollectionsKt.listOf(
                                        new AdInTypologyValue("1", "Calcio"),
                                        new AdInTypologyValue("2", "Basket"),
                                        new AdInTypologyValue("3", "Volley"),
                                        new AdInTypologyValue("4", "Sci e Snowboard"),
                                        new AdInTypologyValue("5", "Ciclismo"),
                                        new AdInTypologyValue("6", "Acquatici"),
                                        new AdInTypologyValue("7", "Palestra"),
                                        new AdInTypologyValue("8", "Golf"),
                                        new AdInTypologyValue("9", "Motori"),
                                        new AdInTypologyValue("10", "Outdoor"),
                                        new AdInTypologyValue("11", "Altro")
                                ))),
                                new AdInCategory("41", "Biciclette", "biciclette", "18", null, new AdInTypology("bicycle_type", CollectionsKt.listOf(
                                        new AdInTypologyValue("1", "Uomo"),
                                        new AdInTypologyValue("2", "Donna"),
                                        new AdInTypologyValue("3", "Bimbo"),
                                        new AdInTypologyValue("4", "MTB e Touring"),
                                        new AdInTypologyValue("5", "Corsa"),
                                        new AdInTypologyValue("6", "Pieghevoli"),
                                        new AdInTypologyValue("8", "BMX"),
                                        new AdInTypologyValue("9", "Scatto fisso e single speed"),
                                        new AdInTypologyValue("10", "Componenti e abbigliamento"),
                                        new AdInTypologyValue("7", "Altre tipologie")
                                ))),
                                new AdInCategory("21", "Collezionismo", "hobby-collezionismo", "18", null, new AdInTypology("hobby_type", CollectionsKt.listOf(
                                        new AdInTypologyValue("1", "Francobolli"),
                                        new AdInTypologyValue("2", "Monete"),
                                        new AdInTypologyValue("3", "Cartoline"),
                                        new AdInTypologyValue("4", "Militaria"),
                                        new AdInTypologyValue("5", "Editoria"),
                                        new AdInTypologyValue("6", "Carte e Schede"),
                                        new AdInTypologyValue("8", "Modellismo"),
                                        new AdInTypologyValue("9", "Modernariato"),
                                        new AdInTypologyValue("10", "Bambole"),
                                        new AdInTypologyValue("7", "Altro")
                                ))),
                                new AdInCategory("100", "Accessori per animali", "accessori-per-animali", "18", null, null)
                        )
                ),
                new AdInMacroCategory("27", "ALTRI ANNUNCI", "vari",
                        CollectionsKt.listOf(
                                new AdInCategory("28", "Altro", "annunci-vari", "27", null, null)
                        )
                )
        );
    }
}
