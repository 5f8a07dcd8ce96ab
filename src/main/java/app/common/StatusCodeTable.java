/*
 * Each instance holds one status code, while a single static code-to-message map is shared by
 * every instance and subclass.
 */
package app.common;

import java.util.HashMap;

/**
 * Status codes and their messages; subclasses add their codes to the shared table.
 */
public class StatusCodeTable {
    /**
     * Static, so entries put here by any subclass are visible to all of them.
     */
    public static final HashMap<Integer, String> codeMessages = new HashMap<>();

    /** The status this table was made for. */
    public final int code;

    public StatusCodeTable(int code) {
        this.code = code;
    }
}
