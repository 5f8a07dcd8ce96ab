/*
 * Integer codes for the three location states; the source-retained State annotation is available
 * to tag int values that hold them.
 */
package foundation.citypicker.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 定位的状态
 */
public class LocateState {
    public static final int LOCATING = 123;
    public static final int SUCCESS = 132;
    public static final int FAILURE = 321;
    @Retention(RetentionPolicy.SOURCE)
    public @interface State{
    }
}
