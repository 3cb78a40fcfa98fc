package com.ixleria.common.rest;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixleria.common.Utility;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PushbackInputStream;

import org.apache.log4j.Logger;

/**
 * Contains static functions to produce or consume JSON.
 */
public class JSONHelper 
{

   public static String UTF8 = "UTF-8";
   /**
    * Returns a JSON representation of the object.
    * 
    * @param objectToSerialize
    *          The object to convert to JSON.
    * @return The serialized json string.
    * @throws IOException
    */
   public static String serializeToJson(final Object objectToSerialize) throws IOException
   {
      String jsonString = null;
      try
      {
         // A new default ObjectMapper is built on every call, so no shared mapper configuration
         // applies here.
         ObjectMapper objectMapper = new ObjectMapper();
         jsonString = objectMapper.writeValueAsString(objectToSerialize);
      }
      catch (JsonProcessingException x)
      {
         // The Jackson error is kept as the cause under a localized message.
         throw new IOException(Utility.getMessage("Messages.exception-occurred-trying-to-serialize-object-into-json"), x);
      }
      return jsonString;
   }

   /**
    * Converts a json string into a target object.  This method is a
    * convenience method that copies the string to an inputstream before
    * calling the other version of this method.
    * 
    * @throws IOException 
    */

   public static <T> T deserializeFromJson(String jsonString, TypeReference<T> typeReference) throws IOException
   {
      // The string is encoded as UTF-8 to match the UTF-8 decoding of the stream overload. A null
      // string throws NullPointerException.
      return deserializeFromJson(new ByteArrayInputStream(jsonString.getBytes(UTF8)), typeReference);
   }
   
   protected final static Logger log = Logger.getLogger(JSONHelper.class);

   /**
    * Returns null for a null stream or for one that ends before its first byte. The given stream
    * is always closed, even when parsing fails.
    */
   public static <T> T deserializeFromJson(InputStream jsonInputStream, TypeReference<T> typeReference, String encoding) throws IOException
   {
      try
      {
         T returnObject = null;

         if (jsonInputStream != null)
         {
            try
            {
               // Waits for the first byte: available() is 0 while a response is still on its way.
               PushbackInputStream input = new PushbackInputStream(jsonInputStream);
               int first = input.read();
               if (first != -1)
               {
                  // Puts the byte back so Jackson reads the whole document.
                  input.unread(first);
                  returnObject = new ObjectMapper().readValue(new InputStreamReader(input, encoding), typeReference);
               }
            }
            finally
            {
               jsonInputStream.close();
            }
         }
         return returnObject;
      }
      catch (IOException x)
      {
         // Every IOException, including a failure on close, is rethrown under a localized message
         // with the original as cause.
         throw new IOException(Utility.getMessage("Messages.exception-occurred-trying-to-deserialize-json-into-object"), x);
      }
   }

   /**
    * Converts an inputstream containing a UTF-8 json string into a target
    * object.
    * 
    * @throws IOException 
    */

   public static <T> T deserializeFromJson(InputStream jsonInputStream, TypeReference<T> typeReference) throws IOException
   {
      return deserializeFromJson(jsonInputStream, typeReference, UTF8);
   }

}
