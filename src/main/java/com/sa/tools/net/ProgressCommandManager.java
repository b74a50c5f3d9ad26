package com.sa.tools.net;

import com.sa.tools.ExceptionHandler;
import com.sa.tools.LocalizeManager;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.widgets.Display;

/**
 * This class is a client side command handling of the application.
 * It overwrites the executeSyncCommand-Method of the CommandManager - 
 * that it is wrapped into a Progress-Monitor-Dialog and an errorhandling is done.
 *
 */
public class ProgressCommandManager extends CommandManager {
	
	private static final Logger		logger = Logger.getLogger(ProgressCommandManager.class);
	/**
	 * Looked up once, when the class is loaded.
	 */
	private	static LocalizeManager	lm     = LocalizeManager.getInstance();
	
	/**
	 * Constructor with a URL string as parameter
	 * @param servletUrl the servlet's URL
	 */
	public ProgressCommandManager(String servletUrl) {
		super(servletUrl);
	}

	/**
	 * Default Constructor. 
	 */
	public ProgressCommandManager() {}

	/**
	 * executes a command without a progress dialog.
	 * @param servletUrl the servlets url
	 * @param command the command
	 * @return the command result
	 * @throws IOException
	 * @throws CommandExecutionException
	 */
	public CommandResponse executeSimpleSyncCommand(String servletUrl, Command command) throws IOException, CommandExecutionException {
		// Calls the base implementation directly, so no dialog appears even when a shell is
		// active.
		return super.executeSyncCommand(servletUrl, command);
	}
	
	/**
	 * executes a command without a progress dialog.
	 * @param command the command
	 * @return the command result
	 * @throws IOException
	 * @throws CommandExecutionException
	 */
	public CommandResponse executeSimpleSyncCommand(Command command) throws IOException, CommandExecutionException {
		return super.executeSyncCommand(command);
	}
	
	/**
	 * This method executes a command synchronously, showing a progress
	 * dialog if there is an active shell.
	 * @param command the command
	 * @return the command result
	 * @throws IOException, if an I/O error occurs.
	 * @throws CommandExecutionException, if the command could not be executed.
	 */
	@Override
	public CommandResponse executeSyncCommand(final Command command)
		throws IOException, CommandExecutionException {

			// getCurrent is null off the UI thread. In that case, or without an active shell, the
			// command runs inline and its exceptions reach the caller.
			Display display = Display.getCurrent();
			if (display == null || display.getActiveShell() == null){
				return super.executeSyncCommand(command);				
			}else{
				final RunnableWithProgressReturn progress = new RunnableWithProgressReturn() {
					@Override
					public void run(IProgressMonitor monitor) 
					throws InvocationTargetException, InterruptedException{
						logger.info("start");
                        // UNKNOWN gives an indeterminate progress bar.
                        monitor.beginTask(lm.localize("please.wait"), IProgressMonitor.UNKNOWN);
						try {
							// The qualified super reaches CommandManager's implementation; an
							// unqualified call would resolve to this override again.
							setObject(ProgressCommandManager.super.executeSyncCommand(command));
						} catch (IOException e) {
							logger.error("",e);
							monitor.done();
							// Both failure types become InterruptedException, preferring the
							// cause's message, and setObject is never reached.
							throw new InterruptedException(e.getCause()==null ? e.getMessage() : e.getCause().getMessage());
						} catch (CommandExecutionException e) {
							logger.error("",e);
							monitor.done();
							throw new InterruptedException(e.getCause()==null ? e.getMessage() : e.getCause().getMessage());
						}
						monitor.done();
						logger.info("end");
					}					
				};        		
						
				try {
	                // fork=true runs the command off the UI thread while the dialog blocks.
	                // cancelable=false offers no cancel button.
	                new ProgressMonitorDialog(display.getActiveShell()).run(
	                        true,
	                        false, 
	                        progress);
				}
				catch (InvocationTargetException e) { ExceptionHandler.handleException(e);}				
				catch (InterruptedException    e) { ExceptionHandler.handleException(e);}				
				catch (Exception e) { ExceptionHandler.handleException(e); }	
				// Errors caught above go to ExceptionHandler and are not rethrown. On that path
				// the caller gets whatever progress holds, which setObject never filled.
				return (CommandResponse)progress.getObject();
			}
		}
	
	/**
	 * This method executes a command synchronously, showing a progress
	 * dialog if there is an active shell.
	 * @param command The command to execute
	 * @return command response
	 * @exception IOException, if an I/O error occurs.
	 * @exception CommandExecutionException, if the command could not be executed.
	 */
	@Override
	public CommandResponse executeSyncCommand(String servletUrl, final Command command)
		throws IOException, CommandExecutionException {
		
		Display display = Display.getCurrent();
		if (display == null|| display.getActiveShell() == null){
			// Same split as the single-argument variant: the command runs inline when there is no
			// UI thread or active shell.
			return super.executeSyncCommand(servletUrl, command);				
		}else{
			final RunnableWithProgressReturn progress = new RunnableWithProgressReturn() {
                @Override
				public void run(IProgressMonitor monitor) 
				throws InvocationTargetException, InterruptedException{
					logger.info("start");
                    monitor.beginTask(lm.localize("please.wait"), IProgressMonitor.UNKNOWN);
					try {
						// The qualified super is needed here too, to avoid re-entering this
						// override.
						setObject(ProgressCommandManager.super.executeSyncCommand(servletUrl, command));
					} catch (IOException e) {
						logger.error("",e);
						monitor.done();
						throw new InterruptedException(e.getCause()==null ? e.getMessage() : e.getCause().getMessage());
					} catch (CommandExecutionException e) {
						logger.error("",e);
						monitor.done();
						throw new InterruptedException(e.getCause()==null ? e.getMessage() : e.getCause().getMessage());
					}
					monitor.done();
					logger.info("end");
				}					
			};        		
					
			try {
                // Forked and not cancelable. Only the two checked exceptions are caught here.
                new ProgressMonitorDialog(display.getActiveShell()).run(
                        true,
                        false, 
                        progress);			
				}
			catch (InvocationTargetException e) { ExceptionHandler.handleException(e);}				
			catch (InterruptedException    e) { ExceptionHandler.handleException(e);}				
			return (CommandResponse)progress.getObject();
		}
	}		
}
