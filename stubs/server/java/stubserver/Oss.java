// Stand-in for Aliyun OSS, the object storage the app's upload demo (aliyunoss.AliyunOSSUtils)
// reaches through the served oss-android-sdk: keeps each object uploaded to it and answers as OSS
// does; the stand-in server then serves the object back on GET at the same path.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * A request signed for OSS (its Authorization header starts with "OSS") is an object request: a
 * PUT stores the body as the object at the request's path (/bucket/key), a POST appends the body
 * to it (OSS's append upload). Both answer 200 with the object's ETag (the MD5 of its bytes), the
 * request id and, for an append, the next append position. Other requests are not its own.
 */
public final class Oss {
    private final StubServer s;
    /** The paths of the objects uploaded, first upload first. */
    private final List<String> paths = new ArrayList<>();

    Oss(StubServer s) {
        this.s = s;
    }

    /** The paths ("bucket/key") of the objects uploaded, in the order they first came. */
    public List<String> paths() {
        synchronized (s) {
            return new ArrayList<>(paths);
        }
    }

    /** The object stored at this path ("bucket/key", any case, leading slash or not), or null. */
    public byte[] object(String path) {
        return s.files.get(key(path));
    }

    private static String key(String path) {
        String k = path.toLowerCase();
        while (k.startsWith("/")) {
            k = k.substring(1);
        }
        return k;
    }

    /** Answers the request if it is an OSS upload (true), else leaves it (false). */
    boolean serve(HttpExchange ex) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String method = ex.getRequestMethod();
        if (auth == null || !auth.startsWith("OSS") || !("PUT".equals(method) || "POST".equals(method))) {
            return false;
        }
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String path = key(ex.getRequestURI().getPath());
        byte[] object = body;
        String requestId;
        synchronized (s) {
            byte[] old = s.files.get(path);
            if ("POST".equals(method) && old != null) {
                object = new byte[old.length + body.length];
                System.arraycopy(old, 0, object, 0, old.length);
                System.arraycopy(body, 0, object, old.length, body.length);
            }
            if (old == null) {
                paths.add(path);
            }
            s.files.put(path, object);
            requestId = "stand-in-" + s.newId("oss_request");
        }
        if ("POST".equals(method)) {
            ex.getResponseHeaders().set("x-oss-next-append-position", String.valueOf(object.length));
        }
        ex.getResponseHeaders().set("ETag", "\"" + md5(object) + "\"");
        ex.getResponseHeaders().set("x-oss-request-id", requestId);
        ex.sendResponseHeaders(200, -1);
        ex.close();
        return true;
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
