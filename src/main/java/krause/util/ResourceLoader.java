/*
 * Reads a class-path resource, found through this class's loader, completely into a byte array,
 * and throws ProcessingException when the name resolves to nothing.
 */
package krause.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import krause.common.exception.ProcessingException;

/**
 * Loads resources from the class path.
 */
public class ResourceLoader {

	public static byte[] getResourceAsByteArray(final String name) throws ProcessingException, IOException {
		final InputStream in = ResourceLoader.class.getClassLoader().getResourceAsStream(name);
		if (in == null) {
			throw new ProcessingException("Resource not found: " + name);
		}
		final ByteArrayOutputStream rc = new ByteArrayOutputStream();
		try {
			final byte[] buffer = new byte[4096];
			int n;
			// read returns -1 at the end and may fill only part of the buffer, so each pass copies
			// just n bytes.
			while ((n = in.read(buffer)) != -1) {
				rc.write(buffer, 0, n);
			}
		} finally {
			// The finally block closes the stream even when a read throws, and the IOException
			// still passes on to the caller.
			in.close();
		}
		return rc.toByteArray();
	}
}
