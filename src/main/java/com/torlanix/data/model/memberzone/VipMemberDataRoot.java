/*
 * Gson fills the private fields by reflection under their capitalized JSON names, and the getters
 * only read them. There are no setters, so every value comes from parsing alone. VipShopMemberCard
 * stays a raw JsonElement tree, so its layout never has to match a class. VipMember.StatusTypeDef
 * is a plain string that VipStatusChecker can test against the NonVip name.
 */
package com.torlanix.data.model.memberzone;

import com.google.gson.JsonElement;

/**
 * The member's VIP data: the shop member card, kept as the server sent it, and the VIP status.
 */
public class VipMemberDataRoot {
	private String ReturnCode;
	private String Message;
	private Datum Datum;

	public String getReturnCode() {
		return ReturnCode;
	}

	public String getMessage() {
		return Message;
	}

	public Datum getDatum() {
		return Datum;
	}

	public static class Datum {
		private JsonElement VipShopMemberCard;
		private VipMember VipMember;

		public JsonElement getVipShopMemberCard() {
			return VipShopMemberCard;
		}

		public VipMember getVipMember() {
			return VipMember;
		}
	}

	public static class VipMember {
		private String StatusTypeDef;

		public String getStatusTypeDef() {
			return StatusTypeDef;
		}
	}
}
