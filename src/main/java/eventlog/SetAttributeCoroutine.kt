package eventlog

import holder.SessionHolder
import logging.AppLogger
import session.UserSession

 suspend  fun setAttributeCoroutine(attributeName: String, attributesValue: String) {
    AppLogger.log("attributeName name : "+ attributeName + "  values :  " + attributesValue)
    // Throws NullPointerException when there is no session, or ClassCastException when it is not a
    // UserSession. attributeName is only logged.
    val userSession = SessionHolder.instance().session as UserSession?
    userSession!!.attributeValue=attributesValue
 }
