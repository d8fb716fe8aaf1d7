/*
 * Chooses how paid option groups are fetched and shaped, based on the UI type and a backend
 * toggle, then wraps the result with that type. Each of the three paths asks the promote
 * interactor for the available groups with a variant id. The backend-driven path uses "packages"
 * and the other two use "default". The groups are then formatted with either the groups mapper or
 * the packages formatter. Errors from the interactor pass through unchanged as the Either's left
 * side, since every path maps only the right side.
 */
package it.subito.promote.impl.talvitec

import app.core.Either
import app.features.di.PoUiBeDrivenEnabledToggle
import it.subito.promote.api.PromoteEntryPoint
import it.subito.promote.impl.domain.PromoteInteractor
import it.subito.promote.impl.talvitec.packages.TalviTecInput as PackagesInput
import it.subito.promote.impl.talvitec.packages.TalviTecFormatterImpl

internal class GetFormattedTalviTecUseCaseImpl(
    private val getTalviTecUiUseCase: GetTalviTecUiUseCaseImpl,
    private val formatterUseCase: PaidOptionGroupsMapper,
    private val promoteInteractor: PromoteInteractor,
    private val packagesConverterUseCase: TalviTecFormatterImpl,
    private val backendDrivenUIToggle: PoUiBeDrivenEnabledToggle,
    private val fakeTalviTecDataSource: FakeDoorTalviTecMapper
) : GetFormattedTalviTecUseCase {

    /**
     * Intermediate result of both package paths, so that process can copy its two lists into the
     * public Output next to the ui type.
     */
    private data class PackagesOutput(
        val talviTecGroups: List<FormattedPaidOptionGroup>?,
        val othersPaidOptionGroups: List<FormattedPaidOptionGroup>?
    )

    override suspend fun process(
        input: GetFormattedTalviTecUseCase.Input
    ): Either<Throwable, GetFormattedTalviTecUseCase.Output> {
        val (entryPoint, categoryId, adId, adVersion) = input
        /**
         * The UI type is read once per call. Because the first condition checks ui before the
         * toggle, the toggle is evaluated only when ui is PACKAGES.
         */
        val ui = getTalviTecUiUseCase.execute()

        return when {
            // With the toggle on, the packages are already grouped by the backend
            ui == TalviTecUiType.PACKAGES && backendDrivenUIToggle.evaluate() ->
                fetchRemotePackages(entryPoint, categoryId, adId, adVersion)
                    .map { pkg ->
                        GetFormattedTalviTecUseCase.Output(
                            ui = ui,
                            talviTecGroups = pkg.talviTecGroups,
                            othersPaidOptionGroups = pkg.othersPaidOptionGroups
                        )
                    }

            // Reached for PACKAGES with the toggle off, where the grouping into packages and
            // others is done locally by the packages formatter.
            ui == TalviTecUiType.PACKAGES ->
                fetchLocallyBuiltPackages(entryPoint, categoryId, adId, adVersion)
                    .map { pkg ->
                        GetFormattedTalviTecUseCase.Output(
                            ui = ui,
                            talviTecGroups = pkg.talviTecGroups,
                            othersPaidOptionGroups = pkg.othersPaidOptionGroups
                        )
                    }

            else ->
                fetchStandard(entryPoint, categoryId, adId, adVersion)
                    .map { groups ->
                        GetFormattedTalviTecUseCase.Output(
                            ui = ui,
                            talviTecGroups = groups,
                            othersPaidOptionGroups = null
                        )
                    }
        }
    }

    /**
     * Requests the default variant and lets the packages formatter split it into package groups
     * and other groups. The fake-door groups are appended after the real ones, at most one per
     * list.
     */
    private suspend fun fetchLocallyBuiltPackages(
        entryPoint: PromoteEntryPoint,
        categoryId: String,
        adId: String?,
        adVersion: String?
    ) = promoteInteractor.getAvailableTalviTec(
        adId = adId,
        actionId = adVersion,
        categoryId = categoryId,
        flow = entryPoint,
        variantId = "default"
    ).map { talviTec ->
        val talviTecOutput = packagesConverterUseCase.formatTalviTec(
            input = PackagesInput(
                talviTecGroups = talviTec
            )
        )

        // Each list may get an extra fake group for the category
        val paidOptionGroups = buildList {
            addAll(talviTecOutput.talviTecGroups)
            // A null from findGroup adds nothing, so the list then holds only the formatter's
            // groups.
            fakeTalviTecDataSource.findGroup(
                categoryId = categoryId,
                type = "package"
            )
                ?.also { add(it) }
        }

        val othersPaidOptionGroups = buildList {
            addAll(talviTecOutput.othersPaidOptionGroups)
            fakeTalviTecDataSource.findGroup(
                categoryId = categoryId,
                type = "extra"
            )
                ?.also { add(it) }
        }

        PackagesOutput(
            talviTecGroups = paidOptionGroups,
            othersPaidOptionGroups = othersPaidOptionGroups
        )
    }

    /**
     * Requests the "packages" variant, formats every group with the groups mapper, and splits the
     * result by each group's type.
     */
    private suspend fun fetchRemotePackages(
        entryPoint: PromoteEntryPoint,
        categoryId: String,
        adId: String?,
        adVersion: String?
    ) = promoteInteractor.getAvailableTalviTec(
        adId = adId,
        actionId = adVersion,
        categoryId = categoryId,
        flow = entryPoint,
        variantId = "packages"
    ).map { talviTec ->
        val formattedPaidOptionGroups = formatterUseCase.mapGroups(
            input = PaidOptionGroupsInput(
                paidOptionGroups = talviTec
            )
        )
        // Only the "package" and "extra" types are kept, and a type that never occurs yields an
        // empty list, not null. For example, groups typed package, extra and some third value give
        // one package group and one extra group, and the third group is dropped.
        val (packageGroups, otherExtras) = formattedPaidOptionGroups
            .groupBy { group -> group.group.type }
            .let { map ->
                val preOwnedExtraList = map["package"]
                val extraList = map["extra"]
                preOwnedExtraList.orEmpty() to extraList.orEmpty()
            }

        // Only the package groups are sorted, with PaidOptionComparator. The extras keep the order
        // in which groupBy met them, which is their order from the mapper.
        PackagesOutput(
            talviTecGroups = packageGroups.sortedWith(PaidOptionComparator<FormattedPaidOptionGroup>()),
            othersPaidOptionGroups = otherExtras
        )
    }

    /**
     * Standard path: the default variant formatted as one flat list. Output then sets
     * othersPaidOptionGroups to null.
     */
    private suspend fun fetchStandard(
        entryPoint: PromoteEntryPoint,
        categoryId: String,
        adId: String?,
        adVersion: String?
    ): Either<Throwable, List<FormattedPaidOptionGroup>> = promoteInteractor
        .getAvailableTalviTec(
        adId = adId,
        actionId = adVersion,
        categoryId = categoryId,
        flow = entryPoint,
        variantId = "default"
    )
        .map { paidOptionGroups ->
            formatterUseCase.mapGroups(PaidOptionGroupsInput(paidOptionGroups))
        }
}
