/*
 * Stand-in for the novel site's server (androidapi, comment, sms, search, bookstore, kingTickets,
 * review paths, version.json, captcha), which can't be had here. JDK HTTP server, state in memory
 * (StubState) seeded from seed.json beside this file.
 */
package com.lorleria.purebook.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StubServer {
    static final Charset GBK = Charset.forName("GBK");

    private final HttpServer http;
    private final StubState state;
    private final Endpoints endpoints;

    private StubServer(HttpServer http, StubState state) {
        this.http = http;
        this.state = state;
        this.endpoints = new Endpoints(state);
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with a fresh state from the seed. */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer server = new StubServer(http, StubState.load());
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    /** java ... com.lorleria.purebook.stubserver.StubServer [port]: runs until the process ends. */
    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server on 127.0.0.1:" + server.port());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public StubState state() {
        return state;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange);
        Reply reply;
        try {
            synchronized (state) {
                reply = endpoints.answer(request);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.text("{\"code\":\"500\"}");
        }
        exchange.getResponseHeaders().add("Content-Type", reply.contentType);
        for (String cookie : reply.cookies) {
            exchange.getResponseHeaders().add("Set-Cookie", cookie);
        }
        exchange.sendResponseHeaders(200, reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** One request: path without the leading slash, query (UTF-8) and form (GBK) parameters. */
    static class Request {
        final String path;
        final String method;
        final Map<String, String> query;
        final Map<String, String> form;
        final String cookie;

        Request(HttpExchange exchange) throws IOException {
            String p = exchange.getRequestURI().getPath();
            path = p.replaceAll("^/+", "");
            method = exchange.getRequestMethod();
            query = parse(exchange.getRequestURI().getRawQuery(), StandardCharsets.UTF_8);
            form = parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.ISO_8859_1), GBK);
            cookie = exchange.getRequestHeaders().getFirst("Cookie");
        }

        /** Query and form parameters together (the query wins). */
        Map<String, String> params() {
            Map<String, String> all = new HashMap<>(form);
            all.putAll(query);
            return all;
        }

        /** A parameter from the query or else the form; null when absent. */
        String param(String name) {
            return query.containsKey(name) ? query.get(name) : form.get(name);
        }

        private static Map<String, String> parse(String raw, Charset charset) {
            Map<String, String> map = new HashMap<>();
            if (raw == null) {
                return map;
            }
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    map.put(URLDecoder.decode(name, charset.name()), URLDecoder.decode(value, charset.name()));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            return map;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /**
     * One answer: GBK text (JSON written ASCII-only) or raw bytes. Like the site, text goes out
     * without a charset; the app's CookieFormInterceptor reads every answer as GBK.
     */
    static class Reply {
        final String contentType;
        final byte[] body;
        final java.util.List<String> cookies = new java.util.ArrayList<>();

        Reply(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }

        static Reply text(String text) {
            return new Reply("text/html", text.getBytes(GBK));
        }
    }
}
