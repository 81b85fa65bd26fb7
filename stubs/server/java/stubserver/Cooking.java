// Stand-in for the app's backend (stubs/): cloud-cook sessions on a connected oven. There is no
// oven: a session's state (sequence, time left, cavity temperature) is computed from the cook
// program in data.json, the inputs and directives the app sent, and the time since they came.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Backend.Account;
import stubserver.Backend.Device;
import stubserver.StubServer.Request;
import stubserver.StubServer.Response;

class Cooking {

    /** Room temperature, and how fast the cavity heats and cools (degrees C per second). */
    static final double ROOM = 20;
    static final double HEAT_RATE = 3;
    static final double COOL_RATE = 1;

    static class Session {
        int id;
        String owner;
        String accountId;
        String applicationId;
        String deviceId;
        String vendor;
        String model;
        JsonObject program;
        JsonArray notifications;
        double weight = -1;
        int seq;
        long seqStart;
        long seqEnd;
        double seqStartTemp = ROOM;
        final List<Integer> startedIds = new ArrayList<>();
        final List<Integer> completedIds = new ArrayList<>();
        Long endTime;
        String state = "running";
    }

    final Map<Integer, Session> sessions = new LinkedHashMap<>();
    private final Backend backend;
    private final long created = System.currentTimeMillis();
    private int nextId = 1;

    Cooking(Backend backend) {
        this.backend = backend;
    }

    /** GET cook/cook-program?id&version&vendor&model */
    Response program(Request req) {
        JsonObject p = backend.catalogue.programs.get(String.valueOf(req.q("id")));
        if (p == null || req.qi("version", Catalogue.i(p, "version")) != Catalogue.i(p, "version")
                || (req.q("vendor") != null && !supports(p, req.q("vendor")))) {
            return Response.error(404, "COOK_PROGRAM_NOT_FOUND",
                    "No cook program " + req.q("id") + " v" + req.q("version") + " for " + req.q("vendor") + " " + req.q("model"));
        }
        JsonArray sequences = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("sequences")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("cookSequenceID", s.get("id"));
            o.add("runtime", s.get("runtime"));
            o.add("prompt", s.get("prompt"));
            sequences.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("cookSequences", sequences);
        data.add("requiredInputs", p.has("inputs") ? p.get("inputs") : new JsonArray());
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.add("id", p.get("id"));
        o.add("name", p.get("name"));
        o.addProperty("vendor", req.q("vendor"));
        o.addProperty("model", req.q("model"));
        o.addProperty("status", "ACTIVE");
        o.addProperty("createDate", created);
        o.addProperty("updateDate", created);
        return Response.json(o);
    }

    /** POST cook/cloud-cook (header X-Innit-DeviceId): starts the program on the user's connected oven. */
    Response start(Request req, Account a) {
        JsonObject body = req.json();
        Device oven = backend.device(Catalogue.s(body, "deviceId"), a);
        Device app = backend.device(req.header("x-innit-deviceid"), a);
        if (oven == null || !"appliance".equals(Catalogue.s(oven.dto, "type"))) {
            return Response.error(404, "DEVICE_NOT_FOUND", "No appliance " + Catalogue.s(body, "deviceId"));
        }
        if (app == null) {
            return Response.error(400, "APPLICATION_NOT_FOUND", "X-Innit-DeviceId names no push device of this user.");
        }
        if (!oven.dto.get("isWifiEnabled").getAsBoolean()) {
            return Response.error(400, "REMOTE_NOT_ENABLED", "This appliance is not connected.");
        }
        JsonObject p = backend.catalogue.programs.get(String.valueOf(Catalogue.s(body, "cookProgramId")));
        String vendor = Catalogue.s(oven.dto, "vendor");
        if (p == null || !supports(p, vendor)
                || !Catalogue.s(p, "appliance_type").equals(Catalogue.s(oven.dto, "applianceType"))) {
            return Response.error(400, "COOK_PROGRAM_NOT_SUPPORTED",
                    "Cook program " + Catalogue.s(body, "cookProgramId") + " does not run on this appliance.");
        }
        long now = System.currentTimeMillis();
        for (Session old : sessions.values()) {
            refresh(old, now);
            if (old.endTime == null && old.deviceId.equals(Catalogue.s(oven.dto, "id"))) {
                if (!body.has("overrideExistingCook") || !body.get("overrideExistingCook").getAsBoolean()) {
                    return Response.error(409, "COOK_IN_PROGRESS", "The appliance is already cooking (session " + old.id + ").");
                }
                old.endTime = now;
                old.state = "stopped";
            }
        }
        Session s = new Session();
        s.id = nextId++;
        s.owner = a.sub;
        s.accountId = a.accountId;
        s.applicationId = Catalogue.s(app.dto, "id");
        s.deviceId = Catalogue.s(oven.dto, "id");
        s.vendor = vendor;
        s.model = Catalogue.s(oven.dto, "model");
        s.program = p;
        JsonObject clientState = body.has("clientState") && body.get("clientState").isJsonObject()
                ? body.getAsJsonObject("clientState") : new JsonObject();
        s.notifications = clientState.has("notifications") ? clientState.getAsJsonArray("notifications") : new JsonArray();
        if (body.has("cookInputs")) {
            for (JsonElement e : body.getAsJsonArray("cookInputs")) {
                if ("weight".equals(Catalogue.s(e.getAsJsonObject(), "key"))) {
                    s.weight = e.getAsJsonObject().get("value").getAsDouble();
                }
            }
        }
        int first = body.has("cookSequenceId") && !body.get("cookSequenceId").isJsonNull()
                ? body.get("cookSequenceId").getAsInt() : 1;
        if (sequence(p, first) == null) {
            return Response.error(400, "INVALID_COOK_SEQUENCE", "Program " + Catalogue.s(p, "id") + " has no sequence " + first);
        }
        startSequence(s, first, now);
        sessions.put(s.id, s);
        JsonObject session = new JsonObject();
        session.addProperty("id", s.id);
        JsonObject o = new JsonObject();
        o.add("session", session);
        return Response.json(o);
    }

    /** PUT cook/cloud-cook/{id}: directive startSequence, stopProgram or addTime. */
    Response change(String id, JsonObject body, Account a) {
        Session s = find(id, a);
        if (s == null) {
            return Response.error(404, "COOK_SESSION_NOT_FOUND", "No cook session " + id);
        }
        long now = System.currentTimeMillis();
        refresh(s, now);
        if (s.endTime != null) {
            return Response.error(400, "CANNOT_MODIFY_COMPLETED_CLOUD_COOK_SESSION", "Cook session " + id + " has ended.");
        }
        String directive = String.valueOf(Catalogue.s(body, "directive"));
        switch (directive) {
            case "stopProgram":
                s.seqStartTemp = cavity(s, now);
                s.endTime = now;
                s.state = "stopped";
                break;
            case "startSequence":
                int n = body.has("cookSequenceId") ? body.get("cookSequenceId").getAsInt() : -1;
                if (sequence(s.program, n) == null) {
                    return Response.error(400, "INVALID_COOK_SEQUENCE", "Program " + Catalogue.s(s.program, "id") + " has no sequence " + n);
                }
                startSequence(s, n, now);
                break;
            case "addTime":
                int seconds = body.has("addTimeSeconds") && !body.get("addTimeSeconds").isJsonNull()
                        ? body.get("addTimeSeconds").getAsInt() : 0;
                if (seconds <= 0) {
                    return Response.error(400, "INVALID_TIME", "addTimeSeconds must be positive.");
                }
                if (now >= s.seqEnd) {
                    s.completedIds.remove((Integer) s.seq);
                }
                s.seqEnd = Math.max(s.seqEnd, now) + seconds * 1000L;
                break;
            default:
                return Response.error(400, "UNKNOWN_DIRECTIVE", "Unknown directive " + directive);
        }
        return Response.json(sessionDto(s));
    }

    Response get(String id, Account a) {
        Session s = find(id, a);
        if (s == null) {
            return Response.error(404, "COOK_SESSION_NOT_FOUND", "No cook session " + id);
        }
        refresh(s, System.currentTimeMillis());
        return Response.json(sessionDto(s));
    }

    /** The user's sessions, newest first. */
    Response list(Account a) {
        List<Session> mine = new ArrayList<>();
        for (Session s : sessions.values()) {
            if (s.owner.equals(a.sub)) {
                refresh(s, System.currentTimeMillis());
                mine.add(0, s);
            }
        }
        JsonArray list = new JsonArray();
        mine.forEach(s -> list.add(sessionDto(s)));
        return Response.json(list);
    }

    /** One status frame (the app's CookProgramStatus) for the session at this moment. */
    JsonObject status(Session s, long now) {
        refresh(s, now);
        JsonObject seq = sequence(s.program, s.seq);
        boolean last = isLast(s.program, s.seq);
        long remaining = s.endTime != null ? 0 : Math.max(0, s.seqEnd - now);
        double temp = cavity(s, now);
        JsonObject o = new JsonObject();
        o.add("cavityTemps", ints(Math.round(temp)));
        o.addProperty("cavityTemp", (double) Math.round(temp));
        o.addProperty("doorState", 0);
        o.addProperty("type", "cookProgramStatus");
        o.add("humidityValues", new JsonArray());
        o.add("probeTemps", new JsonArray());
        o.addProperty("targetCavityTemp", s.endTime == null ? seq.get("temperature").getAsDouble() : ROOM);
        o.addProperty("activeCookSequenceID", s.seq);
        o.add("startedSequenceIDs", ints(s.startedIds.stream().mapToLong(Integer::longValue).toArray()));
        o.addProperty("cookSequenceState", s.endTime != null ? s.state : now < s.seqEnd ? "active" : "completed");
        o.add("completedSequenceIDs", ints(s.completedIds.stream().mapToLong(Integer::longValue).toArray()));
        o.add("weightValues", s.weight > 0 ? ints(Math.round(s.weight)) : new JsonArray());
        o.addProperty("cookProgramState", s.state);
        if (s.weight > 0) {
            o.addProperty("netWeightGrams", s.weight);
        } else {
            o.add("netWeightGrams", JsonNull.INSTANCE);
        }
        o.addProperty("sequenceTimeRemaining", remaining);
        o.addProperty("activeCookStepID", seq.get("step").getAsInt());
        o.addProperty("activeCookProgramID", Catalogue.s(s.program, "id"));
        o.add("stretchTimeRemaining", JsonNull.INSTANCE);
        o.add("stretchTimeTotal", JsonNull.INSTANCE);
        o.addProperty("sequenceTimeTotal", s.seqEnd - s.seqStart);
        o.addProperty("offerCookExtension", s.endTime == null && last && remaining > 0 && remaining <= 60000);
        o.addProperty("cookType", Catalogue.s(s.program, "cook_type"));
        o.addProperty("eventType", "status");
        o.addProperty("activeRecipeID", s.notifications.size() > 0
                ? Catalogue.s(s.notifications.get(0).getAsJsonObject(), "meal_uri") : null);
        o.addProperty("cookSessionId", s.id);
        o.add("cookMode", s.program.get("cook_mode"));
        return o;
    }

    boolean ended(Session s, long now) {
        refresh(s, now);
        return s.endTime != null;
    }

    // ---------------------------------------------------------------------------------------

    private Session find(String id, Account a) {
        try {
            Session s = sessions.get(Integer.parseInt(id));
            return s != null && s.owner.equals(a.sub) ? s : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void startSequence(Session s, int id, long now) {
        s.seqStartTemp = s.seqStart == 0 ? ROOM : cavity(s, now);
        s.seq = id;
        s.seqStart = now;
        s.seqEnd = now + runtime(s, id);
        if (!s.startedIds.contains(id)) {
            s.startedIds.add(id);
        }
    }

    /** The sequence's runtime, scaled by the weight input against the program's default weight. */
    private static long runtime(Session s, int id) {
        long ms = Duration.parse(Catalogue.s(sequence(s.program, id), "runtime")).toMillis();
        if (s.weight > 0 && s.program.has("inputs")) {
            for (JsonElement e : s.program.getAsJsonArray("inputs")) {
                JsonObject in = e.getAsJsonObject();
                if ("weight".equals(Catalogue.s(in, "inputType"))) {
                    ms = Math.round(ms * s.weight / in.get("defaultInput").getAsDouble());
                }
            }
        }
        return ms;
    }

    /** Marks the running sequence completed once its time is up; the last one ends the program. */
    private static void refresh(Session s, long now) {
        if (s.endTime == null && now >= s.seqEnd) {
            if (!s.completedIds.contains(s.seq)) {
                s.completedIds.add(s.seq);
            }
            if (isLast(s.program, s.seq)) {
                s.seqStartTemp = cavity(s, s.seqEnd);
                s.endTime = s.seqEnd;
                s.state = "completed";
            }
        }
    }

    /** Heats (or cools) from the sequence's start temperature towards its target; cools to room temperature after the end. */
    private static double cavity(Session s, long now) {
        if (s.endTime != null) {
            return Math.max(ROOM, s.seqStartTemp - COOL_RATE * (now - s.endTime) / 1000.0);
        }
        double target = sequence(s.program, s.seq).get("temperature").getAsDouble();
        double seconds = (now - s.seqStart) / 1000.0;
        return target >= s.seqStartTemp ? Math.min(target, s.seqStartTemp + HEAT_RATE * seconds)
                : Math.max(target, s.seqStartTemp - COOL_RATE * seconds);
    }

    private static JsonObject sequence(JsonObject program, int id) {
        for (JsonElement e : program.getAsJsonArray("sequences")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean isLast(JsonObject program, int id) {
        JsonArray list = program.getAsJsonArray("sequences");
        return list.get(list.size() - 1).getAsJsonObject().get("id").getAsInt() == id;
    }

    private static boolean supports(JsonObject program, String vendor) {
        for (JsonElement v : program.getAsJsonArray("vendors")) {
            if (v.getAsString().equalsIgnoreCase(vendor)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject sessionDto(Session s) {
        JsonObject clientState = new JsonObject();
        clientState.add("notifications", s.notifications);
        JsonObject o = new JsonObject();
        o.addProperty("accoundId", s.accountId);
        o.addProperty("applicationId", s.applicationId);
        o.add("clientState", clientState);
        o.add("cookProgramId", s.program.get("id"));
        o.add("cookProgramVersion", s.program.get("version"));
        o.addProperty("deviceId", s.deviceId);
        if (s.endTime == null) {
            o.add("endTime", JsonNull.INSTANCE);
        } else {
            o.addProperty("endTime", s.endTime);
        }
        o.addProperty("id", s.id);
        o.addProperty("lastProgramState", s.state);
        o.addProperty("model", s.model);
        o.addProperty("vendor", s.vendor);
        return o;
    }

    private static JsonArray ints(long... values) {
        JsonArray a = new JsonArray();
        for (long v : values) {
            a.add(v);
        }
        return a;
    }
}
