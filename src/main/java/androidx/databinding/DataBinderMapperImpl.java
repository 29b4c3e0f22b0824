package androidx.databinding;

/** What the data binding compiler would generate for the app: DataBindingUtil instantiates this class. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.obvadex.DataBinderMapperImpl());
    }
}
