/*
 * Holds int IDs for two array resources, one constant and one set at class initialization.
 */
package app.res;

/** Array RES 类 */
public final class Array
{
  public static final int provinces=2130903040;

  public static final int waveSideBarLetters;
  static {
    waveSideBarLetters=2130903041;
  } 
}
