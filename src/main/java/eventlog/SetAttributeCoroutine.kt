package eventlog

import holder.SessionHolder
import logging.AppLogger as Logger2
import session.UserSession

 suspend  fun setAttributeCoroutine(attributeName: String, attributesValue: String) {
    Logger2.log("attributeName name : "+ attributeName + "  values :  " + attributesValue)
    // Throws NullPointerException when there is no session, or ClassCastException when it is not a
    // UserSession. attributeName is only logged.
    val userSession = SessionHolder.instance().session as UserSession?
    userSession!!.attributeValue=attributesValue
 }
