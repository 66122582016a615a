/*
 * Data binding's entry mapper; its constructor merges the app package's generated mapper into the
 * lookup.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name; it merges the app's mapper.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.branenex.videoeditorpro.maniashis.DataBinderMapperImpl());
    }
}
