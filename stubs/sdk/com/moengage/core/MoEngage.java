// Stand-in for the MoEngage SDK (not served): the SDK's set-up. initialise keeps the configuration
// for the push notifications MoEPushHelper shows, and gives the install an APP_UUID user attribute
// once. The stand-in never registers for a push token itself and logs everything, so
// optOutTokenRegistration and setLogLevel change nothing.
package com.moengage.core;

import android.app.Application;

import java.util.UUID;

public class MoEngage {

    private static MoEngage config;

    public final Application application;
    public final int smallIcon;
    public final int largeIcon;

    private MoEngage(Builder builder) {
        application = builder.application;
        smallIcon = builder.smallIcon;
        largeIcon = builder.largeIcon;
    }

    public static void initialise(MoEngage moEngage) {
        config = moEngage;
        MoEDAO dao = MoEDAO.getInstance(moEngage.application);
        if (dao.getUserAttribute("APP_UUID") == null) {
            dao.setUserAttribute("APP_UUID", UUID.randomUUID().toString());
        }
    }

    /**
     * Null until initialise is called.
     */
    public static MoEngage getConfig() {
        return config;
    }

    public static class Builder {
        private final Application application;
        private int smallIcon;
        private int largeIcon;

        public Builder(Application application, String appId) {
            this.application = application;
        }

        public Builder setNotificationSmallIcon(int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        public Builder setNotificationLargeIcon(int largeIcon) {
            this.largeIcon = largeIcon;
            return this;
        }

        public Builder optOutTokenRegistration() {
            return this;
        }

        public Builder setLogLevel(int logLevel) {
            return this;
        }

        public MoEngage build() {
            return new MoEngage(this);
        }
    }
}
