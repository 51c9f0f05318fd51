/*
 * Stand-in for the push server (an XMPP server), which cannot be had. It speaks the part
 * of XMPP that the app's push client (Smack 3.2.1 with TLS required, no SASL, no compression) needs:
 * STARTTLS with a self-signed certificate made when it starts, in-band registration
 * (jabber:iq:register, an existing username gets 409 conflict), non-SASL login (jabber:iq:auth, a
 * wrong password gets 401 not-authorized), an empty roster and presence. push() sends an
 * androidpn:iq:notification to every logged-in client. Accounts are kept in memory only.
 *
 * Start: java -cp target/classes push.PushServer [port]   (default 5222; 0 takes a free port)
 * Each line then typed, "title<TAB>message[<TAB>uri]", is pushed to the logged-in clients.
 */
package push;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.math.BigInteger;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class PushServer {

	/** Registered accounts: username to password. */
	public final Map<String, String> accounts = new ConcurrentHashMap<String, String>();

	/** The username of each successful login, in order. */
	public final List<String> logins = new CopyOnWriteArrayList<String>();

	private final List<Session> sessions = new CopyOnWriteArrayList<Session>();

	private final AtomicInteger ids = new AtomicInteger();

	private final ServerSocket server;

	/** The self-signed key and certificate offered by STARTTLS. */
	private final KeyManager[] keys;

	public PushServer(int port) throws Exception {
		keys = selfSigned();
		server = new ServerSocket(port);
		Thread accept = new Thread(new Runnable() {
			public void run() {
				try {
					while (true) {
						Session session = new Session(server.accept());
						sessions.add(session);
						Thread thread = new Thread(session, "push-session");
						thread.setDaemon(true);
						thread.start();
					}
				} catch (IOException closed) {
					// close() was called
				}
			}
		}, "push-server");
		accept.setDaemon(true);
		accept.start();
	}

	public int getPort() {
		return server.getLocalPort();
	}

	/**
	 * Sends the notification to every logged-in client; answers how many it reached.
	 */
	public int push(String title, String message, String uri) {
		int reached = 0;
		for (Session session : sessions) {
			if (session.jid != null) {
				String id = "push" + ids.incrementAndGet();
				if (session.send("<iq type=\"set\" id=\"" + id + "\" to=\"" + esc(session.jid) + "\">"
						+ "<notification xmlns=\"androidpn:iq:notification\"><id>" + id + "</id>"
						+ "<apiKey>1234567890</apiKey><title>" + esc(title) + "</title><message>"
						+ esc(message) + "</message><uri>" + esc(uri) + "</uri></notification></iq>")) {
					reached++;
				}
			}
		}
		return reached;
	}

	public void close() {
		try {
			server.close();
		} catch (IOException ignored) {
		}
		for (Session session : sessions) {
			session.close();
		}
	}

	/** One client connection: plain stream, STARTTLS, then the stanzas over TLS. */
	private class Session implements Runnable {

		private Socket socket;

		private Writer out;

		private String domain;

		/** The full JID once logged in. */
		volatile String jid;

		Session(Socket socket) {
			this.socket = socket;
		}

		public void run() {
			try {
				XMLStreamReader in = open(socket.getInputStream());
				streamHeader("<starttls xmlns=\"urn:ietf:params:xml:ns:xmpp-tls\"><required/></starttls>");
				Element first = read(in);
				if (first == null || !"starttls".equals(first.name)) {
					send("<failure xmlns=\"urn:ietf:params:xml:ns:xmpp-tls\"/></stream:stream>");
					return;
				}
				send("<proceed xmlns=\"urn:ietf:params:xml:ns:xmpp-tls\"/>");
				// from the first TLS provider as it stands now (under Robolectric that is Conscrypt)
				SSLContext tls = SSLContext.getInstance("TLS");
				tls.init(keys, null, null);
				SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(socket, null,
						socket.getPort(), true);
				secure.setUseClientMode(false);
				socket = secure;
				in = open(socket.getInputStream());
				streamHeader("<register xmlns=\"http://jabber.org/features/iq-register\"/>"
						+ "<auth xmlns=\"http://jabber.org/features/iq-auth\"/>");
				for (Element stanza = read(in); stanza != null; stanza = read(in)) {
					if ("iq".equals(stanza.name)) {
						answer(stanza);
					}
					// presence and messages are accepted and dropped
				}
				send("</stream:stream>");
			} catch (Exception gone) {
				// the client went away or spoke something else
			} finally {
				close();
			}
		}

		private XMLStreamReader open(InputStream stream) throws Exception {
			XMLStreamReader in = XMLInputFactory.newDefaultFactory().createXMLStreamReader(stream, "UTF-8");
			while (in.next() != XMLStreamConstants.START_ELEMENT) {
				// up to the client's <stream:stream>
			}
			domain = in.getAttributeValue(null, "to") != null ? in.getAttributeValue(null, "to") : "localhost";
			out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
			return in;
		}

		private void streamHeader(String features) {
			send("<?xml version='1.0'?><stream:stream xmlns=\"jabber:client\" xmlns:stream="
					+ "\"http://etherx.jabber.org/streams\" from=\"" + esc(domain) + "\" id=\"s"
					+ ids.incrementAndGet() + "\" version=\"1.0\"><stream:features>" + features
					+ "</stream:features>");
		}

		private void answer(Element iq) {
			String type = iq.attrs.get("type");
			String id = iq.attrs.get("id");
			Element query = iq.children.isEmpty() ? new Element() : iq.children.get(0);
			String ns = query.ns;
			String username = query.text("username");
			String password = query.text("password");
			if ("result".equals(type) || "error".equals(type)) {
				return;
			} else if ("jabber:iq:register".equals(ns) && "get".equals(type)) {
				reply(id, null, "<query xmlns=\"jabber:iq:register\"><instructions>Choose a username and"
						+ " password.</instructions><username/><password/></query>");
			} else if ("jabber:iq:register".equals(ns) && "set".equals(type)) {
				if (username == null || username.isEmpty() || password == null) {
					error(id, 406, "modify", "not-acceptable");
				} else if (accounts.putIfAbsent(username, password) != null) {
					error(id, 409, "cancel", "conflict");
				} else {
					reply(id, null, "");
				}
			} else if ("jabber:iq:auth".equals(ns) && "get".equals(type)) {
				reply(id, null, "<query xmlns=\"jabber:iq:auth\"><username>" + esc(username)
						+ "</username><password/><resource/></query>");
			} else if ("jabber:iq:auth".equals(ns) && "set".equals(type)) {
				if (username != null && password != null && password.equals(accounts.get(username))) {
					jid = username + "@" + domain + "/" + query.text("resource");
					logins.add(username);
					reply(id, jid, "");
				} else {
					error(id, 401, "auth", "not-authorized");
				}
			} else if ("jabber:iq:roster".equals(ns) && "get".equals(type)) {
				reply(id, jid, "<query xmlns=\"jabber:iq:roster\"/>");
			} else {
				error(id, 501, "cancel", "feature-not-implemented");
			}
		}

		private void reply(String id, String to, String child) {
			send("<iq type=\"result\" id=\"" + esc(id) + "\"" + (to == null ? "" : " to=\"" + esc(to) + "\"")
					+ ">" + child + "</iq>");
		}

		private void error(String id, int code, String type, String condition) {
			send("<iq type=\"error\" id=\"" + esc(id) + "\"><error code=\"" + code + "\" type=\"" + type
					+ "\"><" + condition + " xmlns=\"urn:ietf:params:xml:ns:xmpp-stanzas\"/></error></iq>");
		}

		synchronized boolean send(String xml) {
			try {
				out.write(xml);
				out.flush();
				return true;
			} catch (IOException gone) {
				return false;
			}
		}

		void close() {
			jid = null;
			sessions.remove(this);
			try {
				socket.close();
			} catch (IOException ignored) {
			}
		}
	}

	/** An element read whole: name, namespace, attributes, text and child elements. */
	private static class Element {

		String name;

		String ns = "";

		String text = "";

		final Map<String, String> attrs = new HashMap<String, String>();

		final List<Element> children = new ArrayList<Element>();

		/** The text of the named child, or null without one. */
		String text(String child) {
			for (Element element : children) {
				if (element.name.equals(child)) {
					return element.text;
				}
			}
			return null;
		}
	}

	/** The next element of the stream, or null when the stream ends. */
	private static Element read(XMLStreamReader in) throws XMLStreamException {
		for (int event = in.next(); event != XMLStreamConstants.START_ELEMENT; event = in.next()) {
			if (event == XMLStreamConstants.END_ELEMENT || event == XMLStreamConstants.END_DOCUMENT) {
				return null;
			}
		}
		return element(in);
	}

	/** The element the reader stands at the start of, read up to its end. */
	private static Element element(XMLStreamReader in) throws XMLStreamException {
		Element element = new Element();
		element.name = in.getLocalName();
		element.ns = in.getNamespaceURI() == null ? "" : in.getNamespaceURI();
		for (int i = 0; i < in.getAttributeCount(); i++) {
			element.attrs.put(in.getAttributeLocalName(i), in.getAttributeValue(i));
		}
		for (int event = in.next(); event != XMLStreamConstants.END_ELEMENT; event = in.next()) {
			if (event == XMLStreamConstants.START_ELEMENT) {
				element.children.add(element(in));
			} else if (event == XMLStreamConstants.CHARACTERS) {
				element.text += in.getText();
			}
		}
		return element;
	}

	private static String esc(String text) {
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}

	/**
	 * A new EC key with a self-signed X.509 (v1) certificate for localhost, its DER written here:
	 * the JDK has no public API to make one.
	 */
	private static KeyManager[] selfSigned() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
		generator.initialize(256);
		KeyPair pair = generator.generateKeyPair();
		byte[] ecdsaWithSha256 = der(0x30, new byte[] {0x06, 0x08, 0x2a, (byte) 0x86, 0x48, (byte) 0xce, 0x3d,
				0x04, 0x03, 0x02});
		byte[] name = der(0x30, der(0x31, der(0x30, new byte[] {0x06, 0x03, 0x55, 0x04, 0x03},
				der(0x0c, "localhost".getBytes(StandardCharsets.UTF_8)))));
		SimpleDateFormat utc = new SimpleDateFormat("yyMMddHHmmss'Z'");
		utc.setTimeZone(TimeZone.getTimeZone("UTC"));
		long now = System.currentTimeMillis();
		byte[] validity = der(0x30,
				der(0x17, utc.format(new Date(now - 86400000L)).getBytes(StandardCharsets.US_ASCII)),
				der(0x17, utc.format(new Date(now + 365 * 86400000L)).getBytes(StandardCharsets.US_ASCII)));
		byte[] tbs = der(0x30, der(0x02, BigInteger.valueOf(now).toByteArray()), ecdsaWithSha256, name, validity,
				name, pair.getPublic().getEncoded());
		Signature signer = Signature.getInstance("SHA256withECDSA");
		signer.initSign(pair.getPrivate());
		signer.update(tbs);
		byte[] signature = signer.sign();
		byte[] bits = new byte[signature.length + 1];
		System.arraycopy(signature, 0, bits, 1, signature.length);
		Certificate certificate = CertificateFactory.getInstance("X.509").generateCertificate(
				new ByteArrayInputStream(der(0x30, tbs, ecdsaWithSha256, der(0x03, bits))));

		char[] password = "push".toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		keys.load(null, null);
		keys.setKeyEntry("push", pair.getPrivate(), password, new Certificate[] {certificate});
		KeyManagerFactory factory = KeyManagerFactory.getInstance("SunX509");
		factory.init(keys, password);
		return factory.getKeyManagers();
	}

	/** A DER element: tag, length, then the parts one after another. */
	private static byte[] der(int tag, byte[]... parts) {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (byte[] part : parts) {
			body.writeBytes(part);
		}
		int length = body.size();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(tag);
		if (length >= 256) {
			out.write(0x82);
			out.write(length >> 8);
		} else if (length >= 128) {
			out.write(0x81);
		}
		out.write(length);
		out.writeBytes(body.toByteArray());
		return out.toByteArray();
	}

	public static void main(String[] args) throws Exception {
		PushServer server = new PushServer(args.length > 0 ? Integer.parseInt(args[0]) : 5222);
		System.out.println("Push server on port " + server.getPort()
				+ "; type title<TAB>message[<TAB>uri] to push");
		BufferedReader lines = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = lines.readLine(); line != null; line = lines.readLine()) {
			String[] parts = line.split("\t", 3);
			System.out.println("Pushed to " + server.push(parts[0], parts.length > 1 ? parts[1] : "",
					parts.length > 2 ? parts[2] : "") + " client(s)");
		}
		Thread.currentThread().join(); // stdin closed: keep serving
	}
}
