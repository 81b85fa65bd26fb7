// Stand-in for the app's backend (stubs/): the API under /v1/ that the app's InnitApi and
// InnitApiUnlogged call, with accounts, profiles, events, plans, shopping lists, devices and
// cook sessions kept in memory. Every answer is computed from the requests and the catalogue.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import stubserver.StubServer.Request;
import stubserver.StubServer.Response;

class Backend {

    static class Account {
        String sub;
        String accountId;
        long created;
        boolean registered;
        final List<String> profiles = new ArrayList<>();
        final List<JsonObject> events = new ArrayList<>();
        final List<long[]> shop = new ArrayList<>();          // {id, servings, added}
        final Map<Long, String> shopMeal = new HashMap<>();   // shop id -> meal key
        final List<JsonObject> plans = new ArrayList<>();
        final Map<Integer, String> purchases = new LinkedHashMap<>(); // purchase id -> food uri
        final List<String> searches = new ArrayList<>();
        final Set<String> linkedVendors = new LinkedHashSet<>();
    }

    static class Profile {
        String owner;
        JsonObject info;
        byte[] image;
        String imageType;
        int imageVersion;
    }

    static class Device {
        String owner;
        String typeKey;
        JsonObject dto;
    }

    final Catalogue catalogue;
    final SignIn signIn;
    final Cooking cooking;
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Profile> profiles = new HashMap<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> ovenImages = new HashMap<>();
    private final Map<String, String[]> oauthStates = new HashMap<>();
    private final List<JsonObject> registrations = new ArrayList<>();
    private final Map<String, Integer> searchCounts = new LinkedHashMap<>();
    private int nextId = 1;

    Backend(Catalogue catalogue, SignIn signIn) {
        this.catalogue = catalogue;
        this.signIn = signIn;
        this.cooking = new Cooking(this);
    }

    synchronized Response handle(Request req) {
        Response r = signIn.handle(req);
        if (r != null) {
            return r;
        }
        String path = req.path;
        if (path.startsWith("/v1/")) {
            return api(req, path.substring(4).replaceAll("/+$", ""));
        }
        if (!"GET".equals(req.method)) {
            return Response.error(405, "METHOD_NOT_ALLOWED", req.method + " " + path);
        }
        if (path.startsWith("/img/profile/")) {
            Profile p = profiles.get(path.split("/")[3]);
            return p == null || p.image == null ? Response.error(404, "NOT_FOUND", path)
                    : Response.bytes(200, p.imageType, p.image);
        }
        if (path.startsWith("/img/")) {
            return Pages.image(path);
        }
        if (path.startsWith("/video/")) {
            return Pages.video(path);
        }
        if (path.startsWith("/vendor/")) {
            return vendorPage(req);
        }
        if (path.startsWith("/preview/howto/")) {
            JsonObject h = catalogue.howtos.get(path.substring("/preview/howto/".length()));
            return h == null ? Response.html(404, Pages.page("Not found", path)) : Response.html(200, Pages.howto(h));
        }
        return Response.html(200, Pages.generic(path));
    }

    // ---------------------------------------------------------------------------------------

    private Response api(Request req, String p) {
        String m = req.method;
        if (m.equals("GET") && p.equals("meal") && req.header("authorization") == null) {
            return mealDetail(req, null);
        }
        // Onboarding shows the diet and allergy choices before there is an account to sign in with.
        if (m.equals("GET") && p.equals("appconfig/preferences") && req.header("authorization") == null) {
            return Response.json(preferences(null));
        }
        String sub = signIn.subjectOf(req.header("authorization"));
        if (sub == null) {
            return Response.error(401, "UNAUTHORIZED", "Missing, unknown or expired token.");
        }
        Account a = accounts.computeIfAbsent(sub, s -> {
            Account n = new Account();
            n.sub = s;
            n.accountId = UUID.randomUUID().toString();
            n.created = System.currentTimeMillis();
            return n;
        });
        String[] seg = p.split("/");
        switch (m + " " + p) {
            case "POST account": return createAccount(a);
            case "GET account": return getAccount(a);
            case "GET profile": return profileIds(a);
            case "POST profile": return createProfile(a, req.json());
            case "GET appconfig/preferences": return Response.json(preferences(a));
            case "GET appconfig/ios": return Response.json(catalogue.appConfig());
            case "GET meal": return mealDetail(req, a);
            case "GET meal/home": return home(req, a);
            case "GET meal/subgroup": return subgroup(req, a);
            case "GET meal/appliance/home": return applianceHome(req, a);
            case "GET meal/appliance/brand/home": return brandHome(req, a);
            case "GET meal/search/home": return searchHome(a);
            case "GET meal/search": return search(req, a);
            case "GET meal/search/recent": return recentSearches(req, a);
            case "GET meal/suggest": return suggest(req);
            case "GET meal/contentbolt/preview": return howtoHtml(req);
            case "POST meal/customization": return customization(req.json(), a);
            case "GET meal/user/plan": return plans(req, a);
            case "POST meal/user/plan": return addPlan(req.json(), a);
            case "GET meal/user/shop": return shopping(req, a);
            case "POST meal/user/shop": return addShopping(req.json(), a);
            case "GET meal/user/shop/purchase": return purchases(a);
            case "POST meal/user/shop/purchase": return addPurchase(req.json(), a);
            case "GET meal/user/pantry": return pantry();
            case "POST meal/event": return addEvents(req.json(), a);
            case "GET meal/event": return events(req, a);
            case "GET premium/status": return Response.json(subscriptionStatus());
            case "POST premium/status/update/all": return Response.json(subscriptionStatus());
            case "POST premium/google/activate":
            case "POST premium/google/relink":
                return Response.error(403, "PREMIUM_NOT_AVAILABLE", "This server cannot verify Google Play purchases.");
            case "POST premium/innit/trial":
                return Response.error(403, "TRIAL_NOT_AVAILABLE", "Free trials are not offered by this server.");
            case "POST cook/cloud-cook": return cooking.start(req, a);
            case "GET cook/cook-session": return cooking.list(a);
            case "GET cook/cook-program": return cooking.program(req);
            case "GET cook/oven-image": return ovenImage(req, a);
            case "POST cook/oven-image-request": return requestOvenImage(req.json(), a);
            case "POST cook/oauth": return oauthStart(req.json(), a);
            case "DELETE cook/oauth": return unlinkVendor(req.q("vendor"), a);
            case "POST register/appliance/rating-plate": return ratingPlate(req);
            case "GET register/appliance/detail": return applianceDetail(req);
            case "POST register/appliance/elux": return registerAppliance(req.json(), a);
            case "GET device": return deviceList(a);
            case "POST device": return createDevice(req.json(), a);
            default:
                break;
        }
        if (seg.length == 2 && seg[0].equals("profile")) {
            Profile pr = profiles.get(seg[1]);
            if (pr == null || !pr.owner.equals(a.sub)) {
                return Response.error(404, "PROFILE_NOT_FOUND", "No profile " + seg[1]);
            }
            if (m.equals("GET")) {
                return Response.json(results(pr.info));
            }
            if (m.equals("PUT")) {
                return editProfile(pr, req.json());
            }
        }
        if (seg.length == 3 && seg[0].equals("profile") && seg[2].equals("image")) {
            Profile pr = profiles.get(seg[1]);
            if (pr == null || !pr.owner.equals(a.sub)) {
                return Response.error(404, "PROFILE_NOT_FOUND", "No profile " + seg[1]);
            }
            return m.equals("POST") ? uploadPhoto(pr, req) : m.equals("DELETE") ? removePhoto(pr) : notFound(req);
        }
        if (seg.length == 4 && p.startsWith("meal/user/plan/") && m.equals("DELETE")) {
            return deletePlan(seg[3], a);
        }
        if (seg.length == 4 && p.startsWith("meal/user/shop/") && m.equals("DELETE")) {
            return deleteShopping(seg[3], a);
        }
        if (seg.length == 5 && p.startsWith("meal/user/shop/purchase/") && m.equals("DELETE")) {
            Integer id = parseInt(seg[4]);
            String food = id == null ? null : a.purchases.remove(id);
            return food == null ? Response.error(404, "PURCHASE_NOT_FOUND", "No purchase " + seg[4])
                    : Response.json(success(id));
        }
        if (seg.length == 3 && p.startsWith("meal/event/") && m.equals("DELETE")) {
            return deleteEvent(seg[2], a);
        }
        if (seg.length == 3 && p.startsWith("cook/cloud-cook/") && m.equals("PUT")) {
            return cooking.change(seg[2], req.json(), a);
        }
        if (seg.length == 3 && p.startsWith("cook/cook-session/") && m.equals("GET")) {
            return cooking.get(seg[2], a);
        }
        if (seg.length == 2 && seg[0].equals("device")) {
            Device d = devices.get(seg[1]);
            if (d == null || !d.owner.equals(a.sub)) {
                return Response.error(404, "DEVICE_NOT_FOUND", "No device " + seg[1]);
            }
            if (m.equals("PUT")) {
                return updateApplication(d, req.json());
            }
            if (m.equals("DELETE")) {
                return removeDevice(d, a);
            }
        }
        if (seg.length == 3 && seg[0].equals("device") && seg[2].equals("default") && m.equals("PUT")) {
            Device d = devices.get(seg[1]);
            if (d == null || !d.owner.equals(a.sub) || !"appliance".equals(Catalogue.s(d.dto, "type"))) {
                return Response.error(404, "DEVICE_NOT_FOUND", "No appliance " + seg[1]);
            }
            for (Device other : appliances(a)) {
                other.dto.addProperty("isDefault", other == d);
            }
            return new Response(204);
        }
        return notFound(req);
    }

    private static Response notFound(Request req) {
        return Response.error(404, "NOT_FOUND", "No endpoint " + req.method + " " + req.path);
    }

    // ---------------------------------------------------------------------------------------
    // Accounts and profiles

    private Response createAccount(Account a) {
        if (a.registered) {
            return Response.error(409, "ACCOUNT_EXISTS", "An account already exists for this user.");
        }
        a.registered = true;
        return Response.json(201, results(accountItem(a)));
    }

    private Response getAccount(Account a) {
        if (!a.registered) {
            return Response.error(404, "ACCOUNT_NOT_FOUND", "No account for this user.");
        }
        return Response.json(results(accountItem(a)));
    }

    private JsonObject accountItem(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("accountID", a.accountId);
        o.addProperty("email", signIn.user(a.sub).email);
        o.addProperty("cDate", iso(a.created));
        o.addProperty("uDate", iso(a.created));
        return o;
    }

    private Response profileIds(Account a) {
        JsonArray ids = new JsonArray();
        a.profiles.forEach(ids::add);
        return Response.json(results(ids));
    }

    private Response createProfile(Account a, JsonObject body) {
        Profile pr = new Profile();
        pr.owner = a.sub;
        pr.info = body;
        String id = UUID.randomUUID().toString();
        body.addProperty("profileID", id);
        body.remove("profileImage");
        if (!body.has("email") || body.get("email").isJsonNull()) {
            body.addProperty("email", signIn.user(a.sub).email);
        }
        profiles.put(id, pr);
        a.profiles.add(id);
        JsonObject pid = new JsonObject();
        pid.addProperty("profileID", id);
        return Response.json(results(pid));
    }

    private Response editProfile(Profile pr, JsonObject body) {
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!e.getKey().equals("profileID") && !e.getKey().equals("profileImage")) {
                pr.info.add(e.getKey(), e.getValue());
            }
        }
        return Response.json(results(pr.info));
    }

    private Response uploadPhoto(Profile pr, Request req) {
        Map<String, Multipart.Part> parts = Multipart.parse(req);
        Multipart.Part image = parts.get("image");
        if (image == null || image.body.length == 0) {
            return Response.error(400, "IMAGE_MISSING", "The request has no image part.");
        }
        pr.image = image.body;
        pr.imageType = image.contentType == null ? "image/png" : image.contentType;
        pr.imageVersion++;
        JsonObject img = new JsonObject();
        img.addProperty("signedURL", StubServer.BASE + "/img/profile/" + Catalogue.s(pr.info, "profileID")
                + "/" + pr.imageVersion + ".png");
        pr.info.add("profileImage", img);
        return Response.json(results(img));
    }

    private Response removePhoto(Profile pr) {
        pr.image = null;
        pr.info.remove("profileImage");
        return Response.json(results(pr.info));
    }

    /** The user's first profile's preference ids. */
    private List<Integer> preferenceIds(Account a) {
        List<Integer> ids = new ArrayList<>();
        if (a != null && !a.profiles.isEmpty()) {
            JsonObject info = profiles.get(a.profiles.get(0)).info;
            if (info.has("preferences") && info.get("preferences").isJsonArray()) {
                info.getAsJsonArray("preferences").forEach(e -> ids.add(e.getAsInt()));
            }
        }
        return ids;
    }

    private JsonObject preferences(Account a) {
        JsonObject all = catalogue.allPreferences();
        List<Integer> chosen = preferenceIds(a);
        for (Map.Entry<String, JsonElement> e : all.entrySet()) {
            for (JsonElement item : e.getValue().getAsJsonArray()) {
                JsonObject o = item.getAsJsonObject();
                o.addProperty("selected", chosen.contains(o.get("id").getAsInt()));
            }
        }
        return all;
    }

    // ---------------------------------------------------------------------------------------
    // Meals

    /** A meal overview as this user sees it: favourite state and the user's appliances that cook it. */
    JsonObject overview(JsonObject meal, Account a) {
        JsonObject o = catalogue.overview(meal);
        decorate(o, meal, a);
        return o;
    }

    private void decorate(JsonObject o, JsonObject meal, Account a) {
        if (a == null) {
            return;
        }
        JsonObject favourite = favouriteOf(a, o.get("uri").getAsString());
        o.addProperty("liked", favourite != null);
        o.add("event", favourite == null ? JsonNull.INSTANCE : eventDto(favourite));
        JsonArray supported = new JsonArray();
        boolean onDefault = false;
        for (Device d : appliances(a)) {
            if (cooks(meal, d)) {
                supported.add(userAppliance(d));
                onDefault |= d.dto.get("isDefault").getAsBoolean();
            }
        }
        o.add("supported_user_appliances", supported);
        if (o.has("tasks")) {
            o.addProperty("is_compatible_with_user_default_appliance", onDefault);
        }
    }

    /** Whether an appliance cooks a meal: its program's type and vendor, or the meal's brand list. */
    private boolean cooks(JsonObject meal, Device d) {
        JsonObject type = catalogue.types.get(d.typeKey);
        JsonObject program = catalogue.program(meal);
        if (program != null) {
            if (!Catalogue.s(program, "appliance_type").equals(Catalogue.s(type, "identifier"))) {
                return false;
            }
            for (JsonElement v : program.getAsJsonArray("vendors")) {
                if (v.getAsString().equalsIgnoreCase(Catalogue.s(d.dto, "vendor"))) {
                    return true;
                }
            }
            return false;
        }
        for (JsonObject sg : catalogue.subgroups.values()) {
            if (Catalogue.s(type, "brand").equals(Catalogue.s(sg, "brand")) && catalogue.mealsOf(sg).contains(meal)) {
                return true;
            }
        }
        return false;
    }

    private Response mealDetail(Request req, Account a) {
        JsonObject meal = catalogue.meal(req.q("uri"));
        if (meal == null) {
            return Response.error(404, "MEAL_NOT_FOUND", "No meal " + req.q("uri"));
        }
        int servings = req.qi("num_servings", 0);
        JsonObject o = catalogue.detail(meal, servings > 0 ? servings : Catalogue.i(meal, "default_servings"));
        decorate(o, meal, a);
        return Response.json(o);
    }

    private JsonObject wrapper(JsonObject overview, String datePlanned, String dateCooked) {
        JsonObject w = new JsonObject();
        w.addProperty("date_planned", datePlanned);
        w.addProperty("date_cooked", dateCooked);
        w.add("meal_overview", overview);
        return w;
    }

    private JsonObject subgroupDto(JsonObject sg, int offset, int limit, Account a) {
        JsonObject o = new JsonObject();
        o.add("name", sg.get("name"));
        o.add("is_icon_view", sg.get("icon"));
        o.addProperty("is_customizable", false);
        o.addProperty("image", Catalogue.img("mealsubgroup", Catalogue.s(sg, "key")));
        JsonArray list = new JsonArray();
        List<JsonObject> meals = catalogue.mealsOf(sg);
        for (int i = Math.max(0, offset); i < meals.size() && i < offset + limit; i++) {
            list.add(overview(meals.get(i), a));
        }
        o.add("meal_overviews", list);
        o.addProperty("is_detail_view", false);
        o.addProperty("uri", Catalogue.uri("mealsubgroup", Catalogue.s(sg, "key")));
        return o;
    }

    private Response subgroup(Request req, Account a) {
        JsonObject sg = catalogue.subgroups.get(Catalogue.key(req.q("uri")));
        if (sg == null) {
            return Response.error(404, "SUBGROUP_NOT_FOUND", "No meal subgroup " + req.q("uri"));
        }
        return Response.json(subgroupDto(sg, req.qi("offset", 0), req.qi("limit", 20), a));
    }

    /** Meals the user's profile allows (no allergen or disliked food, every chosen diet met), unseen first. */
    private List<JsonObject> recommended(Account a) {
        List<Integer> chosen = preferenceIds(a);
        List<JsonObject> ok = new ArrayList<>();
        for (JsonObject meal : catalogue.meals.values()) {
            if (meal.has("variant_of")) {
                continue;
            }
            boolean allowed = true;
            for (JsonObject pref : catalogue.preferenceItems) {
                if (chosen.contains(Catalogue.i(pref, "id"))) {
                    boolean match = catalogue.matches(meal, pref);
                    allowed &= Catalogue.s(pref, "kind").equals("diets") ? match : !match;
                }
            }
            if (allowed) {
                ok.add(meal);
            }
        }
        Set<String> seen = new LinkedHashSet<>();
        for (JsonObject e : a.events) {
            if ("RECOMMENDED_MEAL_SEEN".equals(Catalogue.s(e, "event_type"))) {
                seen.add(Catalogue.s(e.getAsJsonObject("parameters"), "meal_uri"));
            }
        }
        ok.sort(Comparator.comparing(meal -> seen.contains(Catalogue.uri("meal", Catalogue.s(meal, "key")))));
        return ok;
    }

    private Response home(Request req, Account a) {
        JsonObject o = new JsonObject();
        JsonArray recommended = new JsonArray();
        for (JsonObject meal : recommended(a)) {
            if (recommended.size() < req.qi("recommendation_limit", 5)) {
                recommended.add(wrapper(overview(meal, a), null, null));
            }
        }
        o.add("recommended_meals", recommended);
        JsonArray favourites = new JsonArray();
        for (JsonObject e : eventsOf(a, "MEAL_FAVORITE")) {
            JsonObject meal = catalogue.meal(mealUri(e));
            if (meal != null && favourites.size() < req.qi("favorite_limit", 15)) {
                favourites.add(wrapper(overview(meal, a), null, null));
            }
        }
        o.add("favorite_meals", favourites);
        JsonArray cooked = new JsonArray();
        JsonArray review = new JsonArray();
        Set<String> done = new LinkedHashSet<>();
        for (JsonObject e : eventsOf(a, "MEAL_COOKED")) {
            JsonObject meal = catalogue.meal(mealUri(e));
            if (meal == null || !done.add(mealUri(e)) || cooked.size() >= req.qi("cooked_limit", 11)) {
                continue;
            }
            JsonObject ov = overview(meal, a);
            ov.add("event", eventDto(e));
            cooked.add(wrapper(ov, null, iso(e.get("time").getAsLong())));
            boolean reviewed = eventsOf(a, "MEAL_REVIEW").stream().anyMatch(r -> mealUri(e).equals(mealUri(r)));
            if (!reviewed) {
                review.add(wrapper(ov, null, iso(e.get("time").getAsLong())));
            }
        }
        o.add("cooked_meals", cooked);
        o.add("review_meals", review);
        long from = parseTime(req.q("planned_start_date"));
        long to = parseTime(req.q("planned_end_date"));
        JsonArray planned = new JsonArray();
        for (JsonObject plan : sortedPlans(a)) {
            long t = plan.get("time").getAsLong();
            JsonObject meal = catalogue.meals.get(Catalogue.s(plan, "meal"));
            if ((from < 0 || t >= from) && (to < 0 || t <= to)) {
                JsonObject ov = overview(meal, a);
                ov.addProperty("num_servings", plan.get("servings").getAsInt());
                planned.add(wrapper(ov, iso(t), null));
            }
        }
        o.add("planned_meals", planned);
        JsonArray shopping = new JsonArray();
        for (long[] entry : a.shop) {
            if (shopping.size() < req.qi("shopping_limit", 50)) {
                JsonObject meal = catalogue.meals.get(a.shopMeal.get(entry[0]));
                JsonObject ov = overview(meal, a);
                ov.addProperty("num_servings", (int) entry[1]);
                JsonObject plan = planFor(a, Catalogue.s(meal, "key"));
                shopping.add(wrapper(ov, plan == null ? null : iso(plan.get("time").getAsLong()), null));
            }
        }
        o.add("shopping_list_meals", shopping);
        o.add("hero_cards", catalogue.heroCards(req.header("accept-language")));
        JsonArray groups = new JsonArray();
        for (JsonObject g : catalogue.groups.values()) {
            JsonObject dto = new JsonObject();
            dto.add("name", g.get("name"));
            dto.addProperty("uri", Catalogue.uri("mealgroup", Catalogue.s(g, "key")));
            JsonArray sgs = new JsonArray();
            for (JsonElement k : g.getAsJsonArray("subgroups")) {
                if (sgs.size() < req.qi("group_limit", 20)) {
                    sgs.add(subgroupDto(catalogue.subgroups.get(k.getAsString()), 0, req.qi("subgroup_limit", 10), a));
                }
            }
            dto.add("subgroups", sgs);
            groups.add(dto);
        }
        o.add("meal_groups", groups);
        return Response.json(o);
    }

    private Response customization(JsonObject body, Account a) {
        JsonObject meal = catalogue.meal(Catalogue.s(body, "original_meal_uri"));
        if (meal == null) {
            return Response.error(404, "MEAL_NOT_FOUND", "No meal " + Catalogue.s(body, "original_meal_uri"));
        }
        JsonObject base = meal.has("variant_of") ? catalogue.meals.get(Catalogue.s(meal, "variant_of")) : meal;
        JsonObject selected = body.has("selected_options") && body.get("selected_options").isJsonObject()
                ? body.getAsJsonObject("selected_options") : new JsonObject();
        JsonObject result = meal;
        JsonArray components = new JsonArray();
        if (base.has("components")) {
            for (JsonElement ce : base.getAsJsonArray("components")) {
                JsonObject c = ce.getAsJsonObject();
                String type = Catalogue.s(c, "type");
                String current = null;
                String chosen = null;
                for (JsonElement oe : c.getAsJsonArray("options")) {
                    JsonObject opt = oe.getAsJsonObject();
                    String uri = optionUri(base, opt);
                    if (Catalogue.s(meal, "key").equals(Catalogue.s(opt, "meal"))) {
                        current = uri;
                    }
                    if (uri.equals(Catalogue.s(selected, type))) {
                        chosen = uri;
                    }
                }
                if (current == null) {
                    current = optionUri(base, c.getAsJsonArray("options").get(0).getAsJsonObject());
                }
                if (chosen == null) {
                    chosen = current;
                }
                JsonArray options = new JsonArray();
                for (JsonElement oe : c.getAsJsonArray("options")) {
                    JsonObject opt = oe.getAsJsonObject();
                    JsonObject dto = new JsonObject();
                    dto.addProperty("image", Catalogue.img("option", Catalogue.s(base, "key") + "-" + Catalogue.s(opt, "key")));
                    dto.add("name", opt.get("name"));
                    dto.addProperty("selectable", true);
                    dto.addProperty("selected", optionUri(base, opt).equals(chosen));
                    dto.addProperty("uri", optionUri(base, opt));
                    options.add(dto);
                    if (optionUri(base, opt).equals(chosen) && opt.has("meal")) {
                        result = catalogue.meals.get(Catalogue.s(opt, "meal"));
                    }
                }
                JsonObject dto = new JsonObject();
                dto.add("component_options", options);
                dto.add("component_name", c.get("name"));
                dto.add("component_prompt", c.get("prompt"));
                dto.addProperty("component_type", type);
                dto.addProperty("default_component_option_uri", current);
                components.add(dto);
            }
        }
        JsonObject o = new JsonObject();
        o.add("components", components);
        o.add("meal_overview", overview(result, a));
        return Response.json(o);
    }

    private static String optionUri(JsonObject base, JsonObject option) {
        return Catalogue.uri("option", Catalogue.s(base, "key") + "-" + Catalogue.s(option, "key"));
    }

    // ---------------------------------------------------------------------------------------
    // Search

    private Response searchHome(Account a) {
        JsonArray list = new JsonArray();
        for (JsonElement k : catalogue.data.getAsJsonArray("search_home")) {
            list.add(subgroupDto(catalogue.subgroups.get(k.getAsString()), 0, 20, a));
        }
        JsonObject o = new JsonObject();
        o.add("meal_subgroups", list);
        return Response.json(o);
    }

    private Response search(Request req, Account a) {
        String query = req.q("query") == null ? "" : req.q("query").trim();
        int limit = req.qi("limit", 10);
        int offset = req.qi("offset", 0);
        String[] words = query.toLowerCase(Locale.ROOT).split("\\s+");
        List<JsonObject> meals = new ArrayList<>();
        for (JsonObject meal : catalogue.meals.values()) {
            StringBuilder text = new StringBuilder(Catalogue.s(meal, "name") + " " + Catalogue.s(meal, "subtitle"));
            meal.getAsJsonArray("ingredients").forEach(i -> text.append(' ').append(
                    Catalogue.s(catalogue.foods.get(Catalogue.s(i.getAsJsonObject(), "food")), "name")));
            for (JsonObject sg : catalogue.subgroups.values()) {
                if (catalogue.mealsOf(sg).contains(meal)) {
                    text.append(' ').append(Catalogue.s(sg, "name"));
                }
            }
            for (JsonObject pref : catalogue.preferenceItems) {
                if (Catalogue.s(pref, "kind").equals("diets") && catalogue.matches(meal, pref)) {
                    text.append(' ').append(Catalogue.s(pref, "name"));
                }
            }
            if (containsAll(text.toString(), words)) {
                meals.add(meal);
            }
        }
        List<JsonObject> howtos = new ArrayList<>();
        for (JsonObject h : catalogue.howtos.values()) {
            if (containsAll(Catalogue.s(h, "name") + " " + h.get("keywords") + " " + h.get("text"), words)) {
                howtos.add(h);
            }
        }
        JsonObject o = new JsonObject();
        JsonArray mealList = new JsonArray();
        for (int i = offset; i < meals.size() && i < offset + limit; i++) {
            mealList.add(overview(meals.get(i), a));
        }
        JsonArray howtoList = new JsonArray();
        for (int i = offset; i < howtos.size() && i < offset + limit; i++) {
            howtoList.add(catalogue.howto(howtos.get(i)));
        }
        JsonArray categories = new JsonArray();
        if (offset == 0) {
            for (JsonObject sg : catalogue.subgroups.values()) {
                if (!sg.has("brand") && containsAll(Catalogue.s(sg, "name"), words)) {
                    JsonObject c = new JsonObject();
                    c.add("name", sg.get("name"));
                    c.addProperty("uri", Catalogue.uri("mealsubgroup", Catalogue.s(sg, "key")));
                    c.addProperty("image", Catalogue.img("mealsubgroup", Catalogue.s(sg, "key")));
                    categories.add(c);
                }
            }
            if (!query.isEmpty()) {
                a.searches.removeIf(s -> s.equalsIgnoreCase(query));
                a.searches.add(0, query);
                searchCounts.merge(query.toLowerCase(Locale.ROOT), 1, Integer::sum);
            }
        }
        o.add("content_bolts", howtoList);
        o.add("meals", mealList);
        o.add("categories", categories);
        return Response.json(o);
    }

    private static boolean containsAll(String text, String[] words) {
        String t = text.toLowerCase(Locale.ROOT);
        for (String w : words) {
            if (!w.isEmpty() && !t.contains(w)) {
                return false;
            }
        }
        return true;
    }

    private Response recentSearches(Request req, Account a) {
        int limit = req.qi("limit", 5);
        int offset = req.qi("offset", 0);
        JsonArray recent = new JsonArray();
        for (int i = offset; i < a.searches.size() && i < offset + limit; i++) {
            recent.add(a.searches.get(i));
        }
        List<Map.Entry<String, Integer>> counts = new ArrayList<>(searchCounts.entrySet());
        counts.sort((x, y) -> y.getValue() - x.getValue());
        JsonArray trending = new JsonArray();
        for (int i = 0; i < counts.size() && i < limit; i++) {
            trending.add(counts.get(i).getKey());
        }
        JsonObject o = new JsonObject();
        o.add("trending_searches", trending);
        o.add("recent_searches", recent);
        return Response.json(o);
    }

    private Response suggest(Request req) {
        String prefix = req.q("prefix") == null ? "" : req.q("prefix");
        String p = prefix.trim().toLowerCase(Locale.ROOT);
        List<String> meals = new ArrayList<>();
        for (JsonObject m : catalogue.meals.values()) {
            addIfStarts(meals, Catalogue.s(m, "name"), p);
        }
        List<String> foods = new ArrayList<>();
        for (JsonObject f : catalogue.foods.values()) {
            addIfStarts(foods, Catalogue.s(f, "name"), p);
        }
        List<String> categories = new ArrayList<>();
        for (JsonObject sg : catalogue.subgroups.values()) {
            if (!sg.has("brand")) {
                addIfStarts(categories, Catalogue.s(sg, "name"), p);
            }
        }
        JsonArray list = new JsonArray();
        list.add(suggestions("Meal", meals));
        list.add(suggestions("Ingredient", foods));
        list.add(suggestions("Category", categories));
        JsonObject o = new JsonObject();
        o.addProperty("prefix", prefix);
        o.add("suggestions", list);
        return Response.json(o);
    }

    /** Adds the name when it or one of its words starts with the prefix (at most 5 per list). */
    private static void addIfStarts(List<String> into, String name, String prefix) {
        if (prefix.isEmpty() || into.size() >= 5 || into.contains(name)) {
            return;
        }
        String n = name.toLowerCase(Locale.ROOT);
        if (n.startsWith(prefix) || n.contains(" " + prefix)) {
            into.add(name);
        }
    }

    private static JsonObject suggestions(String type, List<String> names) {
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        names.forEach(list::add);
        o.add("suggestions", list);
        o.addProperty("type", type);
        return o;
    }

    private Response howtoHtml(Request req) {
        JsonObject h = catalogue.howtos.get(Catalogue.key(req.q("uri")));
        return h == null ? Response.error(404, "HOWTO_NOT_FOUND", "No how-to " + req.q("uri"))
                : Response.html(200, Pages.howto(h));
    }

    // ---------------------------------------------------------------------------------------
    // Plans, shopping, purchases, pantry

    private List<JsonObject> sortedPlans(Account a) {
        List<JsonObject> list = new ArrayList<>(a.plans);
        list.sort(Comparator.comparingLong(p -> p.get("time").getAsLong()));
        return list;
    }

    private JsonObject planFor(Account a, String mealKey) {
        for (JsonObject p : sortedPlans(a)) {
            if (Catalogue.s(p, "meal").equals(mealKey)) {
                return p;
            }
        }
        return null;
    }

    private Response plans(Request req, Account a) {
        long from = parseTime(req.q("start_date"));
        long to = parseTime(req.q("end_date"));
        JsonArray list = new JsonArray();
        for (JsonObject p : sortedPlans(a)) {
            long t = p.get("time").getAsLong();
            if ((from < 0 || t >= from) && (to < 0 || t <= to)) {
                JsonObject dto = new JsonObject();
                dto.add("id", p.get("id"));
                dto.addProperty("meal_uri", Catalogue.uri("meal", Catalogue.s(p, "meal")));
                dto.add("num_servings", p.get("servings"));
                dto.addProperty("date_planned", iso(t));
                list.add(dto);
            }
        }
        JsonObject o = new JsonObject();
        o.add("meal_plans", list);
        return Response.json(o);
    }

    private Response addPlan(JsonObject body, Account a) {
        JsonObject meal = catalogue.meal(Catalogue.s(body, "meal_uri"));
        long time = parseTime(Catalogue.s(body, "date_planned"));
        if (meal == null || time < 0) {
            return Response.error(400, "INVALID_PLAN", "A plan needs a known meal_uri and a date_planned.");
        }
        JsonObject p = new JsonObject();
        p.addProperty("id", nextId++);
        p.addProperty("meal", Catalogue.s(meal, "key"));
        int servings = body.has("num_servings") ? body.get("num_servings").getAsInt() : 0;
        p.addProperty("servings", servings > 0 ? servings : Catalogue.i(meal, "default_servings"));
        p.addProperty("time", time);
        a.plans.add(p);
        return Response.json(success(p.get("id").getAsInt()));
    }

    private Response deletePlan(String id, Account a) {
        boolean removed = a.plans.removeIf(p -> p.get("id").getAsString().equals(id));
        return removed ? Response.json(success(Integer.parseInt(id)))
                : Response.error(404, "PLAN_NOT_FOUND", "No plan " + id);
    }

    private Response addShopping(JsonObject body, Account a) {
        JsonObject meal = catalogue.meal(Catalogue.s(body, "meal_uri"));
        if (meal == null) {
            return Response.error(404, "MEAL_NOT_FOUND", "No meal " + Catalogue.s(body, "meal_uri"));
        }
        int servings = body.has("num_servings") ? body.get("num_servings").getAsInt() : 0;
        long id = nextId++;
        a.shop.add(new long[]{id, servings > 0 ? servings : Catalogue.i(meal, "default_servings"), System.currentTimeMillis()});
        a.shopMeal.put(id, Catalogue.s(meal, "key"));
        return Response.json(success((int) id));
    }

    private Response deleteShopping(String id, Account a) {
        Long key = parseLong(id);
        boolean removed = key != null && a.shop.removeIf(e -> e[0] == key);
        JsonObject o = new JsonObject();
        o.addProperty("deleted_count", removed ? 1 : 0);
        o.addProperty("success", removed);
        if (removed) {
            a.shopMeal.remove(key);
        }
        return removed ? Response.json(o) : Response.json(404, o);
    }

    /** The list: the entries' ingredients (scaled to their servings) summed per food and unit, pantry foods left out. */
    private Response shopping(Request req, Account a) {
        List<String> only = req.qs("meal_id");
        Map<String, double[]> totals = new LinkedHashMap<>();
        JsonArray meals = new JsonArray();
        List<String> pantry = pantryFoods();
        for (long[] entry : a.shop) {
            if (!only.isEmpty() && !only.contains(String.valueOf(entry[0]))) {
                continue;
            }
            JsonObject meal = catalogue.meals.get(a.shopMeal.get(entry[0]));
            double factor = entry[1] / (double) Catalogue.i(meal, "default_servings");
            for (JsonElement e : meal.getAsJsonArray("ingredients")) {
                JsonObject in = e.getAsJsonObject();
                if (!pantry.contains(Catalogue.s(in, "food"))) {
                    totals.computeIfAbsent(Catalogue.s(in, "food") + "|" + Catalogue.s(in, "unit"), k -> new double[1])[0]
                            += in.get("quantity").getAsDouble() * factor;
                }
            }
            JsonObject sm = new JsonObject();
            sm.addProperty("id", entry[0]);
            sm.addProperty("uri", Catalogue.uri("meal", Catalogue.s(meal, "key")));
            sm.add("name", meal.get("name"));
            sm.add("subtitle", meal.get("subtitle"));
            sm.addProperty("image", Catalogue.img("meal", Catalogue.s(meal, "key")));
            sm.addProperty("num_servings", entry[1]);
            meals.add(sm);
        }
        List<String> typeOrder = new ArrayList<>(catalogue.foodTypes.keySet());
        List<Map.Entry<String, double[]>> rows = new ArrayList<>(totals.entrySet());
        rows.sort(Comparator.comparing((Map.Entry<String, double[]> r) ->
                typeOrder.indexOf(Catalogue.s(catalogue.foods.get(r.getKey().split("\\|")[0]), "type")))
                .thenComparing(r -> Catalogue.s(catalogue.foods.get(r.getKey().split("\\|")[0]), "name")));
        JsonArray items = new JsonArray();
        for (Map.Entry<String, double[]> row : rows) {
            String food = row.getKey().split("\\|")[0];
            String unit = row.getKey().split("\\|")[1];
            JsonObject f = catalogue.foods.get(food);
            JsonObject amount = new JsonObject();
            JsonObject scaled = Catalogue.amount(row.getValue()[0], unit);
            amount.add("abbreviation", scaled.get("abbreviation"));
            amount.add("display_unit", scaled.get("display_abbreviation"));
            amount.add("quantity", scaled.get("quantity"));
            JsonObject item = new JsonObject();
            item.add("amount", amount);
            item.addProperty("image", Catalogue.img("food", food));
            String uri = Catalogue.uri("food", food);
            Integer purchase = null;
            for (Map.Entry<Integer, String> pe : a.purchases.entrySet()) {
                if (pe.getValue().equals(uri) && purchase == null) {
                    purchase = pe.getKey();
                }
            }
            item.addProperty("isSelected", purchase != null);
            item.add("name", f.get("name"));
            item.addProperty("purchaseId", purchase == null ? 0 : purchase);
            item.addProperty("type", Catalogue.s(catalogue.foodTypes.get(Catalogue.s(f, "type")), "name"));
            item.addProperty("type_uri", Catalogue.uri("foodtype", Catalogue.s(f, "type")));
            item.addProperty("uri", uri);
            items.add(item);
        }
        JsonObject o = new JsonObject();
        o.add("items", items);
        o.add("meals", meals);
        return Response.json(o);
    }

    private Response addPurchase(JsonObject body, Account a) {
        String uri = Catalogue.s(body, "food_item_uri");
        if (uri == null || !catalogue.foods.containsKey(Catalogue.key(uri))) {
            return Response.error(400, "UNKNOWN_FOOD_ITEM", "No food item " + uri);
        }
        int id = nextId++;
        a.purchases.put(id, uri);
        return Response.json(success(id));
    }

    private Response purchases(Account a) {
        JsonArray list = new JsonArray();
        a.purchases.forEach((id, uri) -> {
            JsonObject o = new JsonObject();
            o.addProperty("uri", uri);
            o.addProperty("id", id);
            list.add(o);
        });
        JsonObject o = new JsonObject();
        o.add("food_items", list);
        return Response.json(o);
    }

    private List<String> pantryFoods() {
        List<String> list = new ArrayList<>();
        catalogue.data.getAsJsonArray("pantry").forEach(e -> list.add(e.getAsString()));
        return list;
    }

    private Response pantry() {
        JsonArray items = new JsonArray();
        int n = 0;
        for (String food : pantryFoods()) {
            JsonObject o = new JsonObject();
            o.addProperty("food_item_uri", Catalogue.uri("food", food));
            o.addProperty("id", ++n);
            items.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("items", items);
        return Response.json(o);
    }

    // ---------------------------------------------------------------------------------------
    // Events

    private Response addEvents(JsonObject body, Account a) {
        JsonArray ids = new JsonArray();
        if (body.has("events")) {
            for (JsonElement ee : body.getAsJsonArray("events")) {
                JsonObject in = ee.getAsJsonObject();
                String type = Catalogue.s(in, "event_type");
                JsonObject params = in.has("parameters") && in.get("parameters").isJsonObject()
                        ? in.getAsJsonObject("parameters") : new JsonObject();
                JsonObject existing = "MEAL_FAVORITE".equals(type) ? favouriteOf(a, Catalogue.s(params, "meal_uri")) : null;
                if (existing != null) {
                    ids.add(existing.get("id"));
                    continue;
                }
                JsonObject e = new JsonObject();
                e.addProperty("id", nextId++);
                e.addProperty("event_type", type);
                long t = parseTime(Catalogue.s(in, "event_time"));
                e.addProperty("time", t < 0 ? System.currentTimeMillis() : t);
                e.add("parameters", params);
                a.events.add(e);
                ids.add(e.get("id"));
            }
        }
        JsonObject o = new JsonObject();
        o.add("ids", ids);
        o.addProperty("success", true);
        return Response.json(o);
    }

    private Response deleteEvent(String id, Account a) {
        boolean removed = a.events.removeIf(e -> e.get("id").getAsString().equals(id));
        if (!removed) {
            return Response.error(404, "EVENT_NOT_FOUND", "No event " + id);
        }
        JsonObject o = new JsonObject();
        JsonArray ids = new JsonArray();
        ids.add(Integer.parseInt(id));
        o.add("ids", ids);
        o.addProperty("success", true);
        return Response.json(o);
    }

    private Response events(Request req, Account a) {
        int limit = req.qi("limit", 100);
        JsonArray list = new JsonArray();
        for (JsonObject e : eventsOf(a, req.q("type"))) {
            if (list.size() < limit) {
                list.add(eventDto(e));
            }
        }
        JsonObject o = new JsonObject();
        o.add("events", list);
        return Response.json(o);
    }

    /** The user's events of a type (all types for null), newest first. */
    private List<JsonObject> eventsOf(Account a, String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : a.events) {
            if (type == null || type.equals(Catalogue.s(e, "event_type"))) {
                list.add(e);
            }
        }
        list.sort((x, y) -> Long.compare(y.get("time").getAsLong(), x.get("time").getAsLong()));
        return list;
    }

    private JsonObject favouriteOf(Account a, String mealUri) {
        for (JsonObject e : eventsOf(a, "MEAL_FAVORITE")) {
            if (mealUri != null && mealUri.equals(mealUri(e))) {
                return e;
            }
        }
        return null;
    }

    private static String mealUri(JsonObject event) {
        return Catalogue.s(event.getAsJsonObject("parameters"), "meal_uri");
    }

    private static JsonObject eventDto(JsonObject e) {
        JsonObject o = new JsonObject();
        o.add("id", e.get("id"));
        o.add("parameters", e.get("parameters"));
        o.addProperty("event_time", iso(e.get("time").getAsLong()));
        o.add("event_type", e.get("event_type"));
        return o;
    }

    // ---------------------------------------------------------------------------------------
    // Premium: the subscription stays FREE; trials and purchases are refused.

    private static JsonObject subscriptionStatus() {
        JsonObject o = new JsonObject();
        o.addProperty("subscription_status", "FREE");
        o.add("subscription_expiration_date", JsonNull.INSTANCE);
        o.add("subscription_billing_service_provider", JsonNull.INSTANCE);
        o.add("subscription_billing_validation_status", JsonNull.INSTANCE);
        return o;
    }

    // ---------------------------------------------------------------------------------------
    // Devices (push applications and appliances), brands, vendor accounts

    List<Device> appliances(Account a) {
        List<Device> list = new ArrayList<>();
        for (Device d : devices.values()) {
            if (d.owner.equals(a.sub) && "appliance".equals(Catalogue.s(d.dto, "type"))) {
                list.add(d);
            }
        }
        return list;
    }

    Device device(String id, Account a) {
        Device d = id == null ? null : devices.get(id);
        return d != null && d.owner.equals(a.sub) ? d : null;
    }

    private Response deviceList(Account a) {
        JsonArray list = new JsonArray();
        for (Device d : devices.values()) {
            if (d.owner.equals(a.sub)) {
                list.add(d.dto);
            }
        }
        JsonObject results = new JsonObject();
        results.add("devices", list);
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        o.addProperty("numEntries", list.size());
        o.add("results", results);
        return Response.json(o);
    }

    private Response createDevice(JsonObject body, Account a) {
        String type = Catalogue.s(body, "type");
        if ("application".equals(type)) {
            Device d = new Device();
            d.owner = a.sub;
            d.dto = new JsonObject();
            d.dto.addProperty("id", UUID.randomUUID().toString());
            d.dto.addProperty("type", "application");
            applyApplication(d.dto, body);
            devices.put(d.dto.get("id").getAsString(), d);
            return Response.json(results(idAndType(d)));
        }
        if (!"appliance".equals(type)) {
            return Response.error(400, "UNKNOWN_DEVICE_TYPE", "A device is an application or an appliance.");
        }
        JsonObject brand = catalogue.brandByVendor(String.valueOf(Catalogue.s(body, "vendor")));
        String identifier = Catalogue.s(body, "applianceType") != null ? Catalogue.s(body, "applianceType") : Catalogue.s(body, "vendorInfo");
        JsonObject match = null;
        if (brand != null) {
            for (JsonElement te : brand.getAsJsonArray("types")) {
                JsonObject t = te.getAsJsonObject();
                if (Catalogue.s(t, "identifier").equalsIgnoreCase(String.valueOf(identifier))
                        && (match == null || (match.get("wifi").getAsBoolean() && !t.get("wifi").getAsBoolean()))) {
                    match = t;
                }
            }
        }
        if (match == null) {
            return Response.error(400, "UNKNOWN_APPLIANCE", "No appliance type " + identifier + " for vendor " + Catalogue.s(body, "vendor"));
        }
        String model = Catalogue.s(body, "model");
        Device d = addAppliance(a, match, model == null || model.isEmpty() ? null : model);
        if (Catalogue.s(body, "applianceNickname") != null) {
            d.dto.addProperty("name", Catalogue.s(body, "applianceNickname"));
        }
        return Response.json(results(idAndType(d)));
    }

    private Device addAppliance(Account a, JsonObject type, String model) {
        JsonObject brand = catalogue.brands.get(Catalogue.s(type, "brand"));
        Device d = new Device();
        d.owner = a.sub;
        d.typeKey = Catalogue.s(type, "key");
        JsonObject o = new JsonObject();
        o.add("applianceType", type.get("identifier"));
        o.addProperty("cookModes", Catalogue.s(type, "modes") == null ? "" : Catalogue.s(type, "modes"));
        o.add("deviceToken", JsonNull.INSTANCE);
        o.addProperty("enabled", true);
        o.add("hardwareId", JsonNull.INSTANCE);
        o.addProperty("id", UUID.randomUUID().toString());
        o.addProperty("isDefault", appliances(a).stream().noneMatch(x -> x.dto.get("isDefault").getAsBoolean()));
        o.add("isWifiEnabled", type.get("wifi"));
        o.addProperty("model", model);
        o.add("name", type.get("name"));
        o.add("platform", JsonNull.INSTANCE);
        o.addProperty("type", "appliance");
        o.add("vendor", brand.get("vendor"));
        d.dto = o;
        devices.put(o.get("id").getAsString(), d);
        return d;
    }

    private static void applyApplication(JsonObject dto, JsonObject body) {
        for (String k : new String[]{"name", "platform", "deviceToken", "hardwareId"}) {
            dto.add(k, body.has(k) ? body.get(k) : JsonNull.INSTANCE);
        }
        dto.addProperty("enabled", !body.has("enabled") || body.get("enabled").isJsonNull() || body.get("enabled").getAsBoolean());
    }

    private static JsonObject idAndType(Device d) {
        JsonObject o = new JsonObject();
        o.add("id", d.dto.get("id"));
        o.add("type", d.dto.get("type"));
        return o;
    }

    private Response updateApplication(Device d, JsonObject body) {
        if (!"application".equals(Catalogue.s(d.dto, "type"))) {
            return Response.error(400, "NOT_AN_APPLICATION", "Only applications are updated this way.");
        }
        applyApplication(d.dto, body);
        JsonObject info = new JsonObject();
        for (String k : new String[]{"id", "type", "name", "platform", "deviceToken", "hardwareId", "enabled"}) {
            info.add(k, d.dto.get(k));
        }
        return Response.json(results(info));
    }

    private Response removeDevice(Device d, Account a) {
        devices.remove(d.dto.get("id").getAsString());
        if ("appliance".equals(Catalogue.s(d.dto, "type")) && d.dto.get("isDefault").getAsBoolean()) {
            List<Device> rest = appliances(a);
            if (!rest.isEmpty()) {
                rest.get(0).dto.addProperty("isDefault", true);
            }
        }
        return Response.json(results(idAndType(d)));
    }

    JsonObject userAppliance(Device d) {
        JsonObject type = catalogue.types.get(d.typeKey);
        JsonObject o = new JsonObject();
        o.add("appliance_id", d.dto.get("id"));
        o.add("model", d.dto.get("model"));
        o.add("name", d.dto.get("name"));
        o.add("appliance_type_identifier", type.get("identifier"));
        o.add("appliance_vendor_identifier", d.dto.get("vendor"));
        o.addProperty("image", Catalogue.img("appliancetype", d.typeKey));
        o.add("is_premium", type.get("premium"));
        o.add("is_default", d.dto.get("isDefault"));
        o.add("is_wifi_enabled", type.get("wifi"));
        o.addProperty("vendor_uri", Catalogue.uri("brand", Catalogue.s(type, "brand")));
        o.addProperty("appliance_type_uri", Catalogue.uri("appliancetype", d.typeKey));
        return o;
    }

    private Response applianceHome(Request req, Account a) {
        boolean all = "true".equalsIgnoreCase(req.q("show_unavailable_brands"));
        JsonArray brands = new JsonArray();
        for (JsonObject b : catalogue.brands.values()) {
            if (all || b.get("available").getAsBoolean()) {
                brands.add(catalogue.brand(b, a.linkedVendors.contains(Catalogue.s(b, "vendor"))));
            }
        }
        JsonArray mine = new JsonArray();
        appliances(a).forEach(d -> mine.add(userAppliance(d)));
        JsonObject info = new JsonObject();
        info.add("pages", catalogue.tutorialPages(catalogue.data.getAsJsonArray("appliance_tutorial"), "appliances"));
        JsonObject o = new JsonObject();
        o.add("brands", brands);
        o.add("info", info);
        o.add("user_appliances", mine);
        return Response.json(o);
    }

    private Response brandHome(Request req, Account a) {
        JsonObject b = catalogue.brands.get(Catalogue.key(req.q("brand_uri")));
        if (b == null) {
            return Response.error(404, "BRAND_NOT_FOUND", "No brand " + req.q("brand_uri"));
        }
        String key = Catalogue.s(b, "key");
        JsonObject labels = b.getAsJsonObject("labels");
        JsonObject display = new JsonObject();
        display.add("Vendor_Meal_Subgroups", labels.get("subgroups"));
        display.add("Vendor_Media_Accessories", labels.get("accessories"));
        display.add("Vendor_Media_Articles", labels.get("articles"));
        display.add("Vendor_Premium_Meals", labels.get("premium"));
        display.add("Vendor_Recommended_Meals", labels.get("recommended"));
        JsonArray premium = new JsonArray();
        JsonArray recommended = new JsonArray();
        JsonArray subgroups = new JsonArray();
        Set<JsonObject> seen = new LinkedHashSet<>();
        for (JsonObject sg : catalogue.subgroups.values()) {
            if (key.equals(Catalogue.s(sg, "brand"))) {
                subgroups.add(subgroupDto(sg, 0, 50, a));
                for (JsonObject meal : catalogue.mealsOf(sg)) {
                    if (seen.add(meal)) {
                        (meal.get("premium").getAsBoolean() ? premium : recommended).add(overview(meal, a));
                    }
                }
            }
        }
        JsonArray mine = new JsonArray();
        for (Device d : appliances(a)) {
            if (Catalogue.s(d.dto, "vendor").equalsIgnoreCase(Catalogue.s(b, "vendor"))) {
                mine.add(userAppliance(d));
            }
        }
        JsonObject o = new JsonObject();
        o.add("brand", catalogue.brand(b, a.linkedVendors.contains(Catalogue.s(b, "vendor"))));
        o.add("display_labels", display);
        o.add("premium_meals", premium);
        o.add("recommended_meals", recommended);
        o.add("subgroups", subgroups);
        o.add("user_appliances", mine);
        return Response.json(o);
    }

    /** POST cook/oauth: 303 to the vendor's sign-in page, which links the vendor account. */
    private Response oauthStart(JsonObject body, Account a) {
        JsonObject b = catalogue.brandByVendor(String.valueOf(Catalogue.s(body, "vendor")));
        if (b == null) {
            return Response.error(404, "VENDOR_NOT_FOUND", "No vendor " + Catalogue.s(body, "vendor"));
        }
        String state = UUID.randomUUID().toString();
        oauthStates.put(state, new String[]{a.sub, Catalogue.s(b, "key")});
        return Response.redirect(303, StubServer.BASE + "/vendor/" + Catalogue.s(b, "key") + "/login?state=" + state);
    }

    /** The vendor's sign-in page (/vendor/<brand>/login) and its answer (/vendor/<brand>/authorize). */
    private Response vendorPage(Request req) {
        String[] seg = req.path.split("/");
        JsonObject b = seg.length == 4 ? catalogue.brands.get(seg[2]) : null;
        String[] owner = oauthStates.get(req.q("state"));
        if (b == null || owner == null || !owner[1].equals(seg[2])) {
            return Response.html(400, Pages.page("Sign-in error", "This sign-in link is not valid."));
        }
        if (seg[3].equals("login")) {
            return Response.html(200, Pages.vendorLogin(Catalogue.s(b, "name"), "/vendor/" + seg[2] + "/authorize?state=" + req.q("state")));
        }
        if (!seg[3].equals("authorize")) {
            return Response.html(404, Pages.page("Not found", req.path));
        }
        oauthStates.remove(req.q("state"));
        boolean allow = "true".equalsIgnoreCase(req.q("allow"));
        String vendor = Catalogue.s(b, "vendor");
        if (allow) {
            Account a = accounts.get(owner[0]);
            a.linkedVendors.add(vendor);
            for (JsonObject model : catalogue.models) {
                JsonObject type = catalogue.types.get(Catalogue.s(model, "type"));
                boolean have = appliances(a).stream().anyMatch(d -> Catalogue.s(model, "model").equals(Catalogue.s(d.dto, "model")));
                if (vendor.equalsIgnoreCase(Catalogue.s(model, "vendor")) && type.get("wifi").getAsBoolean() && !have) {
                    addAppliance(a, type, Catalogue.s(model, "model"));
                }
            }
        }
        return Response.redirect(302, "innitmealbuilder://appliances?page=myAppliances&vendor=" + vendor + "&success=" + allow);
    }

    private Response unlinkVendor(String vendor, Account a) {
        JsonObject b = vendor == null ? null : catalogue.brandByVendor(vendor);
        if (b == null) {
            return Response.error(404, "VENDOR_NOT_FOUND", "No vendor " + vendor);
        }
        String v = Catalogue.s(b, "vendor");
        a.linkedVendors.remove(v);
        int removed = 0;
        for (Device d : appliances(a)) {
            if (v.equalsIgnoreCase(Catalogue.s(d.dto, "vendor")) && d.dto.get("isWifiEnabled").getAsBoolean()) {
                removeDevice(d, a);
                removed++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        o.addProperty("vendor", v);
        o.addProperty("removed", removed);
        return Response.json(o);
    }

    // ---------------------------------------------------------------------------------------
    // Appliance registration by product number

    private JsonObject model(String vendor, String number) {
        for (JsonObject m : catalogue.models) {
            JsonObject brand = catalogue.brandByVendor(String.valueOf(vendor));
            boolean sameVendor = brand != null && Catalogue.s(brand, "vendor").equalsIgnoreCase(Catalogue.s(m, "vendor"));
            if (sameVendor && (Catalogue.s(m, "pnc").equals(number) || Catalogue.s(m, "model").equalsIgnoreCase(String.valueOf(number)))) {
                return m;
            }
        }
        return null;
    }

    /** Segments a to g (top, upper right, lower right, bottom, lower left, upper left, middle) lit for 0 to 9. */
    private static final int[] SEVEN_SEGMENTS = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};
    /** Where each segment crosses its digit's cell, as fractions of the cell's width and height. */
    private static final double[][] SEGMENT_POINTS = {{.5, .1}, {.8, .3}, {.8, .7}, {.5, .9}, {.2, .7}, {.2, .3}, {.5, .5}};

    /** The plate's number as printed: nine seven-segment digits, dark on light, side by side across the picture. */
    static String readPlateDigits(byte[] picture) {
        BufferedImage img;
        try {
            img = ImageIO.read(new ByteArrayInputStream(picture));
        } catch (IOException e) {
            return null;
        }
        if (img == null || img.getWidth() < 9) {
            return null;
        }
        StringBuilder digits = new StringBuilder();
        double cell = img.getWidth() / 9.0;
        for (int i = 0; i < 9; i++) {
            int lit = 0;
            for (int s = 0; s < 7; s++) {
                int rgb = img.getRGB((int) ((i + SEGMENT_POINTS[s][0]) * cell), (int) (SEGMENT_POINTS[s][1] * img.getHeight()));
                if (((rgb >> 16 & 0xff) + (rgb >> 8 & 0xff) + (rgb & 0xff)) / 3 < 128) {
                    lit |= 1 << s;
                }
            }
            int digit = 0;
            while (digit < 10 && SEVEN_SEGMENTS[digit] != lit) {
                digit++;
            }
            if (digit == 10) {
                return null;
            }
            digits.append(digit);
        }
        return digits.toString();
    }

    /**
     * Reads the product number off the plate picture: a 9-digit run in the image's bytes, or the
     * seven-segment digits in its pixels, that names a known model.
     */
    private Response ratingPlate(Request req) {
        Map<String, Multipart.Part> parts = Multipart.parse(req);
        Multipart.Part vendor = parts.get("vendor");
        Multipart.Part image = parts.get("image");
        if (vendor == null || image == null) {
            return Response.error(400, "BAD_REQUEST", "vendor and image parts are required.");
        }
        Matcher digits = Pattern.compile("(?<![0-9])[0-9]{9}(?![0-9])")
                .matcher(new String(image.body, StandardCharsets.ISO_8859_1));
        List<String> read = new ArrayList<>();
        while (digits.find()) {
            read.add(digits.group());
        }
        read.add(readPlateDigits(image.body));
        for (String number : read) {
            JsonObject m = number == null ? null : model(new String(vendor.body, StandardCharsets.UTF_8).trim(), number);
            if (m != null) {
                JsonObject o = new JsonObject();
                o.add("model", m.get("pnc"));
                return Response.json(o);
            }
        }
        return Response.error(404, "TRANSCRIPTION_FAILURE", "No product number could be read from the picture.");
    }

    private Response applianceDetail(Request req) {
        JsonObject m = model(req.q("vendor"), req.q("model"));
        if (m == null) {
            return Response.error(404, "MODEL_NOT_FOUND", "No " + req.q("vendor") + " appliance " + req.q("model"));
        }
        JsonObject o = new JsonObject();
        o.add("model", m.get("pnc"));
        o.add("marketingModel", m.get("model"));
        o.addProperty("image", Catalogue.img("appliancetype", Catalogue.s(m, "type")));
        return Response.json(o);
    }

    private Response registerAppliance(JsonObject body, Account a) {
        JsonObject m = model(Catalogue.s(body, "brand"), Catalogue.s(body, "pnc"));
        if (m == null) {
            return Response.error(400, "UNKNOWN_PRODUCT_NUMBER", "No " + Catalogue.s(body, "brand") + " appliance " + Catalogue.s(body, "pnc"));
        }
        body.addProperty("owner", a.sub);
        registrations.add(body);
        // The registered appliance joins the user's appliances (the app then announces it as added).
        if (appliances(a).stream().noneMatch(d -> Catalogue.s(m, "model").equals(Catalogue.s(d.dto, "model")))) {
            addAppliance(a, catalogue.types.get(Catalogue.s(m, "type")), Catalogue.s(m, "model"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        return Response.json(o);
    }

    // ---------------------------------------------------------------------------------------
    // Oven camera

    private Response requestOvenImage(JsonObject body, Account a) {
        Device d = device(Catalogue.s(body, "applianceUuid"), a);
        if (d == null) {
            return Response.error(404, "DEVICE_NOT_FOUND", "No appliance " + Catalogue.s(body, "applianceUuid"));
        }
        if (!Catalogue.s(d.dto, "cookModes").contains("camera")) {
            return Response.error(400, "CAMERA_NOT_SUPPORTED", "This appliance has no camera.");
        }
        List<JsonObject> list = ovenImages.computeIfAbsent(Catalogue.s(d.dto, "id"), k -> new ArrayList<>());
        long now = System.currentTimeMillis();
        String name = Catalogue.s(d.dto, "id") + "-" + (list.size() + 1);
        JsonObject img = new JsonObject();
        img.addProperty("imageURL", StubServer.BASE + "/img/oven/" + name + ".jpg");
        img.addProperty("hash", sha1(name + now));
        img.addProperty("cDate", iso(now));
        list.add(0, img);
        return Response.json(new JsonObject());
    }

    private Response ovenImage(Request req, Account a) {
        Device d = device(req.q("deviceId"), a);
        List<JsonObject> list = d == null ? null : ovenImages.get(Catalogue.s(d.dto, "id"));
        if (list == null || list.isEmpty()) {
            return Response.error(404, "NO_OVEN_IMAGE", "No picture has been taken for " + req.q("deviceId"));
        }
        JsonArray results = new JsonArray();
        list.forEach(results::add);
        JsonObject o = new JsonObject();
        o.add("results", results);
        return Response.json(o);
    }

    // ---------------------------------------------------------------------------------------
    // Websocket

    void websocket(Request req, Socket socket, InputStream in, OutputStream out) throws IOException {
        Matcher m = Pattern.compile("/v1/cook/cloud-cook/([0-9]+)/status").matcher(req.path);
        Cooking.Session session = null;
        synchronized (this) {
            String sub = signIn.subjectOf(req.header("authorization"));
            if (m.matches() && sub != null) {
                session = cooking.sessions.get(Integer.parseInt(m.group(1)));
                if (session != null && !session.owner.equals(sub)) {
                    session = null;
                }
            }
            if (!m.matches() || sub == null || session == null) {
                Response r = sub == null ? Response.error(401, "UNAUTHORIZED", "Missing, unknown or expired token.")
                        : Response.error(404, "COOK_SESSION_NOT_FOUND", "No cook session for " + req.path);
                r.write(out, false);
                return;
            }
        }
        System.out.println("websocket " + req.path);
        new WebSocket(socket, in, out, req.header("sec-websocket-key")).run(this, session);
    }

    // ---------------------------------------------------------------------------------------

    static JsonObject results(JsonElement item) {
        JsonArray list = new JsonArray();
        if (item.isJsonArray()) {
            list = item.getAsJsonArray();
        } else {
            list.add(item);
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        o.add("results", list);
        o.addProperty("numEntries", list.size());
        return o;
    }

    private static JsonObject success(int id) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("id", id);
        return o;
    }

    /** UTC "yyyy-MM-dd'T'HH:mm:ss'Z'", the form the app parses. */
    static String iso(long millis) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC).format(Instant.ofEpochMilli(millis));
    }

    private static final DateTimeFormatter[] TIME_FORMATS = {
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ"),
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ"),
            DateTimeFormatter.ISO_OFFSET_DATE_TIME,
    };

    /** Milliseconds of an ISO-8601 time as the app sends it (with 'Z' or an offset), or -1. */
    static long parseTime(String s) {
        if (s == null || s.isEmpty()) {
            return -1;
        }
        for (DateTimeFormatter f : TIME_FORMATS) {
            try {
                return OffsetDateTime.parse(s, f).toInstant().toEpochMilli();
            } catch (RuntimeException ignored) {
                // try the next form
            }
        }
        try {
            String t = s.endsWith("Z") && s.length() == 17 ? s.replace("Z", ":00Z") : s;
            return Instant.parse(t).toEpochMilli();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static Integer parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String sha1(String s) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
