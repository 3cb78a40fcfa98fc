package com.ixleria.common.rest;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Symmetric encryption of the strings that go over the wire encrypted, as Base64 text.
 */
public class EncryptionHelper
{
	private static final SecretKeySpec KEY = new SecretKeySpec(
			"ixleria-cwf-key!".getBytes(StandardCharsets.UTF_8), "AES");

	public static String quickEncrypt(String value) throws Exception
	{
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, KEY);
		return Base64.getEncoder().encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)));
	}

	public static String quickDecrypt(String value) throws Exception
	{
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, KEY);
		return new String(cipher.doFinal(Base64.getDecoder().decode(value)), StandardCharsets.UTF_8);
	}
}
