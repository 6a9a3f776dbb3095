/*
 * Gson maps ReturnCode and Data.MemberCardId by name; the card id is the value the CRM promotion
 * request takes.
 */
package com.torlanix.data.model.memberzone;

/**
 * The member's CRM tier. Data is null when the member has no member card.
 */
public class CrmMemberTierData {
	public String ReturnCode;
	public Data Data;

	public static class Data {
		public String MemberCardId;
	}
}
