// Stand-in for the app's API server: request parsing and envelope answers shared by ApiServer and Shop.
package localserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import static java.nio.charset.StandardCharsets.UTF_8;

/** Answers in the app's envelope {"Code","Success","Message","Data"} and the checks made on what was sent. */
final class Http {

    static final String DIGITS = "0123456789";
    static final String HEX = "0123456789abcdef";

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Random RANDOM = new SecureRandom();

    private Http() {
    }

    static final class Reply {
        final int status;
        final byte[] body;

        Reply(int status, byte[] body) {
            this.status = status;
            this.body = body;
        }
    }

    /** A refusal with an HTTP status other than 200 (bad input 400, no token 401, unknown path 404). */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static Reply json(int status, Object body) {
        return new Reply(status, GSON.toJson(body).getBytes(UTF_8));
    }

    static Map<String, Object> envelope(String code, boolean success, String message, Object data) {
        return obj("Code", code, "Success", success, "Message", message, "Data", data);
    }

    static Reply ok(String message, Object data) {
        return json(200, envelope("0", true, message, data));
    }

    /** A business refusal: HTTP 200 with Success false. */
    static Reply refuse(String message) {
        return json(200, envelope("1", false, message, null));
    }

    static ApiError badInput(String message) {
        return new ApiError(400, message);
    }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    static JsonObject jsonBody(byte[] raw) {
        String text = new String(raw, UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        try {
            JsonElement parsed = JsonParser.parseString(text);
            if (parsed.isJsonObject()) return parsed.getAsJsonObject();
        } catch (JsonParseException e) {
            // answered below
        }
        throw badInput("The request body must be a JSON object");
    }

    /** A form body or query string as a map, values URL-decoded. */
    static Map<String, String> form(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, UTF_8), URLDecoder.decode(value, UTF_8));
        }
        return map;
    }

    /** A field as trimmed text, or null when absent or JSON null. */
    static String text(JsonObject in, String key) {
        JsonElement e = in.get(key);
        if (e == null || e.isJsonNull()) return null;
        if (!e.isJsonPrimitive()) throw badInput(key + " must be a plain value");
        return e.getAsString().trim();
    }

    static String required(JsonObject in, String key) {
        String value = text(in, key);
        if (value == null || value.isEmpty()) throw badInput(key + " is required");
        return value;
    }

    /** A whole number given as text (a query value or a JSON field). */
    static int integer(String value, String name) {
        try {
            return Integer.parseInt(digits(value == null ? "" : value.trim()));
        } catch (NumberFormatException e) {
            throw badInput(name + " must be a whole number");
        }
    }

    static String mobile(JsonObject in, String key) {
        String mobile = digits(required(in, key));
        if (!mobile.matches("\\d{10,13}")) throw badInput("شماره همراه معتبر نیست");
        return mobile;
    }

    /** Persian and Arabic-Indic digits to ASCII, as typed numbers may come in either. */
    static String digits(String s) {
        StringBuilder out = new StringBuilder(s.length());
        for (char c : s.toCharArray()) out.append(Character.isDigit(c) ? (char) ('0' + Character.digit(c, 10)) : c);
        return out.toString();
    }

    static String randomText(String alphabet, int length) {
        StringBuilder out = new StringBuilder(length);
        for (int i = 0; i < length; i++) out.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        return out.toString();
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
