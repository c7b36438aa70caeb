package ru.norlevex.AutoGRAPHDroid.MapK;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.norlevex.AutoGRAPHDroid.Domain.Car;
import ru.norlevex.AutoGRAPHDroid.Domain.CarBase;
import ru.norlevex.AutoGRAPHDroid.Domain.CarGroup;
import ru.norlevex.AutoGRAPHDroid.Utils.GsonUtils;

/**
 * Разбирает список узлов: группы (IsGroup) и машины / трекеры
 */
public class CarParser {

    /**
     * Each node becomes a CarGroup or a Car, depending on its IsGroup flag, and list order follows
     * the array.
     */
    public List<CarBase> parse(JSONArray json) throws JSONException {
        Gson gson = GsonUtils.getDotNetGson();
        List<CarBase> nodes = new ArrayList<CarBase>();
        for (int i = 0; i < json.length(); i++) {
            JSONObject node = json.getJSONObject(i);
            // optBoolean gives false when the key is missing or not a boolean, so such a node is
            // parsed as a car.
            if (node.optBoolean("IsGroup")) {
                CarGroup group = gson.fromJson(node.toString(), CarGroup.class);
                // hasChilds comes from the car count alone; for example, a total of 0 gives false.
                group.setHasChilds(group.getTotalCars() > 0);
                nodes.add(group);
            }
            else {
                nodes.add(gson.fromJson(node.toString(), Car.class));
            }
        }
        return nodes;
    }
}
