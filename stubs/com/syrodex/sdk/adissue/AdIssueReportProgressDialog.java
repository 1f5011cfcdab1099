/*
 * Stand-in for the RFM ad SDK's report progress dialog (part of the outside RFM ad service's SDK,
 * missing from the sources): a title with a spinner (PROGRESS_TYPE), then green (SUCCESS_TYPE) or
 * red (ERROR_TYPE) once the report is done.
 */
package com.syrodex.sdk.adissue;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class AdIssueReportProgressDialog extends Dialog {

	public static final int ERROR_TYPE = 1;
	public static final int SUCCESS_TYPE = 2;
	public static final int PROGRESS_TYPE = 5;

	private final TextView title;
	private final ProgressBar progress;

	public AdIssueReportProgressDialog(Context context, int alertType) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(40, 40, 40, 40);
		progress = new ProgressBar(context);
		title = new TextView(context);
		layout.addView(progress);
		layout.addView(title);
		setContentView(layout);
		changeAlertType(alertType);
	}

	public AdIssueReportProgressDialog setTitleText(String text) {
		title.setText(text);
		return this;
	}

	public void changeAlertType(int alertType) {
		progress.setVisibility(alertType == PROGRESS_TYPE ? View.VISIBLE : View.GONE);
		title.setTextColor(alertType == SUCCESS_TYPE ? Color.rgb(0, 150, 0) : alertType == ERROR_TYPE ? Color.RED : Color.WHITE);
	}
}
