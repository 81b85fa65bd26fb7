// Stand-in for the app's backend (stubs/): reads multipart/form-data bodies (the rating-plate
// picture and the profile photo uploads).
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Splits a multipart/form-data body into parts keyed by field name, so a later part with the same
 * name replaces an earlier one. It finds each boundary delimiter by a byte search, reads the name,
 * filename and Content-Type from the part's header lines, and copies the bytes between the blank
 * line and the CRLF before the next delimiter. It stops at the closing delimiter or at the first
 * part it cannot read.
 */
class Multipart {

    static class Part {
        String name;
        String filename;
        String contentType;
        byte[] body;
    }

    /** The parts by name; empty when the body is not multipart. */
    static Map<String, Part> parse(StubServer.Request req) {
        Map<String, Part> parts = new LinkedHashMap<>();
        String type = req.header("content-type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        String boundary = type.substring(at + 9).split(";")[0].trim().replace("\"", "");
        byte[] body = req.body;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0 || headersEnd > next) {
                break;
            }
            Part part = new Part();
            for (String line : new String(body, start, headersEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    part.name = param(line, "name");
                    part.filename = param(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            int contentStart = headersEnd + 4;
            int contentEnd = next - 2; // CRLF before the delimiter
            part.body = new byte[Math.max(0, contentEnd - contentStart)];
            System.arraycopy(body, contentStart, part.body, 0, part.body.length);
            if (part.name != null) {
                parts.put(part.name, part);
            }
            pos = next;
        }
        return parts;
    }

    private static String param(String header, String name) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.startsWith(name + "=")) {
                return p.substring(name.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
