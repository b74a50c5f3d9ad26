package com.sa.tools;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.log4j.Logger;

/**
 * Reads a stream into a buffer on its own thread, started on construction.
 */
public class InputStreamHandler extends Thread {
	private static final Logger logger = Logger.getLogger(InputStreamHandler.class.getName());

	private StringBuffer captureBuffer;
	private InputStream inputStream;

	public InputStreamHandler(StringBuffer captureBuffer, InputStream inputStream) {
		this.captureBuffer = captureBuffer;
		this.inputStream = inputStream;
		// The fields are set before start so that run sees them. Reading begins as soon as the
		// object exists.
		start();
	}

	public void run() {
		logger.info("start");
		try (InputStreamReader reader = new InputStreamReader(inputStream)) {
			char[] chars = new char[1024];
			int n;
			// read returns -1 only at end of stream, and n may be less than the buffer size, so
			// only n chars are appended.
			while ((n = reader.read(chars)) != -1) {
				captureBuffer.append(chars, 0, n);
			}
		} catch (IOException ioe) {
			// On a read error the buffer keeps what was read so far.
			logger.error("", ioe);
		}
		logger.info("end");
	}

	/**
	 * Returns the buffer once the stream is read to its end.
	 */
	public StringBuffer getCaptureBuffer() {
		boolean interrupted = false;
		// Loops because an interrupt ends join early. The interrupt is remembered and restored
		// once the thread has ended, so the caller still sees it.
		while (isAlive()) {
			try {
				join();
			} catch (InterruptedException ie) {
				logger.error("", ie);
				interrupted = true;
			}
		}
		if (interrupted) {
			Thread.currentThread().interrupt();
		}
		return captureBuffer;
	}
}
