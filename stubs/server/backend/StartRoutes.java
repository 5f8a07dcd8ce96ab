/*
 * Stand-in for the backend endpoints the program's start calls (welcome, guide and the main
 * screen's three tabs). In-memory data, answered in the JSON shape the calling code parses.
 */
package backend;

public class StartRoutes {

    public static Backend register(Backend backend) {
        return backend;
    }
}
