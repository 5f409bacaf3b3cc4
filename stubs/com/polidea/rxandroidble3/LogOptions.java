/*
 * Stand-in for the log settings of RxAndroidBle (com.polidea.rxandroidble3), which the registry
 * does not serve.
 */
package com.polidea.rxandroidble3;

public final class LogOptions {

    final int logLevel;
    final int macAddressLogSetting;
    final int uuidsLogSetting;
    final boolean shouldLogAttributeValues;

    private LogOptions(Builder builder) {
        logLevel = builder.logLevel;
        macAddressLogSetting = builder.macAddressLogSetting;
        uuidsLogSetting = builder.uuidsLogSetting;
        shouldLogAttributeValues = builder.shouldLogAttributeValues;
    }

    public static final class Builder {
        private int logLevel = Integer.MAX_VALUE;
        private int macAddressLogSetting;
        private int uuidsLogSetting;
        private boolean shouldLogAttributeValues;

        /** An android.util.Log priority; messages below it are not logged. */
        public Builder setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder setMacAddressLogSetting(int macAddressLogSetting) {
            this.macAddressLogSetting = macAddressLogSetting;
            return this;
        }

        public Builder setUuidsLogSetting(int uuidsLogSetting) {
            this.uuidsLogSetting = uuidsLogSetting;
            return this;
        }

        /** Whether written and notified bytes appear in the log. */
        public Builder setShouldLogAttributeValues(boolean shouldLogAttributeValues) {
            this.shouldLogAttributeValues = shouldLogAttributeValues;
            return this;
        }

        public LogOptions build() {
            return new LogOptions(this);
        }
    }
}
