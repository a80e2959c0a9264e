// Stand-in for the app server's car-finding calls (map cars/stores, districts, car lists, post-pay stations; the places the map SDK stand-in's search asks for): in memory, on BackendServer's seed.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Answers from the seed's cities, stations, cars, prices, packages and stores, around the position the app sent; a car
 * an unfinished order holds is not offered.
 */
final class CarRoutes {

    // a city serves points within this many metres of its centre; the map searches within NEARBY
    static final double CITY_RADIUS = 60000;
    static final double NEARBY = 20000;

    private CarRoutes() {
    }

    static void register(BackendServer s) {
        s.routes.put("/city/by-location", c -> {
            JsonObject city = cityAt(s, position(c, "ec0001"));
            JsonObject d = new JsonObject();
            d.addProperty("cityId", city.get("cityId").getAsString());
            d.addProperty("cityName", city.get("cityName").getAsString());
            return d;
        });
        s.routes.put("/city/districts", c -> {
            JsonObject city = cityAt(s, position(c, "ec0001"));
            String cityId = city.get("cityId").getAsString();
            JsonObject d = new JsonObject();
            d.addProperty("cityId", cityId);
            d.addProperty("cityName", city.get("cityName").getAsString());
            JsonObject all = s.seed.getAsJsonObject("districts");
            d.add("districts", all.has(cityId) ? all.get(cityId) : new JsonArray());
            return d;
        });
        s.routes.put("/map/cars", c -> {
            JsonArray cars = cars(s, c, position(c, "ec00012"), NEARBY);
            if (cars.size() == 0) {
                throw new BackendServer.Fail("ec00043", "附近没有可租车辆");
            }
            return cars;
        });
        s.routes.put("/map/stores", c -> {
            double[] at = position(c, "ec00012");
            JsonArray stores = new JsonArray();
            for (JsonElement e : s.seed.getAsJsonArray("stores")) {
                JsonObject store = e.getAsJsonObject();
                double distance = distance(at, store);
                if (distance > NEARBY) {
                    continue;
                }
                JsonArray types = carTypes(c, store, distance);
                if (types.size() == 0) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("storeName", store.get("storeName").getAsString());
                o.addProperty("carTypeCount", String.valueOf(types.size()));
                o.addProperty("longitude", store.get("longitude").getAsString());
                o.addProperty("latitude", store.get("latitude").getAsString());
                o.add("carTypes", types);
                stores.add(o);
            }
            if (stores.size() == 0) {
                throw new BackendServer.Fail("ec00043", "附近没有可租门店");
            }
            return stores;
        });
        s.routes.put("/car/list/timeshare", c -> {
            double[] at = position(c, "ec00012");
            JsonObject city = cityAt(s, at, "ec00042");
            String pick = c.form.get("pickCarDate");
            String back = c.form.get("returnCarDate");
            if (pick != null && back != null && !pick.isEmpty() && !back.isEmpty() && back.compareTo(pick) <= 0) {
                throw new BackendServer.Fail("ec00101", "还车时间须晚于取车时间，请重新选择");
            }
            JsonArray cars = new JsonArray();
            for (JsonElement e : cars(s, c, at, CITY_RADIUS)) {
                String station = e.getAsJsonObject().get("stationId").getAsString();
                if (city.get("cityId").getAsString().equals(station(s, station).get("cityId").getAsString())) {
                    cars.add(e);
                }
            }
            return page(c, cars);
        });
        s.routes.put("/car/list/reserve", c -> {
            double[] at = position(c, "ec00012");
            JsonObject city = cityAt(s, at, "ec00084");
            JsonArray types = new JsonArray();
            for (JsonElement e : s.seed.getAsJsonArray("stores")) {
                JsonObject store = e.getAsJsonObject();
                if (store.get("cityId").getAsString().equals(city.get("cityId").getAsString())) {
                    types.addAll(carTypes(c, store, distance(at, store)));
                }
            }
            sort(c, types);
            return page(c, types);
        });
        s.routes.put("/station/list", c -> {
            String cityId = c.need("cityId");
            // the position only measures distances: a phone without a fix sends 0
            double[] at = "0.0".equals(c.form.get("latitude")) ? null : position(c, "ec0001");
            JsonArray stations = new JsonArray();
            for (JsonElement e : s.seed.getAsJsonArray("stations")) {
                JsonObject st = e.getAsJsonObject();
                if (!cityId.equals(st.get("cityId").getAsString())) {
                    continue;
                }
                int free = 0;
                for (JsonElement car : s.seed.getAsJsonArray("cars")) {
                    JsonObject o = car.getAsJsonObject();
                    if (o.get("stationId").getAsString().equals(st.get("stationId").getAsString()) && free(s, o)) {
                        free++;
                    }
                }
                JsonObject o = new JsonObject();
                o.addProperty("stationId", st.get("stationId").getAsString());
                o.addProperty("stationName", st.get("stationName").getAsString());
                o.addProperty("stationAddress", st.get("address").getAsString());
                o.addProperty("longitude", st.get("longitude").getAsString());
                o.addProperty("latitude", st.get("latitude").getAsString());
                o.addProperty("baiduAddress", st.get("address").getAsString());
                o.addProperty("baiduLongitude", st.get("longitude").getAsString());
                o.addProperty("baiduLatitude", st.get("latitude").getAsString());
                o.addProperty("avaliableCarNum", String.valueOf(free));
                o.addProperty("distance", at == null ? "" : String.valueOf(Math.round(distance(at, st))));
                stations.add(o);
            }
            if (stations.size() == 0) {
                throw new BackendServer.Fail("ec00043", "该城市暂无网点");
            }
            return stations;
        });
        s.routes.put("/station/cars", c -> {
            JsonObject station = station(s, c.need("stationId"));
            if (station == null) {
                throw new BackendServer.Fail("ec0000", "网点不存在");
            }
            JsonArray cars = new JsonArray();
            for (JsonElement e : s.seed.getAsJsonArray("cars")) {
                JsonObject car = e.getAsJsonObject();
                if (!car.get("stationId").getAsString().equals(station.get("stationId").getAsString()) || !free(s, car)) {
                    continue;
                }
                JsonObject price = price(s, car.get("carId").getAsString());
                JsonObject o = new JsonObject();
                o.addProperty("carId", car.get("carId").getAsString());
                o.addProperty("brandName", car.get("brandName").getAsString());
                o.addProperty("seriesName", car.get("seriesName").getAsString());
                o.addProperty("comCartypeStyle", car.get("sweptVolume").getAsString()
                        + ("1".equals(car.get("transmission").getAsString()) ? "自动" : "手动"));
                o.addProperty("mileLeft", car.get("mileLeft").getAsString());
                o.addProperty("license", car.get("license").getAsString());
                o.addProperty("hourPrice", price.get("price").getAsString());
                o.addProperty("lcf", price.get("dayPrice").getAsString());
                o.addProperty("carBigPic", car.get("carPic").getAsString());
                cars.add(o);
            }
            return cars;
        });
        // asked by the map SDK's place search stand-in (stubs/java PoiSearch), not by the app: the seed's stations and
        // stores whose name holds the keyword, in the sent city (its name) or within radius metres of the sent point
        s.routes.put("/place/search", c -> {
            String keyword = c.need("keyword");
            JsonArray places = new JsonArray();
            for (String kind : new String[] {"station", "store", "place"}) {
                for (JsonElement e : s.seed.getAsJsonArray(kind + "s")) {
                    JsonObject p = e.getAsJsonObject();
                    String city = "";
                    for (JsonElement ct : s.seed.getAsJsonArray("cities")) {
                        if (ct.getAsJsonObject().get("cityId").getAsString().equals(p.get("cityId").getAsString())) {
                            city = ct.getAsJsonObject().get("cityName").getAsString();
                        }
                    }
                    String name = p.get(kind + "Name").getAsString();
                    boolean ofKind = p.has("kind") && p.get("kind").getAsString().contains(keyword);
                    if (!name.contains(keyword) && !ofKind || c.form.containsKey("city") && !city.equals(c.form.get("city"))
                            || c.form.containsKey("radius")
                            && distance(position(c, "ec0001"), p) > Double.parseDouble(c.form.get("radius"))) {
                        continue;
                    }
                    JsonObject o = new JsonObject();
                    o.addProperty("name", name);
                    o.addProperty("address", p.get("address").getAsString());
                    o.addProperty("city", city);
                    o.addProperty("latitude", p.get("latitude").getAsString());
                    o.addProperty("longitude", p.get("longitude").getAsString());
                    places.add(o);
                }
            }
            return places;
        });
    }

    /** The latitude/longitude the app sent; a missing or zero fix fails with this code. */
    static double[] position(BackendServer.Call c, String code) {
        try {
            double lat = Double.parseDouble(c.form.get("latitude"));
            double lng = Double.parseDouble(c.form.get("longitude"));
            if (lat != 0 || lng != 0) {
                return new double[] {lat, lng};
            }
        } catch (NullPointerException | NumberFormatException e) {
            // no fix
        }
        throw new BackendServer.Fail(code, "未能获取您的位置");
    }

    static JsonObject cityAt(BackendServer s, double[] at) {
        return cityAt(s, at, "ec00042");
    }

    /** The seed city nearest to the point, if it serves it; else fails with this code. */
    static JsonObject cityAt(BackendServer s, double[] at, String code) {
        JsonObject best = null;
        double bestDistance = CITY_RADIUS;
        for (JsonElement e : s.seed.getAsJsonArray("cities")) {
            double d = distance(at, e.getAsJsonObject());
            if (d <= bestDistance) {
                best = e.getAsJsonObject();
                bestDistance = d;
            }
        }
        if (best == null) {
            throw new BackendServer.Fail(code, "您所在的城市即将开通，敬请期待");
        }
        return best;
    }

    static JsonObject station(BackendServer s, String stationId) {
        for (JsonElement e : s.seed.getAsJsonArray("stations")) {
            if (e.getAsJsonObject().get("stationId").getAsString().equals(stationId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject price(BackendServer s, String carId) {
        for (JsonElement e : s.seed.getAsJsonArray("prices")) {
            if (e.getAsJsonObject().get("carId").getAsString().equals(carId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A car in service (seed status "0") that no unfinished order holds. */
    static boolean free(BackendServer s, JsonObject car) {
        return "0".equals(car.get("status").getAsString()) && !BookingRoutes.heldByOrder(s, car.get("carId").getAsString());
    }

    /**
     * Free cars within radius of the point, of the sent package (comboId) if any, that pass the sent filter, as
     * DivideCarBean, sorted.
     */
    static JsonArray cars(BackendServer s, BackendServer.Call c, double[] at, double radius) {
        String comboId = c.form.get("comboId") == null ? "" : c.form.get("comboId");
        JsonArray inCombo = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonArray("meals")) {
            if (e.getAsJsonObject().get("campaginId").getAsString().equals(comboId)) {
                inCombo = e.getAsJsonObject().getAsJsonArray("carIds");
            }
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonArray("cars")) {
            JsonObject car = e.getAsJsonObject();
            double distance = distance(at, car);
            JsonObject price = price(s, car.get("carId").getAsString());
            if (distance > radius || !free(s, car) || !comboId.isEmpty() && !inCombo.contains(car.get("carId"))
                    || !passes(c, car, price.get("price").getAsString())) {
                continue;
            }
            JsonObject station = station(s, car.get("stationId").getAsString());
            JsonObject o = new JsonObject();
            for (String k : new String[] {"carId", "carName", "license", "sweptVolume", "electricPercent", "companyName",
                    "carPic", "transmission", "power", "latitude", "longitude", "mileLeft", "stationId"}) {
                o.addProperty(k, car.get(k).getAsString());
            }
            o.addProperty("electricVolume", car.get("electricPercent").getAsString().isEmpty()
                    ? "" : car.get("electricPercent").getAsString() + "%");
            o.addProperty("fuelPercentage", "0".equals(car.get("power").getAsString()) ? "60" : "");
            o.addProperty("stationName", station.get("stationName").getAsString());
            o.addProperty("price", price.get("price").getAsString());
            o.addProperty("priceType", price.get("priceType").getAsString());
            o.addProperty("distance", String.valueOf(Math.round(distance)));
            out.add(o);
        }
        sort(c, out);
        return out;
    }

    /** A store's car types priced for the sent rent type and passing the filter, as ReserveCarBean. */
    static JsonArray carTypes(BackendServer.Call c, JsonObject store, double distance) {
        String type = c.form.get("type") == null ? "" : c.form.get("type");
        JsonArray out = new JsonArray();
        for (JsonElement e : store.getAsJsonArray("carTypes")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject prices = t.getAsJsonObject("prices");
            if (!prices.has(type) || !passes(c, t, prices.get(type).getAsString())) {
                continue;
            }
            JsonObject o = new JsonObject();
            for (String k : new String[] {"carTypeName", "carTypePic", "transmission", "power", "sweptVolume"}) {
                o.addProperty(k, t.get(k).getAsString());
            }
            // the id names the rent plan ("t2-3": t2 by the month), so the price asked with it is for that plan
            o.addProperty("carTypeId", t.get("carTypeId").getAsString() + "-" + type);
            o.addProperty("priceType", type);
            o.addProperty("price", prices.get(type).getAsString());
            o.addProperty("companyName", store.get("companyName").getAsString());
            o.addProperty("storeName", store.get("storeName").getAsString());
            o.addProperty("storeId", store.get("storeId").getAsString());
            o.addProperty("distance", String.valueOf(Math.round(distance)));
            out.add(o);
        }
        return out;
    }

    /** carType "1,5" (any of), transmission 00 manual / 01 automatic / 02 electric automatic, price range. */
    static boolean passes(BackendServer.Call c, JsonObject car, String price) {
        String carType = c.form.get("carType");
        if (carType != null && !carType.isEmpty()
                && !("," + carType + ",").contains("," + car.get("carType").getAsString() + ",")) {
            return false;
        }
        String transmission = c.form.get("transmission");
        String trans = car.get("transmission").getAsString();
        String power = car.get("power").getAsString();
        if ("00".equals(transmission) && !"0".equals(trans)
                || "01".equals(transmission) && !("1".equals(trans) && "0".equals(power))
                || "02".equals(transmission) && !("1".equals(trans) && "1".equals(power))) {
            return false;
        }
        double p = Double.parseDouble(price);
        String min = c.form.get("minPrice");
        String max = c.form.get("maxPrice");
        try {
            return (min == null || min.isEmpty() || p >= Double.parseDouble(min))
                    && (max == null || max.isEmpty() || p <= Double.parseDouble(max));
        } catch (NumberFormatException e) {
            throw new BackendServer.Fail("ec0000", "价格区间有误");
        }
    }

    /** orderBy 1 = distance, 2 = price, else (0, 综合) distance then price. */
    static void sort(BackendServer.Call c, JsonArray items) {
        Comparator<JsonElement> byDistance = Comparator.comparingDouble(e -> e.getAsJsonObject().get("distance").getAsDouble());
        Comparator<JsonElement> byPrice = Comparator.comparingDouble(e -> e.getAsJsonObject().get("price").getAsDouble());
        String orderBy = c.form.get("orderBy");
        List<JsonElement> list = new ArrayList<>();
        items.forEach(list::add);
        list.sort("2".equals(orderBy) ? byPrice : "1".equals(orderBy) ? byDistance : byDistance.thenComparing(byPrice));
        while (items.size() > 0) {
            items.remove(0);
        }
        list.forEach(items::add);
    }

    /** Page pageNum (from 0) of rows items; nothing at all on page 0 fails ec00043. */
    static JsonArray page(BackendServer.Call c, JsonArray all) {
        int pageNum = c.needInt("pageNum");
        int rows = c.needInt("rows");
        if (all.size() == 0 && pageNum == 0) {
            throw new BackendServer.Fail("ec00043", "很抱歉，结果为空");
        }
        JsonArray out = new JsonArray();
        for (int i = pageNum * rows; i < Math.min(all.size(), (pageNum + 1) * rows); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    static double distance(double[] at, JsonObject place) {
        return distance(at[0], at[1], place.get("latitude").getAsDouble(), place.get("longitude").getAsDouble());
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
}
