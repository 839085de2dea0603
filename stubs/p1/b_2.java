package p1;

import android.os.IBinder;
import android.os.Parcel;

/**
 * Stand-in for the Play services safe-parcel reader: reads what {@link c_2} writes.
 */
public final class b_2 {

    /** Reads an object's header; returns where its fields end. */
    public static int b(Parcel parcel) {
        int header = a(parcel);
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if (a(header) != c_2.OBJECT_ID || size < 0 || start + size > parcel.dataSize()) {
            throw new IllegalArgumentException("Bad object header at " + start);
        }
        return start + size;
    }

    /** Reads a field's header. */
    public static int a(Parcel parcel) {
        return parcel.readInt();
    }

    /** The field id of a header. */
    public static int a(int header) {
        return header & 0xFFFF;
    }

    public static void r(Parcel parcel, int header) {
        int size = size(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static IBinder m(Parcel parcel, int header) {
        int size = size(parcel, header);
        if (size == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        IBinder binder = parcel.readStrongBinder();
        parcel.setDataPosition(start + size);
        return binder;
    }

    public static boolean h(Parcel parcel, int header) {
        int size = size(parcel, header);
        if (size != 4) {
            throw new IllegalArgumentException("Expected a 4-byte boolean, got " + size);
        }
        return parcel.readInt() != 0;
    }

    /** Fails unless reading stopped exactly at end. */
    public static void g(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new IllegalArgumentException("Overread allowed size end=" + end);
        }
    }

    private static int size(Parcel parcel, int header) {
        return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
    }
}
