/*
 * Localized exception for REST failures that can also carry the message, source and stack trace
 * reported by the service in a RestFault. Its static helpers walk a cause chain, either to its
 * deepest throwable or to the first RestException with a non-empty service message.
 */
package com.ixleria.common.rest;

import java.io.Serializable;

import util.LocalizedException;

public class RestException extends LocalizedException
{
   private static final long serialVersionUID = 1L;
   
   protected String restApiMessage;
   protected String restApiSource;   
   protected String restApiStackTrace;
   
   public String getRestApiMessage()
   {
      return restApiMessage;
   }

  
   public void setRestApiMessage(String restApiMessage)
   {
      this.restApiMessage = restApiMessage;
   }

  
   public String getRestApiSource()
   {
      return restApiSource;
   }

  
   public void setRestApiSource(String restApiSource)
   {
      this.restApiSource = restApiSource;
   }

  
   public String getRestApiStackTrace()
   {
      return restApiStackTrace;
   }

  
   public void setRestApiStackTrace(String restApiStackTrace)
   {
      this.restApiStackTrace = restApiStackTrace;
   }


   public RestException(){
      super();
   }
   
   /**
    * Copies only message, source and stack trace from restFault, which must not be null; its error
    * codes and inner fault are not kept.
    */
   public RestException(String msgKey, RestFault restFault, Serializable... varargs){
      super(msgKey, varargs);
      this.restApiMessage = restFault.getMessage();
      this.restApiSource = restFault.getSource();
      this.restApiStackTrace = restFault.getStackTrace();
   }
   
   public RestException(String msgKey, Serializable... varargs)
   {
      super(msgKey, varargs);
   }
   
   public RestException(Throwable t, String msgKey)
   {
      super(t, msgKey);
   }
   
   public RestException(Throwable t, String msgKey, Serializable... varargs)
   {
      super(t, msgKey, varargs);
   }
   
   public RestException(Throwable t)
   {
      super(t);
   }
   
   /**
    * returns the root cause of the exception
    * @param x
    * @return
    */
   public static Throwable getRootException(Throwable x){
	  
      // Follows getCause() until it returns null; x must not be null, and a throwable with no
      // cause is returned itself.
      Throwable rootException = x;
      while(rootException.getCause() != null){
         rootException = rootException.getCause();
      }
      return rootException;
   }
   
   /**
    * This will look down the chain of RestException causes (up to 5 levels) for the first non-empty rest api message,
    * falling back to the message of the given exception
    * @param ex
    * @return
    */
   public static String getRootRestAPIMessage(Exception ex){
      String msg = "";
      int depth = 0;
      RestException restEx = null;
      // Starts at the cause, not at ex itself, so the walk needs ex to wrap a RestException.
      if(ex.getCause() instanceof RestException){
         restEx = (RestException)ex.getCause();
      }
      // The walk also ends when a cause is not a RestException. Example: ex wraps A with an empty
      // message, and A wraps B with "Disk full"; A is skipped and the result is "Disk full".
      while(restEx != null && depth < 5 && msg.equals("")){
         String restApiMsg = restEx.getRestApiMessage();
         if(restApiMsg != null && ! restEx.getRestApiMessage().equals("")){
            msg = restEx.getRestApiMessage();
         }else{
            if(restEx.getCause() instanceof RestException){
               restEx = (RestException)restEx.getCause();
            }else{
               restEx = null;
            }
         }
         depth++;
      }
      if(msg.equals("")){
         // The fallback is ex.getMessage(), which may itself be null.
         msg = ex.getMessage();
      }
      return msg;

   }
   
}
