/*
 * Envelope of the VIP member benefits request; it adds no fields, so its payload stays in Data.
 */
package com.torlanix.data.model.login;

import com.torlanix.data.model.ApiResponse;

public class VipMemberBenefitsModel extends ApiResponse {
}
