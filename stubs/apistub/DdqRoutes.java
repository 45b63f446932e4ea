// Stand-in server routes for the flash-sale rounds (part of ApiStubServer, the API stand-in).
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.util.Map;

class DdqRoutes {

    private static final String[] STATES = {"Ended", "Running", "Upcoming"};

    static void register(Map<String, ApiStubServer.Route> routes) {
        // "ddq/rounds": today's rounds; a round runs from its start to the next one's (time of day:
        // the api.clock property "HH:mm" when set, else now).
        routes.put("ddq/rounds", (query, catalogue) -> {
            JsonArray all = catalogue.getAsJsonArray("ddq_rounds");
            String now = System.getProperty("api.clock", LocalTime.now().toString()).substring(0, 5);
            JsonArray rounds = new JsonArray();
            for (int i = 0; i < all.size(); i++) {
                String start = start(all, i);
                int status = start.compareTo(now) > 0 ? 2 : i + 1 < all.size() && start(all, i + 1).compareTo(now) <= 0 ? 0 : 1;
                JsonObject round = new JsonObject();
                round.addProperty("round", start);
                round.addProperty("round_show", start + " " + STATES[status]);
                round.addProperty("status", status);
                rounds.add(round);
            }
            return ApiStubServer.ok(rounds);
        });
        // "ddq/goods": the catalogue goods of the requested round.
        routes.put("ddq/goods", (query, catalogue) -> {
            JsonArray list = new JsonArray();
            for (JsonElement round : catalogue.getAsJsonArray("ddq_rounds")) {
                if (round.getAsJsonObject().get("round").getAsString().equals(query.get("round"))) {
                    for (JsonElement id : round.getAsJsonObject().getAsJsonArray("goods")) {
                        for (JsonElement goods : catalogue.getAsJsonArray("goods")) {
                            JsonObject g = goods.getAsJsonObject();
                            if (g.get("id").equals(id)) {
                                JsonObject item = new JsonObject();
                                item.add("goods_id", g.get("id"));
                                item.add("title", g.get("title"));
                                item.add("image", g.get("pic"));
                                item.addProperty("price", g.get("price").getAsString());
                                item.addProperty("coupon_value", g.get("coupon").getAsString());
                                list.add(item);
                            }
                        }
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return ApiStubServer.ok(data);
        });
    }

    private static String start(JsonArray rounds, int i) {
        return rounds.get(i).getAsJsonObject().get("round").getAsString();
    }
}
