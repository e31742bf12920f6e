package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by this name; it registers the app's own mapper,
 * which in turn names the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new ua.com.wl.dlp.DataBinderMapperImpl());
    }
}
