// Stand-in server routes for the nine-yuan tab (part of ApiStubServer, the API stand-in).
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class NineRoutes {

    static void register(Map<String, ApiStubServer.Route> routes) {
        // "nine/agg": the navigation entries, and each category holding nine-yuan goods (price <= 9.9 or
        // listed in nine.ids) with those goods.
        routes.put("nine/agg", (query, catalogue) -> {
            JsonObject nine = catalogue.getAsJsonObject("nine");
            JsonArray categories = new JsonArray();
            for (JsonElement element : catalogue.getAsJsonArray("categories")) {
                JsonObject category = element.getAsJsonObject();
                JsonArray goods = new JsonArray();
                for (JsonElement item : catalogue.getAsJsonArray("goods")) {
                    JsonObject g = item.getAsJsonObject();
                    if (g.get("cid").equals(category.get("cid"))
                            && (g.get("price").getAsDouble() <= 9.9 || nine.getAsJsonArray("ids").contains(g.get("id")))) {
                        goods.add(g);
                    }
                }
                if (goods.size() > 0) {
                    JsonObject tab = new JsonObject();
                    tab.add("cid", category.get("cid"));
                    tab.add("name", category.get("name"));
                    tab.add("goods", goods);
                    categories.add(tab);
                }
            }
            JsonObject data = new JsonObject();
            data.add("navigation", nine.get("navigation"));
            data.add("categories", categories);
            return ApiStubServer.ok(data);
        });
    }
}
