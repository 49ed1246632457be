/*
 * Function whose behavior is chosen by kind; only kind 4 does anything, logging the message of a
 * failed reload, and every kind returns null.
 */
package unnamed;

import android.util.Log;

import java.util.function.Function;

public final class RecordMapper implements Function {

    public final int kind;

    public RecordMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object object) {
        switch (kind) {
            case 4:
                Throwable th = (Throwable) object;
                Log.d("MyTaskUIModel", "dataModel.reload() failed. Message: " + th.getMessage());
                return null;
        }
        return null;
    }
}
