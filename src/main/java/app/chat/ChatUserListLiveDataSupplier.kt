/*
 * Same factory pattern for ChatUserState lists: each call returns a new MutableLiveData with no
 * value; DEFAULT is shared.
 */
package app.chat

import androidx.lifecycle.MutableLiveData
import app.chat.model.ChatUserState

class ChatUserListLiveDataSupplier :
    Function0<MutableLiveData<ArrayList<ChatUserState>>> {
    override fun invoke() = MutableLiveData<ArrayList<ChatUserState>>()

    companion object {
        val DEFAULT = ChatUserListLiveDataSupplier()
    }
}
