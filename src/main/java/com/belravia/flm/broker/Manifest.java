/*
 * Holds the custom permission name string used to receive push messages.
 */
package com.belravia.flm.broker;

public final class Manifest {
  public static final class permission {
    /**
     * 小米推送处理消息权限
     */
    public static final String MIPUSH_RECEIVE="com.belravia.flm.broker.permission.MIPUSH_RECEIVE";
  }
}
