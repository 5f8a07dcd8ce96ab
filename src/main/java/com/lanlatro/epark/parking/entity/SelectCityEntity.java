/*
 * Parses a city response in which the outer object carries the cities in data, and each element
 * holds a city id, province and name. A lookup by name walks that list.
 */
package com.lanlatro.epark.parking.entity;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.util.DataFormatUtil;

import java.util.List;

public class SelectCityEntity extends ResBase {
    public String cityid = "";
    public String province;
    public String provinceid;

    private String cityname;

    public String getCitynameClearSuffix() {
        return DataFormatUtil.noneSHI(cityname);
    }


    /**
     * Returns the cityid of the first element whose cityname contains name, e.g. "City" matches
     * "City North". It returns an empty string when data is null, empty or has no match. A null
     * cityname in the list throws NullPointerException.
     */
    public String getCityIdByName(String name) {
        if (this.data != null && this.data.size() > 0) {
            for (int i = 0; i < this.data.size(); i++) {
                if (data.get(i).cityname.contains(name)) {
                    return data.get(i).cityid;
                }
            }
        }
        return "";
    }

    public List<SelectCityEntity> data;//只有此元素才是具体的城市

    @Override
    public String toString() {
        return "SelectCityEntity{" +
                "cityid='" + cityid + '\'' +
                ", province='" + province + '\'' +
                ", provinceid='" + provinceid + '\'' +
                ", cityname='" + cityname + '\'' +
                ", data=" + data +
                '}';
    }




}
