/*
 * Computes the accepted legacy category ids. It takes every category id from
 * MacroCategoryRepository and drops the ones listed by the disabled-categories toggle. It then
 * adds back a fixed set of ids that stays accepted whatever the toggle says. visibleIds is built
 * once, at construction, so an existing instance never sees later toggle results.
 */
package categories

import adin.model.AcceptedLegacyCategoriesRepository
import renravel.AdInDisabledLegacyCategoriesToggle
import ads2.Category2

class LegacyCategoryFilter(
    legacyCategoryRepository: MacroCategoryRepository,
    adInDisabledLegacyCategoriesToggle: AdInDisabledLegacyCategoriesToggle,
) : AcceptedLegacyCategoriesRepository {
    /**
     * These ids stay visible even if the toggle lists them, because union adds them back after the
     * filter.
     */
    private val fixedIds =
        setOf(
            Category2.AUTO.id,
            Category2.ACCESSORI_AUTO.id,
            Category2.MOTO.id,
            Category2.ACCESSORI_MOTO.id,
            Category2.NAUTICA.id,
            Category2.CARAVAN_CAMPER.id,
            Category2.VEICOLI_COMMERCIALI.id,

            Category2.APPARTAMENTI.id,
            Category2.CAMERE_POSTI_LETTO.id,
            Category2.VILLE_SINGOLE_SCHIERA.id,
            Category2.TERRENI_RUSTICI.id,
            Category2.GARAGE_BOX.id,
            Category2.LOFT_MANSARDE.id,
            Category2.CASE_VACANZA.id,
            Category2.UFFICI_LOCALI_COMMERCIALI.id,

            Category2.OFFERTE_LAVORO.id,
            Category2.SERVIZI.id,
            Category2.CANDIDATI_CERCALAVORO.id,
            Category2.ATTREZZATURE_LAVORO.id,

            Category2.INFORMATICA.id,
            Category2.CONSOLE_VIDEOGIOCHI.id,
            Category2.AUDIO_VIDEO.id,
            Category2.FOTOGRAFIA.id,
            Category2.TELEFONIA.id,

            Category2.ARREDAMENTO_CASALINGHI.id,
            Category2.ELETTRODOMESTICI.id,
            Category2.GIARDINO_FAI_DA_TE.id,
            Category2.ABBIGLIAMENTO_ACCESSORI.id,
            Category2.TUTTO_PER_BAMBINI.id,
            Category2.ANIMALI.id,
            Category2.MUSICA_FILM.id,
            Category2.LIBRI_RIVISTE.id,
            Category2.STRUMENTI_MUSICALI.id,
            Category2.SPORTS.id,
            Category2.BICICLETTE.id,
            Category2.COLLEZIONISMO.id,
            Category2.ALTRO.id,
        )

    /**
     * Repository order comes first, then any fixed ids not already present, and evaluate() runs
     * once per repository id. Example: repository ids [x, y] and toggle [y] keep [x], and union
     * then appends the fixed ids in their declared order.
     */
    override val visibleIds =
        LinkedHashSet<String>().apply {
            addAll(
                legacyCategoryRepository.categories.map { it.id }
                    .filterNot { it in adInDisabledLegacyCategoriesToggle.evaluate() }
                    .union(fixedIds)
            )
        }
}
