package constants;

/** The screen a quick-login event is tracked under. */
public enum LoginSource {
    QUICK_LOGIN("quick_login");

    private final String value;

    LoginSource(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
