/*
 * Stand-in for the card server http://cards.example/ that the app fetches its card lists, card
 * images, newest version code and the help screen's pictures from: serves the files of
 * stubs/cards on 127.0.0.1 port 80. The JVM reaches it under its name through stubs/hosts
 * (-Djdk.net.hosts.file=stubs/hosts).
 * Start it from the project folder with: java stubs/server/cardserver/CardServer.java
 */
package cardserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class CardServer {

    private static HttpServer server;

    private CardServer() {
    }

    /** Starts serving once; later calls in the same class loader do nothing. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        final Path root = Paths.get("stubs", "cards").toAbsolutePath();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
        server.createContext("/", exchange -> {
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            if (file.startsWith(root) && Files.isRegularFile(file)) {
                byte[] body = Files.readAllBytes(file);
                String name = file.toString();
                exchange.getResponseHeaders().set("Content-Type", name.endsWith(".json") ? "application/json"
                        : name.endsWith(".jpg") ? "image/jpeg" : "image/png");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Serving stubs/cards as http://cards.example/ on 127.0.0.1:80");
    }
}
