/*
 * Kotlin's javaClass extension property as a reflective property reference: get returns the
 * receiver's runtime class. The shared INSTANCE is the lock object that
 * UserLocalDataSource.Companion.create synchronizes on.
 */
package app.data;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.PropertyReference1Impl;

final class JavaClassProperty extends PropertyReference1Impl {
    public static final JavaClassProperty INSTANCE = new JavaClassProperty();

    JavaClassProperty() {
        super(JvmClassMappingKt.class, "javaClass", "getJavaClass(Ljava/lang/Object;)Ljava/lang/Class;", 1);
    }

    @Override
    public Object get(Object obj) {
        return obj.getClass();
    }
}
