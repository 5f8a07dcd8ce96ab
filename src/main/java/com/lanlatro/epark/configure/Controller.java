/*
 * Lazily created singleton that exposes one FlagControls and one IntentControls. The constructor
 * asks Subclass.getObject for each type and falls back to a plain instance when it returns null.
 * As a result, flag() and intent() never return null and always return the same objects.
 */
package com.lanlatro.epark.configure;

import com.lanlatro.epark.configure.controls.FlagControls;
import com.lanlatro.epark.configure.controls.IntentControls;
import com.lanlatro.epark.configure.utils.Subclass;

public class Controller {
    private static volatile Controller sController;
    private FlagControls flag;
    private IntentControls intent;

    private static Controller getInstance() {
        if (sController == null) {
            synchronized (Controller.class) {
                if (sController == null)
                    sController = new Controller();
            }
        }
        return sController;
    }

    private Controller() {
        flag = Subclass.getObject(FlagControls.class);
        if (flag == null)
            flag = new FlagControls();
        intent = Subclass.getObject(IntentControls.class);
        if (intent == null)
            intent = new IntentControls();
    }

    public static FlagControls flag() {
        return getInstance().flag;
    }

    public static IntentControls intent() {
        return getInstance().intent;
    }
}
