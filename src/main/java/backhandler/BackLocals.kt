/*
 * Creates LocalBackDispatcherDefault from w_2.c, passing NullLocalDefault, whose invoke returns
 * null.
 */
package backhandler

import p1.w_2

internal val LocalBackDispatcherDefault = w_2.c(NullLocalDefault);
