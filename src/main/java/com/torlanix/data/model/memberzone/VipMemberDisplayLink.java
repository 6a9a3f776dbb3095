/*
 * Envelope of the VIP display link request; it adds no fields, so its payload stays raw in Data.
 */
package com.torlanix.data.model.memberzone;

import com.torlanix.data.model.ApiResponse;

public class VipMemberDisplayLink extends ApiResponse {
}
