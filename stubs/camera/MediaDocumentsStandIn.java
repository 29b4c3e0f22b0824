// A stand-in for Android's media documents provider (authority "com.android.providers.media.documents"), through which the
// document picker (OPEN_DOCUMENT) hands out the MediaStore items it lists: document "image:N" or "video:N" is MediaStore's item N
// (MediaStoreStandIn), whose columns (mime_type, _display_name, _size) it answers and whose contents it streams.
package stubs.camera;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.io.InputStream;

public class MediaDocumentsStandIn extends ContentProvider {
    public static final String AUTHORITY = "com.android.providers.media.documents";

    /** Installs the provider and declares it a documents provider, as Android's is. */
    public static void install(android.content.Context context) {
        Robolectric.setupContentProvider(MediaDocumentsStandIn.class, AUTHORITY);
        ComponentName component = new ComponentName(context, MediaDocumentsStandIn.class);
        org.robolectric.shadows.ShadowPackageManager packages = Shadows.shadowOf(context.getPackageManager());
        android.content.pm.ProviderInfo info = packages.addProviderIfNotPresent(component);
        info.authority = AUTHORITY;
        packages.addOrUpdateProvider(info);
        packages.addIntentFilterForProvider(component, new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
    }

    /** The document of a MediaStore item, readable as the picker's result. */
    public static Uri documentOf(android.content.Context context, Uri item) {
        boolean video = item.getPath().contains("/video/");
        Uri document = DocumentsContract.buildDocumentUri(AUTHORITY, (video ? "video:" : "image:") + ContentUris.parseId(item));
        Shadows.shadowOf(context.getContentResolver()).registerInputStreamSupplier(document, () -> {
            try {
                InputStream in = context.getContentResolver().openInputStream(item);
                return in;
            } catch (java.io.FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        return document;
    }

    private static Uri item(Uri document) {
        String id = DocumentsContract.getDocumentId(document);
        Uri collection = id.startsWith("video:") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        return ContentUris.withAppendedId(collection, Long.parseLong(id.substring(id.indexOf(':') + 1)));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        return getContext().getContentResolver().query(item(uri), projection, selection, args, order);
    }

    @Override
    public String getType(Uri uri) {
        return getContext().getContentResolver().getType(item(uri));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("documents are added through MediaStore");
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
