/*
 * Decodes Parcel data into one of thirty target classes, chosen by the int given to the
 * constructor, and writes two of those classes back out. createFromParcel switches on that int.
 * Most branches read an object header to learn where the object ends, then loop over id-tagged
 * fields, hand each value to a ParcelReader helper, skip ids they don't handle, and finally call
 * the target constructor. Four branches pass the Parcel straight to a class constructor, and two
 * read a counted key/value layout with no header. newArray shares the same numbering, and the two
 * static writers use ViewBindings helpers to emit the id-tagged layout that branches 0 and 5 read.
 */
package app.async;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import androidx.media3.container.MdtaMetadataEntry;
import androidx.media3.container.Mp4LocationData;
import androidx.media3.container.Mp4TimestampData;
import androidx.media3.container.XmpData;

import com.valtenix.smooth.config.bill.ParcelReader;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zaa;
import com.google.android.gms.common.server.converter.zac;
import com.google.android.gms.common.server.response.FastJsonResponse$Field;
import com.google.android.gms.common.server.response.SafeParcelResponse;
import com.google.android.gms.common.server.response.zal;
import com.google.android.gms.common.server.response.zam;
import com.google.android.gms.common.server.response.zan;
import com.google.android.gms.common.stats.WakeLockEvent;
import com.google.android.gms.internal.location.zzaa;
import com.google.android.gms.internal.location.zzba;
import com.google.android.gms.internal.location.zzbc;
import com.google.android.gms.internal.location.zzbe;
import com.google.android.gms.internal.location.zzj;
import com.google.android.gms.internal.location.zzl;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.zzs;
import com.google.android.gms.measurement.internal.zzbf;
import com.google.android.gms.measurement.internal.zzbh;
import com.google.android.gms.measurement.internal.zzoh;
import com.google.android.gms.measurement.internal.zzom;
import com.google.android.gms.measurement.internal.zzoo;
import com.google.android.gms.measurement.internal.zzoq;
import com.google.android.gms.measurement.internal.zzpl;
import com.google.android.gms.measurement.internal.zzr;
import com.google.android.material.internal.ParcelableSparseBooleanArray;
import com.google.android.material.internal.ParcelableSparseIntArray;
import com.google.firebase.messaging.RemoteMessage;

import app.db.adapter.ViewBindings;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance decodes exactly one target class, picked by type. createFromParcel and newArray
 * both switch on that value, so their case numbers must stay paired. Any value outside 0 to 28
 * falls to the default branch in both.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    /**
     * Final, so a creator never changes which class it builds after construction. Negative numbers
     * and anything above 28 select the default branch rather than failing.
     */
    public final int type;

    /**
     * No range check is done here. An out-of-range value only shows up later, as the default
     * branch being taken at decode time.
     */
    public ParcelableCreator(int type) {
        this.type = type;
    }

    /**
     * Reads one object starting at the Parcel's current position. For the header-based branches,
     * the loop bound is the end position returned by validateObjectHeader, so decoding stops at
     * this object's boundary even when more data follows. In every header-based branch a field
     * that is absent keeps its initial local value. A field that appears twice keeps the last
     * value read, because each case simply reassigns its local.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (type) {
            // Ids 2 to 6 here are the same ids writeEventToParcel writes: strings at 2 and 4, a
            // nested zzbf at 3 read through zzbf.CREATOR, and longs at 5 and 6.
            case 0: {
                // The returned int is used as the position where this object ends. The while loop
                // below compares against it, so bytes of an enclosing structure that follow this
                // object are never taken as fields.
                int end = ParcelReader.validateObjectHeader(parcel);
                String stringField2 = null;
                zzbf parcelableField3 = null;
                String stringField4 = null;
                long longField5 = 0;
                long longField6 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The cast keeps only the low 16 bits of the header as the field id, so a
                    // header of 0x00080005 dispatches to case 5. The whole header is still passed
                    // to each helper.
                    switch ((char) header) {
                        case 2:
                            stringField2 = ParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            parcelableField3 = (zzbf) ParcelReader.createParcelable(parcel, header, zzbf.CREATOR);
                            break;
                        case 4:
                            stringField4 = ParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            longField5 = ParcelReader.readLong(parcel, header);
                            break;
                        case 6:
                            longField6 = ParcelReader.readLong(parcel, header);
                            break;
                        default:
                            // Ids with no case are passed to skipUnknownField instead of raising
                            // an error. Input carrying extra ids therefore still decodes, and the
                            // known fields around them are kept.
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                // Runs once the loop has stopped at or past end. The end position from the header
                // is handed over so the final position can be checked against it.
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow field-id order here, 2 through 6.
                return new zzbh(stringField2, parcelableField3, stringField4, longField5, longField6);
            }
            // Same loop written as an if chain: 1 is a string, 2 a long, and the final else
            // handles 3, because only id 3 gets past the fieldId != 3 test.
            case 1: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String stringField1 = null;
                long longField2 = 0;
                int intField3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        stringField1 = ParcelReader.createString(parcel, header);
                    } else if (fieldId == 2) {
                        longField2 = ParcelReader.readLong(parcel, header);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        intField3 = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zzoh(stringField1, longField2, intField3);
            }
            // Locals are declared out of id order, but each case below assigns the local named for
            // its id.
            case 2: {
                int end = ParcelReader.validateObjectHeader(parcel);
                long longField1 = 0;
                String stringField7 = null;
                long longField6 = 0;
                String stringField3 = null;
                byte[] bytes = null;
                Bundle bundle = null;
                int intField5 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            longField1 = ParcelReader.readLong(parcel, header);
                            break;
                        case 2:
                            // Id 2 is a byte array. It stays null when absent, and that null goes
                            // to the constructor unchanged.
                            bytes = ParcelReader.createByteArray(parcel, header);
                            break;
                        case 3:
                            stringField3 = ParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            bundle = ParcelReader.createBundle(parcel, header);
                            break;
                        case 5:
                            intField5 = ParcelReader.readInt(parcel, header);
                            break;
                        case 6:
                            longField6 = ParcelReader.readLong(parcel, header);
                            break;
                        case 7:
                            stringField7 = ParcelReader.createString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The constructor takes ids 1 through 6 in order and then 7 last, so stringField7
                // comes at the end even though it is declared second.
                return new zzom(longField1, bytes, stringField3, bundle, intField5, longField6, stringField7);
            }
            // Id 1 is an int list read by hand rather than through a ParcelReader list helper.
            case 3: {
                int end = ParcelReader.validateObjectHeader(parcel);
                ArrayList intList = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // size is the payload length taken from the header. The code later jumps
                        // forward by it, so it alone decides where the next field starts.
                        int size = ParcelReader.readSize(parcel, header);
                        // Remembers where the payload begins so the position can be set past it
                        // afterwards.
                        int dataPosition = parcel.dataPosition();
                        // A zero-length payload means the list is null. This is different from a
                        // present list whose count is 0, which gives an empty ArrayList.
                        if (size != 0) {
                            ArrayList readList = new ArrayList();
                            // The element count is the first int of the payload. With count 2 the
                            // loop reads 4 + 2 × 4 = 12 bytes in all.
                            int count = parcel.readInt();
                            for (int index = 0; index < count; index++) {
                                readList.add(Integer.valueOf(parcel.readInt()));
                            }
                            intList = readList;
                        } else {
                            intList = null;
                        }
                        // Moves by the declared size rather than by the bytes actually consumed,
                        // so the next field always starts where the header says. For a payload of
                        // size 12 starting at position 100, reading resumes at 112. For size 0 the
                        // position does not move.
                        parcel.setDataPosition(dataPosition + size);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zzoo(intList);
            }
            // The single id 1 is a typed list whose elements go through zzom.CREATOR. zzom is the
            // class branch 2 constructs. If the id is absent, entries stays null and is passed on
            // as null.
            case 4: {
                int end = ParcelReader.validateObjectHeader(parcel);
                ArrayList entries = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        entries = ParcelReader.createTypedList(parcel, header, zzom.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zzoq(entries);
            }
            // The boxed Long, Float and Double fields start as null and stay null when absent or
            // written empty. The primitive int and long fields default to 0.
            case 5: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String stringField2 = null;
                Long longObjectField4 = null;
                Float floatObjectField5 = null;
                String stringField6 = null;
                String stringField7 = null;
                Double doubleObjectField8 = null;
                long longField3 = 0;
                int intField1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            intField1 = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            stringField2 = ParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            longField3 = ParcelReader.readLong(parcel, header);
                            break;
                        case 4:
                            // Uses the boxed-object reader, so id 4 can carry a null Long, unlike
                            // the plain long at id 3.
                            longObjectField4 = ParcelReader.readLongObject(parcel, header);
                            break;
                        case 5:
                            // The Float at id 5 is read inline, using the same size-0-means-null
                            // rule as the list in branch 3.
                            int size = ParcelReader.readSize(parcel, header);
                            if (size != 0) {
                                // Given the payload size and 4, the byte width of a float, before
                                // the value is read.
                                ParcelReader.checkSize(parcel, size, 4);
                                floatObjectField5 = Float.valueOf(parcel.readFloat());
                                break;
                            } else {
                                floatObjectField5 = null;
                                break;
                            }
                        case 6:
                            stringField6 = ParcelReader.createString(parcel, header);
                            break;
                        case 7:
                            stringField7 = ParcelReader.createString(parcel, header);
                            break;
                        case 8:
                            doubleObjectField8 = ParcelReader.readDoubleObject(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments run in id order 1 to 8. writeUserAttributeToParcel writes this same
                // class.
                return new zzpl(intField1, stringField2, longField3, longObjectField4, floatObjectField5, stringField6, stringField7, doubleObjectField8);
            }
            // The largest branch: 32 ids between 2 and 39. Ids 1, 13, 17, 19, 20, 24 and 33 have
            // no case and are skipped.
            case 6: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String stringField2 = null;
                String stringField3 = null;
                String stringField4 = null;
                String stringField5 = null;
                String stringField8 = null;
                String stringField12 = null;
                String stringField27 = null;
                String stringField35 = null;
                long longField6 = 0;
                long longField7 = 0;
                long longField14 = 0;
                long longField22 = 0;
                long longField29 = 0;
                long longField34 = 0;
                long longField37 = 0;
                long longField39 = 0;
                // Not every default is zero or null. Ids 9 and 16 start true, id 11 starts at
                // -2147483648 and id 30 at 100, and these are the values the object gets when
                // those fields are absent.
                boolean booleanField9 = true;
                boolean booleanField10 = false;
                boolean booleanField16 = true;
                boolean booleanField18 = false;
                boolean booleanField28 = false;
                Boolean booleanObjectField21 = null;
                // Ids 25, 26, 31 and 36 share one string instance through this assignment chain,
                // so when absent they are non-null. The other string fields default to null.
                String stringField25 = "";
                String stringField26 = stringField25;
                String stringField31 = stringField26;
                String stringField36 = stringField31;
                // -2147483648 is Integer.MIN_VALUE widened to long. It is used only as the value
                // when id 11 is absent.
                long longField11 = -2147483648;
                int intField30 = 100;
                int intField15 = 0;
                int intField32 = 0;
                int intField38 = 0;
                ArrayList stringListField23 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            stringField2 = ParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            stringField3 = ParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            stringField4 = ParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            stringField5 = ParcelReader.createString(parcel, header);
                            break;
                        case 6:
                            longField6 = ParcelReader.readLong(parcel, header);
                            break;
                        case 7:
                            longField7 = ParcelReader.readLong(parcel, header);
                            break;
                        case 8:
                            stringField8 = ParcelReader.createString(parcel, header);
                            break;
                        case 9:
                            booleanField9 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 10:
                            booleanField10 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 11:
                            longField11 = ParcelReader.readLong(parcel, header);
                            break;
                        case 12:
                            stringField12 = ParcelReader.createString(parcel, header);
                            break;
                        case 14:
                            longField14 = ParcelReader.readLong(parcel, header);
                            break;
                        case 15:
                            intField15 = ParcelReader.readInt(parcel, header);
                            break;
                        case 16:
                            booleanField16 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 18:
                            booleanField18 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 21:
                            booleanObjectField21 = ParcelReader.readBooleanObject(parcel, header);
                            break;
                        case 22:
                            longField22 = ParcelReader.readLong(parcel, header);
                            break;
                        case 23:
                            // Id 23 is a list of strings. It stays null when absent rather than
                            // becoming an empty list.
                            stringListField23 = ParcelReader.createStringList(parcel, header);
                            break;
                        case 25:
                            stringField25 = ParcelReader.createString(parcel, header);
                            break;
                        case 26:
                            stringField26 = ParcelReader.createString(parcel, header);
                            break;
                        case 27:
                            stringField27 = ParcelReader.createString(parcel, header);
                            break;
                        case 28:
                            booleanField28 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 29:
                            longField29 = ParcelReader.readLong(parcel, header);
                            break;
                        case 30:
                            intField30 = ParcelReader.readInt(parcel, header);
                            break;
                        case 31:
                            stringField31 = ParcelReader.createString(parcel, header);
                            break;
                        case 32:
                            intField32 = ParcelReader.readInt(parcel, header);
                            break;
                        case 34:
                            longField34 = ParcelReader.readLong(parcel, header);
                            break;
                        case 35:
                            stringField35 = ParcelReader.createString(parcel, header);
                            break;
                        case 36:
                            stringField36 = ParcelReader.createString(parcel, header);
                            break;
                        case 37:
                            longField37 = ParcelReader.readLong(parcel, header);
                            break;
                        case 38:
                            intField38 = ParcelReader.readInt(parcel, header);
                            break;
                        case 39:
                            longField39 = ParcelReader.readLong(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow id order 2 through 39, leaving out the ids with no case. A new
                // id has to go both into the switch and into its place in this call, because many
                // neighbours share a type and a misplaced argument would still compile.
                return new zzr(stringField2, stringField3, stringField4, stringField5, longField6, longField7, stringField8, booleanField9, booleanField10, longField11, stringField12, longField14, intField15, booleanField16, booleanField18, booleanObjectField21, longField22, stringListField23, stringField25, stringField26, stringField27, booleanField28, longField29, intField30, stringField31, intField32, longField34, stringField35, stringField36, longField37, intField38, longField39);
            }
            // Id 1 is an int and id 2 a StringToIntConverter read through its CREATOR. The
            // converter stays null when id 2 is absent.
            case 7: {
                StringToIntConverter stringToIntConverter = null;
                int end = ParcelReader.validateObjectHeader(parcel);
                int intField1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intField1 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // StringToIntConverter is the class branch 8 constructs, from an int and a
                        // list of zac values.
                        stringToIntConverter = (StringToIntConverter) ParcelReader.createParcelable(parcel, header, StringToIntConverter.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zaa(intField1, stringToIntConverter);
            }
            // Id 1 is an int and id 2 a list decoded through zac.CREATOR. zac is the class branch
            // 9 builds from int, string, int.
            case 8: {
                int end = ParcelReader.validateObjectHeader(parcel);
                ArrayList entries = null;
                int intField1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intField1 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        entries = ParcelReader.createTypedList(parcel, header, zac.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // With id 2 absent, a null list is passed to the StringToIntConverter constructor.
                return new StringToIntConverter(intField1, entries);
            }
            // Ids 1 and 3 are ints and 2 a string. The if chain reaches the final else only for id
            // 3.
            case 9: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String stringField2 = null;
                int intField1 = 0;
                int intField3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intField1 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        stringField2 = ParcelReader.createString(parcel, header);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        intField3 = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zac(intField1, stringField2, intField3);
            }
            // WebImage takes ids 1 to 4 in order. The Uri at id 2 is read through Uri.CREATOR and
            // is null when absent. The int fields default to 0.
            case 10: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int intField1 = 0;
                int intField4 = 0;
                Uri uri = null;
                int intField3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intField1 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        uri = (Uri) ParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    } else if (fieldId == 3) {
                        intField3 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId != 4) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        intField4 = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new WebImage(intField1, uri, intField3, intField4);
            }
            // The only field handled is a nested Status at id 1. Without it, zzaa is built with
            // null.
            case 11: {
                int end = ParcelReader.validateObjectHeader(parcel);
                Status status = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        status = (Status) ParcelReader.createParcelable(parcel, header, Status.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zzaa(status);
            }
            // Two defaults are not zero or null. The ClientIdentity list starts as zzba.q and id
            // 14 starts as Long.MAX_VALUE, so an object lacking those fields still receives these
            // values.
            case 12: {
                int end = ParcelReader.validateObjectHeader(parcel);
                LocationRequest locationRequest = null;
                List clientIdentities = zzba.q;
                String stringField6 = null;
                String stringField10 = null;
                boolean booleanField7 = false;
                boolean booleanField8 = false;
                boolean booleanField9 = false;
                boolean booleanField11 = false;
                boolean booleanField12 = false;
                String stringField13 = null;
                long longField14 = Long.MAX_VALUE;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // Ids 1 and 14 are tested before the inner switch. Ids 2, 3 and 4 reach its
                    // default and are skipped.
                    if (fieldId == 1) {
                        locationRequest = (LocationRequest) ParcelReader.createParcelable(parcel, header, LocationRequest.CREATOR);
                    } else if (fieldId != 14) {
                        switch (fieldId) {
                            case 5:
                                // Id 5 replaces the default list entirely with one decoded through
                                // ClientIdentity.CREATOR. It is never merged with the default.
                                clientIdentities = ParcelReader.createTypedList(parcel, header, ClientIdentity.CREATOR);
                                break;
                            case 6:
                                stringField6 = ParcelReader.createString(parcel, header);
                                break;
                            case 7:
                                booleanField7 = ParcelReader.readBoolean(parcel, header);
                                break;
                            case 8:
                                booleanField8 = ParcelReader.readBoolean(parcel, header);
                                break;
                            case 9:
                                booleanField9 = ParcelReader.readBoolean(parcel, header);
                                break;
                            case 10:
                                stringField10 = ParcelReader.createString(parcel, header);
                                break;
                            case 11:
                                booleanField11 = ParcelReader.readBoolean(parcel, header);
                                break;
                            case 12:
                                booleanField12 = ParcelReader.readBoolean(parcel, header);
                                break;
                            case 13:
                                stringField13 = ParcelReader.createString(parcel, header);
                                break;
                            default:
                                ParcelReader.skipUnknownField(parcel, header);
                                break;
                        }
                    } else {
                        longField14 = ParcelReader.readLong(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow ids 1 and 5 to 14 in order. The list is either the decoded one
                // or the zzba.q default.
                return new zzba(locationRequest, clientIdentities, stringField6, booleanField7, booleanField8, booleanField9, stringField10, booleanField11, booleanField12, stringField13, longField14);
            }
            // Id 2 nests a zzba, the class branch 12 constructs, read through zzba.CREATOR. Id 1
            // defaults to 1, not 0. Ids 3, 5 and 6 are binders and id 4 a PendingIntent.
            case 13: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int intField1 = 1;
                zzba request = null;
                IBinder binderField3 = null;
                PendingIntent pendingIntent = null;
                IBinder binderField5 = null;
                IBinder binderField6 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            intField1 = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            request = (zzba) ParcelReader.createParcelable(parcel, header, zzba.CREATOR);
                            break;
                        case 3:
                            // Binders are read with readIBinder rather than a CREATOR and stay
                            // null when absent.
                            binderField3 = ParcelReader.readIBinder(parcel, header);
                            break;
                        case 4:
                            pendingIntent = (PendingIntent) ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        case 5:
                            binderField5 = ParcelReader.readIBinder(parcel, header);
                            break;
                        case 6:
                            binderField6 = ParcelReader.readIBinder(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Constructor order matches ids 1 to 6.
                return new zzbc(intField1, request, binderField3, pendingIntent, binderField5, binderField6);
            }
            // Ids 3, 4 and 5 are read inline after checkFieldSize receives the header and a byte
            // count: 4 for the short held as an int, and 8 for each double.
            case 14: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String stringField1 = null;
                int intField7 = 0;
                short shortField3 = 0;
                double doubleField4 = 0.0d;
                double doubleField5 = 0.0d;
                float floatField6 = 0.0f;
                long longField2 = 0;
                int intField8 = 0;
                // Id 9 defaults to -1 when absent. Every other number in this branch defaults to
                // 0.
                int intField9 = -1;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            stringField1 = ParcelReader.createString(parcel, header);
                            break;
                        case 2:
                            longField2 = ParcelReader.readLong(parcel, header);
                            break;
                        case 3:
                            ParcelReader.checkFieldSize(parcel, header, 4);
                            // The value travels as a full int and is narrowed here, so only the
                            // low 16 bits survive. An int of 70000 becomes 70000 − 65536 = 4464.
                            shortField3 = (short) parcel.readInt();
                            break;
                        case 4:
                            ParcelReader.checkFieldSize(parcel, header, 8);
                            doubleField4 = parcel.readDouble();
                            break;
                        case 5:
                            ParcelReader.checkFieldSize(parcel, header, 8);
                            doubleField5 = parcel.readDouble();
                            break;
                        case 6:
                            floatField6 = ParcelReader.readFloat(parcel, header);
                            break;
                        case 7:
                            intField7 = ParcelReader.readInt(parcel, header);
                            break;
                        case 8:
                            intField8 = ParcelReader.readInt(parcel, header);
                            break;
                        case 9:
                            intField9 = ParcelReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Constructor order is ids 1, 7, 3, 4, 5, 6, 2, 8, 9, not id order. The string is
                // followed by the int from id 7, and the long from id 2 comes seventh.
                return new zzbe(stringField1, intField7, shortField3, doubleField4, doubleField5, floatField6, longField2, intField8, intField9);
            }
            // The zzs at id 1 and the ClientIdentity list at id 2 start from the statics zzj.j_2
            // and zzj.i, so an absent field yields those shared values. The string at id 3
            // defaults to null.
            case 15: {
                int end = ParcelReader.validateObjectHeader(parcel);
                zzs locationRequest = zzj.j_2;
                List clientIdentities = zzj.i;
                String stringField3 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // Id 1 replaces the default with a zzs decoded through zzs.CREATOR.
                        locationRequest = (zzs) ParcelReader.createParcelable(parcel, header, zzs.CREATOR);
                    } else if (fieldId == 2) {
                        clientIdentities = ParcelReader.createTypedList(parcel, header, ClientIdentity.CREATOR);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        stringField3 = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zzj(locationRequest, clientIdentities, stringField3);
            }
            // Id 2 nests a zzj, the class branch 15 constructs, read through zzj.CREATOR. Id 1
            // defaults to 1. Ids 3 and 4 are binders.
            case 16: {
                int end = ParcelReader.validateObjectHeader(parcel);
                zzj request = null;
                int intField1 = 1;
                IBinder binderField3 = null;
                IBinder binderField4 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intField1 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        request = (zzj) ParcelReader.createParcelable(parcel, header, zzj.CREATOR);
                    } else if (fieldId == 3) {
                        binderField3 = ParcelReader.readIBinder(parcel, header);
                    } else if (fieldId != 4) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        binderField4 = ParcelReader.readIBinder(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Constructor order matches ids 1 to 4.
                return new zzl(intField1, request, binderField3, binderField4);
            }
            // This branch has no object header. The layout is a count, then an int key array, then
            // a boolean value array, each read with Parcel's own array readers.
            case 17: {
                // The count sizes both arrays.
                int count = parcel.readInt();
                SparseBooleanArray parcelableSparseBooleanArray = new ParcelableSparseBooleanArray(count);
                int[] keys = new int[count];
                boolean[] values = new boolean[count];
                // Parcel.readIntArray(int[]) reads a length prefix and throws if it differs from
                // the array's length. The keys must therefore have been written with exactly count
                // entries, and the same holds for the values read next.
                parcel.readIntArray(keys);
                parcel.readBooleanArray(values);
                for (int index = 0; index < count; index++) {
                    // put replaces an existing key, so a repeated key keeps its last value and the
                    // resulting size can be below count.
                    parcelableSparseBooleanArray.put(keys[index], values[index]);
                }
                return parcelableSparseBooleanArray;
            }
            // Same layout as branch 17, but both arrays go through readIntArray, so the keys and
            // the int values must each match count.
            case 18: {
                int count = parcel.readInt();
                SparseIntArray parcelableSparseIntArray = new ParcelableSparseIntArray(count);
                int[] keys = new int[count];
                int[] values = new int[count];
                parcel.readIntArray(keys);
                parcel.readIntArray(values);
                for (int index = 0; index < count; index++) {
                    parcelableSparseIntArray.put(keys[index], values[index]);
                }
                return parcelableSparseIntArray;
            }
            // Only id 2 is read, into a Bundle. Every other id is skipped, and with no id 2 the
            // RemoteMessage is built from null.
            case 19: {
                Bundle bundle = null;
                int end = ParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        bundle = ParcelReader.createBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new RemoteMessage(bundle);
            }
            // Ints at id 1, a string at id 2, and a FastJsonResponse$Field at id 3 read through
            // its CREATOR.
            case 20: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String stringField2 = null;
                FastJsonResponse$Field fastJsonResponse$Field = null;
                int intField1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intField1 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        stringField2 = ParcelReader.createString(parcel, header);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        fastJsonResponse$Field = (FastJsonResponse$Field) ParcelReader.createParcelable(parcel, header, FastJsonResponse$Field.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zam(intField1, stringField2, fastJsonResponse$Field);
            }
            // Builds a zan holding a list decoded through zal.CREATOR at id 2. zal is the class
            // branch 22 builds.
            case 21: {
                int end = ParcelReader.validateObjectHeader(parcel);
                ArrayList entries = null;
                String stringField3 = null;
                int intField1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intField1 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        entries = ParcelReader.createTypedList(parcel, header, zal.CREATOR);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        stringField3 = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The constructor takes the string from id 3 first, then the int from id 1, then
                // the list from id 2.
                return new zan(stringField3, intField1, entries);
            }
            // Builds a zal holding a list of zam from id 3. zam is the class branch 20 builds, so
            // zan, zal and zam nest through branches 21, 22 and 20.
            case 22: {
                int end = ParcelReader.validateObjectHeader(parcel);
                ArrayList entries = null;
                String stringField2 = null;
                int intField1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intField1 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        stringField2 = ParcelReader.createString(parcel, header);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        entries = ParcelReader.createTypedList(parcel, header, zam.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Argument order is id 2, id 1, id 3.
                return new zal(stringField2, intField1, entries);
            }
            // Id 2 is not decoded into values. Its raw bytes are copied into a separate Parcel for
            // the SafeParcelResponse. Id 3 supplies a zan, the class branch 21 builds.
            case 23: {
                int end = ParcelReader.validateObjectHeader(parcel);
                Parcel innerParcel = null;
                zan fieldMappings = null;
                int intField1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intField1 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        // The payload length from the header sets both how many bytes are copied
                        // and how far the position moves.
                        int size = ParcelReader.readSize(parcel, header);
                        int dataPosition = parcel.dataPosition();
                        if (size != 0) {
                            // Parcel.obtain returns a fresh Parcel, and appendFrom copies size
                            // bytes from dataPosition onward into it. The new Parcel is handed to
                            // the response object and is not recycled here.
                            Parcel obtain = Parcel.obtain();
                            obtain.appendFrom(parcel, dataPosition, size);
                            // The source position is set past the payload explicitly, so the loop
                            // resumes at the next header instead of inside the copied bytes.
                            parcel.setDataPosition(dataPosition + size);
                            innerParcel = obtain;
                        } else {
                            // A zero-length payload leaves no inner Parcel, so the response
                            // receives null.
                            innerParcel = null;
                        }
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        fieldMappings = (zan) ParcelReader.createParcelable(parcel, header, zan.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new SafeParcelResponse(intField1, innerParcel, fieldMappings);
            }
            // Branches 24 to 27 have no header loop. Each class's Parcel constructor reads its own
            // layout, so none of the ParcelReader end checks apply here.
            case 24: {
                return new MdtaMetadataEntry(parcel);
            }
            case 25: {
                return new Mp4LocationData(parcel);
            }
            case 26: {
                return new Mp4TimestampData(parcel);
            }
            case 27: {
                return new XmpData(parcel);
            }
            // Ids 3, 7 and 9 have no case and are skipped. Every other id from 1 to 18 is read.
            case 28: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int intField1 = 0;
                long longField2 = 0;
                int intField5 = 0;
                String stringField4 = null;
                int intField11 = 0;
                ArrayList stringListField6 = null;
                String stringField10 = null;
                long longField8 = 0;
                int intField14 = 0;
                String stringField12 = null;
                String stringField13 = null;
                float floatField15 = 0.0f;
                long longField16 = 0;
                String stringField17 = null;
                boolean booleanField18 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            intField1 = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            longField2 = ParcelReader.readLong(parcel, header);
                            break;
                        case 4:
                            stringField4 = ParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            intField5 = ParcelReader.readInt(parcel, header);
                            break;
                        case 6:
                            // Id 6 is a list of strings that stays null when absent.
                            stringListField6 = ParcelReader.createStringList(parcel, header);
                            break;
                        case 8:
                            longField8 = ParcelReader.readLong(parcel, header);
                            break;
                        case 10:
                            stringField10 = ParcelReader.createString(parcel, header);
                            break;
                        case 11:
                            intField11 = ParcelReader.readInt(parcel, header);
                            break;
                        case 12:
                            stringField12 = ParcelReader.createString(parcel, header);
                            break;
                        case 13:
                            stringField13 = ParcelReader.createString(parcel, header);
                            break;
                        case 14:
                            intField14 = ParcelReader.readInt(parcel, header);
                            break;
                        case 15:
                            floatField15 = ParcelReader.readFloat(parcel, header);
                            break;
                        case 16:
                            longField16 = ParcelReader.readLong(parcel, header);
                            break;
                        case 17:
                            stringField17 = ParcelReader.createString(parcel, header);
                            break;
                        case 18:
                            booleanField18 = ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Constructor order is ids 1, 2, 11, 4, 5, 6, 12, 8, 14, 10, 13, 15, 16, 17, 18.
                // Swapping two same-typed ints or strings here would still compile but would put
                // values into the wrong fields.
                return new WakeLockEvent(intField1, longField2, intField11, stringField4, intField5, stringListField6, stringField12, longField8, intField14, stringField10, stringField13, floatField15, longField16, stringField17, booleanField18);
            }
            // Reached for any type outside 0 to 28. It reads ints at ids 1 and 2 and an Intent at
            // id 3. The class name is written in full because zaa is already imported from the
            // converter package for branch 7.
            default: {
                int end = ParcelReader.validateObjectHeader(parcel);
                Intent intent = null;
                int intField1 = 0;
                int intField2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intField1 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        intField2 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // The Intent is read through Intent.CREATOR and stays null when absent.
                        intent = (Intent) ParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new com.google.android.gms.signin.internal.zaa(intField1, intField2, intent);
            }
        }
    }

    /**
     * Returns an array of length i typed by the same numbering as createFromParcel. If the two
     * switches disagreed, storing decoded objects into this array would throw ArrayStoreException.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (type) {
            case 0:
                return new zzbh[i];
            case 1:
                return new zzoh[i];
            case 2:
                return new zzom[i];
            case 3:
                return new zzoo[i];
            case 4:
                return new zzoq[i];
            case 5:
                return new zzpl[i];
            case 6:
                return new zzr[i];
            case 7:
                return new zaa[i];
            case 8:
                return new StringToIntConverter[i];
            case 9:
                return new zac[i];
            case 10:
                return new WebImage[i];
            case 11:
                return new zzaa[i];
            case 12:
                return new zzba[i];
            case 13:
                return new zzbc[i];
            case 14:
                return new zzbe[i];
            case 15:
                return new zzj[i];
            case 16:
                return new zzl[i];
            case 17:
                return new ParcelableSparseBooleanArray[i];
            case 18:
                return new ParcelableSparseIntArray[i];
            case 19:
                return new RemoteMessage[i];
            case 20:
                return new zam[i];
            case 21:
                return new zan[i];
            case 22:
                return new zal[i];
            case 23:
                return new SafeParcelResponse[i];
            case 24:
                return new MdtaMetadataEntry[i];
            case 25:
                return new Mp4LocationData[i];
            case 26:
                return new Mp4TimestampData[i];
            case 27:
                return new XmpData[i];
            case 28:
                return new WakeLockEvent[i];
            // Pairs with the default branch of createFromParcel, so unrecognised type values stay
            // consistent between the two methods.
            default:
                return new com.google.android.gms.signin.internal.zaa[i];
        }
    }

    /**
     * Writes a zzbh in the layout branch 0 reads, with ids 2 to 6. The position returned by
     * beginObjectHeader must be kept and passed to finishObjectHeader after the last field,
     * closing the object header that branch 0 reads back. flags is forwarded only to the nested
     * Parcelable at id 3.
     */
    public static void writeEventToParcel(zzbh event, Parcel parcel, int flags) {
        int headerStart = ViewBindings.beginObjectHeader(parcel, 20293);
        ViewBindings.writeString(parcel, 2, event.f, false);
        // The nested value at id 3 is read back in branch 0 through zzbf.CREATOR.
        ViewBindings.writeParcelable(parcel, 3, event.g, flags, false);
        ViewBindings.writeString(parcel, 4, event.h, false);
        // Longs have no ViewBindings writer here. A header for id 5 with 8 as its size argument is
        // written first, followed by the raw long. Id 6 below follows the same pattern.
        ViewBindings.writeHeader(parcel, 5, 8);
        parcel.writeLong(event.i);
        ViewBindings.writeHeader(parcel, 6, 8);
        parcel.writeLong(event.j);
        // Must come after the last field, so the object header is closed only once every field has
        // been written.
        ViewBindings.finishObjectHeader(parcel, headerStart);
    }

    /**
     * Writes a zzpl for branch 5 to read. There is no flags parameter because no nested Parcelable
     * is written.
     */
    public static void writeUserAttributeToParcel(zzpl attribute, Parcel parcel) {
        int headerStart = ViewBindings.beginObjectHeader(parcel, 20293);
        // Header for id 1 with 4 as the size argument, followed by the raw int. The long at id 3
        // below uses 8 in the same way.
        ViewBindings.writeHeader(parcel, 1, 4);
        parcel.writeInt(attribute.f);
        ViewBindings.writeString(parcel, 2, attribute.g, false);
        ViewBindings.writeHeader(parcel, 3, 8);
        parcel.writeLong(attribute.h);
        // The boxed Long and, at id 8, the boxed Double go through writeLongObject and
        // writeDoubleObject, which take the possibly null value. Branch 5 reads them back with
        // readLongObject and readDoubleObject into boxed locals.
        ViewBindings.writeLongObject(parcel, 4, attribute.i);
        ViewBindings.writeString(parcel, 6, attribute.j, false);
        ViewBindings.writeString(parcel, 7, attribute.k, false);
        ViewBindings.writeDoubleObject(parcel, 8, attribute.l);
        ViewBindings.finishObjectHeader(parcel, headerStart);
    }
}
