// Stand-in for the app's backend: the in-memory data of the stand-in server (named tables of
// rows, and the uploaded files), shared by the endpoint files and open to tests.
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Each table is a list of rows; a row maps column names to String values and gets its own
 * "id" (1, 2, ... per table) when inserted. Rows handed out are the stored ones, so a handler
 * changes a row by putting new values into it. Tests seed rows with {@link #insert} and read what
 * the app saved with {@link #find} / {@link #first}; {@link #reset()} goes back to the seed data.
 */
public final class Store {

    private static final Map<String, List<Map<String, String>>> tables = new HashMap<>();
    private static final Map<String, Integer> lastIds = new HashMap<>();
    private static final Map<String, byte[]> files = new HashMap<>();

    static {
        reset();
    }

    private Store() {
    }

    /**
     * Clears every table and file, then adds the seed data no screen can create: the business
     * types of get_bussiness_list and the (paid) subscription plans.
     */
    public static synchronized void reset() {
        tables.clear();
        lastIds.clear();
        files.clear();
        for (String name : new String[] {"Education", "Healthcare", "IT Services", "Manufacturing", "Retail", "other"}) {
            insert("business_types", "bussiness_name", name);
        }
        insert("plans", "package_name", "Basic", "package_validity", "365", "package_amount", "499",
                "renewal_amount", "399", "description", "One digital card for a year");
        insert("plans", "package_name", "Business", "package_validity", "365", "package_amount", "999",
                "renewal_amount", "799", "description", "Digital card with catalogue and leads for a year");
    }

    /** Stores a copy of the row under the table's next id and returns the stored row. */
    public static synchronized Map<String, String> insert(String table, Map<String, String> values) {
        Map<String, String> row = new LinkedHashMap<>(values);
        row.put("id", String.valueOf(lastIds.merge(table, 1, Integer::sum)));
        rows(table).add(row);
        return row;
    }

    /** insert() with the row given as column, value, column, value, ... */
    public static Map<String, String> insert(String table, String... columnsAndValues) {
        return insert(table, pairs(columnsAndValues));
    }

    /** The table's stored rows in insertion order (an empty table when none was written). */
    public static synchronized List<Map<String, String>> rows(String table) {
        return tables.computeIfAbsent(table, t -> new ArrayList<>());
    }

    /** The rows whose columns hold all the given values (column, value, column, value, ...). */
    public static synchronized List<Map<String, String>> find(String table, String... columnsAndValues) {
        Map<String, String> wanted = pairs(columnsAndValues);
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : rows(table)) {
            boolean match = true;
            for (Map.Entry<String, String> e : wanted.entrySet()) {
                match &= Objects.equals(row.get(e.getKey()), e.getValue());
            }
            if (match) {
                found.add(row);
            }
        }
        return found;
    }

    /** The first row find() gives, or null. */
    public static synchronized Map<String, String> first(String table, String... columnsAndValues) {
        List<Map<String, String>> found = find(table, columnsAndValues);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The row's value of the column, "" when the row or the value is missing. */
    public static String value(Map<String, String> row, String column) {
        String value = row == null ? null : row.get(column);
        return value == null ? "" : value;
    }

    /** Keeps an uploaded file, served back under /uploads/folder/name. */
    public static synchronized void putFile(String folder, String name, byte[] data) {
        files.put(folder + "/" + name, data);
    }

    public static synchronized byte[] file(String folder, String name) {
        return files.get(folder + "/" + name);
    }

    private static Map<String, String> pairs(String... columnsAndValues) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < columnsAndValues.length; i += 2) {
            map.put(columnsAndValues[i], columnsAndValues[i + 1]);
        }
        return map;
    }
}
