/*
 * Thin wrapper over one CompanyReferent that exposes a name string and a contact check, both read
 * from the referent.
 */
package app.shops;

import it.subito.shops.api.models.CompanyReferent;

public final class CompanyReferentInfo {
    private CompanyReferent referent;

    public CompanyReferentInfo(CompanyReferent companyReferent) {
        this.referent = companyReferent;
    }

    public final String getName() {
        return this.referent.getAvatar();
    }

    public final boolean hasContact() {
        // True whenever the job title is non-null, even if it is empty. A null referent makes both
        // methods throw NullPointerException.
        return this.referent.getJobTitle() != null;
    }
}
