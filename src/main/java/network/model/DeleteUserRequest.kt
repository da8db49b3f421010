/*
 * Pairs a deletion payload with an existing base request passed to the BaseRequest constructor.
 */
package network.model

class DeleteUserRequest(baseRequest: BaseRequest, val payload: DeleteUserPayload) :
    BaseRequest(baseRequest)
