// Stand-in server routes for the goods lists, one goods by id and its detail pictures (part of ApiStubServer, the API stand-in).
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class GoodsRoutes {

    static void register(Map<String, ApiStubServer.Route> routes) {
        // "goods/list": the goods of category "cid", ordered by "sort" ("", "sales", "price", "new"), paged.
        routes.put("goods/list", (query, catalogue) -> {
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement item : catalogue.getAsJsonArray("goods")) {
                if (item.getAsJsonObject().get("cid").getAsString().equals(query.get("cid"))) {
                    goods.add(item.getAsJsonObject());
                }
            }
            String sort = query.getOrDefault("sort", "");
            if (sort.equals("sales")) {
                goods.sort(Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed());
            } else if (sort.equals("price")) {
                goods.sort(Comparator.comparingDouble(g -> g.get("price").getAsDouble()));
            } else if (sort.equals("new")) {
                goods.sort(Comparator.comparingLong((JsonObject g) -> g.get("id").getAsLong()).reversed());
            }
            JsonArray items = new JsonArray();
            goods.forEach(items::add);
            return ApiStubServer.page(items, query);
        });
        // "goods/by-id": the goods of the comma-separated "ids", in that order.
        routes.put("goods/by-id", (query, catalogue) -> {
            JsonArray items = new JsonArray();
            for (String id : query.get("ids").split(",")) {
                JsonObject goods = find(catalogue, id);
                if (goods != null) {
                    items.add(goods);
                }
            }
            return ApiStubServer.ok(items);
        });
        // "goods/detail-pic": the pictures of goods "item_num_id": its own picture and the detail pictures.
        routes.put("goods/detail-pic", (query, catalogue) -> {
            JsonObject goods = find(catalogue, query.get("item_num_id"));
            JsonObject answer = new JsonObject();
            answer.addProperty("api", "goods/detail-pic");
            answer.addProperty("v", "1.0");
            JsonArray ret = new JsonArray();
            ret.add(goods == null ? "FAIL_NOT_FOUND" : "SUCCESS");
            answer.add("ret", ret);
            if (goods != null) {
                JsonObject data = new JsonObject();
                JsonArray images = new JsonArray();
                images.add(goods.get("pic"));
                data.add("images", images);
                data.add("pages", catalogue.getAsJsonArray("detail_pics").deepCopy());
                answer.add("data", data);
            }
            return answer;
        });
    }

    private static JsonObject find(JsonObject catalogue, String id) {
        for (JsonElement item : catalogue.getAsJsonArray("goods")) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                return item.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }
}
