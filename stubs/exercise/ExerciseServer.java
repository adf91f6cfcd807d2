/*
 * Answers each request with the file under dir named by its path minus the leading slash:
 * /bundle.json reads dir/bundle.json and goes out as JSON, any other file as HTML, both after the
 * {base} swap. A path naming no regular file gets 404, including /, which names dir itself. With
 * no arguments, main serves stubs/exercise/data on port 8808.
 */
package exercise;

import app.core.LongArrayKey;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * Stand-in for the online exercise server, which can't be had: a small HTTP server on loopback that
 * serves the files of data/ beside it (bundle JSON {"1": {"title": ..., "link": ...}, ...} and
 * pages). "{base}" in a served file becomes this server's own address, so its links follow the
 * port setting. link(url) makes a bundle link for ExAtivity under the placeholder key of the
 * MultiCallable stand-in, the way NetworkUtils.fetchDecryptedUrlContent reads it.
 * Start: java -cp target/classes exercise.ExerciseServer [port] [data dir]; or ... link URL.
 */
public final class ExerciseServer {
    public final HttpServer server;
    public final File dir;

    public ExerciseServer(int port, File dir) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public String base() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        File file = new File(dir, name);
        byte[] body;
        if (file.isFile()) {
            body = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                    .replace("{base}", base()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type",
                    (name.endsWith(".json") ? "application/json" : "text/html") + "; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
        } else {
            body = ("not found: " + name).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, body.length);
        }
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Base64 of the DESede encryption of url under the placeholder key. */
    public static String link(String url) throws Exception {
        byte[] keyBytes = new LongArrayKey(new long[]{0L, 0L, 0L, 0L}).toString().getBytes("UTF8");
        Cipher cipher = Cipher.getInstance("DESede");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(keyBytes)));
        return Base64.getEncoder().encodeToString(cipher.doFinal(url.getBytes(StandardCharsets.UTF_8)));
    }

    public static void main(String[] args) throws Exception {
        if (args.length == 2 && args[0].equals("link")) {
            System.out.println(link(args[1]));
            return;
        }
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8808;
        File dir = new File(args.length > 1 ? args[1] : "stubs/exercise/data");
        ExerciseServer server = new ExerciseServer(port, dir);
        System.out.println("Serving " + dir + " at " + server.base());
        System.out.println("Bundle link of bundle.json: " + link(server.base() + "bundle.json"));
    }
}
