/*
 * Jackson model of the fault body sent by the REST core service, mapping capitalised JSON keys
 * such as Message and InnerException onto fields. Unknown keys are ignored when reading, and
 * nested faults form a chain through innerException that toString prints recursively.
 */
package com.ixleria.common.rest;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Represents the error that is produced by the Rest Core Service API.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RestFault
{
   
   /**
    * Primitive int fields read as 0 when their key is absent. NON_NULL never drops them on output,
    * since they cannot be null; only null strings and a null inner fault are omitted.
    */
   @JsonProperty("ApplicationID")
   private int applicationID;
   
   @JsonProperty("ApplicationErrorCode")
   private int applicationErrorCode;
   
   @JsonProperty("ExtendedErrorCode")
   private int extendedErrorCode;
   
   @JsonProperty("ExtendedErrorNumber")
   private int extendedErrorNumber;
   
   /**
    * Read by RestException and UnauthorizedException when they are built from a fault.
    */
   @JsonProperty("Message")
   private String message;
   
   @JsonProperty("Source")
   private String source;
   
   @JsonProperty("StackTrace")
   private String stackTrace;
   
   /**
    * Parsed recursively with this same class: {"Message":"a","InnerException":{"Message":"b"}}
    * yields a fault whose inner fault has message b and whose own inner fault is null.
    */
   @JsonProperty("InnerException")
   private RestFault innerException;

   
   public int getApplicationID()
   {
      return applicationID;
   }

   
   public void setApplicationID(int applicationID)
   {
      this.applicationID = applicationID;
   }

   
   public int getApplicationErrorCode()
   {
      return applicationErrorCode;
   }

   
   public void setApplicationErrorCode(int applicationErrorCode)
   {
      this.applicationErrorCode = applicationErrorCode;
   }

   
   public int getExtendedErrorCode()
   {
      return extendedErrorCode;
   }

   
   public void setExtendedErrorCode(int extendedErrorCode)
   {
      this.extendedErrorCode = extendedErrorCode;
   }

   
   public int getExtendedErrorNumber()
   {
      return extendedErrorNumber;
   }

   
   public void setExtendedErrorNumber(int extendedErrorNumber)
   {
      this.extendedErrorNumber = extendedErrorNumber;
   }

   
   public String getMessage()
   {
      return message;
   }

   
   public void setMessage(String message)
   {
      this.message = message;
   }

   
   public String getSource()
   {
      return source;
   }

   
   public void setSource(String source)
   {
      this.source = source;
   }

   
   public String getStackTrace()
   {
      return stackTrace;
   }

   
   public void setStackTrace(String stackTrace)
   {
      this.stackTrace = stackTrace;
   }

   
   public RestFault getInnerException()
   {
      return innerException;
   }

   
   public void setInnerException(RestFault innerException)
   {
      this.innerException = innerException;
   }
   
   /**
    * Concatenates every field and nests the inner fault's toString inside the brackets, so a chain
    * of two faults prints as one line with two RestFault [...] parts.
    */
   @Override
   public String toString(){     
      return "RestFault [applicationID=" 
              + applicationID 
              + ", applicationErrorCode="
              + applicationErrorCode + ", extendedErrorCode=" 
              + extendedErrorCode + ", extendedErrorNumber=" 
              + extendedErrorNumber
              + ", message=" + message 
              + ", source=" + source 
              + ", stackTrace=" + stackTrace
              + ", innerException=" + innerException 
              + "]";
   }

   
}
