/*
 * Reads a JSON string and checks for the enc: prefix that EncryptedStringSerializer writes. A
 * prefixed value has those four characters stripped and the rest decrypted with
 * EncryptionHelper.quickDecrypt; any other string is returned as is, so plain values are still
 * accepted.
 */
package com.ixleria.common.rest;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

public class EncryptedStringDeserializer extends JsonDeserializer<String> {

	@Override
	public String deserialize(JsonParser parser, DeserializationContext ctxt) throws JsonProcessingException, IOException {
		 ObjectCodec oc = parser.getCodec();
	      JsonNode node = oc.readTree(parser);
	      String value = node.textValue();
	      if(value.startsWith("enc:"))
	      {
	    	  try
				{
	    	  return EncryptionHelper.quickDecrypt(value.substring(4));
				}
			catch (Exception e)
			{
				// Any decryption failure reaches Jackson as an IOException with the original
				// exception as its cause.
				throw new IOException("Failed to decrypt password", e);
			}
	      }
	      return value;
	}

}
