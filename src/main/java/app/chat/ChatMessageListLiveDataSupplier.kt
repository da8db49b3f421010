/*
 * Each invoke creates a new MutableLiveData for a message list with no value set; DEFAULT holds
 * one shared factory instance.
 */
package app.chat

import androidx.lifecycle.MutableLiveData
import com.cynerix.ivs.chat.repository.models.ChatMessageResponse

class ChatMessageListLiveDataSupplier :
    Function0<MutableLiveData<List<ChatMessageResponse>>> {
    override fun invoke() = MutableLiveData<List<ChatMessageResponse>>()

    companion object {
        val DEFAULT = ChatMessageListLiveDataSupplier()
    }
}
