// A stand-in for Firebase Remote Config's server, which can't be reached here: Robolectric's shadow of the Remote
// Config library's fetch handler. A fetch gets the data file's "remote_config" values ({"KEY": "VALUE", ...}) as the
// server's template and stores them as the library does after a fetch (the fetched-configs cache and the time of the
// last successful fetch), so the app's fetchAndActivate activates them. Without that key the fetch fails as it does
// when the server can't be reached. The data file is the system property obvadex.data_file.
package stubs.play;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

@Implements(ConfigFetchHandler.class)
public class RemoteConfigStandIn {
    @RealObject
    private ConfigFetchHandler handler;

    @Implementation
    protected Task<ConfigFetchHandler.FetchResponse> fetch(long minimumFetchIntervalInSeconds) {
        JsonNode values = DataFile.read().path("remote_config");
        if (!values.isObject()) {
            return Tasks.forException(new FirebaseRemoteConfigClientException("The Remote Config server can't be reached."));
        }
        Map<String, String> configs = new LinkedHashMap<>();
        values.fields().forEachRemaining(entry -> configs.put(entry.getKey(), entry.getValue().asText()));
        Date now = new Date();
        try {
            ConfigContainer template = ConfigContainer.newBuilder().replaceConfigsWith(configs).withFetchTime(now).build();
            ConfigCacheClient fetched = ReflectionHelpers.getField(handler, "fetchedConfigsCache");
            Object metadata = ReflectionHelpers.getField(handler, "frcMetadata");
            ReflectionHelpers.callInstanceMethod(metadata, "updateLastFetchAsSuccessfulAt",
                    ReflectionHelpers.ClassParameter.from(Date.class, now));
            return fetched.put(template).onSuccessTask(container ->
                    Tasks.forResult(ConfigFetchHandler.FetchResponse.forBackendUpdatesFetched(container, null)));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
