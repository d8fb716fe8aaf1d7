package it.subito.networking;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Base64;

import com.google.gson.Gson;

import it.subito.networking.model.account.Login;
import it.subito.networking.utils.ClientIdProvider;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps the login and user id in private preferences. Both the preference keys and the values are
 * encrypted with a key derived from clientId.
 */
public class DefaultLoginManager implements LoginManager {

	private final String loginKey;
	private final String userIdKey;
	private final SharedPreferences prefs;

	private final Gson gson = new Gson();
	private String clientId;

	private Login login;

	public DefaultLoginManager(@NonNull Context context) {

		clientId = ClientIdProvider.getClientId(context);

		prefs = context.getApplicationContext().getSharedPreferences(context.getString(R.string.login_prefs), Context.MODE_PRIVATE);

		// clientId must already be set here, because the preference keys are derived from it. A
		// different client id makes existing entries unreachable.
		loginKey = encryptLocal("DefaultLoginManager.login");
		userIdKey = encryptLocal("DefaultLoginManager.user_id");
	}

	/**
	 * Decrypt string using AES algorithm.
	 *
	 * @param password the password used to encrypt/decrypt the string
	 * @param string   string to be decrypted
	 * @return the decrypted string
	 */
	private static String decrypt(String password, String string) {
		try {
			// create key
			SecretKey key = deriveKey(password.getBytes());

			// create cipher
			Cipher c = Cipher.getInstance("AES");
			// Base64 flags must match those used in encrypt (NO_WRAP | URL_SAFE), or decoding
			// fails.
			c.init(Cipher.DECRYPT_MODE, key);

			// decode with base64 to get bytes
			byte[] dec = Base64.decode(string.getBytes(), Base64.NO_WRAP | Base64.URL_SAFE);

			// decrypt
			byte[] utf8 = c.doFinal(dec);

			// create new string
			return new String(utf8);
		} catch (Exception e) {
			// Any cipher, padding or Base64 failure, such as a value written under another client
			// id, surfaces as a RuntimeException.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Encrypt string using AES algorithm.
	 *
	 * @param password the password to use in AES algorithm
	 * @param string   string to be encrypted
	 * @return encrypted string
	 */
	private static String encrypt(String password, String string) {
		try {
			// create key
			SecretKey key = deriveKey(password.getBytes());

			// create cipher
			Cipher c = Cipher.getInstance("AES");
			c.init(Cipher.ENCRYPT_MODE, key);

			// encrypt
			byte[] utf8 = c.doFinal(string.getBytes());

			// encode with base64
			return Base64.encodeToString(utf8, Base64.NO_WRAP | Base64.URL_SAFE);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * @param bytes the bytes to derive a secret key from
	 * @return secret key for AES algorithm
	 * @throws NoSuchAlgorithmException    for the key derivation
	 */
	private static SecretKey deriveKey(byte[] bytes) throws NoSuchAlgorithmException, InvalidKeySpecException {
		MessageDigest digest = MessageDigest.getInstance("MD5");
		// The digest is always 16 bytes, giving a 128-bit AES key whatever the password length.
		byte[] key = digest.digest(bytes);
		return new SecretKeySpec(key, "AES");
	}

	/**
	 * Decrypt local strings.
	 */
	public String decryptLocal(String string) {
		return decrypt(clientId, string);
	}

	/**
	 * Encrypt local strings.
	 */
	public String encryptLocal(String string) {
		return encrypt(clientId, string);
	}

	@Override
	@Nullable
	public Login getLogin() {
		try {
			// Returns null when nothing is stored. If the key holds a non-string, the
			// ClassCastException path returns the last cached login.
			String loginString = prefs.getString(loginKey, null);
			if (loginString == null) {
				return null;
			}
			this.login = gson.fromJson(decryptLocal(loginString), Login.class);
		} catch (ClassCastException e) {
			// stored value is not a string; fall back to the cached login
		}
		return login;
	}

	@Override
	public void setLogin(@Nullable Login newLogin) {
		// An equal login skips the preference write, but the in-memory cache is updated in every
		// case.
		Login oldLogin = login;
		if (newLogin == null) {
			prefs.edit().remove(loginKey).apply();
		} else if (!newLogin.equals(oldLogin)) {
			prefs.edit().putString(loginKey, encryptLocal(gson.toJson(newLogin))).apply();
		}
		login = newLogin;
	}

	@Override
	@Nullable
	public String getUserId() {
		// This is not cached, so every call reads and decrypts the stored value.
		String encryptedUserId = prefs.getString(userIdKey, null);
		return encryptedUserId != null ? decryptLocal(encryptedUserId) : null;
	}

	@Override
	public void setUserId(@Nullable String id) {
		if (id == null) {
			prefs.edit().remove(userIdKey).apply();
		} else {
			prefs.edit().putString(userIdKey, encryptLocal(id)).apply();
		}
	}

	@Override
	public boolean isAutoLogin() {
		return false;
	}
}
