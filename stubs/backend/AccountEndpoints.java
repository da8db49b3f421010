// Stand-in for the app's backend: the account endpoints (mobile-number login with an OTP, sign-up, OTP resend).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A mobile number known to the server logs in (action 1); an unknown one becomes a pending user
 * who signs up (action 2). Each request for a code issues a new six-digit OTP, which is the one
 * the next check accepts; the codes "sent" are kept per mobile number as the SMS gateway's outbox.
 */
public final class AccountEndpoints {
    private final BackendState state;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, JsonObject> usersByMobile = new HashMap<>();
    private final Map<Integer, JsonObject> usersById = new HashMap<>();
    private final Set<Integer> registered = new HashSet<>();
    private final Map<Integer, String> otps = new HashMap<>();
    private final Map<String, String> outbox = new HashMap<>();
    private final Map<Integer, String> contactOtps = new HashMap<>();
    private final Map<String, String[]> truecallerCodes = new HashMap<>();
    private final Set<Integer> verifiedBySignIn = new HashSet<>();
    private final Map<String, JsonObject> pinCodes = new HashMap<>();
    private final JsonArray slides = new JsonArray();

    private AccountEndpoints(BackendState state) {
        this.state = state;
    }

    static AccountEndpoints install(BackendServer server) {
        AccountEndpoints account = new AccountEndpoints(server.state);
        // LoginApi.submitUserEntry: sends an OTP; action 1 for a registered user, 2 for a new one.
        server.route("POST", "/api/v4/user_entry", (request, state) -> account.userEntry(request.param("mobile")));
        // LoginApi.resendOtp: a new OTP for the user the first request named.
        server.route("POST", "/api/v4/resend_otp", (request, state) -> account.resendOtp(request.intParam("user_id")));
        // LoginApi.loginUser: a registered user's OTP, answered with the user and a session token.
        server.route("POST", "/api/v4/user_login", (request, state) ->
                account.login(request.intParam("user_id"), request.param("otp")));
        // LoginApi.verifyNewUserLogin: a new user's OTP, checked before the details form.
        server.route("POST", "/api/v4/new_user_login", (request, state) ->
                account.verifyNewUser(request.intParam("user_id"), request.param("otp")));
        // LoginApi.registerUser: a new user's name and email with the verified OTP.
        server.route("POST", "/api/v4/user_reg", (request, state) ->
                account.register(request.intParam("user_id"), request.param("name"), request.param("email"), request.param("otp"),
                        "true".equals(request.param("trueCallerLogin"))));
        // ApiService.getUserDetailsFromNumber: another account's session, by its mobile number.
        server.route("POST", "/user-auth-ws/v1/auth/requestusertoken", (request, state) ->
                account.requestUserToken(request.param("mobileNumber")));
        // LoginApi.trueCallerLogin: signs in with an authorization code of the phone sign-in service.
        server.route("POST", "/api/v4/new_user_login_truecaller", (request, state) ->
                account.truecallerLogin(request.param("code"), request.param("codeVerifier")));
        // LoginApi.fetchOnboardingData: the onboarding slides and how long each shows.
        server.route("GET", "/api/v4/loginslider/app", (request, state) -> account.slides());
        // UserProfileApi.getUserProfile: the signed-in user's profile.
        server.route("POST", "/api/v4/user_profile", (request, state) ->
                BackendServer.success("Profile", account.profile(state.authenticate(request))));
        // UserProfileApi.updateUserProfile: name, address and photo, read back by user_profile.
        server.route("POST", "/api/v4/update_user_profile", (request, state) ->
                account.updateProfile(state.authenticate(request), request));
        // UserProfileApi.getPincodeData: the district and state of a pin code.
        server.route("GET", "/api/v4/pincode", (request, state) -> {
            state.authenticate(request);
            return account.pinCode(request.param("pincode"));
        });
        // UserProfileApi.verifyMobile: an OTP to the new mobile number (action 1) or email (action 2).
        server.route("POST", "/api/v4/varifymobile", (request, state) ->
                account.sendContactOtp(state.authenticate(request), request.intParam("action"), request.param("mobile"), request.param("email")));
        // UserProfileApi.verifyOtp: the OTP sent to the new contact; it then replaces the old one.
        server.route("POST", "/api/v4/verifyotp", (request, state) ->
                account.changeContact(state.authenticate(request), request.intParam("action"), request.param("mobile"),
                        request.param("email"), request.param("otp")));
        return account;
    }

    /**
     * The phone sign-in service's side: the user approves sharing this mobile number with the app,
     * which gets an authorization code for its code verifier. Only a caller (a test acting as the
     * user) issues codes; the service never approves on its own.
     */
    public synchronized String approveTruecallerSignIn(String mobile, String codeVerifier) {
        String code = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        truecallerCodes.put(code, new String[]{mobile, codeVerifier});
        return code;
    }

    private synchronized JsonObject truecallerLogin(String code, String codeVerifier) {
        String[] grant = code == null ? null : truecallerCodes.remove(code);
        JsonObject reply = new JsonObject();
        if (grant == null || !grant[1].equals(codeVerifier)) {
            reply.addProperty("success", false);
            reply.addProperty("msg", "Sign-in was not approved");
            return reply;
        }
        JsonObject user = usersByMobile.get(grant[0]);
        if (user == null) {
            user = state.addUser("", "", grant[0]);
            usersByMobile.put(grant[0], user);
            usersById.put(user.get("id").getAsInt(), user);
        }
        int id = user.get("id").getAsInt();
        boolean known = registered.contains(id);
        if (!known) verifiedBySignIn.add(id);
        JsonObject data = new JsonObject();
        data.addProperty("action", known ? 1 : 2);
        data.addProperty("mobileNumber", grant[0]);
        data.addProperty("userId", String.valueOf(id));
        data.addProperty("email", user.get("email").getAsString());
        data.addProperty("name", user.get("first_name").getAsString());
        if (known) data.addProperty("apiToken", user.get("api_token").getAsString());
        data.addProperty("userType", user.get("user_type").getAsInt());
        data.addProperty("cartCount", 0);
        data.addProperty("status", known ? "login" : "signup");
        data.addProperty("examPreference", 0);
        reply.addProperty("success", true);
        reply.addProperty("msg", known ? "Login successful" : "Please complete your details");
        reply.add("data", data);
        return reply;
    }

    /** Adds a slide to the onboarding carousel, shown in the order added. */
    public synchronized void addSlide(String title, String description, String imageUrl) {
        JsonObject slide = new JsonObject();
        slide.addProperty("title", title);
        slide.addProperty("description1", description);
        slide.addProperty("description2", "");
        slide.addProperty("image_url", imageUrl);
        slides.add(slide);
    }

    private synchronized JsonObject slides() {
        if (slides.size() == 0) return BackendServer.failure("No slides");
        JsonObject data = new JsonObject();
        data.addProperty("name", "app");
        data.addProperty("time_in_sec", 5);
        data.add("slides", slides.deepCopy());
        return BackendServer.success("Slides", data);
    }

    /** A pin code the lookup knows, with its district and state. */
    public synchronized void addPinCode(String pinCode, String district, String state) {
        JsonObject place = new JsonObject();
        place.addProperty("district", district);
        place.addProperty("state", state);
        pinCodes.put(pinCode, place);
    }

    /** The last OTP sent to a new contact (mobile number or email); null when none was. */
    public synchronized String lastOtpSentToContact(String contact) {
        return outbox.get(contact);
    }

    private static final String[] PROFILE_FIELDS = {"address", "city", "state", "pincode", "landmark", "area", "profile_image"};

    private synchronized JsonObject profile(JsonObject user) {
        JsonObject data = new JsonObject();
        data.addProperty("id", user.get("id").getAsInt());
        data.addProperty("first_name", user.get("first_name").getAsString());
        data.addProperty("email", user.get("email").getAsString());
        data.addProperty("mobile_number", user.get("mobile").getAsString());
        // The legacy profile screen's model reads the number as "mobile".
        data.addProperty("mobile", user.get("mobile").getAsString());
        data.addProperty("user_type", user.get("user_type").getAsString());
        for (String field : PROFILE_FIELDS) {
            if (user.has(field)) data.add(field, user.get(field));
        }
        return data;
    }

    private synchronized JsonObject updateProfile(JsonObject user, BackendRequest request) {
        String name = request.param("first_name");
        if (name == null || name.isBlank()) return BackendServer.failure("Please enter your name");
        String pinCode = request.param("pincode");
        if (pinCode != null && !pinCode.isEmpty() && !pinCode.matches("[0-9]{6}")) return BackendServer.failure("Please enter a valid pincode");
        user.addProperty("first_name", name.trim());
        for (String field : new String[]{"address", "city", "state", "pincode", "landmark", "area"}) {
            String value = request.param(field);
            if (value != null) user.addProperty(field, value.trim());
        }
        String photo = request.param("profile_pic");
        if (photo != null) user.addProperty("profile_image", "/profile/" + user.get("id").getAsInt() + "/" + photo);
        return BackendServer.success("Profile updated", profile(user));
    }

    private synchronized JsonObject pinCode(String pinCode) {
        JsonObject place = pinCode == null ? null : pinCodes.get(pinCode);
        return place == null ? BackendServer.failure("Invalid pincode") : BackendServer.success("Pincode", place.deepCopy());
    }

    private synchronized JsonObject sendContactOtp(JsonObject user, int action, String mobile, String email) {
        String contact;
        try {
            contact = newContact(user, action, mobile, email);
        } catch (BackendServer.BackendError e) {
            return BackendServer.failure(e.getMessage());
        }
        String otp = String.format("%06d", random.nextInt(1_000_000));
        contactOtps.put(user.get("id").getAsInt(), contact + "|" + otp);
        outbox.put(contact, otp);
        return BackendServer.success("OTP sent to " + contact, null);
    }

    private synchronized JsonObject changeContact(JsonObject user, int action, String mobile, String email, String otp) {
        String contact;
        try {
            contact = newContact(user, action, mobile, email);
        } catch (BackendServer.BackendError e) {
            return BackendServer.failure(e.getMessage());
        }
        String expected = contactOtps.get(user.get("id").getAsInt());
        if (otp == null || !(contact + "|" + otp).equals(expected)) return BackendServer.failure("Invalid OTP");
        contactOtps.remove(user.get("id").getAsInt());
        if (action == 1) {
            usersByMobile.remove(user.get("mobile").getAsString());
            usersByMobile.put(contact, user);
            user.addProperty("mobile", contact);
            return BackendServer.success("Mobile number updated", null);
        }
        user.addProperty("email", contact);
        return BackendServer.success("Email updated", null);
    }

    /** The new mobile number (action 1) or email (action 2), checked; another user's number is refused. */
    private String newContact(JsonObject user, int action, String mobile, String email) {
        if (action == 1) {
            if (mobile == null || !mobile.matches("[0-9]{10}")) throw new BackendServer.BackendError(400, "Please enter a valid mobile number");
            JsonObject owner = usersByMobile.get(mobile);
            if (owner != null && owner != user) throw new BackendServer.BackendError(409, "This mobile number is already registered");
            return mobile;
        }
        if (action == 2) {
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new BackendServer.BackendError(400, "Please enter valid email");
            return email;
        }
        throw new BackendServer.BackendError(400, "Bad action: " + action);
    }

    /** A user who has signed up with this mobile number, as a test's existing user. */
    public synchronized JsonObject addRegisteredUser(String name, String email, String mobile) {
        JsonObject user = state.addUser(name, email, mobile);
        usersByMobile.put(mobile, user);
        usersById.put(user.get("id").getAsInt(), user);
        registered.add(user.get("id").getAsInt());
        return user;
    }

    /** The last OTP sent to this mobile number; null when none was. */
    public synchronized String lastOtpSentTo(String mobile) {
        return outbox.get(mobile);
    }

    /** The reply of the account lookup: its id and session token, or success false. */
    private synchronized JsonObject requestUserToken(String mobile) {
        JsonObject user = mobile == null ? null : usersByMobile.get(mobile);
        JsonObject reply = new JsonObject();
        if (user == null || !registered.contains(user.get("id").getAsInt())) {
            reply.addProperty("success", false);
            reply.addProperty("message", "No account with this mobile number");
            return reply;
        }
        reply.addProperty("success", true);
        reply.addProperty("message", "Account found");
        reply.addProperty("userId", user.get("id").getAsInt());
        reply.addProperty("userToken", user.get("api_token").getAsString());
        return reply;
    }

    private synchronized JsonObject userEntry(String mobile) {
        if (mobile == null || !mobile.matches("[0-9]{10}")) return BackendServer.failure("Please enter a valid mobile number");
        JsonObject user = usersByMobile.get(mobile);
        if (user == null) {
            user = state.addUser("", "", mobile);
            usersByMobile.put(mobile, user);
            usersById.put(user.get("id").getAsInt(), user);
        }
        sendOtp(user);
        return BackendServer.success("OTP sent to " + mobile, entry(user));
    }

    private synchronized JsonObject resendOtp(int userId) {
        JsonObject user = user(userId);
        sendOtp(user);
        return BackendServer.success("OTP sent again to " + user.get("mobile").getAsString(), entry(user));
    }

    private synchronized JsonObject login(int userId, String otp) {
        JsonObject user = user(userId);
        if (!registered.contains(userId)) return BackendServer.failure("Please sign up first");
        if (!checkOtp(userId, otp)) return BackendServer.failure("Invalid OTP");
        otps.remove(userId);
        return BackendServer.success("Login successful", loginData(user, 1));
    }

    private synchronized JsonObject verifyNewUser(int userId, String otp) {
        user(userId);
        if (!checkOtp(userId, otp)) return BackendServer.failure("Invalid OTP");
        return BackendServer.success("OTP verified", null);
    }

    private synchronized JsonObject register(int userId, String name, String email, String otp, boolean signIn) {
        JsonObject user = user(userId);
        if (registered.contains(userId)) return BackendServer.failure("This mobile number is already registered");
        boolean verified = signIn ? verifiedBySignIn.contains(userId) : checkOtp(userId, otp);
        if (!verified) return BackendServer.failure("Invalid OTP");
        verifiedBySignIn.remove(userId);
        if (name == null || name.isBlank()) return BackendServer.failure("Please enter your name");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return BackendServer.failure("Please enter valid email");
        otps.remove(userId);
        user.addProperty("first_name", name.trim());
        user.addProperty("email", email.trim());
        registered.add(userId);
        return BackendServer.success("Registration successful", loginData(user, 2));
    }

    private JsonObject user(int userId) {
        JsonObject user = usersById.get(userId);
        if (user == null) throw new BackendServer.BackendError(404, "No user " + userId);
        return user;
    }

    private void sendOtp(JsonObject user) {
        String otp = String.format("%06d", random.nextInt(1_000_000));
        otps.put(user.get("id").getAsInt(), otp);
        outbox.put(user.get("mobile").getAsString(), otp);
    }

    private boolean checkOtp(int userId, String otp) {
        return otp != null && otp.equals(otps.get(userId));
    }

    /** The reply to an OTP request: who the code went to and which flow follows. */
    private JsonObject entry(JsonObject user) {
        JsonObject data = new JsonObject();
        int id = user.get("id").getAsInt();
        data.addProperty("action", registered.contains(id) ? 1 : 2);
        data.addProperty("user_id", id);
        data.addProperty("mobile_number", user.get("mobile").getAsString());
        return data;
    }

    /** The signed-in user in the login reply's field names, with the session token. */
    private JsonObject loginData(JsonObject user, int action) {
        JsonObject details = state.userDetails(user);
        JsonObject data = new JsonObject();
        data.addProperty("action", action);
        data.addProperty("user_id", user.get("id").getAsInt());
        data.addProperty("first_name", user.get("first_name").getAsString());
        data.addProperty("email", user.get("email").getAsString());
        data.addProperty("mobile_number", user.get("mobile").getAsString());
        data.addProperty("api_token", user.get("api_token").getAsString());
        data.addProperty("user_type", user.get("user_type").getAsInt());
        data.addProperty("paid_status", details.get("paid_status").getAsInt());
        data.addProperty("exam_preference", 0);
        return data;
    }
}
