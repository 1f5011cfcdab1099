/*
 * Delivers ad-info result codes on the given looper's thread: for some codes it first ends the
 * loader's loading state, then it passes the code to the listener carried in the message.
 */
package jp.co.dorlero.android.fluct.jar.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import jp.co.dorlero.android.fluct.jar.AdListener;

final class AdInfoHandler extends Handler {

    AdInfoHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message msg) {

        // A message without an object is dropped entirely, so no listener is called.
        if (msg.obj != null) {

            AdListener listener = (AdListener) msg.obj;
            switch (msg.what) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 100:
                // Codes 1 through 8 and 100 end loading; any other code skips this step but still
                // reaches the listener.
                AdInfoLoader.finishLoading();
                break;

            default:
                break;
            }

            if (listener != null) {
                listener.onReceiveAdInfo(msg.what);
            }
        }

    }

}
