/*
 * Immutable pairing of an HTTP status code with a typed result object and an optional message;
 * every field is set in a constructor and only read afterwards.
 */
package com.ixleria.common.rest;

public final class RestResponse<T>
{
   private int httpReturnCode;
   private String message;
   private T resultObject;
   
   public String getMessage()
   {
      return message;
   }

   public int getHttpReturnCode()
   {
      return httpReturnCode;
   }
   
   public T getResultObject()
   {
      return resultObject;
   }

   /**
    * Leaves message null, so readers must allow for a missing message.
    */
   public RestResponse(int httpReturnCode, T resultObject)
   {
      this.httpReturnCode = httpReturnCode;
      this.resultObject = resultObject;
   }
   
   public RestResponse(int httpReturnCode, T resultObject, String message){
      this.httpReturnCode = httpReturnCode;
      this.resultObject = resultObject;
      this.message = message;
   }
}
