/*
 * Envelope shared by the three present status requests; each status stays raw in Data.
 */
package com.torlanix.data.model.memberzone;

import com.torlanix.data.model.ApiResponse;

public class PresentStatus extends ApiResponse {
}
