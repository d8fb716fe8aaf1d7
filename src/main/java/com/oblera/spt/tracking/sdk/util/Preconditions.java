package com.oblera.spt.tracking.sdk.util;

import com.oblera.spt.tracking.sdk.log.SPTLog;

/**
 * Null checks that log and return a flag instead of throwing.
 */
public class Preconditions {
    /**
     * This checks if an object is null. If the supplied object is null, the message is logged and the method will return true
     * @param testObject The object to be tested to see if it is null or not
     * @return True if the test object is Null and False if the test object has been instantiated
     */
    public static boolean isNull(Object testObject, String exceptionContext, String errorMessage){
        // Reports null through the return value and never throws from here, so every caller must
        // check the result and stop on its own.
        if (testObject == null) {
            SPTLog.d(exceptionContext, errorMessage);
            return true;
        }
        return false;
    }
}
