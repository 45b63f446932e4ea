// Stand-in server routes for the home pick page: modules, total saving, pick goods (part of ApiStubServer, the API stand-in).
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class PickRoutes {

    static void register(Map<String, ApiStubServer.Route> routes) {
        // "home/modules": "home_modules"; a module item naming a "cid" gets that category's goods, best sellers first.
        routes.put("home/modules", (query, catalogue) -> {
            JsonArray modules = catalogue.getAsJsonArray("home_modules").deepCopy();
            for (JsonElement module : modules) {
                for (JsonElement item : module.getAsJsonObject().getAsJsonArray("module_data")) {
                    JsonObject data = item.getAsJsonObject();
                    if (data.has("cid")) {
                        List<JsonObject> goods = new ArrayList<>();
                        for (JsonElement g : catalogue.getAsJsonArray("goods")) {
                            if (g.getAsJsonObject().get("cid").equals(data.get("cid"))) {
                                goods.add(g.getAsJsonObject());
                            }
                        }
                        goods.sort(Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed());
                        JsonArray list = new JsonArray();
                        goods.forEach(list::add);
                        data.add("goods_list", list);
                    }
                }
            }
            return ApiStubServer.ok(modules);
        });
        // "home/total-saving": what the coupons of all goods have saved (coupon x sales), at the current hour.
        routes.put("home/total-saving", (query, catalogue) -> {
            double saving = 0;
            for (JsonElement g : catalogue.getAsJsonArray("goods")) {
                saving += g.getAsJsonObject().get("coupon").getAsDouble() * g.getAsJsonObject().get("sales").getAsInt();
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("time", System.currentTimeMillis() / 3600000 * 3600);
            entry.addProperty("coupon_num", Math.round(saving));
            JsonArray list = new JsonArray();
            list.add(entry);
            JsonObject data = new JsonObject();
            data.add("total_saving", list);
            return ApiStubServer.ok(data);
        });
        // "home/pick-goods": the goods still on offer (overdue 0), biggest coupon first, paged.
        routes.put("home/pick-goods", (query, catalogue) -> {
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement g : catalogue.getAsJsonArray("goods")) {
                if (g.getAsJsonObject().get("overdue").getAsInt() == 0) {
                    goods.add(g.getAsJsonObject());
                }
            }
            goods.sort(Comparator.comparingDouble((JsonObject g) -> g.get("coupon").getAsDouble()).reversed());
            JsonArray items = new JsonArray();
            goods.forEach(items::add);
            JsonObject answer = ApiStubServer.page(items, query);
            JsonObject data = new JsonObject();
            data.add("list", answer.get("data"));
            answer.add("data", data);
            return answer;
        });
    }
}
