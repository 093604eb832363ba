/* Stand-in for PRDownloader's PRDownloaderConfig: the downloader's settings. */
package app.sdk;

/**
 * Keeps only the timeouts and the database switch, whereas PRDownloaderConfig also carries a user
 * agent and an HTTP client.
 */
public final class SdkConfig {

    // PRDownloader's database switch (resuming downloads across restarts); this stand-in keeps no database.
    public final boolean enabled;
    public final int readTimeout;
    public final int connectTimeout;

    private SdkConfig(Builder builder) {
        this.enabled = builder.enabled;
        this.readTimeout = builder.readTimeout;
        this.connectTimeout = builder.connectTimeout;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        private boolean enabled;
        private int readTimeout = 30000;
        private int connectTimeout = 30000;

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
