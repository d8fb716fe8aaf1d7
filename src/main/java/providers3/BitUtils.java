package providers3;

public final class BitUtils {

   public BitUtils() {}

   // Returns the 5-bit field of data that starts at bit startIndex (arithmetic shift).
   public static final int extractBits(int data, int startIndex) {
      // Example: data 0x3E0 with startIndex 5 gives 0x1F; the shift uses only startIndex's low
      // five bits.
      return (data >> startIndex) & 0x1F;
   }

   public BitUtils(int i) {}

}
