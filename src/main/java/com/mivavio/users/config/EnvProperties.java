/*
 * Loads key-value settings from the asset static/env.properties once at construction and serves
 * typed lookups over them. The constructor throws if the asset cannot be opened or parsed, so a
 * bad file fails the injection instead of leaving empty settings. getProperty(key) treats a key as
 * mandatory, while the typed overloads fall back to the caller's default; all of them read through
 * the String overload.
 */
package com.mivavio.users.config;

import android.content.Context;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class EnvProperties {

    /**
     * Keys looked up in the properties file; each constant's value is the exact key text expected
     * there.
     */
    public static final String BASE_URL = "base_url";
    public static final String WEB_URL = "web_url";
    public static final String SUPPORTED_DOMAINS = "supported_domains";
    public static final String UNIFIED_ID_URL = "unified_login_url";
    public static final String ACTIVATE_ANALYTICS = "activate_analytics";
    public static final String CRASH_REPORTING_DEBUGGABLE = "crash_reporting_debuggable";
    public static final String GOOGLE_LOGIN_CLIENT_ID = "google_login_client_id";
    public static final String ACTIVATE_BETA_TESTING = "activate_beta"; //activate settings for testing

    public final Properties properties = new Properties();
    /**
     * Kept as a field so the finally block can close it; it is null if opening the asset failed.
     */
    public Reader reader;

    @Inject
    public EnvProperties(Context context) {
        try {
            reader = new InputStreamReader(context.getAssets()
                    .open("static/env.properties"));
            properties.load(reader);
        }
        catch (IOException e) {
            // Fail early if there is an issue here..
            throw new RuntimeException("Unable to load env properties");
        }
        finally {
            try {
                // A close failure is ignored, because loading has already either finished or
                // thrown by this point.
                if (reader != null) reader.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Whether host is one of the web app's own domains (supported_domains, comma separated) or a
     * subdomain of one, ignoring case.
     */
    public boolean isSupportedHost(String host) {
        // Locale.ROOT keeps lowercasing independent of the device locale, where some languages map
        // letters differently.
        String lowerHost = host.toLowerCase(java.util.Locale.ROOT);
        for (String domain : getProperty(SUPPORTED_DOMAINS).split(",")) {
            String lowerDomain = domain.trim().toLowerCase(java.util.Locale.ROOT);
            // The dot prefix means host app.example.com matches domain example.com, while
            // badexample.com does not.
            if (lowerHost.equals(lowerDomain) || lowerHost.endsWith("." + lowerDomain)) {
                return true;
            }
        }
        return false;
    }

    public String getProperty(String key) {
        // The cast picks the String overload, since a bare null would be ambiguous among the typed
        // ones.
        final String value = getProperty(key, (String) null);
        if (value == null) {
            throw new RuntimeException("Mandatory config missing for key: " + key);
        }
        return value;
    }

    public Long getProperty(String key, Long defaultValue) {
        final String propertyValue = getProperty(key, (String) null);
        if (propertyValue != null) {
            try {
                // "42" parses to 42, while "4.2" or "abc" throws NumberFormatException and the
                // default is kept.
                defaultValue = Long.parseLong(propertyValue);
            }
            catch (NumberFormatException ignored) {
            }
        }

        return defaultValue;
    }

    public Integer getProperty(String key, Integer defaultValue) {
        final String propertyValue = getProperty(key, (String) null);
        if (propertyValue != null) {
            try {
                defaultValue = Integer.parseInt(propertyValue);
            }
            catch (Exception ignored) {
            }
        }

        return defaultValue;
    }

    public Boolean getProperty(String key, Boolean defaultValue) {
        final String propertyValue = getProperty(key, (String) null);
        if (propertyValue != null) {
            try {
                // Boolean.valueOf never throws: "TRUE" gives true, while any other text, such as
                // "yes", gives false rather than the default.
                defaultValue = Boolean.valueOf(propertyValue);
            }
            catch (Exception ignored) {
            }
        }

        return defaultValue;
    }

    public Float getProperty(String key, Float defaultValue) {
        final String propertyValue = getProperty(key, (String) null);
        if (propertyValue != null) {
            try {
                // Accepts forms such as "1.5" or "2e3"; unparsable text keeps the default.
                defaultValue = Float.valueOf(propertyValue);
            }
            catch (Exception ignored) {
            }
        }

        return defaultValue;
    }

    public String getProperty(String key, String defaultValue) {
        final String propertyValue = properties.getProperty(key);
        return propertyValue != null ? propertyValue : defaultValue;
    }
}
