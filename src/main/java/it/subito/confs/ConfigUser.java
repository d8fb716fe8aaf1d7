/*
 * Encrypts strings with AES and returns URL-safe Base64 text, using a key derived from the device
 * id plus a fixed suffix. The constructor sets the passphrase first and then encrypts three fixed
 * labels with it, so those fields hold their encrypted forms from construction onward.
 */
package it.subito.confs;

import android.content.Context;
import android.util.Base64;

import it.subito.android.AppIdentity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class ConfigUser {

    private String passphrase;
    private final String encryptedAccount;
    private final String encryptedPassword;
    private final String encryptedUsername;
    public ConfigUser(Context context) {
        passphrase = AppIdentity.getDeviceId(context) + "_bananapp";
        encryptedAccount = encryptValue("account");
        encryptedPassword = encryptValue("password");
        encryptedUsername = encryptValue("username");
    }

    /**
     * MD5 always yields 16 bytes, so a passphrase of any length becomes a 128-bit AES key.
     */
    public static SecretKey deriveKey(byte[] passphrase)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        MessageDigest md = MessageDigest
                .getInstance("MD5");
        byte[] key = md.digest(passphrase);

        SecretKey secret = new SecretKeySpec(key, "AES");

        return secret;
    }

    private static String encrypt(String passPhrase, String text) {
        SecretKey key = null;
        try {
            // getBytes uses the platform default charset for both the passphrase and the text, and
            // any failure is rethrown unchecked.
            key = deriveKey(passPhrase.getBytes());
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, key);

            byte[] encoded = cipher.doFinal(text.getBytes());
            // URL_SAFE and NO_WRAP produce a single line containing no '+' or '/'.
            return Base64.encodeToString(encoded,
                    Base64.URL_SAFE | Base64.NO_WRAP);
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public String encryptValue(String valueToEncrypt){
        return encrypt(passphrase, valueToEncrypt);
    }
}
