/*
 * Empty type handed to InterfaceSDKCom.sdkInit; it holds no data.
 */
package com.douzi.common;

public class InitInfo {
}
