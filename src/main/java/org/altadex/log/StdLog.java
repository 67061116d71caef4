/*
 * A static facade over one shared StdLogger: each log, debug, info, warn and error overload, and
 * each context accessor, passes its arguments unchanged and in order to the static log field.
 * Because that field is a single instance made once when the class loads, values set through
 * setUID or setWhere stay on it and are seen by every later call through this class, whoever makes
 * it. Which overload runs is fixed at compile time by the number and static types of the
 * arguments. The main method exercises both this shared path and separate StdLogger instances.
 */
package org.altadex.log;

import org.altadex.string.ToString;

/**
 * Standard logger.
 *
 */
public final class StdLog {
    /**
     * The static internal logger used to perform actual logging.
     */
    private static final StdLogger log = new StdLogger(null, null, true, 1);

    /**
     * The private constructor stops instantiation, so every use goes through the static methods
     * and the one shared logger.
     */
    private StdLog() {
    }

    /**
     * Java picks the most specific overload, so a String argument lands here rather than in
     * log(Object). A bare null literal matches the String, ToString and Throwable variants equally
     * and does not compile without a cast.
     */
    public static void log(String msg) {
        log.log(msg);
    }

    /**
     * A boolean argument binds here directly. Boxing it to Boolean would instead route it to
     * log(Object).
     */
    public static void log(boolean b) {
        log.log(b);
    }

    /**
     * Argument count decides the shape. An even count means key/value pairs only, and an odd count
     * means a leading message plus pairs. So log("k", v) comes here, log("m", "k", v) goes to the
     * next overload, and log("a", "b") treats "b" as the value of key "a", not as a second
     * message.
     */
    public static void log(String key, Object val) {
        log.log(key, val);
    }

    /**
     * With three arguments the first is always taken as the message. A call meant as two keys with
     * a dropped value will still compile and shift every argument by one role.
     */
    public static void log(String msg, String key, Object val) {
        log.log(msg, key, val);
    }

    public static void log(String key, Object val, String k_2, Object v_2) {
        log.log(key, val, k_2, v_2);
    }

    public static void log(String msg, String key, Object val, String k_2, Object v_2) {
        log.log(msg, key, val, k_2, v_2);
    }

    /**
     * Keys and values are forwarded positionally. Swapping k_3 and v_3 in a call compiles whenever
     * the key is a String, because every value parameter is typed Object.
     */
    public static void log(String key, Object val, String k_2, Object v_2, String k_3, Object v_3) {
        log.log(key, val, k_2, v_2, k_3, v_3);
    }

    public static void log(String msg, String key, Object val, String k_2, Object v_2, String k_3, Object v_3) {
        log.log(msg, key, val, k_2, v_2, k_3, v_3);
    }

    public static void log(String key, Object val, String k_2, Object v_2, String k_3, Object v_3, String k_4, Object v_4) {
        log.log(key, val, k_2, v_2, k_3, v_3, k_4, v_4);
    }

    public static void log(String msg, String key, Object val, String k_2, Object v_2, String k_3, Object v_3, String k_4, Object v_4) {
        log.log(msg, key, val, k_2, v_2, k_3, v_3, k_4, v_4);
    }

    public static void log(String key, Object val, String k_2, Object v_2, String k_3, Object v_3, String k_4, Object v_4, String k_5, Object v_5) {
        log.log(key, val, k_2, v_2, k_3, v_3, k_4, v_4, k_5, v_5);
    }

    public static void log(String msg, String key, Object val, String k_2, Object v_2, String k_3, Object v_3, String k_4, Object v_4, String k_5, Object v_5) {
        log.log(msg, key, val, k_2, v_2, k_3, v_3, k_4, v_4, k_5, v_5);
    }

    /**
     * The choice is made on the static type: a ToString held in an Object variable goes to
     * log(Object) below instead of here.
     */
    public static void log(ToString msg) {
        log.log(msg);
    }

    /**
     * A Throwable is more specific than Object, so exceptions reach this overload unless they are
     * upcast.
     */
    public static void log(Throwable throwable) {
        log.log(throwable);
    }

    /**
     * This is the fallback for any reference type not matched above, including boxed primitives
     * and objects whose static type is Object.
     */
    public static void log(Object msg) {
        log.log(msg);
    }

    public static void debug(String msg) {
        log.debug(msg);
    }

    public static void debug(ToString msg) {
        log.debug(msg);
    }

    public static void debug(Throwable throwable) {
        log.debug(throwable);
    }

    /**
     * When the second argument of a two-argument call is a Throwable, both this and debug(String
     * key, Object val) apply. The compiler picks this one as more specific, so debug("k", ex) logs
     * ex as an exception, not as a key/value pair.
     */
    public static void debug(String msg, Throwable throwable) {
        log.debug(msg, throwable);
    }

    public static void debug(ToString msg, Throwable throwable) {
        log.debug(msg, throwable);
    }

    /**
     * The ToString and String variants above take precedence. Only an Object-typed first argument
     * reaches here.
     */
    public static void debug(Object msg, Throwable throwable) {
        log.debug(msg, throwable);
    }

    public static void debug(Object msg) {
        log.debug(msg);
    }

    /**
     * The key/value debug variants mirror the log ones and follow the same even/odd argument-count
     * rule.
     */
    public static void debug(String key, Object val) {
        log.debug(key, val);
    }

    public static void debug(String msg, String key, Object val) {
        log.debug(msg, key, val);
    }


    public static void debug(String key, Object val, String k_2, Object v_2) {
        log.debug(key, val, k_2, v_2);
    }

    public static void debug(String msg, String key, Object val, String k_2, Object v_2) {
        log.debug(msg, key, val, k_2, v_2);
    }

    public static void debug(String key, Object val, String k_2, Object v_2, String k_3, Object v_3) {
        log.debug(key, val, k_2, v_2, k_3, v_3);
    }

    public static void debug(String msg, String key, Object val, String k_2, Object v_2, String k_3, Object v_3) {
        log.debug(msg, key, val, k_2, v_2, k_3, v_3);
    }

    public static void debug(String key, Object val, String k_2, Object v_2, String k_3, Object v_3, String k_4, Object v_4) {
        log.debug(key, val, k_2, v_2, k_3, v_3, k_4, v_4);
    }

    public static void debug(String msg, String key, Object val, String k_2, Object v_2, String k_3, Object v_3, String k_4, Object v_4) {
        log.debug(msg, key, val, k_2, v_2, k_3, v_3, k_4, v_4);
    }

    public static void debug(String key, Object val, String k_2, Object v_2, String k_3, Object v_3, String k_4, Object v_4, String k_5, Object v_5) {
        log.debug(key, val, k_2, v_2, k_3, v_3, k_4, v_4, k_5, v_5);
    }

    /**
     * The info family has no single-String overload, so info("text") resolves to info(Object) at
     * the line below, with the same forwarding.
     */
    public static void info(ToString msg) {
        log.info(msg);
    }

    public static void info(Throwable throwable) {
        log.info(throwable);
    }

    public static void info(String msg, Throwable throwable) {
        log.info(msg, throwable);
    }

    public static void info(ToString msg, Throwable throwable) {
        log.info(msg, throwable);
    }

    public static void info(Object msg, Throwable throwable) {
        log.info(msg, throwable);
    }

    /**
     * This Object variant also receives plain String messages, as explained at info(ToString).
     */
    public static void info(Object msg) {
        log.info(msg);
    }

    public static void info(String key, Object val) {
        log.info(key, val);
    }

    public static void info(String msg, String key, Object val) {
        log.info(msg, key, val);
    }

    public static void info(String key, Object val, String k_2, Object v_2) {
        log.info(key, val, k_2, v_2);
    }

    public static void info(String msg, String key, Object val, String k_2, Object v_2) {
        log.info(msg, key, val, k_2, v_2);
    }

    public static void info(String key, Object val, String k_2, Object v_2, String k_3, Object v_3) {
        log.info(key, val, k_2, v_2, k_3, v_3);
    }

    public static void info(String msg, String key, Object val, String k_2, Object v_2, String k_3, Object v_3) {
        log.info(msg, key, val, k_2, v_2, k_3, v_3);
    }

    public static void info(String key, Object val, String k_2, Object v_2, String k_3, Object v_3, String k_4, Object v_4) {
        log.info(key, val, k_2, v_2, k_3, v_3, k_4, v_4);
    }

    public static void info(String msg, String key, Object val, String k_2, Object v_2, String k_3, Object v_3, String k_4, Object v_4) {
        log.info(msg, key, val, k_2, v_2, k_3, v_3, k_4, v_4);
    }

    public static void info(String key, Object val, String k_2, Object v_2, String k_3, Object v_3, String k_4, Object v_4, String k_5, Object v_5) {
        log.info(key, val, k_2, v_2, k_3, v_3, k_4, v_4, k_5, v_5);
    }

    /**
     * The warn overloads match debug one for one, including the Throwable-over-Object resolution
     * for two-argument calls.
     */
    public static void warn(String msg) {
        log.warn(msg);
    }

    public static void warn(ToString msg) {
        log.warn(msg);
    }

    public static void warn(Throwable throwable) {
        log.warn(throwable);
    }

    public static void warn(String msg, Throwable throwable) {
        log.warn(msg, throwable);
    }

    public static void warn(ToString msg, Throwable throwable) {
        log.warn(msg, throwable);
    }

    public static void warn(Object msg, Throwable throwable) {
        log.warn(msg, throwable);
    }

    public static void warn(Object msg) {
        log.warn(msg);
    }

    public static void warn(String key, Object val) {
        log.warn(key, val);
    }

    public static void warn(String msg, String key, Object val) {
        log.warn(msg, key, val);
    }

    public static void warn(String key, Object val, String k_2, Object v_2) {
        log.warn(key, val, k_2, v_2);
    }

    public static void warn(String msg, String key, Object val, String k_2, Object v_2) {
        log.warn(msg, key, val, k_2, v_2);
    }

    public static void warn(String key, Object val, String k_2, Object v_2, String k_3, Object v_3) {
        log.warn(key, val, k_2, v_2, k_3, v_3);
    }

    public static void warn(String msg, String key, Object val, String k_2, Object v_2, String k_3, Object v_3) {
        log.warn(msg, key, val, k_2, v_2, k_3, v_3);
    }

    public static void warn(String key, Object val, String k_2, Object v_2, String k_3, Object v_3, String k_4, Object v_4) {
        log.warn(key, val, k_2, v_2, k_3, v_3, k_4, v_4);
    }

    public static void warn(String msg, String key, Object val, String k_2, Object v_2, String k_3, Object v_3, String k_4, Object v_4) {
        log.warn(msg, key, val, k_2, v_2, k_3, v_3, k_4, v_4);
    }

    public static void warn(String key, Object val, String k_2, Object v_2, String k_3, Object v_3, String k_4, Object v_4, String k_5, Object v_5) {
        log.warn(key, val, k_2, v_2, k_3, v_3, k_4, v_4, k_5, v_5);
    }

    /**
     * The error overloads mirror warn. Their overload resolution is identical, and only the
     * delegated StdLogger method differs.
     */
    public static void error(String msg) {
        log.error(msg);
    }

    public static void error(ToString msg) {
        log.error(msg);
    }

    public static void error(Throwable throwable) {
        log.error(throwable);
    }

    public static void error(String msg, Throwable throwable) {
        log.error(msg, throwable);
    }

    public static void error(ToString msg, Throwable throwable) {
        log.error(msg, throwable);
    }

    public static void error(Object msg, Throwable throwable) {
        log.error(msg, throwable);
    }

    public static void error(Object msg) {
        log.error(msg);
    }

    public static void error(String key, Object val) {
        log.error(key, val);
    }

    public static void error(String msg, String key, Object val) {
        log.error(msg, key, val);
    }

    public static void error(String key, Object val, String k_2, Object v_2) {
        log.error(key, val, k_2, v_2);
    }

    public static void error(String msg, String key, Object val, String k_2, Object v_2) {
        log.error(msg, key, val, k_2, v_2);
    }

    public static void error(String key, Object val, String k_2, Object v_2, String k_3, Object v_3) {
        log.error(key, val, k_2, v_2, k_3, v_3);
    }

    public static void error(String msg, String key, Object val, String k_2, Object v_2, String k_3, Object v_3) {
        log.error(msg, key, val, k_2, v_2, k_3, v_3);
    }

    public static void error(String key, Object val, String k_2, Object v_2, String k_3, Object v_3, String k_4, Object v_4) {
        log.error(key, val, k_2, v_2, k_3, v_3, k_4, v_4);
    }

    public static void error(String msg, String key, Object val, String k_2, Object v_2, String k_3, Object v_3, String k_4, Object v_4) {
        log.error(msg, key, val, k_2, v_2, k_3, v_3, k_4, v_4);
    }

    public static void error(String key, Object val, String k_2, Object v_2, String k_3, Object v_3, String k_4, Object v_4, String k_5, Object v_5) {
        log.error(key, val, k_2, v_2, k_3, v_3, k_4, v_4, k_5, v_5);
    }

    /**
     * The UID is stored on the shared static logger. Setting it from one caller changes what every
     * other caller logs through this class until it is set again.
     */
    public static void setUID(String uid) {
        log.setUID(uid);
    }

    /**
     * Like setUID, this changes state on the single shared instance rather than on anything local
     * to the caller.
     */
    public static void setWhere(String where) {
        log.setWhere(where);
    }

    /**
     * The getter returns whatever the shared logger currently holds, which may have been set by
     * any other caller.
     */
    public static String getWhere() {
        return log.getWhere();
    }

    public static String getUID() {
        return log.getUID();
    }

    /**
     * Nothing here ties an exit to an earlier enter. Both calls go straight to the shared logger,
     * so callers sharing it also share its enter/exit state.
     */
    public static void enter() {
        log.enter();
    }

    public static void exit() {
        log.exit();
    }

    /**
     * Small test for the standard logger.
     */
    public static void main(String[] args) {
        // This call goes through the static facade and the shared instance. The StdLogger built on
        // the next line is separate from it.
        StdLog.log("Hello world!");
        // The no-argument constructor gives an instance of its own, so indenting it does not touch
        // the shared logger behind StdLog.
        final StdLogger log = new StdLogger();
        log.log("Hello world!");
        // Indent and unindent are paired around the three lines. Leaving out the unindent would
        // leave the instance indented for any later output.
        log.indent();
        log.log("One");
        log.log("Two");
        log.log("Three");
        log.unindent();

        // forSite returns a logger for the site name "another", used below with its own balanced
        // indent/unindent pair.
        final StdLogger log2 = log.forSite("another");
        log2.log("Hello world!");
        log2.indent();
        log2.log("One");
        log2.log("Two");
        log2.log("Three");
        // The unindent closes the indent opened on log2 above, mirroring the pattern used for the
        // first instance.
        log2.unindent();
    }
}
