package com.daldenor.ecar.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ImageSpan;

/**
 * Smiley keys and their pictures. Each public field ee_N holds the text key of the drawable named
 * ee_N; the chat's smiley grid reads the fields by name, and getSmiledText draws every key found in
 * a text as its picture.
 */
public class SmileUtils {

	public static final String ee_1 = "[微笑]";
	public static final String ee_2 = "[大笑]";
	public static final String ee_3 = "[眨眼]";
	public static final String ee_4 = "[惊讶]";
	public static final String ee_5 = "[吐舌]";
	public static final String ee_6 = "[得意]";
	public static final String ee_7 = "[酷]";
	public static final String ee_8 = "[难过]";
	public static final String ee_9 = "[尴尬]";
	public static final String ee_10 = "[发怒]";
	public static final String ee_11 = "[害羞]";
	public static final String ee_12 = "[流泪]";
	public static final String ee_13 = "[大哭]";
	public static final String ee_14 = "[可怜]";
	public static final String ee_15 = "[疑问]";
	public static final String ee_16 = "[睡觉]";
	public static final String ee_17 = "[调皮]";
	public static final String ee_18 = "[再见]";
	public static final String ee_19 = "[亲亲]";
	public static final String ee_20 = "[色]";
	public static final String ee_21 = "[偷笑]";
	public static final String ee_22 = "[晕]";
	public static final String ee_23 = "[抓狂]";
	public static final String ee_24 = "[鄙视]";
	public static final String ee_25 = "[憨笑]";
	public static final String ee_26 = "[奋斗]";
	public static final String ee_27 = "[委屈]";
	public static final String ee_28 = "[呲牙]";
	public static final String ee_29 = "[鼓掌]";
	public static final String ee_30 = "[强]";
	public static final String ee_31 = "[弱]";
	public static final String ee_32 = "[握手]";
	public static final String ee_33 = "[胜利]";
	public static final String ee_34 = "[爱心]";
	public static final String ee_35 = "[玫瑰]";

	/**
	 * The keys in field order: KEYS[i] is drawn with the drawable "ee_" + (i + 1).
	 */
	private static final String[] KEYS = { ee_1, ee_2, ee_3, ee_4, ee_5, ee_6, ee_7, ee_8, ee_9, ee_10, ee_11, ee_12, ee_13, ee_14, ee_15, ee_16, ee_17, ee_18, ee_19, ee_20, ee_21, ee_22, ee_23, ee_24, ee_25, ee_26, ee_27, ee_28, ee_29, ee_30, ee_31, ee_32, ee_33, ee_34, ee_35 };

	/**
	 * Returns the text as a Spannable in which every smiley key is shown as its picture, sized to
	 * 20 dp. The characters stay the keys, so toString() still gives the text to send.
	 */
	public static Spannable getSmiledText(Context context, CharSequence text) {
		Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
		// 20 dp in pixels, truncated: density 1.5 gives 30.
		int size = (int) (20 * context.getResources().getDisplayMetrics().density);
		// Keys are searched in a plain copy of the text, since adding spans never changes its
		// characters.
		String plain = spannable.toString();
		for (int i = 0; i < KEYS.length; i++) {
			// Drawables are looked up by name at run time, so a missing one skips its key instead
			// of failing.
			int resId = context.getResources().getIdentifier("ee_" + (i + 1), "drawable", context.getPackageName());
			if (resId == 0) {
				continue;
			}
			int start = plain.indexOf(KEYS[i]);
			while (start != -1) {
				int end = start + KEYS[i].length();
				// A key that already carries a picture, e.g. text appended from an earlier call,
				// keeps it.
				if (spannable.getSpans(start, end, ImageSpan.class).length == 0) {
					Drawable drawable = context.getResources().getDrawable(resId);
					drawable.setBounds(0, 0, size, size);
					// EXCLUSIVE_EXCLUSIVE keeps text typed right before or after a key out of its
					// picture.
					spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				// Searching on from end finds every occurrence, and none of them overlap.
				start = plain.indexOf(KEYS[i], end);
			}
		}
		return spannable;
	}

	/**
	 * True when the text is exactly one smiley key, e.g. "[微笑]".
	 */
	public static boolean containsKey(String key) {
		// Uses equals, so "[微笑] " with a trailing space is not a key.
		for (int i = 0; i < KEYS.length; i++) {
			if (KEYS[i].equals(key)) {
				return true;
			}
		}
		return false;
	}
}
