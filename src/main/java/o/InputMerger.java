/*
 * Base for merging a list of work input data into one, where fromClassName instantiates a subclass
 * by its class name.
 */
package o;

import java.util.List;

public abstract class InputMerger
{
    static {
        WorkLog.tag("InputMerger");
    }
    
    public static InputMerger fromClassName(final String s) {
        // Any failure to load, instantiate or cast the class yields null rather than an exception.
        InputMerger inputMerger = null;
        try {
            inputMerger = (InputMerger)Class.forName(s).newInstance();
            return inputMerger;
        }
        catch (Exception ex) {
            WorkLog.getInstance();
            final Throwable[] array = new Throwable[1];
            array[0] = ex;
            return inputMerger;
        }
    }
    
    public abstract WorkData merge(final List<WorkData> p0);
}
