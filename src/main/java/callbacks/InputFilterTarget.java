/*
 * Lets callers install an array of Android InputFilters on whatever implements it.
 */
package callbacks;

import android.text.InputFilter;

public interface InputFilterTarget {
    void setFilters(InputFilter[] filters);
}
