/*
 * Formats log lines and prints them to standard output, one System.out.println per call. Each line
 * holds an optional date, a five-character level tag, a bracketed location, an optional uid and
 * the message, which is indented by two spaces per indent level. The public log, debug, info, warn
 * and error overloads turn their arguments into a String, a ToString or a Throwable and pass them
 * to one of the private print overloads. Every print overload goes through getPrintString. The
 * location is either the fixed where text or, when where is null, a short stack description looked
 * up stackDepthOverride frames deep. forSite returns a new logger, while indent, unindent and the
 * setters change this instance for every later call.
 */
package org.altadex.log;

import org.altadex.java.JavaPlatform;
import org.altadex.string.KVToString;
import org.altadex.string.ToString;
import org.altadex.util.CallUtil;
import org.altadex.util.ClassUtil;
import org.altadex.util.Util;

/**
 * A logger that logs on the System out stream
 */
public class StdLogger {
    /**
     * All four tags are five characters long, with INFO and WARN padded by a leading space, so the
     * text after the level lines up in the output.
     */
    public final static String DEBUG = "DEBUG";
    public final static String INFO = " INFO";
    public final static String WARN = " WARN";
    public final static String ERROR = "ERROR";

    /**
     * When true, each line starts with Util.getFormattedDate().
     */
    private boolean printDate;
    private String uid;
    /**
     * Null means the location comes from the call stack, empty means no location is printed, and
     * any other value is printed inside brackets.
     */
    private String where;

    /**
     * Holds the frame depth passed to CallUtil.getStackShortInfo. The constructor stores the given
     * value plus 3, and a level method, print and getPrintString are three frames of this class on
     * the way to that lookup.
     */
    private int stackDepthOverride;
    /**
     * Counts two-space units put before the message. unindent can drive it below zero, and
     * indentedMsg treats that as no indentation.
     */
    private int indent;
    /**
     * Set to true only through forSite. When true, the stack description is put in front of where
     * instead of replacing it.
     */
    private boolean withSite;

    /**
     * No uid, a location taken from the stack, and the date printed.
     */
    public StdLogger() {
        this(null, null, true);
    }
    public StdLogger(String uid) {
        this(uid, true);
    }
    public StdLogger(String uid, boolean printDate) {
        this(uid, null, printDate);
    }
    public StdLogger(String uid, String where) {
        this(uid, where, true);
    }
    public StdLogger(String uid, String where, boolean printDate) {
        this(uid, where, printDate, 0);
    }

    /**
     * The extra depth is added to the base of 3, so passing 1 makes lookups go 4 frames deep.
     */
    StdLogger(String uid, String where, boolean printDate, int stackDepthOverride) {
        this(uid, where, printDate, stackDepthOverride, false);
    }
    private StdLogger(String uid, String where, boolean printDate, int stackDepthOverride, boolean withSite) {
        this.uid = uid;
        this.where = where;
        this.printDate = printDate;
        // The 3 covers this class's own frames, so callers pass only the depth beyond them, and 0
        // is the normal value.
        this.stackDepthOverride = stackDepthOverride + 3;
        this.withSite = withSite;
    }

    /**
     * Builds the line piece by piece and adds a space before a piece only when something already
     * precedes it, so missing parts leave no double spaces. For example, with no date, level
     * ERROR, where "db", uid "u1", indent 1 and msg "down", the result is "ERROR [db] u1   down".
     */
    private String getPrintString(String level, String msg) {
        String line = "";

        if(printDate) {
            line += Util.getFormattedDate();
        }

        if(null != level) {
            if(line.length() > 0) {
                line += ' ';
            }
            line += level;
        }

        // An empty where prints no brackets at all, which differs from null, which prints the
        // stack description.
        if(null != where) {
            if(0 != where.length()) {
                if(line.length() > 0) {
                    line += ' ';
                }
                String _where;
                if(withSite) {
                    _where = CallUtil.getStackShortInfo(stackDepthOverride) + "." + where;
                } else {
                    _where = where;
                }
                line += '[' + _where + ']';
            }
        } else {
            if(line.length() > 0) {
                line += ' ';
            }
            // With where null, the bracket holds only the stack description found
            // stackDepthOverride frames deep.
            line += '[' + CallUtil.getStackShortInfo(stackDepthOverride) + ']';
        }

        if(null != this.uid && this.uid.length() > 0) {
            if(line.length() > 0) {
                line += ' ';
            }
            line += uid;
        }

        // String.valueOf turns a null message into "null", so the length check below cannot throw.
        // An empty message adds no trailing space after the prefix.
        msg = String.valueOf(msg);
        if(line.length() > 0 && msg.length() > 0) {
            line += ' ';
        }
        // Indentation goes after the prefix, so the date, level and location columns stay aligned
        // whatever the indent.
        return line + indentedMsg(msg);
    }

    private void print(String level, String msg) {
        System.out.println(getPrintString(level, msg));
    }

    /**
     * msg must not be null, because its toString is called here.
     */
    private void print(String level, ToString msg) {
        System.out.println(getPrintString(level, msg.toString()));
    }

    /**
     * The whole message is the stack trace text from Util.getStackTrace.
     */
    private void print(String level, Throwable e) {
        System.out.println(getPrintString(level, Util.getStackTrace(e)));
    }

    /**
     * The first line is msg, then the short class name of e in brackets, then e's message if it is
     * not null. The stack trace follows after a line separator. e must not be null because
     * getMessage is called on it, while a null msg prints as "null".
     */
    private void print(String level, String msg, Throwable e) {
        System.out.println(getPrintString(level, msg + ' ' + '[' + ClassUtil.getShortClassName(e) + ']' + (null == e.getMessage() ? "" : ' ' + e.getMessage()) +
                JavaPlatform.LINE_SEPARATOR + Util.getStackTrace(e)));
    }

    /**
     * Only the start of the string is indented, so for multi-line text such as a stack trace only
     * the first line moves right. For example, indent 3 gives six spaces.
     */
    private String indentedMsg(String msg) {
        if(this.indent <= 0) {
            return msg;
        }

        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < indent; i++) {
            sb.append("  ");
        }

        sb.append(msg);
        return sb.toString();
    }

    /**
     * Returns a new logger and leaves this one unchanged. It copies uid and printDate, resets the
     * extra depth to 0 and starts indent at 0. A non-empty parent where is joined with a dot, so
     * "svc" plus "load" gives "svc.load", printed as "[<stack description>.svc.load]".
     */
    public StdLogger forSite(String where) {
        if(null != this.where && 0 != this.where.length()) {
            where = this.where + "." + where;
        }

        return new StdLogger(this.uid, where, this.printDate, 0, true);
    }

    /**
     * Changes this instance, so the indent applies to every later line from any caller. Returns
     * this so calls can be chained.
     */
    public StdLogger indent() {
        this.indent++;
        return this;
    }

    /**
     * Has no lower bound, so extra calls make indent negative and as many indent calls are then
     * needed before indentation shows again.
     */
    public StdLogger unindent() {
        this.indent--;
        return this;
    }

    /*
    LOG LEVEL
     */
    public void log(String msg) {
        // A null level leaves the level column out of the line entirely.
        print(null, msg);
    }
    public void log(boolean b) {
        print(null, String.valueOf(b));
    }
    public void log(String key, Object val) {
        print(null, new KVToString(key, val));
    }
    public void log(String msg, String key, Object val) {
        // msg is joined directly onto the first key with no separator, so msg "user " and key "id"
        // give the key "user id", and the caller must supply any spacing.
        print(null, new KVToString(msg + key, val));
    }
    public void log(String key, Object val, String k2, Object v2) {
        print(null, new KVToString(key, val, k2, v2));
    }
    public void log(String msg, String key, Object val, String k2, Object v2) {
        print(null, new KVToString(msg + key, val, k2, v2));
    }
    public void log(String key, Object val, String k2, Object v2, String k3, Object v3) {
        print(null, new KVToString(key, val, k2, v2, k3, v3));
    }
    public void log(String msg, String key, Object val, String k2, Object v2, String k3, Object v3) {
        print(null, new KVToString(msg + key, val, k2, v2, k3, v3));
    }
    public void log(String key, Object val, String k2, Object v2, String k3, Object v3, String k4, Object v4) {
        print(null, new KVToString(key, val, k2, v2, k3, v3, k4, v4));
    }
    public void log(String msg, String key, Object val, String k2, Object v2, String k3, Object v3, String k4, Object v4) {
        print(null, new KVToString(msg + key, val, k2, v2, k3, v3, k4, v4));
    }
    public void log(String key, Object val, String k2, Object v2, String k3, Object v3, String k4, Object v4, String k5, Object v5) {
        print(null, new KVToString(key, val, k2, v2, k3, v3, k4, v4, k5, v5));
    }
    public void log(String msg, String key, Object val, String k2, Object v2, String k3, Object v3, String k4, Object v4, String k5, Object v5) {
        print(null, new KVToString(msg + key, val, k2, v2, k3, v3, k4, v4, k5, v5));
    }

    public void log(ToString msg) {
        print(null, msg);
    }
    /**
     * Prints only the stack trace, with no class name or message header.
     */
    public void log(Throwable msg) {
        print(null, msg);
    }
    /**
     * Any other object is turned into text with String.valueOf, so null prints as "null".
     */
    public void log(Object msg) {
        print(null, String.valueOf(msg));
    }

    /*
    DEBUG LEVEL
     */
    public void debug(String msg) {
        print(DEBUG, msg);
    }
    public void debug(ToString msg) {
        print(DEBUG, msg);
    }
    public void debug(Throwable e) {
        print(DEBUG, e);
    }
    public void debug(String msg, Throwable e) {
        print(DEBUG, msg, e);
    }
    public void debug(ToString msg, Throwable e) {
        // The ToString is turned into text here and must not be null.
        print(DEBUG, msg.toString(), e);
    }
    public void debug(Object o, Throwable e) {
        print(DEBUG, String.valueOf(o), e);
    }
    public void debug(Object msg) {
        print(DEBUG, String.valueOf(msg));
    }
    public void debug(String key, Object val) {
        print(DEBUG, new KVToString(key, val));
    }
    public void debug(String msg, String key, Object val) {
        print(DEBUG, new KVToString(msg + key, val));
    }
    public void debug(String key, Object val, String k2, Object v2) {
        print(DEBUG, new KVToString(key, val, k2, v2));
    }
    public void debug(String msg, String key, Object val, String k2, Object v2) {
        print(DEBUG, new KVToString(msg + key, val, k2, v2));
    }
    public void debug(String key, Object val, String k2, Object v2, String k3, Object v3) {
        print(DEBUG, new KVToString(key, val, k2, v2, k3, v3));
    }
    public void debug(String msg, String key, Object val, String k2, Object v2, String k3, Object v3) {
        print(DEBUG, new KVToString(msg + key, val, k2, v2, k3, v3));
    }
    public void debug(String key, Object val, String k2, Object v2, String k3, Object v3, String k4, Object v4) {
        print(DEBUG, new KVToString(key, val, k2, v2, k3, v3, k4, v4));
    }
    public void debug(String msg, String key, Object val, String k2, Object v2, String k3, Object v3, String k4, Object v4) {
        print(DEBUG, new KVToString(msg + key, val, k2, v2, k3, v3, k4, v4));
    }
    public void debug(String key, Object val, String k2, Object v2, String k3, Object v3, String k4, Object v4, String k5, Object v5) {
        print(DEBUG, new KVToString(key, val, k2, v2, k3, v3, k4, v4, k5, v5));
    }

    /*
    INFO LEVEL
     */
    public void info(ToString msg) {
        // There is no info(String) overload, so a String argument goes to info(Object) and is
        // printed the same way through String.valueOf.
        print(INFO, msg);
    }
    public void info(Throwable e) {
        print(INFO, e);
    }
    public void info(String msg, Throwable e) {
        print(INFO, msg, e);
    }
    public void info(ToString msg, Throwable e) {
        print(INFO, msg.toString(), e);
    }
    /**
     * The object is turned into text with String.valueOf and then printed in the same layout as a
     * String message with a throwable.
     */
    public void info(Object o, Throwable e) {
        print(INFO, String.valueOf(o), e);
    }
    public void info(Object msg) {
        print(INFO, String.valueOf(msg));
    }
    public void info(String key, Object val) {
        print(INFO, new KVToString(key, val));
    }
    public void info(String msg, String key, Object val) {
        print(INFO, new KVToString(msg + key, val));
    }
    public void info(String key, Object val, String k2, Object v2) {
        print(INFO, new KVToString(key, val, k2, v2));
    }
    public void info(String msg, String key, Object val, String k2, Object v2) {
        print(INFO, new KVToString(msg + key, val, k2, v2));
    }
    public void info(String key, Object val, String k2, Object v2, String k3, Object v3) {
        print(INFO, new KVToString(key, val, k2, v2, k3, v3));
    }
    public void info(String msg, String key, Object val, String k2, Object v2, String k3, Object v3) {
        print(INFO, new KVToString(msg + key, val, k2, v2, k3, v3));
    }
    public void info(String key, Object val, String k2, Object v2, String k3, Object v3, String k4, Object v4) {
        print(INFO, new KVToString(key, val, k2, v2, k3, v3, k4, v4));
    }
    public void info(String msg, String key, Object val, String k2, Object v2, String k3, Object v3, String k4, Object v4) {
        print(INFO, new KVToString(msg + key, val, k2, v2, k3, v3, k4, v4));
    }
    public void info(String key, Object val, String k2, Object v2, String k3, Object v3, String k4, Object v4, String k5, Object v5) {
        print(INFO, new KVToString(key, val, k2, v2, k3, v3, k4, v4, k5, v5));
    }

    /*
    WARN LEVEL
     */
    public void warn(String msg) {
        // A String message at WARN level goes straight to the plain print path.
        print(WARN, msg);
    }
    public void warn(ToString msg) {
        print(WARN, msg);
    }
    public void warn(Throwable e) {
        print(WARN, e);
    }
    public void warn(String msg, Throwable e) {
        print(WARN, msg, e);
    }
    public void warn(ToString msg, Throwable e) {
        print(WARN, msg.toString(), e);
    }
    /**
     * A null object prints as "null" before the throwable details.
     */
    public void warn(Object o, Throwable e) {
        print(WARN, String.valueOf(o), e);
    }
    public void warn(Object msg) {
        print(WARN, String.valueOf(msg));
    }
    public void warn(String key, Object val) {
        print(WARN, new KVToString(key, val));
    }
    public void warn(String msg, String key, Object val) {
        print(WARN, new KVToString(msg + key, val));
    }
    public void warn(String key, Object val, String k2, Object v2) {
        print(WARN, new KVToString(key, val, k2, v2));
    }
    public void warn(String msg, String key, Object val, String k2, Object v2) {
        print(WARN, new KVToString(msg + key, val, k2, v2));
    }
    public void warn(String key, Object val, String k2, Object v2, String k3, Object v3) {
        print(WARN, new KVToString(key, val, k2, v2, k3, v3));
    }
    public void warn(String msg, String key, Object val, String k2, Object v2, String k3, Object v3) {
        print(WARN, new KVToString(msg + key, val, k2, v2, k3, v3));
    }
    public void warn(String key, Object val, String k2, Object v2, String k3, Object v3, String k4, Object v4) {
        print(WARN, new KVToString(key, val, k2, v2, k3, v3, k4, v4));
    }
    public void warn(String msg, String key, Object val, String k2, Object v2, String k3, Object v3, String k4, Object v4) {
        print(WARN, new KVToString(msg + key, val, k2, v2, k3, v3, k4, v4));
    }
    public void warn(String key, Object val, String k2, Object v2, String k3, Object v3, String k4, Object v4, String k5, Object v5) {
        print(WARN, new KVToString(key, val, k2, v2, k3, v3, k4, v4, k5, v5));
    }

    /*
    ERROR LEVEL
     */
    public void error(String msg) {
        // ERROR lines use the same layout as the other levels, and only the tag differs.
        print(ERROR, msg);
    }
    public void error(ToString msg) {
        print(ERROR, msg);
    }
    public void error(Throwable e) {
        print(ERROR, e);
    }
    public void error(String msg, Throwable e) {
        print(ERROR, msg, e);
    }
    public void error(ToString msg, Throwable e) {
        print(ERROR, msg.toString(), e);
    }
    public void error(Object o, Throwable e) {
        // The object goes through String.valueOf first, so a null object is allowed but a null
        // throwable is not.
        print(ERROR, String.valueOf(o), e);
    }
    public void error(Object msg) {
        print(ERROR, String.valueOf(msg));
    }
    public void error(String key, Object val) {
        print(ERROR, new KVToString(key, val));
    }
    public void error(String msg, String key, Object val) {
        print(ERROR, new KVToString(msg + key, val));
    }
    public void error(String key, Object val, String k2, Object v2) {
        print(ERROR, new KVToString(key, val, k2, v2));
    }
    public void error(String msg, String key, Object val, String k2, Object v2) {
        print(ERROR, new KVToString(msg + key, val, k2, v2));
    }
    public void error(String key, Object val, String k2, Object v2, String k3, Object v3) {
        print(ERROR, new KVToString(key, val, k2, v2, k3, v3));
    }
    public void error(String msg, String key, Object val, String k2, Object v2, String k3, Object v3) {
        print(ERROR, new KVToString(msg + key, val, k2, v2, k3, v3));
    }
    public void error(String key, Object val, String k2, Object v2, String k3, Object v3, String k4, Object v4) {
        print(ERROR, new KVToString(key, val, k2, v2, k3, v3, k4, v4));
    }
    public void error(String msg, String key, Object val, String k2, Object v2, String k3, Object v3, String k4, Object v4) {
        print(ERROR, new KVToString(msg + key, val, k2, v2, k3, v3, k4, v4));
    }
    public void error(String key, Object val, String k2, Object v2, String k3, Object v3, String k4, Object v4, String k5, Object v5) {
        print(ERROR, new KVToString(key, val, k2, v2, k3, v3, k4, v4, k5, v5));
    }

    /**
     * Affects every later line from this instance, and a null or empty uid leaves the uid out.
     */
    public void setUID(String uid) {
        this.uid = uid;
    }

    /**
     * Setting null switches to a location taken from the stack and setting empty removes the
     * location, while withSite stays as it was.
     */
    public void setWhere(String where) {
        this.where = where;
    }

    public String getWhere() {
        return where;
    }

    public String getUID() {
        return uid;
    }

    /**
     * Printed with no level tag, so the marker shows in the level-free layout used by log.
     */
    public void enter() {
        print(null, ">>>ENTER");
    }

    public void exit() {
        print(null, "<<<EXIT");
    }
}
