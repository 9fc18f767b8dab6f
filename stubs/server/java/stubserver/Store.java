// Stands in for the app's own backend: the in-memory state (users and tokens, SMS codes, profiles,
// settings and corrections, devices, swings, tests, clubs, suggestions, addresses) and the work of each endpoint.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.StubServer.Download;
import stubserver.StubServer.Ok;
import stubserver.StubServer.Refusal;
import stubserver.StubServer.Req;

/**
 * Holds all of the stub server's state in memory, in lists, maps and id counters, and does each
 * endpoint's work. Each endpoint returns plain JSON, an Ok with a message key, or a Download, and
 * bad input throws a Refusal through refuse, need, decimal, day or club. login and thirdPartyLogin
 * go through session, which drops the user's previous token from mTokens, so only the newest token
 * resolves in user. getCode stores a six-digit code with a five-minute expiry. useCode removes a
 * matching code before checking its age, so a code works at most once even when it is stale.
 * addSwing stamps each swing with the user's unit settings at that moment and links it to a test
 * by tid only if that test is the user's own. swings returns them newest first for the recent
 * lists, the log (ten per page or a sheet) and the Figures analyses. clubJson merges the per-user
 * corrections and settings into catalogue entries.
 */
final class Store {
    /** An SMS code stays valid this long. */
    static final long CODE_LIFE_MS = 5 * 60 * 1000L;
    static final int PAGE_SIZE = 10;
    /** Records in the "recent" lists. */
    static final int RECENT = 10;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static final class User {
        int id;
        String mobile, password, token, thirdParty, openid;
        String nickname, avatar, ballAge, phone, almost;
        int sex, servePosition, bestResult;
        // 训练设置: 距离单位 0 码 1 米, 距离显示 0 飞行 1 总距离, 球速与杆速单位 0..3
        int distanceUnit, distanceDisplay, ballSpeedUnit, clubSpeedUnit;
        final Map<Integer, String> distanceCorrection = new HashMap<>();
        final Map<Integer, String> angleCorrection = new HashMap<>();
        int cueId;
        String deviceMac;
        JSONObject shipping;
    }

    static final class Swing {
        int id, userId, cueId, tid;
        String code, number, cue;
        LocalDateTime time;
        String distance, clubSpeed, ballSpeed, efficiency, overhang, height, duration, variableRate;
        int distanceUnit, distanceDisplay, ballSpeedUnit, clubSpeedUnit;
    }

    static final class Test {
        int id, userId, cueId, type, numType;
        String value;
    }

    static final class Device {
        int id, userId;
        String name, mac;
    }

    private static final class Code {
        final String code;
        final long expires;

        Code(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    private final Seed mSeed;
    private final String mBase;
    private final SecureRandom mRandom = new SecureRandom();
    private final List<User> mUsers = new ArrayList<>();
    private final Map<String, User> mTokens = new HashMap<>();
    private final Map<String, Code> mCodes = new HashMap<>();
    private final Map<String, String> mLastCodes = new HashMap<>();
    private final List<Device> mDevices = new ArrayList<>();
    private final List<Swing> mSwings = new ArrayList<>();
    private final List<Test> mTests = new ArrayList<>();
    private final List<JSONObject> mSocieties = new ArrayList<>();
    private final List<JSONObject> mSuggestions = new ArrayList<>();
    private int mNextUser = 1, mNextDevice = 1, mNextSwing = 1, mNextTest = 1, mNextSociety = 1;

    Store(Seed seed, String base) {
        mSeed = seed;
        mBase = base;
    }

    // ---- 账号 ----

    String lastCode(String mobile) {
        return mLastCodes.get(mobile);
    }

    Object getCode(String mobile) {
        need(mobile);
        String code = String.format(Locale.US, "%06d", mRandom.nextInt(1000000));
        mCodes.put(mobile, new Code(code, System.currentTimeMillis() + CODE_LIFE_MS));
        mLastCodes.put(mobile, code);
        System.out.println("[stub-server] SMS code for " + mobile + ": " + code);
        return new Ok(null, "code_sent");
    }

    Object register(String mobile, String code, String password) {
        need(mobile, code, password);
        if (byMobile(mobile) != null) {
            refuse("mobile_taken");
        }
        useCode(mobile, code);
        User u = newUser();
        u.mobile = mobile;
        u.password = password;
        u.nickname = mobile.length() > 4 ? "golfer" + mobile.substring(mobile.length() - 4) : "golfer" + mobile;
        return new Ok(null, "registered");
    }

    Object forgotPassword(String mobile, String code, String password) {
        need(mobile, code, password);
        User u = byMobile(mobile);
        if (u == null) {
            refuse("no_account");
        }
        useCode(mobile, code);
        u.password = password;
        return new Ok(null, "password_reset");
    }

    Object login(String mobile, String password) {
        need(mobile, password);
        User u = byMobile(mobile);
        if (u == null) {
            refuse("no_account");
        }
        if (!password.equals(u.password)) {
            refuse("wrong_password");
        }
        return new Ok(session(u), "login_ok");
    }

    Object thirdPartyLogin(String thirdParty, String openid, String nickname, String avatar) {
        need(thirdParty, openid);
        User u = null;
        for (User one : mUsers) {
            if (thirdParty.equals(one.thirdParty) && openid.equals(one.openid)) {
                u = one;
            }
        }
        if (u == null) {
            u = newUser();
            u.thirdParty = thirdParty;
            u.openid = openid;
            u.nickname = nickname;
            u.avatar = avatar;
        }
        return new Ok(session(u), "login_ok");
    }

    /** The user of that token; a missing, unknown or replaced token answers 700. */
    User user(String token) {
        User u = token == null ? null : mTokens.get(token);
        if (u == null) {
            throw new Refusal(StubServer.CODE_TOKEN, "token");
        }
        return u;
    }

    Object signOut(User u) {
        mTokens.remove(u.token);
        u.token = null;
        return null;
    }

    // ---- 个人资料 ----

    Object info(User u) {
        return userJson(u, true);
    }

    Object updateInfo(User u, Req r) {
        String nickname = r.str("user_nickname");
        if (nickname != null && nickname.isEmpty()) {
            refuse("empty");
        }
        int sex = r.num("sex", u.sex);
        int serve = r.num("serve_position", u.servePosition);
        int best = r.num("best_result", u.bestResult);
        if (r.p.containsKey("avatar")) {
            u.avatar = r.str("avatar");
        }
        if (nickname != null) {
            u.nickname = nickname;
        }
        if (r.p.containsKey("ball_age")) {
            u.ballAge = r.str("ball_age");
        }
        if (r.p.containsKey("phone")) {
            u.phone = r.str("phone");
        }
        if (r.p.containsKey("almost")) {
            u.almost = r.str("almost");
        }
        u.sex = sex;
        u.servePosition = serve;
        u.bestResult = best;
        return new Ok(userJson(u, true), "saved");
    }

    Object uploadKey(User u) {
        JSONObject cred = new JSONObject(true);
        cred.put("tmpSecretId", "AKID" + hex(16));
        cred.put("tmpSecretKey", hex(16));
        cred.put("sessionToken", hex(32));
        long now = System.currentTimeMillis() / 1000;
        JSONObject out = new JSONObject(true);
        out.put("credentials", cred);
        out.put("startTime", now);
        out.put("expiredTime", now + 1800);
        return out;
    }

    Object search(User u, String name) {
        need(name);
        JSONArray list = new JSONArray();
        for (User one : mUsers) {
            if (one.nickname != null && one.nickname.contains(name)) {
                list.add(userJson(one, false));
            }
        }
        return wrap(list);
    }

    // ---- 球杆与设置 ----

    Object clubList(User u) {
        JSONObject out = new JSONObject(true);
        for (String g : Seed.GROUPS) {
            JSONArray seed = mSeed.clubs.getJSONArray(g);
            JSONArray list = new JSONArray();
            for (int i = 0; seed != null && i < seed.size(); i++) {
                list.add(clubJson(u, seed.getJSONObject(i)));
            }
            out.put(g, list);
        }
        return out;
    }

    Object site(User u) {
        JSONObject site = new JSONObject(true);
        site.put("distance_unit", u.distanceUnit);
        site.put("distance_display", u.distanceDisplay);
        site.put("ball_speed", u.ballSpeedUnit);
        site.put("lever_speed", u.clubSpeedUnit);
        JSONObject out = new JSONObject(true);
        out.put("UserSite", site);
        return out;
    }

    Object setSite(User u, Req r) {
        if (!r.p.containsKey("distance_unit") && !r.p.containsKey("distance_display")
                && !r.p.containsKey("ball_speed") && !r.p.containsKey("lever_speed")) {
            refuse("empty");
        }
        int unit = r.num("distance_unit", u.distanceUnit);
        int display = r.num("distance_display", u.distanceDisplay);
        int ball = r.num("ball_speed", u.ballSpeedUnit);
        int lever = r.num("lever_speed", u.clubSpeedUnit);
        u.distanceUnit = unit;
        u.distanceDisplay = display;
        u.ballSpeedUnit = ball;
        u.clubSpeedUnit = lever;
        return new Ok(site(u), "saved");
    }

    /** type 0: angle correction; type 1: distance correction (%). */
    Object setCorrection(User u, int cueId, int type, String info) {
        JSONObject club = club(cueId);
        need(info);
        BigDecimal v = decimal(info);
        if (type == 0) {
            u.angleCorrection.put(cueId, info);
        } else if (type == 1) {
            u.distanceCorrection.put(cueId, String.valueOf(v.intValue()));
        } else {
            refuse("bad_value");
        }
        return new Ok(clubJson(u, club), "saved");
    }

    Object switchCue(User u, int cueId) {
        JSONObject club = club(cueId);
        u.cueId = cueId;
        return clubJson(u, club);
    }

    // ---- 设备 ----

    Object deviceList(User u) {
        JSONArray list = new JSONArray();
        for (Device d : mDevices) {
            if (d.userId == u.id) {
                list.add(deviceJson(d));
            }
        }
        return list;
    }

    /** A mac bound to another user answers code 10. A known mac keeps the name it has. */
    Object bindDevice(User u, String name, String mac) {
        need(mac);
        Device d = deviceByMac(mac);
        if (d != null && d.userId != u.id) {
            throw new Refusal(StubServer.CODE_SPECIAL, "mac_taken");
        }
        if (d == null) {
            d = new Device();
            d.id = mNextDevice++;
            d.userId = u.id;
            d.mac = mac;
            d.name = name == null || name.isEmpty() ? mac : name;
            mDevices.add(d);
        }
        u.deviceMac = mac;
        return deviceJson(d);
    }

    Object deleteDevice(User u, String mac) {
        need(mac);
        Device d = deviceByMac(mac);
        if (d == null || d.userId != u.id) {
            refuse("no_device");
        }
        mDevices.remove(d);
        if (mac.equals(u.deviceMac)) {
            u.deviceMac = null;
        }
        return null;
    }

    Object renameDevice(User u, int id, String name) {
        need(name);
        for (Device d : mDevices) {
            if (d.id == id && d.userId == u.id) {
                d.name = name;
                return new Ok(deviceJson(d), "saved");
            }
        }
        throw new Refusal(StubServer.CODE_REFUSED, "no_device");
    }

    // ---- 练习记录 ----

    Object addSwing(User u, Req r) {
        JSONObject club = club(r.num("cue_id"));
        Swing s = new Swing();
        s.id = mNextSwing++;
        s.userId = u.id;
        s.cueId = club.getIntValue("id");
        s.code = club.getString("code");
        s.number = club.getString("number");
        s.cue = s.code + s.number;
        s.variableRate = club.getString("variable_rate");
        s.time = LocalDateTime.now();
        s.distance = metric(r, "flying_distance");
        s.clubSpeed = metric(r, "clubhead_speed");
        s.ballSpeed = metric(r, "ball_speed");
        s.efficiency = metric(r, "efficiency");
        s.overhang = metric(r, "overhang");
        s.height = metric(r, "flying_height");
        s.duration = metric(r, "flight_duration");
        s.distanceUnit = u.distanceUnit;
        s.distanceDisplay = u.distanceDisplay;
        s.ballSpeedUnit = u.ballSpeedUnit;
        s.clubSpeedUnit = u.clubSpeedUnit;
        String tid = r.str("tid");
        if (tid != null && tid.matches("\\d{1,9}")) {
            Test t = test(Integer.parseInt(tid));
            if (t != null && t.userId == u.id) {
                s.tid = t.id;
            }
        }
        mSwings.add(s);
        Double d = Figures.number(s.distance);
        JSONObject out = new JSONObject(true);
        out.put("music", mBase + String.format(Locale.US, mSeed.voices.getString("swing"), d == null ? 0 : Math.round(d)));
        return out;
    }

    Object recentSwings(User u) {
        JSONArray list = new JSONArray();
        for (Swing s : swings(u)) {
            if (list.size() == RECENT) {
                break;
            }
            list.add(swingJson(s));
        }
        return list;
    }

    Object basics(User u) {
        JSONObject out = new JSONObject(true);
        out.put("exercise_num", swings(u).size());
        out.put("CueService", u.cueId == 0 ? null : clubJson(u, club(u.cueId)));
        out.put("exerciseList", recentSwings(u));
        Device d = u.deviceMac == null ? null : deviceByMac(u.deviceMac);
        out.put("DeviceInfo", d == null ? null : deviceJson(d));
        JSONObject music = new JSONObject(true);
        for (Map.Entry<String, Object> e : mSeed.voices.getJSONObject("music").entrySet()) {
            music.put(e.getKey(), mBase + e.getValue());
        }
        out.put("music", music);
        out.put("societies", society(u));
        return out;
    }

    Object weather(User u, String lat, String lng) {
        need(lat, lng);
        double la = decimal(lat).doubleValue(), lo = decimal(lng).doubleValue();
        JSONObject best = null;
        double bestKm = 0;
        for (int i = 0; i < mSeed.weather.size(); i++) {
            JSONObject w = mSeed.weather.getJSONObject(i);
            double km = Figures.km(la, lo, w.getDoubleValue("lat"), w.getDoubleValue("lng"));
            if (best == null || km < bestKm) {
                best = w;
                bestKm = km;
            }
        }
        JSONObject out = new JSONObject(true);
        out.putAll(best);
        out.remove("lat");
        out.remove("lng");
        return out;
    }

    /** The records, newest first, filtered by info (club name or time), starttime and endtime (days, inclusive). */
    Object swingLog(User u, int page, String info, String start, String end, int excelOut) {
        String from = day(start), to = day(end);
        String key = info == null ? "" : info.toLowerCase(Locale.ROOT);
        List<Swing> rows = new ArrayList<>();
        for (Swing s : swings(u)) {
            String at = s.time.format(TIME);
            String date = at.substring(0, 10);
            if (!key.isEmpty() && !s.cue.toLowerCase(Locale.ROOT).contains(key) && !at.contains(key)) {
                continue;
            }
            if (from != null && date.compareTo(from) < 0 || to != null && date.compareTo(to) > 0) {
                continue;
            }
            rows.add(s);
        }
        if (excelOut == 1) {
            return new Download("exercise_log.xls", "application/vnd.ms-excel",
                    Figures.sheet(rows).getBytes(StandardCharsets.UTF_8));
        }
        JSONArray list = new JSONArray();
        for (Swing s : page(rows, page)) {
            list.add(swingJson(s));
        }
        return wrap(list);
    }

    // ---- 社团 ----

    Object createSociety(User u, Req r) {
        String name = r.str("name");
        need(name);
        if (society(u) != null) {
            refuse("society_exists");
        }
        JSONObject c = new JSONObject(true);
        c.put("id", mNextSociety++);
        c.put("user_id", u.id);
        c.put("name", name);
        for (String k : new String[]{"img", "lat", "lng", "address", "coach_id", "ball_position", "price",
                "resident_coach", "support_coach", "info", "supporting_introduction"}) {
            c.put(k, r.str(k));
        }
        for (String k : new String[]{"type", "sandpit", "water_barrier", "green"}) {
            c.put(k, r.num(k, 0));
        }
        JSONArray coaches = new JSONArray();
        String ids = r.str("coach_id");
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            for (User one : mUsers) {
                if (id.trim().equals(String.valueOf(one.id))) {
                    coaches.add(userJson(one, false));
                }
            }
        }
        c.put("coach", coaches);
        Object video = r.p.get("video");
        c.put("video", video instanceof String ? JSON.parseArray((String) video) : video == null ? new JSONArray() : video);
        mSocieties.add(c);
        return c;
    }

    Object userSociety(User u) {
        JSONObject out = new JSONObject(true);
        out.put("societies", society(u));
        return out;
    }

    /** All clubs, nearest to lat/lng first (with "distance" in km) when both are given. */
    Object societies(User u, String lat, String lng) {
        final boolean near = lat != null && !lat.isEmpty() && lng != null && !lng.isEmpty();
        double la = near ? decimal(lat).doubleValue() : 0, lo = near ? decimal(lng).doubleValue() : 0;
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : mSocieties) {
            JSONObject one = new JSONObject(true);
            one.putAll(c);
            Double cla = Figures.number(c.getString("lat")), clo = Figures.number(c.getString("lng"));
            if (near && cla != null && clo != null) {
                one.put("distance", Figures.fmt(Figures.km(la, lo, cla, clo)));
            }
            list.add(one);
        }
        if (near) {
            Collections.sort(list, (a, b) -> Double.compare(distance(a), distance(b)));
        }
        return wrap(new JSONArray(new ArrayList<Object>(list)));
    }

    // ---- 公告、分析、测试 ----

    Object notices(User u) {
        return new JSONArray(new ArrayList<>(mSeed.notices));
    }

    Object analysis(User u, String cueIds) {
        need(cueIds);
        List<Integer> ids = new ArrayList<>();
        for (String id : cueIds.split(",")) {
            if (id.trim().matches("\\d{1,9}") && mSeed.club(Integer.parseInt(id.trim())) != null) {
                ids.add(Integer.parseInt(id.trim()));
            }
        }
        if (ids.isEmpty()) {
            refuse("no_club");
        }
        return Figures.analysis(mSeed, swings(u), ids);
    }

    Object dataAnalysis(User u, int cueId) {
        JSONObject club = club(cueId);
        List<Swing> of = new ArrayList<>();
        for (Swing s : swings(u)) {
            if (s.cueId == cueId) {
                of.add(s);
            }
        }
        return Figures.dataAnalysis(of, club.getString("code") + club.getString("number"));
    }

    Object lastTest(User u) {
        Test t = latestTest(u);
        JSONObject out = new JSONObject(true);
        out.put("id", t.id);
        out.put("cue_id", t.cueId);
        out.put("type", t.type);
        out.put("num_type", t.numType);
        out.put("value", t.value);
        return out;
    }

    /** type 0 distance, 1 speed, 2 efficiency, 3 backspin; num_type 0, 1, 2 = 5, 10, 15 hits. */
    Object createTest(User u, int cueId, int type, int numType, String value) {
        club(cueId);
        need(value);
        decimal(value);
        Test t = new Test();
        t.id = mNextTest++;
        t.userId = u.id;
        t.cueId = cueId;
        t.type = type;
        t.numType = numType;
        t.value = value;
        mTests.add(t);
        return t.id;
    }

    /** The test with that id (0: the latest) and the swings stored with its tid. */
    Object testAnalysis(User u, int id) {
        Test t = id == 0 ? latestTest(u) : test(id);
        if (t == null || t.userId != u.id) {
            refuse("no_test");
        }
        List<Swing> of = new ArrayList<>();
        for (Swing s : mSwings) {
            if (s.tid == t.id) {
                of.add(s);
            }
        }
        JSONObject club = club(t.cueId);
        return Figures.testAnalysis(t, club, of, u);
    }

    // ---- 球场、球友、反馈、地址 ----

    Object courts(User u, int page) {
        List<Object> all = new ArrayList<>(mSeed.courts);
        return wrap(new JSONArray(page(all, page)));
    }

    Object golfers(User u, int page) {
        List<Object> all = new ArrayList<>();
        for (User one : mUsers) {
            if (one != u) {
                all.add(userJson(one, false));
            }
        }
        return wrap(new JSONArray(page(all, page)));
    }

    Object suggest(User u, int type, String content, String contact) {
        need(content);
        JSONObject s = new JSONObject(true);
        s.put("user_id", u.id);
        s.put("type", type);
        s.put("content", content);
        s.put("contact_number", contact);
        s.put("addtime", LocalDateTime.now().format(TIME));
        mSuggestions.add(s);
        return new Ok(null, "submitted");
    }

    List<JSONObject> suggestions() {
        return mSuggestions;
    }

    Object saveShipping(User u, String name, String area, String address, String contact) {
        need(name, area, address, contact);
        JSONObject s = new JSONObject(true);
        s.put("name", name);
        s.put("area", area);
        s.put("address", address);
        s.put("contact_number", contact);
        u.shipping = s;
        return new Ok(s, "saved");
    }

    Object shipping(User u) {
        return u.shipping;
    }

    // ---- JSON shapes ----

    private JSONObject session(User u) {
        if (u.token != null) {
            mTokens.remove(u.token);
        }
        u.token = hex(16);
        mTokens.put(u.token, u);
        JSONObject out = new JSONObject(true);
        out.put("id", u.id);
        out.put("token", u.token);
        out.put("avatar", u.avatar);
        return out;
    }

    /** UserBean; own adds mobile and phone. */
    private static JSONObject userJson(User u, boolean own) {
        JSONObject j = new JSONObject(true);
        j.put("id", u.id);
        j.put("user_nickname", u.nickname);
        j.put("avatar", u.avatar);
        j.put("sex", u.sex);
        j.put("ball_age", u.ballAge);
        j.put("almost", u.almost);
        j.put("serve_position", u.servePosition);
        j.put("best_result", u.bestResult);
        if (own) {
            j.put("mobile", u.mobile);
            j.put("phone", u.phone);
        }
        return j;
    }

    /** ClubBean: the catalogue entry with this user's corrections and settings. */
    private static JSONObject clubJson(User u, JSONObject seed) {
        JSONObject j = new JSONObject(true);
        j.putAll(seed);
        j.remove("reference_backspin");
        int id = seed.getIntValue("id");
        String dc = u.distanceCorrection.get(id), ac = u.angleCorrection.get(id);
        j.put("distance_correction", dc == null ? "100" : dc);
        j.put("angle_correction", ac == null ? seed.getString("angle") : ac);
        j.put("unit", String.valueOf(u.distanceUnit));
        j.put("distance_display", u.distanceDisplay);
        j.put("ball_speed", u.ballSpeedUnit);
        j.put("lever_speed2", u.clubSpeedUnit);
        return j;
    }

    private static JSONObject deviceJson(Device d) {
        JSONObject j = new JSONObject(true);
        j.put("id", d.id);
        j.put("name", d.name);
        j.put("mac", d.mac);
        j.put("can_you_delete", 1);
        return j;
    }

    /** ExerciseBean. */
    private static JSONObject swingJson(Swing s) {
        JSONObject j = new JSONObject(true);
        j.put("id", s.id);
        j.put("cue_id", s.cueId);
        j.put("code", s.code);
        j.put("number", s.number);
        j.put("flying_distance", s.distance);
        j.put("clubhead_speed", s.clubSpeed);
        j.put("ball_speed", s.ballSpeed);
        j.put("efficiency", s.efficiency);
        j.put("overhang", s.overhang);
        j.put("flying_height", s.height);
        j.put("flight_duration", s.duration);
        j.put("distance_unit", s.distanceUnit);
        j.put("distance_display", s.distanceDisplay);
        j.put("ball_speed_unit", s.ballSpeedUnit);
        j.put("lever_speed", s.clubSpeedUnit);
        j.put("addtime", s.time.format(TIME));
        j.put("addtime2", s.time.format(DateTimeFormatter.ofPattern("MM-dd HH:mm")));
        return j;
    }

    private static JSONObject wrap(JSONArray list) {
        JSONObject out = new JSONObject(true);
        out.put("data", list);
        return out;
    }

    // ---- helpers ----

    private User newUser() {
        User u = new User();
        u.id = mNextUser++;
        mUsers.add(u);
        return u;
    }

    private User byMobile(String mobile) {
        for (User u : mUsers) {
            if (mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    private void useCode(String mobile, String code) {
        Code c = mCodes.get(mobile);
        if (c == null || !c.code.equals(code)) {
            refuse("wrong_code");
        }
        mCodes.remove(mobile);
        if (c.expires < System.currentTimeMillis()) {
            refuse("stale_code");
        }
    }

    /** The catalogue club, or the refusal "no_club". */
    private JSONObject club(int id) {
        JSONObject c = mSeed.club(id);
        if (c == null) {
            refuse("no_club");
        }
        return c;
    }

    private Device deviceByMac(String mac) {
        for (Device d : mDevices) {
            if (d.mac.equalsIgnoreCase(mac)) {
                return d;
            }
        }
        return null;
    }

    /** This user's swings, newest first. */
    private List<Swing> swings(User u) {
        List<Swing> list = new ArrayList<>();
        for (int i = mSwings.size() - 1; i >= 0; i--) {
            if (mSwings.get(i).userId == u.id) {
                list.add(mSwings.get(i));
            }
        }
        return list;
    }

    private Test test(int id) {
        for (Test t : mTests) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    private Test latestTest(User u) {
        Test last = null;
        for (Test t : mTests) {
            if (t.userId == u.id) {
                last = t;
            }
        }
        if (last == null) {
            refuse("no_test");
        }
        return last;
    }

    private JSONObject society(User u) {
        for (JSONObject c : mSocieties) {
            if (c.getIntValue("user_id") == u.id) {
                return c;
            }
        }
        return null;
    }

    private static double distance(JSONObject c) {
        Double d = Figures.number(c.getString("distance"));
        return d == null ? Double.MAX_VALUE : d;
    }

    private static String metric(Req r, String key) {
        String v = r.str(key);
        return v == null ? "" : v;
    }

    /** "2024-5-1", "2024.05.01" or "2024/05/01 ..." -> "2024-05-01"; null when not given. */
    private static String day(String s) {
        if (s == null || s.isEmpty()) {
            return null;
        }
        String[] p = s.trim().split("\\D+");
        if (p.length < 3 || p[0].isEmpty()) {
            refuse("bad_value");
        }
        try {
            return String.format(Locale.US, "%04d-%02d-%02d", Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (NumberFormatException e) {
            throw new Refusal(StubServer.CODE_REFUSED, "bad_value");
        }
    }

    private static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    private static BigDecimal decimal(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            throw new Refusal(StubServer.CODE_REFUSED, "bad_value");
        }
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        mRandom.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    private static void need(String... values) {
        for (String v : values) {
            if (v == null || v.isEmpty()) {
                refuse("empty");
            }
        }
    }

    private static void refuse(String key) {
        throw new Refusal(StubServer.CODE_REFUSED, key);
    }
}
