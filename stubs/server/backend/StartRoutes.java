/*
 * Stand-in for the backend endpoints the program's start calls (welcome, guide and the main
 * screen's three tabs): the home page's gray-mode switch (the bound cars are AccountRoutes', the
 * nearby car parks and the version check ServiceRoutes', the banners and news ContentRoutes'). In-memory
 * data, answered in the JSON shape the calling code parses.
 */
package backend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StartRoutes {

    /** The home page's gray mode: 1 shows it in gray (days of mourning), 0 in colour. */
    public int grayMode = 0;

    public static Backend register(Backend backend) {
        return new StartRoutes().on(backend);
    }

    public Backend on(Backend backend) {
        backend.route("/client/common/share/home/blackCssConfig", request -> {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("attributes", grayMode);
            return share(200, "SUCCESS", "data", List.of(entry));
        });
        return backend;
    }

    /** The share and pk hosts' envelope: code, message and the payload under its key. */
    static Map<String, Object> share(int code, String message, String key, Object payload) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("message", message);
        answer.put(key, payload);
        return answer;
    }
}
