package util;

import com.ixleria.GlobalConstants;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * An exception whose message is a key of the messages bundle and its arguments.
 */
public class LocalizedException extends Exception
{
   private static final long serialVersionUID = 1L;

   private String msgKey;
   private Serializable[] varargs;

   public LocalizedException()
   {
      super();
   }

   public LocalizedException(String msgKey, Serializable... varargs)
   {
      super(msgKey);
      this.msgKey = msgKey;
      this.varargs = varargs;
   }

   public LocalizedException(Throwable t, String msgKey)
   {
      this(t, msgKey, new Serializable[0]);
   }

   public LocalizedException(Throwable t, String msgKey, Serializable... varargs)
   {
      super(msgKey, t);
      this.msgKey = msgKey;
      this.varargs = varargs;
   }

   public LocalizedException(Throwable t)
   {
      super(t);
   }

   /**
    * @return the text of the message key from the messages bundle formatted with the arguments, or the key itself
    *         where the bundle has no such key
    */
   @Override
   public String getMessage()
   {
      if (msgKey == null)
      {
         return super.getMessage();
      }
      try
      {
         String text = ResourceBundle.getBundle(GlobalConstants.DEFAULT_MESSAGE_BUNDLE).getString(msgKey);
         return MessageFormat.format(text, (Object[]) varargs);
      }
      catch (MissingResourceException x)
      {
         return msgKey;
      }
   }
}
