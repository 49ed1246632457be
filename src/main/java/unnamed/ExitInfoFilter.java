/*
 * Tests an ApplicationExitInfo against one category chosen by kind: 0 matches ANR exits, 1 matches
 * exits whose description names MemoryLimiter:AnonSwap or, on new enough releases, reason 17, and
 * any other kind matches crashes whose process state summary equals the bytes of "OOM, Java Heap".
 */
package unnamed;

import android.app.ApplicationExitInfo;
import android.os.Build;

import java.util.Arrays;
import java.util.function.Predicate;

public final class ExitInfoFilter implements Predicate {

    public final int kind;

    public ExitInfoFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object object) {
        boolean tempFlag = false;
        switch (kind) {

            case 0:
                return ((ApplicationExitInfo) object).getReason() == ApplicationExitInfo.REASON_ANR;
            case 1:
                ApplicationExitInfo applicationExitInfo = (ApplicationExitInfo) object;
                // Releases before Baklava have no SDK_INT_FULL, so they are scaled to the same form.
                int currentApiVersion =
                        Build.VERSION.SDK_INT < Build.VERSION_CODES.BAKLAVA
                                ? Build.VERSION.SDK_INT * 100000
                                : Build.VERSION.SDK_INT_FULL;

                // A pre-Baklava SDK_INT of 35 gives 3500000, below 3700002, so reason 17 is
                // ignored there.
                boolean isAndroid13AnonSwapLimit =
                    currentApiVersion >= 3700002
                    && applicationExitInfo.getReason() == 17;

                // The null check keeps contains off a missing description.
                return applicationExitInfo.getReason() == ApplicationExitInfo.REASON_OTHER
                                && applicationExitInfo.getDescription() != null
                                && applicationExitInfo.getDescription().contains("MemoryLimiter:AnonSwap")
                        || isAndroid13AnonSwapLimit;
            default:
                ApplicationExitInfo appExitInfo = (ApplicationExitInfo) object;

                // A null or empty summary leaves the result false without comparing.
                if (appExitInfo.getReason() == ApplicationExitInfo.REASON_CRASH
                        && appExitInfo.getProcessStateSummary() != null
                        && appExitInfo.getProcessStateSummary().length != 0) {
                    byte[] oomDetailBytes = "OOM, Java Heap".getBytes();

                    // The match is exact over the whole array, so a summary with extra bytes
                    // fails.
                    boolean isOomJavaHeap = Arrays.equals(appExitInfo.getProcessStateSummary(), oomDetailBytes);

                    tempFlag = isOomJavaHeap;
                }
                return tempFlag;
        }

    }
}
