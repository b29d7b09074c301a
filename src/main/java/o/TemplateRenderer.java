/*
 * Renders mustache-style templates against a value object and caches each compiled template under
 * its exact source text in a shared concurrent map. The convenience methods all go through
 * render(template, param). renderMap, renderValue and renderCollection walk nested maps and
 * collections, rendering map keys and string values and leaving other values unchanged. A compile
 * or execute failure is logged and yields an empty string.
 */
package o;

import android.text.TextUtils;

import com.prirero.android.utils.DoNotRenderValues;
import com.prirero.android.utils.RenderValues;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class TemplateRenderer {
    private static final String LOG_TAG = "MustacheHelper";
    /**
     * Keyed by template text; this class has no removal, so the map grows with each distinct
     * template.
     */
    private static ConcurrentMap<String, CompiledTemplate> templateCache = new ConcurrentHashMap<>(500);

    public static String render(String template, Object param) {
        // This identity check runs before the empty check, so a null template with this marker
        // comes back as null.
        if (param == DoNotRenderValues.INSTANCE) {
            return template;
        }
        try {
            // A null or empty template returns "" without touching the cache.
            if (TextUtils.isEmpty(template)) {
                return "";
            }
            CompiledTemplate mustache;
            // Check-then-put is not atomic, so two threads may both compile one template; the
            // later put replaces the earlier entry.
            if (!templateCache.containsKey(template)) {
                StringBuilder sb = new StringBuilder();
                sb.append("");
                mustache = MustacheCompilerFactory.create().withDefaultValue(sb.toString())
                        .compile(template);
                templateCache.put(template, mustache);
            } else {
                mustache = templateCache.get(template);
            }
            return mustache.execute(param);
        } catch (Exception e) {
            LogFacade.log(LOG_TAG, "Failed to execute template:" + template + " error: " + e.getMessage());
            return "";
        }
    }

    public static String render(String mustache) {
        // Renders with an empty RenderValues map as the values.
        return render(mustache, new RenderValues());
    }

    // The callers name render(template, values) in these other ways too.
    public static String renderText(String template, Object param) { return render(template, param); }
    public static String renderString(String template, Object param) { return render(template, param); }
    public static String resolve(String template, Object param) { return render(template, param); }
    public static String execute(String template, Object param) { return render(template, param); }

    public static String renderKeyValue(String mustache, String key, String value) {
        AbstractMap<String, Object> map = new RenderValues();
        map.put(key, value);
        return render(mustache, map);
    }

    public static String renderFromMap(String mustacheKey, Map<String, Object> map, RenderValues renderValues) {
        // An absent key or a null entry gives an empty template, which render turns into "".
        Object value = map.get(mustacheKey);
        String template = "";

        if (value != null) {
            template = value.toString();
        }

        return render(template, renderValues);
    }

    public static Map<String, Object> renderMap(Map<String, Object> templateMap, Object vars) {
        // Keeps the source order. Because keys are rendered too, two keys that render to the same
        // text collapse into one entry, and the later value wins.
        Map<String, Object> result = new LinkedHashMap<>(templateMap.size());

        for (Map.Entry<String, Object> e : templateMap.entrySet()) {
            result.put(render(e.getKey(), vars), renderValue(e.getValue(), vars));
        }

        return result;
    }

    private static Object renderValue(Object value, Object vars) {
        if (value instanceof Map) {
            return renderMap((Map<String, Object>)value, vars);
        }

        else if (value instanceof Collection) {
            return renderCollection((Collection)value, vars);
        }

        else if (value instanceof String) {
            return render(String.valueOf(value), vars);
        }

        // Non-string values such as numbers, booleans or null are returned as they are.
        return value;
    }

    private static Object renderCollection(Collection collection, Object vars) {
        // The result is always an ArrayList, so a Set comes back as a list in its iteration order.
        List res = new ArrayList(collection.size());

        for (Object o : collection) {
            res.add(renderValue(o, vars));
        }

        return res;
    }

}
