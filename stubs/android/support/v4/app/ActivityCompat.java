/*
 * Stand-in for the Android support library's ActivityCompat (served only as an AAR): the one member
 * the RFM ad SDK calls, asking the Context for the permission.
 */
package android.support.v4.app;

import android.content.Context;

public class ActivityCompat {

	public static int checkSelfPermission(Context context, String permission) {
		return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
	}
}
