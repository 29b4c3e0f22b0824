/*
 * At class initialisation, probes for java.sql.Date by reflection and publishes the result in
 * hasSqlDate. When the class is present, the three adapters come from SqlAdapters; otherwise they
 * are null, so callers must check hasSqlDate or test for null.
 */
package data.sqltypes;

import adapter.AdapterFactory;

public abstract class SqlTypes {

    public static final boolean hasSqlDate;

    public static AdapterFactory dateAdapter;

    public static AdapterFactory timeAdapter;

    public static AdapterFactory timestampAdapter;

    static {
        boolean hasSqlClasses = false;
        try {
            // Class.forName throws ClassNotFoundException where java.sql is unavailable, which
            // leaves the flag false.
            Class.forName("java.sql.Date");
            hasSqlClasses = true;
        } catch (final ClassNotFoundException ignored) {
        }

        hasSqlDate = hasSqlClasses;

        if (hasSqlDate) {
            dateAdapter = SqlAdapters.DATE;
            timeAdapter = SqlAdapters.TIME;
            timestampAdapter = SqlAdapters.TIMESTAMP;
        } else {
            dateAdapter = null;
            timeAdapter = null;
            timestampAdapter = null;
        }
    }
}
