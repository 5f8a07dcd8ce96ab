/*
 * Immutable holder for a single int code, readable by field or getter.
 */
package app.model.holder;

public class CodeHolder
{
    public final int code;

    public CodeHolder(int code)
    {
        this.code = code;
    }

    public int getCode()
    {
        return code;
    }
}
