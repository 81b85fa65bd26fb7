// Stand-in for com.danikula.videocache.HttpProxyCacheServer (AndroidVideoCache is not served by
// Maven Central): a small caching proxy on 127.0.0.1. getProxyUrl hands out a local URL for a
// video; the first request for it downloads the whole video into the app's video cache
// (getExternalCacheDir()/video-cache, the folder CacheManager cleans) and tells the URL's cache
// listeners, and every request is then answered from that file, byte ranges included.
package com.danikula.videocache;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpProxyCacheServer {

    private static final Pattern RANGE = Pattern.compile("(?i)range:\\s*bytes=(\\d+)-(\\d*)\\s*");

    private final File cacheDir;
    private final ServerSocket serverSocket;
    private final Map<String, List<CacheListener>> listeners = new HashMap<>();

    public HttpProxyCacheServer(Context context) {
        cacheDir = new File(context.getExternalCacheDir(), "video-cache");
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException("cannot open the video cache proxy", e);
        }
        Thread accept = new Thread(this::acceptRequests, "video-cache-proxy");
        accept.setDaemon(true);
        accept.start();
    }

    /**
     * The local URL that serves this video from the cache.
     */
    public String getProxyUrl(String url) {
        try {
            // This always returns the proxy URL, unlike the library, which returns a file URI for
            // a video already whole in the cache and the original URL when its proxy does not
            // answer a ping.
            return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The listener hears (100 percent) when the video is whole in the cache.
     */
    public void registerCacheListener(CacheListener cacheListener, String url) {
        synchronized (listeners) {
            List<CacheListener> list = listeners.get(url);
            if (list == null) {
                list = new ArrayList<>();
                listeners.put(url, list);
            }
            list.add(cacheListener);
        }
    }

    private void acceptRequests() {
        while (true) {
            try {
                Socket socket = serverSocket.accept();
                Thread request = new Thread(() -> serve(socket), "video-cache-request");
                request.setDaemon(true);
                request.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket; OutputStream out = s.getOutputStream()) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String[] requestLine = in.readLine().split(" ");
            long from = 0;
            long to = -1;
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                Matcher range = RANGE.matcher(line);
                if (range.matches()) {
                    from = Long.parseLong(range.group(1));
                    to = range.group(2).isEmpty() ? -1 : Long.parseLong(range.group(2));
                }
            }
            File file;
            try {
                // The player gets no bytes until the whole video is downloaded, unlike the
                // library, which streams to the player while the download runs.
                file = cached(URLDecoder.decode(requestLine[1].substring(1), "UTF-8"));
            } catch (IOException e) {
                out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            long length = file.length();
            if (to < 0 || to >= length) {
                to = length - 1;
            }
            if (from > 0 && from >= length) {
                out.write(("HTTP/1.1 416 Range Not Satisfiable\r\nContent-Range: bytes */" + length
                        + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            boolean partial = from > 0 || to < length - 1;
            String head = (partial ? "HTTP/1.1 206 Partial Content\r\nContent-Range: bytes " + from + "-" + to + "/" + length + "\r\n"
                    : "HTTP/1.1 200 OK\r\n") + "Accept-Ranges: bytes\r\nContent-Length: " + (to - from + 1) + "\r\nConnection: close\r\n\r\n";
            out.write(head.getBytes(StandardCharsets.ISO_8859_1));
            try (InputStream data = new FileInputStream(file)) {
                data.skip(from);
                copy(data, out, to - from + 1);
            }
        } catch (IOException e) {
            // The player closed the connection (a seek, or the step left view).
        }
    }

    /**
     * The whole video in the cache folder, downloaded first if it is not there yet. Downloads run
     * one at a time, so a video asked for twice is fetched once.
     */
    private synchronized File cached(String url) throws IOException {
        File file = new File(cacheDir, md5(url) + url.replaceAll("^.*?(\\.\\w+)?$", "$1"));
        if (file.isFile()) {
            return file;
        }
        // This cache has no size limit or eviction, unlike the library, which trims its folder to
        // a total size.
        cacheDir.mkdirs();
        File part = new File(cacheDir, file.getName() + ".download");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException(url + " answered " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                copy(in, out, -1);
            }
        } finally {
            connection.disconnect();
        }
        if (!part.renameTo(file)) {
            throw new IOException("cannot move " + part + " into the cache");
        }
        // Listeners hear once, at 100 percent and on the request thread, unlike the library, which
        // reports progress during the download and posts it to the main thread.
        notifyListeners(file, url, 100);
        return file;
    }

    /**
     * Copies up to count bytes (all when count is negative).
     */
    private static void copy(InputStream in, OutputStream out, long count) throws IOException {
        byte[] buffer = new byte[8192];
        long copied = 0;
        while (count < 0 || copied < count) {
            int read = in.read(buffer, 0, count < 0 ? buffer.length : (int) Math.min(buffer.length, count - copied));
            if (read == -1) {
                break;
            }
            out.write(buffer, 0, read);
            copied += read;
        }
    }

    private void notifyListeners(File file, String url, int percentsAvailable) {
        List<CacheListener> list;
        synchronized (listeners) {
            list = listeners.containsKey(url) ? new ArrayList<>(listeners.get(url)) : new ArrayList<>();
        }
        for (CacheListener listener : list) {
            listener.onCacheAvailable(file, url, percentsAvailable);
        }
    }

    private static String md5(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
