/*
 * Turns text into Base64 of its deflated bytes and back; decompress reverses compress. Both
 * convert between String and bytes with the platform default charset, and each call owns and ends
 * its own Deflater or Inflater.
 */
package app.codec;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import org.apache.commons.codec.binary.Base64;

public final class Codec {
  public static String compress (@NonNull String text) throws IOException {
    final byte[] input = text.getBytes();
    final Deflater deflater = new Deflater();
    deflater.setInput(input);
    try (final ByteArrayOutputStream baos = new ByteArrayOutputStream(input.length)) {
      // Marking input complete first lets deflate flush all output, so finished() turns true and
      // the loop ends.
      deflater.finish();
      final byte[] byteBuffer = new byte[32768];
      while (!deflater.finished()) {
        final int count = deflater.deflate(byteBuffer);
        baos.write(byteBuffer, 0, count);
      }
      final byte[] compressedBytes = baos.toByteArray();
      if (compressedBytes != null) {
        final byte[] bytes = Base64.encodeBase64(compressedBytes);
        return new String(bytes);
      }
      return "";
    } finally {
      deflater.end();
    }
  }

  public static String decompress (@NonNull String text) throws Exception {
    final byte[] decoded = Base64.decodeBase64(text.getBytes());
    final Inflater inflater = new Inflater();
    inflater.setInput(decoded);
    try (final ByteArrayOutputStream baos = new ByteArrayOutputStream(decoded.length)) {
      final byte[] byteBuffer = new byte[32768];
      while (!inflater.finished()) {
        final int count = inflater.inflate(byteBuffer);
        // Zero output while more input or a dictionary is needed means the data stopped early;
        // throwing prevents an endless loop.
        if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
          throw new IOException("Compressed data is incomplete");
        }
        baos.write(byteBuffer, 0, count);
      }
      // Decodes with the default charset, matching getBytes in compress.
      return baos.toString();
    } finally {
      inflater.end();
    }
  }
}
