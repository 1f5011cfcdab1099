/*
 * Runnable that shows a notice from the given activity. It does nothing if the activity is
 * finishing. It shows the web alert dialog when webContent is non-empty, and otherwise builds a
 * native AlertDialog whose buttons depend on which labels and URL are set. A native dialog logs an
 * impression when it appears.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.app.AlertDialog;

class Adprofit$ShowAlertNotice implements Runnable
{
	final Adprofit adprofit;
	final Activity activity;
	final String webContent;
	final int slotId;
	final String message;
	final String positiveUrl;
	final String positiveLabel;
	final String negativeLabel;

	Adprofit$ShowAlertNotice(Adprofit adprofit, Activity activity, String webContent, int slotId, String message, String positiveUrl, String positiveLabel, String negativeLabel)
	{
		this.adprofit = adprofit;
		this.activity = activity;
		this.webContent = webContent;
		this.slotId = slotId;
		this.message = message;
		this.positiveUrl = positiveUrl;
		this.positiveLabel = positiveLabel;
		this.negativeLabel = negativeLabel;
	}

	public void run()
	{
		if (this.activity.isFinishing())
			return;
		// webContent must not be null, because length() is called on it; an empty string selects
		// the native dialog path.
		if (this.webContent.length() > 0)
		{
			Adprofit$AdprofitWebAlertDialog.show(this.activity, this.webContent, this.slotId);
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
		builder.setTitle("");
		builder.setMessage(this.message);
		// The two-button form needs all three values; otherwise a single button appears, and
		// clicking it opens nothing.
		if ((this.positiveUrl != null) && (this.positiveLabel != null) && (this.negativeLabel != null))
		{
			builder.setPositiveButton(this.positiveLabel, new Adprofit$ShowAlertNotice$OpenUrlClickListener(this));
			builder.setNegativeButton(this.negativeLabel, new Adprofit$ShowAlertNotice$NegativeClickListener(this));
		}
		else
		{
			// Only one button: use whichever label is available
			String label;
			// Example: with positiveLabel null and negativeLabel "Close", one button labelled
			// "Close" is shown, and clicking it only logs the click.
			if (this.positiveLabel != null)
				label = this.positiveLabel;
			else
				label = this.negativeLabel;
			builder.setPositiveButton(label, new Adprofit$ShowAlertNotice$SingleButtonClickListener(this, label));
		}
		AlertDialog dialog = builder.create();
		// The listener is attached before show(), so it is already in place when the dialog
		// appears.
		dialog.setOnShowListener(new Adprofit$ShowAlertNotice$ImpressionShowListener(this));
		dialog.show();
	}
}
