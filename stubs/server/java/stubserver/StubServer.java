// Stands in for the app's own backend (the server behind ApiStores): an HTTP server on the loopback
// address that answers every path the app calls with the envelope {code, data, msg2}.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Routes each request by its method and path, with leading slashes stripped, to a handler that
 * calls the Store. A path known only under the other method gets HTTP 405, and an unknown path
 * gets 404. Query parameters are merged first and the body second, so body keys override query
 * keys of the same name. Every route runs while holding the Store's lock, the same lock that
 * lastCode and suggestions take. A Refusal becomes its code and msg2 key with null data, an Ok
 * supplies its own key, a Download is sent as an attachment, and any other exception yields HTTP
 * 500 with the exception's text.
 */
public final class StubServer {

    /** code 700: missing, unknown or replaced token. */
    static final int CODE_TOKEN = 700;
    /** code 10: the special failure (a device bound to another user). */
    static final int CODE_SPECIAL = 10;
    /** code 1: any other refusal. */
    static final int CODE_REFUSED = 1;

    private final HttpServer mServer;
    private final Seed mSeed;
    private final Store mStore;
    private final Map<String, Route> mRoutes = new HashMap<>();

    interface Route {
        Object run(Req r);
    }

    /** One request: the token header and the parameters (query and JSON or form body, merged). */
    static final class Req {
        final String token;
        final JSONObject p;

        Req(String token, JSONObject p) {
            this.token = token;
            this.p = p;
        }

        String str(String key) {
            String v = p.getString(key);
            return v == null ? null : v.trim();
        }

        /** A required whole number: empty answers "empty", anything else not a number "bad_value". */
        int num(String key) {
            String v = str(key);
            if (v == null || v.isEmpty()) {
                throw new Refusal(CODE_REFUSED, "empty");
            }
            try {
                return Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw new Refusal(CODE_REFUSED, "bad_value");
            }
        }

        int num(String key, int def) {
            String v = str(key);
            return v == null || v.isEmpty() ? def : num(key);
        }
    }

    /** A refusal: the code and the key of its msg2 text. */
    static final class Refusal extends RuntimeException {
        final int code;
        final String key;

        Refusal(int code, String key) {
            super(key);
            this.code = code;
            this.key = key;
        }
    }

    /** Success data with its own msg2 text (otherwise "ok"). */
    static final class Ok {
        final Object data;
        final String key;

        Ok(Object data, String key) {
            this.data = data;
            this.key = key;
        }
    }

    /** A file answer instead of the envelope (the spreadsheet export). */
    static final class Download {
        final String name;
        final String type;
        final byte[] bytes;

        Download(String name, String type, byte[] bytes) {
            this.name = name;
            this.type = type;
            this.bytes = bytes;
        }
    }

    private StubServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        mSeed = new Seed();
        mStore = new Store(mSeed, url());
        routes();
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    /** Starts on 127.0.0.1 at that port (0 = a free one). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server cannot bind 127.0.0.1:" + port, e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
    }

    /** The last SMS code issued to that mobile, or null. */
    public String lastCode(String mobile) {
        synchronized (mStore) {
            return mStore.lastCode(mobile);
        }
    }

    /** The suggestions stored so far (user_id, type, content, contact_number, addtime). */
    public java.util.List<JSONObject> suggestions() {
        synchronized (mStore) {
            return new java.util.ArrayList<>(mStore.suggestions());
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = start(port);
        System.out.println("[stub-server] serving at " + server.url());
    }

    private void routes() {
        // 账号
        post("api/user/getCode", r -> mStore.getCode(r.str("mobile")));
        post("api/user/registered", r -> mStore.register(r.str("mobile"), r.str("code"), r.str("password")));
        post("api/user/forgotPassword", r -> mStore.forgotPassword(r.str("mobile"), r.str("code"), r.str("password")));
        post("api/user/login", r -> mStore.login(r.str("mobile"), r.str("password")));
        post("api/user/ThirdPartyLogin", r -> mStore.thirdPartyLogin(r.str("third_party"), r.str("openid"),
                r.str("nickname"), r.str("avatar")));
        post("api/Member/SignOut", r -> mStore.signOut(user(r)));
        post("api/Member/info", r -> mStore.info(user(r)));
        post("api/Member/updateInfo", r -> mStore.updateInfo(user(r), r));
        post("api/Member/getUploadKey", r -> mStore.uploadKey(user(r)));
        post("api/Member/search", r -> mStore.search(user(r), r.str("name")));
        // 球杆与设置
        post("api/Cue/getList", r -> mStore.clubList(user(r)));
        get("api/Cue/getSiteInfo", r -> mStore.site(user(r)));
        post("api/Cue/insetUserCueSiteAll", r -> mStore.setSite(user(r), r));
        post("api/Cue/insetUserSiteOne", r -> mStore.setCorrection(user(r), r.num("cue_id"), r.num("type"), r.str("info")));
        post("api/Cue/switchCue", r -> mStore.switchCue(user(r), r.num("cue_id")));
        // 练习
        post("api/Practice/getDeviceList", r -> mStore.deviceList(user(r)));
        post("api/Practice/bindDevice", r -> mStore.bindDevice(user(r), r.str("name"), r.str("mac")));
        post("api/Practice/delDevice", r -> mStore.deleteDevice(user(r), r.str("mac")));
        post("api/Practice/updateDevice", r -> mStore.renameDevice(user(r), r.num("id"), r.str("name")));
        post("api/Practice/insertExerciseLog", r -> mStore.addSwing(user(r), r));
        post("api/Practice/getExerciseList", r -> mStore.recentSwings(user(r)));
        post("api/Practice/exerciseHot", r -> mStore.basics(user(r)));
        post("api/Practice/getCueWeather", r -> mStore.weather(user(r), r.str("lat"), r.str("lng")));
        get("api/Practice/getExerciseLogList", r -> mStore.swingLog(user(r), r.num("page", 1), r.str("info"),
                r.str("starttime"), r.str("endtime"), r.num("excel_out", 0)));
        // 社团
        post("api/Societies/insert", r -> mStore.createSociety(user(r), r));
        get("api/Societies/getUserInfo", r -> mStore.userSociety(user(r)));
        post("api/Societies/getList", r -> mStore.societies(user(r), r.str("lat"), r.str("lng")));
        // 训练分析与测试
        get("api/Training/announcement", r -> mStore.notices(user(r)));
        get("api/Training/getList", r -> mStore.analysis(user(r), r.str("cue_id")));
        get("api/Training/data_analysis", r -> mStore.dataAnalysis(user(r), r.num("cue_id")));
        get("api/Test/test_last_time", r -> mStore.lastTest(user(r)));
        get("api/Test/create_test", r -> mStore.createTest(user(r), r.num("cue_id"), r.num("type"), r.num("num_type"), r.str("value")));
        get("api/Test/test_analyze", r -> mStore.testAnalysis(user(r), r.num("id", 0)));
        // 球场、球友、反馈、地址
        get("api/Club/getList", r -> mStore.courts(user(r), r.num("page", 1)));
        get("api/Golfer/getList", r -> mStore.golfers(user(r), r.num("page", 1)));
        get("api/suggest/submit_suggest", r -> mStore.suggest(user(r), r.num("type", 0), r.str("content"), r.str("contact_number")));
        get("api/suggest/shipping_address", r -> mStore.saveShipping(user(r), r.str("name"), r.str("area"),
                r.str("address"), r.str("contact_number")));
        get("api/suggest/get_shipping_address", r -> mStore.shipping(user(r)));
    }

    private Store.User user(Req r) {
        return mStore.user(r.token);
    }

    private void post(String path, Route route) {
        mRoutes.put("POST " + path, route);
    }

    private void get(String path, Route route) {
        mRoutes.put("GET " + path, route);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String method = ex.getRequestMethod();
            Route route = mRoutes.get(method + " " + path);
            if (route == null) {
                boolean other = mRoutes.containsKey("GET " + path) || mRoutes.containsKey("POST " + path);
                System.out.println("[stub-server] " + method + " " + path + " -> HTTP " + (other ? 405 : 404));
                send(ex, other ? 405 : 404, "text/plain; charset=utf-8", (other ? "method not allowed" : "not found").getBytes(StandardCharsets.UTF_8), null);
                return;
            }
            Req req = new Req(ex.getRequestHeaders().getFirst("token"), params(ex));
            int code = 0;
            String key = "ok";
            Object data;
            synchronized (mStore) {
                try {
                    data = route.run(req);
                } catch (Refusal f) {
                    code = f.code;
                    key = f.key;
                    data = null;
                }
            }
            if (data instanceof Download) {
                Download d = (Download) data;
                System.out.println("[stub-server] " + method + " " + path + " -> file " + d.name);
                send(ex, 200, d.type, d.bytes, d.name);
                return;
            }
            if (data instanceof Ok) {
                key = ((Ok) data).key;
                data = ((Ok) data).data;
            }
            JSONObject env = new JSONObject(true);
            env.put("code", code);
            env.put("data", data);
            env.put("msg2", mSeed.msg2(key));
            System.out.println("[stub-server] " + method + " " + path + " -> " + code + (code == 0 ? "" : " " + key));
            send(ex, 200, "application/json; charset=utf-8",
                    JSON.toJSONString(env, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8), null);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8), null);
        }
    }

    /** Query parameters, then the body: a JSON object or a form. */
    private static JSONObject params(HttpExchange ex) throws IOException {
        JSONObject p = new JSONObject(true);
        form(ex.getRequestURI().getRawQuery(), p);
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            p.putAll(JSON.parseObject(body));
        } else if (!body.isEmpty()) {
            form(body, p);
        }
        return p;
    }

    private static void form(String raw, JSONObject into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body, String fileName) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (fileName != null) {
            ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }
}
