// Backend stand-in: home calls (projects by city and filter, search, details, banners, filters, cities, photos, room types).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static server.BrokerServer.num;
import static server.BrokerServer.obj;
import static server.BrokerServer.str;

class HomeApi {
    static void routes(BrokerServer s) {
        s.on("POST", "api/Projects/Search", HomeApi::projects);
        s.on("GET", "api/Projects", c -> {
            String keyword = c.param("keyword") == null ? "" : c.param("keyword");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject p : published(c.srv, null)) {
                if (str(p, "Name").contains(keyword) || str(p.get("House"), "Name").contains(keyword)) items.add(p);
            }
            c.page(items);
        });
        s.on("GET", "api/Projects/Filters", HomeApi::filters);
        s.on("GET", "api/Projects/{}", c -> c.ok(obj("ProjectData", c.srv.byId("Projects", c.arg(1)))));
        s.on("GET", "api/Banners", c -> BrokerServer.send(c.ex, 200, obj("Items", c.srv.list("Banners"))));
        s.on("GET", "api/Cities", c -> BrokerServer.send(c.ex, 200, obj("Cities", c.srv.list("Cities"))));
        s.on("GET", "api/HotSearch", c -> BrokerServer.send(c.ex, 200, obj("Words", c.srv.list("HotWords"))));
        s.on("GET", "api/Houses/{}/Photos", HomeApi::photos);
        s.on("GET", "api/RoomTypes/Photos", HomeApi::roomTypes);
        s.on("GET", "api/RoomTypes/{}/Tags", c -> {
            JsonObject type = roomType(c.srv, c.arg(1));
            c.ok(obj("TotalCount", type.getAsJsonArray("RoomTypeTags").size(), "Items", type.get("RoomTypeTags")));
        });
    }

    /** Published projects of the city (every city when null), heaviest Weight first. */
    private static List<JsonObject> published(BrokerServer srv, String city) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : srv.where("Projects", null, null)) {
            if (p.get("IsPublished").getAsBoolean() && (city == null || city.replace("市", "").equals(str(p, "City")))) out.add(p);
        }
        out.sort((a, b) -> Long.compare(num(b, "Weight"), num(a, "Weight")));
        return out;
    }

    private static void projects(Call c) throws IOException {
        String filters = c.str("Filters");
        JsonArray sections = filters == null || filters.isEmpty() ? new JsonArray() : JsonParser.parseString(filters).getAsJsonArray();
        String city = c.str("City") == null ? "" : c.str("City");
        if (c.srv.where("Cities", "Name", city.replace("市", "")).isEmpty()) {
            c.ok(null);   // a city the server does not serve has no list at all
            return;
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject p : published(c.srv, city)) {
            boolean keep = true;
            for (JsonElement section : sections) {
                JsonArray values = section.getAsJsonObject().getAsJsonArray("Values");
                boolean any = values == null || values.size() == 0;
                for (JsonElement v : values == null ? new JsonArray() : values) any |= matches(p, str(section, "Name"), v.getAsString());
                keep &= any;
            }
            if (keep) items.add(p);
        }
        c.page(items);
    }

    /** Whether the project has the value of the filter section ("区域", "均价" or "特色"). */
    private static boolean matches(JsonObject project, String section, String value) {
        JsonObject house = project.getAsJsonObject("House");
        if ("区域".equals(section)) return value.equals(str(house, "HouseCounty"));
        if ("均价".equals(section)) {
            String[] range = value.split("-", -1);
            double price = house.getAsJsonObject("LastPrice").get("AveragePrice").getAsDouble() / 100;
            return price >= Double.parseDouble(range[0]) && (range[1].isEmpty() || price < Double.parseDouble(range[1]));
        }
        if ("特色".equals(section)) return tags(project).contains(value);
        return true;
    }

    private static Set<String> tags(JsonObject project) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonElement t : project.getAsJsonArray("ProjectTags")) out.add(str(t, "Name"));
        return out;
    }

    private static void filters(Call c) throws IOException {
        Set<String> counties = new LinkedHashSet<>(), tags = new LinkedHashSet<>();
        for (JsonObject p : published(c.srv, c.param("city") == null ? "" : c.param("city"))) {
            counties.add(str(p.get("House"), "HouseCounty"));
            tags.addAll(tags(p));
        }
        JsonArray sections = new JsonArray();
        sections.add(section("区域", counties));
        sections.add(obj("Name", "均价", "Values", c.srv.list("PriceRanges")));
        sections.add(section("特色", tags));
        BrokerServer.send(c.ex, 200, obj("Sections", sections));
    }

    private static JsonObject section(String name, Set<String> names) {
        JsonArray values = new JsonArray();
        for (String n : names) values.add(obj("Name", n, "Value", n));
        return obj("Name", name, "Values", values);
    }

    private static void photos(Call c) throws IOException {
        String tag = c.param("tag");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject ph : c.srv.where("Photos", "HouseID", c.arg(1))) {
            if (tag == null || tag.equals(str(ph.getAsJsonArray("PhotoTags").get(0), "Name"))) items.add(0, ph);
        }
        c.ok(obj("TotalCount", items.size(), "ItemsCount", items.size(), "PageIndex", 1, "PageSize", items.size(),
                "PageMax", 1, "Items", BrokerServer.GSON.toJsonTree(items)));
    }

    private static JsonObject roomType(BrokerServer srv, String id) {
        for (JsonObject p : srv.where("Projects", null, null)) {
            JsonArray types = p.getAsJsonArray("RoomTypes");
            for (JsonElement t : types == null ? new JsonArray() : types) if (id.equals(str(t, "ID"))) return t.getAsJsonObject();
        }
        throw Call.refuse(404, "户型不存在");
    }

    private static void roomTypes(Call c) throws IOException {
        JsonArray items = new JsonArray();
        for (String id : c.params("ids")) {
            JsonObject type = roomType(c.srv, id), thumb = type.getAsJsonObject("Thumbnail");
            items.add(obj("ID", thumb.get("ID"), "Title", thumb.get("Title"), "Url", thumb.get("Url"), "Index", items.size(),
                    "PhotoTags", thumb.get("PhotoTags"), "RoomType", type));
        }
        c.ok(obj("TotalCount", items.size(), "ItemsCount", items.size(), "Items", items));
    }
}
