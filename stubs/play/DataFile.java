// The host's side of the outside services' stand-ins in stubs/play: the data file that the start command and the
// tests start the backend stand-in from (system property obvadex.data_file) also holds what Google Play and
// Firebase would answer (keys remote_config, play_update, install_referrer).
package stubs.play;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.MissingNode;

import java.io.File;
import java.io.IOException;

final class DataFile {
    private DataFile() {}

    static JsonNode read() {
        String path = System.getProperty("obvadex.data_file");
        if (path == null) return MissingNode.getInstance();
        try {
            return new ObjectMapper().readTree(new File(path));
        } catch (IOException e) {
            throw new IllegalStateException("data file " + path, e);
        }
    }
}
