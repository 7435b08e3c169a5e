/*
 * Stand-in for the app's news server, which can't be had here. It answers the app's two calls,
 * building each answer from what its data folder holds at the time of the call, and serves the
 * folder's files:
 *   menu.txt   one menu item a line: id|title|icon file in icons/|column title,column title,...
 *   welcome/   the boot-page images, sorted by file name
 * Run: java stubs/NewsServer.java PORT DATA_FOLDER (by default 8090, the app's default address,
 * and stubs/data)
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class NewsServer {

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8090, new File(args.length > 1 ? args[1] : "stubs/data"));
    }

    public static HttpServer start(int port, File data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, data);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange, File data) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        File file = new File(data, path);
        if (path.equals("/phoneClient/gj_findLmListV2.do")) {
            File menu = new File(data, "menu.txt");
            if (!menu.isFile()) {
                answer(exchange, null);
                return;
            }
            StringBuilder items = new StringBuilder();
            for (String line : Files.readAllLines(menu.toPath(), StandardCharsets.UTF_8)) {
                String[] fields = line.split("\\|");
                items.append("<item id=\"" + fields[0] + "\" title=\"" + fields[1] + "\" imageUrl=\""
                        + base + "/icons/" + fields[2] + "\">");
                String[] columns = fields[3].split(",");
                for (int i = 0; i < columns.length; i++) {
                    items.append("<column id=\"" + fields[0] + "_" + i + "\" title=\"" + columns[i] + "\"/>");
                }
                items.append("</item>");
            }
            answer(exchange, items.toString());
        } else if (path.equals("/phoneClient/com_getBootPage.do")) {
            String[] names = new File(data, "welcome").list();
            if (names == null) {
                answer(exchange, null);
                return;
            }
            Arrays.sort(names);
            StringBuilder images = new StringBuilder();
            for (int i = 0; i < names.length; i++) {
                images.append("<image sort=\"" + (i + 1) + "\" url=\"" + base + "/welcome/" + names[i] + "\"/>");
            }
            answer(exchange, images.toString());
        } else if (file.isFile()) {
            byte[] bytes = Files.readAllBytes(file.toPath());
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
        } else {
            exchange.sendResponseHeaders(404, -1);
        }
    }

    /**
     * The app's answer format; no data is an error answer.
     */
    private static void answer(HttpExchange exchange, String data) throws IOException {
        String xml = data == null ? "<response code=\"1\"/>" : "<response code=\"0\">" + data + "</response>";
        byte[] bytes = xml.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
    }
}
