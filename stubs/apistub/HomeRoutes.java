// Stand-in server routes for the home tab: categories, hot search words, the float ad (part of ApiStubServer, the API stand-in).
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class HomeRoutes {

    static void register(Map<String, ApiStubServer.Route> routes) {
        // "home/classify": the categories' cid and name, in catalogue order.
        routes.put("home/classify", (query, catalogue) -> {
            JsonArray list = new JsonArray();
            for (JsonElement c : catalogue.getAsJsonArray("categories")) {
                JsonObject item = new JsonObject();
                item.add("cid", c.getAsJsonObject().get("cid"));
                item.add("name", c.getAsJsonObject().get("name"));
                list.add(item);
            }
            return ApiStubServer.ok(list);
        });
        // "home/hot-words": the hot search words, paged by "page" and "size".
        routes.put("home/hot-words", (query, catalogue) -> ApiStubServer.page(catalogue.getAsJsonArray("hot_words").deepCopy(), query));
        // "ad/float": the one float ad (a plain stand-in).
        routes.put("ad/float", (query, catalogue) -> ApiStubServer.ok(catalogue.get("float_ad").deepCopy()));
    }
}
