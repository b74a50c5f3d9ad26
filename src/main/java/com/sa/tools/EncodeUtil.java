/*
 * Hashes text with a named MessageDigest algorithm and returns the digest as lowercase hex
 * characters. It returns null on any failure, such as an unknown algorithm name.
 */
package com.sa.tools;

import java.security.MessageDigest;

import org.apache.log4j.Logger;

public class EncodeUtil {

    private static final Logger logger = Logger.getLogger(EncodeUtil.class.getName());

    public static char[] encode(char[] text, String algorithm) {
	logger.info("start");
	try {
	    MessageDigest md = MessageDigest.getInstance(algorithm);
	    md.reset();
	    // The characters are converted to bytes with the platform default charset.
	    md.update(String.valueOf(text).getBytes());
	    byte[] digest = md.digest();
	    StringBuffer line = new StringBuffer();
	    for (int i = 0; i < digest.length; i++) {
		// Padding keeps two digits per byte: 0x0A gives "00a", which is cut to "0a". A 16-byte
		// digest therefore yields 32 characters.
		String t = "00" + Integer.toHexString(digest[i] & 0xFF);
		line.append(t.substring(t.length() - 2));
	    }
	    char[] returncharArray = line.toString().toCharArray();
	    logger.info("end");
	    return returncharArray;
	} catch (Exception e) {
	    logger.error("", e);
	}
	logger.info("end");
	return null;
    }

}
