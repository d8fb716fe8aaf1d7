/*
 * Holds twenty-two public int arrays, attrIds01 to attrIds22, with one to eleven entries each. The
 * fields are neither final nor copied on access, so any code can swap an array or change an
 * element, and every reader then sees that change. Within every array the values rise strictly
 * from first to last.
 */
package ui.attrs;

public final class StyleableIds {
    /**
     * One of four two-entry arrays, along with attrIds15, attrIds19 and attrIds21.
     */
    public static int[] attrIds01 = {2130968682, 2130968683};
    public static int[] attrIds02 = {2130968678, 2130968679, 2130968687, 2130968692};
    public static int[] attrIds03 = {2130968747, 2130968748, 2130968749, 2130968750, 2130968751};
    public static int[] attrIds04 = {2130969112, 2130969941, 2130969942, 2130969943};
    /**
     * One of two single-entry arrays; the other is attrIds08.
     */
    public static int[] attrIds05 = {2130968815};
    public static int[] attrIds06 = {2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807};
    public static int[] attrIds07 = {2130968809, 2130968810, 2130968811, 2130968812};
    public static int[] attrIds08 = {2130968842};
    /**
     * The longest array, with eleven consecutive values.
     */
    public static int[] attrIds09 = {2130970591, 2130970592, 2130970593, 2130970594, 2130970595, 2130970596, 2130970597, 2130970598, 2130970599, 2130970600, 2130970601};
    public static int[] attrIds10 = {2130969474, 2130969475, 2130969476, 2130969477, 2130969479, 2130969480, 2130969481, 2130969482, 2130970064};
    public static int[] attrIds11 = {2130969881, 2130969882, 2130969883, 2130969884, 2130969885, 2130969886, 2130969887, 2130969888};
    public static int[] attrIds12 = {2130969938, 2130969939, 2130969940};
    public static int[] attrIds13 = {2130969982, 2130969983, 2130969984};
    public static int[] attrIds14 = {2130969011, 2130969012, 2130969013, 2130969014, 2130969015};
    public static int[] attrIds15 = {2130969322, 2130970039};
    /**
     * Nine entries, the same count as attrIds10; these two are the second longest.
     */
    public static int[] attrIds16 = {2130968676, 2130968677, 2130968691, 2130969054, 2130969244, 2130969288, 2130970271, 2130970303, 2130970304};
    public static int[] attrIds17 = {2130970012, 2130970013, 2130970014, 2130970015};
    public static int[] attrIds18 = {2130970043, 2130970044, 2130970045, 2130970046, 2130970047};
    public static int[] attrIds19 = {2130969317, 2130970071};
    public static int[] attrIds20 = {2130969318, 2130969319, 2130969320};
    public static int[] attrIds21 = {2130970252, 2130970257};
    public static int[] attrIds22 = {2130969273, 2130969275, 2130969277};
}
