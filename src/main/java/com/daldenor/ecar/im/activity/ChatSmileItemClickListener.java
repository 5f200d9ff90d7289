/*
 * Click handler for the chat's expression grid. A normal item names a public static field of
 * SmileUtils whose string value becomes styled text appended to the input. The delete_expression
 * item erases backwards from the cursor, taking out a whole expression code when one ends there.
 * Hidden input means the click does nothing.
 */
package com.daldenor.ecar.im.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.daldenor.ecar.util.SmileUtils;

import java.lang.reflect.Field;

class ChatSmileItemClickListener implements AdapterView.OnItemClickListener {
	final ChatActivity activity;
	ChatSmileItemClickListener(ChatActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String o = (String) parent.getItemAtPosition(position);
		try {
			if (activity.inputEditText.getVisibility() != View.GONE) {
				activity.inputEditText.requestFocus();
				if (!"delete_expression".equals(o)) {
					Class clazz = Class.forName("com.daldenor.ecar.util.SmileUtils"); // Class.forName方法可以进行类的动态加载
					// The item must match a field name exactly; a missing field throws, the outer
					// catch swallows it, and nothing changes.
					Field field = clazz.getField(o);
					activity.inputEditText.append(SmileUtils.getSmiledText(activity, (String) field.get(null)));
				} else {
					if (!TextUtils.isEmpty(activity.inputEditText.getText())) {

						int selectionStartPos = activity.inputEditText.getSelectionStart();
						String body = activity.inputEditText.getText().toString();
						if (selectionStartPos > 0) {
							String tempStr = body.substring(0, selectionStartPos);
							// Finds the last '[' before the cursor; with "ok[smile]" and the
							// cursor at 9, i is 2 and the slice checked is "[smile]".
							int i = tempStr.lastIndexOf("[");
							if (i != -1) {
								CharSequence cs = tempStr.substring(i, selectionStartPos);
								if (SmileUtils.containsKey(cs.toString())) {
									// A recognised code goes in one step; otherwise just the
									// single preceding character is removed.
									activity.inputEditText.getEditableText().delete(i, selectionStartPos);
								} else {
									activity.inputEditText.getEditableText().delete(selectionStartPos - 1, selectionStartPos);
								}
							} else {
								activity.inputEditText.getEditableText().delete(selectionStartPos - 1, selectionStartPos);
							}

						}
					}
				}
			}
		} catch (Exception e) {
		}
	}
}
