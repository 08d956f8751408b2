package app.adapter;

public final class PasswordValidator {
    public static final PasswordValidator INSTANCE = new PasswordValidator();

    private PasswordValidator() {
    }

    public final boolean isValidPassword(String password) {
        Object result;
        try {
            od.m_2.a_2 resultCompanion = od.m_2.m;
            result = od.m_2.a(new ke.j_2("(?=.*[a-zA-Z0-9~!@#$%^&*()_+-=`\\[\\]|{}';:<>,.?/\"\\\\]).{6,15}").d(password));
        } catch (Throwable e) {
            od.m_2.a_2 resultCompanion2 = od.m_2.m;
            result = od.m_2.a(od.n_2.a(e));
        }
        // Any throwable from building the pattern or checking the input turns into false instead
        // of escaping.
        Boolean bool = Boolean.FALSE;
        if (od.m_2.c(result)) {
            result = bool;
        }
        return ((Boolean) result).booleanValue();
    }
}
