package unnamed;

import android.util.JsonReader;
import android.util.Log;

import io.opentelemetry.api.common.AttributeKey;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * kind selects the mapping; each case casts its input and throws ClassCastException on any other
 * type.
 */
public final class RecordMapper implements Function {

    public final int kind;

    public RecordMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object object) {
        switch (kind) {
            case 0:
                return ((AttributeKey) object).getKey();
            case 1:
                File file = (File) object;
                try {
                    String content = FileIo.readFile(file);
                    ProfilingData data;
                    try (JsonReader reader = new JsonReader(new StringReader(content))) {
                        data = ProfilingDataParser.parse(reader);
                    } catch (IllegalStateException e) {
                        throw new IOException(e);
                    }
                    return Optional.of(data);
                } catch (IOException e) {
                    Log.w("FirebaseCrashlytics", "Unable to read the Profiling Manager file ", e);
                    return Optional.empty();
                }
            case 2:
                return (CharSequence) ((Map.Entry) object).getValue();
            case 3:
                return (CharSequence) ((Map.Entry) object).getKey();
            case 4:
                // Failures are only logged, and the mapped value is null.
                Throwable th = (Throwable) object;
                Log.d("MyTaskUIModel", "dataModel.reload() failed. Message: " + th.getMessage());
                return null;
            case 5:
                LogLine logLine = (LogLine) object;
                String str = logLine.key;
                int i = logLine.level;
                String str2 = logLine.arg;
                String str4 = logLine.text;
                return Strings.appendAndBuild(
                        new StringBuilder().append(str).append(",").append(i).append(",").append(str2), ",", str4);
            case 6:
                // Expects key,level,arg,text with level 7 or 8; text may hold commas, so fields
                // from index 3 are rejoined. "k,8,null,a,b" gives key k, level 8, no arg, text
                // "a,b".
                String[] split = ((String) object).split(",");
                if (split.length < 4 || !new HashSet(Arrays.asList("8", "7")).contains(split[1])) {
                    return Optional.empty();
                }
                try {
                    String key = split[0];
                    int level = Integer.parseInt(split[1]);
                    String arg = split[2];
                    String text = Arrays.stream(split).skip(3).collect(Collectors.joining(","));
                    // The literal string "null" means no arg and picks the three-argument
                    // constructor.
                    return Optional.of(
                            "null".equals(arg)
                                    ? new LogLine(key, level, text)
                                    : new LogLine(key, arg, text, level));
                } catch (NumberFormatException e) {
                    Log.e("FirebaseCrashlytics", "Malformed line; ", e);
                    return Optional.empty();
                }
            case 7:
                Optional optional = (Optional) object;
                // Gives a stream of zero or one elements, so a flatMap drops empty results.
                return optional.isPresent() ? java.util.stream.Stream.of(optional.get()) : java.util.stream.Stream.empty();
            case 8:
                Map.Entry entry = (Map.Entry) object;
                // Key a with value 1 gives "a=1".
                return String.format("%s=%s", entry.getKey(), entry.getValue());
            default:
                return ((File) object).getName();
        }
    }
}
