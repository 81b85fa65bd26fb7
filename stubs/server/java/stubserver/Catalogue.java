// Stand-in for the app's backend (stubs/): the catalogue read from data.json (meals, foods,
// groups, brands, appliance models, cook programs, preferences, how-tos, app config), with the
// builders that turn it into the JSON shapes of the app's response classes.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class Catalogue {

    final JsonObject data;
    final Map<String, JsonObject> meals = new LinkedHashMap<>();
    final Map<String, JsonObject> foods = new LinkedHashMap<>();
    final Map<String, JsonObject> foodTypes = new LinkedHashMap<>();
    final Map<String, JsonObject> nutrients = new LinkedHashMap<>();
    final Map<String, JsonObject> subgroups = new LinkedHashMap<>();
    final Map<String, JsonObject> groups = new LinkedHashMap<>();
    final Map<String, JsonObject> brands = new LinkedHashMap<>();
    final Map<String, JsonObject> types = new LinkedHashMap<>();
    final Map<String, JsonObject> programs = new LinkedHashMap<>();
    final Map<String, JsonObject> howtos = new LinkedHashMap<>();
    final List<JsonObject> models = new ArrayList<>();
    final List<JsonObject> preferenceItems = new ArrayList<>();

    Catalogue(JsonObject data) {
        this.data = data;
        index(data.getAsJsonArray("meals"), meals);
        data.getAsJsonObject("foods").entrySet().forEach(e -> foods.put(e.getKey(), e.getValue().getAsJsonObject()));
        index(data.getAsJsonArray("food_types"), foodTypes);
        index(data.getAsJsonArray("nutrients"), nutrients);
        index(data.getAsJsonArray("subgroups"), subgroups);
        index(data.getAsJsonArray("groups"), groups);
        index(data.getAsJsonArray("brands"), brands);
        index(data.getAsJsonArray("howtos"), howtos);
        for (JsonObject b : brands.values()) {
            for (JsonElement t : b.getAsJsonArray("types")) {
                t.getAsJsonObject().addProperty("brand", b.get("key").getAsString());
                types.put(s(t.getAsJsonObject(), "key"), t.getAsJsonObject());
            }
        }
        for (JsonElement p : data.getAsJsonArray("cook_programs")) {
            programs.put(s(p.getAsJsonObject(), "id"), p.getAsJsonObject());
        }
        data.getAsJsonArray("appliance_models").forEach(m -> models.add(m.getAsJsonObject()));
        for (String kind : new String[]{"diets", "allergies", "dislikes"}) {
            for (JsonElement p : data.getAsJsonObject("preferences").getAsJsonArray(kind)) {
                p.getAsJsonObject().addProperty("kind", kind);
                preferenceItems.add(p.getAsJsonObject());
            }
        }
    }

    private static void index(JsonArray list, Map<String, JsonObject> into) {
        for (JsonElement e : list) {
            into.put(e.getAsJsonObject().get("key").getAsString(), e.getAsJsonObject());
        }
    }

    // ---------------------------------------------------------------------------------------
    // URIs and image URLs

    static String uri(String kind, String key) {
        return StubServer.BASE + "/" + kind + "#" + key;
    }

    /** The key of a catalogue URI (what follows '#'), or the text itself. */
    static String key(String uri) {
        return uri == null ? null : uri.substring(uri.indexOf('#') + 1);
    }

    static String img(String kind, String key) {
        return StubServer.BASE + "/img/" + kind + "/" + key + ".png";
    }

    JsonObject meal(String uri) {
        return uri == null ? null : meals.get(key(uri));
    }

    JsonObject brandByVendor(String vendor) {
        for (JsonObject b : brands.values()) {
            if (s(b, "vendor").equalsIgnoreCase(vendor) || s(b, "name").equalsIgnoreCase(vendor)
                    || s(b, "key").equalsIgnoreCase(vendor)) {
                return b;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------
    // Meals

    /** The Meal fields that do not depend on who asks (liked, event and appliances are added later). */
    JsonObject overview(JsonObject m) {
        JsonObject o = new JsonObject();
        String key = s(m, "key");
        JsonObject program = program(m);
        o.addProperty("attribution", s(m, "attribution"));
        o.addProperty("is_customizable", m.has("components") || m.has("variant_of"));
        o.addProperty("uri", uri("meal", key));
        o.addProperty("image", img("meal", key));
        o.addProperty("name", s(m, "name"));
        o.addProperty("title", s(m, "name"));
        o.addProperty("subtitle", s(m, "subtitle"));
        o.addProperty("calories", fmt(m.getAsJsonObject("nutrients").get("energy-kcal").getAsDouble()));
        o.addProperty("num_ingredients", String.valueOf(m.getAsJsonArray("ingredients").size()));
        o.addProperty("total_time", s(m, "total_time"));
        o.addProperty("liked", false);
        o.add("event", JsonNull.INSTANCE);
        o.add("external_provider", JsonNull.INSTANCE);
        o.add("allergies", preferencesOf(m, "allergies"));
        o.add("diets", preferencesOf(m, "diets"));
        o.add("dislikes", preferencesOf(m, "dislikes"));
        o.addProperty("is_default_plate_up_image", false);
        o.add("available_serving_sizes", m.get("servings"));
        o.addProperty("num_servings", i(m, "default_servings"));
        o.addProperty("default_serving_size", i(m, "default_servings"));
        o.addProperty("is_premium", m.get("premium").getAsBoolean());
        o.addProperty("id", key);
        o.addProperty("is_acp", program != null && program.has("inputs"));
        o.addProperty("rectangle_image", StubServer.BASE + "/img/meal/" + key + "-wide.jpg");
        o.add("supported_user_appliances", new JsonArray());
        return o;
    }

    /** The DetailResponse fields for a serving count (ingredient amounts are scaled to it). */
    JsonObject detail(JsonObject m, int servings) {
        JsonObject o = overview(m);
        String key = s(m, "key");
        o.addProperty("num_servings", servings);
        double factor = (double) servings / i(m, "default_servings");
        JsonArray ingredients = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("ingredients")) {
            ingredients.add(ingredient(e.getAsJsonObject(), factor));
        }
        o.add("ingredients", ingredients);
        JsonArray ns = new JsonArray();
        JsonObject values = m.getAsJsonObject("nutrients");
        for (JsonObject n : nutrients.values()) {
            if (!values.has(s(n, "key"))) {
                continue;
            }
            double v = values.get(s(n, "key")).getAsDouble();
            JsonObject dto = new JsonObject();
            dto.add("personalized_nutrients", new JsonArray());
            dto.addProperty("name", s(n, "name"));
            dto.addProperty("child", n.has("child") && n.get("child").getAsBoolean());
            dto.addProperty("dvp", Math.round(v * 100 / n.get("daily").getAsDouble()) + "%");
            dto.add("amount", amount(v, s(n, "unit")));
            dto.addProperty("uri", uri("nutrient", s(n, "key")));
            dto.add("image", JsonNull.INSTANCE);
            ns.add(dto);
        }
        o.add("nutrients", ns);
        JsonArray tasks = new JsonArray();
        Duration offset = Duration.ZERO;
        int n = 0;
        for (JsonElement e : m.getAsJsonArray("steps")) {
            JsonObject step = e.getAsJsonObject();
            n++;
            JsonObject track = new JsonObject();
            track.addProperty("image", img("step", key + "-" + n));
            JsonArray stepIngredients = new JsonArray();
            if (step.has("ingredients")) {
                for (JsonElement f : step.getAsJsonArray("ingredients")) {
                    for (JsonElement in : m.getAsJsonArray("ingredients")) {
                        if (s(in.getAsJsonObject(), "food").equals(f.getAsString())) {
                            stepIngredients.add(ingredient(in.getAsJsonObject(), factor));
                        }
                    }
                }
            }
            track.add("ingredients", stepIngredients);
            JsonArray instructions = new JsonArray();
            for (JsonElement ie : step.getAsJsonArray("instructions")) {
                JsonObject ins = new JsonObject();
                JsonArray bindings = new JsonArray();
                if (ie.isJsonObject()) {
                    JsonObject timer = new JsonObject();
                    timer.addProperty("type", "TIMER");
                    timer.addProperty("text", s(ie.getAsJsonObject(), "timer"));
                    JsonObject parameters = new JsonObject();
                    parameters.addProperty("duration", s(ie.getAsJsonObject(), "duration"));
                    timer.add("parameters", parameters);
                    bindings.add(timer);
                    ins.addProperty("user_instruction", s(ie.getAsJsonObject(), "text"));
                } else {
                    ins.addProperty("user_instruction", ie.getAsString());
                }
                ins.add("bindings", bindings);
                ins.add("icon_image", JsonNull.INSTANCE);
                instructions.add(ins);
            }
            track.add("instructions", instructions);
            track.addProperty("start_time_offset", offset.toString());
            track.addProperty("subtitle", s(m, "name"));
            track.addProperty("thumbnail_image", img("step", key + "-" + n));
            track.addProperty("title", s(step, "title"));
            track.addProperty("total_time", s(step, "time"));
            track.addProperty("uri", trackUri(key, n));
            if (step.has("video")) {
                track.addProperty("video", StubServer.BASE + "/video/step/" + key + "-" + n + ".mp4");
            } else {
                track.add("video", JsonNull.INSTANCE);
            }
            JsonObject container = new JsonObject();
            container.addProperty("start_time_offset", offset.toString());
            container.add("task", track);
            tasks.add(container);
            offset = offset.plus(Duration.parse(s(step, "time")));
        }
        o.add("tasks", tasks);
        JsonObject program = program(m);
        if (program != null) {
            JsonObject cp = new JsonObject();
            JsonArray actions = new JsonArray();
            int index = 0;
            for (JsonElement se : program.getAsJsonArray("sequences")) {
                JsonObject seq = se.getAsJsonObject();
                JsonObject notification = new JsonObject();
                notification.addProperty("category", "COOKING");
                notification.addProperty("in_app_body", s(seq, "in_app_body"));
                notification.addProperty("out_app_body", s(seq, "out_app_body"));
                notification.addProperty("sequence_number", index++);
                notification.addProperty("status", s(seq, "prompt"));
                notification.addProperty("title", s(seq, "title"));
                JsonObject action = new JsonObject();
                action.add("notification", notification);
                action.addProperty("meal_task", trackUri(key, i(seq, "step")));
                actions.add(action);
            }
            cp.add("cook_actions", actions);
            cp.addProperty("cook_program_id", s(program, "id"));
            cp.addProperty("cook_program_version", i(program, "version"));
            o.add("cook_program", cp);
        }
        o.addProperty("is_compatible_with_user_default_appliance", false);
        return o;
    }

    static String trackUri(String mealKey, int step) {
        return uri("track", mealKey + "-" + step);
    }

    JsonObject program(JsonObject m) {
        return m.has("cook_program") ? programs.get(s(m, "cook_program")) : null;
    }

    private JsonObject ingredient(JsonObject in, double factor) {
        String food = s(in, "food");
        JsonObject f = foods.get(food);
        JsonObject o = new JsonObject();
        o.add("amount", amount(in.get("quantity").getAsDouble() * factor, s(in, "unit")));
        o.add("group", JsonNull.INSTANCE);
        o.addProperty("image", img("food", food));
        o.addProperty("modifier", s(in, "modifier"));
        o.addProperty("name", s(f, "name"));
        o.addProperty("type", s(foodTypes.get(s(f, "type")), "name"));
        o.addProperty("uri", uri("food", food));
        return o;
    }

    /** Amount{abbreviation, display_abbreviation, display_quantity, quantity}. */
    static JsonObject amount(double quantity, String unit) {
        JsonObject a = new JsonObject();
        String abbreviation = "piece".equals(unit) ? "" : unit;
        a.addProperty("abbreviation", abbreviation);
        boolean plural = quantity != 1 && ("clove".equals(unit) || "pinch".equals(unit));
        a.addProperty("display_abbreviation", plural ? abbreviation + (unit.endsWith("h") ? "es" : "s") : abbreviation);
        a.addProperty("display_quantity", fmt(quantity));
        a.addProperty("quantity", fmt(quantity));
        return a;
    }

    /** The meal's tags: the union of its foods' tags. */
    List<String> tags(JsonObject m) {
        List<String> tags = new ArrayList<>();
        for (JsonElement e : m.getAsJsonArray("ingredients")) {
            JsonObject f = foods.get(s(e.getAsJsonObject(), "food"));
            if (f.has("tags")) {
                for (JsonElement t : f.getAsJsonArray("tags")) {
                    if (!tags.contains(t.getAsString())) {
                        tags.add(t.getAsString());
                    }
                }
            }
        }
        return tags;
    }

    /** Whether a meal matches a preference item: has the allergen/disliked food, or fits the diet. */
    boolean matches(JsonObject m, JsonObject pref) {
        List<String> tags = tags(m);
        if (pref.has("tag")) {
            return tags.contains(s(pref, "tag"));
        }
        if (pref.has("excludes")) {
            for (JsonElement t : pref.getAsJsonArray("excludes")) {
                if (tags.contains(t.getAsString())) {
                    return false;
                }
            }
        }
        if (pref.has("max")) {
            for (Map.Entry<String, JsonElement> e : pref.getAsJsonObject("max").entrySet()) {
                JsonElement v = m.getAsJsonObject("nutrients").get(e.getKey());
                if (v == null || v.getAsDouble() > e.getValue().getAsDouble()) {
                    return false;
                }
            }
        }
        return true;
    }

    private JsonArray preferencesOf(JsonObject m, String kind) {
        JsonArray list = new JsonArray();
        for (JsonObject p : preferenceItems) {
            if (s(p, "kind").equals(kind) && matches(m, p)) {
                list.add(preferenceItem(p));
            }
        }
        return list;
    }

    static JsonObject preferenceItem(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", i(p, "id"));
        o.addProperty("name", s(p, "name"));
        o.addProperty("uri", uri("preference", s(p, "key")));
        o.addProperty("image", img("preference", s(p, "key")));
        o.addProperty("selected", false);
        return o;
    }

    JsonObject allPreferences() {
        JsonObject o = new JsonObject();
        for (String kind : new String[]{"allergies", "diets", "dislikes"}) {
            JsonArray list = new JsonArray();
            for (JsonObject p : preferenceItems) {
                if (s(p, "kind").equals(kind)) {
                    list.add(preferenceItem(p));
                }
            }
            o.add(kind, list);
        }
        return o;
    }

    // ---------------------------------------------------------------------------------------
    // Groups, cards, brands, config

    List<JsonObject> mealsOf(JsonObject subgroup) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : subgroup.getAsJsonArray("meals")) {
            list.add(meals.get(e.getAsString()));
        }
        return list;
    }

    JsonObject appConfig() {
        JsonObject c = data.getAsJsonObject("app_config");
        JsonObject o = new JsonObject();
        o.add("cloudfront_url", c.get("cloudfront_url"));
        o.add("image_buckets", c.get("image_buckets"));
        o.add("video_buckets", c.get("video_buckets"));
        JsonArray order = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("home_screen_display_order")) {
            String item = e.getAsString();
            int colon = item.indexOf(':');
            order.add(colon < 0 ? item : uri(item.substring(0, colon), item.substring(colon + 1)));
        }
        o.add("home_screen_display_order", order);
        JsonArray list = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("nutrient_list")) {
            JsonObject n = e.getAsJsonObject();
            JsonObject dto = new JsonObject();
            if (n.has("nested")) {
                JsonArray nested = new JsonArray();
                for (JsonElement k : n.getAsJsonArray("nested")) {
                    JsonObject child = new JsonObject();
                    child.addProperty("show_description", false);
                    child.addProperty("uri", uri("nutrient", k.getAsString()));
                    nested.add(child);
                }
                dto.add("nutrient_list", nested);
            }
            dto.add("show_description", n.get("show_description"));
            dto.addProperty("uri", uri("nutrient", s(n, "nutrient")));
            list.add(dto);
        }
        o.add("nutrient_list", list);
        JsonArray retail = new JsonArray();
        for (JsonObject t : foodTypes.values()) {
            retail.add(uri("foodtype", s(t, "key")));
        }
        o.add("retail_type_display_order", retail);
        return o;
    }

    /** The marketing cards written in the language asked for (an Accept-Language such as "en-GB"). */
    JsonArray heroCards(String acceptLanguage) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("hero_cards")) {
            JsonObject c = e.getAsJsonObject();
            if (acceptLanguage != null && !acceptLanguage.startsWith(s(c, "language"))) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.add("card_type", c.get("card_type"));
            o.add("title", c.get("title"));
            o.add("subtitle", c.get("subtitle"));
            o.add("video", JsonNull.INSTANCE);
            if (c.has("meal")) {
                o.addProperty("uri", uri("meal", s(c, "meal")));
                o.addProperty("image", img("meal", s(c, "meal")));
            } else if (c.has("subgroup")) {
                o.addProperty("uri", uri("mealsubgroup", s(c, "subgroup")));
                o.addProperty("image", img("mealsubgroup", s(c, "subgroup")));
            } else {
                o.addProperty("url", StubServer.BASE + "/web/" + s(c, "page"));
                o.addProperty("image", img("card", s(c, "page").replace('/', '-')));
            }
            list.add(o);
        }
        return list;
    }

    JsonObject howto(JsonObject h) {
        JsonObject o = new JsonObject();
        o.addProperty("image", img("howto", s(h, "key")));
        o.addProperty("name", s(h, "name"));
        o.addProperty("uri", uri("howto", s(h, "key")));
        return o;
    }

    JsonObject brand(JsonObject b, boolean connected) {
        String key = s(b, "key");
        JsonObject o = new JsonObject();
        JsonArray accessories = new JsonArray();
        for (JsonElement e : b.getAsJsonArray("accessories")) {
            JsonObject a = e.getAsJsonObject();
            String page = key + "/" + slug(s(a, "title"));
            JsonObject dto = new JsonObject();
            dto.add("title", a.get("title"));
            dto.addProperty("image", img("accessory", page.replace('/', '-')));
            dto.addProperty("web_url", StubServer.BASE + "/web/accessories/" + page);
            dto.add("category", a.get("category"));
            accessories.add(dto);
        }
        o.add("accessories", accessories);
        JsonArray articles = new JsonArray();
        for (JsonElement e : b.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            String page = key + "/" + slug(s(a, "title"));
            JsonObject dto = new JsonObject();
            dto.add("title", a.get("title"));
            dto.add("subtitle", a.get("subtitle"));
            dto.addProperty("image", img("article", page.replace('/', '-')));
            dto.addProperty("web_url", StubServer.BASE + "/web/articles/" + page);
            dto.add("category", a.get("category"));
            articles.add(dto);
        }
        o.add("articles", articles);
        o.add("appliance_vendor_identifier", b.get("vendor"));
        o.addProperty("uri", uri("brand", key));
        o.add("name", b.get("name"));
        o.addProperty("image", img("brand", key));
        o.addProperty("logo_image", img("brand", key + "-logo"));
        JsonArray list = new JsonArray();
        for (JsonElement e : b.getAsJsonArray("types")) {
            list.add(applianceType(e.getAsJsonObject()));
        }
        o.add("supported_appliance_types", list);
        o.add("is_available", b.get("available"));
        o.addProperty("connected", connected);
        return o;
    }

    JsonObject applianceType(JsonObject t) {
        String key = s(t, "key");
        JsonObject o = new JsonObject();
        o.add("appliance_type_identifier", t.get("identifier"));
        o.addProperty("uri", uri("appliancetype", key));
        o.addProperty("icon_image", img("appliancetype", key + "-icon"));
        o.addProperty("image", img("appliancetype", key));
        o.add("is_premium", t.get("premium"));
        o.add("is_wifi_enabled", t.get("wifi"));
        o.add("name", t.get("name"));
        if (t.has("tutorial")) {
            JsonObject tutorial = new JsonObject();
            tutorial.add("pages", tutorialPages(t.getAsJsonArray("tutorial"), key));
            o.add("tutorial", tutorial);
        }
        return o;
    }

    JsonArray tutorialPages(JsonArray pages, String prefix) {
        JsonArray list = new JsonArray();
        int n = 0;
        for (JsonElement e : pages) {
            JsonObject p = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("image", img("tutorial", prefix + "-" + ++n));
            o.add("instruction", p.get("instruction"));
            o.add("title", p.get("title"));
            JsonArray links = new JsonArray();
            if (p.has("links")) {
                for (JsonElement l : p.getAsJsonArray("links")) {
                    JsonObject link = new JsonObject();
                    link.add("text", l.getAsJsonObject().get("text"));
                    link.addProperty("url_android", StubServer.BASE + "/web/" + s(l.getAsJsonObject(), "page"));
                    links.add(link);
                }
            }
            o.add("links", links);
            list.add(o);
        }
        return list;
    }

    // ---------------------------------------------------------------------------------------

    static String s(JsonObject o, String name) {
        return o != null && o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    static int i(JsonObject o, String name) {
        return o.get(name).getAsInt();
    }

    /** 4 -> "4", 1.5 -> "1.5", 0.333 -> "0.33". */
    static String fmt(double v) {
        if (Math.abs(v - Math.rint(v)) < 1e-9) {
            return String.valueOf((long) Math.rint(v));
        }
        String s = String.format(Locale.ROOT, "%.2f", v);
        return s.replaceAll("0+$", "").replaceAll("\\.$", "");
    }

    static String slug(String s) {
        return s.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", "");
    }
}
