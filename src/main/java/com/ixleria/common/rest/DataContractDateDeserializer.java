package com.ixleria.common.rest;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.Date;

/**
 * Reads dates sent in the "/Date(millis[+-hhmm])/" form.
 */
public class DataContractDateDeserializer extends  JsonDeserializer<Date> {


	@Override
	public Date deserialize(JsonParser parser, DeserializationContext ctxt)	throws IOException, JsonProcessingException 
	{
		 ObjectCodec oc = parser.getCodec();
         JsonNode node = oc.readTree(parser);
	    String value = node.textValue();
        if(value.startsWith("/Date(")) {
            return Parse(value);
        }
	    // Any text without the "/Date(" prefix gives the current time, not an error.
	    return new Date();
	}
	
	/*
	 * Parses a "/Date(millis[+-hhmm])/" string. The millis are UTC already: the optional offset only names
	 * the sender's time zone.
	 */
	 private Date Parse( final String value )
	  {
	    String offset = "0";
	    String ms;
	    // The search starts at index 7, so a minus sign on negative millis at index 6 is not taken
	    // as the offset. Example: "/Date(-1000-0500)/" finds the offset at index 11.
	    int i = value.indexOf( "-", 7 );
	    if ( i == -1 )
	    {
	      i = value.indexOf( '+' ); // offset may also start with +
	    }	    
	    if ( i > 0 )
	    {
	      offset = value.substring( i + 1, i + 5 );
	      // Length minus 7 drops "+hhmm)/". Example: "/Date(1000+0100)/" gives "1000".
	      ms = value.substring( 6, value.length() - 7 );
	    }
	    else
	    {
	      ms = value.substring( 6, value.length() -2 );// -2 strips the trailing ")/"
	    }	    
	    long millis = Long.parseLong( ms );
	    Integer.parseInt( offset ); // a malformed offset is still refused
	    // This one sentinel value maps to a null date.
	    if ( millis == -62135596800000L )
	    {
	      return null;
	    }
	    return new Date( millis );
	  }	
}
