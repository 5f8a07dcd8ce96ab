package app.util2;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies lists into ArrayLists.
 */
public class ListUtils {

    /**
     * A new ArrayList with the list's items; an empty one for null.
     */
    public static <T> ArrayList<T> toArrayList(List<T> list) {
        return list == null ? new ArrayList<T>() : new ArrayList<T>(list);
    }

    public static <T> ArrayList<T> asArrayList(List<T> list) {
        return toArrayList(list);
    }
}
