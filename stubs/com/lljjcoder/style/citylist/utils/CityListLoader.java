package com.lljjcoder.style.citylist.utils;

import android.content.Context;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for CityPicker's city data loader (working replacement): reads the provinces, their cities
 * and districts from city_data.json beside this class, a small file shipped with the stand-in. The
 * city list and the province tree come from the same file, so both loads read it once.
 */
public class CityListLoader {

    private static final CityListLoader INSTANCE = new CityListLoader();

    private List<ProvinceBean> provinces;

    public static CityListLoader getInstance() {
        return INSTANCE;
    }

    public void loadCityData(Context context) {
        getProListData();
    }

    public void loadProData(Context context) {
        getProListData();
    }

    /** The provinces with their cities and districts (empty when the data file can't be read). */
    public synchronized List<ProvinceBean> getProListData() {
        if (provinces == null) {
            provinces = new ArrayList<>();
            try (InputStream in = CityListLoader.class.getResourceAsStream("city_data.json")) {
                if (in != null) {
                    JSONArray array = new JSONArray(read(in));
                    for (int i = 0; i < array.length(); i++) {
                        provinces.add(province(array.getJSONObject(i)));
                    }
                }
            } catch (IOException | JSONException e) {
                provinces.clear();
            }
        }
        return provinces;
    }

    private static ProvinceBean province(JSONObject json) throws JSONException {
        ProvinceBean province = new ProvinceBean();
        province.setName(json.getString("name"));
        JSONArray cities = json.getJSONArray("cityList");
        for (int i = 0; i < cities.length(); i++) {
            JSONObject cityJson = cities.getJSONObject(i);
            CityBean city = new CityBean();
            city.setName(cityJson.getString("name"));
            JSONArray districts = cityJson.getJSONArray("cityList");
            for (int j = 0; j < districts.length(); j++) {
                DistrictBean district = new DistrictBean();
                district.setName(districts.getJSONObject(j).getString("name"));
                city.getCityList().add(district);
            }
            province.getCityList().add(city);
        }
        return province;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
