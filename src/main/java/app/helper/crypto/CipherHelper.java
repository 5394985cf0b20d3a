/*
 * Encrypts and decrypts strings with AES under a key derived from a fixed Base64-encoded seed,
 * exchanging ciphertext as uppercase hex. The outer decrypt and encrypt decode the seed through
 * Base64Helper and pass it to AesCipher, which picks a scheme by API level. Above API 23 it uses
 * CBC/PKCS5 with a zero IV and a key from KeyDeriver. Otherwise it uses the provider's default AES
 * transformation with a key drawn from a seeded SHA1PRNG. Both directions branch on the same
 * check, and the outer methods turn any failure into null.
 */
package app.helper.crypto;

import android.os.Build;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherHelper {

    /**
     * Decoded again on every call and used as the seed for both encryption and decryption.
     */
    static final String Base64Seed = "U01BUlRJU0FOV0lMTEZPVU5EWU9VJCNAIyRAISMjQCEhQEBAIQ==";
    public static class AesCipher {
        private static final String CIPHER_NAME = "AES";
        private static final String RANDOM_NAME = "SHA1PRNG";

        /**
         * Above API 23 the IV-based scheme is used, otherwise the legacy one. encrypt makes the
         * same test, so the two directions stay paired.
         */
        public static String decrypt(String seed, String textHex) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                return decryptWithIv(seed, textHex);
            } else {
                return decryptLegacy(seed, textHex);
            }
        }
        public static String decryptLegacy(String seed, String textHex) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
            // Hex becomes bytes, the key is regenerated from the seed, and the plaintext bytes are
            // read with the platform charset.
            return new String(decryptRaw(deriveKeyBytes(seed.getBytes()), hexToBytes(textHex)));
        }
        public static String decryptWithIv(String seed, String textHex) {
            // The IV and key are rebuilt exactly as encryptWithIv builds them, which decryption
            // needs.
            byte[] iv = zeroIv();
            byte[] encryptedBinary = hexToBytes(textHex);
            SecretKey secretKey = buildSecretKey(seed, 16);
            byte[] decryptedBinary = decryptCbc(encryptedBinary, iv, secretKey);
            return new String(decryptedBinary);
        }

        public static String encrypt(String seed, String cleartext) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                return encryptWithIv(seed, cleartext);
            }
            return encryptLegacy(seed, cleartext);
        }

        public static String encryptLegacy(String seed, String cleartext) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
            return bytesToHex(encryptRaw(deriveKeyBytes(seed.getBytes()), cleartext.getBytes()));
        }
        public static String encryptWithIv(String seed, String cleartext) {
            byte[] iv = zeroIv();
            int ivSize = 16;
            SecretKey secretKey = buildSecretKey(seed, ivSize);
            byte[] encryptedBinary = encryptWithKey(cleartext.getBytes(), iv, secretKey);
            return bytesToHex(encryptedBinary);
        }
        /**
         * Seeding SHA1PRNG before it yields any output makes the 128-bit key repeatable for a
         * given seed, so decryptLegacy can rebuild the key encryptLegacy used. If the named
         * provider is absent, NoSuchProviderException is thrown.
         */
        public static byte[] deriveKeyBytes(byte[] seed) throws NoSuchAlgorithmException, NoSuchProviderException {
            KeyGenerator kgen = KeyGenerator.getInstance(CIPHER_NAME);
            SecureRandom sr = SecureRandom.getInstance(RANDOM_NAME, "Crypto");
            sr.setSeed(seed);
            kgen.init(128, sr);
            return kgen.generateKey().getEncoded();
        }
        private static byte[] encryptRaw(byte[] keyBytes, byte[] cleartextBytes) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, CIPHER_NAME);
            // Only the algorithm name is given, so the provider's default mode and padding apply;
            // decryptRaw must request the same name.
            Cipher cipher = Cipher.getInstance(CIPHER_NAME);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            return cipher.doFinal(cleartextBytes);
        }
        private static byte[] encryptWithKey(byte[] cleartextBytes, byte[] iv, SecretKey aeskey) {
            return cipherCbc(cleartextBytes, aeskey, iv, true);
        }
        private static byte[] decryptRaw(byte[] keyBytes, byte[] ciphertextBytes) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, CIPHER_NAME);
            Cipher cipher = Cipher.getInstance(CIPHER_NAME);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return cipher.doFinal(ciphertextBytes);
        }
        private static String bytesToHex(byte[] data) {
            if (data == null) return "";
            // Two hex digits per byte make the output twice the input length; null gives an empty
            // string.
            StringBuffer strbuf = new StringBuffer(data.length * 2);
            for (int i = 0; i < data.length; i++) {
                appendHexByte(strbuf, data[i]);
            }
            return strbuf.toString();
        }
        private static byte[] hexToBytes(String textHex) {
            // Each pair of hex digits becomes one byte, so "0AFF" gives {10, -1}; an odd trailing
            // digit is dropped.
            byte[] cipherBytes = new byte[textHex.length() / 2];
            for (int i = 0; i < cipherBytes.length; i++) {
                String hex = textHex.substring(2 * i, 2 * i + 2);
                cipherBytes[i] = Integer.valueOf(hex, 16).byteValue();
            }
            return cipherBytes;
        }
        private static SecretKey buildSecretKey(String seed, int ivSize) {
            byte[] seedBytes = seed.getBytes();
            byte[] keyBytes = KeyDeriver.toKeyBytes(seedBytes, ivSize);
            return new SecretKeySpec(keyBytes, CIPHER_NAME);
        }
        private static byte[] decryptCbc(byte[] cipherBytes, byte[] iv, SecretKey secretKey) {
            return cipherCbc(cipherBytes, secretKey, iv, false);
        }
        /**
         * Checked crypto exceptions are rethrown unchecked, so the IV-based methods declare none;
         * the outer decrypt and encrypt still catch them as Exception.
         */
        private static byte[] cipherCbc(byte[] inputBytes, SecretKey secretKey, byte[] iv, boolean isEncrypt) {
            try {
                byte[] decryptedBinary = null;
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                int mode = isEncrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE;
                AlgorithmParameterSpec algoSpec = new IvParameterSpec(iv);
                cipher.init(mode, secretKey, algoSpec);
                decryptedBinary = cipher.doFinal(inputBytes);
                return decryptedBinary;
            } catch (GeneralSecurityException e) {
                throw new RuntimeException("This is unconceivable!", e);
            }
        }
        private static byte[] zeroIv() {
            // A fresh zeroed 16-byte array, the AES block size; encryption and decryption must use
            // the same IV.
            return new byte[16];
        }
        private static void appendHexByte(StringBuffer strbuf, byte data) {
            final char[] hex = "0123456789ABCDEF".toCharArray();
            // Appends the high nibble, then the low one. Masking with 0x0F drops sign extension,
            // so byte -1 appends "FF".
            strbuf.append(hex[(data >> 4) & 0x0F]);
            strbuf.append(hex[data & 0x0F]);
        }
    }
    /**
     * Returns null instead of throwing when seed decoding, key setup or decryption fails, so
     * callers must check for null.
     */
    public static String decrypt(String cipertext) {
        try {
            final String SEED = Base64Helper.decodeBase64(Base64Seed);
            return AesCipher.decrypt(SEED, cipertext);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Works like decrypt: uppercase hex on success, null on any failure.
     */
    public static String encrypt(String input) {
        try {
            final String SEED = Base64Helper.decodeBase64(Base64Seed);
            return AesCipher.encrypt(SEED, input);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
