package app.promote.infomapping;

import app.event.Transformer;

import it.subito.promote.api.model.PaidOptionGroup;
import it.subito.promote.impl.talvitec.infobottomsheet.TalviTecGroupInfo;

import org.jetbrains.annotations.NotNull;

/**
 * Converts a non-null PaidOptionGroup into the TalviTecGroupInfo shown in the info bottom
 * sheet.
 */
public interface TalviTecGroupMapper extends Transformer<PaidOptionGroup, TalviTecGroupInfo> {

    TalviTecGroupInfo toGroupInfo(@NotNull PaidOptionGroup talviTecGroup);

}
