// Stand-in for the app's API server: its verse credit, package shop, store validation and gifts (never pays by itself).
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static localserver.Http.DIGITS;
import static localserver.Http.HEX;
import static localserver.Http.badInput;
import static localserver.Http.now;
import static localserver.Http.obj;
import static localserver.Http.ok;
import static localserver.Http.randomText;
import static localserver.Http.refuse;
import static localserver.Http.required;
import static localserver.Http.text;

/**
 * Credit = verses of paid purchases + verses of redeemed gift codes. A web purchase stays pending and
 * a store purchase is refused unless a test called {@link #markPaid(String)}. Used only under the
 * ApiServer's lock.
 */
final class Shop {

    /** Gift ids FreeGiftActivity sends to AddFreeGift, named by the ChannelSettings flag each sets. */
    static final int TELEGRAM = 5, EITA = 6, SOROUSH = 7, BALE = 8, INSTAGRAM = 9, MYKET = 11;
    static final Set<Integer> FREE_GIFT_IDS = Set.of(TELEGRAM, EITA, SOROUSH, BALE, INSTAGRAM, MYKET);
    static final int PENDING = 0, PAID = 1;

    static final class Package {
        final String id, sku, title, description;
        final int verses, price, offPrice;

        Package(String id, String sku, String title, String description, int verses, int price, int offPrice) {
            this.id = id;
            this.sku = sku;
            this.title = title;
            this.description = description;
            this.verses = verses;
            this.price = price;
            this.offPrice = offPrice;
        }
    }

    static final List<Package> PACKAGES = List.of(
            new Package("1", "verses_50", "بسته ۵۰ آیه", "۵۰ آیه اعتبار برای افزودن به جعبه", 50, 20000, 15000),
            new Package("2", "verses_100", "بسته ۱۰۰ آیه", "۱۰۰ آیه اعتبار برای افزودن به جعبه", 100, 35000, 30000),
            new Package("3", "verses_300", "بسته ۳۰۰ آیه", "۳۰۰ آیه اعتبار برای افزودن به جعبه", 300, 90000, 75000),
            new Package("4", "verses_600", "بسته ۶۰۰ آیه", "۶۰۰ آیه اعتبار برای افزودن به جعبه", 600, 160000, 130000));

    static final class Purchase {
        final Package pkg;
        final String authority, purchaseUrl, created;
        int status = PENDING;
        String refId, modified;

        Purchase(Package pkg, String authority, String purchaseUrl) {
            this.pkg = pkg;
            this.authority = authority;
            this.purchaseUrl = purchaseUrl;
            this.created = this.modified = now("yyyy-MM-dd'T'HH:mm:ss");
        }
    }

    private final Collection<ApiServer.User> users;
    private final Map<String, Integer> giftCodeCatalogue = new HashMap<>();
    private final Set<String> paidTokens = new HashSet<>();
    String storePublicKey = placeholderPublicKey();

    Shop(Collection<ApiServer.User> users) {
        this.users = users;
    }

    // ---- settings for tests

    void markPaid(String purchaseToken) {
        for (ApiServer.User user : users)
            for (Purchase p : user.purchases)
                if (p.authority.equals(purchaseToken) && p.status == PENDING) {
                    p.status = PAID;
                    p.refId = randomText(DIGITS, 10);
                    p.modified = now("yyyy-MM-dd'T'HH:mm:ss");
                    return;
                }
        paidTokens.add(purchaseToken);
    }

    void addGiftCode(String code, int verses) {
        giftCodeCatalogue.put(code, verses);
    }

    // ---- credit and the package shop

    static boolean hasPaidPurchase(ApiServer.User u) {
        return u.purchases.stream().anyMatch(p -> p.status == PAID);
    }

    static int giftVerses(ApiServer.User u) {
        return u.giftCodes.values().stream().mapToInt(Integer::intValue).sum();
    }

    static int credit(ApiServer.User u) {
        return u.purchases.stream().filter(p -> p.status == PAID).mapToInt(p -> p.pkg.verses).sum() + giftVerses(u);
    }

    Http.Reply buyInformation(ApiServer.User user) {
        List<Object> packages = new ArrayList<>();
        for (Package p : PACKAGES)
            packages.add(obj("Id", p.id, "Sku", p.sku, "Title", p.title, "Description", p.description,
                    "Price", p.price, "OffPrice", p.offPrice, "IsActive", true));
        return ok("", obj("AllActivePackages", packages, "AyehCount", credit(user),
                "SumOfTekenGifts", giftVerses(user)));
    }

    private static Package packageBy(String idOrSku) {
        for (Package p : PACKAGES)
            if (p.id.equals(idOrSku) || p.sku.equals(idOrSku)) return p;
        return null;
    }

    /** The purchase URL stands for the payment gateway's page, which nothing serves here: no payment is taken. */
    Http.Reply requestPurchase(ApiServer.User user, JsonObject in, String baseUrl) {
        Package pkg = packageBy(required(in, "PackageId"));
        if (pkg == null) throw badInput("No such package");
        String authority = "A" + randomText(DIGITS, 35);
        Purchase purchase = new Purchase(pkg, authority, baseUrl + "/pay/" + authority);
        user.purchases.add(purchase);
        return ok("در حال انتقال به درگاه پرداخت", purchaseData(user, purchase));
    }

    Http.Reply allPurchases(ApiServer.User user) {
        List<Object> list = new ArrayList<>();
        for (Purchase p : user.purchases) list.add(purchaseData(user, p));
        return ok("", list);
    }

    private static Map<String, Object> purchaseData(ApiServer.User u, Purchase p) {
        return obj("Authority", p.authority, "AyahAmount", p.pkg.verses, "CallbackUrl", null,
                "CreatedDate", p.created, "LastModifiedDate", p.modified, "PackageCode", p.pkg.sku,
                "PackageId", p.pkg.id, "PurchaseUrl", p.purchaseUrl, "RefId", p.refId, "Status", p.status,
                "StatusCode", p.status == PAID ? "Paid" : "Pending", "UserMobile", u.mobile,
                "UserNationalCode", u.nationalCode);
    }

    // ---- store in-app billing (Bazaar and Myket)

    Http.Reply temporaryPurchase(JsonObject in) {
        if (packageBy(required(in, "Sku")) == null) throw badInput("No such sku");
        return ok("", randomText(HEX, 24));
    }

    /** Accepts a store purchase only if a test marked its token paid; the mark is used up. */
    private boolean acceptStorePurchase(ApiServer.User user, String sku, String token) {
        Package pkg = sku == null ? null : packageBy(sku);
        if (pkg == null || token == null || !paidTokens.remove(token)) return false;
        Purchase purchase = new Purchase(pkg, token, null);
        purchase.status = PAID;
        purchase.refId = token;
        user.purchases.add(purchase);
        return true;
    }

    Http.Reply validatePurchase(ApiServer.User user, JsonObject in) {
        String token = required(in, "purchaseToken");
        String sku = required(in, "sku");
        return acceptStorePurchase(user, sku, token)
                ? ok("خرید شما تایید شد و " + packageBy(sku).verses + " آیه به اعتبار شما افزوده شد", null)
                : refuse("خرید شما تایید نشد");
    }

    Http.Reply validatePurchaseList(ApiServer.User user, JsonObject in) {
        JsonElement list = in.get("PurchaseListValidation");
        if (list == null || !list.isJsonArray()) throw badInput("PurchaseListValidation must be an array");
        JsonArray accepted = new JsonArray();
        for (JsonElement item : list.getAsJsonArray()) {
            if (!item.isJsonObject()) throw badInput("Each PurchaseListValidation item must be an object");
            JsonObject purchase = item.getAsJsonObject();
            if (acceptStorePurchase(user, text(purchase, "Sku"), text(purchase, "PurchaseToken")))
                accepted.add(purchase.deepCopy());
        }
        return ok(accepted.size() + " خرید تایید شد", accepted);
    }

    /** A real RSA public key (X.509, base64) made at start, as the stores' keys are; tests may set their own. */
    private static String placeholderPublicKey() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            return Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- gifts

    Http.Reply redeemGiftCode(ApiServer.User user, Map<String, String> query) {
        String code = query.getOrDefault("code", "").trim();
        if (code.isEmpty()) throw badInput("code is required");
        Integer verses = giftCodeCatalogue.get(code);
        if (verses == null) return refuse("کد هدیه معتبر نیست");
        if (user.giftCodes.containsKey(code)) return refuse("این کد هدیه قبلا استفاده شده است");
        user.giftCodes.put(code, verses);
        return ok(verses + " آیه هدیه به اعتبار شما افزوده شد", verses);
    }

    Http.Reply addFreeGift(ApiServer.User user, Map<String, String> query) {
        int id = Http.integer(query.get("giftId"), "giftId");
        if (!FREE_GIFT_IDS.contains(id)) throw badInput("No such gift");
        if (!user.freeGifts.add(id)) return refuse("این هدیه قبلا دریافت شده است");
        return ok("هدیه شما ثبت شد", null);
    }

    /** MobileProfile follows a completed profile; WebProfile stays false (there is no web portal here). */
    Http.Reply usedGifts(ApiServer.User u) {
        boolean profile = u.firstName != null && !u.firstName.isEmpty() && u.lastName != null
                && !u.lastName.isEmpty() && u.nationalCode != null;
        Set<Integer> g = u.freeGifts;
        return ok("", obj("MobileProfile", profile, "WebProfile", false, "Telegram", g.contains(TELEGRAM),
                "Eita", g.contains(EITA), "Soroush", g.contains(SOROUSH), "Bale", g.contains(BALE),
                "Instagram", g.contains(INSTAGRAM), "Myket", g.contains(MYKET)));
    }
}
