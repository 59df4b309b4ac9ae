// Stand-in for AndroidPicker's AddressJsonParser (library not served): parses a JSON array of
// provinces, each with a code, a name and a child array of cities, each with counties. The key
// names come from the Builder (defaults: code, name, cityList, areaList).
package com.github.gzuliyujiang.wheelpicker.utility;

import com.github.gzuliyujiang.wheelpicker.contract.AddressParser;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AddressJsonParser implements AddressParser {
    private final Builder builder;

    public AddressJsonParser() {
        this(new Builder());
    }

    public AddressJsonParser(Builder builder) {
        this.builder = builder;
    }

    /** Malformed or empty text gives an empty list. */
    @Override
    public List<ProvinceEntity> parseData(String text) {
        try {
            return parse(new JSONArray(text));
        } catch (JSONException e) {
            return new ArrayList<>();
        }
    }

    public ArrayList<ProvinceEntity> parse(JSONArray provinces) {
        ArrayList<ProvinceEntity> result = new ArrayList<>();
        for (int p = 0; p < provinces.length(); p++) {
            JSONObject provinceJson = provinces.optJSONObject(p);
            if (provinceJson == null) continue;
            ProvinceEntity province = new ProvinceEntity();
            province.setCode(provinceJson.optString(builder.provinceCodeField));
            province.setName(provinceJson.optString(builder.provinceNameField));
            List<CityEntity> cities = new ArrayList<>();
            JSONArray cityArray = provinceJson.optJSONArray(builder.provinceChildField);
            for (int c = 0; cityArray != null && c < cityArray.length(); c++) {
                JSONObject cityJson = cityArray.optJSONObject(c);
                if (cityJson == null) continue;
                CityEntity city = new CityEntity();
                city.setCode(cityJson.optString(builder.cityCodeField));
                city.setName(cityJson.optString(builder.cityNameField));
                List<CountyEntity> counties = new ArrayList<>();
                JSONArray countyArray = cityJson.optJSONArray(builder.cityChildField);
                for (int k = 0; countyArray != null && k < countyArray.length(); k++) {
                    JSONObject countyJson = countyArray.optJSONObject(k);
                    if (countyJson == null) continue;
                    CountyEntity county = new CountyEntity();
                    county.setCode(countyJson.optString(builder.countyCodeField));
                    county.setName(countyJson.optString(builder.countyNameField));
                    counties.add(county);
                }
                city.setCountyList(counties);
                cities.add(city);
            }
            province.setCityList(cities);
            result.add(province);
        }
        return result;
    }

    /** The JSON key names of each level. */
    public static class Builder {
        String provinceCodeField = "code";
        String provinceNameField = "name";
        String provinceChildField = "cityList";
        String cityCodeField = "code";
        String cityNameField = "name";
        String cityChildField = "areaList";
        String countyCodeField = "code";
        String countyNameField = "name";

        /**
         * This Builder has no setters, so build() always gives the default key names (code, name,
         * cityList, areaList). The library's Builder has a setter for each province, city and
         * county field.
         */
        public AddressJsonParser build() {
            return new AddressJsonParser(this);
        }
    }
}
