/*
 * Represents a three-part version number that equals another only when major, minor and patch all
 * match, and prints as major.minor.patch, for example 1.4.0.
 */
package app.constant;

import app.core.HashCombiner;

public final class Version {
    public final int major;
    public final int minor;
    public final int patch;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Version)) {
            return false;
        }
        Version version = (Version) obj;
        return this.major == version.major && this.minor == version.minor && this.patch == version.patch;
    }

    public int hashCode() {
        int hash = Integer.hashCode(this.major) * 31;
        // Major is multiplied by 31 before minor is combined in and patch added, so the parts
        // weigh differently and swapping two of them usually changes the hash.
        return Integer.hashCode(this.patch) + HashCombiner.combine(this.minor, hash, 31);
    }

    public String toString() {
        return this.major + "." + this.minor + "." + this.patch;
    }
}
