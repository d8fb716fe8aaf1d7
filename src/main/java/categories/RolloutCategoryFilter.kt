/*
 * Computes the category ids accepted for the rollout flow. These are the leaf ids from
 * FlatCategoryRepository that the rollout toggle lists, plus a fixed set that is always included.
 * visibleIds is built once, at construction, so later toggle results are not seen by an existing
 * instance.
 */
package categories

import adin.model.AcceptedRolloutCategoriesRepository
import renravel.AdInRolloutNewFlowCategoriesToggle
import ads2.Category2

class RolloutCategoryFilter(
    rolloutCategoryRepository: FlatCategoryRepository,
    rolloutNewFlowCategoriesToggle: AdInRolloutNewFlowCategoriesToggle,
) : AcceptedRolloutCategoriesRepository {
    /**
     * These ids are included whether or not the toggle lists them.
     */
    private var rolloutIds =
        setOf(
            Category2.ARREDAMENTO_CASALINGHI.id,
            Category2.LIBRI_RIVISTE.id,
            Category2.ACCESSORI_PER_ANIMALI.id,
            Category2.GIARDINO_FAI_DA_TE.id,
            Category2.MUSICA_FILM.id,
            Category2.COLLEZIONISMO.id,
            Category2.ELETTRODOMESTICI.id,
            Category2.STRUMENTI_MUSICALI.id,
            Category2.FOTOGRAFIA.id,
            Category2.BICICLETTE.id,
            Category2.CONSOLE_VIDEOGIOCHI.id,
            Category2.INFORMATICA.id,
            Category2.AUDIO_VIDEO.id,
            Category2.TELEFONIA.id,
            Category2.ABBIGLIAMENTO_ACCESSORI.id,
            Category2.TUTTO_PER_BAMBINI.id,
            Category2.SPORTS.id,
            Category2.ACCESSORI_AUTO.id,
            Category2.ACCESSORI_MOTO.id,
        )

    override val visibleIds =
        LinkedHashSet<String>().apply {
            // Here the toggle acts as an allow list, and evaluate() runs once per leaf id.
            // Example: leaves [p, q] with toggle [q] keep {q}, and union then appends the fixed
            // ids not already present.
            val ids =
                rolloutCategoryRepository.categories.map { it.id }
                    .toMutableList()
                    .filter { id -> id in rolloutNewFlowCategoriesToggle.evaluate() }.toSet()
                    .union(rolloutIds)
            clear()
            addAll(ids)
        }
}
