package androidx.databinding;

// The per-app mapper the data-binding compiler would generate: DataBindingUtil creates it and it
// hands every layout on to the app's own mapper (which adds the base adapters' mapper itself).
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new xyz.fenvonia.flux.DataBinderMapperImpl());
    }
}
