package address;

/**
 * The reply to an address update on update_user_profile; no caller reads it yet.
 */
public class UpdateAddressResponse {
}
