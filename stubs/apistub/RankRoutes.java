// Stand-in server routes for the rank page (part of ApiStubServer, the API stand-in).
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class RankRoutes {

    static void register(Map<String, ApiStubServer.Route> routes) {
        routes.put("rank/categories", (query, catalogue) -> ApiStubServer.ok(catalogue.get("rank_categories")));
        // "rank/goods": the goods of category "cid" ("0": every category), most sold first, paged.
        routes.put("rank/goods", (query, catalogue) -> {
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement item : catalogue.getAsJsonArray("goods")) {
                if ("0".equals(query.get("cid")) || item.getAsJsonObject().get("cid").getAsString().equals(query.get("cid"))) {
                    goods.add(item.getAsJsonObject());
                }
            }
            goods.sort(Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed());
            JsonArray items = new JsonArray();
            goods.forEach(items::add);
            return ApiStubServer.page(items, query);
        });
    }
}
