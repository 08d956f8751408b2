package app.data;

import ae.JvmClassMapping;
import ce.PackageList;

final class JavaClassProperty extends PackageList {
    /**
     * This is the lock object used by UserLocalDataSource.Companion.create.
     */
    public static final JavaClassProperty INSTANCE = new JavaClassProperty();

    JavaClassProperty() {
        super(JvmClassMapping.class, "javaClass", "getJavaClass(Ljava/lang/Object;)Ljava/lang/Class;", 1);
    }

    @Override
    public Object get(Object obj) {
        return obj.getClass();
    }
}
