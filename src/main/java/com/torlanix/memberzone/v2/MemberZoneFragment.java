/*
 * Uses a single TextView as its whole page. Once that view exists, it starts the inherited
 * checkPhantomMember. Results come back through two callbacks, and each one overwrites the whole
 * text.
 */
package com.torlanix.memberzone.v2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlanix.data.JsonUtils;

/**
 * The member zone page: shows the phantom message, or the loaded member data as JSON.
 */
public class MemberZoneFragment extends MemberZoneBase {
	private TextView textView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		textView = new TextView(inflater.getContext());
		return textView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs after onCreateView, so textView is already set before any callback can write to it.
		checkPhantomMember();
	}

	@Override
	public void onMemberDataLoaded(MemberWrapper memberData) {
		// Prints the whole wrapper as JSON; Gson leaves out any field that is still null.
		textView.setText(JsonUtils.gson.toJson(memberData));
	}

	@Override
	public void showPhantomMessage(String message, boolean isPhantom) {
		textView.setText(message);
	}
}
