/*
 * Runs an external program with arguments in an optional working directory and turns failures into
 * exceptions. execute builds the argument array, starts the process and attaches an
 * InputStreamHandler to its output and error streams. It then waits either without limit or by
 * polling once a second until the timeout. A timeout, a non-zero exit, or an I/O or interrupt
 * failure each ends in a CommandLineException or its timeout subclass.
 */
package com.sa.tools;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apache.log4j.Logger;

/**
 * This class is to execute a command line
 * 
 */
public class CommandLineUtil {

    private static final Logger logger = Logger
	    .getLogger(CommandLineUtil.class.getName());
    private static final long CHECK_TIMEOUT = 1000L;

    public static void setExecutable(String cmdLine, String dir)
	    throws CommandLineException {
	// Runs chmod with mode 0755 on the named file inside dir.
	execute("chmod", new String[] { "0755", cmdLine }, dir);
    }

    public static void execute(String cmdLine, String[] args, String dir)
	    throws CommandLineException {
	execute(cmdLine, args, dir, 0);
    }

    public static void execute(String cmdLine, String[] args, String directory,
	    long timeout) throws CommandLineException {
	logger.info("start");
	if (logger.isDebugEnabled()) {
	    logger.debug("cmdLine: " + cmdLine);
	    if (args != null) {
		for (int i = 0; i < args.length; i++) {
		    logger.debug("args[" + i + "]: " + args[i]);
		}
	    }
	    logger.debug("directory: " + directory);
	}
	String cmd = cmdLine;
	String dir = directory;
	// The directory must not be null. It is trimmed and one trailing separator is removed, and an
	// empty result runs the process in the JVM's working directory.
	if (dir != "") {
	    dir = dir.trim();
	    if (dir.length() > 0
		    && ((dir.charAt(dir.length() - 1) == File.separatorChar))) {
		dir = dir.substring(0, dir.length() - 1);
	    }
	}
	String[] cmdArray = new String[args == null ? 1 : args.length + 1];
	cmdArray[0] = cmdLine;
	if (args != null) {
	    for (int i = 0; i < args.length; i++) {
		// cmd is used only for the debug log. The process gets cmdArray, so an argument that
		// contains spaces is passed as a single argument.
		cmd = cmd + " " + args[i];
		cmdArray[i + 1] = args[i];
	    }
	}
	try {
	    Process p = null;
	    if (logger.isDebugEnabled()) {
		logger.debug("cmd: " + cmd);
		if (!dir.equals("")) {
		    logger.debug("dir: " + dir);
		}
	    }
	    if (dir.equals("")) {
		p = Runtime.getRuntime().exec(cmdArray);
	    } else {
		p = Runtime.getRuntime().exec(cmdArray, null, new File(dir));
	    }
	    StringBuffer inBuffer = new StringBuffer();
	    InputStream inStream = p.getInputStream();
	    InputStreamHandler ish = new InputStreamHandler(inBuffer, inStream);

	    StringBuffer errBuffer = new StringBuffer();
	    InputStream errStream = p.getErrorStream();
	    InputStreamHandler esh = new InputStreamHandler(errBuffer, errStream);

	    int exitValue = -1;
	    boolean completed = false;
	    boolean isTimeout = false;
	    long timeleft = timeout;
	    if (timeleft > 0) {
		while (!completed) {
		    try {
			exitValue = p.exitValue();
			completed = true;
		    } catch (IllegalThreadStateException e) {
			try {
			    Thread.sleep(CHECK_TIMEOUT);
			    // With a timeout of 2500 the remainder goes 1500, 500, -500, so the process is
			    // destroyed after about three seconds. Polling then continues until exitValue
			    // stops throwing.
			    timeleft -= CHECK_TIMEOUT;
			    if (timeleft < 0) {
				p.destroy();
				isTimeout = true;
			    }
			} catch (InterruptedException ie) {
			    throw ie;
			}
		    }
		}
	    } else {
		exitValue = p.waitFor();
		completed = true;
	    }

	    if (!completed || isTimeout) {
		throw new CommandLineTimeoutException(0, cmdLine,
			ish.getCaptureBuffer().toString(), esh
				.getCaptureBuffer().toString());
	    }
	    if (exitValue != 0) {
		logger.warn("Exit Value:" + exitValue);
		throw new CommandLineException(exitValue, cmdLine, ish
			.getCaptureBuffer().toString(), esh.getCaptureBuffer()
			.toString());
	    }
	} catch (IOException e) {
	    throw new CommandLineException(e);
	} catch (InterruptedException e) {
	    throw new CommandLineException(e);
	}
	logger.info("end");
    }

    /**
     * Expects the directory, the command, then its arguments, so "/tmp ls -l" runs ls -l in /tmp.
     * Too few arguments end in a printed exception.
     */
    public static void main(String[] argc) {
	String[] args = null;
	if (argc.length > 2) {
	    args = new String[argc.length - 2];
	    for (int i = 0; i < args.length; i++) {
		args[i] = argc[i + 2];
	    }
	}
	try {
	    execute(argc[1], args, argc[0]);
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

}
