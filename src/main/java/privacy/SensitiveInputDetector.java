/*
 * Decides whether a view's input counts as sensitive by running six checks in a fixed order and
 * returning true at the first match. Each check is skipped when CallGuard reports the detector
 * disabled and has its own try/catch reporting to CallGuard.onError, so a failing check counts as
 * false and the next one still runs. A separate class-level guard and an outer catch make the
 * whole call return false instead of throwing.
 */
package privacy;

import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import guard.CallGuard;

import kotlin.text.CharsKt;
import kotlin.text.Regex;

import org.jetbrains.annotations.NotNull;

public final class SensitiveInputDetector {
   @NotNull
   public static final SensitiveInputDetector instance;

   static {
      SensitiveInputDetector singleton = new SensitiveInputDetector();
      instance = singleton;
   }

   private SensitiveInputDetector() {
   }

   // Tells whether a text view holds a password, card number, person name, postal address, phone number or e-mail.
   public static final boolean isSensitiveInput(View view) {
      SensitiveInputDetector detector = instance;
      // Disabling at class level short-circuits everything, before the view type is even checked.
      if (CallGuard.isDisabled(SensitiveInputDetector.class)) {
         return false;
      }

      try {
         if (!(view instanceof TextView)) {
            return false;
         }

         TextView textView = (TextView)view;

         // Password input type or masked text
         boolean isPassword = false;
         if (!CallGuard.isDisabled(detector)) {
            try {
               // Input types are compared by exact equality with the whole value, here and in the
               // later checks, so a value with extra flags set does not match.
               isPassword = textView.getInputType() == 128
                     || textView.getTransformationMethod() instanceof PasswordTransformationMethod;
            } catch (Throwable e) {
               CallGuard.onError(detector, e);
            }
         }
         if (isPassword) {
            return true;
         }

         // Card number: 12 to 19 digits passing the Luhn checksum
         boolean isCardNumber = false;
         if (!CallGuard.isDisabled(detector)) {
            try {
               String text = ViewTexts.textOf(textView);
               // Only whitespace is stripped, so a number written with dashes fails the all-digits
               // test; the 12 to 19 length applies after stripping.
               String digits = new Regex("\\s").replace(text, "");
               int length = digits.length();
               if (length >= 12 && length <= 19) {
                  int sum = 0;
                  boolean doubleDigit = false;
                  boolean allDigits = true;
                  // Luhn sum from the right, doubling every second digit; a doubled value above 9
                  // becomes digit%10+1 (16 gives 7). E.g. 4111 1111 1111 1111 sums to 30, which
                  // passes.
                  for (int index = length - 1; index >= 0; index--) {
                     char ch = digits.charAt(index);
                     if (!Character.isDigit(ch)) {
                        allDigits = false;
                        // A non-digit ends the loop and rules the text out whatever the partial
                        // sum is.
                        break;
                     }
                     int digit = CharsKt.b(ch);
                     if (doubleDigit) {
                        digit *= 2;
                        if (digit > 9) {
                           digit = digit % 10 + 1;
                        }
                     }
                     sum += digit;
                     doubleDigit = !doubleDigit;
                  }
                  isCardNumber = allDigits && sum % 10 == 0;
               }
            } catch (Throwable e) {
               CallGuard.onError(detector, e);
            }
         }
         if (isCardNumber) {
            return true;
         }

         // Person name input type
         boolean isPersonName = false;
         if (!CallGuard.isDisabled(detector)) {
            try {
               isPersonName = textView.getInputType() == 96;
            } catch (Throwable e) {
               CallGuard.onError(detector, e);
            }
         }
         if (isPersonName) {
            return true;
         }

         // Postal address input type
         boolean isPostalAddress = false;
         if (!CallGuard.isDisabled(detector)) {
            try {
               isPostalAddress = textView.getInputType() == 112;
            } catch (Throwable e) {
               CallGuard.onError(detector, e);
            }
         }
         if (isPostalAddress) {
            return true;
         }

         // Phone input type
         boolean isPhone = false;
         if (!CallGuard.isDisabled(detector)) {
            try {
               isPhone = textView.getInputType() == 3;
            } catch (Throwable e) {
               CallGuard.onError(detector, e);
            }
         }
         if (isPhone) {
            return true;
         }

         // E-mail input type or text that looks like an e-mail address
         boolean isEmail = false;
         if (!CallGuard.isDisabled(detector)) {
            try {
               if (textView.getInputType() == 32) {
                  isEmail = true;
               } else {
                  // Text is matched against Patterns.EMAIL_ADDRESS only when the input type is not
                  // the e-mail one; null or empty text leaves the result false.
                  String text = ViewTexts.textOf(textView);
                  if (text != null && text.length() != 0) {
                     isEmail = Patterns.EMAIL_ADDRESS.matcher(text).matches();
                  }
               }
            } catch (Throwable e) {
               CallGuard.onError(detector, e);
            }
         }
         return isEmail;
      } catch (Throwable e) {
         CallGuard.onError(SensitiveInputDetector.class, e);
         return false;
      }
   }
}
