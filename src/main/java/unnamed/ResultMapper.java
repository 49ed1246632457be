/*
 * Turns the raw JSON text of a "tsk.add" reply into a ValuePair whose first value tells whether
 * the task was added.
 */
package unnamed;

import com.google.gson.Gson;

import io.zaldatro.app.activity.AddToMyTasksTypeToken;

import java.util.List;
import java.util.function.Function;

/**
 * Reads the server's reply to "tsk.add" (kind 0, the one kind): a list whose third element is the
 * new task's oid gives (true, oid); any other reply is a message and gives (false, message).
 */
public final class ResultMapper implements Function<String, ValuePair> {
    public final int kind;

    public ResultMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public ValuePair apply(String reply) {
        // Gson parses the reply with the type from AddToMyTasksTypeToken, giving either a list or
        // a string.
        Object parsed = new Gson().fromJson(reply, new AddToMyTasksTypeToken().getType());
        if (parsed instanceof List) {
            // A list with fewer than three elements throws IndexOutOfBoundsException.
            return new ValuePair(Boolean.TRUE, (String) ((List) parsed).get(2));
        }
        // For example, the JSON string "Not allowed" gives (false, "Not allowed").
        return new ValuePair(Boolean.FALSE, (String) parsed);
    }
}
