/*
 * Holds a single static Version shared across the process; it stays null until something assigns
 * it.
 */
package com.belravia.flm.broker.utils.helper;

import com.aizatao.api.model.Version;

public class LoginHelper {
    /** The latest version the backend reported, once asked. */
    public static Version mVersion;
}
