/*
 * A stand-in for the game's global scorecard server, not the real one: a small HTTP server on
 * the JDK alone that keeps the scores sent to it in memory until it stops.
 *   GET /submit?name=N&country=C&score=S  stores the score and answers its rank (1 is the best)
 *   GET /list                             answers the best ten, one "rank. name (country) score" a line
 * Start it with: java stubs/ScoreServer.java [port]   (the port defaults to 18090, as in HouseOfCards.jad)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreServer
{
    record Score(String name, String country, int score) {}

    static final List<Score> scores = new ArrayList<>();

    public static void main(String[] args) throws IOException
    {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18090;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/submit", exchange -> {
            Map<String, String> query = query(exchange);
            Score entry = new Score(query.get("name"), query.get("country"), Integer.parseInt(query.get("score")));
            int rank = 1;
            synchronized (scores)
            {
                for (Score s : scores) if (s.score() > entry.score()) rank++;
                scores.add(rank - 1, entry);
            }
            reply(exchange, String.valueOf(rank));
        });
        server.createContext("/list", exchange -> {
            StringBuilder list = new StringBuilder();
            synchronized (scores)
            {
                for (int i = 0; i < Math.min(10, scores.size()); i++)
                {
                    Score s = scores.get(i);
                    list.append(i + 1).append(". ").append(s.name()).append(" (").append(s.country()).append(") ").append(s.score()).append('\n');
                }
            }
            reply(exchange, list.toString());
        });
        server.start();
        System.out.println("Score server stand-in on http://localhost:" + port);
    }

    static Map<String, String> query(HttpExchange exchange)
    {
        Map<String, String> fields = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&"))
        {
            int eq = pair.indexOf('=');
            if (eq > 0) fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return fields;
    }

    static void reply(HttpExchange exchange, String text) throws IOException
    {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(body);
        }
    }
}
