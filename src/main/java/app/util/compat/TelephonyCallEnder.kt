/*
 * Ends the current phone call by calling hidden telephony methods through reflection, and
 * separately forwards b_6 to a wrapped dn.c_2. The constructor decides which path works: telephony
 * holds either a TelephonyManager, which endCall casts to, or a dn.c_2 delegate, which b_6 casts
 * to.
 */
package app.util.compat

import android.content.Context
import android.telephony.TelephonyManager
import calls.CallEnder
import java.lang.reflect.InvocationTargetException

class TelephonyCallEnder : dn.c_2, CallEnder {

    @JvmField
    val telephony: Any
    override fun b_6(): Any {
        // A null from the delegate is thrown as a NullPointerException with this message rather
        // than returned.
        return (telephony as dn.c_2).b_6() as ProvidedService?
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    constructor(delegate: dn.c_2) {
        telephony = delegate
    }

    constructor(context: Context) {
        // "phone" is the value of Context.TELEPHONY_SERVICE.
        telephony = context.getSystemService("phone") as TelephonyManager
    }

    override fun endCall(): Boolean {
        try {
            // Any exception here, from a missing method to a failure inside endCall, falls through
            // to the multi-SIM attempt. A null from getITelephony still returns true.
            val getITelephony = invokeNoArgMethod(telephony as TelephonyManager, "getITelephony")
            if (getITelephony != null) {
                invokeNoArgMethod(getITelephony, "endCall")
            }
            return true
        } catch (_: Exception) {
            try {
                val getITelephonyMSim = invokeNoArgMethod(telephony as TelephonyManager, "getITelephonyMSim")
                if (getITelephonyMSim != null) {
                    // Slot 1 is tried only when slot 0 returns exactly false. A null result, as
                    // from a void method, skips it.
                    if (invokeEndCall(getITelephonyMSim, 0) == false) {
                        invokeEndCall(getITelephonyMSim, 1)
                    }
                    return true
                }
            } catch (_: Exception) {
            }
            return false
        }
    }

    companion object {
        @JvmStatic
        @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
        fun invokeNoArgMethod(obj: Any, methodName: String): Any? {
            // getDeclaredMethod finds only methods declared on the runtime class itself, not
            // inherited ones. setAccessible allows calling non-public ones.
            val method = obj.javaClass.getDeclaredMethod(methodName)
            method.isAccessible = true
            return method.invoke(obj)
        }

        // Looks up endCall by the runtime classes of the given arguments, boxed numbers as their
        // primitive types (endCall takes an int slot)
        @JvmStatic
        @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
        fun invokeEndCall(obj: Any, vararg args: Any?): Any? {
            val parameterTypes = args.map { it!!::class.javaPrimitiveType ?: it::class.java }.toTypedArray()
            val method = obj.javaClass.getDeclaredMethod("endCall", *parameterTypes)
            method.isAccessible = true
            return method.invoke(obj, *args)
        }
    }
}
