/*
 * Single-method callback that receives the Android View that was clicked.
 */
package app.common.dialog;

import android.view.View;

public interface ViewClickListener {
	public void onClick(View v);
}
