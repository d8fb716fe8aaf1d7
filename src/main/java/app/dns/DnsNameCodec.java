/*
 * Converts domain names between dotted strings and the DNS wire format. In that format each label
 * is a length byte followed by its bytes, and a zero byte ends the name. readName() reads labels
 * from a stream, and when it meets a compression pointer it hands the rest to
 * readCompressedName(), which works on the whole message buffer. A set of visited offsets is
 * carried through the recursion, so a pointer loop throws an exception instead of recursing
 * forever.
 */
package app.dns;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.IDN;
import java.util.HashSet;

public final class DnsNameCodec {
    // Reads a DNS name from the stream; compression pointers are resolved against buf.
    public static String readName(DataInputStream inputStream, byte[] buf) throws IOException {
        int byteValue = inputStream.readUnsignedByte();
        // When the top two bits are both set, the byte starts a two-byte pointer. The low six bits
        // and the next byte form a 14-bit offset: for example, bytes 0xC0 0x0C give offset 12.
        if ((byteValue & 192) == 192) {
            int offset = (((byteValue & 63) << 8) + inputStream.readUnsignedByte());
            HashSet<Integer> offsets = new HashSet<Integer>();
            offsets.add(offset);
            return DnsNameCodec.readCompressedName(buf, offset, offsets);
        }
        if (byteValue == 0) {
            return "";
        }
        byte[] buffer = new byte[byteValue];
        inputStream.readFully(buffer);
        // The label bytes are decoded with the default charset, and then IDN converts
        // ASCII-encoded labels to Unicode.
        String part = IDN.toUnicode(new String(buffer));
        String end = DnsNameCodec.readName(inputStream, buf);
        if (end.length() > 0) {
            return part + "." + end;
        }
        return part;
    }

    // Follows compression pointers within buf, rejecting offsets already visited.
    public static String readCompressedName(byte[] buf, int offset, HashSet<Integer> offsets) {
        if (offset < 0 || offset >= buf.length) {
            throw new IllegalStateException("Name offset out of bounds.");
        }
        byte b = buf[offset];
        int value = b & 255;
        if ((b & 192) == 192) {
            if (offset + 1 >= buf.length) {
                throw new IllegalStateException("Truncated compression pointer.");
            }
            offset = ((b & 63) << 8) + (buf[offset + 1] & 255);
            // A pointer is followed only if its target was never visited. So A pointing to B,
            // which points back to A, fails on the second hop.
            if (offsets.contains(offset)) {
                throw new IllegalStateException("Cyclic offsets detected.");
            }
            offsets.add(offset);
            return DnsNameCodec.readCompressedName(buf, offset, offsets);
        }
        if (value == 0) {
            return "";
        }
        // All of the label's bytes must fit after its length byte. For example, with 10 bytes in
        // buf, a label at offset 5 may be at most 4 bytes long.
        if (value > buf.length - offset - 1) {
            throw new IllegalStateException("Label length out of bounds.");
        }
        String part = new String(buf, offset + 1, value);
        String end = DnsNameCodec.readCompressedName(buf, offset + 1 + value, offsets);
        if (end.length() > 0) {
            return part + "." + end;
        }
        return part;
    }

    // Encodes a name as length-prefixed ASCII labels terminated by a zero byte.
    public static byte[] encodeName(String name) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream(64);
        DataOutputStream output = new DataOutputStream(baos);
        // Splits on the ASCII dot and on three Unicode full-stop characters.
        String[] stringArray = name.split("[.\u3002\uff0e\uff61]");
        for (String nameSection : stringArray) {
            String nameSectionIDN = IDN.toASCII(nameSection);
            byte[] sectionBytes = nameSectionIDN.getBytes();
            // Writes each label's byte length before the label, so the name a.bc becomes the bytes
            // 1, a, 2, b, c, 0.
            output.writeByte(sectionBytes.length);
            output.write(sectionBytes);
        }
        output.writeByte(0);
        output.flush();
        return baos.toByteArray();
    }
}
