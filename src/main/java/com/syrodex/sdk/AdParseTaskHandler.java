/*
 * Callback that receives a request id, the raw JSON, the parsed ad list and an extra string.
 */
package com.syrodex.sdk;

import java.util.List;

public interface AdParseTaskHandler {
    void onParseComplete(long j, String str, List list, String str2);
}
