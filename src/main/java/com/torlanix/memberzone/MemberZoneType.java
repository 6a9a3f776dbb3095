/*
 * mName holds the exact StatusTypeDef text for each status. The check against it ignores case, so
 * "nonvip" also matches NonVip.
 */
package com.torlanix.memberzone;

/**
 * Member status types, each with the name the server gives it in StatusTypeDef.
 */
public enum MemberZoneType {
	NonVip("NonVip"),
	LocationVip("LocationVip");

	public final String mName;

	MemberZoneType(String name) {
		this.mName = name;
	}
}
