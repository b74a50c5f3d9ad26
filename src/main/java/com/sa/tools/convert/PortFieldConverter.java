package com.sa.tools.convert;

/**
 * Keeps a port 0..65535 in a short (ports above 32767 use the sign bit).
 */
public class PortFieldConverter {

	public static short int2short(int port) {
		return (short) port;
	}

	public static int short2int(short port) {
		// The mask undoes the sign: 65535, stored as -1, comes back as 65535.
		return port & 0xFFFF;
	}
}
