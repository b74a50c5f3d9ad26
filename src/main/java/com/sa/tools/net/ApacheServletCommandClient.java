/*
 * Sends Command objects to a servlet over HTTP and turns what comes back into results.
 * createCommand builds commands by reflection and attaches the client's auth object. Each send
 * serializes the command with Java serialization, POSTs it through one shared multithreaded
 * HttpClient, and reads back a single serialized object. That object is either a CommandResponse
 * or a Throwable. Sync sends return the response or throw. Async sends run on a fixed pool of five
 * threads and report to the caller's Observer through a per-call Observable. destroy shuts the
 * pool and drops the client, so no send may follow it.
 */
package com.sa.tools.net;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.methods.InputStreamRequestEntity;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.log4j.Logger;

/**
 * @see CommandClient This is the client of the HTTP command execution service
 */

public class ApacheServletCommandClient implements CommandClient {
	private static final Logger logger = Logger
			.getLogger(ApacheServletCommandClient.class);

	/**
	 * Default target of the one-argument send overloads; null when built by the auth-only
	 * constructor, so callers then must use the overloads that take a URL.
	 */
	private URL servletUrl;

	/**
	 * Attached by createCommand to every command it builds, replacing any auth object the
	 * constructor set.
	 */
	private Object authObject;
	/**
	 * Filled by registerCommand and emptied by destroy.
	 */
	private ArrayList availableCommands;

	/**
	 * Five fixed workers run async sends; extra tasks wait in the queue, and time spent waiting
	 * counts toward TIMEOUT (600,000 ms).
	 */
	private ExecutorService  service;
	private int threadPoolSize;
	// Maximum time an asynchronous command may wait before it is dropped
	public static final long TIMEOUT = 10 * 60 * 1000L;
	/**
	 * Shared by sync calls and all async workers; the connect timeout is set on the shared
	 * manager's params, so each send's value applies to connections any thread opens afterwards.
	 */
	private HttpClient httpClient;

	/**
	 * Constructor for the command client
	 * 
	 * @param servletUrl URL of the command servlet service
	 */
	public ApacheServletCommandClient(URL servletUrl, Object authObject) {
		this.servletUrl = servletUrl;
		this.authObject = authObject;
		this.availableCommands = new ArrayList();
		this.threadPoolSize = 5;
		this.service = Executors.newFixedThreadPool(this.threadPoolSize);

		MultiThreadedHttpConnectionManager connectionManager = new MultiThreadedHttpConnectionManager();
		this.httpClient = new HttpClient(connectionManager);
	}

	/**
	 * Constructor for the command client without a servlet URL
	 * 
	 * @param authObject object for user authentication
	 */
	public ApacheServletCommandClient(Object authObject) {
		this(null, authObject);
	}

	/**
	 * Does nothing; connections are opened per request by httpClient.
	 */
	public void initializeConnection() {
	}

	/**
	 * shutdownNow interrupts running async sends and discards queued ones, whose observers are
	 * never notified; afterwards the client is null and the pool rejects tasks.
	 */
	public void destroy() {
		this.service.shutdownNow();		
		this.availableCommands.clear();
		this.httpClient = null;
	}

	/**
	 * Appends without checking for duplicates; createCommand builds any class it is given whether
	 * registered or not.
	 */
	public void registerCommand(Class clazz) throws InvalidCommandException {
		if (logger.isDebugEnabled()) {			
			logger.debug("registerCommand(Class) - start");			
		}

		this.availableCommands.add(clazz);		

		if (logger.isDebugEnabled()) {			
			logger.debug("registerCommand(Class) - end");			
		}
	}

	/**
	 * Tries an exact constructor match on the runtime classes of args first. This misses
	 * constructors declared with supertypes or primitives. For example, an Integer argument for a
	 * (Number) constructor fails here and is found by the assignability fallback. Every element of
	 * args must be non-null, since getClass is called on each.
	 */
	public Command createCommand(Class clazz, Object[] args)
			throws InvalidCommandException {
		if (logger.isDebugEnabled()) {			
			logger.debug("createCommand(Class, Object[]) - start");					
		}

		Object o = null;
		try {			
			// A null args array uses the public no-arg constructor; an empty array looks that same
			// constructor up by its empty parameter list.
			if (args != null) {
				// have arguments				
				Class[] paramClazz = new Class[args.length];							
				for (int i = 0; i < args.length; i++) {
					paramClazz[i] = args[i].getClass();
				}														

				try {							
					o = clazz.getConstructor(paramClazz).newInstance(args);					
				} catch (NoSuchMethodException nsme) {					
					logger.info("createCommand(Class, Object[])", nsme);					
					o = newBySuperClassConstructor(clazz, args);												

					// The fallback returns null when no public constructor accepts the arguments,
					// which becomes InvalidCommandException.
					if (o == null) {						
						throw new InvalidCommandException();						
					}
				} catch (InvocationTargetException ite) {					
					logger.error("createCommand(Class, Object[])", ite);					
					throw new InvalidCommandException();					
				}
			} else {
				// no arguments
				o = clazz.newInstance();
			}
		} catch (InstantiationException inste) {						
			logger.error("createCommand(Class, Object[])", inste);					
			throw new InvalidCommandException();
		} catch (IllegalAccessException iae) {			
			logger.error("createCommand(Class, Object[])", iae);			
			throw new InvalidCommandException();
		}

		// No earlier check that clazz is a Command subtype; a non-Command class fails at this
		// cast.
		Command c = (Command) o;
		c.setAuthObject(this.authObject);

		if (logger.isDebugEnabled()) {			
			logger.debug("createCommand(Class, Object[]) - end");			
		}

		return c;
	}

	/*
	 * Create the object through a constructor whose parameter types are
	 * assignable from the argument types
	 */
	private Object newBySuperClassConstructor(Class clazz, Object[] args)
			throws InvalidCommandException {
		if (logger.isDebugEnabled()) {			
			logger
			.debug("newBySuperClassConstructor(Class, Object[]) - start");			
		}

		Object o = null;
		// Constructors are tried in the order reflection returns them, and the first whose every
		// parameter type is assignable from the matching argument's runtime class wins. int.class
		// is not assignable from Integer.class, so constructors with primitive parameters never
		// match here.
		Constructor[] contructors = clazz.getConstructors();

		for (int i = 0; i < contructors.length; i++) {
			Class[] clazzes = contructors[i].getParameterTypes();

			try {
				if (args.length > 0 && (args.length == clazzes.length)) {
					boolean matching = true;
					for (int j = 0; j < clazzes.length; j++) {
						matching = matching
								&& clazzes[j].isAssignableFrom(args[j]
										.getClass());
					}

					if (matching) {
						Object returnObject = clazz.getConstructor(clazzes)
								.newInstance(args);

						if (logger.isDebugEnabled()) {							
							logger
							.debug("newBySuperClassConstructor(Class, Object[]) - end");							
						}

						return returnObject;
					} else {
						// A constructor with the right arity but wrong types is skipped in favour
						// of the next one.
						continue;
					}
				}

				if (args.length == 0) {
					o = contructors[i].newInstance(args);

					if (logger.isDebugEnabled()) {						
						logger
						.debug("newBySuperClassConstructor(Class, Object[]) - end");						
					}

					return o;
				}
			} catch (NoSuchMethodException nsme) {				
				logger
				.error("newBySuperClassConstructor(Class, Object[])",
						nsme);				
				throw new InvalidCommandException(nsme.getMessage());
			} catch (InvocationTargetException ite) {				
				logger.error("newBySuperClassConstructor(Class, Object[])",
						ite);				
				throw new InvalidCommandException(ite.getMessage());
			} catch (InstantiationException inste) {				
				logger
				.error("newBySuperClassConstructor(Class, Object[])",
						inste);				
				throw new InvalidCommandException(inste.getMessage());
			} catch (IllegalAccessException iae) {				
				logger.error("newBySuperClassConstructor(Class, Object[])",
						iae);				
				throw new InvalidCommandException(iae.getMessage());				
			}
		}		

		if (logger.isDebugEnabled()) {			
			logger
			.debug("newBySuperClassConstructor(Class, Object[]) - end");			
		}

		// Null here means no constructor matched, which createCommand reports as
		// InvalidCommandException.
		return o;
	}

	/**
	 * Run the command synchronously
	 * 
	 * @exception IOException
	 * @exception CommandExecutionException
	 * @return CommandResponse
	 */
	public CommandResponse sendSyncCommand(URL servletUrl, Command command)
			throws IOException, CommandExecutionException {
		if (logger.isDebugEnabled()) {
			logger.debug("sendSyncCommand(URL, Command) - start");
		}

		logger.info("Command Sent Start: " + command.getClass().getName());
		Object o = null;
		PostMethod method = null;

		try {			
			// The command's responseLifeTime in ms, cast to int, serves as both connect and socket
			// timeout; QUERY_COMMAND_TIMEOUT gives 600,000 ms, ten minutes.
			this.httpClient.getHttpConnectionManager().getParams()
			.setConnectionTimeout((int) command.getResponseLifeTime());

			method = new PostMethod(servletUrl.toString());
			method.setRequestHeader("content-type", "application/octet-stream");
			// The whole command, including its auth and data objects, is serialized into memory.
			// Anything unserializable makes writeObject throw NotSerializableException, which is
			// an IOException and is handled by the catch below.
			ByteArrayOutputStream bos = new ByteArrayOutputStream();								
			ObjectOutputStream oos = new ObjectOutputStream(bos);								
			oos.writeObject(command);

			method.setRequestEntity(new InputStreamRequestEntity(
					new ByteArrayInputStream(bos.toByteArray())));

			method.getParams().setParameter("http.socket.timeout",
					(int) command.getResponseLifeTime());
			// DefaultHttpMethodRetryHandler(3, false) retries up to three times but not once the
			// request body was fully sent.
			method.getParams().setParameter("http.method.retry-handler",
					new DefaultHttpMethodRetryHandler(3, false));
			int statusCode = this.httpClient.executeMethod(method);

			// Any status other than 200 is thrown as HttpException carrying the status line,
			// before the body is read.
			if (statusCode != HttpStatus.SC_OK) {
				logger.error(command.getClass().getName() + " failed: "
						+ method.getStatusLine());

				throw new HttpException(method.getStatusLine());
			}

			ObjectInputStream in = new ObjectInputStream(method
					.getResponseBodyAsStream());			
			o = in.readObject();		
			in.close();		

			logger.info("Command Sent - End: " + command.getClass().getName());

			// The response is stamped with the command's toString (its class name) so it can be
			// matched to the request.
			if (o != null && o instanceof CommandResponse) {
				CommandResponse returnCommandResponse = (CommandResponse) o;
				returnCommandResponse.setForCommand(command.toString());
				return returnCommandResponse;				
			} else if (o instanceof CommandExecutionException) {				
				logger.error(command.getClass().getName()
						+ " - sendSyncCommand(URL, Command)",
						(CommandExecutionException) o);					
				throw (CommandExecutionException) o;
			} else if (o instanceof Throwable) {				
				logger.error(command.getClass().getName()
						+ " - sendSyncCommand(URL, Command)", (Throwable) o);	
				// The message is chosen so it is never empty. A non-empty message is kept. An
				// empty one becomes the simple class name, so IllegalStateException("") gives
				// "IllegalStateException". A null one becomes fixed text.
				String msg = "";
				if (((Throwable) o).getMessage() != null
						&& !"".equals(((Throwable) o).getMessage())) {
					msg = ((Throwable) o).getMessage();
				} else if ("".equals(((Throwable) o).getMessage())) {								
					msg = ((Throwable) o).getClass().getSimpleName();
				} else {
					msg = "No detail message can be shown.";
				}

				throw new CommandExecutionException(msg);								
			} else {
				// A null or unrecognised object only gets logged here, then falls through to the
				// failure thrown after the try.
				if (logger.isDebugEnabled()) {										
					if (o != null) {
						logger.debug(("object:" + o + " "
								+ o.getClass().getName()));
					} else {						
						logger.debug(("object: null"));
					}
				}
			}

		} catch (IOException ioe) {			
			logger.error(command.getClass().getName()
					+ " - sendSyncCommand(URL, Command)", ioe);
			logErrorCommand(command);
			// Callers receive a plain IOException with only the original message.
			throw new IOException(ioe.getMessage());
		} catch (CommandNotAuthorizedException cnae) {			
			logger.error(command.getClass().getName()
					+ " - sendSyncCommand(URL, Command)", cnae);
			logErrorCommand(command);
			throw new CommandNotAuthorizedException(cnae.getMessage());
		} catch (ClassNotFoundException cnfe) {			
			logger.error(command.getClass().getName()
					+ " - sendSyncCommand(URL, Command)", cnfe);
			throw new CommandExecutionException(cnfe.getMessage());
		} finally {
			if (method != null)
				method.releaseConnection();								
		}
		// Reached only when the response was neither a CommandResponse nor a Throwable.
		logErrorCommand(command);
		throw new CommandExecutionException("Failed to send command " + command.getClass() + "; Return: " + o);
	}

	/**
	 * Run the command synchronously
	 * 
	 * @exception IOException
	 * @exception CommandExecutionException
	 * @return CommandResponse
	 */
	public CommandResponse sendSyncCommand(Command command) throws IOException,
	CommandExecutionException {
		if (logger.isDebugEnabled()) {			
			logger.debug("sendSyncCommand(Command) - start");			
		}

		CommandResponse returnCommandResponse = sendSyncCommand(servletUrl,
				command);

		if (logger.isDebugEnabled()) {			
			logger.debug("sendSyncCommand(Command) - end");			
		}
		return returnCommandResponse;
	}

	/**
	 * Run the command asynchronously
	 * 
	 * @exception IOException
	 */
	public void sendAsyncCommand(URL servletUrl, Command command,
			Observer observer) throws IOException {
		if (logger.isDebugEnabled()) {			
			logger
			.debug("sendAsyncCommand(URL, Command, Observer) - start");			
		}

		// A fresh Observable per call means the observer hears only this command. The call returns
		// at once, and notification comes later on a pool thread.
		AsyncCommandObservable observable = new AsyncCommandObservable();
		observable.addObserver(observer);				
		// The current httpClient reference is captured at submission, so a queued task keeps it
		// even after destroy clears the field.
		this.service.execute(new AsyncCommandThread(this.httpClient,
				servletUrl, command, observable, observer));

		if (logger.isDebugEnabled()) {			
			logger
			.debug("sendAsyncCommand(URL, Command, Observer) - end");			
		}
	}

	/**
	 * Run the command asynchronously
	 * 
	 * @exception IOException
	 */
	public void sendAsyncCommand(Command command, Observer observer)
	throws IOException {
		if (logger.isDebugEnabled()) {			
			logger.debug("sendAsyncCommand(Command, Observer) - start");			
		}

		sendAsyncCommand(servletUrl, command, observer);

		if (logger.isDebugEnabled()) {			
			logger.debug("sendAsyncCommand(Command, Observer) - end");			
		}
	}

	/**
	 * Wrapper for the Observable class
	 * 
	 */
	private class AsyncCommandObservable extends Observable {
		private final Logger logger = Logger
				.getLogger(AsyncCommandObservable.class);

		public AsyncCommandObservable() {
			super();
		}

		/**
		 * Marks this observable as changed; made public so the command
		 * thread can call it
		 */
		public void setChanged() {
			if (logger.isDebugEnabled()) {				
				logger.debug("setChanged() - start");				
			}

			super.setChanged();

			if (logger.isDebugEnabled()) {				
				logger.debug("setChanged() - end");				
			}
		}
	}

	/**
	 * Command execution thread
	 * 
	 * @see Thread
	 */
	private class AsyncCommandThread extends Thread {
		private Observer observer;
		private Command command;
		private AsyncCommandObservable observable;
		private long timestamp;
		private HttpClient httpClient;
		private PostMethod method;

		public AsyncCommandThread(HttpClient httpClient, URL url,
				Command command, AsyncCommandObservable observable,
				Observer observer) {
			// getName in log lines returns this fixed class name, not the pool worker's name.
			super(AsyncCommandThread.class.getName());
			this.command = command;
			this.observable = observable;
			this.observer = observer;
			this.httpClient = httpClient;			
			// The POST is built in the caller's thread, so a null URL fails there with
			// NullPointerException before anything is queued.
			method = new PostMethod(url.toString());			
			// Submission time, so the timeout check below includes time spent waiting in the pool
			// queue.
			timestamp = new Date().getTime();
		}

		/**
		 * Sends the Command to the servlet and signals the observers with
		 * the response or the failure
		 * 
		 * @see Command
		 */
		public void run() {
			if (logger.isDebugEnabled()) {
				logger.debug(getName() + " - run() - start = "
						+ command.getClass().getName() + " : "
						+ command.getDataObject());				
			}

			Date current = new Date();
			// For example, a task submitted and started 660,000 ms later exceeds TIMEOUT and is
			// dropped.
			if (current.getTime() - timestamp > TIMEOUT) {
				Calendar c = Calendar.getInstance();				
				c.setTimeInMillis(timestamp);

				logger.warn(command + " is time out: " +
						(current.getTime() - timestamp) + " started at " + c.getTime());
				// Removing the observer before returning means a timed-out command produces no
				// notification at all.
				observable.deleteObserver(observer);
				return;
			}

			logger.info("Asyn Command Sent: " + command.getClass().getName());			
			Throwable failedResult = null;

			try {										
				this.httpClient.getHttpConnectionManager().getParams()
				.setConnectionTimeout((int) command.getResponseLifeTime());

				method.setRequestHeader("content-type",
						"application/octet-stream");

				ByteArrayOutputStream bos = new ByteArrayOutputStream();								
				ObjectOutputStream oos = new ObjectOutputStream(bos);								
				oos.writeObject(command);

				method.setRequestEntity(new InputStreamRequestEntity(
						new ByteArrayInputStream(bos.toByteArray())));

				method.getParams().setParameter("http.socket.timeout",
						(int) command.getResponseLifeTime());
				method.getParams().setParameter("http.method.retry-handler",
						new DefaultHttpMethodRetryHandler(3, false));										
				int statusCode = httpClient.executeMethod(method);


				if (statusCode != HttpStatus.SC_OK) {
					logger.error("Method failed: " + method.getStatusLine());					
					// Unlike the sync path, failures are not thrown but passed to observers as the
					// notification argument.
					failedResult = new HttpException(method.getStatusLine());
				} else {
					ObjectInputStream in = new ObjectInputStream(method
							.getResponseBodyAsStream());					
					Object o = in.readObject();					
					in.close();					

					if (o != null && o instanceof CommandResponse) {
						CommandResponse commandResponse = (CommandResponse) o;
						commandResponse.setForCommand(command.toString());																		
						observable.setChanged();
						observable.notifyObservers(commandResponse);
						if (logger.isDebugEnabled()) {
							logger.debug(getName() + " - run() - end");					
						}
						// Returning here skips the failure notification below, so each observer is
						// notified at most once.
						return;
					} else {
						// A non-null object that is neither a response nor a Throwable leaves
						// failedResult null, so observers are then notified with null.
						if (o instanceof Throwable) {
							failedResult = (Throwable) o;
						}
					}
				}				
			} catch (IOException ioe) {
				logger.error(command.getClass().getName() + " - run()", ioe);
				logErrorCommand(command);
				failedResult = ioe;
			} catch (ClassNotFoundException cnfe) {
				logger.error(command.getClass().getName() + " - run()", cnfe);
				failedResult = new CommandExecutionException(cnfe.getMessage());
			} finally {											
				method.releaseConnection();				
			}			

			// Observers tell failure from success by type: a Throwable or null here, a
			// CommandResponse above.
			observable.setChanged();
			observable.notifyObservers(failedResult);										
			if (logger.isDebugEnabled()) {
				logger.debug(getName() + " - run() - end = "
						+ command.getClass().getName() + " : "
						+ command.getDataObject());
			}
		}
	}

	/**
	 * Parameters are joined by appending a leading comma and then each item plus a comma, then
	 * deleting the first character. Two items a and b give "a,b,"; zero items give an empty list.
	 * Throwable is caught so logging inside an error path cannot raise a new error.
	 */
	public void logErrorCommand(Command command) {
		if (command != null) {
			try {				
				Object auth = command.getAuthObject();

				StringBuffer sb = new StringBuffer();
				DataObject param = command.getDataObject();

				if (param != null) {
					sb.append(",");
					int size = param.getSize();							

					for (int i = 0; i < size; i++) {
						sb.append(param.getData(i));
						sb.append(",");
					}						
					if (sb.length() > 0) {
						sb.deleteCharAt(0);
					}						
				} else {
					sb.append("parameter list is null");
				}

				logger.error("Command: " + command.getClass().getName() + "; Auth: " + auth + "; Parameters: [" + sb.toString() + "]");			
			} catch (Throwable e) {
				logger.error("", e);				
			}
		} else {
			logger.error("Command is null");
		}
	}

	/**
	 * Same parameter formatting as logErrorCommand, reported with the response's command name and
	 * status code instead of the auth object.
	 */
	public void logErrorCommandResponse(CommandResponse response) {
		if (response != null) {
			try {
				StringBuffer sb = new StringBuffer();
				DataObject param = response.getDataObject();				

				if (param != null) {
					sb.append(",");
					int size = param.getSize();
					for (int i = 0; i < size; i++) {
						sb.append(param.getData(i));
						sb.append(",");
					}
					if (sb.length() > 0) {
						sb.deleteCharAt(0);
					}					
				} else {
					sb.append("parameter list is null");
				}

				logger.error("Response for command " + response.getForCommand() + "; Status: " + response.getStatusCode() + "; Parameters: [" + sb.toString() + "]");				
			} catch (Throwable e) {
				logger.error("", e);				
			}
		} else {
			logger.error("Response is null");
		}
	}	
}
