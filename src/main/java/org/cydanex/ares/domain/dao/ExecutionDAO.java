/*
 * Reads and writes execution rows through Database.get. Every read goes through query, which
 * orders by id descending, so the latest insert is first. Rows point to hosts only by identifier
 * text, and deleteByHost clears a host's log by matching that text.
 */
package org.cydanex.ares.domain.dao;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import org.cydanex.ares.domain.Execution;

/**
 * Lists come newest first.
 */
public class ExecutionDAO {

    private static final String TABLE = "execution";

    public Execution get(long id) {
        // id is the primary key, so the list has at most one element; an unknown id gives null.
        List<Execution> executions = query("id = ?", String.valueOf(id));
        return executions.isEmpty() ? null : executions.get(0);
    }

    public List<Execution> getByHost(String identifier) {
        return query("host = ?", identifier);
    }

    public List<Execution> getAll() {
        // A null selection with no arguments selects every row.
        return query(null);
    }

    /**
     * Stores a new execution and gives it the id storage chose.
     */
    public void save(Execution execution) {
        ContentValues values = new ContentValues();
        values.put("host", execution.getHostIdentifier());
        values.put("created", execution.getCreated());
        values.put("result", execution.getResult());
        values.put("execution_time", execution.getExecutionTime());
        // The boolean is stored as 1 or 0, and query turns it back with != 0.
        values.put("success", execution.isSuccess());
        // insert returns -1 when the row is not written, and that value then becomes the id.
        execution.setId(Database.get().insert(TABLE, null, values));
    }

    public void delete(Execution execution) {
        Database.get().delete(TABLE, "id = ?", new String[]{String.valueOf(execution.getId())});
    }

    public void deleteByHost(String identifier) {
        Database.get().delete(TABLE, "host = ?", new String[]{identifier});
    }

    private List<Execution> query(String selection, String... args) {
        List<Execution> executions = new ArrayList<Execution>();
        // Null columns read all of them. Ordering by id descending puts later inserts first, e.g.
        // ids 3, 2, 1.
        Cursor cursor = Database.get().query(TABLE, null, selection, args, null, null, "id DESC");
        try {
            while (cursor.moveToNext()) {
                Execution execution = new Execution();
                execution.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                execution.setHostIdentifier(cursor.getString(cursor.getColumnIndexOrThrow("host")));
                execution.setCreated(cursor.getString(cursor.getColumnIndexOrThrow("created")));
                execution.setResult(cursor.getString(cursor.getColumnIndexOrThrow("result")));
                execution.setExecutionTime(cursor.getLong(cursor.getColumnIndexOrThrow("execution_time")));
                execution.setSuccess(cursor.getInt(cursor.getColumnIndexOrThrow("success")) != 0);
                executions.add(execution);
            }
        } finally {
            // Closed in finally, so a failing column lookup still releases the cursor.
            cursor.close();
        }
        return executions;
    }
}
