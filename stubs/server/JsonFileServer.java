package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the app's API server, which can't be had: a plain HTTP server on this machine that
 * answers each request with the JSON file that the run or test gives for its path, and 404
 * otherwise. A request for "/v1/index/selected?..." is answered with "root/v1/index/selected.json"
 * whatever its method and query; nothing is built in. Point the app at it with
 * ServerUrls.setServerBase(server.getUrl()) or -Dlexueying.server=... .
 */
public class JsonFileServer implements HttpHandler {
    private final File root;
    private HttpServer server;

    public JsonFileServer(File root) {
        this.root = root;
    }

    /** Starts on a free port of 127.0.0.1. */
    public JsonFileServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
        return this;
    }

    /** The base URL, ending with "/". */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = new File(root, path.replaceAll("^/+|/+$", "") + ".json");
        boolean found = file.isFile() && file.getCanonicalPath().startsWith(root.getCanonicalPath());
        byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
        if (found) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
        exchange.close();
    }
}
