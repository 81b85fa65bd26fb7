/*
 * Builds an SLF4J logger named innit-android whose output Logback sends both to Logcat and,
 * through an async appender, to a remote syslog server over TLS. The constructor gathers the
 * Android ID and a cleaned-up model name. It then replaces the whole Logback configuration from an
 * inline XML string before fetching the logger, so constructing one resets logging for every
 * logger in the process. Each remote line carries a device name built from the model and the ID.
 */
package com.tellebex.android.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.joran.JoranConfigurator;
import ch.qos.logback.core.joran.spi.JoranException;

import java.io.ByteArrayInputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InnitLogger {

    private Logger slf4jLogger;

    public InnitLogger(Context context) {
        String deviceId = "unknown_device_id";
        try {
            // Prefixing with an empty string turns a null result into the text "null" rather than
            // a null reference.
            deviceId = "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        String deviceModel = "unknown_device_model";
        try {
            // Emulator models starting with "Android SDK" collapse to one name; otherwise each
            // whitespace character becomes an underscore, e.g. "Pixel 7 Pro" becomes
            // "Pixel_7_Pro", so the name stays one token in log lines. A null model stays null
            // here.
            deviceModel = Build.MODEL;
            if (deviceModel != null) {
                if (deviceModel.startsWith("Android SDK")) {
                    deviceModel = "Android_Emulator";
                } else {
                    deviceModel = deviceModel.replaceAll("\\s", "_");
                }
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        this.configureLogbackByString(deviceId,deviceModel);
        slf4jLogger = LoggerFactory.getLogger("innit-android");
    }

    /**
     *
     * @param deviceId helps track which device is getting logs
     * @param deviceModel used as the device name in log lines
     */
    private void configureLogbackByString(String deviceId, String deviceModel) {
        // Falls back to "android-device" for a null or empty model and to "unknown_device_id" for
        // a null or empty ID; e.g. model "Pixel_7" and ID "abc" give "Pixel_7-abc".
        String deviceName = "android-device";
        if (deviceModel != null && deviceModel.length() > 0) {
            deviceName = "" + deviceModel;
        }

        if (deviceId != null && deviceId.length() > 0) {
            deviceName = deviceName + "-" + deviceId;
        } else {
            deviceName = deviceName + "-" + "unknown_device_id";
        }

        LoggerContext lc = (LoggerContext) LoggerFactory.getILoggerFactory();
        // Reset drops the existing appenders and settings, so the configuration below replaces
        // them rather than adding to them.
        lc.reset();
        JoranConfigurator configurator = new JoranConfigurator();
        configurator.setContext(lc);

        // The device name is spliced into the pattern without escaping, so it must not contain XML
        // markup. With the root at TRACE, every level reaches both appenders, and the async
        // wrapper keeps remote sends off the logging thread.
        String temp = "<configuration>" +
                "<appender name='syslog-tls' class='com.papertrailapp.logback.Syslog4jAppender'>" +
                "<layout class='ch.qos.logback.classic.PatternLayout'>" +
                "<pattern>%d{MMM dd HH:mm:ss} " + deviceName + " innit-android: %-5level %logger{35} %m%n</pattern>" +
                "</layout>" +
                "<syslogConfig class='org.productivity.java.syslog4j.impl.net.tcp.ssl.SSLTCPNetSyslogConfig'>" +
                "<host>logs6.papertrailapp.com</host>" +
                "<port>34414</port>" +
                "<sendLocalName>false</sendLocalName>" +
                "<sendLocalTimestamp>false</sendLocalTimestamp>" +
                "<maxMessageLength>128000</maxMessageLength>" +
                "</syslogConfig>" +
                "</appender>" +
                " <appender name='async' class='ch.qos.logback.classic.AsyncAppender'><appender-ref ref='syslog-tls' /></appender>" +
                "<appender name='LOGCAT' class='ch.qos.logback.classic.android.LogcatAppender'>" +
                "<encoder>" +
                "<pattern>%-5level %logger{36} - %msg%n</pattern>" +
                "</encoder>" +
                "</appender>" +
                "<root level='TRACE'>" +
                "<appender-ref ref='async' />" +
                "<appender-ref ref='LOGCAT' />" +
                "</root>" +
                "</configuration>";
        // Configuration errors are only printed; the constructor still fetches and returns the
        // logger afterwards.
        ByteArrayInputStream configStream = new ByteArrayInputStream(temp.getBytes());
        try {
            configurator.doConfigure(configStream);
        } catch (JoranException e) {
            e.printStackTrace();
        }
    }

    public Logger getLogger() {
        return slf4jLogger;
    }
}
