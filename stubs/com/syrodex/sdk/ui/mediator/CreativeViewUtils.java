/*
 * Stand-in for the RFM ad SDK's creative view helpers (part of the outside RFM ad service's SDK,
 * missing from the sources).
 */
package com.syrodex.sdk.ui.mediator;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class CreativeViewUtils {

	/** Opens the messaging app on an sms: or smsto: url. */
	static void sendSms(Context context, String smsUri) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(smsUri));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** Hook after a creative page has loaded; the SDK has nothing more to do there. */
	static void onPageFinished() {
	}
}
