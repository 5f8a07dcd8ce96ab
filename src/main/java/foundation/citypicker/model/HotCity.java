/*
 * Marks a city as a hot pick by passing a fixed group label to City.
 */
package foundation.citypicker.model;

/**
 * 热门城市
 */
@SuppressWarnings("ALL")
public class HotCity extends City {
    public HotCity(String name, String province, String code) {
        super(name, province, "热门城市", code);
    }

}
