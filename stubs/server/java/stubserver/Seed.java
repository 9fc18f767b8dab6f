// Stands in for the app's own backend: the seed data files (club catalogue, courts, voice prompts,
// notices, weather table, reply texts) that sit beside the stub server on the class path.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

final class Seed {
    /** Club groups in the order ClubListBean has them. */
    static final String[] GROUPS = {"D", "W", "U", "I", "NW", "P"};

    final JSONObject clubs = (JSONObject) load("clubs.json");
    final JSONArray courts = (JSONArray) load("courts.json");
    final JSONArray weather = (JSONArray) load("weather.json");
    final JSONArray notices = (JSONArray) load("notices.json");
    final JSONObject voices = (JSONObject) load("voices.json");
    final JSONObject messages = (JSONObject) load("messages.json");

    /** The catalogue entry with that id, or null. */
    JSONObject club(int id) {
        for (String g : GROUPS) {
            JSONArray list = clubs.getJSONArray(g);
            for (int i = 0; list != null && i < list.size(); i++) {
                if (list.getJSONObject(i).getIntValue("id") == id) {
                    return list.getJSONObject(i);
                }
            }
        }
        return null;
    }

    /** msg2: a JSON text with the cn/us/en/ja texts of that key. */
    String msg2(String key) {
        JSONObject m = messages.getJSONObject(key);
        return m == null ? null : m.toJSONString();
    }

    /** A seed file as JSON, keys in file order. */
    private static Object load(String name) {
        return JSON.parse(read(name), Feature.OrderedField);
    }

    private static String read(String name) {
        InputStream in = Seed.class.getResourceAsStream("/stubserver/" + name);
        if (in == null) {
            throw new IllegalStateException("seed file missing from the class path: stubserver/" + name);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            in.close();
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
