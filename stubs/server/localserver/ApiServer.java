// Stand-in for the app's API server (G.apiBaseUrl + the G.*Path endpoints): a small in-memory replacement on localhost.
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import localserver.Http.ApiError;
import localserver.Http.Reply;

import static java.nio.charset.StandardCharsets.US_ASCII;
import static java.nio.charset.StandardCharsets.UTF_8;
import static localserver.Http.DIGITS;
import static localserver.Http.HEX;
import static localserver.Http.badInput;
import static localserver.Http.digits;
import static localserver.Http.envelope;
import static localserver.Http.form;
import static localserver.Http.json;
import static localserver.Http.jsonBody;
import static localserver.Http.mobile;
import static localserver.Http.now;
import static localserver.Http.obj;
import static localserver.Http.ok;
import static localserver.Http.randomText;
import static localserver.Http.refuse;
import static localserver.Http.required;
import static localserver.Http.text;

/**
 * In-memory replacement of the app's API server, only for the endpoints the app calls. Answers come
 * in the app's envelope {"Code","Success","Message","Data"}: HTTP 200 with Success false for a
 * refusal, 400 for bad input, 401 without a token this server issued. Sign-in is a plain stand-in
 * (activation codes are printed to stdout); the account of a call is the one its token was issued
 * to. Nothing is ever paid unless a test calls {@link #markPaid(String)}.
 */
public final class ApiServer {

    /** Verses an inviter is shown for each invited user who has a paid purchase. */
    static final int VERSES_PER_INVITED_BUYER = 10;

    /** Paths callable without a token; every other endpoint needs "Authorization: bearer <token>". */
    private static final Set<String> OPEN_PATHS = Set.of(
            "/api/Account/RequestActivationCodeForNewUser", "/api/Account/RequestActivationCode",
            "/api/Account/CheckActivationCode", "/api/Account/Register",
            "/api/Account/RegisterWithInvitationCode", "/api/Account/GetUserInformation",
            "/api/Invitation/CheckInvitationCode", "/api/AndroidVersion/GetLatestVersion");

    private static final String CODE_LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final int[] PAGE_COLOURS = {0xFFF3E0, 0xE8F5E9, 0xE3F2FD, 0xFCE4EC, 0xF3E5F5, 0xFFFDE7};

    /** An account; its username is its mobile. */
    static final class User {
        String mobile, password, firstName, lastName, nationalCode, tutorMobile;
        int gender;
        String invitationCode, invitedBy; // invitedBy: the inviter's mobile
        JsonObject deviceInfo;
        String backupDate;
        byte[] backup;
        final Set<Integer> freeGifts = new HashSet<>();
        final Map<String, Integer> giftCodes = new HashMap<>();
        final List<Shop.Purchase> purchases = new ArrayList<>();
        final List<JsonObject> teacherProgress = new ArrayList<>(), adminProgress = new ArrayList<>();
    }

    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final Map<String, User> users = new LinkedHashMap<>(); // by mobile
    private final Map<String, String> activationCodes = new HashMap<>(); // mobile -> last code issued
    private final Map<String, User> tokens = new HashMap<>();
    private final Shop shop = new Shop(users.values());
    private int latestBuild = 381;
    private boolean latestForced;

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
    }

    // ---- public API for tests and the start command

    /** Starts a server on 127.0.0.1 at the given port (0 = a free port). */
    public static ApiServer start(int port) {
        try {
            ApiServer server = new ApiServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last activation code issued for a mobile, or null. */
    public synchronized String activationCode(String mobile) {
        return activationCodes.get(mobile);
    }

    /** Marks a web purchase (by its Authority) paid, or lets one store validation of this purchase token pass. */
    public synchronized void markPaid(String purchaseToken) {
        shop.markPaid(purchaseToken);
    }

    /** Registers a gift code worth the given verses; each user may redeem it once. */
    public synchronized void addGiftCode(String code, int verses) {
        shop.addGiftCode(code, verses);
    }

    /** The key GetBazaarAccessToken and GetMyketAccessToken answer (until set: an RSA key made at start). */
    public synchronized void setStorePublicKey(String base64) {
        shop.storePublicKey = base64;
    }

    /** What GetLatestVersion answers: Price = build code, IsFeatured = forced (default 381, not forced). */
    public synchronized void setLatestVersion(int buildCode, boolean forced) {
        latestBuild = buildCode;
        latestForced = forced;
    }

    /** Progress bodies {NationalCode, WordsLevelStates} a user (by mobile) sent to the teacher or (admin) the admin. */
    public synchronized List<JsonObject> progress(String mobile, boolean admin) {
        List<JsonObject> found = new ArrayList<>();
        User user = users.get(mobile);
        if (user != null)
            for (JsonObject body : admin ? user.adminProgress : user.teacherProgress) found.add(body.deepCopy());
        return found;
    }

    /** The last device info sent by UpdateUserInfo for a user (by mobile), or null. */
    public synchronized JsonObject deviceInfo(String mobile) {
        User user = users.get(mobile);
        return user == null || user.deviceInfo == null ? null : user.deviceInfo.deepCopy();
    }

    // ---- HTTP plumbing

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            synchronized (this) {
                reply = route(exchange, body);
            }
        } catch (ApiError e) {
            reply = json(e.status, envelope(String.valueOf(e.status), false, e.getMessage(), null));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = json(500, envelope("500", false, "Server error: " + e, null));
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply route(HttpExchange exchange, byte[] raw) {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        if (method.equals("POST") && path.equals("/Token")) return token(form(new String(raw, UTF_8)));

        JsonObject in = jsonBody(raw);
        User user = OPEN_PATHS.contains(path) ? null : authorise(exchange);
        switch (method + " " + path) {
            case "POST /api/Account/RequestActivationCodeForNewUser": return requestActivationCode(in, true);
            case "POST /api/Account/RequestActivationCode": return requestActivationCode(in, false);
            case "POST /api/Account/CheckActivationCode": return checkActivationCode(in);
            case "POST /api/Account/RegisterWithInvitationCode": return registerWithInvitationCode(in);
            case "POST /api/Account/Register": return resetPassword(in);
            case "POST /api/Account/GetUserInformation": return login(in);
            case "GET /api/Account/GetUserProfileForMobile": return ok("", account(user));
            case "POST /api/Student/UpdateUserProfile": return updateProfile(user, in);
            case "POST /api/Student/RequestTutor": return requestTutor(user, in);
            case "POST /api/Account/UpdateUserInfo": user.deviceInfo = in.deepCopy(); return ok("", null);
            case "POST /api/SystemLog/SaveAndroidLog": return saveLog(user, in);
            case "POST /api/Student/AddNewProgress": return addProgress(user, in, false);
            case "POST /api/Student/AddProgressAutomatically": return addProgress(user, in, true);
            case "POST /api/BackupAndRestore/UploadBackup": return uploadBackup(user, in);
            case "GET /api/BackupAndRestore/GetLatestBackupDate": return ok("", user.backupDate);
            case "GET /api/BackupAndRestore/DownloadBackup": return downloadBackup(user);
            case "GET /api/Gift/GetAyehCount": return ok("", Shop.credit(user));
            case "GET /api/Purchase/GetBuyInfromation": return shop.buyInformation(user);
            case "POST /api/Purchase/RequestPurchase": return shop.requestPurchase(user, in, baseUrl());
            case "GET /api/Purchase/GetAllPurchases": return shop.allPurchases(user);
            case "GET /api/Bazaar/GetBazaarAccessToken":
            case "GET /api/Myket/GetMyketAccessToken": return ok("", shop.storePublicKey);
            case "POST /api/Bazaar/TemporaryPurchaseRequest":
            case "POST /api/Myket/TemporaryPurchaseRequest": return shop.temporaryPurchase(in);
            case "POST /api/Bazaar/BazaarInAppPurchaseValidation":
            case "POST /api/Myket/MyketInAppPurchaseValidation": return shop.validatePurchase(user, in);
            case "POST /api/Bazaar/BazaarInAppPurchaseListValidation": return shop.validatePurchaseList(user, in);
            case "POST /api/Gift/GetGift": return shop.redeemGiftCode(user, query);
            case "POST /api/Gift/AddFreeGift": return shop.addFreeGift(user, query);
            case "GET /api/Gift/GetUsedGifts": return shop.usedGifts(user);
            case "GET /api/Invitation/CheckInvitationCode": return checkInvitationCode(query);
            case "GET /api/Invitation/InviteInformation": return inviteInformation(user);
            case "GET /api/AndroidVersion/GetLatestVersion": return latestVersion();
            case "GET /api/ContentManagement/GetPageImage": return pageImage(query);
            default: throw new ApiError(404, "No such endpoint: " + method + " " + path);
        }
    }

    private User authorise(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        String[] parts = header == null ? new String[0] : header.trim().split("\\s+");
        User user = parts.length == 2 && parts[0].equalsIgnoreCase("bearer") ? tokens.get(parts[1]) : null;
        if (user == null) throw new ApiError(401, "Authorization has been denied for this request.");
        return user;
    }

    // ---- accounts

    private Reply requestActivationCode(JsonObject in, boolean forNewUser) {
        String mobile = mobile(in, "Mobile");
        boolean registered = users.containsKey(mobile);
        if (forNewUser && registered) return refuse("این شماره همراه قبلا ثبت نام کرده است؛ لطفا وارد شوید");
        if (!forNewUser && !registered) return refuse("کاربری با این شماره همراه ثبت نشده است");
        String code = randomText(DIGITS, 5);
        activationCodes.put(mobile, code);
        System.out.println("Activation code for " + mobile + ": " + code);
        return ok("کد فعال سازی به شماره " + mobile + " فرستاده شد", null);
    }

    private Reply checkActivationCode(JsonObject in) {
        String mobile = mobile(in, "Mobile");
        return codeMatches(mobile, in) ? ok("کد فعال سازی درست است", null) : refuse("کد فعال سازی نادرست است");
    }

    private Reply registerWithInvitationCode(JsonObject in) {
        String mobile = mobile(in, "Mobile");
        String password = newPassword(in);
        if (users.containsKey(mobile)) return refuse("این شماره همراه قبلا ثبت نام کرده است");
        if (!codeMatches(mobile, in)) return refuse("کد فعال سازی نادرست است");
        String invitation = text(in, "InvitationCode");
        boolean invited = invitation != null && !invitation.isEmpty();
        User inviter = invited ? userByInvitationCode(invitation) : null;
        if (invited && inviter == null) return refuse("کد معرف معتبر نیست");

        User user = new User();
        user.mobile = mobile;
        user.password = password;
        user.invitedBy = invited ? inviter.mobile : null;
        do user.invitationCode = randomText(CODE_LETTERS, 6); while (userByInvitationCode(user.invitationCode) != null);
        users.put(mobile, user);
        activationCodes.remove(mobile);
        return ok("ثبت نام انجام شد", obj("Mobile", mobile, "Username", mobile, "Password", password));
    }

    /** Register: a new password for a registered mobile, given the code sent to it. */
    private Reply resetPassword(JsonObject in) {
        String mobile = mobile(in, "Mobile");
        String password = newPassword(in);
        User user = users.get(mobile);
        if (user == null) return refuse("کاربری با این شماره همراه ثبت نشده است");
        if (!codeMatches(mobile, in)) return refuse("کد فعال سازی نادرست است");
        user.password = password;
        activationCodes.remove(mobile);
        return ok("رمز عبور تغییر کرد", obj("Mobile", mobile, "Password", password));
    }

    /** GetUserInformation: the login check of mobile and password. */
    private Reply login(JsonObject in) {
        User user = users.get(mobile(in, "Mobile"));
        String password = digits(required(in, "Password"));
        if (user == null) return refuse("کاربری با این شماره همراه ثبت نشده است");
        if (!user.password.equals(password)) return refuse("رمز عبور نادرست است");
        return ok("", account(user));
    }

    /** /Token: OAuth password grant, answered in OAuth's own JSON rather than the envelope. */
    private Reply token(Map<String, String> form) {
        if (!"password".equals(form.get("grant_type")))
            return json(400, obj("error", "unsupported_grant_type", "error_description", "grant_type must be password"));
        User user = users.get(digits(form.getOrDefault("username", "")));
        if (user == null || !user.password.equals(digits(form.getOrDefault("password", ""))))
            return json(400, obj("error", "invalid_grant", "error_description", "The user name or password is incorrect."));
        String token = randomText(HEX, 32);
        tokens.put(token, user);
        return json(200, obj("access_token", token, "token_type", "bearer"));
    }

    private Reply updateProfile(User user, JsonObject in) {
        // The app's profile screen sends the national code only when the user gives one.
        String given = text(in, "NationalCode");
        String nationalCode = given == null || given.isEmpty() ? user.nationalCode : digits(given);
        for (User other : users.values())
            if (other != user && nationalCode != null && nationalCode.equals(other.nationalCode))
                return refuse("این کد ملی برای کاربر دیگری ثبت شده است");
        String gender = text(in, "Gender");
        user.gender = gender == null || gender.isEmpty() ? 0 : Http.integer(gender, "Gender");
        user.firstName = text(in, "FirstName");
        user.lastName = text(in, "LastName");
        user.nationalCode = nationalCode;
        return ok("اطلاعات شما ذخیره شد", null);
    }

    private Reply requestTutor(User user, JsonObject in) {
        String tutor = mobile(in, "TutorMobile");
        if (tutor.equals(user.mobile)) return refuse("شماره همراه استاد نمی تواند شماره خود شما باشد");
        user.tutorMobile = tutor;
        return ok("شماره همراه استاد ثبت شد", null);
    }

    private static Map<String, Object> account(User u) {
        return obj("Username", u.mobile, "Mobile", u.mobile, "FirstName", u.firstName, "LastName", u.lastName,
                "Password", u.password, "NationalCode", u.nationalCode, "Gender", u.gender,
                "TutorMobileNumber", u.tutorMobile);
    }

    private boolean codeMatches(String mobile, JsonObject in) {
        return digits(required(in, "ActivatingCode")).equals(activationCodes.get(mobile));
    }

    private static String newPassword(JsonObject in) {
        String password = digits(required(in, "Password"));
        if (!password.equals(digits(required(in, "ConfirmPassword"))))
            throw badInput("رمز عبور و تکرار آن یکسان نیستند");
        return password;
    }

    private User userByInvitationCode(String code) {
        for (User u : users.values())
            if (u.invitationCode.equalsIgnoreCase(code)) return u;
        return null;
    }

    // ---- invitations

    private Reply checkInvitationCode(Map<String, String> query) {
        String code = query.getOrDefault("invitationCode", "").trim();
        return !code.isEmpty() && userByInvitationCode(code) != null
                ? ok("کد معرف معتبر است", null) : refuse("کد معرف معتبر نیست");
    }

    private Reply inviteInformation(User user) {
        int invited = 0, purchased = 0;
        for (User other : users.values())
            if (user.mobile.equals(other.invitedBy)) {
                invited++;
                if (Shop.hasPaidPurchase(other)) purchased++;
            }
        return ok("", obj("InvitationAyehCount", purchased * VERSES_PER_INVITED_BUYER,
                "InvitationCode", user.invitationCode, "InvitationPurchasedCount", purchased,
                "InvitationWaitingForPurchaseCount", invited - purchased));
    }

    // ---- progress, logs, backups

    private Reply addProgress(User user, JsonObject in, boolean admin) {
        JsonElement states = in.get("WordsLevelStates");
        if (states == null || !states.isJsonArray()) throw badInput("WordsLevelStates must be an array");
        for (JsonElement state : states.getAsJsonArray()) {
            if (!state.isJsonObject()) throw badInput("Each WordsLevelStates item must be an object");
            Http.integer(required(state.getAsJsonObject(), "AyahNumber"), "AyahNumber");
            Http.integer(required(state.getAsJsonObject(), "LevelNumber"), "LevelNumber");
            required(state.getAsJsonObject(), "Date");
        }
        if (!admin && (user.tutorMobile == null || user.tutorMobile.isEmpty()))
            return refuse("ابتدا شماره همراه استاد خود را ثبت کنید");
        (admin ? user.adminProgress : user.teacherProgress).add(in.deepCopy());
        return ok(states.getAsJsonArray().size() + " آیه فرستاده شد", null);
    }

    private Reply saveLog(User user, JsonObject in) {
        System.out.println("Android log from " + user.mobile + " at " + now("yyyy-MM-dd HH:mm:ss") + ": " + in);
        return ok("", null);
    }

    private Reply uploadBackup(User user, JsonObject in) {
        byte[] zip;
        try {
            zip = Base64.getMimeDecoder().decode(required(in, "UploadedFile")); // Android's Base64.DEFAULT wraps lines
        } catch (IllegalArgumentException e) {
            throw badInput("UploadedFile is not base64");
        }
        if (zip.length < 4 || zip[0] != 'P' || zip[1] != 'K') throw badInput("UploadedFile is not a zip");
        user.backup = zip;
        user.backupDate = now("yyyy/MM/dd HH:mm");
        return ok("پشتیبان گیری انجام شد", null);
    }

    private Reply downloadBackup(User user) {
        if (user.backup == null) return refuse("پشتیبانی از اطلاعات شما ذخیره نشده است");
        return ok("", Base64.getEncoder().encodeToString(user.backup));
    }

    // ---- version and page images

    private Reply latestVersion() {
        return ok("", obj("Title", "نسخه جدید", "Description", "نسخه " + latestBuild + " برنامه آماده است",
                "Price", latestBuild, "IsFeatured", latestForced, "IsActive", false));
    }

    private Reply pageImage(Map<String, String> query) {
        int page = Http.integer(query.get("pageNumber"), "pageNumber");
        if (page < 1 || page > 604) throw badInput("pageNumber must be 1 to 604");
        byte[] png = solidPng(320, 480, PAGE_COLOURS[page % PAGE_COLOURS.length]);
        return ok("", Base64.getEncoder().encodeToString(png));
    }

    /** A PNG of one colour: 8-bit RGB, every row filter 0, one IDAT chunk. */
    static byte[] solidPng(int width, int height, int rgb) {
        byte[] row = new byte[1 + 3 * width];
        for (int x = 0; x < width; x++) {
            row[1 + 3 * x] = (byte) (rgb >> 16);
            row[2 + 3 * x] = (byte) (rgb >> 8);
            row[3 + 3 * x] = (byte) rgb;
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < height; y++) deflater.write(row);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(US_ASCII));
        crc.update(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        png.writeBytes(type.getBytes(US_ASCII));
        png.writeBytes(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
