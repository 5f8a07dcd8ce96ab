// Stand-in for LiteOrm's DataBase (com.litesuits.orm.db, not served): stores plain objects, one
// table per class.
package com.litesuits.orm.db;

import java.util.ArrayList;

public interface DataBase {

    long save(Object entity);

    long insert(Object entity);

    <T> ArrayList<T> queryAll(Class<T> claxx);

    <T> int deleteAll(Class<T> claxx);
}
