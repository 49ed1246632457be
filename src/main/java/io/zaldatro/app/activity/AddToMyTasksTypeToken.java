/*
 * Captures List<? extends Object> as a Gson TypeToken so that the generic type survives erasure.
 */
package io.zaldatro.app.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class	AddToMyTasksTypeToken
extends TypeToken<List<? extends Object>> {
}
