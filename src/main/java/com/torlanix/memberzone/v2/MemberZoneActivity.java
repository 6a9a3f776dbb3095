/*
 * Hosts MemberZoneFragment as the content view. The fragment is added only on a fresh start,
 * because after recreation the fragment manager restores it and a second add would stack two
 * pages.
 */
package com.torlanix.memberzone.v2;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Starts the member zone: shows MemberZoneFragment.
 */
public class MemberZoneActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new MemberZoneFragment())
					.commit();
		}
	}
}
