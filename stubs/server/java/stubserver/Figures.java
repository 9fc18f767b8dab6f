// Stands in for the app's own backend: the figures computed from the stored swings (training
// analysis, data analysis, test analysis) and the spreadsheet of the records.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Computes, from stored swings, the JSON answers for training analysis, data analysis and test
 * analysis, and an XML spreadsheet of the records. Each Metric turns a swing's stored text into a
 * number in chart units: metres become yards (times 1.094), total distance becomes flying
 * distance, and speeds become mph. values drops swings whose text does not parse, and stats gives
 * average, maximum and minimum, or zeros when nothing is left; fmt prints two decimals. analysis
 * counts the chosen clubs' swings for each of the last seven days. dataAnalysis averages windows
 * of a newest-first list. testAnalysis converts the test line to chart units and gives the shares
 * of tested values below, within or above ±5% of it.
 */
final class Figures {
    /** Data-analysis windows (last N balls), in the order sent; the screen reverses them to 1000..20. */
    static final int[] WINDOWS = {20, 50, 100, 200, 500, 1000};
    static final String[] SPEED_UNITS = {"m/s", "ft/s", "mph", "km/h"};
    /** One m/s in each speed unit, as the app converts. */
    static final double[] PER_MS = {1, 3.28, 2.237, 3.6};
    /** Share of the test line counted as reached (±5%). */
    static final double REACH = 0.05;

    /** A swing's figure in the charts' units: flying distance in yd, speeds in mph. */
    interface Metric {
        Double of(Store.Swing s);
    }

    static final Metric DISTANCE = s -> yards(s.distance, s.distanceUnit, s.distanceDisplay, s.variableRate);
    static final Metric CLUB_SPEED = s -> mph(s.clubSpeed, s.clubSpeedUnit);
    static final Metric BALL_SPEED = s -> mph(s.ballSpeed, s.ballSpeedUnit);
    static final Metric EFFICIENCY = s -> number(s.efficiency);
    static final Metric OVERHANG = s -> number(s.overhang);
    static final Metric HEIGHT = s -> number(s.height);

    /** A distance shown in yd (0) or m (1), flying (0) or total (1, flying * variable_rate), as flying yards. */
    static Double yards(String distance, int unit, int display, String variableRate) {
        Double d = number(distance);
        if (d == null) {
            return null;
        }
        if (display == 1) {
            d /= Double.parseDouble(variableRate);
        }
        return unit == 1 ? d * 1.094 : d;
    }

    static Double mph(String speed, int unit) {
        Double v = number(speed);
        return v == null || unit == 2 ? v : v / PER_MS[unit] * PER_MS[2];
    }

    /** AnalysisBean for the chosen clubs: recent daily counts (7 days) and per club volume and figures. */
    static JSONObject analysis(Seed seed, List<Store.Swing> mine, List<Integer> ids) {
        List<Store.Swing> chosen = new ArrayList<>();
        for (Store.Swing s : mine) {
            if (ids.contains(s.cueId)) {
                chosen.add(s);
            }
        }
        JSONArray recent = new JSONArray();
        LocalDate today = LocalDate.now();
        for (int d = 6; d >= 0; d--) {
            LocalDate day = today.minusDays(d);
            int n = 0;
            for (Store.Swing s : chosen) {
                if (s.time.toLocalDate().equals(day)) {
                    n++;
                }
            }
            JSONObject one = new JSONObject(true);
            one.put("date", day.toString());
            one.put("num", n);
            recent.add(one);
        }
        JSONArray volume = new JSONArray(), distance = new JSONArray(), speed = new JSONArray(),
                efficiency = new JSONArray(), overhang = new JSONArray(), height = new JSONArray();
        for (int id : ids) {
            JSONObject club = seed.club(id);
            String cue = club.getString("code") + club.getString("number");
            List<Store.Swing> of = new ArrayList<>();
            for (Store.Swing s : chosen) {
                if (s.cueId == id) {
                    of.add(s);
                }
            }
            volume.add(item(cue, "num", of.size()));
            double[] d = stats(values(of, DISTANCE));
            JSONObject dj = item(cue, "max", fmt(d[1]));
            dj.put("avg", fmt(d[0]));
            dj.put("min", fmt(d[2]));
            dj.put("num", of.size());
            distance.add(dj);
            JSONObject sj = item(cue, "ball_speed", fmt(stats(values(of, BALL_SPEED))[0]));
            sj.put("clubhead_speed", fmt(stats(values(of, CLUB_SPEED))[0]));
            speed.add(sj);
            JSONObject ej = item(cue, "efficiency", fmt(stats(values(of, EFFICIENCY))[0]));
            ej.put("reference_efficiency", club.getString("effectiveness"));
            efficiency.add(ej);
            JSONObject oj = item(cue, "avg", fmt(stats(values(of, OVERHANG))[0]));
            oj.put("reference_backspin", club.getString("reference_backspin"));
            overhang.add(oj);
            double[] h = stats(values(of, HEIGHT));
            JSONObject hj = item(cue, "max", fmt(h[1]));
            hj.put("avg", fmt(h[0]));
            hj.put("min", fmt(h[2]));
            height.add(hj);
        }
        JSONObject out = new JSONObject(true);
        out.put("recent", recent);
        out.put("practice_volume", volume);
        out.put("flying_distance", distance);
        out.put("speed", speed);
        out.put("efficiency", efficiency);
        out.put("overhang", overhang);
        out.put("flying_height", height);
        return out;
    }

    /**
     * DataAnalysisBean of one club: per metric six entries (last 20, 50, 100, 200, 500, 1000 balls),
     * "progressive" the average of the last N balls, "segmented" that of the balls between the
     * previous window and N (e.g. the 21st to 50th last).
     */
    static JSONObject dataAnalysis(List<Store.Swing> newestFirst, String cue) {
        JSONObject out = new JSONObject(true);
        out.put("flying_distance", windows(newestFirst, DISTANCE, cue));
        out.put("clubhead_speed", windows(newestFirst, CLUB_SPEED, cue));
        out.put("ball_speed", windows(newestFirst, BALL_SPEED, cue));
        out.put("efficiency", windows(newestFirst, EFFICIENCY, cue));
        out.put("overhang", windows(newestFirst, OVERHANG, cue));
        out.put("flying_height", windows(newestFirst, HEIGHT, cue));
        return out;
    }

    private static JSONArray windows(List<Store.Swing> newestFirst, Metric m, String cue) {
        JSONArray list = new JSONArray();
        int prev = 0;
        for (int n : WINDOWS) {
            List<Store.Swing> last = newestFirst.subList(0, Math.min(n, newestFirst.size()));
            List<Store.Swing> segment = newestFirst.subList(Math.min(prev, newestFirst.size()), Math.min(n, newestFirst.size()));
            JSONObject one = item(cue, "num", n);
            one.put("segmented", fmt(stats(values(segment, m))[0]));
            one.put("progressive", fmt(stats(values(last, m))[0]));
            list.add(one);
            prev = n;
        }
        return list;
    }

    /** TestAnalysisBean from the swings stored with the test's id (oldest first). */
    static JSONObject testAnalysis(Store.Test t, JSONObject club, List<Store.Swing> swings, Store.User u) {
        String cue = club.getString("code") + club.getString("number");
        JSONObject out = new JSONObject(true);
        out.put("test_cue_name", cue);
        out.put("test_type", String.valueOf(5 * (t.numType + 1)));
        out.put("test_line", t.value);
        String unit = t.type == 0 ? (u.distanceUnit == 0 ? "yd" : "m")
                : t.type == 1 ? SPEED_UNITS[u.ballSpeedUnit] : t.type == 3 ? "rpm" : "";
        out.put("test_unit", unit);
        out.put("test_status", t.type);
        out.put("test_num", swings.size());
        // the line as set, in the user's units, turned into the charts' units
        float line = Float.parseFloat(t.value.trim());
        if (t.type == 0) {
            line = yards(t.value, u.distanceUnit, u.distanceDisplay, club.getString("variable_rate")).floatValue();
        } else if (t.type == 1) {
            line = mph(t.value, u.ballSpeedUnit).floatValue();
        }
        out.put("flying_target", target(swings, DISTANCE, t.type == 0 ? line : 0));
        out.put("ball_speed_target", target(swings, BALL_SPEED, t.type == 1 ? line : 0));
        out.put("clubhead_speed_target", target(swings, CLUB_SPEED, 0));
        out.put("efficiency_target", target(swings, EFFICIENCY, t.type == 2 ? line : 0));
        out.put("overhang_target", target(swings, OVERHANG, t.type == 3 ? line : 0));
        out.put("flying_height_target", target(swings, HEIGHT, 0));
        Metric tested = t.type == 0 ? DISTANCE : t.type == 1 ? BALL_SPEED : t.type == 2 ? EFFICIENCY : OVERHANG;
        List<Double> vs = values(swings, tested);
        int low = 0, hit = 0, high = 0;
        for (double v : vs) {
            if (v < line * (1 - REACH)) {
                low++;
            } else if (v > line * (1 + REACH)) {
                high++;
            } else {
                hit++;
            }
        }
        // 达标分析: 低于、达到、高于测试线的百分比
        JSONObject reach = new JSONObject(true);
        reach.put("target_l", percent(low, vs.size()));
        reach.put("target", percent(hit, vs.size()));
        reach.put("target_h", percent(high, vs.size()));
        out.put("reach_analysis", reach);
        return out;
    }

    private static JSONObject target(List<Store.Swing> swings, Metric m, float line) {
        List<Double> vs = values(swings, m);
        List<Float> list = new ArrayList<>();
        for (double v : vs) {
            list.add((float) v);
        }
        JSONObject j = new JSONObject(true);
        j.put("test_line", line);
        j.put("avg", Float.parseFloat(fmt(stats(vs)[0])));
        j.put("list", list);
        return j;
    }

    /** The records as a SpreadsheetML workbook (opens as .xls). */
    static String sheet(List<Store.Swing> rows) {
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<?mso-application progid=\"Excel.Sheet\"?>\n")
                .append("<Workbook xmlns=\"urn:schemas-microsoft-com:office:spreadsheet\" ")
                .append("xmlns:ss=\"urn:schemas-microsoft-com:office:spreadsheet\">\n")
                .append("<Worksheet ss:Name=\"打球记录\"><Table>\n");
        row(sb, "时间", "球杆", "飞行距离", "杆头速度", "球速", "效率", "倒旋", "飞行高度", "飞行时间");
        for (Store.Swing s : rows) {
            row(sb, s.time.format(Store.TIME), s.cue, s.distance + (s.distanceUnit == 0 ? " yd" : " m"),
                    s.clubSpeed + " " + SPEED_UNITS[s.clubSpeedUnit], s.ballSpeed + " " + SPEED_UNITS[s.ballSpeedUnit],
                    s.efficiency, s.overhang, s.height, s.duration);
        }
        sb.append("</Table></Worksheet>\n</Workbook>\n");
        return sb.toString();
    }

    private static void row(StringBuilder sb, String... cells) {
        sb.append("<Row>");
        for (String c : cells) {
            String v = c == null ? "" : c.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
            sb.append("<Cell><Data ss:Type=\"String\">").append(v).append("</Data></Cell>");
        }
        sb.append("</Row>\n");
    }

    // ---- numbers ----

    /** The number in a text, or null. */
    static Double number(String s) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String fmt(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static List<Double> values(List<Store.Swing> swings, Metric m) {
        List<Double> out = new ArrayList<>();
        for (Store.Swing s : swings) {
            Double v = m.of(s);
            if (v != null) {
                out.add(v);
            }
        }
        return out;
    }

    /** {avg, max, min}; all 0 without values. */
    private static double[] stats(List<Double> vs) {
        if (vs.isEmpty()) {
            return new double[]{0, 0, 0};
        }
        double sum = 0, max = -Double.MAX_VALUE, min = Double.MAX_VALUE;
        for (double v : vs) {
            sum += v;
            max = Math.max(max, v);
            min = Math.min(min, v);
        }
        return new double[]{sum / vs.size(), max, min};
    }

    private static float percent(int n, int of) {
        return of == 0 ? 0f : Math.round(1000f * n / of) / 10f;
    }

    private static JSONObject item(String cue, String key, Object value) {
        JSONObject j = new JSONObject(true);
        j.put("cue", cue);
        j.put(key, value);
        return j;
    }
}
