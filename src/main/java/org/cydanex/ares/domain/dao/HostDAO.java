/*
 * Maps Host objects to the host table. save inserts, update and delete match on the identifier
 * text, and every read builds Hosts in query, ordered by id ascending. Both get methods return the
 * first match or null. identifier is UNIQUE in the schema, so at most one row matches either way.
 */
package org.cydanex.ares.domain.dao;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import org.cydanex.ares.domain.Host;

public class HostDAO {

    private static final String TABLE = "host";

    public Host get(long id) {
        return first(query("id = ?", String.valueOf(id)));
    }

    public Host get(String identifier) {
        return first(query("identifier = ?", identifier));
    }

    /**
     * Every stored host, in the order they were added.
     */
    public List<Host> getAll() {
        return query(null);
    }

    /**
     * Stores a new host and gives it the id storage chose.
     */
    public void save(Host host) {
        // A duplicate identifier breaks the UNIQUE rule, so insert returns -1 and that becomes the
        // id.
        host.setId(Database.get().insert(TABLE, null, values(host)));
    }

    public void update(Host host) {
        // The identifier picks the row, so a host whose identifier changed since it was saved
        // matches no row. The identifier column is also rewritten with the same value.
        Database.get().update(TABLE, values(host), "identifier = ?", new String[]{host.getIdenitifer()});
    }

    public void delete(Host host) {
        Database.get().delete(TABLE, "identifier = ?", new String[]{host.getIdenitifer()});
    }

    /**
     * save and update both use this, so they write the same columns. A null execution type makes
     * name() throw.
     */
    private ContentValues values(Host host) {
        ContentValues values = new ContentValues();
        values.put("identifier", host.getIdenitifer());
        values.put("name", host.getName());
        values.put("target", host.getTarget());
        values.put("interval", host.getInterval());
        values.put("enable", host.isEnable());
        values.put("next_execution", host.getNextExecution());
        values.put("last_execution", host.getLastExecution());
        // Stored as the enum name, which setExecutionType turns back into an enum with valueOf on
        // read.
        values.put("execution_type", host.getExecutionType().name());
        return values;
    }

    private List<Host> query(String selection, String... args) {
        List<Host> hosts = new ArrayList<Host>();
        // Ascending id keeps hosts in the order they were inserted.
        Cursor cursor = Database.get().query(TABLE, null, selection, args, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                Host host = new Host();
                host.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                host.setIdenitifer(cursor.getString(cursor.getColumnIndexOrThrow("identifier")));
                host.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                host.setTarget(cursor.getString(cursor.getColumnIndexOrThrow("target")));
                host.setInterval(cursor.getInt(cursor.getColumnIndexOrThrow("interval")));
                host.setEnable(cursor.getInt(cursor.getColumnIndexOrThrow("enable")) != 0);
                host.setNextExecution(cursor.getString(cursor.getColumnIndexOrThrow("next_execution")));
                host.setLastExecution(cursor.getString(cursor.getColumnIndexOrThrow("last_execution")));
                // valueOf throws IllegalArgumentException for any text that is not an
                // ExecutionType name.
                host.setExecutionType(cursor.getString(cursor.getColumnIndexOrThrow("execution_type")));
                hosts.add(host);
            }
        } finally {
            cursor.close();
        }
        return hosts;
    }

    private Host first(List<Host> hosts) {
        return hosts.isEmpty() ? null : hosts.get(0);
    }
}
