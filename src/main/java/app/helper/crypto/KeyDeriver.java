package app.helper.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Derives key bytes from a seed alone, in place of a seeded SHA1PRNG, so the same seed gives the
 * same key on every platform. Block i of the key is SHA-1(SHA-1(seed) + i).
 */
class KeyDeriver {

    static byte[] toKeyBytes(byte[] seed, int size) {
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            byte[] state = sha1.digest(seed);
            byte[] key = new byte[size];
            for (int done = 0, counter = 0; done < size; counter++) {
                sha1.update(state);
                sha1.update((byte) counter);
                byte[] block = sha1.digest();
                int length = Math.min(block.length, size - done);
                System.arraycopy(block, 0, key, done, length);
                done += length;
            }
            return key;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("SHA-1 is missing", e);
        }
    }
}
