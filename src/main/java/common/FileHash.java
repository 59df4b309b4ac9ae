/*
 * Streams a file through SHA-256 in fixed-size chunks and turns the digest into a hex string. Any
 * read or digest failure gives "".
 */
package common;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * File checksums.
 */
public final class FileHash {
    private FileHash() {
    }

    /** The SHA-256 of the file as lower-case hex, or "" when it is null or cannot be read. */
    public static String sha256(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // Reading in 8192-byte blocks keeps memory use fixed whatever the file size; only the
            // n bytes actually read are hashed.
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                digest.update(buf, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // The & 0xff mask turns a signed byte into 0..255, and %02x pads it to two digits:
                // -1 becomes "ff" and 10 becomes "0a". This yields 64 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            // Callers cannot tell a read failure from a missing file, since both return "".
            return "";
        }
    }
}
