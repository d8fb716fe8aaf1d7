package search3;

import org.jetbrains.annotations.NotNull;

public interface ProvinceProvider {

    /**
     * Implementations must return a non-null Province.
     */
    @NotNull
    Province getProvince();

}
