/*
 * Static front end that turns watch events and error reports into Flow messages and hands them to
 * a shared CollectorApi. init must run before any other method: every other method dereferences
 * the static collector and throws NullPointerException if it is unset. Error, warning and fatal
 * reports differ only in the severity string given to AppError and all share one flow type.
 */
package cz.garrolix.android.collector;

import android.util.Log;

import cz.garrolix.android.collector.model.Flow;
import cz.garrolix.android.collector.model.FlowType.AppError;
import cz.garrolix.android.collector.model.FlowType.AppWatch;

public class LogCollector {

    private static final String APP_WATCH = "AppWatch";
    private static final String APP_ERROR = "appError";
    private static CollectorApi sCollectorApi;

    /**
     * Each call also starts another TrueTime sync on the supplied collector.
     */
    public static void init(final CollectorApi bindCollectorApi) {
        sCollectorApi = bindCollectorApi;
        sCollectorApi.initializeRx();
    }

    public static void watch(String service, String player, String content, String channelEvent, String type, float position, float recordTime) {
        AppWatch appWatch = new AppWatch(service, player, content, channelEvent, type, position, recordTime);
        Flow flow = new Flow(APP_WATCH, appWatch);
        sCollectorApi.sendMessage(flow);
    }

    /**
     * Short form for events without a player or channel event; both of those are passed as null.
     */
    public static void watch(String service, String content, String type, float position, float recordTime) {
        watch(service, null, content, null, type, position, recordTime);
    }


    public static void e(Throwable throwable) {
        e(null, throwable);
    }

    public static void e(String message) {
        e(message, null);
    }

    public static void e(String message, Throwable throwable) {
        // Concatenation turns a null message into the text "null", and Log.getStackTraceString
        // returns an empty string for a null throwable. So e(throwable) yields "null" plus the
        // trace, and e("x") yields "x ".
        AppError appError = new AppError(message + " " + Log.getStackTraceString(throwable), "error");
        Flow flow = new Flow(APP_ERROR, appError);
        sCollectorApi.sendMessage(flow);
    }

    public static void w(Throwable throwable) {
        w(null, throwable);
    }

    public static void w(String message) {
        w(message, null);
    }

    public static void w(String message, Throwable throwable) {
        // Same text building as the error case, tagged with the warn severity.
        AppError appError = new AppError(message + " " + Log.getStackTraceString(throwable), "warn");
        Flow flow = new Flow(APP_ERROR, appError);
        sCollectorApi.sendMessage(flow);
    }

    public static void f(Throwable throwable) {
        f(null, throwable);
    }

    public static void f(String message) {
        f(message, null);
    }

    public static void f(String message, Throwable throwable) {
        // Same text building again, tagged with the fatal severity.
        AppError appError = new AppError(message + " " + Log.getStackTraceString(throwable), "fatal");
        Flow flow = new Flow(APP_ERROR, appError);
        sCollectorApi.sendMessage(flow);
    }

}
