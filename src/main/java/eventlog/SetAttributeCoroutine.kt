package eventlog

import holder.SessionHolder
import logging.AppLogger

 suspend  fun setAttributeCoroutine(attributeName: String, attributesValue: String) {
    AppLogger.log("attributeName name : "+ attributeName + "  values :  " + attributesValue)
    // Throws NullPointerException when there is no session. attributeName is only logged.
    val userSession = SessionHolder.instance().session
    userSession!!.attributeValue=attributesValue
 }
