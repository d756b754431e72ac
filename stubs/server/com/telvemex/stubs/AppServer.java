/*
 * Stand-in for the app's server, which can't be had here. It answers the device registration
 * (POST .../php/metadata.php) and 404s every other path.
 * Run on its own: java stubs/server/com/telvemex/stubs/AppServer.java PORT
 */
package com.telvemex.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppServer {

    private static final Pattern ANDROID_TOKEN = Pattern.compile("\"androidToken\"\\s*:\\s*\"([^\"]*)\"");

    /** User token of each registered android id. */
    private final Map<String, String> userTokens = new ConcurrentHashMap<>();
    private final HttpServer server;

    public AppServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = read(exchange.getRequestBody());
        if (!"POST".equals(exchange.getRequestMethod())
                || !exchange.getRequestURI().getPath().endsWith("/php/metadata.php")) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        Matcher matcher = ANDROID_TOKEN.matcher(body);
        String answer = "{\"success\":\"0\"}";
        if (matcher.find()) {
            String token = userTokens.computeIfAbsent(matcher.group(1), id -> UUID.randomUUID().toString());
            answer = "{\"success\":\"1\",\"userToken\":\"" + token + "\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        new AppServer(port);
        System.out.println("App server stand-in on http://127.0.0.1:" + port);
    }
}
