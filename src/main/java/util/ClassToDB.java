package util;

import java.lang.invoke.MethodType;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Save the fields of an object on a custom table, one row per field under an object reference:
 * values are read through the getters (getX, isX for a boolean) and set back through the setters (setX).
 */
public class ClassToDB {

    private final Connection cnn;
    private String custom_table_name;
    private String object_Reference;

    private ClassToDB(Connection cnn) {
        this.cnn = cnn;
    }

    public static ClassToDB getNewInstance(Connection cnn) {
        return new ClassToDB(cnn);
    }

    /**
     * @param custom_table_name table of the values, created if it doesn't exist
     * @param object_Reference reference under which the values of one object are kept
     */
    public void setCustom_table_name(String custom_table_name, String object_Reference) {
        this.custom_table_name = custom_table_name;
        this.object_Reference = object_Reference;
        try (Statement st = cnn.createStatement()) {
            // The table name can't be a bound parameter, so it must be a plain SQL identifier.
            st.executeUpdate("CREATE TABLE IF NOT EXISTS " + custom_table_name
                    + " (object_reference VARCHAR(255) NOT NULL, field_name VARCHAR(255) NOT NULL, field_value VARCHAR(4000))");
        } catch (SQLException ex) {
            // Logged, not thrown: the later reads and writes on this table then fail and are
            // logged the same way.
            Logger.getLogger(ClassToDB.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * @param replace true: the values already kept under the reference are deleted; false: nothing is written if there are any
     */
    public void SaveObjectFieldToDB(Object obj, boolean replace) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException, NoSuchMethodException {
        Map<String, String> values = new LinkedHashMap<>();
        // getDeclaredFields gives only the class's own fields, not inherited ones. Every
        // non-static one needs a public getter, or NoSuchMethodException is thrown before anything
        // is written.
        for (Field field : obj.getClass().getDeclaredFields()) {
            if (!isObjectField(field)) continue;
            // Only a primitive boolean uses "is": nightMode -> isNightMode, dimLevel ->
            // getDimLevel, and a Boolean wrapper uses "get".
            String getter = (field.getType() == boolean.class ? "is" : "get") + propertyName(field);
            Object value = obj.getClass().getMethod(getter).invoke(obj);
            // An enum is kept by name(), so an overridden toString doesn't matter and Enum.valueOf
            // reads it back. A null value becomes a NULL column.
            values.put(field.getName(), value == null ? null : value instanceof Enum ? ((Enum<?>) value).name() : value.toString());
        }
        try {
            // The getters have already run, so their exceptions come out even when nothing would
            // be written.
            if (!replace && !readStoredFields().isEmpty()) return;
            // Deleting first leaves no row for a field the class no longer has.
            deleteStoredFields();
            try (PreparedStatement ps = cnn.prepareStatement("INSERT INTO " + custom_table_name + " (object_reference, field_name, field_value) VALUES (?, ?, ?)")) {
                for (Map.Entry<String, String> value : values.entrySet()) {
                    ps.setString(1, object_Reference);
                    ps.setString(2, value.getKey());
                    ps.setString(3, value.getValue());
                    ps.executeUpdate();
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(ClassToDB.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * @param saveIfMissing true: if nothing is kept under the reference, the current values of obj are saved
     * @param keepUnstored true: a field with no value kept keeps its own; false: it is set to null (a primitive to its default value)
     */
    public void ReadObjectFieldFromDB(Object obj, boolean saveIfMissing, boolean keepUnstored) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException, NoSuchMethodException {
        Map<String, String> stored;
        try {
            stored = readStoredFields();
        } catch (SQLException ex) {
            Logger.getLogger(ClassToDB.class.getName()).log(Level.SEVERE, null, ex);
            return;
        }
        // With saveIfMissing, an empty reference is filled from obj and obj is left as it is.
        // Without it, and with keepUnstored false, every field is cleared.
        if (stored.isEmpty() && saveIfMissing) {
            SaveObjectFieldToDB(obj, false);
            return;
        }
        for (Field field : obj.getClass().getDeclaredFields()) {
            // A row whose value is NULL counts as stored, so it sets the field to null or its
            // default even with keepUnstored.
            if (!isObjectField(field) || (keepUnstored && !stored.containsKey(field.getName()))) continue;
            // The setter must take exactly the field's type. If one is missing,
            // NoSuchMethodException propagates and the fields already set keep their new values.
            obj.getClass().getMethod("set" + propertyName(field), field.getType())
                    .invoke(obj, toFieldType(field.getType(), stored.get(field.getName())));
        }
    }

    /**
     * Delete the values kept under the reference.
     */
    public void delete_object_Reference() throws IllegalAccessException, IllegalArgumentException, InvocationTargetException, NoSuchMethodException {
        try {
            deleteStoredFields();
        } catch (SQLException ex) {
            Logger.getLogger(ClassToDB.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private Map<String, String> readStoredFields() throws SQLException {
        // The table has no key on (object_reference, field_name): for duplicate rows the last one
        // read wins.
        Map<String, String> stored = new HashMap<>();
        try (PreparedStatement ps = cnn.prepareStatement("SELECT field_name, field_value FROM " + custom_table_name + " WHERE object_reference = ?")) {
            ps.setString(1, object_Reference);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    stored.put(rs.getString(1), rs.getString(2));
                }
            }
        }
        return stored;
    }

    private void deleteStoredFields() throws SQLException {
        try (PreparedStatement ps = cnn.prepareStatement("DELETE FROM " + custom_table_name + " WHERE object_reference = ?")) {
            ps.setString(1, object_Reference);
            ps.executeUpdate();
        }
    }

    private static boolean isObjectField(Field field) {
        // Synthetic fields, such as the outer-instance reference of an inner class, have no getter
        // or setter.
        return !Modifier.isStatic(field.getModifiers()) && !field.isSynthetic();
    }

    private static String propertyName(Field field) {
        return Character.toUpperCase(field.getName().charAt(0)) + field.getName().substring(1);
    }

    // text kept on db -> value of the field's type (String, primitives and their wrappers, enums)
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object toFieldType(Class<?> type, String text) throws IllegalAccessException, InvocationTargetException, NoSuchMethodException {
        if (text == null) return type.isPrimitive() ? Array.get(Array.newInstance(type, 1), 0) : null;
        if (type == String.class) return text;
        if (type.isEnum()) return Enum.valueOf((Class) type, text);
        // wrap() turns int into Integer and leaves any other class as it is, so any type with a
        // static valueOf(String) can be read.
        Class<?> wrapper = MethodType.methodType(type).wrap().returnType();
        // Character has no valueOf(String): only the first char is used, and an empty text throws.
        if (wrapper == Character.class) return text.charAt(0);
        // A parse failure such as Integer.valueOf("abc") comes out as InvocationTargetException.
        // Boolean.valueOf("yes") gives false and doesn't throw.
        return wrapper.getMethod("valueOf", String.class).invoke(null, text);
    }
}
