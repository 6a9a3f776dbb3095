/*
 * Groups the non-VIP open card, open card and birthday present statuses in public fields, which
 * start null until they are set.
 */
package com.torlanix.memberzone.v2.viewholder;

import com.torlanix.data.model.memberzone.PresentStatus;

/**
 * The three present statuses of one member.
 */
public class PresentStatusWrapper {
	public PresentStatus nonVipOpenCardPresentStatus;
	public PresentStatus openCardPresentStatus;
	public PresentStatus birthdayPresentStatus;
}
