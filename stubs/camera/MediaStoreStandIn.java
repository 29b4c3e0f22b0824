// A stand-in for Android's MediaStore provider (authority "media"), which Robolectric has none of: the items the app and the camera add
// (insert) are rows in memory whose contents are files in a temporary folder (openFile), queried by their columns.
package stubs.camera;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.UncheckedIOException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class MediaStoreStandIn extends ContentProvider {
    private final Map<Long, ContentValues> rows = new LinkedHashMap<>();
    private File folder;

    @Override
    public boolean onCreate() {
        try {
            folder = Files.createTempDirectory("mediastore").toFile();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    /**
     * Ids count the rows held in memory, and each item's contents go to a file in a temporary
     * folder, unlike MediaStore, which keeps its items in a database and shared storage.
     */
    @Override
    public synchronized Uri insert(Uri collection, ContentValues values) {
        long id = rows.size() + 1L;
        ContentValues row = new ContentValues(values);
        String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        row.put(MediaStore.MediaColumns._ID, id);
        row.put(MediaStore.MediaColumns.DATA, new File(folder, id + "-" + (name != null ? name : "item")).getPath());
        rows.put(id, row);
        Uri uri = ContentUris.withAppendedId(collection, id);
        // Robolectric's content resolver reads and writes content through streams registered for the uri (file descriptors need module access)
        File file = new File(row.getAsString(MediaStore.MediaColumns.DATA));
        ShadowContentResolver resolver = Shadows.shadowOf(getContext().getContentResolver());
        resolver.registerOutputStreamSupplier(uri, () -> open(() -> new FileOutputStream(file)));
        resolver.registerInputStreamSupplier(uri, () -> open(() -> new FileInputStream(file)));
        return uri;
    }

    private interface Opener<T> {
        T open() throws IOException;
    }

    private static <T> T open(Opener<T> opener) {
        try {
            return opener.open();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private synchronized ContentValues row(Uri uri) throws FileNotFoundException {
        ContentValues row = rows.get(ContentUris.parseId(uri));
        if (row == null) throw new FileNotFoundException("No item " + uri);
        return row;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = new File(row(uri).getAsString(MediaStore.MediaColumns.DATA));
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode) | (mode.contains("w") ? ParcelFileDescriptor.MODE_CREATE : 0));
    }

    /**
     * Answers only an item uri, with its one row, and ignores selection, arguments and sort order,
     * unlike MediaStore, which can query a whole collection with them; an unknown item gives null.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        try {
            ContentValues row = row(uri);
            File file = new File(row.getAsString(MediaStore.MediaColumns.DATA));
            String[] columns = projection != null ? projection : row.keySet().toArray(new String[0]);
            MatrixCursor cursor = new MatrixCursor(columns);
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = columns[i].equals(MediaStore.MediaColumns.SIZE) ? (Object) file.length() : row.get(columns[i]);
            }
            cursor.addRow(values);
            return cursor;
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    @Override
    public String getType(Uri uri) {
        try {
            return row(uri).getAsString(MediaStore.MediaColumns.MIME_TYPE);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /**
     * Removes the row but leaves its file in place and ignores the selection, unlike MediaStore,
     * which deletes the item's file too.
     */
    @Override
    public int delete(Uri uri, String selection, String[] args) {
        synchronized (this) {
            return rows.remove(ContentUris.parseId(uri)) != null ? 1 : 0;
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        try {
            row(uri).putAll(values);
            return 1;
        } catch (FileNotFoundException e) {
            return 0;
        }
    }
}
