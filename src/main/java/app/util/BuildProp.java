package app.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Loads the system build.prop file once on construction.
 */
public final class BuildProp {
    public final Properties properties = new Properties();


    public BuildProp() throws IOException {
        // A missing or unreadable file makes construction throw IOException; the stream is closed
        // either way.
        try (FileInputStream stream = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
            properties.load(stream);
        }
    }

    public static BuildProp create() throws IOException {
        return new BuildProp();
    }

    public String getProperty(String key) {
        return properties.getProperty(key);
    }
}
