/*
 * Gives Gson the generic type List<Any> as a TypeToken subclass.
 */
package io.zaldatro.app.activity

import com.google.gson.reflect.TypeToken

class SendTaskTypeToken : TypeToken<List<Any>>()
