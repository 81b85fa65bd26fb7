// Stand-in for the app's backend (stubs/): the sign-in service the Auth0 SDK 1.29.0 talks to
// (token, sign-up, change password, user info, the web /authorize step and its key set). Users and
// tokens live in memory; tokens are RS256 JWTs signed with a key made at start-up.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import stubserver.StubServer.Request;
import stubserver.StubServer.Response;

/**
 * Answers the sign-in endpoints by method and path and keeps users, tokens, refresh tokens and
 * authorization codes in HashMaps, which handle, subjectOf and user guard by synchronizing on the
 * instance. The password, refresh-token and authorization-code grants each end in credentialsJson.
 * That method always signs an access token, adds an id token when the scope contains openid and a
 * refresh token when it contains offline_access, and records each token with its expiry. The code
 * flow of /authorize stores a Grant under a random code for 600 seconds, and the token endpoint
 * removes it on first use, so a code works only once. Other handlers call subjectOf to turn a live
 * id token into a user id. The userinfo endpoint, by contrast, accepts only access tokens.
 */
class SignIn {

    static final String PASSWORD_REALM = "http://auth0.com/oauth/grant-type/password-realm";
    static final long ID_TOKEN_SECONDS = 36000;
    static final long ACCESS_TOKEN_SECONDS = 86400;

    static class User {
        String sub;
        String email;
        String password;
        String connection;
        String givenName;
        String familyName;
        long created;
    }

    static class Token {
        String sub;
        long exp;
    }

    static class Grant {
        String sub;
        String clientId;
        String redirectUri;
        String challenge;
        String nonce;
        String scope;
        long exp;
    }

    private final Map<String, User> usersByKey = new HashMap<>();
    private final Map<String, User> usersBySub = new HashMap<>();
    private final Map<String, Token> idTokens = new HashMap<>();
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, String[]> refreshTokens = new HashMap<>();
    private final Map<String, Grant> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final KeyPair keys;
    private final String kid;

    SignIn() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);
        keys = gen.generateKeyPair();
        kid = randomHex(8);
    }

    /** Answers the sign-in paths; null for any other path. */
    synchronized Response handle(Request req) {
        switch (req.method + " " + req.path) {
            case "POST /oauth/token":
                return token(req.json());
            case "POST /dbconnections/signup":
                return signUp(req.json());
            case "POST /dbconnections/change_password":
                return changePassword(req.json());
            case "GET /userinfo":
                return userInfo(req.header("authorization"));
            case "GET /authorize":
                return authorize(req);
            case "GET /.well-known/jwks.json":
                return jwks();
            default:
                return null;
        }
    }

    /** The user id (JWT sub) of a live id token sent as "Bearer <token>", or null. */
    synchronized String subjectOf(String authorization) {
        Token t = idTokens.get(bearer(authorization));
        return t != null && t.exp > now() ? t.sub : null;
    }

    synchronized User user(String sub) {
        return usersBySub.get(sub);
    }

    // -------------------------------------------------------------------------------------

    private Response token(JsonObject body) {
        String grant = str(body, "grant_type");
        String clientId = str(body, "client_id");
        if (PASSWORD_REALM.equals(grant) || "password".equals(grant)) {
            String realm = str(body, "realm") != null ? str(body, "realm") : str(body, "connection");
            User u = usersByKey.get(key(realm, str(body, "username")));
            if (u == null || !u.password.equals(str(body, "password"))) {
                return authError(403, "invalid_grant", "Wrong email or password.");
            }
            return credentials(u, clientId, str(body, "scope"), null);
        }
        if ("refresh_token".equals(grant)) {
            String[] owner = refreshTokens.get(str(body, "refresh_token"));
            if (owner == null || (clientId != null && !clientId.equals(owner[1]))) {
                return authError(403, "invalid_grant", "Invalid refresh token.");
            }
            String scope = str(body, "scope") != null ? str(body, "scope") : owner[2];
            return credentials(usersBySub.get(owner[0]), owner[1], scope.replace("offline_access", "").trim(), null);
        }
        if ("authorization_code".equals(grant)) {
            Grant g = codes.remove(str(body, "code"));
            if (g == null || g.exp < now() || !g.clientId.equals(clientId)
                    || (g.redirectUri != null && !g.redirectUri.equals(str(body, "redirect_uri")))) {
                return authError(403, "invalid_grant", "Invalid authorization code.");
            }
            if (g.challenge != null && !g.challenge.equals(s256(str(body, "code_verifier")))) {
                return authError(403, "invalid_grant", "Failed to verify code verifier.");
            }
            return credentials(usersBySub.get(g.sub), clientId, g.scope, g.nonce);
        }
        return authError(400, "unsupported_grant_type", "Grant type not allowed.");
    }

    private Response credentials(User u, String clientId, String scope, String nonce) {
        return Response.json(credentialsJson(u, clientId, scope, nonce));
    }

    private JsonObject credentialsJson(User u, String clientId, String scope, String nonce) {
        long iat = now();
        String s = scope == null || scope.isEmpty() ? "openid" : scope;
        JsonObject c = new JsonObject();
        JsonObject at = claims(u, iat, iat + ACCESS_TOKEN_SECONDS);
        JsonArray aud = new JsonArray();
        aud.add(StubServer.BASE + "/userinfo");
        at.add("aud", aud);
        at.addProperty("azp", clientId);
        at.addProperty("scope", s);
        String access = jwt(at);
        accessTokens.put(access, token(u.sub, iat + ACCESS_TOKEN_SECONDS));
        c.addProperty("access_token", access);
        if (s.contains("openid")) {
            JsonObject it = claims(u, iat, iat + ID_TOKEN_SECONDS);
            it.addProperty("aud", clientId);
            it.addProperty("email", u.email);
            it.addProperty("email_verified", verified(u));
            it.addProperty("name", name(u));
            if (nonce != null) {
                it.addProperty("nonce", nonce);
            }
            String id = jwt(it);
            idTokens.put(id, token(u.sub, iat + ID_TOKEN_SECONDS));
            c.addProperty("id_token", id);
        }
        c.addProperty("token_type", "Bearer");
        c.addProperty("expires_in", ACCESS_TOKEN_SECONDS);
        c.addProperty("scope", s);
        if (s.contains("offline_access")) {
            String refresh = randomHex(24);
            refreshTokens.put(refresh, new String[]{u.sub, clientId, s});
            c.addProperty("refresh_token", refresh);
        }
        return c;
    }

    private Response signUp(JsonObject body) {
        String email = str(body, "email");
        String password = str(body, "password");
        String connection = str(body, "connection");
        if (email == null || !email.contains("@") || password == null) {
            return auth0Error(400, "invalid_signup", "Invalid sign up");
        }
        if (usersByKey.containsKey(key(connection, email))) {
            return auth0Error(400, "user_exists", "The user already exists.");
        }
        if (password.length() < 6) {
            return auth0Error(400, "invalid_password", "Password is too weak");
        }
        User u = newUser("auth0", connection, email.trim());
        u.password = password;
        JsonObject o = new JsonObject();
        o.addProperty("_id", u.sub.substring(u.sub.indexOf('|') + 1));
        o.addProperty("email", u.email);
        o.addProperty("email_verified", false);
        return Response.json(o);
    }

    private Response changePassword(JsonObject body) {
        // The stand-in sends no mail; the answer is the same whether or not the user exists.
        System.out.println("password reset requested for " + str(body, "email"));
        return Response.json(new com.google.gson.JsonPrimitive("We've just sent you an email to reset your password."));
    }

    private Response userInfo(String authorization) {
        Token t = accessTokens.get(bearer(authorization));
        if (t == null || t.exp <= now()) {
            return authError(401, "invalid_token", "Invalid or expired access token.");
        }
        User u = usersBySub.get(t.sub);
        JsonObject o = new JsonObject();
        o.addProperty("sub", u.sub);
        o.addProperty("name", name(u));
        if (u.givenName != null) {
            o.addProperty("given_name", u.givenName);
            o.addProperty("family_name", u.familyName);
        }
        o.addProperty("nickname", u.email.substring(0, u.email.indexOf('@')));
        o.addProperty("picture", StubServer.BASE + "/img/avatar/" + u.sub.replace('|', '-') + ".png");
        o.addProperty("email", u.email);
        o.addProperty("email_verified", verified(u));
        o.addProperty("updated_at", Backend.iso(u.created));
        return Response.json(o);
    }

    /**
     * The browser step of the web sign-in. Social connections have no login page here: the
     * request signs in the connection's user for login_hint (or a fixed address per connection)
     * and redirects straight back to redirect_uri.
     */
    private Response authorize(Request req) {
        String clientId = req.q("client_id");
        String redirect = req.q("redirect_uri");
        String connection = req.q("connection");
        if (clientId == null || redirect == null) {
            return Response.html(400, Pages.page("Sign-in error", "client_id and redirect_uri are required."));
        }
        if (connection == null || connection.equals(req.q("realm")) || connection.startsWith("Username-Password")) {
            return Response.html(400, Pages.page("Sign-in error",
                    "Connection " + connection + " signs in with e-mail and password, not in the browser."));
        }
        String email = req.q("login_hint") != null ? req.q("login_hint") : connection.replaceAll("[^A-Za-z0-9]", "") + ".user@localhost";
        User u = usersByKey.get(key(connection, email));
        if (u == null) {
            u = newUser(connection, connection, email);
            String word = connection.split("[-_]")[0];
            u.givenName = word.substring(0, 1).toUpperCase(Locale.ROOT) + word.substring(1);
            u.familyName = "User";
        }
        String state = req.q("state");
        String type = req.q("response_type") == null ? "code" : req.q("response_type");
        StringBuilder to = new StringBuilder(redirect);
        if (type.contains("code")) {
            Grant g = new Grant();
            g.sub = u.sub;
            g.clientId = clientId;
            g.redirectUri = redirect;
            g.challenge = req.q("code_challenge");
            g.nonce = req.q("nonce");
            g.scope = req.q("scope");
            g.exp = now() + 600;
            String code = randomHex(16);
            codes.put(code, g);
            to.append(redirect.contains("?") ? '&' : '?').append("code=").append(code);
            if (state != null) {
                to.append("&state=").append(enc(state));
            }
        } else {
            JsonObject c = credentialsJson(u, clientId, req.q("scope"), req.q("nonce"));
            to.append('#').append("token_type=Bearer&expires_in=").append(ACCESS_TOKEN_SECONDS);
            if (type.contains("token")) {
                to.append("&access_token=").append(c.get("access_token").getAsString());
            }
            if (type.contains("id_token") && c.has("id_token")) {
                to.append("&id_token=").append(c.get("id_token").getAsString());
            }
            if (state != null) {
                to.append("&state=").append(enc(state));
            }
        }
        return Response.redirect(302, to.toString());
    }

    private Response jwks() {
        RSAPublicKey pub = (RSAPublicKey) keys.getPublic();
        JsonObject k = new JsonObject();
        k.addProperty("alg", "RS256");
        k.addProperty("kty", "RSA");
        k.addProperty("use", "sig");
        k.addProperty("kid", kid);
        k.addProperty("n", b64(unsigned(pub.getModulus())));
        k.addProperty("e", b64(unsigned(pub.getPublicExponent())));
        JsonArray list = new JsonArray();
        list.add(k);
        JsonObject o = new JsonObject();
        o.add("keys", list);
        return Response.json(o);
    }

    // -------------------------------------------------------------------------------------

    private User newUser(String provider, String connection, String email) {
        User u = new User();
        u.sub = provider + "|" + randomHex(12);
        u.email = email;
        u.connection = connection;
        u.created = System.currentTimeMillis();
        usersByKey.put(key(connection, email), u);
        usersBySub.put(u.sub, u);
        return u;
    }

    private JsonObject claims(User u, long iat, long exp) {
        JsonObject o = new JsonObject();
        o.addProperty("iss", StubServer.BASE + "/");
        o.addProperty("sub", u.sub);
        o.addProperty("iat", iat);
        o.addProperty("exp", exp);
        return o;
    }

    private String jwt(JsonObject payload) {
        JsonObject header = new JsonObject();
        header.addProperty("alg", "RS256");
        header.addProperty("typ", "JWT");
        header.addProperty("kid", kid);
        String signed = b64(header.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + b64(payload.toString().getBytes(StandardCharsets.UTF_8));
        try {
            Signature sig = Signature.getInstance("SHA256withRSA");
            sig.initSign(keys.getPrivate());
            sig.update(signed.getBytes(StandardCharsets.US_ASCII));
            return signed + "." + b64(sig.sign());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Token token(String sub, long exp) {
        Token t = new Token();
        t.sub = sub;
        t.exp = exp;
        return t;
    }

    /** Social sign-ins come with a verified address; sign-ups through the database do not. */
    private static boolean verified(User u) {
        return !u.sub.startsWith("auth0|");
    }

    static String name(User u) {
        return u.givenName != null ? u.givenName + " " + u.familyName : u.email;
    }

    private static String key(String connection, String email) {
        return connection + "|" + (email == null ? "" : email.trim().toLowerCase(Locale.ROOT));
    }

    private static String bearer(String authorization) {
        if (authorization == null) {
            return "";
        }
        return authorization.startsWith("Bearer ") ? authorization.substring(7).trim() : authorization.trim();
    }

    /** Token endpoint errors: {error, error_description}. */
    private static Response authError(int status, String error, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        return Response.json(status, o);
    }

    /** Database connection errors: {name, code, description, statusCode}. */
    private static Response auth0Error(int status, String code, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("name", "invalid_password".equals(code) ? "PasswordStrengthError" : "BadRequestError");
        o.addProperty("code", code);
        o.addProperty("description", description);
        o.addProperty("statusCode", status);
        return Response.json(status, o);
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    private static String s256(String verifier) {
        if (verifier == null) {
            return "";
        }
        try {
            return b64(MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] unsigned(BigInteger n) {
        byte[] b = n.toByteArray();
        if (b.length > 1 && b[0] == 0) {
            byte[] t = new byte[b.length - 1];
            System.arraycopy(b, 1, t, 0, t.length);
            return t;
        }
        return b;
    }

    static String b64(byte[] b) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
