package com.torlanix.stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the shop's server, for the tests and the launcher; not part of the app. It answers
 * each GET of TorlaNixApiClient from a shop data file (JSON) by following the path's segments into
 * it: /35853/crmMemberPromotion/MC-0001 answers data["35853"]["crmMemberPromotion"]["MC-0001"].
 * So records are found by the shop number, promotions by member card id and present statuses by
 * shop id. What the data lacks answers 404.
 */
public final class ShopServer implements AutoCloseable {
    private final HttpServer server;

    public ShopServer(JsonObject data) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            JsonElement answer = data;
            for (String segment : exchange.getRequestURI().getPath().split("/")) {
                if (!segment.isEmpty()) {
                    answer = answer != null && answer.isJsonObject() ? answer.getAsJsonObject().get(segment) : null;
                }
            }
            if (answer == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
