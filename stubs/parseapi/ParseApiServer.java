package parseapi;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the share-link parse API (a third-party server): GET /?url=LINK reads the page at
 * LINK and answers {"url": "..."}, the first video address in it, or {}.
 * Start: java stubs/parseapi/ParseApiServer.java [port, 8089 by default]
 */
public class ParseApiServer {
    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
    }

    public static HttpServer start(int port) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String answer = "{}";
            URI link = URI.create(URLDecoder.decode(exchange.getRequestURI().getRawQuery().substring(4), StandardCharsets.UTF_8));
            try {
                Matcher video = Pattern.compile("[^\"'\\s<>=]+\\.(mp4|mov|webm|m3u8)\\b[^\"'\\s<>]*")
                        .matcher(new String(link.toURL().openStream().readAllBytes(), StandardCharsets.UTF_8));
                if (video.find()) {
                    answer = "{\"url\": \"" + link.resolve(video.group()) + "\"}";
                }
            } catch (Exception e) {
                // no page: {}
            }
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(answer.getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        server.start();
        return server;
    }
}
