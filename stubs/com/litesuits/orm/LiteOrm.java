// Stand-in for LiteOrm (com.litesuits.orm, not served): a DataBase over Android's SQLite. Each class
// gets a table named after it with an auto-increment _id and one column per field of a simple type
// (numbers, booleans, chars and strings); rows are written with bound values.
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.litesuits.orm.db.DataBase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class LiteOrm implements DataBase {
    private static LiteOrm sInstance;
    private final SQLiteOpenHelper mHelper;

    private LiteOrm(Context context, String dbName) {
        mHelper = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized LiteOrm newSingleInstance(Context context, String dbName) {
        if (sInstance == null) {
            sInstance = new LiteOrm(context, dbName);
        }
        return sInstance;
    }

    /** Saves the entity as a new row (the stand-in keeps no primary key in the object). */
    @Override
    public long save(Object entity) {
        return insert(entity);
    }

    @Override
    public synchronized long insert(Object entity) {
        SQLiteDatabase db = table(entity.getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(entity.getClass())) {
                Object value = field.get(entity);
                String name = field.getName();
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(name, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(name, ((Number) value).longValue());
                } else {
                    values.put(name, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return db.insert(tableName(entity.getClass()), "_id", values);
    }

    @Override
    public synchronized <T> ArrayList<T> queryAll(Class<T> claxx) {
        SQLiteDatabase db = table(claxx);
        ArrayList<T> list = new ArrayList<>();
        try (Cursor cursor = db.query(tableName(claxx), null, null, null, null, null, "_id")) {
            Constructor<T> constructor = claxx.getDeclaredConstructor();
            constructor.setAccessible(true);
            List<Field> fields = columns(claxx);
            while (cursor.moveToNext()) {
                T item = constructor.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(item, read(cursor, index, field.getType()));
                    }
                }
                list.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    @Override
    public synchronized <T> int deleteAll(Class<T> claxx) {
        return table(claxx).delete(tableName(claxx), null, null);
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == short.class || type == Short.class) return cursor.getShort(index);
        if (type == byte.class || type == Byte.class) return (byte) cursor.getInt(index);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(index) != 0;
        if (type == double.class || type == Double.class) return cursor.getDouble(index);
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        if (type == char.class || type == Character.class) {
            String s = cursor.getString(index);
            return s.isEmpty() ? '\0' : s.charAt(0);
        }
        return cursor.getString(index);
    }

    /**
     * Runs CREATE TABLE IF NOT EXISTS on every call, so a field added after the table exists gets
     * no column, and SQLiteDatabase.insert then returns -1. LiteOrm itself adds the missing
     * columns to an existing table.
     */
    private SQLiteDatabase table(Class<?> claxx) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(claxx))
                .append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(claxx)) {
            Class<?> t = field.getType();
            String type = t == String.class || t == char.class || t == Character.class ? "TEXT"
                    : t == double.class || t == Double.class || t == float.class || t == Float.class ? "REAL" : "INTEGER";
            sql.append(", ").append(field.getName()).append(' ').append(type);
        }
        db.execSQL(sql.append(')').toString());
        return db;
    }

    private static String tableName(Class<?> claxx) {
        // Ignores the @Table annotation, unlike LiteOrm, which takes the table name from it when
        // present. For example, class a.b.Note$Item maps to table a_b_Note_Item.
        return claxx.getName().replace('.', '_').replace('$', '_');
    }

    /** The instance fields of simple types, the class's own and its superclasses'. */
    private static List<Field> columns(Class<?> claxx) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = claxx; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                Class<?> t = field.getType();
                boolean simple = t.isPrimitive() || t == String.class || Number.class.isAssignableFrom(t)
                        || t == Boolean.class || t == Character.class;
                // Annotations such as @Ignore and @Column are not read, and fields of other types
                // are not stored at all. LiteOrm honours those annotations and serializes
                // Serializable fields into a blob column.
                if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !field.isSynthetic() && simple
                        && !"_id".equals(field.getName())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }
}
