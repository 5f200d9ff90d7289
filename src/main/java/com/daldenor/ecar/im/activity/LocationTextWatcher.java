/*
 * Starts a new POI search with the box's full text on every change, through
 * ChatLocationActivity.startPoiSearch because searchPoi is private. Each keystroke replaces the
 * current query and resets paging.
 */
package com.daldenor.ecar.im.activity;

import android.text.Editable;
import android.text.TextWatcher;

class LocationTextWatcher implements TextWatcher {

	final ChatLocationActivity activity;

	LocationTextWatcher(ChatLocationActivity a) {
		activity = a;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before,
			int count) {
		ChatLocationActivity.startPoiSearch(activity, text.toString());
	}

}
