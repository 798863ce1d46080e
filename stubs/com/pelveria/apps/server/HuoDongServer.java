package com.pelveria.apps.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the activity server behind api.example: a local HTTP server answering GET
 * /huodong with the activities it is given, in the JSON form that ZuiXinData reads. start
 * points the JVM's HTTP proxy at it, so the app's address stays as written.
 */
public class HuoDongServer {
    public static HttpServer start(final List<Map<String, String>> activities) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/huodong", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = new Gson().toJson(Collections.singletonMap("response",
                        Collections.singletonMap("activities", activities))).getBytes("UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }
}
