/*
 * Holds static tests on the server's StatusTypeDef. A null status gives false, because
 * equalsIgnoreCase returns false for null.
 */
package com.torlanix.memberzone.v2;

import com.torlanix.memberzone.MemberZoneType;

final class VipStatusChecker {
	private VipStatusChecker() {
	}

	/**
	 * True when the status type is the non-VIP one, ignoring case.
	 */
	static boolean isNonVipMember(String statusTypeDef) {
		return MemberZoneType.NonVip.mName.equalsIgnoreCase(statusTypeDef);
	}
}
