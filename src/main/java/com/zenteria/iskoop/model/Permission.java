package com.zenteria.iskoop.model;

import java.io.Serializable;

/**
 * One named permission of a User and whether the user has it.
 */
public class Permission implements Serializable {

	private String permissionName;
	private boolean hasPermission;

	public void setPermissionName(String permissionName) {
		this.permissionName = permissionName;
	}

	public void setHasPermission(boolean hasPermission) {
		this.hasPermission = hasPermission;
	}
}
