package com.sa.tools.convert;

/**
 * Converts a MAC address between its text form (six hex pairs separated by ':')
 * and its 48-bit value.
 */
public class MacAddressConverter {

	public static long getMacAddressInt(String macAddress) {
		String[] parts = macAddress.split(":");
		long value = 0L;
		for (int i = 0; i < parts.length; i++) {
			// Each group shifts the total one byte left: "00:1A:2B:3C:4D:5E" gives 0x001A2B3C4D5E.
			value = (value << 8) | Long.parseLong(parts[i], 16);
		}
		return value;
	}

	public static String getMacAddress(long macAddress) {
		StringBuffer sb = new StringBuffer();
		for (int shift = 40; shift >= 0; shift -= 8) {
			// The leading "0" pads single digits, so 0xA becomes "0A". Bits above the low 48 are
			// never read.
			String t = "0" + Long.toHexString((macAddress >> shift) & 0xFF).toUpperCase();
			sb.append(t.substring(t.length() - 2));
			if (shift > 0) {
				sb.append(":");
			}
		}
		return sb.toString();
	}
}
