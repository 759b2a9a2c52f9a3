/*
 * A small replacement for the app's REST server, which is not available here.
 *
 * It serves the calls of RetrofitInterface under /app/release/v1/ on 127.0.0.1, reads every
 * parameter from the query string (images come as multipart parts named "images" or "images[i]"),
 * and answers JSON with the field names of the model class each call returns. State lives in memory,
 * seeded from stubs/seed.json; product images are served from stubs/images/ and uploaded invoices
 * from memory, both under <base>/images/NAME. Nothing is canned: each answer is computed from the
 * request and the state, and each call's effect shows in later answers.
 *
 * Tests: RestServer s = RestServer.start(0); s.baseUrl(); s.outbox(); s.records("invoice.php"); s.stop().
 * Standalone: java -cp <classes>:<gson jar> stubserver.RestServer [port [seed.json]] (port 8080 by default).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RestServer {
    public static final String BASE_PATH = "/app/release/v1/";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final DateTimeFormatter DAY_IN = DateTimeFormatter.ofPattern("d-M-uuuu");

    // ---- seed data (stubs/seed.json) and state ----
    static final class Seed {
        int serviceGraceDays = 30;
        List<User> users = new ArrayList<>();
        List<Vendor> vendors = new ArrayList<>();
        List<Product> products = new ArrayList<>();
        List<SeedPurchase> purchases = new ArrayList<>();
        List<Issue> issues = new ArrayList<>();
    }
    /** Serialized as the app's UserDetails. */
    public static final class User { public String userId, name, email, mobile, address; }
    public static final class Technician { public String name, contact; }
    public static final class Vendor { public String id, name, address, contact, email; public List<Technician> technicians = new ArrayList<>(); }
    public static final class Info { public String key, value; }
    /** Serialized as the app's IssueList. */
    public static final class Issue { public String id, issueName; }
    public static final class Product {
        public String id, name, model, price, description, vendorId, qrCode, scratchCode, manufacturer, manufacturerContact;
        public List<String> images = new ArrayList<>();
        public List<Info> info = new ArrayList<>();
        public int warrantyDays, freeServices, paidServices, serviceIntervalDays;
        public boolean autoApproval;
    }
    static final class SeedService { int number; Integer scheduledDaysAgo, completedDaysAgo; String startTime, endTime; Float rating; }
    static final class SeedPurchase {
        String userId, scratchCode, warrantyApproved, rejectReason, invoiceImage;
        int verifiedDaysAgo; Integer purchasedDaysAgo; Float feedbackRating;
        List<SeedService> services = new ArrayList<>();
    }
    /** One registered product of a user: created by the first verify of its scratch code. */
    public static final class Purchase {
        public String id, userId, warrantyApproved = "-1", rejectReason, invoiceImage, supportNote, feedbackComment;
        public Product product;
        public LocalDate verifiedOn, purchasedOn;
        public Float feedbackRating;
        public final Map<Integer, ServiceState> services = new TreeMap<>();
    }
    /** A booked service of a purchase: scheduled (date, slot, technician), then completed by its feedback. */
    public static final class ServiceState {
        public LocalDate date, completedOn;
        public String startTime, endTime, comment, feedback;
        public Technician technician;
        public Float rating;
    }
    /** One part of a multipart body. */
    static final class Part { String name, filename; byte[] data; }

    private final Seed seed;
    private final Path imageDir;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Purchase> purchases = new LinkedHashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Set<String> verifiedMobiles = new HashSet<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<String> outbox = new ArrayList<>();
    private final Map<String, List<Map<String, String>>> records = new HashMap<>();
    private final Random random = new SecureRandom();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private int nextUserId, nextPurchaseId = 1, tickets, reports, bookings, uploadCount;
    private volatile boolean printSms;
    private HttpServer http;
    private ExecutorService executor;

    private RestServer(Path seedFile) throws IOException {
        try (Reader in = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            seed = gson.fromJson(in, Seed.class);
        }
        imageDir = seedFile.toAbsolutePath().getParent().resolve("images");
        LocalDate today = LocalDate.now();
        for (User u : seed.users) {
            users.put(u.userId, u);
            nextUserId = Math.max(nextUserId, Integer.parseInt(u.userId));
        }
        nextUserId++;
        for (SeedPurchase sp : seed.purchases) {
            Purchase p = newPurchase(sp.userId, productByScratch(sp.scratchCode), today.minusDays(sp.verifiedDaysAgo));
            if (sp.purchasedDaysAgo != null) p.purchasedOn = today.minusDays(sp.purchasedDaysAgo);
            if (sp.warrantyApproved != null) p.warrantyApproved = sp.warrantyApproved;
            p.rejectReason = sp.rejectReason;
            p.invoiceImage = sp.invoiceImage;
            p.feedbackRating = sp.feedbackRating;
            for (SeedService ss : sp.services) {
                ServiceState s = new ServiceState();
                s.date = ss.scheduledDaysAgo == null ? null : today.minusDays(ss.scheduledDaysAgo);
                s.completedOn = ss.completedDaysAgo == null ? null : today.minusDays(ss.completedDaysAgo);
                s.startTime = ss.startTime;
                s.endTime = ss.endTime;
                s.rating = ss.rating;
                s.technician = nextTechnician(vendor(p.product.vendorId));
                p.services.put(ss.number, s);
            }
        }
    }

    // ---- public API ----

    /** Starts on 127.0.0.1:port (0 = a free port) with stubs/seed.json found from the working directory up. */
    public static RestServer start(int port) {
        return start(port, locateSeed());
    }

    public static RestServer start(int port, Path seedFile) {
        try {
            RestServer server = new RestServer(seedFile);
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stubserver");
                t.setDaemon(true);
                return t;
            });
            server.http.setExecutor(server.executor);
            server.http.createContext("/", server::handle);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stub server: " + e, e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + BASE_PATH;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The SMS texts "sent" so far, oldest first; each holds its 4-digit code as the first run of 4 digits. */
    public synchronized List<String> outbox() {
        return new ArrayList<>(outbox);
    }

    /**
     * The parameters of each successful request (status true) to a path such as "invoice.php",
     * oldest first, plus "images" (number of image parts) and "imageSizes" (their byte sizes, comma-separated).
     */
    public synchronized List<Map<String, String>> records(String path) {
        String key = path.startsWith(BASE_PATH) ? path.substring(BASE_PATH.length()) : path.replaceFirst("^/", "");
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> m : records.getOrDefault(key, Collections.emptyList())) list.add(new LinkedHashMap<>(m));
        return list;
    }

    /** The user with this mobile number, or null. */
    public synchronized User userByMobile(String mobile) {
        for (User u : users.values()) if (u.mobile != null && u.mobile.equals(mobile)) return u;
        return null;
    }

    /** The purchases of a user, oldest first (live state objects: read them, don't change them). */
    public synchronized List<Purchase> purchasesOf(String userId) {
        List<Purchase> list = new ArrayList<>();
        for (Purchase p : purchases.values()) if (p.userId.equals(userId)) list.add(p);
        return list;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        RestServer server = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        server.printSms = true;
        System.out.println("REST server replacement at " + server.baseUrl());
    }

    private static Path locateSeed() {
        String property = System.getProperty("stubserver.seed");
        if (property != null) return Paths.get(property);
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path candidate = dir.resolve("stubs/seed.json");
            if (Files.isRegularFile(candidate)) return candidate;
        }
        throw new IllegalStateException("stubs/seed.json not found from " + Paths.get("").toAbsolutePath());
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (!path.startsWith(BASE_PATH)) {
                send(ex, 404, "application/json", json(fail("Not found: " + path)));
                return;
            }
            String call = path.substring(BASE_PATH.length());
            if (call.startsWith("images/")) {
                serveImage(ex, call.substring("images/".length()));
                return;
            }
            Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
            List<Part> parts = parseMultipart(ex);
            byte[] body;
            synchronized (this) {
                Map<String, Object> answer = route(call, q, parts);
                if (answer == null) {
                    send(ex, 404, "application/json", json(fail("Unknown call: " + call)));
                    return;
                }
                if (Boolean.TRUE.equals(answer.get("status"))) record(call, q, parts);
                body = json(answer);
            }
            send(ex, 200, "application/json; charset=utf-8", body);
        } catch (RuntimeException e) {
            send(ex, 500, "application/json", json(fail("Server error: " + e)));
        } finally {
            ex.close();
        }
    }

    private Map<String, Object> route(String call, Map<String, String> q, List<Part> parts) {
        switch (call) {
            case "send_otp": return sendOtp(q);
            case "check_otp": return checkOtp(q);
            case "registration": return registration(q);
            case "product_info": return productInfo(q);
            case "verify": return verify(q);
            case "my_purchase": return myPurchase(q);
            case "my_purchase_details": return purchaseDetails(q);
            case "invoice.php": return invoice(q, parts);
            case "warranty_card.php": return warrantyCard(q);
            case "need_support.php": return needSupport(q);
            case "service_schedule": return serviceSchedule(q);
            case "service_feedback": return serviceFeedback(q);
            case "feedback.php": return feedback(q);
            case "issue_list": return issueList();
            case "report_issue.php": return reportIssue(q);
            default: return null;
        }
    }

    private void serveImage(HttpExchange ex, String name) throws IOException {
        byte[] data;
        synchronized (this) {
            data = uploads.get(name);
        }
        if (data == null && name.matches("[A-Za-z0-9._-]+") && Files.isRegularFile(imageDir.resolve(name))) {
            data = Files.readAllBytes(imageDir.resolve(name));
        }
        if (data == null) send(ex, 404, "application/json", json(fail("No image " + name)));
        else send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", data);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private byte[] json(Map<String, Object> answer) {
        return gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            q.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    /** Splits a multipart body on the boundary of its Content-Type; any other body gives no parts. */
    private static List<Part> parseMultipart(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        List<Part> parts = new ArrayList<>();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!type.toLowerCase(Locale.ROOT).startsWith("multipart/") || !b.find()) return parts;
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delimiter, start);
            int headersEnd = indexOf(body, headerEnd, start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.ISO_8859_1);
            Part part = new Part();
            part.name = headerParam(headers, "name");
            part.filename = headerParam(headers, "filename");
            part.data = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
            parts.add(part);
            at = next;
        }
        return parts;
    }

    private static String headerParam(String headers, String name) {
        Matcher m = Pattern.compile("[;\\s]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** The image parts: those named "images"/"images[i]" that carry a file name, else all so named. */
    private static List<Part> images(List<Part> parts) {
        List<Part> named = new ArrayList<>(), files = new ArrayList<>();
        for (Part p : parts) {
            if (p.name == null || !(p.name.equals("images") || p.name.startsWith("images["))) continue;
            named.add(p);
            if (p.filename != null) files.add(p);
        }
        return files.isEmpty() ? named : files;
    }

    private void record(String call, Map<String, String> q, List<Part> parts) {
        Map<String, String> entry = new LinkedHashMap<>(q);
        List<Part> images = images(parts);
        StringJoiner sizes = new StringJoiner(",");
        for (Part p : images) sizes.add(String.valueOf(p.data.length));
        entry.put("images", String.valueOf(images.size()));
        entry.put("imageSizes", sizes.toString());
        records.computeIfAbsent(call, k -> new ArrayList<>()).add(entry);
    }

    // ---- answers ----

    private static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) if (keyValues[i + 1] != null) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    private static Map<String, Object> ok(String message, Object... keyValues) {
        Map<String, Object> m = obj("status", true, "message", message);
        m.putAll(obj(keyValues));
        return m;
    }

    private static Map<String, Object> fail(String message) {
        return obj("status", false, "message", message);
    }

    private static String p(Map<String, String> q, String key) {
        String v = q.get(key);
        return v == null ? "" : v.trim();
    }

    private Map<String, Object> sendOtp(Map<String, String> q) {
        String mobile = p(q, "mobile");
        if (!mobile.matches("\\d{10}")) return fail("Please enter a valid 10 digit mobile number");
        String code = String.valueOf(1000 + random.nextInt(9000));
        otps.put(mobile, code);
        String sms = ("<#> " + code + " is your verification code. Do not share it with anyone. " + p(q, "sms_key")).trim();
        outbox.add(sms);
        if (printSms) System.out.println("SMS to " + mobile + ": " + sms);
        return ok("OTP sent to " + mobile);
    }

    private Map<String, Object> checkOtp(Map<String, String> q) {
        String mobile = p(q, "mobile"), code = otps.get(mobile);
        if (code == null) return fail("Please request an OTP for " + mobile + " first");
        if (!code.equals(p(q, "otp"))) return fail("The OTP you entered is incorrect");
        otps.remove(mobile);
        verifiedMobiles.add(mobile);
        User user = userByMobile(mobile);
        if (user == null) return ok("Mobile number verified. Please register", "profile", false, "checkLogin", false);
        return ok("Welcome back, " + user.name, "profile", true, "checkLogin", false, "userInfo", user);
    }

    private Map<String, Object> registration(Map<String, String> q) {
        String userId = p(q, "user_id"), mobile = p(q, "mobile"), name = p(q, "name"), email = p(q, "email");
        if (!mobile.matches("\\d{10}")) return fail("Please enter a valid 10 digit mobile number");
        if (name.isEmpty()) return fail("Please enter your name");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("Please enter a valid email address");
        User user = userId.isEmpty() ? userByMobile(mobile) : users.get(userId);
        if (!userId.isEmpty() && user == null) return fail("Unknown user, please log in again");
        User owner = userByMobile(mobile);
        if (owner != null && owner != user) return fail("This mobile number belongs to another account");
        boolean isNew = user == null;
        if ((isNew || !mobile.equals(user.mobile)) && !verifiedMobiles.contains(mobile)) {
            return fail("Please verify " + mobile + " with an OTP first");
        }
        if (isNew) {
            user = new User();
            user.userId = String.valueOf(nextUserId++);
            users.put(user.userId, user);
        }
        user.mobile = mobile;
        user.name = name;
        user.email = email;
        user.address = p(q, "address");
        return ok(isNew ? "Registration successful" : "Profile updated", "profile", true, "checkLogin", false, "userInfo", user);
    }

    private Map<String, Object> productInfo(Map<String, String> q) {
        User user = users.get(p(q, "user_id"));
        String purchaseId = p(q, "purchase_id"), scan = p(q, "scan_code").isEmpty() ? p(q, "scan_qr_code") : p(q, "scan_code");
        Purchase purchase;
        Product product;
        if (!purchaseId.isEmpty()) {
            purchase = purchaseOf(user, purchaseId);
            if (purchase == null) return fail("Purchase " + purchaseId + " not found");
            product = purchase.product;
        } else {
            product = null;
            for (Product pr : seed.products) if (!scan.isEmpty() && scan.contains(pr.qrCode)) product = pr;
            if (product == null) return fail(scan.isEmpty() ? "Please scan the product's QR code" : "This QR code is not recognised. The product may not be genuine");
            Purchase registered = purchaseOfProduct(product);
            purchase = registered != null && user != null && registered.userId.equals(user.userId) ? registered : null;
        }
        return ok(product.name + " by " + product.manufacturer + " is a genuine product",
                "productDetail", productDetail(product, purchase), "productInfo", product.info, "imageArray", imageArray(product));
    }

    private Map<String, Object> verify(Map<String, String> q) {
        String code = p(q, "scratch_code");
        Product product = productByScratch(code);
        if (product == null) return fail(code.isEmpty() ? "Please enter the scratch code" : "The scratch code " + code + " is not valid");
        User user = users.get(p(q, "user_id"));
        Purchase purchase = purchaseOfProduct(product);
        boolean first = false;
        if (purchase == null && user != null) {
            purchase = newPurchase(user.userId, product, LocalDate.now());
            first = true;
        }
        boolean mine = purchase != null && user != null && purchase.userId.equals(user.userId);
        String message;
        Map<String, Object> verification;
        if (mine) {
            message = first ? "Congratulations! Your " + product.name + " is genuine and is now registered to you" : "Your " + product.name + " is genuine";
            verification = obj("title", "Genuine product", "subTitle", "Verified on " + day(purchase.verifiedOn),
                    "purchaseDate", purchase.purchasedOn != null ? "Purchased on " + day(purchase.purchasedOn) : "Registered to you on " + day(purchase.verifiedOn));
        } else if (purchase != null) {
            message = "This " + product.name + " is genuine, but it is already registered";
            verification = obj("title", "Already registered", "subTitle", "This code was first verified on " + day(purchase.verifiedOn) + " by another user",
                    "purchaseDate", "If you have just bought it, please report an issue");
        } else {
            message = "Your " + product.name + " is genuine";
            verification = obj("title", "Genuine product", "subTitle", "Log in to register it and claim its warranty", "purchaseDate", "Not registered yet");
        }
        boolean claimable = mine && (purchase.warrantyApproved.equals("-1") || purchase.warrantyApproved.equals("2"));
        String warranty = claimable ? product.warrantyDays + " days of warranty. Claim your digital warranty card now"
                : mine ? product.warrantyDays + " days of warranty: " + warrantyValue(purchase) : product.warrantyDays + " days of warranty";
        Map<String, Object> warrantyInfo = obj("warranty", warranty, "purchaseId", mine ? purchase.id : null, "vendorId", product.vendorId,
                "isAutoApproved", product.autoApproval, "isWarrantyAvailabe", claimable);
        return ok(message, "verification", verification, "productDetail", productDetail(product, mine ? purchase : null),
                "productInfo", product.info, "imageArray", imageArray(product), "warrantyInfo", warrantyInfo);
    }

    private Map<String, Object> myPurchase(Map<String, String> q) {
        User user = users.get(p(q, "user_id"));
        if (user == null) return fail("Please log in to see your purchases");
        List<Purchase> mine = purchasesOf(user.userId);
        mine.sort(Comparator.comparing((Purchase x) -> x.verifiedOn).thenComparing(x -> Integer.valueOf(x.id)).reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Purchase purchase : mine) list.add(purchaseArray(purchase));
        if (list.isEmpty()) {
            Map<String, Object> answer = fail("No purchases yet. Verify a product's scratch code to add it here");
            answer.put("purchaseArray", list);
            return answer;
        }
        return ok("My Purchases", "purchaseArray", list);
    }

    private Map<String, Object> purchaseDetails(Map<String, String> q) {
        Purchase purchase = purchaseOf(users.get(p(q, "user_id")), p(q, "purchase_id"));
        if (purchase == null) return fail("Purchase not found");
        Product product = purchase.product;
        boolean approved = purchase.warrantyApproved.equals("1");
        Map<String, Object> serviceDetails = obj(
                "heading", approved ? "After Sales Service" : "After sales services start once your warranty is approved",
                "freeService", count(product.freeServices, "Free Service"), "paidService", count(product.paidServices, "Paid Service"),
                "services", services(purchase));
        Map<String, Object> details = obj("purchaseArray", purchaseArray(purchase), "rating", purchase.feedbackRating == null,
                "serviceDetails", serviceDetails,
                "warrantyInfo", obj("key", "Warranty: " + product.warrantyDays + " Days", "value", warrantyValue(purchase)),
                "sellerInfo", obj("key", "For Seller & Manufacturer details", "value", "View Digital Warranty card",
                        "vendorId", product.vendorId, "purchaseId", purchase.id),
                "invoiceInfo", purchase.invoiceImage == null ? null : obj("key", "View Invoice", "value", imageUrl(purchase.invoiceImage)));
        return ok("Purchase details", "purchaseDetails", details);
    }

    private Map<String, Object> invoice(Map<String, String> q, List<Part> parts) {
        User user = users.get(p(q, "user_id"));
        if (user == null) return fail("Please log in again");
        Purchase purchase = purchaseOf(user, p(q, "purchase_id"));
        if (purchase == null) return fail("Purchase not found");
        if (purchase.warrantyApproved.equals("1")) return fail("The warranty of this product is already approved");
        if (purchase.warrantyApproved.equals("0")) return fail("Your warranty claim is already under review");
        LocalDate date = parseDay(p(q, "date"));
        if (date == null) return fail("Please select the purchase date");
        if (date.isAfter(LocalDate.now())) return fail("The purchase date cannot be in the future");
        boolean auto = p(q, "auto_approval").equalsIgnoreCase("true") && purchase.product.autoApproval;
        List<Part> images = images(parts);
        if (!auto && images.isEmpty()) return fail("Please upload a photo of your invoice");
        if (!images.isEmpty()) {
            Part photo = images.get(0);
            String ext = photo.filename != null && photo.filename.toLowerCase(Locale.ROOT).endsWith(".png") ? ".png" : ".jpg";
            purchase.invoiceImage = "invoice_" + purchase.id + "_" + (++uploadCount) + ext;
            uploads.put(purchase.invoiceImage, photo.data);
        }
        purchase.purchasedOn = date;
        purchase.rejectReason = null;
        purchase.warrantyApproved = auto ? "1" : "0";
        return ok(auto ? "Your digital warranty is active until " + day(warrantyEnd(purchase)) : "Invoice received. Your warranty claim is under review");
    }

    private Map<String, Object> warrantyCard(Map<String, String> q) {
        Purchase purchase = purchaseOf(users.get(p(q, "user_id")), p(q, "purchase_id"));
        if (purchase == null) return fail("Purchase not found");
        Product product = purchase.product;
        String vendorId = p(q, "vendor_id");
        if (!vendorId.isEmpty() && !vendorId.equals(product.vendorId)) return fail("This seller did not sell this product");
        Vendor vendor = vendor(product.vendorId);
        List<Map<String, Object>> sections = new ArrayList<>();
        sections.add(obj("heading", "Warranty Details", "subInfo", List.of(
                obj("title", product.warrantyDays + " Days Warranty", "subtitle", warrantyValue(purchase)),
                obj("title", "Purchased on", "subtitle", purchase.purchasedOn == null ? "Not claimed yet" : day(purchase.purchasedOn)),
                obj("title", "Verified on", "subtitle", day(purchase.verifiedOn)))));
        sections.add(obj("heading", "Seller Details", "subInfo", List.of(
                obj("title", vendor.name, "subtitle", vendor.address),
                obj("title", "Contact", "subtitle", vendor.contact + ", " + vendor.email))));
        sections.add(obj("heading", "Manufacturer Details", "subInfo", List.of(
                obj("title", product.manufacturer, "subtitle", product.manufacturerContact))));
        List<Map<String, Object>> serviceRows = new ArrayList<>();
        for (Map<String, Object> s : services(purchase)) {
            serviceRows.add(obj("title", s.get("serviceName") + " (" + s.get("type") + ")", "subtitle",
                    s.get("status") + (s.containsKey("dueOn") ? ": " + s.get("dueOn") : "")));
        }
        if (serviceRows.isEmpty()) {
            serviceRows.add(obj("title", count(product.freeServices, "Free Service") + ", " + count(product.paidServices, "Paid Service"),
                    "subtitle", product.freeServices + product.paidServices == 0 ? null : "Available once the warranty is approved"));
        }
        sections.add(obj("heading", "Service Details", "subInfo", serviceRows));
        Map<String, Object> details = obj("productImage", imageUrl(product.images.get(0)), "model", product.model, "id", product.id,
                "warrantyApproved", purchase.warrantyApproved, "warrantyStatusMessage", warrantyStatusMessage(purchase),
                "rating", purchase.feedbackRating == null, "purchaseId", purchase.id, "name", product.name, "warrantyArray", sections);
        return ok("Digital Warranty Card", "warrantyDetails", details);
    }

    private Map<String, Object> needSupport(Map<String, String> q) {
        Purchase purchase = purchaseOf(users.get(p(q, "user_id")), p(q, "purchase_id"));
        if (purchase == null) return fail("Purchase not found");
        if (p(q, "comment").isEmpty()) return fail("Please write your concern");
        String vendorId = p(q, "vendor_id");
        if (!vendorId.isEmpty() && !vendorId.equals(purchase.product.vendorId)) return fail("This seller did not sell this product");
        int ticket = ++tickets;
        purchase.supportNote = "Support request #" + ticket + " raised on " + day(LocalDate.now());
        return ok("Your concern has been sent to " + vendor(purchase.product.vendorId).name + ". Ticket #" + ticket);
    }

    private Map<String, Object> serviceSchedule(Map<String, String> q) {
        Purchase purchase = purchaseOf(users.get(p(q, "user_id")), p(q, "purchase_id"));
        if (purchase == null) return fail("Purchase not found");
        if (!purchase.warrantyApproved.equals("1")) return fail("Services are available once the warranty is approved");
        Map<String, Object> service = service(purchase, p(q, "service_id"));
        if (service == null) return fail("Service not found");
        Object status = service.get("status");
        if (status.equals("Completed") || status.equals("Expired")) {
            return fail(service.get("serviceName") + " cannot be scheduled: it is " + status.toString().toLowerCase(Locale.ROOT));
        }
        LocalDate date = parseDay(p(q, "date"));
        if (date == null) return fail("Please select a date");
        if (date.isBefore(LocalDate.now())) return fail("Please select today or a later date");
        if (date.isAfter(warrantyEnd(purchase))) return fail("Please select a date before the warranty ends on " + day(warrantyEnd(purchase)));
        if (p(q, "start_time").isEmpty()) return fail("Please select a time slot");
        ServiceState s = purchase.services.computeIfAbsent(Integer.valueOf(p(q, "service_id")), k -> new ServiceState());
        if (s.technician == null) s.technician = nextTechnician(vendor(purchase.product.vendorId));
        s.date = date;
        s.startTime = p(q, "start_time");
        s.endTime = p(q, "end_time");
        s.comment = p(q, "comment");
        return ok(service.get("serviceName") + " scheduled on " + day(date) + ", " + slot(s) + ". "
                + s.technician.name + " (" + s.technician.contact + ") will attend to it");
    }

    private Map<String, Object> serviceFeedback(Map<String, String> q) {
        Purchase purchase = purchaseOf(users.get(p(q, "user_id")), p(q, "purchase_id"));
        if (purchase == null) return fail("Purchase not found");
        float rating = parseRating(p(q, "rating"));
        if (rating <= 0) return fail("Please rate the service");
        String serviceId = p(q, "service_id");
        ServiceState s = serviceId.matches("\\d+") ? purchase.services.get(Integer.valueOf(serviceId)) : null;
        if (s == null || s.date == null) return fail("This service has not been scheduled yet");
        if (s.completedOn != null) return fail("You have already rated this service");
        s.completedOn = LocalDate.now();
        s.rating = rating;
        s.feedback = p(q, "comment");
        return ok("Thank you for rating Service " + serviceId);
    }

    private Map<String, Object> feedback(Map<String, String> q) {
        User user = users.get(p(q, "user_id"));
        if (user == null) return fail("Please log in again");
        float rating = parseRating(p(q, "rating"));
        if (rating <= 0) return fail("Please give a rating");
        String purchaseId = p(q, "purchase_id");
        if (purchaseId.isEmpty()) return ok("Thank you for your feedback");
        Purchase purchase = purchaseOf(user, purchaseId);
        if (purchase == null) return fail("Purchase not found");
        purchase.feedbackRating = rating;
        purchase.feedbackComment = p(q, "comment");
        return ok("Thank you for rating " + purchase.product.name);
    }

    private Map<String, Object> issueList() {
        return ok("Select the issues you faced", "issueList", seed.issues);
    }

    private Map<String, Object> reportIssue(Map<String, String> q) {
        String[] ids;
        try {
            ids = gson.fromJson(p(q, "issue_id"), String[].class);
        } catch (RuntimeException e) {
            ids = null;
        }
        if (ids == null || ids.length == 0) return fail("Please select at least one issue you faced");
        for (String id : ids) {
            boolean known = false;
            for (Issue issue : seed.issues) known |= issue.id.equals(id);
            if (!known) return fail("Unknown issue " + id);
        }
        return ok("Thank you. Your report #" + (++reports) + " has been submitted");
    }

    // ---- computed parts of answers ----

    private Map<String, Object> productDetail(Product product, Purchase purchase) {
        return obj("id", product.id, "name", product.name, "model", product.model, "price", product.price,
                "description", product.description, "purchaseId", purchase == null ? null : purchase.id,
                "rating", purchase != null && purchase.feedbackRating == null);
    }

    private List<Map<String, Object>> imageArray(Product product) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String image : product.images) list.add(obj("url", imageUrl(image)));
        return list;
    }

    /** A card of my_purchase (and the head of my_purchase_details): PurchaseArray. */
    private Map<String, Object> purchaseArray(Purchase purchase) {
        Product product = purchase.product;
        return obj("image", imageUrl(product.images.get(0)), "model", product.model, "name", product.name,
                "seller", vendor(product.vendorId).name, "verifiedDate", day(purchase.verifiedOn),
                "purchaseDate", purchase.purchasedOn == null ? null : day(purchase.purchasedOn),
                "productStatus", productStatus(purchase), "purchaseId", purchase.id, "vendorId", product.vendorId);
    }

    /**
     * ProductStatus: warrantyApproved "-1" unclaimed, "0" pending, "1" approved, "2" rejected; screenKey is what the
     * status label opens: details, support, schedule (with the service), serviceFeedback (with the service) or Expired.
     */
    private Map<String, Object> productStatus(Purchase purchase) {
        String code = purchase.warrantyApproved, statusType, screenKey, message, colorCode;
        Map<String, Object> service = null;
        switch (code) {
            case "-1":
                statusType = "VIEW DETAILS"; screenKey = "details"; colorCode = "#fff4e5";
                message = "Claim your digital warranty to activate it";
                break;
            case "0":
                statusType = "NEED SUPPORT ?"; screenKey = "support"; colorCode = "#fffde8";
                message = purchase.supportNote != null ? purchase.supportNote : "Warranty claim submitted";
                break;
            case "2":
                statusType = "NEED SUPPORT ?"; screenKey = "support"; colorCode = "#fdecea";
                message = purchase.supportNote != null ? purchase.supportNote : "Warranty claim rejected";
                break;
            default:
                LocalDate end = warrantyEnd(purchase);
                Map<String, Object> toRate = null, toBook = null;
                for (Map<String, Object> s : services(purchase)) {
                    if (toRate == null && "serviceFeedback".equals(s.get("screenValue"))) toRate = s;
                    if (toBook == null && "schedule".equals(s.get("screenValue"))) toBook = s;
                }
                if (LocalDate.now().isAfter(end)) {
                    statusType = "EXPIRED"; screenKey = "Expired"; colorCode = "#f5f5f5";
                    message = "Warranty expired on " + day(end);
                } else if (toRate != null) {
                    statusType = "SERVICE FEEDBACK"; screenKey = "serviceFeedback"; colorCode = "#e3f2fd"; service = toRate;
                    message = toRate.get("serviceName") + " scheduled on " + toRate.get("scheduleValue");
                } else if (toBook != null) {
                    statusType = "SCHEDULE NOW"; screenKey = "schedule"; colorCode = "#e8f5e9"; service = toBook;
                    message = toBook.get("serviceName") + " due on " + toBook.get("dueOn");
                } else {
                    statusType = "VIEW DETAILS"; screenKey = "details"; colorCode = "#e8f5e9";
                    message = "Warranty valid till " + day(end);
                }
        }
        return obj("screenKey", screenKey, "statusType", statusType, "warrantyApproved", code,
                "warrantyStatusMessage", warrantyStatusMessage(purchase), "message", message,
                "feedbackFlag", purchase.feedbackRating == null, "isAutoApproved", purchase.product.autoApproval,
                "service", service, "colorCode", colorCode);
    }

    /**
     * The Service rows of an approved purchase: Completed (rated), Scheduled/Processed (booked; Processed from its
     * date on), Expired (past due + grace or warranty over), Upcoming (the first open one: SCHEDULE NOW), Pending.
     */
    private List<Map<String, Object>> services(Purchase purchase) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (!purchase.warrantyApproved.equals("1") || purchase.purchasedOn == null) return list;
        Product product = purchase.product;
        LocalDate today = LocalDate.now(), end = warrantyEnd(purchase);
        boolean offered = false;
        for (int i = 1; i <= product.freeServices + product.paidServices; i++) {
            ServiceState s = purchase.services.get(i);
            LocalDate due = purchase.purchasedOn.plusDays((long) product.serviceIntervalDays * i);
            Map<String, Object> m = obj("serviceId", String.valueOf(i), "serviceName", "Service " + i, "type", i <= product.freeServices ? "Free" : "Paid");
            if (s != null && s.date != null) {
                m.putAll(obj("scheduleKey", "Scheduled on", "scheduleValue", day(s.date) + ", " + slot(s),
                        "assignKey", "Technician", "assignValue", s.technician.name, "assignContact", s.technician.contact));
            }
            if (s != null && s.completedOn != null) {
                m.putAll(obj("status", "Completed", "statusColor", "#2e7d32", "dueOn", day(s.completedOn), "colorCode", "#f1f8e9"));
            } else if (s != null && s.date != null) {
                m.putAll(obj("status", s.date.isAfter(today) ? "Scheduled" : "Processed", "statusColor", "#1565c0", "dueOn", day(due),
                        "screenKey", "SERVICE FEEDBACK", "screenValue", "serviceFeedback", "colorCode", "#e3f2fd"));
            } else if (today.isAfter(end) || today.isAfter(due.plusDays(seed.serviceGraceDays))) {
                m.putAll(obj("status", "Expired", "statusColor", "#c62828", "dueOn", day(due), "colorCode", "#f5f5f5"));
            } else if (!offered) {
                offered = true;
                m.putAll(obj("status", "Upcoming", "statusColor", "#ef6c00", "dueOn", day(due),
                        "screenKey", "SCHEDULE NOW", "screenValue", "schedule", "colorCode", "#fffde8"));
            } else {
                m.putAll(obj("status", "Pending", "statusColor", "#9e9e9e", "dueOn", day(due), "colorCode", "#f9f9f9"));
            }
            list.add(m);
        }
        return list;
    }

    private Map<String, Object> service(Purchase purchase, String serviceId) {
        for (Map<String, Object> s : services(purchase)) if (s.get("serviceId").equals(serviceId)) return s;
        return null;
    }

    private String warrantyStatusMessage(Purchase purchase) {
        switch (purchase.warrantyApproved) {
            case "-1": return "Claim your digital warranty";
            case "0": return "Your warranty claim is under review";
            case "2": return "Warranty claim rejected: " + (purchase.rejectReason == null ? "please submit it again" : purchase.rejectReason) + ".";
            default:
                LocalDate end = warrantyEnd(purchase);
                return LocalDate.now().isAfter(end) ? "Warranty expired on " + day(end) : "Warranty approved, valid till " + day(end);
        }
    }

    private String warrantyValue(Purchase purchase) {
        switch (purchase.warrantyApproved) {
            case "-1": return "Not claimed yet";
            case "0": return "Claim under review";
            case "2": return "Claim rejected";
            default:
                LocalDate end = warrantyEnd(purchase);
                return (LocalDate.now().isAfter(end) ? "Expired on " : "Expiring on ") + day(end);
        }
    }

    private static LocalDate warrantyEnd(Purchase purchase) {
        LocalDate start = purchase.purchasedOn != null ? purchase.purchasedOn : purchase.verifiedOn;
        return start.plusDays(purchase.product.warrantyDays);
    }

    // ---- state helpers ----

    private Purchase newPurchase(String userId, Product product, LocalDate verifiedOn) {
        Purchase purchase = new Purchase();
        purchase.id = String.valueOf(nextPurchaseId++);
        purchase.userId = userId;
        purchase.product = product;
        purchase.verifiedOn = verifiedOn;
        purchases.put(purchase.id, purchase);
        return purchase;
    }

    /** The purchase with this id if it belongs to the user, else null. */
    private Purchase purchaseOf(User user, String purchaseId) {
        Purchase purchase = purchases.get(purchaseId);
        return user != null && purchase != null && purchase.userId.equals(user.userId) ? purchase : null;
    }

    private Purchase purchaseOfProduct(Product product) {
        for (Purchase purchase : purchases.values()) if (purchase.product == product) return purchase;
        return null;
    }

    private Product productByScratch(String code) {
        for (Product product : seed.products) if (product.scratchCode.equalsIgnoreCase(code)) return product;
        return null;
    }

    private Vendor vendor(String id) {
        for (Vendor vendor : seed.vendors) if (vendor.id.equals(id)) return vendor;
        throw new IllegalStateException("seed: no vendor " + id);
    }

    private Technician nextTechnician(Vendor vendor) {
        return vendor.technicians.get(bookings++ % vendor.technicians.size());
    }

    private String imageUrl(String name) {
        return baseUrl() + "images/" + name;
    }

    private static String slot(ServiceState s) {
        return s.endTime == null || s.endTime.isEmpty() ? s.startTime : s.startTime + " - " + s.endTime;
    }

    private static String count(int n, String what) {
        return n + " " + what + (n == 1 ? "" : "s");
    }

    private static String day(LocalDate date) {
        return date.format(DAY);
    }

    private static LocalDate parseDay(String text) {
        try {
            return text.isEmpty() ? null : LocalDate.parse(text, DAY_IN);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static float parseRating(String text) {
        try {
            float rating = Float.parseFloat(text);
            return rating > 5 ? 0 : rating;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
