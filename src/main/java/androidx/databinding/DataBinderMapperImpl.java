package androidx.databinding;

/**
 * The class DataBindingUtil instantiates by name (new androidx.databinding.DataBinderMapperImpl()).
 * The data binding compiler writes it into the app; databinding-runtime ships without it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.torvofen.muro.talrevex.DataBinderMapperImpl());
    }
}
