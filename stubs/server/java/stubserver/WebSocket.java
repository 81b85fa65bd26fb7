// Stand-in for the app's backend (stubs/): the server side of one websocket (RFC 6455) for
// the cook status. It sends the session's status as a text frame once a second, reads and
// ignores the client's frames (answering ping and close), and closes when the session ends.
package stubserver;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import com.google.gson.JsonObject;

class WebSocket {

    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final Socket socket;
    private final DataInputStream in;
    private final OutputStream out;
    private final String key;
    private volatile boolean closed;
    private boolean closeSent;

    WebSocket(Socket socket, InputStream in, OutputStream out, String key) {
        this.socket = socket;
        this.in = new DataInputStream(in);
        this.out = out;
        this.key = key;
    }

    void run(Backend backend, Cooking.Session session) throws IOException {
        if (key == null) {
            StubServer.Response.error(400, "BAD_REQUEST", "Sec-WebSocket-Key is missing.").write(out, false);
            return;
        }
        String accept;
        try {
            accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key.trim() + GUID).getBytes(StandardCharsets.US_ASCII)));
        } catch (Exception e) {
            throw new IOException(e);
        }
        synchronized (out) {
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
        }
        socket.setSoTimeout(0);
        Thread reader = new Thread(this::readFrames, "stub-ws-reader");
        reader.setDaemon(true);
        reader.start();
        try {
            while (!closed) {
                JsonObject status;
                boolean ended;
                synchronized (backend) {
                    long now = System.currentTimeMillis();
                    status = backend.cooking.status(session, now);
                    ended = backend.cooking.ended(session, now);
                }
                send(0x1, status.toString().getBytes(StandardCharsets.UTF_8));
                if (ended) {
                    sendClose(1000, "cook session ended");
                    reader.join(5000);
                    break;
                }
                for (int i = 0; i < 10 && !closed; i++) {
                    Thread.sleep(100);
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (IOException e) {
            // the client went away
        } finally {
            closed = true;
            socket.close();
        }
    }

    /** Reads client frames (masked); answers ping with pong and close with close. */
    private void readFrames() {
        try {
            while (!closed) {
                int b0 = in.readUnsignedByte();
                int b1 = in.readUnsignedByte();
                long len = b1 & 0x7F;
                if (len == 126) {
                    len = in.readUnsignedShort();
                } else if (len == 127) {
                    len = in.readLong();
                }
                byte[] mask = new byte[4];
                if ((b1 & 0x80) != 0) {
                    in.readFully(mask);
                }
                byte[] payload = new byte[(int) len];
                in.readFully(payload);
                for (int i = 0; i < payload.length; i++) {
                    payload[i] ^= mask[i % 4];
                }
                int opcode = b0 & 0x0F;
                if (opcode == 0x8) {
                    int code = payload.length >= 2 ? ((payload[0] & 0xFF) << 8) | (payload[1] & 0xFF) : 1000;
                    sendClose(code, "");
                    closed = true;
                } else if (opcode == 0x9) {
                    send(0xA, payload);
                }
            }
        } catch (IOException e) {
            closed = true;
        }
    }

    private void sendClose(int code, String reason) throws IOException {
        synchronized (out) {
            if (closeSent) {
                return;
            }
            closeSent = true;
        }
        byte[] r = reason.getBytes(StandardCharsets.UTF_8);
        byte[] payload = new byte[2 + r.length];
        payload[0] = (byte) (code >> 8);
        payload[1] = (byte) code;
        System.arraycopy(r, 0, payload, 2, r.length);
        send(0x8, payload);
    }

    /** One unmasked, unfragmented frame. */
    private void send(int opcode, byte[] payload) throws IOException {
        synchronized (out) {
            out.write(0x80 | opcode);
            if (payload.length < 126) {
                out.write(payload.length);
            } else if (payload.length < 65536) {
                out.write(126);
                out.write(payload.length >> 8);
                out.write(payload.length);
            } else {
                out.write(127);
                for (int i = 7; i >= 0; i--) {
                    out.write((int) ((long) payload.length >> (8 * i)));
                }
            }
            out.write(payload);
            out.flush();
        }
    }
}
