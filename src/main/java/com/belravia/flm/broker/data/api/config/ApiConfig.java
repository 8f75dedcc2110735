/*
 * Mutable static settings. host() reads debugMode on every call, so changing it at runtime
 * switches the host for every later caller.
 */
package com.belravia.flm.broker.data.api.config;

/**
 * The backend hosts. Both come from settings (system properties "broker.baseUrl" and
 * "broker.testBaseUrl"), so that a run points them at its server; each ends with "/".
 */
public class ApiConfig {
    /** 生产环境 */
    public static String baseUrl = System.getProperty("broker.baseUrl", "https://broker.example.com/");
    /** 开发环境 */
    public static String testBaseUrl = System.getProperty("broker.testBaseUrl", baseUrl);
    /** true: 开发环境 */
    public static boolean debugMode = false;
    /** The OAuth client id sent with registration and external logins. */
    public static String clientId = "broker_android";

    public static String host() {
        return debugMode ? testBaseUrl : baseUrl;
    }
}
