/*
 * Builds a City tagged with the fixed located-city group label.
 */
package foundation.citypicker.model;

@SuppressWarnings("ALL")
public class LocatedCity extends City {
    public LocatedCity(String name, String province, String code) {
        super(name, province, "定位城市", code);
    }

}
