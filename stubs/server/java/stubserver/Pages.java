// Stand-in for the app's backend (stubs/): the web pages the app opens in WebViews (terms,
// privacy, premium, cards, articles, how-tos, the vendor sign-in page) and the pictures behind
// every image URL the server hands out (a small generated PNG or JPEG per name), and the step clip
// behind every video URL.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import stubserver.StubServer.Response;

class Pages {

    private static final Map<String, byte[]> images = new HashMap<>();
    /** step.mp4 beside data.json: two seconds of one colour, made with ffmpeg's colour source. */
    static byte[] clip;

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    /** Any other GET: a plain page that names the path it was asked for. */
    static String generic(String path) {
        String[] parts = path.split("/");
        String last = parts.length == 0 ? "" : parts[parts.length - 1];
        String title = last.isEmpty() ? "Stub server" : Character.toUpperCase(last.charAt(0)) + last.substring(1).replace('-', ' ');
        return page(title, "<p>Page <code>" + esc(path) + "</code> of the stand-in server.</p>");
    }

    static String howto(JsonObject h) {
        StringBuilder body = new StringBuilder("<img src=\"" + esc(Catalogue.img("howto", Catalogue.s(h, "key"))) + "\" alt=\"\">");
        for (JsonElement p : h.getAsJsonArray("text")) {
            body.append("<p>").append(esc(p.getAsString())).append("</p>");
        }
        return page(Catalogue.s(h, "name"), body.toString());
    }

    static String vendorLogin(String brand, String authorize) {
        return page("Sign in to " + brand,
                "<p>Allow the meal app to use your " + esc(brand) + " appliances?</p>"
                        + "<p><a id=\"allow\" href=\"" + esc(authorize + "&allow=true") + "\">Allow</a></p>"
                        + "<p><a id=\"deny\" href=\"" + esc(authorize + "&allow=false") + "\">Cancel</a></p>");
    }

    /** /img/...name.png or .jpg: a 16x16 picture in a colour taken from the name. */
    static Response image(String path) {
        boolean jpeg = path.endsWith(".jpg") || path.endsWith(".jpeg");
        if (!jpeg && !path.endsWith(".png")) {
            return Response.error(404, "NOT_FOUND", "No image " + path);
        }
        byte[] bytes;
        synchronized (images) {
            bytes = images.get(path);
            if (bytes == null) {
                BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = img.createGraphics();
                g.setColor(Color.getHSBColor((path.hashCode() & 0xFFFF) / 65535f, 0.5f, 0.85f));
                g.fillRect(0, 0, 16, 16);
                g.dispose();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try {
                    ImageIO.write(img, jpeg ? "jpg" : "png", out);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                bytes = out.toByteArray();
                images.put(path, bytes);
            }
        }
        return Response.bytes(200, jpeg ? "image/jpeg" : "image/png", bytes);
    }

    /** /video/...name_WxH.mp4 (any size bucket): the step clip. */
    static Response video(String path) {
        return clip == null || !path.endsWith(".mp4") ? Response.error(404, "NOT_FOUND", "No video " + path)
                : Response.bytes(200, "video/mp4", clip);
    }
}
