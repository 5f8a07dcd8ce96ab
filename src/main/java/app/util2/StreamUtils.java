/*
 * Reads whole streams into strings. readInternalFile opens a file in the app's private storage and
 * hands the stream to readStreamToString.
 */
package app.util2;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

	public static String readInternalFile(Context ctx, String fileName) {

		try {
			FileInputStream inputStream = ctx.openFileInput(fileName);
			return StreamUtils.readStreamToString(inputStream);

		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

	}

	public static String readStreamToString(InputStream stream) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[512];

			while (true) {

				// Copies in 512-byte chunks until read returns -1 at the end of the stream.
				int len = stream.read(buffer);

				if (len == -1) {
					break;
				} else {
					bos.write(buffer, 0, len);
				}
			}

			bos.close();
			stream.close();
			// Decodes with the platform default charset; the stream has been closed, so callers
			// must not reuse it.
			return bos.toString();

		} catch (IOException e) {
			return null;
		}
	}

}
