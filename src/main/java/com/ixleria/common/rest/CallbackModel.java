/*
 * Bundles what a caller hands over to be notified later: an event name, a listener for the result,
 * an optional listener for failures, and the ZK Desktop the listeners belong to. Both constructors
 * set the fields once, and the getters only read them.
 */
package com.ixleria.common.rest;

import lombok.NonNull;

import org.zkoss.zk.ui.Desktop;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;

public class CallbackModel {

   String eventName;
   EventListener<Event> callbackEventListener;
   /**
    * Stays null when the three-argument constructor is used, so readers must check it before
    * calling it.
    */
   EventListener<Event> exceptionEventListener;
   Desktop desktop;
   
   public CallbackModel(@NonNull String eventName,@NonNull EventListener<Event> callbackEvent,@NonNull  Desktop desktop)
   {
      this.eventName = eventName;
      this.callbackEventListener = callbackEvent;
      this.desktop = desktop;
   }
   public CallbackModel(@NonNull  String eventName,@NonNull  EventListener<Event> callbackEvent,@NonNull  EventListener<Event> exceptionEvent,@NonNull  Desktop desktop)
   {
      this.eventName = eventName;
      this.callbackEventListener = callbackEvent;
      this.desktop = desktop;
      this.exceptionEventListener = exceptionEvent;
   }
   public String getEventName() {
      return eventName;
   }
   public EventListener<Event> getCallbackEventListener() {
      return callbackEventListener;
   }
   public EventListener<Event> getExceptionEventListener() {
      return exceptionEventListener;
   }
   public Desktop getDesktop() {
      return desktop;
   }
  
   
}
