/*
 * Reads the package description packed in a Kotlin Metadata annotation and walks it with
 * PackageVisitor; the no-argument constructor does nothing.
 */
package metadata

import com.valtenix.smooth.utils.TtsSpeaker

import tables.SearchResultAdapter
import tables.TypeTable

import protodata.PackageDataReader

import kotlin.Metadata

import visitors.PackageVisitor

class KotlinMetadataLoader : com.bumptech.glide.d_2 {

    constructor() : super()


    constructor(annotation: Metadata) : super() {
        // An empty data1 array skips reading and visiting altogether.
        val strings = annotation.data1.takeIf { it.isNotEmpty() }
        if (strings != null) {
            val (nameResolver, proto) = PackageDataReader.readPackageData(strings, annotation.data2)
            // Versions before 1.4.0, such as 1.3.72, set isPreRelease, which is passed to
            // TtsSpeaker.
            val isPreRelease = MetadataVersion(annotation.metadataVersion).compareTo(MetadataVersion(1, 4, 0)) < 0
            val typeTable = TypeTable(proto.typeTable)
            val defaultTable = SearchResultAdapter.DEFAULT
            PackageVisitor.visitPackage(proto, TtsSpeaker(nameResolver, typeTable, defaultTable, isPreRelease))
        }
        MetadataVersion(annotation.metadataVersion)
        annotation.extraInt
    }



}
