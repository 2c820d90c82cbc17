/*
 * Inherits PermissionList's PERMISSIONS array unchanged and declares no members of its own.
 */
package com.tornerio.app.phone;

public class FacebookConfig extends PermissionList {

}
