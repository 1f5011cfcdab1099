/*
 * Callbacks through which a video view asks its host to set content, change orientation, start an
 * activity or finish.
 */
package com.syrodex.sdk;

import android.os.Bundle;
import android.view.View;

public interface BaseVideoViewControllerListener {
    void onFinish();

    void onSetContentView(View view);

    void onSetRequestedOrientation(int i);

    void onStartActivityForResult(Class cls, int i, Bundle bundle);
}
