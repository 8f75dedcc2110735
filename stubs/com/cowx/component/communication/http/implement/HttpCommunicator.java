// Stand-in for the older HTTP component's HttpCommunicator (com.cowx, not served): only its debug flag is used.
package com.cowx.component.communication.http.implement;

public class HttpCommunicator {
    public static boolean IS_DEBUG_LEVEL;
}
