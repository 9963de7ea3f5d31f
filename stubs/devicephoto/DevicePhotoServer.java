/*
 * Stand-in for the device-photo server, which can't be had here. It serves the photos kept in a
 * folder, one sub-folder per model holding small.png and large.jpg:
 *   GET /photos?model=M   -> {"small":"<base>/files/M/small.png","large":"<base>/files/M/large.jpg"}
 *   GET /files/M/NAME     -> the file's bytes
 * and answers 404 for a model or file it doesn't have.
 * Run: java stubs/devicephoto/DevicePhotoServer.java PORT FOLDER
 */
package devicephoto;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class DevicePhotoServer {

    private final File folder;
    private final HttpServer server;

    public DevicePhotoServer(int port, File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/photos", this::photos);
        server.createContext("/files/", this::files);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private void photos(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String model = query != null && query.startsWith("model=")
                ? URLDecoder.decode(query.substring(6), StandardCharsets.UTF_8) : "";
        if (model.isEmpty() || !new File(folder, model + "/small.png").isFile()) {
            send(exchange, 404, "unknown model".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String base = "http://127.0.0.1:" + getPort() + "/files/" + model.replace(" ", "%20");
        String json = "{\"small\":\"" + base + "/small.png\",\"large\":\"" + base + "/large.jpg\"}";
        send(exchange, 200, json.getBytes(StandardCharsets.UTF_8));
    }

    private void files(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        File file = new File(folder, name);
        boolean inside = file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator);
        if (!inside || !file.isFile()) {
            send(exchange, 404, "no such file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        DevicePhotoServer server = new DevicePhotoServer(Integer.parseInt(args[0]), new File(args[1]));
        server.start();
        System.out.println("device-photo server on port " + server.getPort() + ", photos from " + args[1]);
    }
}
