/*
 * Lets Shiro turn each permission string into a URLPermission, parsed with the caseSensitive flag
 * false.
 */
package com.selrotra.platform.shiro.permission;

import org.apache.shiro.authz.Permission;
import org.apache.shiro.authz.permission.PermissionResolver;

/**
 * URL Permission Resolver
 *
 */
public class URLPermissionResolver implements PermissionResolver
{
	@Override
	public Permission resolvePermission(String permissionString)
	{
		return new URLPermission(permissionString);
	}
}
