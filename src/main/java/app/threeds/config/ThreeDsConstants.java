/*
 * Holds shared constants: a fixed list of version strings, short flag and code values stored as
 * char arrays, an empty char array, and two mutable static strings.
 */
package app.threeds.config;

import java.util.Arrays;
import java.util.List;

public class ThreeDsConstants {

    /**
     * Arrays.asList gives a fixed-size list: set works, but add and remove throw.
     */
    public static final List<String> SUPPORTED_VERSIONS = Arrays.asList("2.1.0", "2.2.0");

    /**
     * Each array is a single shared instance, so a write into one is seen by every user.
     */
    public static final char[] FLAG_YES = "Y".toCharArray();
    public static final char[] FLAG_YES_ALT = "Y".toCharArray();
    public static final char[] FLAG_NO = "N".toCharArray();

    public static final char[] CODE_01 = "01".toCharArray();
    public static final char[] CODE_06 = "06".toCharArray();
    public static final char[] EMPTY_CHARS = new char[0];

    /**
     * Not final, so any code can reassign these values at runtime.
     */
    public static String SDK_VERSION_ID = "3DS_LOA_SDK_CACC_020100_00063";
    public static String SDK_VERSION = "2.2.7-5";
}
