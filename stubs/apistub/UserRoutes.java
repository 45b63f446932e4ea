// Stand-in server routes for users (part of ApiStubServer, the API stand-in): sign-in, user info, version record, favourites.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

class UserRoutes {

    static void register(Map<String, ApiStubServer.Route> routes) {
        // "user/login": any non-empty phone signs in, as the catalogue's user with that phone or as a new user.
        routes.put("user/login", (query, catalogue) -> {
            String phone = query.get("phone");
            if (phone == null || phone.isEmpty()) {
                throw new IllegalArgumentException("phone required");
            }
            JsonObject user = find(catalogue, "phone", phone);
            if (user == null) {
                JsonArray users = catalogue.getAsJsonArray("users");
                user = new JsonObject();
                user.addProperty("uid", "u" + (users.size() + 1));
                user.addProperty("phone", phone);
                user.addProperty("name", "User " + phone.substring(Math.max(0, phone.length() - 4)));
                user.addProperty("logo", "img/logo.png");
                user.addProperty("save_money", 0);
                user.add("favorites", new JsonArray());
                users.add(user);
            }
            return ApiStubServer.ok(user.deepCopy());
        });
        routes.put("user/info", (query, catalogue) -> ApiStubServer.ok(find(catalogue, "uid", query.get("uid")).deepCopy()));
        routes.put("app/version", (query, catalogue) -> ApiStubServer.ok(catalogue.get("app_version").deepCopy()));
        // "user/favorites": the user's favourite goods; "user/favorites-delete" removes the given ids first.
        routes.put("user/favorites", (query, catalogue) -> favorites(catalogue, find(catalogue, "uid", query.get("uid"))));
        routes.put("user/favorites-delete", (query, catalogue) -> {
            JsonObject user = find(catalogue, "uid", query.get("uid"));
            List<String> ids = Arrays.asList(query.get("ids").split(","));
            JsonArray favorites = user.getAsJsonArray("favorites");
            for (int i = favorites.size() - 1; i >= 0; i--) {
                if (ids.contains(favorites.get(i).getAsString())) {
                    favorites.remove(i);
                }
            }
            return favorites(catalogue, user);
        });
    }

    private static JsonObject find(JsonObject catalogue, String key, String value) {
        for (JsonElement user : catalogue.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get(key).getAsString().equals(value)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject favorites(JsonObject catalogue, JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonElement id : user.getAsJsonArray("favorites")) {
            for (JsonElement goods : catalogue.getAsJsonArray("goods")) {
                if (goods.getAsJsonObject().get("id").equals(id)) {
                    list.add(goods.deepCopy());
                }
            }
        }
        return ApiStubServer.ok(list);
    }
}
