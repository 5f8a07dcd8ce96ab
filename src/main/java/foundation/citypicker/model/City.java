/*
 * Plain holder for one picker entry: name, province, the pinyin section label and code, all set in
 * the constructor. The fields are public, so they can also be changed directly.
 */
package foundation.citypicker.model;

/**
 * A city in the picker; pinyin holds the section label it is listed under.
 */
public class City {
    public String name;
    public String province;
    public String pinyin;
    public String code;

    /**
     * The arguments are stored as given; a null stays null.
     */
    public City(String name, String province, String pinyin, String code) {
        this.name = name;
        this.province = province;
        this.pinyin = pinyin;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getCode() {
        return code;
    }
}
