/*
 * Jackson model of one service's status entry: an Error fault, a message, a numeric state and a
 * URL. Unknown keys are ignored, and there are no setters, so Jackson fills the annotated private
 * fields directly.
 */
package com.ixleria.common.rest;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixleria.common.ServiceState;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceStatus
{
   
   @JsonProperty("Error")
   private RestFault restFault;
   
   @JsonProperty("Message")
   private String message;
   
   @JsonProperty("State")
   private int state;
   
   @JsonProperty("Url")
   private String url;

   
   public RestFault getRestFault()
   {
      return restFault;
   }

   
   public String getMessage()
   {
      return message;
   }

   
   /**
    * Converts the raw int through ServiceState.getServiceState on each call, while toString shows
    * the raw number.
    */
   public ServiceState getState()
   {
      return ServiceState.getServiceState(state);
   }

   
   public String getUrl()
   {
      return url;
   }
   
   @Override
   public String toString(){
      return "ServiceStatus [restFault="
              + restFault 
              + ", message=" 
              + message 
              + ", state="
              + state 
              + ", url=" 
              + url 
              + "]";
   }
   
   

}
