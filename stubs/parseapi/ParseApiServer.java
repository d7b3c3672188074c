package parseapi;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the third-party share-link parse API (a server that can't be had): GET /?url=LINK
 * reads the page at LINK and answers {"url": "..."} with the first video address in it, or {}.
 * Start: java stubs/parseapi/ParseApiServer.java [port], port 8089 by default.
 */
public class ParseApiServer {
    private static final Pattern VIDEO = Pattern.compile("[^\"'\\s<>=()]+\\.(?:mp4|mov|webm|m3u8)\\b[^\"'\\s<>]*");

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String answer = "{}";
            try {
                String link = URLDecoder.decode(exchange.getRequestURI().getRawQuery().replaceFirst("^url=", ""), StandardCharsets.UTF_8);
                try (InputStream page = new URI(link).toURL().openStream()) {
                    Matcher video = VIDEO.matcher(new String(page.readAllBytes(), StandardCharsets.UTF_8));
                    if (video.find()) {
                        answer = "{\"url\": \"" + URI.create(link).resolve(video.group()) + "\"}";
                    }
                }
            } catch (Exception e) {
                answer = "{}";
            }
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
