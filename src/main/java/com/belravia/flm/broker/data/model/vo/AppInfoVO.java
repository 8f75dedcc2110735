/*
 * Holds version, target, hash and update log text under lowercase keys.
 */
package com.belravia.flm.broker.data.model.vo;

public class AppInfoVO {
    public String version;
    public String target;
    public String hash;
    public String updatelog;
}
