/*
 * Jackson model of the service status reply, ignoring unknown JSON keys: whether the system can
 * run, its version string and the list of per-service ServiceStatus entries.
 */
package com.ixleria.common.rest;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceStatusResponse
{
   
   /**
    * An absent CanRun key leaves this false, and an absent ServiceStatuses key leaves the list
    * null.
    */
   @JsonProperty("CanRun")
   private boolean canRun;
   
   @JsonProperty("Version")
   private String version;
   
   @JsonProperty("ServiceStatuses")
   private List<ServiceStatus> serviceStatuses;

   
   public boolean canRun()
   {
      return canRun;
   }

   
   public String getVersion()
   {
      return version;
   }

   
   public List<ServiceStatus> getServiceStatuses()
   {
      return serviceStatuses;
   }
   
   @Override
   public String toString(){
      return "ServiceStatusResponse [canRun=" 
             + canRun 
             + ", version=" + version 
             + ", serviceStatuses="
             + serviceStatuses
             + "]";
   }
   
   

}
