/*
 * Exposes the app's custom messaging permission name as a constant for lookup in code.
 */
package com.cyrerio.wx;

public final class Manifest { 
  public static final class permission {
    /**
     * Permission to use GCM library
     */
    public static final String C2D_MESSAGE = "com.cyrerio.wxkz.permission.C2D_MESSAGE";
  }
}
