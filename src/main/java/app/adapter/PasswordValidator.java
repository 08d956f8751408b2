/*
 * Accepts a password of 6 to 15 characters; any error while matching counts as invalid.
 */
package app.adapter;

public final class PasswordValidator {
    public static final PasswordValidator INSTANCE = new PasswordValidator();

    private PasswordValidator() {
    }

    public final boolean isValidPassword(String password) {
        Object result;
        try {
            kotlin.Result.Companion resultCompanion = kotlin.Result.Companion;
            // matches needs the whole string to fit: the lookahead asks for at least one character
            // from the class, and .{6,15} caps the length. For example, "abc12" (5 characters)
            // fails and "abcdef" passes.
            result = new kotlin.text.Regex("(?=.*[a-zA-Z0-9~!@#$%^&*()_+-=`\\[\\]|{}';:<>,.?/\"\\\\]).{6,15}").matches(password);
        } catch (Throwable e) {
            kotlin.Result.Companion resultCompanion2 = kotlin.Result.Companion;
            result = kotlin.ResultKt.createFailure(e);
        }
        if (result instanceof kotlin.Result.Failure) {
            // Any failure maps to false, never to an exception.
            result = Boolean.FALSE;
        }
        return ((Boolean) result).booleanValue();
    }
}
