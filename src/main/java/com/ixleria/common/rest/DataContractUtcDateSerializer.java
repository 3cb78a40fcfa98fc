/*
 * Writes a Date as the JSON string "\/Date(millis)\/", where millis are the milliseconds since the
 * epoch, so a Date of 0 becomes "\/Date(0)\/" and no zone offset is added.
 */
package com.ixleria.common.rest;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.util.Date;

public class DataContractUtcDateSerializer extends JsonSerializer<Date>{

	@Override
	public void serialize(Date date, JsonGenerator gen, SerializerProvider ser) throws IOException, JsonProcessingException {
		   StringBuffer sb = new StringBuffer();
	       sb.append( "\"\\/Date(" );
	       sb.append( date.getTime() );
	       sb.append( ")\\/\"" );
			// writeRawValue adds no quotes or escaping of its own, so the quotes and escaped
			// slashes are built into the text.
			gen.writeRawValue(sb.toString());
	}

}
