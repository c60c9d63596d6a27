/*
 * Stand-in for the kiosk server, the remote service that commands the kiosks (REST under the
 * server URL, GraphQL under <server URL>graphql). That server is not rebuilt: this is a small HTTP
 * server on 127.0.0.1 (the JDK's com.sun.net.httpserver) that answers the calls the app makes through
 * ApiManager and SessionClient, each reply built from its request, and keeps what it was sent so a
 * run or a test can look at it. GET generate_204 answers the internet connectivity check; GET
 * products_and_promotions answers the catalogue that a run gives it (addProduct).
 * Run alone: java ... kioskserver.KioskServer [port]
 */
package kioskserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class KioskServer {

    private static final Pattern ROOT_FIELD = Pattern.compile("^[^{]*\\{\\s*(\\w+)");
    private static final Pattern PERMISSION = Pattern.compile("permission:\\s*\"(\\w+)\"");
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)");
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?");

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, List<JsonObject>> received = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> kiosks = new ConcurrentHashMap<>();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Set<String> stock = ConcurrentHashMap.newKeySet();
    private final Map<String, JsonObject> transactions = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> coupons = new ConcurrentHashMap<>();
    private final List<JsonObject> users = new CopyOnWriteArrayList<>();
    private final List<JsonObject> products = new CopyOnWriteArrayList<>();

    private KioskServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts listening on 127.0.0.1; port 0 takes a free one. */
    public static KioskServer start(int port) throws IOException {
        return new KioskServer(port);
    }

    public static void main(String[] args) throws IOException {
        KioskServer kioskServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Kiosk server stand-in at " + kioskServer.url());
    }

    /** The server URL to give the kiosk, for example http://127.0.0.1:8080/ */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Bodies received on an endpoint ("status", "log", "transaction", "graphql" ...), oldest first. */
    public List<JsonObject> received(String path) {
        return received.getOrDefault(path, Collections.emptyList());
    }

    public JsonObject transaction(String orderId) {
        return transactions.get(orderId);
    }

    /** A coupon code that the Discounts query then finds; valueType is "amount" or "percent". */
    public void addCoupon(String code, double value, String valueType) {
        JsonObject discount = new JsonObject();
        discount.addProperty("__typename", "Discount");
        discount.addProperty("name", code);
        discount.addProperty("value", value);
        discount.addProperty("valueType", valueType);
        coupons.put(code, discount);
    }

    /** A user with a permission ("restock" or "kioskaccess"), found by the authorised-users queries. */
    public void addUser(String email, String username, String passwordHash, String firstName,
                        String lastName, String permission) {
        JsonObject user = new JsonObject();
        user.addProperty("__typename", "User");
        user.addProperty("email", email);
        user.addProperty("username", username);
        user.addProperty("passwordHash", passwordHash);
        user.addProperty("firstName", firstName);
        user.addProperty("lastName", lastName);
        user.addProperty("status", "active");
        user.addProperty("permission", permission);
        users.add(user);
    }

    /** A product of the catalogue, in its category and with its nutrition filters. */
    public void addProduct(String sku, String title, String description, String category, double price,
                           String... nutritionFilters) {
        JsonObject product = new JsonObject();
        product.addProperty("sku", sku);
        product.addProperty("title", title);
        product.addProperty("description", description);
        product.addProperty("price", price);
        product.addProperty("list_price", price);
        product.addProperty("last_update", System.currentTimeMillis() / 1000);
        product.add("nutrition_facts", new JsonArray());
        product.addProperty("category", category);
        product.addProperty("featured", false);
        JsonObject producer = new JsonObject();
        for (String key : new String[]{"name", "descriptionTiny", "descriptionSmall", "descriptionMedium", "descriptionLong"}) {
            producer.addProperty(key, "");
        }
        product.add("producer", producer);
        product.add("nutrition_filters", gson.toJsonTree(nutritionFilters));
        products.add(product);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] raw = exchange.getRequestBody().readAllBytes();
        try {
            if (path.equals("generate_204")) {
                reply(exchange, 204, null);
                return;
            }
            JsonObject body = path.equals("send_data")
                    ? parts(exchange.getRequestHeaders().getFirst("Content-Type"), raw)
                    : raw.length == 0 ? new JsonObject()
                    : JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
            received.computeIfAbsent(path, key -> new CopyOnWriteArrayList<>()).add(body);
            switch (path) {
                case "login":
                    boolean signed = string(body, "login") != null && string(body, "password") != null;
                    reply(exchange, signed ? 200 : 401, signed ? login(body) : error("login and password required"));
                    break;
                case "item":
                    String epc = string(body, "epc");
                    boolean in = "in".equals(string(body, "direction"));
                    if (in) stock.add(epc); else stock.remove(epc);
                    JsonObject item = new JsonObject();
                    item.addProperty("epc", epc);
                    item.addProperty("in_stock", stock.contains(epc));
                    reply(exchange, 200, item);
                    break;
                case "inventory":
                    stock.clear();
                    body.getAsJsonArray("epc").forEach(e -> stock.add(e.getAsString()));
                    reply(exchange, 200, count("stock", stock.size()));
                    break;
                case "transaction":
                    transaction(exchange, body);
                    break;
                case "products_and_promotions":
                    reply(exchange, 200, catalogue());
                    break;
                case "graphql":
                    reply(exchange, 200, graphql(exchange.getRequestHeaders().getFirst("Authorization"), body));
                    break;
                case "logout": case "status": case "log": case "payment_messages": case "alert":
                case "send_data":
                    reply(exchange, 200, count("received", received(path).size()));
                    break;
                default:
                    reply(exchange, 404, error("unknown endpoint " + path));
            }
        } catch (RuntimeException e) {
            reply(exchange, 400, error(String.valueOf(e)));
        }
    }

    /** The kiosk is registered by serial at its first login, with the settings it reports. */
    private JsonObject login(JsonObject request) {
        JsonObject settings = request.getAsJsonObject("configuration");
        JsonObject kiosk = kiosks.computeIfAbsent(String.valueOf(string(request, "serial")), serial -> {
            JsonObject k = new JsonObject();
            k.addProperty("kiosk_id", kiosks.size() + 1);
            k.addProperty("first_name", "Kiosk");
            k.addProperty("last_name", serial);
            JsonArray features = new JsonArray();
            for (String f : setting(settings, "features", "").split(",")) if (!f.isEmpty()) features.add(f);
            k.add("features", features);
            k.addProperty("default_currency", setting(settings, "defaultCurrency", "USD"));
            k.addProperty("default_preauth_amount", Integer.parseInt(setting(settings, "defaultPreauthAmount", "0")));
            k.addProperty("max_charge_amount", Integer.parseInt(setting(settings, "maxChargeAmount", "0")));
            k.addProperty("rfid_band", setting(settings, "rfidBand", "US902"));
            JsonObject epay = new JsonObject();
            epay.addProperty("terminal_id", setting(settings, "ePayTerminalId", ""));
            JsonArray hosts = new JsonArray();
            for (String h : setting(settings, "ePayHosts", "").split(",")) if (!h.isEmpty()) hosts.add(h);
            epay.add("hosts", hosts);
            k.add("epay", epay);
            k.add("scan_logic", JsonParser.parseString(setting(settings, "scanLogic", "{}")));
            k.addProperty("campus_id", Integer.parseInt(setting(settings, "campusId", "1")));
            k.addProperty("min_scans_required", Integer.parseInt(setting(settings, "minScansRequired", "2")));
            k.addProperty("valid_reading_cycles_count",
                    Integer.parseInt(setting(settings, "validReadingReadingCyclesCount", "2")));
            k.addProperty("finalize_duration",
                    Long.parseLong(setting(settings, "finalizeDuration", "3600000")) / 60000);
            return k;
        });
        // A token that this server issued is kept, any other is replaced by a new one.
        String token = string(request, "graphql_auth_token");
        if (token == null || !tokens.contains(token)) {
            token = UUID.randomUUID().toString();
            tokens.add(token);
        }
        JsonObject reply = kiosk.deepCopy();
        reply.addProperty("graphql_auth_token", token);
        return reply;
    }

    /**
     * The products given, with the categories and nutrition filters they name; a filter's id is
     * its place among them.
     */
    private JsonObject catalogue() {
        JsonArray items = new JsonArray();
        JsonArray categories = new JsonArray();
        List<String> categoryNames = new ArrayList<>();
        List<String> filterNames = new ArrayList<>();
        for (JsonObject product : products) {
            JsonObject item = product.deepCopy();
            String category = string(product, "category");
            if (!categoryNames.contains(category)) {
                categoryNames.add(category);
                JsonObject c = new JsonObject();
                c.addProperty("name", category);
                c.addProperty("name_tiny", category);
                c.addProperty("no_image_placeholder", "");
                c.addProperty("icon", "");
                c.add("sub_categories", new JsonArray());
                categories.add(c);
            }
            JsonArray ids = new JsonArray();
            for (JsonElement filter : product.getAsJsonArray("nutrition_filters")) {
                if (!filterNames.contains(filter.getAsString())) filterNames.add(filter.getAsString());
                ids.add(filterNames.indexOf(filter.getAsString()) + 1);
            }
            item.add("nutrition_filters", ids);
            items.add(item);
        }
        JsonArray filters = new JsonArray();
        for (String name : filterNames) {
            JsonObject filter = new JsonObject();
            filter.addProperty("id", filterNames.indexOf(name) + 1);
            filter.addProperty("title", name);
            filter.addProperty("icon", "");
            filters.add(filter);
        }
        JsonObject catalogue = new JsonObject();
        catalogue.add("products", items);
        catalogue.add("categories", categories);
        catalogue.add("nutrition_filters", filters);
        return catalogue;
    }

    /** Stores the order by its id; a declined pre-authorisation makes it INVALID. */
    private void transaction(HttpExchange exchange, JsonObject order) throws IOException {
        String orderId = string(order, "order_id");
        JsonObject reply = new JsonObject();
        if (orderId == null) {
            reply.addProperty("payment_error_message", "order_id missing");
            reply(exchange, 400, reply);
            return;
        }
        transactions.put(orderId, order);
        JsonObject payment = order.getAsJsonObject("payment");
        JsonObject preauth = payment == null ? null : payment.getAsJsonObject("preauth_response");
        boolean declined = preauth != null && preauth.has("status") && !preauth.get("status").getAsBoolean();
        reply.addProperty("email", string(order, "email"));
        reply.addProperty("payment_status", declined ? "INVALID" : "VALID");
        if (declined) {
            reply.addProperty("payment_error_message", string(preauth, "message"));
            reply.addProperty("payment_error_message_user", "Payment declined");
        }
        reply(exchange, 200, reply);
    }

    /** Answers by the operation's root field; only tokens issued at login are let in. */
    private JsonObject graphql(String authorization, JsonObject request) {
        JsonObject result = new JsonObject();
        if (authorization == null || !tokens.contains(authorization.replaceFirst("^Bearer ", ""))) {
            JsonObject error = new JsonObject();
            error.addProperty("message", "Unauthorized");
            JsonArray errors = new JsonArray();
            errors.add(error);
            result.add("errors", errors);
            return result;
        }
        Matcher matcher = ROOT_FIELD.matcher(string(request, "query"));
        String field = matcher.find() ? matcher.group(1) : "";
        JsonObject variables = request.has("variables") ? request.getAsJsonObject("variables") : new JsonObject();
        JsonObject answer = new JsonObject();
        switch (field) {
            case "PaymentAuthorize":
                answer.addProperty("__typename", "PaymentAuthorizeResult");
                JsonArray responses = new JsonArray();
                for (JsonElement r : variables.getAsJsonObject("query").getAsJsonArray("requests")) {
                    responses.add(authorize(r.getAsJsonObject()));
                }
                answer.add("responses", responses);
                break;
            case "Discounts":
                answer.addProperty("__typename", "DiscountList");
                JsonArray discounts = new JsonArray();
                JsonObject query = variables.getAsJsonObject("params").getAsJsonObject("query");
                for (JsonElement code : query.getAsJsonObject("coupon").getAsJsonArray("codes")) {
                    JsonObject discount = coupons.get(code.getAsString());
                    if (discount != null) discounts.add(discount);
                }
                answer.add("discounts", discounts);
                break;
            case "authzGetUsersByPermissions":
                answer.addProperty("__typename", "UserList");
                Matcher literal = PERMISSION.matcher(string(request, "query"));
                String permission = literal.find() ? literal.group(1) : string(variables, "permission");
                String login = string(variables, "email");
                JsonArray results = new JsonArray();
                for (JsonObject user : users) {
                    if (permission.equals(string(user, "permission")) && (login == null
                            || login.equals(string(user, "email")) || login.equals(string(user, "username")))) {
                        results.add(user);
                    }
                }
                answer.add("results", results);
                break;
            case "PingAuthQuery":
                answer.addProperty("__typename", "Ping");
                JsonObject ping = variables.getAsJsonObject("query");
                answer.addProperty("message", ping != null && ping.has("message") ? string(ping, "message") : "pong");
                break;
            default:
                throw new IllegalArgumentException("unknown operation " + field);
        }
        JsonObject data = new JsonObject();
        data.add(field, answer);
        result.add("data", data);
        return result;
    }

    /** Approves a request that carries card data (swipe track 2 or an EMV cryptogram) and an amount. */
    private JsonObject authorize(JsonObject request) {
        JsonObject swipe = request.getAsJsonObject("paymentSwipeData");
        JsonObject emv = request.getAsJsonObject("paymentEmvData");
        boolean approved = request.get("amount").getAsInt() > 0
                && (swipe != null && string(swipe, "track2") != null || emv != null && string(emv, "arqc") != null);
        String id = UUID.randomUUID().toString();
        JsonObject response = new JsonObject();
        response.addProperty("__typename", "PaymentAuthorizeResponse");
        response.addProperty("status", approved);
        response.addProperty("message", approved ? "Approved" : "Declined: no card data");
        response.addProperty("amount", request.get("amount").getAsInt());
        response.addProperty("storeId", string(request, "storeId"));
        response.addProperty("orderId", string(request, "orderId"));
        for (String part : new String[]{"processor", "gateway"}) {
            JsonObject leg = new JsonObject();
            leg.addProperty("__typename", part.equals("processor") ? "Processor" : "Gateway");
            leg.addProperty("status", approved);
            leg.addProperty("message", response.get("message").getAsString());
            leg.addProperty("transactionId", approved ? part + "-" + id : null);
            response.add(part, leg);
        }
        return response;
    }

    /** A multipart form as {part name: text, or the file name for a file part}. */
    private static JsonObject parts(String contentType, byte[] raw) {
        Matcher boundary = BOUNDARY.matcher(contentType);
        if (!boundary.find()) throw new IllegalArgumentException("no multipart boundary");
        JsonObject form = new JsonObject();
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(part);
            if (split < 0 || !name.find() || name.start() > split) continue;
            form.addProperty(name.group(1), name.group(2) != null ? name.group(2)
                    : part.substring(split + 4).replaceFirst("\r\n$", ""));
        }
        return form;
    }

    private static String setting(JsonObject settings, String key, String fallback) {
        String value = settings == null ? null : string(settings, key);
        return value == null || value.isEmpty() ? fallback : value;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject error(String message) {
        JsonObject object = new JsonObject();
        object.addProperty("error", message);
        return object;
    }

    private static JsonObject count(String key, int count) {
        JsonObject object = new JsonObject();
        object.addProperty(key, count);
        return object;
    }

    private void reply(HttpExchange exchange, int code, JsonObject body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
