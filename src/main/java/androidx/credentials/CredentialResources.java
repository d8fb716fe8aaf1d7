/*
 * Holds integer ids for three sign-in icons and two credential-type strings in nested drawable and
 * string classes. Each class has a private constructor so none can be instantiated.
 */
package androidx.credentials;

public final class CredentialResources {

    public static final class drawable {
        public static int ic_other_sign_in = 2131231855;
        public static int ic_passkey = 2131231859;
        public static int ic_password = 2131231860;

        private drawable() {
        }
    }

    public static final class string {
        public static int android_credentials_TYPE_PASSWORD_CREDENTIAL = 2132017419;
        public static int androidx_credentials_TYPE_PUBLIC_KEY_CREDENTIAL = 2132017420;

        private string() {
        }
    }

    private CredentialResources() {
    }
}
