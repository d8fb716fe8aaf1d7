/*
 * Static lookup from a category id string to the id of the group it belongs to, filled once when
 * the class loads. Each group id maps to itself, for example "2" gives "1" and "1" gives "1". An
 * id not in the table, or null, yields null from the HashMap.
 */
package it.subito.networking.model.search;

import java.util.HashMap;
import java.util.Map;

public class MacroCategoryMap {

    // category id -> macro category id
    private static Map<String, String> map = new HashMap<>();

    static {
        // "0" maps only to itself and no other id points to it.
        map.put("0", "0");

        map.put("1", "1");
        map.put("2", "1");
        map.put("5", "1");
        map.put("3", "1");
        map.put("36", "1");
        map.put("22", "1");
        map.put("34", "1");
        map.put("4", "1");

        map.put("6", "6");
        map.put("7", "6");
        map.put("43", "6");
        map.put("29", "6");
        map.put("30", "6");
        map.put("31", "6");
        map.put("32", "6");
        map.put("33", "6");
        map.put("8", "6");

        map.put("24", "24");
        map.put("26", "24");
        map.put("50", "24");
        map.put("42", "24");
        map.put("25", "24");

        map.put("9", "9");
        map.put("10", "9");
        map.put("44", "9");
        map.put("11", "9");
        map.put("40", "9");
        map.put("12", "9");

        map.put("13", "13");
        map.put("14", "13");
        map.put("37", "13");
        map.put("15", "13");
        map.put("16", "13");
        map.put("17", "13");

        map.put("18", "18");
        map.put("23", "18");
        map.put("19", "18");
        map.put("38", "18");
        map.put("39", "18");
        map.put("20", "18");
        map.put("41", "18");
        map.put("21", "18");

        map.put("27", "27");
        map.put("28", "27");

    }

    /**
     * Callers must handle null for unknown ids. The private map is written only by the static
     * block above, so results do not change after class loading.
     */
    public static String getMacroCategory(String category) {
        return map.get(category);
    }
}
