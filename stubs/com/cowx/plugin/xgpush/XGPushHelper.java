// Stand-in for the older XG push plugin's XGPushHelper (com.cowx.plugin.xgpush, not served): push is not rebuilt.
package com.cowx.plugin.xgpush;

public class XGPushHelper {
    /** Sets the receiver of push messages; none arrive here. */
    public static void setCallback(Object callback) {
    }
}
