// Part of the stand-in for the hospital's NurseModuleWSCId.asmx web service, which can't be had.
// Holds its data: the tables of stubs/service/data.json, loaded at start, and in memory the
// records the app writes.
package stubservice;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The data file is one JSON object with one key per table, each a JSON array of objects. A table
 * is copied from the file the first time it is used and lives in memory from then on; a table the
 * file lacks starts empty. Nothing is written back to the file.
 *
 * All methods lock the store. {@link #table} hands out the live list: code that reads and then
 * changes it in several steps should hold {@code synchronized (store)} around them.
 */
public final class Store {

    private static final String[] DATE_FORMATS = {"d-M-yyyy", "d/M/yyyy", "yyyy-M-d", "yyyy/M/d"};

    private final JSONObject file;
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private final Map<String, Long> counters = new HashMap<>();

    private Store(JSONObject file) {
        this.file = file;
    }

    static Store load(File dataFile) throws IOException {
        if (!dataFile.isFile()) {
            throw new IOException("Data file not found: " + dataFile.getAbsolutePath());
        }
        String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
        try {
            return new Store(new JSONObject(text));
        } catch (JSONException e) {
            throw new IOException("Data file " + dataFile + " is not a JSON object: " + e.getMessage(), e);
        }
    }

    /** The live rows of a table, starting from the data file's array (empty if it has none). */
    public synchronized List<JSONObject> table(String name) {
        List<JSONObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            JSONArray a = file.optJSONArray(name);
            if (a != null) {
                try {
                    for (int i = 0; i < a.length(); i++) {
                        rows.add(new JSONObject(a.getJSONObject(i).toString()));
                    }
                } catch (JSONException e) {
                    throw new IllegalStateException("Table " + name + " holds a non-object: " + e.getMessage(), e);
                }
            }
            tables.put(name, rows);
        }
        return rows;
    }

    /** The rows of a table that match, in table order (a new list; the rows themselves are live). */
    public synchronized List<JSONObject> find(String table, Predicate<JSONObject> match) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : table(table)) {
            if (match.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    /** The first row whose key equals value (see {@link #same}), or null. */
    public synchronized JSONObject first(String table, String key, String value) {
        for (JSONObject row : table(table)) {
            if (same(row.optString(key, null), value)) {
                return row;
            }
        }
        return null;
    }

    /** Appends a row as is. */
    public synchronized void insert(String table, JSONObject row) {
        table(table).add(row);
    }

    /**
     * Stores a record: when row carries an idKey value (not empty, not "0") that a stored row has,
     * that row takes row's keys; an idKey value that no stored row has changes nothing; without one,
     * row gets a new id under idKey and is appended. Returns the stored row (row itself, unstored,
     * when its id names none).
     */
    public synchronized JSONObject upsert(String table, String idKey, JSONObject row) throws JSONException {
        String id = row.optString(idKey, "").trim();
        if (!id.isEmpty() && !id.equals("0")) {
            JSONObject old = first(table, idKey, id);
            if (old != null) {
                for (Iterator<String> it = row.keys(); it.hasNext(); ) {
                    String k = it.next();
                    old.put(k, row.get(k));
                }
                return old;
            }
            return row;
        } else {
            row.put(idKey, newId(table, idKey));
        }
        table(table).add(row);
        return row;
    }

    /** Removes the rows that match; returns how many. */
    public synchronized int delete(String table, Predicate<JSONObject> match) {
        int before = table(table).size();
        table(table).removeIf(match);
        return before - table(table).size();
    }

    /** A new id for a table: above every numeric idKey value in it and every id given before. */
    public synchronized String newId(String table, String idKey) {
        String counter = table + "." + idKey;
        long max = counters.getOrDefault(counter, 0L);
        for (JSONObject row : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(row.optString(idKey, "").trim()));
            } catch (NumberFormatException ignored) {
                // a non-numeric id does not count
            }
        }
        counters.put(counter, max + 1);
        return Long.toString(max + 1);
    }

    // ---- helpers for building replies ----

    /** Ids and codes compare as trimmed text; null equals nothing. */
    public static boolean same(String a, String b) {
        return a != null && b != null && a.trim().equals(b.trim());
    }

    /** A new object with exactly these keys, copied from src as text ("" where src lacks one). */
    public static JSONObject pick(JSONObject src, String... keys) throws JSONException {
        JSONObject o = new JSONObject();
        for (String k : keys) {
            o.put(k, src.optString(k, ""));
        }
        return o;
    }

    /** The rows, each with exactly these keys, as the text of a JSON array. */
    public static String pickAll(List<JSONObject> rows, String... keys) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : rows) {
            out.add(pick(r, keys));
        }
        return array(out).toString();
    }

    /**
     * Whether the date at the start of text ("d-M-yyyy ...") lies in from..to (to null: no end);
     * an unreadable date or bound matches nothing.
     */
    public static boolean within(String text, String from, String to) {
        LocalDate d = day(text);
        LocalDate f = day(from);
        LocalDate t = to == null ? LocalDate.MAX : day(to);
        return d != null && f != null && t != null && !d.isBefore(f) && !d.isAfter(t);
    }

    /** The app sends dd-MM-yyyy, d-M-yyyy, dd/MM/yyyy or yyyy/MM/dd; the data file holds yyyy-MM-dd too. */
    private static LocalDate day(String text) {
        if (text == null) {
            return null;
        }
        for (String f : DATE_FORMATS) {
            try {
                return LocalDate.parse(text.trim().split(" ")[0], DateTimeFormatter.ofPattern(f));
            } catch (RuntimeException ignored) {
                // try the next form
            }
        }
        return null;
    }

    /** The rows as a JSON array (the reply text is its toString()). */
    public static JSONArray array(List<JSONObject> rows) {
        JSONArray a = new JSONArray();
        for (JSONObject r : rows) {
            a.put(r);
        }
        return a;
    }
}
