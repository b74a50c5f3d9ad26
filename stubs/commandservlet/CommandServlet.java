/*
 * Stand-in for the command servlet that com.sa.tools.net talks to (not part of this
 * library). A small HTTP server on the JDK's com.sun.net.httpserver: it reads the
 * serialized Command from the POST body, runs it with handleCommand and writes back
 * the serialized CommandResponse, or the Throwable the command threw.
 * Run on its own: java commandservlet.CommandServlet PORT (listens on 127.0.0.1).
 */
package commandservlet;

import com.sa.tools.net.Command;
import com.sa.tools.net.CommandExecutionException;
import com.sa.tools.net.CommandResponse;
import com.sa.tools.net.CommandServer;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

public class CommandServlet implements CommandServer {

	private HttpServer server;

	/**
	 * Starts the server on 127.0.0.1; port 0 takes a free port.
	 */
	public CommandServlet(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public CommandResponse handleCommand(Command command) throws CommandExecutionException {
		return command.execute();
	}

	private void handle(HttpExchange exchange) throws IOException {
		Object result;
		try {
			ObjectInputStream in = new ObjectInputStream(exchange.getRequestBody());
			Command command = (Command) in.readObject();
			result = handleCommand(command);
		} catch (Throwable t) {
			result = t;
		}
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(bos);
		oos.writeObject(result);
		oos.close();
		exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
		exchange.sendResponseHeaders(200, bos.size());
		OutputStream out = exchange.getResponseBody();
		out.write(bos.toByteArray());
		out.close();
	}

	public static void main(String[] args) throws IOException {
		CommandServlet servlet = new CommandServlet(Integer.parseInt(args[0]));
		System.out.println("Command servlet listening on http://127.0.0.1:" + servlet.getPort() + "/");
	}
}
