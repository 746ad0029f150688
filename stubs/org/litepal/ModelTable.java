// Part of the LitePal stand-in: maps one model class to its SQLite table and does the row work.
package org.litepal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * The table is the lower-case simple class name. Every non-static int, long, boolean or String
 * field, declared in the class or a superclass below LitePalSupport, is a column of the
 * lower-case field name; booleans are stored as 0/1. The "id" column is the primary
 * key: a model declaring a long "id" field carries it there, any other keeps it in LitePalSupport.
 * The table is created, and missing columns are added, on first use.
 */
public class ModelTable {
    /**
     * LitePal takes its model classes and version from litepal.xml and creates or upgrades tables
     * from them; here a table comes from reflection on first use and only ever gains columns.
     */
    private static final Map<Class<?>, String> SQL_TYPES = new HashMap<>();
    private static final Map<Class<?>, ModelTable> TABLES = new HashMap<>();

    static {
        SQL_TYPES.put(int.class, "INTEGER");
        SQL_TYPES.put(long.class, "INTEGER");
        SQL_TYPES.put(boolean.class, "INTEGER");
        SQL_TYPES.put(String.class, "TEXT");
    }

    private final Class<?> type;
    private final String name;
    private final List<Field> fields = new ArrayList<>();
    private Field idField;

    public static synchronized ModelTable of(Class<?> type) {
        ModelTable table = TABLES.get(type);
        if (table == null) {
            table = new ModelTable(type);
            TABLES.put(type, table);
        }
        return table;
    }

    static synchronized void clear() {
        TABLES.clear();
    }

    private ModelTable(Class<?> type) {
        this.type = type;
        name = type.getSimpleName().toLowerCase(Locale.ROOT);
        for (Class<?> c = type; c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Fields of other types are skipped here, though LitePal maps more of them, such
                // as float, double and Date, and turns fields of other model types into
                // associations.
                if (Modifier.isStatic(field.getModifiers()) || !SQL_TYPES.containsKey(field.getType())) {
                    continue;
                }
                field.setAccessible(true);
                if (field.getName().equalsIgnoreCase("id")) {
                    idField = field;
                } else {
                    fields.add(field);
                }
            }
        }
        SQLiteDatabase db = LitePal.database();
        db.execSQL("CREATE TABLE IF NOT EXISTS " + name + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
        Set<String> columns = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + name + ")", null);
        while (cursor.moveToNext()) {
            columns.add(cursor.getString(cursor.getColumnIndex("name")).toLowerCase(Locale.ROOT));
        }
        cursor.close();
        for (Field field : fields) {
            if (!columns.contains(column(field))) {
                // Columns whose field was removed stay in the table, whereas LitePal drops them on
                // a version upgrade.
                db.execSQL("ALTER TABLE " + name + " ADD COLUMN \"" + column(field) + "\" " + SQL_TYPES.get(field.getType()));
            }
        }
    }

    /**
     * Updates the model's row when it has one, otherwise inserts it and gives the model the new id.
     */
    public boolean save(LitePalSupport model) {
        ContentValues values = values(model, null, null);
        long id = getId(model);
        SQLiteDatabase db = LitePal.database();
        if (id > 0 && db.update(name, values, "id = ?", new String[]{String.valueOf(id)}) > 0) {
            return true;
        }
        if (id > 0) {
            values.put("id", id);
        }
        id = db.insert(name, null, values);
        if (id == -1) {
            return false;
        }
        setId(model, id);
        return true;
    }

    /**
     * Writes the model over every row matching the conditions, or inserts it when none matches.
     */
    public boolean saveOrUpdate(LitePalSupport model, String... conditions) {
        List<Long> ids = new ArrayList<>();
        Cursor cursor = LitePal.database().query(name, new String[]{"id"}, conditions[0], args(conditions), null, null, null);
        while (cursor.moveToNext()) {
            ids.add(cursor.getLong(0));
        }
        cursor.close();
        for (long id : ids) {
            setId(model, id);
            save(model);
        }
        return !ids.isEmpty() || save(model);
    }

    /**
     * Writes, into every row matching the conditions, the fields that differ from a new
     * instance's values plus the columns named in toDefault.
     */
    public int updateAll(LitePalSupport model, Set<String> toDefault, String... conditions) {
        ContentValues values = values(model, newInstance(), toDefault);
        if (values.size() == 0) {
            return 0;
        }
        // With no conditions, conditions[0] throws here, whereas LitePal updates every row.
        return LitePal.database().update(name, values, conditions[0], args(conditions));
    }

    public int delete(LitePalSupport model) {
        int rows = LitePal.database().delete(name, "id = ?", new String[]{String.valueOf(getId(model))});
        setId(model, 0);
        return rows;
    }

    int deleteAll(String... conditions) {
        // With no conditions, conditions[0] throws here, whereas LitePal deletes every row.
        return LitePal.database().delete(name, conditions[0], args(conditions));
    }

    /**
     * Puts the field behind the column back to a new instance's value.
     */
    public void setToDefault(LitePalSupport model, String column) {
        // LitePal's setToDefault only records the name for updateAll and leaves the field alone;
        // this stub also resets the field on the model.
        try {
            for (Field field : fields) {
                if (column(field).equalsIgnoreCase(column)) {
                    field.set(model, field.get(newInstance()));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    <T> List<T> find(String[] columns, String[] conditions, String order) {
        String sql = "SELECT id, " + (columns == null ? "*" : TextUtils.join(", ", columns)) + " FROM " + name
                + (conditions.length == 0 ? "" : " WHERE " + conditions[0])
                + (order == null ? "" : " ORDER BY " + order);
        List<T> models = new ArrayList<>();
        Cursor cursor = LitePal.database().rawQuery(sql, args(conditions));
        try {
            while (cursor.moveToNext()) {
                LitePalSupport model = newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(column(field));
                    Object value = index < 0 ? null : read(cursor, index, field.getType());
                    if (index >= 0 && (value != null || !field.getType().isPrimitive())) {
                        field.set(model, value);
                    }
                }
                setId(model, cursor.getLong(0));
                models.add((T) model);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return models;
    }

    private long getId(LitePalSupport model) {
        try {
            return idField == null ? model.getBaseObjId() : idField.getLong(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private void setId(LitePalSupport model, long id) {
        model.assignBaseObjId(id);
        try {
            if (idField != null) {
                idField.setLong(model, id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private LitePalSupport newInstance() {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (LitePalSupport) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Every column of the model; with defaults given, only those differing from it or named in
     * forced.
     */
    private ContentValues values(LitePalSupport model, LitePalSupport defaults, Set<String> forced) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields) {
                Object value = field.get(model);
                String column = column(field);
                if (defaults != null && !forced.contains(column) && Objects.equals(value, field.get(defaults))) {
                    continue;
                }
                if (value == null) {
                    values.putNull(column);
                } else if (value instanceof Boolean) {
                    values.put(column, (Boolean) value ? 1 : 0);
                } else if (value instanceof Number) {
                    values.put(column, ((Number) value).longValue());
                } else {
                    values.put(column, (String) value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (cursor.isNull(index)) {
            return null;
        } else if (type == boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == int.class) {
            return cursor.getInt(index);
        } else if (type == long.class) {
            return cursor.getLong(index);
        }
        return cursor.getString(index);
    }

    private static String column(Field field) {
        return field.getName().toLowerCase(Locale.ROOT);
    }

    private static String[] args(String[] conditions) {
        return conditions.length <= 1 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
