/*
 * Rebuilds a FastJsonResponse$Field from a parcel written as tagged fields. It reads the object's
 * end position, then loops, reading a header int per field and dispatching on the field id to a
 * typed reader. Unknown ids are skipped, the final position is checked, and fields that never
 * appear keep 0, false or null.
 */
package app.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.valtenix.smooth.config.bill.ParcelReader;
import com.google.android.gms.common.server.converter.zaa;
import com.google.android.gms.common.server.response.FastJsonResponse$Field;

public final class FieldCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned end offset bounds the loop; every read advances dataPosition toward it.
        int headerPosition = ParcelReader.readObjectEnd(parcel);
        String stringExtra = null;
        String stringExtra2 = null;
        zaa zaaParcelExtra = null;

        int intExtra0 = 0;
        int intExtra1 = 0;
        boolean booleanExtra0 = false;
        int intExtra2 = 0;
        boolean booleanExtra1 = false;
        int intExtra3 = 0;

        while (parcel.dataPosition() < headerPosition) {
            int headerExtra = parcel.readInt();
            // Casting to char keeps the header's low 16 bits as the field id, e.g. a header whose
            // low bits are 3 reads a boolean; the full header goes to each reader.
            switch ((char) headerExtra) {
                case 1:
                    intExtra0 = ParcelReader.readInt(parcel, headerExtra);
                    break;
                case 2:
                    intExtra1 = ParcelReader.readInt(parcel, headerExtra);
                    break;
                case 3:
                    booleanExtra0 = ParcelReader.readBoolean(parcel, headerExtra);
                    break;
                case 4:
                    intExtra2 = ParcelReader.readInt(parcel, headerExtra);
                    break;
                case 5:
                    booleanExtra1 = ParcelReader.readBoolean(parcel, headerExtra);
                    break;
                case 6:
                    stringExtra = ParcelReader.readString(parcel, headerExtra);
                    break;
                case 7:
                    intExtra3 = ParcelReader.readInt(parcel, headerExtra);
                    break;
                case '\b':
                    stringExtra2 = ParcelReader.readString(parcel, headerExtra);
                    break;
                case '\t':
                    zaaParcelExtra = (zaa) ParcelReader.readParcelable(parcel, headerExtra, zaa.CREATOR);
                    break;
                default:
                    // Ids outside 1 to 9 are skipped using their header rather than failing the
                    // read.
                    ParcelReader.skipField(parcel, headerExtra);
                    break;
            }
        }

        // Checks that reading ended exactly at the end offset.
        ParcelReader.ensureEnd(parcel, headerPosition);

        // Argument order differs from id order here: the string of id 6 precedes the int of id 7.
        return new FastJsonResponse$Field(intExtra0, intExtra1, booleanExtra0, intExtra2, booleanExtra1, stringExtra, intExtra3, stringExtra2, zaaParcelExtra);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FastJsonResponse$Field[size];
    }
}
