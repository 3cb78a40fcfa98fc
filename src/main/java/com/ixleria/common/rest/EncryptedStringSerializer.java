/*
 * Writes a string as JSON "enc:" plus its EncryptionHelper.quickEncrypt form, the shape that
 * EncryptedStringDeserializer decrypts.
 */
package com.ixleria.common.rest;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public class EncryptedStringSerializer extends JsonSerializer<String>
{

	@Override
	public void serialize(String value, JsonGenerator gen, SerializerProvider ser) throws IOException, JsonProcessingException
	{
		// Null and empty strings both become JSON null, so an empty value is written as null
		// rather than as an encrypted empty string.
		if (value == null || value.length() == 0)
			gen.writeNull();
		else
		{
			try
			{
			gen.writeString("enc:" + EncryptionHelper.quickEncrypt(value));
			}
			catch (Exception e)
			{
				throw new IOException("Failed to encrypt string", e);
			}
		}
	}

}
