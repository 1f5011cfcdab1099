/*
 * Stand-in for the RFM ad SDK's stream helper (part of the outside RFM ad service's SDK, missing
 * from the sources).
 */
package com.syrodex.icons;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {

	public static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
	}
}
