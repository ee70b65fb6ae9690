/*
 * Stand-in for the ad server behind https://stat.adsdk.example, which can't be had here: JDK only.
 * Start it from the project's root with `java stubs/adserver/AdServer.java PORT` and point the
 * SDK's JVM at it with -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=PORT: PORT tunnels each CONNECT
 * to an HTTPS server whose certificate for stat.adsdk.example keytool makes in target/adserver.p12,
 * the trust store that the tests' JVM is given. Its places are the lines of places.txt beside this
 * file; each order reported through statsRe is printed and kept.
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AdServer
{
	/** Each order reported through statsRe, as "orderSn token". */
	public final List<String> reported = Collections.synchronizedList(new ArrayList<String>());
	private final List<String[]> places = new ArrayList<String[]>();
	private final AtomicInteger orders = new AtomicInteger();
	private final HttpsServer server;
	private final ServerSocket proxy;

	public static void main(String[] args) throws Exception
	{
		AdServer adServer = new AdServer(Integer.parseInt(args[0]));
		System.out.println("ad server stand-in on 127.0.0.1:" + adServer.port() + ", "
				+ adServer.places.size() + " places");
	}

	public AdServer(int port) throws Exception
	{
		for (String line : Files.readAllLines(Paths.get("stubs", "adserver", "places.txt")))
		{
			if (!line.isBlank() && !line.startsWith("#"))
			{
				places.add(line.trim().split("\\s+"));
			}
		}
		Path keyStoreFile = Paths.get("target", "adserver.p12");
		if (!Files.exists(keyStoreFile))
		{
			Files.createDirectories(keyStoreFile.getParent());
			new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
					"-keystore", keyStoreFile.toString(), "-storepass", "adserver", "-keyalg", "RSA", "-validity",
					"3650", "-dname", "CN=stat.adsdk.example", "-ext", "san=dns:stat.adsdk.example").inheritIO()
					.start().waitFor();
		}
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keyStoreFile.toFile()))
		{
			keyStore.load(in, "adserver".toCharArray());
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keyStore, "adserver".toCharArray());
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/api/V3/", this::handle);
		server.start();
		proxy = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		new Thread(this::acceptTunnels).start();
	}

	public int port()
	{
		return proxy.getLocalPort();
	}

	public void stop()
	{
		server.stop(0);
		try
		{
			proxy.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/** Answers each CONNECT on the proxy port, then pipes the connection to the HTTPS server. */
	private void acceptTunnels()
	{
		while (!proxy.isClosed())
		{
			try
			{
				Socket client = proxy.accept();
				new Thread(() -> tunnel(client)).start();
			}
			catch (IOException e)
			{
				// closed by stop()
			}
		}
	}

	private void tunnel(Socket client)
	{
		try (client; Socket https = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort()))
		{
			InputStream in = client.getInputStream();
			for (int last = 0, c; last != 0x0d0a0d0a && (c = in.read()) != -1;)
			{
				last = last << 8 | c;
			}
			client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
			Thread upload = new Thread(() -> copy(in, https));
			upload.start();
			copy(https.getInputStream(), client);
			upload.join();
		}
		catch (IOException | InterruptedException e)
		{
			// the client or the server closed the connection
		}
	}

	private static void copy(InputStream from, Socket to)
	{
		try
		{
			from.transferTo(to.getOutputStream());
			to.shutdownOutput();
		}
		catch (IOException e)
		{
			// the other side closed the connection
		}
	}

	private void handle(HttpExchange exchange) throws IOException
	{
		Map<String, String> form = new HashMap<String, String>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&"))
		{
			String[] keyValue = pair.split("=", 2);
			if (keyValue.length == 2)
			{
				form.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
						URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
			}
		}
		String authorization = exchange.getRequestHeaders().getFirst("Authorization");
		String token = authorization == null ? "" : authorization.replaceFirst("^Bearer ", "");
		String path = exchange.getRequestURI().getPath();
		String answer;
		if (path.equals("/api/V3/place"))
		{
			answer = place(form.get("place"));
		}
		else if (path.equals("/api/V3/placeList"))
		{
			StringBuilder list = new StringBuilder();
			for (String[] place : places)
			{
				list.append(list.length() == 0 ? "" : ",").append("{\"status\":\"" + place[0] + "\"}");
			}
			answer = "{\"message\":\"ok\",\"status_code\":201,\"data\":[" + list + "]}";
		}
		else if (path.equals("/api/V3/statsRe"))
		{
			reported.add(form.get("OrderSn") + " " + token);
			System.out.println("statsRe: order " + form.get("OrderSn") + " reported, token " + token);
			answer = "{\"message\":\"ok\",\"status_code\":201}";
		}
		else
		{
			answer = "{\"message\":\"not found\",\"status_code\":404}";
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(bytes);
		}
	}

	/** An open place's ad with a new order number; status_code 401 for a closed or unknown place. */
	private String place(String place)
	{
		int index = place != null && place.matches("\\d+") ? Integer.parseInt(place) : -1;
		if (index < 0 || index >= places.size() || !places.get(index)[0].equals("1"))
		{
			return "{\"message\":\"place closed\",\"status_code\":401}";
		}
		String[] fields = places.get(index);
		StringBuilder reData = new StringBuilder();
		for (String pair : fields[4].split("&"))
		{
			String[] keyValue = pair.split("=", 2);
			reData.append(reData.length() == 0 ? "" : ",").append("\"" + keyValue[0] + "\":\"" + keyValue[1] + "\"");
		}
		String orderSn = "ORD" + index + "-" + orders.incrementAndGet();
		return "{\"message\":\"ok\",\"status_code\":201,\"data\":{\"param\":{\"extra\":\"" + fields[1]
				+ "\",\"type\":\"" + fields[2] + "\",\"lastApi\":\"" + fields[3] + "\",\"orderSn\":\"" + orderSn
				+ "\"},\"reData\":{" + reData + "}}}";
	}
}
