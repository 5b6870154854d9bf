/*
 * Stand-in for the game's server, which is not here: a small HTTP server on the JDK alone, with a
 * few gifts in memory, one sold out. It answers the SDK's form POSTs: do=gamecode, the gift list
 * with "had" 1 where the asking userid claimed; else (do=get_gamecode) claims gift "hd": a fresh
 * code, one fewer left, marked as had, or a "ret" other than 0 and a "msg" for a gift that is sold
 * out or unknown. /icon.png serves one of the library's placeholder PNGs.
 * Run alone, from the project's folder: java stubs/server/gameserver/GameServer.java PORT
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GameServer {
    /** hd, name, content, e_date, usage of each gift. */
    private final String[][] gifts = {
            {"101", "新手礼包", "金币x1000,体力x50", "2027-12-31", "在游戏设置中输入礼包码"},
            {"102", "VIP礼包", "钻石x100", "2027-06-30", "在游戏邮箱中领取"},
            {"103", "节日礼包", "金币x500", "2027-02-28", "在游戏设置中输入礼包码"}};
    private final Map<String, Integer> left = new HashMap<>(Map.of("101", 100, "102", 0, "103", 1));
    /** hd and userid of each claim. */
    private final Set<List<String>> claims = new HashSet<>();
    private final HttpServer server;
    private int codes;

    /** Listens on this machine's loopback address; port 0 takes a free one. */
    public GameServer(int port) throws IOException {
        byte[] icon = Files.readAllBytes(Paths.get("src/main/res/drawable/xinxin_account_register_text.png"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/icon.png", exchange -> send(exchange, "image/png", icon));
        server.createContext("/", exchange -> send(exchange, "application/json; charset=UTF-8",
                answer(exchange).getBytes(StandardCharsets.UTF_8)));
        server.start();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private String answer(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String userid = form.getOrDefault("userid", "");
        if ("gamecode".equals(form.get("do"))) {
            String iconUrl = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/icon.png";
            List<String> data = new ArrayList<>();
            for (String[] gift : gifts) {
                data.add(String.format("{\"hd\":\"%s\",\"name\":\"%s\",\"content\":\"%s\",\"e_date\":\"%s\","
                                + "\"usage\":\"%s\",\"num\":\"%d\",\"img\":\"%s\",\"had\":%d}",
                        gift[0], gift[1], gift[2], gift[3], gift[4], left.get(gift[0]), iconUrl,
                        claims.contains(List.of(gift[0], userid)) ? 1 : 0));
            }
            return "{\"ret\":0,\"data\":[" + String.join(",", data) + "]}";
        }
        String hd = form.get("hd");
        if (!left.containsKey(hd)) {
            return "{\"ret\":1,\"msg\":\"礼包不存在\"}";
        }
        if (left.get(hd) <= 0) {
            return "{\"ret\":2,\"msg\":\"礼包已领完\"}";
        }
        left.put(hd, left.get(hd) - 1);
        claims.add(List.of(hd, userid));
        return String.format("{\"ret\":0,\"code\":\"XX%s%05d\"}", hd, ++codes);
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println("game server stand-in at " + new GameServer(Integer.parseInt(args[0])).url());
    }
}
