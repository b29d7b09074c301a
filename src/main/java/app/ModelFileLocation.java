/*
 * Describes where a model file lives, by absolute path, asset path or URI, and whether it is a
 * manifest file, with value equality over all four fields.
 */
package app;

import android.net.Uri;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.internal.mlkit_common.zzv;
import com.google.android.gms.internal.mlkit_common.zzw;

public class ModelFileLocation {
    public String absoluteFilePath;
    public String assetFilePath;
    public boolean isManifestFile;
    private Uri uri;

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // A null argument is never equal, and the identity check short-circuits before any field
        // is compared.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ModelFileLocation)) {
            return false;
        }
        ModelFileLocation modelFileLocation = (ModelFileLocation) obj;
        // Each field is compared with Objects.equal, which accepts nulls, so two instances with
        // the same null paths still count as equal.
        if (Objects.equal(this.absoluteFilePath, modelFileLocation.absoluteFilePath) && Objects.equal(this.assetFilePath, modelFileLocation.assetFilePath) && Objects.equal(this.uri, modelFileLocation.uri) && this.isManifestFile == modelFileLocation.isManifestFile) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal instances share a hash code;
        // since the fields are public, changing one after insertion into a hash-based collection
        // changes the hash.
        return Objects.hashCode(this.absoluteFilePath, this.assetFilePath, this.uri, Boolean.valueOf(this.isManifestFile));
    }

    @Override
    public String toString() {
        zzv toStringHelper = zzw.zza(this);
        toStringHelper.zza("absoluteFilePath", this.absoluteFilePath);
        toStringHelper.zza("assetFilePath", this.assetFilePath);
        toStringHelper.zza("uri", this.uri);
        toStringHelper.zzb("isManifestFile", this.isManifestFile);
        return toStringHelper.toString();
    }
}
