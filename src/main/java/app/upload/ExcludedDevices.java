/*
 * Holds a fixed list of device model names, matched against Build.MODEL by ImageCaptureIntents,
 * for which the image chooser leaves out the camera option.
 */
package app.upload;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class ExcludedDevices {

    /**
     * Built once at class load; matching is an exact, case-sensitive contains(), so an entry
     * listed twice behaves the same as one listed once.
     */
    @NotNull
    private static final ArrayList<String> EXCLUDED_MODELS =
            CollectionsKt.arrayListOf(
                    "DRA-L01",
                    "DRA-L21",
                    "DRA-LX2",
                    "DRA-LX3",
                    "AUM-AL00",
                    "AUM-AL20",
                    "AUM-L29",
                    "AUM-L33",
                    "AUM-TL00",
                    "AUM-TL20",
                    "DUA-L22",
                    "HUAWEI TAG-L01",
                    "HUAWEI TAG-L03",
                    "HUAWEI TAG-L13",
                    "HUAWEI TAG-L21",
                    "HUAWEI TAG-L22",
                    "HUAWEI TAG-L23",
                    "POT-LX1",
                    "POT-LX1AF",
                    "POT-LX3",
                    "STK-LX1",
                    "POT-LX1AF",
                    "POT-LX3",
                    "JSN-L21",
                    "JSN-L22",
                    "JSN-L23",
                    "ARE-L22HN",
                    "JSN-L42",
                    "MYA-L11",
                    "DUB-LX1");

    @NotNull
    public static ArrayList<String> getExcludedModels() {
        // Returns the shared list itself rather than a copy, so a caller that adds or removes
        // entries changes the exclusion for every later lookup.
        return EXCLUDED_MODELS;
    }
}
