// Local stand-in for the app's REST API: sports/get-sports and the sports list it serves.
package local.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static local.api.Store.*;

/**
 * The sports the app scores. Category (which scorer opens): D101 weight, D102 winner pick,
 * D103 points, D104 time, D105 distance, D106 goals, D107 the named two-sided sports (by name).
 * teamMode: 0 singles only, 1 teams only, 2 both (CreateChallengeActivity). sportsType: the
 * tournament types (TT1 fixture, TT2/TT3 league/pools, TT4 pool rounds, TT5 single event)
 * that have scorers for the sport. numberOfSets: the set counts offered.
 */
class SportsRoutes {
    static final String[] SPORTS = {
            // name | category | teamMode | minPlayer | maxPlayer | tournament types | sets
            "Cricket|D107|1|11|15|1,2,3|", "Gully Cricket|D107|1|6|11|1,2,3|",
            "Baseball|D107|1|9|12|1,2,3|", "Softball|D107|1|9|12|1,2,3|",
            "Archery|D107|0|1|1|1|5", "Tennis|D107|2|1|2|1|3,5",
            "Table Tennis|D107|2|1|2|1,2,3|3,5,7", "Squash|D107|2|1|2|1,2,3|3,5",
            "Carrom Board|D107|2|1|2|1,2,3|", "Badminton|D107|2|1|2|1,2,3|1,3",
            "Volleyball|D107|1|6|12|1,2,3|3,5", "Beach Volleyball|D107|1|2|2|1,2,3|1,3",
            "Rugby|D107|1|15|23|1,2,3|", "Kabbadi|D107|1|7|12|1,2,3|", "Basketball|D107|1|5|12|1,2,3|",
            "Golf|D107|0|1|4|5|", "Football|D106|1|11|18|1,2,3|", "Hockey|D106|1|11|18|1,2,3|",
            "Weightlifting|D101|0|1|1|4|", "Boxing|D102|0|1|1|1|", "Wrestling|D102|0|1|1|1|",
            "Judo|D102|0|1|1|1|", "Taekwondo|D102|0|1|1|1|", "Shooting|D103|0|1|1|4|",
            "100 meter|D104|0|1|1|4|", "200 meter|D104|0|1|1|4|", "400 meter|D104|0|1|1|4|",
            "100 meters hurdle|D104|0|1|1|4|", "110 meters hurdle|D104|0|1|1|4|",
            "4x100 meter relay|D104|1|4|4|4|", "4x400 meter relay|D104|1|4|4|4|", "4x100 m Hurdle|D104|1|4|4|4|",
            "Swimming|D104|0|1|1|4|", "Roller Skating|D104|0|1|1|4|", "Rowing|D104|0|1|1|4|",
            "Marathon|D104|0|1|1|5|", "Cycling Marathon|D104|0|1|1|5|",
            "Long Jump|D105|0|1|1|4|", "Javelin Throw|D105|0|1|1|4|",
    };

    static void register(Router r, Store s) {
        int n = 0;
        for (String row : SPORTS) {
            String[] f = row.split("\\|", -1);
            String id = "S" + (++n);
            s.put("sports", id, o("sportsId", id, "name", f[0], "description", f[0] + " (" + f[1] + ")",
                    "minPlayer", Integer.parseInt(f[3]), "maxPlayer", Integer.parseInt(f[4]), "categoryId", f[1],
                    "isGroupGame", f[2].equals("1"), "sportsType", ints(f[5]), "numberOfSets", ints(f[6]),
                    "teamMode", Integer.parseInt(f[2]), "status", true, "icon", null, "isSelected", false));
        }
        // isGroupGame true (team screens) lists the team sports only; otherwise every sport.
        r.add("sports/get-sports", d -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject sp : s.table("sports").values())
                if (!flag(d, "isGroupGame") || flag(sp, "isGroupGame")) l.add(sp);
            return list(l);
        });
    }

    /** The stored sport with this id or name. */
    static JsonObject sport(Store s, String idOrName) {
        for (JsonObject sp : s.table("sports").values())
            if (idOrName != null && (idOrName.equals(str(sp, "sportsId")) || idOrName.equalsIgnoreCase(str(sp, "name")))) return sp;
        return null;
    }

    static JsonArray ints(String csv) {
        JsonArray a = new JsonArray();
        for (String x : csv.split(",")) if (!x.isEmpty()) a.add(Integer.parseInt(x));
        return a;
    }
}
