/*
 * Turns digests into hex text. md5Hex hashes a byte array with MD5 and pads each byte through
 * toHex into lowercase hex. sha256Hex hashes a string's default-charset bytes and formats them as
 * uppercase hex. The results are 32 and 64 characters long.
 */
package app.oauth;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {
    public static String md5Hex(byte[] bytes) {
        String str = null;
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(bytes);
            bytes = messageDigest.digest();
            str = toHex(bytes, "");
        } catch (NoSuchAlgorithmException ex) {
            throw new RuntimeException(ex);
        }
        return str;
    }

    private static byte[] sha256Bytes(String in) {
        byte[] bytes = null;
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {

            e.printStackTrace();
        }
        digest.reset();
        bytes = digest.digest(in.getBytes());
        return bytes;
    }

    private static String toHex(byte[] length, String separator) {
        StringBuilder hexString = new StringBuilder();

        for (int i = 0; i < length.length; i++) {
            // Masking with 0xFF maps a byte to 0 to 255, and values below 16 come back as one
            // digit, so a zero is prepended: byte 10 gives "0a" and byte -1 gives "ff".
            if (Integer.toHexString(0xFF & length[i]).length() == 1) {

                hexString.append("0").append(Integer.toHexString(0xFF & length[i]));

            } else {

                hexString.append(Integer.toHexString(0xFF & length[i]));

            }
        }

        return hexString.toString();
    }

    public static String sha256Hex(String input) {
        byte[] sha256Bytes = sha256Bytes(input);
        // BigInteger with signum 1 reads the 32 bytes as an unsigned number and drops leading zero
        // bytes; the zero-padded width of 64 puts them back, so a digest starting with 0x00 still
        // starts with "00".
        return String.format("%0" + (sha256Bytes.length * 2) + "X", new BigInteger(1, sha256Bytes));
    }
}
