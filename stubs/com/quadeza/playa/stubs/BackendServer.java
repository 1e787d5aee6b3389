/*
 * A stand-in for the app's REST backend, for local runs and tests. It serves the endpoints of
 * rest/ApiInterface that the app reaches, keeps its state in memory, and reads its lists (plans,
 * coupons, states, intensity levels, workout locations, workout types, video paths) from
 * stubs/backend-data.json. It listens on the loopback address only and sends no mail: a password
 * reset code is printed on System.out.
 */
package com.quadeza.playa.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class BackendServer {

    public static final int DEFAULT_PORT = 8765;
    public static final String DATA_FILE = "stubs/backend-data.json";

    /** The date-time form the app parses (ProfileFragment, DateUtils). */
    private static final DateTimeFormatter SERVER_FORMAT = DateTimeFormatter.ofPattern("uuuu-MM-dd'T'HH:mm:ss", Locale.US);
    /** The form ProfileFragment sends a date of birth in, as its date picker writes it. */
    private static final DateTimeFormatter DOB_INPUT =
            DateTimeFormatter.ofPattern("MM/dd/uuuu", Locale.US).withResolverStyle(ResolverStyle.STRICT);
    private static final int TOKEN_HOURS = 24;
    private static final int DAYS_IN_WEEK = 7;
    /** Preference types, as in common/ClientPreferenceType. */
    private static final int INTENSITY_LEVEL = 1, WORKOUT_LOCATION = 2, WORKOUT_TYPE = 3, BODY_PART = 4,
            TRAINER_GENDER = 5, DURATION = 6;
    private static final String NONE = "N/A";

    /** An enquiry as the server received it; account is the sender's login email, or null for a guest. */
    public static final class Enquiry {
        public final String fullName, email, subject, message, account;

        Enquiry(String fullName, String email, String subject, String message, String account) {
            this.fullName = fullName;
            this.email = email;
            this.subject = subject;
            this.message = message;
            this.account = account;
        }
    }

    // ---- data file ----
    static final class Item { int id; String name; }
    static final class Plan { int id; String name; double amount; int validity; }
    static final class Coupon { String code; double discount; }
    static final class Data {
        String currency;
        List<Plan> plans; List<Coupon> coupons;
        List<Item> states, intensityLevels, workoutLocations, workoutTypes;
        List<String> videos;
    }

    // ---- state and JSON replies (field names are the keys the app's models read) ----
    /** Serialized as the profile that GET account returns; the transient fields stay on the server. */
    static final class Account {
        String fullName, email; int gender, stateId;
        String dateOfBirth, phoneNumber, address, city, stateName, zipCode;
        transient String password;
        transient final Map<Integer, Map<Integer, Integer>> preferences = new HashMap<>();
        transient final List<Subscription> subscriptions = new ArrayList<>();
        transient final List<Transaction> transactions = new ArrayList<>();
    }
    static final class Session { Account account; LocalDateTime expires; }
    static final class Subscription {
        int id, membershipPlanId; String membershipPlanName; int amount;
        String startDate, endDate, createdAt, invoiceNumber;
        transient LocalDateTime ends;
    }
    static final class Transaction {
        int id; String invoiceNumber, membershipPlanName, paymentDate, paymentState, paymentMethod, payerId, cardNumber;
        double amount; String currency, transactionId;
    }
    static final class Preferences {
        int intensityLevelId; String intensityLevelName = NONE;
        int workoutLocationId; String workoutLocationName = NONE;
        int workoutTypeId; String workoutTypeName = NONE;
        int bodyPartTypeId; String bodyPartName = NONE;
        int trainerGender; int duration = 1; boolean isDayOff;
    }

    static final class Reply {
        final int code; final String body; final boolean json;
        Reply(int code, String body, boolean json) { this.code = code; this.body = body; this.json = json; }
    }
    /** Thrown for refused input; becomes a 400 with the message as a plain-text body. */
    static final class Refused extends Exception {
        private static final long serialVersionUID = 1L;
        Refused(String message) { super(message); }
    }
    interface Route { Reply run(Account account, Map<String, String> in) throws Refused; }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Data data;
    private final Map<String, Double> coupons = new LinkedHashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> pendingCodes = new HashMap<>();
    private final List<Enquiry> enquiries = new ArrayList<>();
    private final Map<String, Route> open = new HashMap<>();
    private final Map<String, Route> authorized = new HashMap<>();
    private int nextSubscriptionId = 1, nextTransactionId = 1;
    private HttpServer server;

    private BackendServer(Data data) {
        this.data = data;
        for (Coupon c : data.coupons) coupons.put(c.code, c.discount);

        open.put("POST /account/token", (a, in) -> token(in));
        open.put("POST /account", (a, in) -> register(in));
        open.put("POST /account/recover", (a, in) -> recover(in));
        open.put("POST /account/reset", (a, in) -> reset(in));
        open.put("POST /enquiry", this::enquiry);

        authorized.put("GET /account", (a, in) -> json(a));
        authorized.put("PUT /account", this::updateProfile);
        authorized.put("GET /account/getAccountInfo", (a, in) -> accountInfo(a));
        authorized.put("POST /account/changePassword", this::changePassword);
        authorized.put("GET /clientPreference", this::getPreferences);
        authorized.put("POST /ClientPreference", this::savePreference);
        authorized.put("GET /master/getStates", (a, in) -> json(data.states));
        authorized.put("GET /master/getIntensityLevels", (a, in) -> json(data.intensityLevels));
        authorized.put("GET /master/getWorkoutLocations", (a, in) -> json(data.workoutLocations));
        authorized.put("GET /master/getWorkoutTypes", (a, in) -> json(data.workoutTypes));
        authorized.put("GET /workoutVideo/getVideoUrls", (a, in) -> videoUrls());
        authorized.put("GET /client/hasValidMembership", (a, in) -> text(String.valueOf(current(a) != null)));
        authorized.put("GET /client/getCurrentMembershipPlan", (a, in) -> current(a) == null ? noContent() : json(current(a)));
        authorized.put("GET /client/getMembershipPlans", (a, in) -> plans(a));
        authorized.put("GET /payment/getClientToken", (a, in) -> text(randomHex(24)));
        authorized.put("POST /coupon/apply", this::applyCoupon);
        authorized.put("POST /clientSubscription", this::subscribe);
        authorized.put("GET /payment/getClientTransactions",
                (a, in) -> a.transactions.isEmpty() ? noContent() : json(a.transactions));
    }

    // ---- public API ----

    /** Loads stubs/backend-data.json from the working directory and listens on localhost:port (0 picks a free port). */
    public static BackendServer start(int port) throws IOException {
        String json = new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8);
        BackendServer backend = new BackendServer(new Gson().fromJson(json, Data.class));
        backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        backend.server.createContext("/", backend::handle);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The reset code sent for this email and not used yet (what the user reads on the console), or null. */
    public synchronized String otpFor(String email) {
        return pendingCodes.get(normalize(email));
    }

    public synchronized List<Enquiry> enquiries() {
        return Collections.unmodifiableList(new ArrayList<>(enquiries));
    }

    public synchronized void addCoupon(String code, double discount) {
        coupons.put(code, discount);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        BackendServer backend = start(port);
        System.out.println("Backend stand-in listening on http://localhost:" + backend.port() + "/");
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String key = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
            Map<String, String> in = parseForm(exchange.getRequestURI().getRawQuery());
            in.putAll(parseForm(readBody(exchange.getRequestBody())));
            String token = bearer(exchange.getRequestHeaders().getFirst("Authorization"));
            synchronized (this) {
                reply = dispatch(key, token, in);
            }
        } catch (RuntimeException e) {
            reply = new Reply(500, "Server error: " + e, false);
        }
        if (reply.code == 204) {
            exchange.sendResponseHeaders(204, -1);
        } else {
            byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type",
                    (reply.json ? "application/json" : "text/plain") + "; charset=utf-8");
            exchange.sendResponseHeaders(reply.code, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private Reply dispatch(String key, String token, Map<String, String> in) {
        // Open routes need no token, but one that is sent (a logged-in enquiry) must be valid.
        Route route = open.get(key);
        if (route == null) route = authorized.get(key);
        if (route == null) return new Reply(404, "Not found: " + key, false);
        Account account = accountFor(token);
        if (account == null && (token != null || !open.containsKey(key))) return unauthorized();
        try {
            return route.run(account, in);
        } catch (Refused e) {
            return new Reply(400, e.getMessage(), false);
        }
    }

    private static String bearer(String header) {
        if (header == null || !header.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
        String token = header.substring(7).trim();
        return token.isEmpty() ? null : token;
    }

    private Account accountFor(String token) {
        Session session = token == null ? null : sessions.get(token);
        if (session == null) return null;
        if (!LocalDateTime.now().isBefore(session.expires)) {
            sessions.remove(token);
            return null;
        }
        return session.account;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) buffer.write(chunk, 0, n);
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String encoded) throws UnsupportedEncodingException {
        Map<String, String> fields = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return fields;
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            fields.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return fields;
    }

    private Reply json(Object value) { return new Reply(200, gson.toJson(value), true); }
    private static Reply text(String body) { return new Reply(200, body, false); }
    private static Reply noContent() { return new Reply(204, "", false); }
    private static Reply unauthorized() { return new Reply(401, "Unauthorized", false); }

    private static String required(Map<String, String> in, String name) throws Refused {
        String value = in.get(name);
        if (value == null || value.trim().isEmpty()) throw new Refused(name + " is required.");
        return value;
    }

    private static int number(Map<String, String> in, String name) throws Refused {
        try {
            return Integer.parseInt(required(in, name).trim());
        } catch (NumberFormatException e) {
            throw new Refused(name + " must be a whole number.");
        }
    }

    private static String normalize(String email) {
        return email == null ? null : email.trim().toLowerCase(Locale.ROOT);
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String format(LocalDateTime time) { return SERVER_FORMAT.format(time); }
    private static LocalDateTime now() { return LocalDateTime.now().withNano(0); }

    private static Item find(List<Item> items, int id) {
        for (Item item : items) if (item.id == id) return item;
        return null;
    }

    private Plan plan(int id) throws Refused {
        for (Plan plan : data.plans) if (plan.id == id) return plan;
        throw new Refused("Unknown membership plan.");
    }

    // ---- account ----

    private Reply token(Map<String, String> in) throws Refused {
        Account account = accounts.get(normalize(required(in, "UserName")));
        if (account == null || !account.password.equals(required(in, "Password"))) {
            return unauthorized();
        }
        Session session = new Session();
        session.account = account;
        session.expires = now().plusHours(TOKEN_HOURS);
        String token = randomHex(32);
        sessions.put(token, session);
        JsonObject reply = new JsonObject();
        reply.addProperty("token", token);
        reply.addProperty("expiration", format(session.expires));
        return json(reply);
    }

    private Reply register(Map<String, String> in) throws Refused {
        String fullName = required(in, "Fullname").trim();
        String email = normalize(required(in, "Email"));
        String phone = required(in, "Phone").trim();
        String password = required(in, "Password");
        if (accounts.containsKey(email)) throw new Refused("An account with this email is already registered.");
        Account account = new Account();
        account.fullName = fullName;
        account.email = email;
        account.phoneNumber = phone;
        account.password = password;
        accounts.put(email, account);
        return text("Registration successful. You can now log in.");
    }

    private Reply recover(Map<String, String> in) throws Refused {
        String email = normalize(required(in, "Email"));
        if (!accounts.containsKey(email)) throw new Refused("No account is registered with this email.");
        String code = String.format("%06d", random.nextInt(1000000));
        pendingCodes.put(email, code);
        System.out.println("Password reset code for " + email + ": " + code);
        System.out.flush();
        return text("A one-time code has been issued for " + email + ". Use it to reset your password.");
    }

    private Reply reset(Map<String, String> in) throws Refused {
        String email = normalize(required(in, "Email"));
        String code = required(in, "Otp");
        String password = required(in, "Password");
        Account account = accounts.get(email);
        if (account == null || !code.equals(pendingCodes.get(email))) throw new Refused("The one-time code is not valid.");
        pendingCodes.remove(email);
        account.password = password;
        return text("Your password has been reset. You can now log in.");
    }

    /** String fields the request leaves out keep their value; the int fields are always sent. */
    private Reply updateProfile(Account a, Map<String, String> in) throws Refused {
        int gender = number(in, "Gender");
        if (gender != 1 && gender != 2) throw new Refused("Gender must be 1 (male) or 2 (female).");
        Item state = find(data.states, number(in, "StateId"));
        if (state == null) throw new Refused("Unknown state.");
        String dob = a.dateOfBirth;
        if (in.containsKey("DateOfBirth")) dob = parseDateOfBirth(in.get("DateOfBirth").trim());
        a.gender = gender;
        a.stateId = state.id;
        a.stateName = state.name;
        a.dateOfBirth = dob;
        if (in.containsKey("FullName")) a.fullName = in.get("FullName");
        if (in.containsKey("PhoneNumber")) a.phoneNumber = in.get("PhoneNumber");
        if (in.containsKey("Address")) a.address = in.get("Address");
        if (in.containsKey("City")) a.city = in.get("City");
        if (in.containsKey("ZipCode")) a.zipCode = in.get("ZipCode");
        return text("Profile updated successfully.");
    }

    private static String parseDateOfBirth(String value) throws Refused {
        if (value.isEmpty()) return null;
        try {
            return format(LocalDate.parse(value, DOB_INPUT).atStartOfDay());
        } catch (DateTimeParseException e) {
            throw new Refused("Date of birth must be given as MM/dd/yyyy.");
        }
    }

    private Reply accountInfo(Account a) {
        JsonObject reply = new JsonObject();
        reply.addProperty("fullName", a.fullName);
        reply.addProperty("email", a.email);
        reply.addProperty("hasValidMembership", current(a) != null);
        return json(reply);
    }

    private Reply changePassword(Account a, Map<String, String> in) throws Refused {
        String currentPassword = required(in, "CurrentPassword");
        String newPassword = required(in, "NewPassword");
        String confirm = required(in, "Confirm");
        if (!a.password.equals(currentPassword)) throw new Refused("The current password is wrong.");
        if (!newPassword.equals(confirm)) throw new Refused("The new password and its confirmation do not match.");
        a.password = newPassword;
        return text("Password changed successfully.");
    }

    // ---- preferences ----

    private static int day(Map<String, String> in, String name) throws Refused {
        int day = number(in, name);
        if (day < 1 || day > DAYS_IN_WEEK) throw new Refused(name + " must be a weekday from 1 (Sunday) to 7 (Saturday).");
        return day;
    }

    private Reply getPreferences(Account a, Map<String, String> in) throws Refused {
        Map<Integer, Integer> stored = a.preferences.get(day(in, "DayID"));
        if (stored == null || stored.isEmpty()) return noContent();
        // What was never saved for the day keeps the defaults LoginPresenter stores after a 204.
        Preferences p = new Preferences();
        Item item;
        if ((item = find(data.intensityLevels, stored.getOrDefault(INTENSITY_LEVEL, 0))) != null) {
            p.intensityLevelId = item.id;
            p.intensityLevelName = item.name;
        }
        if ((item = find(data.workoutLocations, stored.getOrDefault(WORKOUT_LOCATION, 0))) != null) {
            p.workoutLocationId = item.id;
            p.workoutLocationName = item.name;
        }
        if ((item = find(data.workoutTypes, stored.getOrDefault(WORKOUT_TYPE, 0))) != null) {
            p.workoutTypeId = item.id;
            p.workoutTypeName = item.name;
        }
        p.trainerGender = stored.getOrDefault(TRAINER_GENDER, p.trainerGender);
        p.duration = stored.getOrDefault(DURATION, p.duration);
        return json(p);
    }

    private Reply savePreference(Account a, Map<String, String> in) throws Refused {
        int type = number(in, "PreferenceType");
        int day = day(in, "DayId");
        int value = number(in, "Value");
        boolean valid;
        switch (type) {
            case INTENSITY_LEVEL: valid = find(data.intensityLevels, value) != null; break;
            case WORKOUT_LOCATION: valid = find(data.workoutLocations, value) != null; break;
            case WORKOUT_TYPE: valid = find(data.workoutTypes, value) != null; break;
            case TRAINER_GENDER: valid = value >= 1 && value <= 3; break;
            case DURATION: valid = value == 15 || value == 30 || value == 45 || value == 1; break;
            case BODY_PART: throw new Refused("Body part preferences are not offered.");
            default: throw new Refused("Unknown preference type.");
        }
        if (!valid) throw new Refused("The value is not valid for this preference.");
        Map<Integer, Integer> stored = a.preferences.get(day);
        if (stored == null) a.preferences.put(day, stored = new HashMap<>());
        stored.put(type, value);
        return text("Preference saved.");
    }

    // ---- videos ----

    private Reply videoUrls() {
        List<String> urls = new ArrayList<>();
        for (String path : data.videos) {
            urls.add("http://localhost:" + port() + "/" + path);
        }
        return json(urls);
    }

    // ---- membership and payment ----

    /** The subscription whose validity covers now, or null. */
    private static Subscription current(Account a) {
        LocalDateTime now = LocalDateTime.now();
        for (int i = a.subscriptions.size() - 1; i >= 0; i--) {
            if (now.isBefore(a.subscriptions.get(i).ends)) return a.subscriptions.get(i);
        }
        return null;
    }

    private Reply plans(Account a) {
        Subscription current = current(a);
        List<JsonObject> plans = new ArrayList<>();
        for (Plan plan : data.plans) {
            JsonObject p = gson.toJsonTree(plan).getAsJsonObject();
            p.addProperty("isCurrentPlan", current != null && current.membershipPlanId == plan.id);
            plans.add(p);
        }
        return json(plans);
    }

    private double coupon(String code) throws Refused {
        Double discount = coupons.get(code);
        if (discount == null) throw new Refused("Invalid coupon code.");
        return discount;
    }

    /** The reply is the coupon's discount as a bare number, which PlanConfirmationDialogFragment reads. */
    private Reply applyCoupon(Account a, Map<String, String> in) throws Refused {
        String code = required(in, "CouponCode").trim();
        plan(number(in, "MembershipPlanId"));
        double discount = coupon(code);
        return text(discount == Math.rint(discount) ? String.valueOf((long) discount) : String.valueOf(discount));
    }

    /**
     * The expected Amount is worked out the way PlanConfirmationDialogFragment does it: the whole
     * units of the price less the whole units of the discount, and never below zero.
     */
    private Reply subscribe(Account a, Map<String, String> in) throws Refused {
        Plan plan = plan(number(in, "MembershipPlanId"));
        String code = in.get("CouponCode") == null ? "" : in.get("CouponCode").trim();
        int amount = number(in, "Amount");
        int expected = (int) plan.amount - (code.isEmpty() ? 0 : (int) coupon(code));
        if (expected < 0) expected = 0;
        if (amount != expected) throw new Refused("The amount does not match the price of this plan.");
        if (expected > 0) required(in, "PaymentToken");
        Subscription held = current(a);
        if (held != null && held.amount > 0) throw new Refused("You have subscribed already!");

        LocalDateTime now = now();
        Subscription s = new Subscription();
        s.id = nextSubscriptionId++;
        s.membershipPlanId = plan.id;
        s.membershipPlanName = plan.name;
        s.amount = amount;
        s.ends = now.plusDays(plan.validity);
        s.startDate = format(now);
        s.endDate = format(s.ends);
        s.createdAt = format(now);
        s.invoiceNumber = String.format("INV-%06d", s.id);
        a.subscriptions.add(s);

        Transaction t = new Transaction();
        t.id = nextTransactionId++;
        t.invoiceNumber = s.invoiceNumber;
        t.membershipPlanName = plan.name;
        t.paymentDate = s.createdAt;
        t.paymentState = "PAID";
        t.paymentMethod = amount > 0 ? "Card" : "Free";
        t.amount = amount;
        t.currency = data.currency;
        t.transactionId = "TXN-" + randomHex(8).toUpperCase(Locale.ROOT);
        a.transactions.add(t);
        return text("Your " + plan.name + " membership is active until " + s.endDate.substring(0, 10)
                + ". Invoice " + s.invoiceNumber + ".");
    }

    // ---- enquiry ----

    /** account is null for a guest, who sends no token. */
    private Reply enquiry(Account account, Map<String, String> in) throws Refused {
        enquiries.add(new Enquiry(required(in, "Fullname").trim(), normalize(required(in, "Email")),
                required(in, "Subject").trim(), required(in, "Message").trim(), account == null ? null : account.email));
        return text("Thank you for contacting us. We will get back to you soon.");
    }
}
