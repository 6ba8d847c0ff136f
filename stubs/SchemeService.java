/*
 * Stand-in for the app's web service (http://<host>/scrachcupan_webservice/<name>.php?), which
 * can't be had here. It answers the same POSTed form fields with the same JSON, from a small seed
 * of dealers, schemes, coupons and prizes that it loads at start and changes as calls change it.
 * The OTP that the real service sends by SMS is printed on this console instead. Images are the
 * placeholder files beside this one, served by GET under /images/.
 *
 * Start it from the project's root: java stubs/SchemeService.java 8089
 * and point the app's JVM at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=8089.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SchemeService {
    static final String[] DEALER_FIELDS = {"sr_no", "fk_delar_name", "place", "propritor_name", "mobile_no",
            "on_account_of", "emplyee_name", "regi_date"};

    final List<Map<String, String>> dealers = new ArrayList<>();
    final List<Map<String, String>> schemes = new ArrayList<>();
    final List<Map<String, String>> coupons = new ArrayList<>();
    final List<Map<String, String>> prizes = new ArrayList<>();
    final Map<String, String> otps = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    HttpServer server;

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
        System.out.println("Scheme service stand-in on http://127.0.0.1:" + args[0]);
    }

    /** Starts the service on 127.0.0.1 at port, or at a free port where port is 0. */
    public static SchemeService start(int port) throws IOException {
        SchemeService service = new SchemeService();
        service.seed();
        service.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        service.server.createContext("/", service::handle);
        service.server.start();
        return service;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The OTP last issued for the dealer sr_no, as the SMS would carry it. */
    public synchronized String otp(String srNo) {
        return otps.get(srNo);
    }

    void seed() {
        dealers.add(row("sr_no", "1", "fk_delar_name", "Demo", "place", "Pune", "propritor_name", "Demo Owner",
                "mobile_no", "9000000000", "dealer_password", "demo", "on_account_of", "Demo Traders",
                "emplyee_name", "Demo", "regi_date", "2026-01-05"));
        dealers.add(row("sr_no", "2", "fk_delar_name", "Shree Agro", "place", "Nashik", "propritor_name", "R. Patil",
                "mobile_no", "9822000002", "dealer_password", "agro2", "on_account_of", "Shree Agro Centre",
                "emplyee_name", "S. Pawar", "regi_date", "2026-02-11"));
        schemes.add(row("sch_id", "1", "sch_name", "Diwali Dhamaka", "sch_date", "2026-10-20", "sch_amount", "500"));
        schemes.add(row("sch_id", "2", "sch_name", "Kharif Bonanza", "sch_date", "2026-06-15", "sch_amount", "1000"));
        schemes.add(row("sch_id", "3", "sch_name", "New Year Offer", "sch_date", "2026-12-31", "sch_amount", "200"));
        coupon("1", "1001", "1", "1", "Paid", "0");
        coupon("2", "1002", "1", "1", "Paid", "0");
        coupon("3", "1003", "1", "1", "Pending", "0");
        coupon("4", "1004", "1", "1", "Paid", "1");
        coupon("5", "1005", "2", "1", "Paid", "1");
        coupon("6", "2001", "1", "2", "Paid", "1");
        coupon("7", "2002", "1", "2", "Paid", "0");
        coupon("8", "3001", "1", "3", "Paid", "0");
        prize("1", "1", "1001", "1", "5000");
        prize("2", "1", "1004", "2", "1000");
        prize("3", "1", "1005", "3", "2000");
        prize("4", "2", "2001", "1", "3000");
    }

    void coupon(String id, String number, String dealerId, String schemeId, String payment, String scratched) {
        coupons.add(row("bsc_id", id, "bsc_coupan_id", number, "fk_et_id", "1", "fk_cust_id", dealerId,
                "fk_sch_id", schemeId, "payment_status", payment, "bsc_date", "2026-11-0" + id, "scratch_status", scratched));
    }

    void prize(String id, String schemeId, String couponNo, String prizeNo, String amount) {
        prizes.add(row("dsp_id", id, "dsp_fk_schm_id", schemeId, "dsp_fk_coupan_no", couponNo,
                "dsp_prize_no", prizeNo, "dsp_prize_amount", amount));
    }

    static Map<String, String> row(String... keysAndValues) {
        Map<String, String> row = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    static Map<String, String> find(List<Map<String, String>> rows, String... keysAndValues) {
        for (Map<String, String> row : rows) {
            boolean match = true;
            for (int i = 0; i < keysAndValues.length; i += 2) {
                match &= keysAndValues[i + 1] != null && keysAndValues[i + 1].equals(row.get(keysAndValues[i]));
            }
            if (match) {
                return row;
            }
        }
        return null;
    }

    synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (exchange.getRequestMethod().equals("GET") && path.startsWith("/images/")) {
            Path file = Paths.get("stubs", name);
            boolean found = Files.exists(file);
            send(exchange, found ? 200 : 404, "image/png", found ? Files.readAllBytes(file) : new byte[0]);
            return;
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String images = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/images/";
        Object answer = path.startsWith("/scrachcupan_webservice/") ? answer(name, form, images) : null;
        if (answer == null) {
            send(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json", json(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    Object answer(String name, Map<String, String> form, String images) {
        Map<String, Object> answer = new LinkedHashMap<>();
        Map<String, String> dealer;
        List<Map<String, String>> list = new ArrayList<>();
        switch (name) {
            case "dealer_login.php":
            case "forget_password.php":
                dealer = name.equals("dealer_login.php")
                        ? find(dealers, "mobile_no", form.get("mobile_no"), "dealer_password", form.get("dealer_password"))
                        : find(dealers, "mobile_no", form.get("mobile_no"));
                answer.put("list", dealer == null ? "Failed" : "Successfull");
                answer.put("sr_no", dealer == null ? "" : dealer.get("sr_no"));
                if (dealer != null) {
                    String otp = String.valueOf(1000 + random.nextInt(9000));
                    otps.put(dealer.get("sr_no"), otp);
                    System.out.println("OTP for " + dealer.get("mobile_no") + " (sr_no " + dealer.get("sr_no") + "): " + otp);
                }
                return answer;
            case "match_otp.php":
                String srNo = form.get("sr_no");
                dealer = find(dealers, "sr_no", srNo);
                boolean matched = dealer != null && form.get("otp") != null && form.get("otp").equals(otps.get(srNo));
                answer.put("list", matched ? "Successfull" : "Failed");
                answer.put("sr_no", srNo == null ? "" : srNo);
                if (matched) {
                    otps.remove(srNo);
                    for (String field : DEALER_FIELDS) {
                        answer.put(field, dealer.get(field));
                    }
                }
                return answer;
            case "update_password.php":
                dealer = find(dealers, "sr_no", form.get("sr_no"));
                if (dealer != null && form.get("dealer_password") != null) {
                    dealer.put("dealer_password", form.get("dealer_password"));
                }
                answer.put("list", dealer == null ? "Failed" : "Record Updated Successfully");
                return answer;
            case "updated_scratched_coupan.php":
                Map<String, String> coupon = find(coupons, "bsc_id", form.get("bsc_id"));
                if (coupon != null) {
                    coupon.put("scratch_status", "1");
                }
                answer.put("list", coupon == null ? "Failed" : "Record Updated Successfully");
                return answer;
            case "scheem_list.php":
                for (Map<String, String> scheme : schemes) {
                    Map<String, String> row = new LinkedHashMap<>(scheme);
                    row.put("schm_img", images + "scheme.png");
                    list.add(row);
                }
                break;
            case "scheem_wise_deler_coupan_list.php":
                for (Map<String, String> row : coupons) {
                    if (row.get("fk_cust_id").equals(form.get("dealer_id")) && row.get("fk_sch_id").equals(form.get("fk_sch_id"))) {
                        list.add(row);
                    }
                }
                break;
            case "scheem_prized_coupan_list.php":
            case "scheme_wise_winner_list.php":
                String schemeId = form.get(name.startsWith("scheem") ? "dsp_fk_schm_id" : "fk_sch_id");
                Map<String, String> scheme = find(schemes, "sch_id", schemeId);
                for (Map<String, String> prize : prizes) {
                    if (scheme != null && prize.get("dsp_fk_schm_id").equals(schemeId)) {
                        Map<String, String> row = new LinkedHashMap<>(prize);
                        row.put("sch_amount", scheme.get("sch_amount"));
                        if (name.startsWith("scheme")) {
                            Map<String, String> holder = find(dealers, "sr_no",
                                    find(coupons, "bsc_coupan_id", prize.get("dsp_fk_coupan_no")).get("fk_cust_id"));
                            row.put("sch_name", scheme.get("sch_name"));
                            row.put("schm_img", images + "scheme.png");
                            row.put("fk_delar_name", holder.get("fk_delar_name"));
                            row.put("place", holder.get("place"));
                        }
                        list.add(row);
                    }
                }
                break;
            case "dealer_reward_list.php":
                for (Map<String, String> row : coupons) {
                    Map<String, String> prize = find(prizes, "dsp_fk_coupan_no", row.get("bsc_coupan_id"));
                    if (prize != null && row.get("scratch_status").equals("1") && row.get("fk_cust_id").equals(form.get("dealer_id"))
                            && (form.get("fk_sch_id") == null || row.get("fk_sch_id").equals(form.get("fk_sch_id")))) {
                        list.add(row("reward_name", find(schemes, "sch_id", row.get("fk_sch_id")).get("sch_name")
                                        + " - Coupon No : " + row.get("bsc_coupan_id") + " - Rs. " + prize.get("dsp_prize_amount"),
                                "reward_img", images + "reward.png"));
                    }
                }
                break;
            default:
                return null;
        }
        answer.put("list", list);
        return answer;
    }

    static String json(Object value) {
        if (value instanceof Map) {
            StringBuilder out = new StringBuilder("{");
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                out.append(out.length() > 1 ? "," : "").append(json(entry.getKey())).append(':').append(json(entry.getValue()));
            }
            return out.append('}').toString();
        }
        if (value instanceof List) {
            StringBuilder out = new StringBuilder("[");
            for (Object item : (List<?>) value) {
                out.append(out.length() > 1 ? "," : "").append(json(item));
            }
            return out.append(']').toString();
        }
        StringBuilder out = new StringBuilder("\"");
        for (char c : String.valueOf(value).toCharArray()) {
            out.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return out.append('"').toString();
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public void stop() {
        server.stop(0);
    }
}
