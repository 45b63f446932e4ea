// Stand-in server routes for the category tab (part of ApiStubServer, the API stand-in).
package apistub;

import java.util.Map;

class CategoryRoutes {

    static void register(Map<String, ApiStubServer.Route> routes) {
        // "home/agg-class": every category with its sub-classes.
        routes.put("home/agg-class", (query, catalogue) -> ApiStubServer.ok(catalogue.getAsJsonArray("categories").deepCopy()));
    }
}
