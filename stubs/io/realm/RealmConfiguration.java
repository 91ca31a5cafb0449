// Stand-in for Realm Java, whose native engine can't run under Robolectric: names the Realm
// "file" (the files directory of the context given to Realm.init, plus a file name). Each path
// has its own in-memory store.
package io.realm;

import java.io.File;

public class RealmConfiguration {

    private final File directory;
    private final String name;

    private RealmConfiguration(File directory, String name) {
        this.directory = directory;
        this.name = name;
    }

    String getPath() {
        return new File(directory, name).getAbsolutePath();
    }

    public static class Builder {

        private final File directory;
        private String name = "default.realm";

        /** Needs Realm.init(Context) first. */
        public Builder() {
            directory = Realm.directory();
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty file name is required");
            }
            name = filename;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(directory, name);
        }
    }
}
