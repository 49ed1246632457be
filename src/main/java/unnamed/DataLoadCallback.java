/*
 * A null result leaves the widgets as they are; any other result is written into the shared static
 * dataModel of MyTaskWidgetViewsFactory, and all widgets are redrawn.
 */
package unnamed;

import android.content.Context;

import java.util.function.Consumer;

/**
 * Receives the outcome of the factory's sync: null when data was loaded, else the message or
 * error text, which then replaces the list as its message row.
 */
public final class DataLoadCallback implements Consumer {
    public final Context context;
    // The factory's reloadFlag at the time of the call.
    public final boolean reloadFlag;

    /**
     * reloadFlag is stored only; accept never reads it.
     */
    public DataLoadCallback(Context context, boolean reloadFlag) {
        this.context = context;
        this.reloadFlag = reloadFlag;
    }

    @Override
    public void accept(Object result) {
        if (result != null) {
            // A result that is not a String throws ClassCastException here.
            MyTaskWidgetViewsFactory.dataModel.message = (String) result;
            MyTaskWidgetViewsFactory.refreshWidgets(context);
        }
    }
}
