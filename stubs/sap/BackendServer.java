/*
 * Stand-in for the cooperative's SAP backend, which can't be had here: a plain HTTP server on
 * 127.0.0.1 that answers the REST functions the app calls, and the banner, from the data file
 * beside it (backend-data.json) and from each request. Stand visits are kept in memory.
 *
 *   POST /com.zenteria.ep~tekb-rs~web/rest/BuData.svc?fmname=F   HTTP Basic auth; 401 for wrong
 *        credentials, 500 for an unknown F; the answer holds the exports, tables and params asked for
 *   GET  /assets/images/banner.json, /assets/images/NAME.png
 *
 * Start: java -cp <the app's class path> sap.BackendServer [port, 8089] [data file]
 */
package sap;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class BackendServer {
    private static final DateTimeFormatter WHEN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DecimalFormatSymbols TURKISH = DecimalFormatSymbols.getInstance(new Locale("tr", "TR"));

    private final Path dataDir;
    private final JsonObject data;
    /** user name (lower case) -> stand code -> "yyyy-MM-dd HH:mm:ss" */
    private final Map<String, Map<String, String>> visits = new HashMap<>();
    private final HttpServer server;

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089,
                args.length > 1 ? args[1] : "stubs/sap/backend-data.json");
        System.out.println("SAP backend stand-in on http://127.0.0.1:" + backend.port() + "/");
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free one. */
    public static BackendServer start(int port, String dataFile) throws IOException {
        return new BackendServer(port, Paths.get(dataFile));
    }

    private BackendServer(int port, Path dataFile) throws IOException {
        dataDir = dataFile.toAbsolutePath().getParent();
        data = new JsonParser().parse(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> user : data.getAsJsonObject("visits").entrySet()) {
            Map<String, String> stands = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> stand : user.getValue().getAsJsonObject().entrySet()) {
                stands.put(stand.getKey(), stand.getValue().getAsString());
            }
            visits.put(user.getKey().toLowerCase(Locale.ROOT), stands);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/assets/images/banner.json")) {
                send(exchange, 200, "application/json", banner(exchange).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.matches("/assets/images/[\\w-]+\\.png") && Files.exists(dataDir.resolve(path.substring(15)))) {
                send(exchange, 200, "image/png", Files.readAllBytes(dataDir.resolve(path.substring(15))));
            } else if (path.endsWith("/rest/BuData.svc") && exchange.getRequestMethod().equals("POST")) {
                JsonObject member = authenticate(exchange.getRequestHeaders().getFirst("Authorization"));
                if (member == null) {
                    send(exchange, 401, "text/plain", "Unauthorized".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String query = exchange.getRequestURI().getQuery();
                String function = query != null && query.startsWith("fmname=") ? query.substring(7) : "";
                JsonObject request = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
                JsonObject answer = call(function, member, request);
                if (answer == null) {
                    send(exchange, 500, "text/plain", ("Unknown function " + function).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/json", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
                }
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject banner(HttpExchange exchange) {
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/assets/images/";
        JsonArray banners = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("banners")) {
            JsonObject banner = new JsonObject();
            banner.addProperty("imageUrl", base + element.getAsJsonObject().get("image").getAsString());
            banner.addProperty("link", element.getAsJsonObject().get("link").getAsString());
            banners.add(banner);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("banners", banners);
        return answer;
    }

    private JsonObject authenticate(String authorization) {
        if (authorization == null || !authorization.startsWith("Basic ")) {
            return null;
        }
        String credentials = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
        int colon = credentials.indexOf(':');
        JsonObject member = colon < 0 ? null : member("username", credentials.substring(0, colon));
        return member != null && member.get("password").getAsString().equals(credentials.substring(colon + 1)) ? member : null;
    }

    /** The member whose field (a top-level one, or one of its export) matches, ignoring case. */
    private JsonObject member(String field, String value) {
        for (JsonElement element : data.getAsJsonArray("members")) {
            JsonObject member = element.getAsJsonObject();
            JsonElement own = member.has(field) ? member.get(field) : member.getAsJsonObject("export").get(field);
            if (own != null && own.getAsString().equalsIgnoreCase(value)) {
                return member;
            }
        }
        return null;
    }

    private JsonObject call(String function, JsonObject user, JsonObject request) {
        Map<String, String> imports = new HashMap<>();
        if (request.has("zimport")) {
            for (JsonElement item : request.getAsJsonArray("zimport")) {
                JsonObject zimport = item.getAsJsonObject();
                imports.put(zimport.get("name").getAsString(), zimport.has("value") ? zimport.get("value").getAsString() : "");
            }
        }
        JsonObject exports = new JsonObject();
        JsonObject tables = new JsonObject();
        JsonObject params = new JsonObject();
        switch (function) {
            case "ZPORTAL_USER_DETAIL":
                exports = user.getAsJsonObject("export");
                params.add("MENU", user.get("menu"));
                params.add("PERMISSONS", new JsonObject());
                JsonObject name = new JsonObject();
                name.addProperty("namesurname", user.get("namesurname").getAsString());
                params.add("USER", name);
                break;
            case "ZTEKB_BONUS_CHEQUE":
                JsonObject member = member("VKORG", imports.getOrDefault("I_VKORG", ""));
                if (member != null && member.has("bonus")) {
                    exports = member.getAsJsonObject("bonus");
                }
                break;
            case "ZSD_FUAR_MOBIL_CIRO":
                turnover(member("username", imports.getOrDefault("IP_UNAME", "")), exports, tables);
                break;
            case "ZMOBILE_FUAR_SIPARIS_RAPORU":
                fairOrders(member("KUNNR", imports.getOrDefault("I_KUNNR", "")), imports, exports, tables);
                break;
            case "ZSD_FUAR_STAND_ZIYARET_KAYDET":
                tables.add("EP_T_RETURN", recordVisit(user, imports.getOrDefault("IP_LIFNR", "")));
                break;
            case "ZSD_FUAR_STAND_ZIYARET_DURUM":
                visitStatus(user, exports, tables);
                break;
            default:
                return null;
        }
        JsonObject answer = new JsonObject();
        answer.add("export", pick(request, "zexport", exports, false));
        answer.add("table", pick(request, "ztable", tables, false));
        answer.add("params", pick(request, "zparams", params, true));
        return answer;
    }

    /** The entries of the request's list that the function has, keyed as the app reads them. */
    private static JsonObject pick(JsonObject request, String list, JsonObject values, boolean lowerCaseKeys) {
        JsonObject picked = new JsonObject();
        if (request.has(list)) {
            for (JsonElement item : request.getAsJsonArray(list)) {
                String name = item.getAsJsonObject().get("name").getAsString();
                if (values.has(name)) {
                    picked.add(lowerCaseKeys ? name.toLowerCase(Locale.ROOT) : name, values.get(name));
                }
            }
        }
        return picked;
    }

    private void turnover(JsonObject member, JsonObject exports, JsonObject tables) {
        JsonArray pharmacies = new JsonArray();
        JsonArray suppliers = new JsonArray();
        Map<String, BigDecimal[]> branches = new LinkedHashMap<>();
        boolean points = member != null && member.get("EP_PUANGOS").getAsString().equals("X");
        BigDecimal rate = points ? member.get("pointRate").getAsBigDecimal() : BigDecimal.ONE;
        BigDecimal drug = BigDecimal.ZERO;
        BigDecimal nonDrug = BigDecimal.ZERO;
        BigDecimal quota = BigDecimal.ZERO;
        if (member != null) {
            for (JsonElement element : member.getAsJsonArray("pharmacies")) {
                JsonObject row = element.getAsJsonObject().deepCopy();
                BigDecimal ilac = row.get("ILAC").getAsBigDecimal();
                BigDecimal ilacDisi = row.get("ILAC_DISI").getAsBigDecimal();
                BigDecimal kota = row.get("ILAC_KOTA").getAsBigDecimal().add(row.get("ILAC_DISI_KOTA").getAsBigDecimal());
                String branch = row.get("SUBE").getAsString();
                row.addProperty("SUBE_TANIM", data.getAsJsonObject("branches").get(branch).getAsString());
                row.addProperty("TOPLAM_CIRO", amount(ilac.add(ilacDisi)));
                // In points mode TOPLAM and TOPLAM_KOTA are points: the amounts divided by the rate.
                row.addProperty("TOPLAM", amount(ilac.add(ilacDisi).divide(rate, 2, RoundingMode.HALF_UP)));
                row.addProperty("TOPLAM_KOTA", amount(kota.divide(rate, 2, RoundingMode.HALF_UP)));
                pharmacies.add(row);
                BigDecimal[] sums = branches.computeIfAbsent(branch, b -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO});
                sums[0] = sums[0].add(BigDecimal.ONE);
                sums[1] = sums[1].add(ilac);
                sums[2] = sums[2].add(ilacDisi);
                drug = drug.add(ilac);
                nonDrug = nonDrug.add(ilacDisi);
                quota = quota.add(kota);
            }
            for (JsonElement element : member.getAsJsonArray("suppliers")) {
                JsonObject source = element.getAsJsonObject();
                BigDecimal total = source.get("ILAC").getAsBigDecimal().add(source.get("ILAC_DISI").getAsBigDecimal());
                JsonObject row = new JsonObject();
                row.addProperty("ZZLIFNR", source.get("ZZLIFNR").getAsString());
                row.addProperty("TEDARIKCI", source.get("TEDARIKCI").getAsString());
                row.addProperty("ILAC", source.get("ILAC").getAsString());
                row.addProperty("ILAC_DISI", source.get("ILAC_DISI").getAsString());
                row.addProperty("TOPLAM", amount(total));
                row.addProperty("KOTA", amount(total.multiply(BigDecimal.valueOf(100)).divide(source.get("HEDEF").getAsBigDecimal(), 2, RoundingMode.HALF_UP)));
                suppliers.add(row);
            }
        }
        JsonArray branchRows = new JsonArray();
        for (Map.Entry<String, BigDecimal[]> branch : branches.entrySet()) {
            JsonObject row = new JsonObject();
            BigDecimal[] sums = branch.getValue();
            row.addProperty("SUBE_KODU", branch.getKey());
            row.addProperty("SUBE", data.getAsJsonObject("branches").get(branch.getKey()).getAsString());
            row.addProperty("ECZANE_SAYISI", sums[0].toPlainString());
            row.addProperty("ILAC", amount(sums[1]));
            row.addProperty("ILAC_DISI", amount(sums[2]));
            row.addProperty("TOPLAM", amount(sums[1].add(sums[2])));
            branchRows.add(row);
        }
        JsonArray general = new JsonArray();
        general.add(generalRow(1, "İLAÇ TOPLAM", drug));
        general.add(generalRow(2, "İLAÇ DIŞI TOPLAM", nonDrug));
        general.add(points ? generalRow(3, "TOPLAM PUAN", drug.add(nonDrug).divide(rate, 2, RoundingMode.HALF_UP))
                : generalRow(3, "GENEL TOPLAM", drug.add(nonDrug)));
        exports.addProperty("EP_PUANGOS", points ? "X" : "");
        exports.addProperty("EP_TOPKOTA", amount(quota.divide(rate, 2, RoundingMode.HALF_UP)));
        tables.add("EP_T_GENEL", general);
        tables.add("EP_T_SUBE", branchRows);
        tables.add("EP_T_TDRK", suppliers);
        tables.add("EP_T_ECZN", pharmacies);
    }

    private static JsonObject generalRow(int id, String text, BigDecimal total) {
        JsonObject row = new JsonObject();
        row.addProperty("ID", String.valueOf(id));
        row.addProperty("TEXT", text);
        row.addProperty("TOPLAM", amount(total));
        return row;
    }

    /**
     * L: one row per supplier; M: supplier I_LIFNR's rows per material; D: material I_MATNR with
     * its discount and term fields. Quantities and amounts are summed over the order lines.
     */
    private void fairOrders(JsonObject member, Map<String, String> imports, JsonObject exports, JsonObject tables) {
        String flag = imports.getOrDefault("I_FLAG", "");
        String supplier = imports.getOrDefault("I_LIFNR", "");
        String material = imports.getOrDefault("I_MATNR", "");
        boolean points = member != null && member.get("EP_PUANGOS").getAsString().equals("X");
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        Map<String, BigDecimal[]> sums = new HashMap<>();
        if (member != null) {
            for (JsonElement element : member.getAsJsonArray("orders")) {
                JsonObject line = element.getAsJsonObject();
                boolean wanted = flag.equals("L")
                        || flag.equals("M") && line.get("LIFNR").getAsString().equals(supplier)
                        || flag.equals("D") && line.get("MATNR").getAsString().equals(material)
                        && (supplier.isEmpty() || line.get("LIFNR").getAsString().equals(supplier));
                if (!wanted) {
                    continue;
                }
                String key = flag.equals("L") ? line.get("LIFNR").getAsString() : line.get("MATNR").getAsString();
                if (!rows.containsKey(key)) {
                    JsonObject row = new JsonObject();
                    for (String field : flag.equals("L") ? new String[]{"LIFNR", "NAME1", "WAERS"}
                            : flag.equals("M") ? new String[]{"MATNR", "MAKTX", "WAERS"}
                            : new String[]{"MATNR", "MAKTX", "WAERS", "ISK00", "ISK01", "ISKEK", "ZTAG1", "EK_VADE"}) {
                        row.add(field, line.get(field));
                    }
                    rows.put(key, row);
                    sums.put(key, new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO});
                }
                BigDecimal[] sum = sums.get(key);
                sum[0] = sum[0].add(line.get("KWMENG").getAsBigDecimal());
                sum[1] = sum[1].add(line.get("MFMENG").getAsBigDecimal());
                sum[2] = sum[2].add(line.get("MFEENG").getAsBigDecimal());
                sum[3] = sum[3].add(line.get("NETWR").getAsBigDecimal());
            }
        }
        JsonArray table = new JsonArray();
        DecimalFormat quantity = new DecimalFormat("#,##0", TURKISH);
        DecimalFormat money = new DecimalFormat("#,##0.00", TURKISH);
        BigDecimal rate = points ? member.get("pointRate").getAsBigDecimal() : null;
        for (Map.Entry<String, JsonObject> entry : rows.entrySet()) {
            JsonObject row = entry.getValue();
            BigDecimal[] sum = sums.get(entry.getKey());
            row.addProperty("KWMENG", quantity.format(sum[0]));
            row.addProperty("MFMENG", quantity.format(sum[1]));
            row.addProperty("MFEENG", quantity.format(sum[2]));
            if (flag.equals("D")) {
                row.addProperty("TOMENG", quantity.format(sum[0].add(sum[1]).add(sum[2])));
            }
            row.addProperty("NETWR", money.format(sum[3]));
            row.addProperty("ZZKZWI9", points ? amount(sum[3].divide(rate, 2, RoundingMode.HALF_UP)) : "0.00");
            table.add(row);
        }
        exports.addProperty("EP_PUANGOS", points ? "X" : "");
        tables.add(flag.equals("L") ? "T_FUAR_SIPARISLIST1" : flag.equals("M") ? "T_FUAR_SIPARISLIST2" : "T_FUAR_SIPARISLIST3", table);
    }

    private synchronized JsonArray recordVisit(JsonObject user, String standCode) {
        String type;
        String message;
        Map<String, String> visited = visits.computeIfAbsent(user.get("username").getAsString().toLowerCase(Locale.ROOT), u -> new LinkedHashMap<>());
        JsonObject stand = stand(standCode);
        if (stand == null) {
            type = "E";
            message = "Okutulan karekod bir standa ait değil.";
        } else if (visited.containsKey(standCode)) {
            type = "W";
            message = stand.get("STANDMET").getAsString() + " standını daha önce ziyaret ettiniz.";
        } else {
            visited.put(standCode, LocalDateTime.now().format(WHEN));
            type = "S";
            message = stand.get("STANDMET").getAsString() + " standı ziyaretiniz kaydedildi.";
        }
        JsonObject row = new JsonObject();
        row.addProperty("TYPE", type);
        row.addProperty("MESSAGE", message);
        JsonArray rows = new JsonArray();
        rows.add(row);
        return rows;
    }

    private JsonObject stand(String code) {
        for (JsonElement element : data.getAsJsonArray("stands")) {
            if (element.getAsJsonObject().get("LIFNR").getAsString().equals(code)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private synchronized void visitStatus(JsonObject user, JsonObject exports, JsonObject tables) {
        Map<String, String> visited = visits.getOrDefault(user.get("username").getAsString().toLowerCase(Locale.ROOT), new HashMap<>());
        JsonArray rows = new JsonArray();
        int count = 0;
        for (JsonElement element : data.getAsJsonArray("stands")) {
            JsonObject row = element.getAsJsonObject().deepCopy();
            String when = visited.get(row.get("LIFNR").getAsString());
            row.addProperty("SZE", when == null ? "" : "X");
            row.addProperty("TARIH", when == null ? "0000-00-00" : when.substring(0, 10));
            row.addProperty("SAAT", when == null ? "00:00:00" : when.substring(11));
            rows.add(row);
            count += when == null ? 0 : 1;
        }
        tables.add("EP_T_DATA", rows);
        tables.add("EP_T_RETURN", new JsonArray());
        exports.addProperty("EP_ZY_EDILEN", String.valueOf(count));
        exports.addProperty("EP_ZY_TOPLAM", String.valueOf(rows.size()));
        exports.addProperty("EP_ZY_CEKILIS", String.valueOf(count / data.get("visitsPerRaffleRight").getAsInt()));
    }

    private static String amount(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + (type.startsWith("image") ? "" : "; charset=utf-8"));
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
