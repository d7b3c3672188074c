package parseapi;

import com.sun.net.httpserver.HttpServer;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the third-party share-link parse API: GET /?url=LINK reads the page at LINK and
 * answers {"url": "..."} with the first video address in it, or {}.
 * Start: java stubs/parseapi/ParseApiServer.java [port, 8089 by default]
 */
public class ParseApiServer {
    private static final Pattern VIDEO = Pattern.compile("[^\"'\\s<>=]+\\.(mp4|mov|webm|m3u8)\\b[^\"'\\s<>]*");

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
    }

    public static HttpServer start(int port) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String answer = "{}";
            String link = URLDecoder.decode(exchange.getRequestURI().getRawQuery().substring(4), StandardCharsets.UTF_8);
            try (InputStream page = new URI(link).toURL().openStream()) {
                Matcher video = VIDEO.matcher(new String(page.readAllBytes(), StandardCharsets.UTF_8));
                if (video.find()) {
                    answer = "{\"url\": \"" + URI.create(link).resolve(video.group()) + "\"}";
                }
            } catch (Exception e) {
                answer = "{}";
            }
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}
