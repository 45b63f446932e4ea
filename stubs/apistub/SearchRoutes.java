// Stand-in server routes for the search page: search categories, relative words, goods by keyword (part of ApiStubServer, the API stand-in).
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class SearchRoutes {

    static void register(Map<String, ApiStubServer.Route> routes) {
        // "search/categories": each category's name as a search word.
        routes.put("search/categories", (query, catalogue) -> {
            JsonArray words = new JsonArray();
            for (JsonElement c : catalogue.getAsJsonArray("categories")) {
                words.add(word(c.getAsJsonObject().get("name").getAsString()));
            }
            return ApiStubServer.ok(words);
        });
        // "search/relative-words": hot words, category names and goods titles starting with "keyword", at most 10.
        routes.put("search/relative-words", (query, catalogue) -> {
            String prefix = query.get("keyword").toLowerCase(Locale.ROOT);
            Set<String> names = new LinkedHashSet<>();
            for (JsonElement w : catalogue.getAsJsonArray("hot_words")) {
                names.add(w.getAsJsonObject().get("name").getAsString());
            }
            for (JsonElement c : catalogue.getAsJsonArray("categories")) {
                names.add(c.getAsJsonObject().get("name").getAsString());
            }
            for (JsonElement g : catalogue.getAsJsonArray("goods")) {
                names.add(g.getAsJsonObject().get("title").getAsString());
            }
            JsonArray words = new JsonArray();
            for (String name : names) {
                if (name.toLowerCase(Locale.ROOT).startsWith(prefix) && words.size() < 10) {
                    words.add(word(name));
                }
            }
            return ApiStubServer.ok(words);
        });
        // "search/goods": the goods whose title or category name holds "keyword", paged.
        routes.put("search/goods", (query, catalogue) -> {
            String keyword = query.get("keyword").toLowerCase(Locale.ROOT);
            Map<String, String> categoryNames = new HashMap<>();
            for (JsonElement c : catalogue.getAsJsonArray("categories")) {
                categoryNames.put(c.getAsJsonObject().get("cid").getAsString(), c.getAsJsonObject().get("name").getAsString());
            }
            JsonArray items = new JsonArray();
            for (JsonElement item : catalogue.getAsJsonArray("goods")) {
                JsonObject g = item.getAsJsonObject();
                String text = g.get("title").getAsString() + " " + categoryNames.get(g.get("cid").getAsString());
                if (text.toLowerCase(Locale.ROOT).contains(keyword)) {
                    items.add(g.deepCopy());
                }
            }
            return ApiStubServer.page(items, query);
        });
    }

    private static JsonObject word(String name) {
        JsonObject word = new JsonObject();
        word.addProperty("name", name);
        word.addProperty("describe", name);
        return word;
    }
}
