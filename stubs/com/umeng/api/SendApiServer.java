// Stand-in for the push service's send API, on loopback: it checks a request as the real API would
// and answers, but pushes nothing. pointProxyHere() sends the JVM's plain HTTP to it.
package com.umeng.api;

import com.sun.net.httpserver.*;

import java.io.IOException;
import java.math.BigInteger;
import java.net.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * Serves /api/send on a free loopback port and answers with HTTP 200 and a SUCCESS or FAIL JSON
 * body; messages that pass every check are kept for getAccepted.
 */
public class SendApiServer {
    private final String appKey;
    private final String appMasterSecret;
    private final HttpServer server;
    private final List<JSONObject> accepted = new CopyOnWriteArrayList<>();

    public SendApiServer(String appKey, String appMasterSecret) throws IOException {
        this.appKey = appKey;
        this.appMasterSecret = appMasterSecret;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/send", this::handle);
        server.start();
    }

    public void pointProxyHere() {
        System.setProperty("http.proxyHost", server.getAddress().getHostString());
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
    }

    public List<JSONObject> getAccepted() {
        return accepted;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
        String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + exchange.getRequestURI().getPath();
        String reply;
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(("POST" + url + body + appMasterSecret).getBytes("UTF-8"));
            JSONObject message = new JSONObject(body);
            JSONObject payload = message.getJSONObject("payload");
            // These reads only check that fields exist: a missing one throws, and the catch
            // answers error code 4.
            message.getString("timestamp");
            payload.getString("display_type");
            for (String key : new String[] {"ticker", "title", "text"}) {
                payload.getJSONObject("body").getString(key);
            }
            // The query must be exactly sign= followed by the lowercase 32-digit MD5 hex of POST,
            // the Host-based URL, the body and the master secret.
            if (!exchange.getRequestMethod().equals("POST") || !String.format("sign=%032x", new BigInteger(1, md5)).equals(exchange.getRequestURI().getQuery())) {
                reply = fail(1, "signature mismatch");
            } else if (!message.getString("appkey").equals(appKey)) {
                reply = fail(2, "unknown appkey");
            } else if (!message.getString("type").equals("unicast") || message.getString("device_tokens").isEmpty()) {
                reply = fail(3, "only unicast to a device token is served");
            } else {
                accepted.add(message);
                reply = "{\"ret\":\"SUCCESS\",\"data\":{\"msg_id\":\"" + UUID.randomUUID() + "\"}}";
            }
        } catch (Exception e) {
            reply = fail(4, e.getMessage());
        }
        System.out.println("push API stand-in received " + body + " and answered " + reply);
        byte[] bytes = reply.getBytes("UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static String fail(int code, String message) {
        return "{\"ret\":\"FAIL\",\"data\":{\"error_code\":" + code + ",\"error_msg\":" + JSONObject.quote(message) + "}}";
    }
}
