package com.ixleria.common.rest;

import com.ixleria.core.CoreConfiguration;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Symmetric encryption of the strings that go over the wire encrypted, as Base64 text, with the key that the
 * Core Services settings hold.
 */
public class EncryptionHelper
{
	/**
	 * The key is read from the settings on every call, so a changed config dir takes effect at
	 * once. Its UTF-8 bytes must number 16, 24 or 32. For example, a 16-character ASCII key gives
	 * AES-128; any other length fails in init.
	 */
	private static SecretKeySpec getKey() throws IOException
	{
		return new SecretKeySpec(CoreConfiguration.getEncryptionKey().getBytes(StandardCharsets.UTF_8), "AES");
	}

	/**
	 * Both methods must use the same transformation string and key, or text encrypted earlier can
	 * no longer be read.
	 */
	public static String quickEncrypt(String value) throws Exception
	{
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, getKey());
		return Base64.getEncoder().encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)));
	}

	public static String quickDecrypt(String value) throws Exception
	{
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, getKey());
		return new String(cipher.doFinal(Base64.getDecoder().decode(value)), StandardCharsets.UTF_8);
	}
}
